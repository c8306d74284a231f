/*
 * Callback that reports an update check's result or an error message.
 */
package com.norvara.nativelibrary;

public interface UpdateCallback {
    void onSuccess(boolean isUpdateAvailable);
    void onError(String error);
}

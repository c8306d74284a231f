/*
 * Stand-in for Play Core's listener for a task that failed.
 */
package com.google.android.play.core.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}

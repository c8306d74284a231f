/*
 * Stand-in for Play's in-app update service, a device service that can't be had here. The store
 * offers an update when its version code is above the one installed for the context's package; it
 * offers none until a test's own call sets the offered version code. When the context's package is
 * not installed, the answer fails.
 */
package com.google.android.play.core.appupdate;

import static com.google.android.play.core.install.model.UpdateAvailability.UPDATE_AVAILABLE;
import static com.google.android.play.core.install.model.UpdateAvailability.UPDATE_NOT_AVAILABLE;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.android.play.core.tasks.Task;

public class AppUpdateManager {
    /** The version code that the store offers; below any installed one until a test sets it. */
    private static long offeredVersionCode = -1;

    private final Context context;

    AppUpdateManager(Context context) {
        this.context = context;
    }

    public static void setOfferedVersionCode(long versionCode) {
        offeredVersionCode = versionCode;
    }

    public Task<AppUpdateInfo> getAppUpdateInfo() {
        long installedVersionCode;
        try {
            installedVersionCode = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            return new Task<>(null, e);
        }
        return new Task<>(new AppUpdateInfo(offeredVersionCode > installedVersionCode ? UPDATE_AVAILABLE : UPDATE_NOT_AVAILABLE), null);
    }
}

/*
 * Asks Google Play, through one shared instance, whether a newer version of the app can be
 * installed, and reports the answer asynchronously. The request method returns at once, and the
 * Play task later calls the caller's UpdateCallback with either onSuccess and a yes/no flag or
 * onError and a message.
 */
package com.norvara.nativelibrary;

import static com.google.android.play.core.install.model.UpdateAvailability.UPDATE_AVAILABLE;

import android.content.Context;
import android.util.Log;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.tasks.OnFailureListener;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.google.android.play.core.tasks.Task;

public class NativeService {
    private static final String LOGTAG = "INDIE";
    /**
     * Created eagerly when the class loads, so the constructor's log line is written once, before
     * getInstance is ever called.
     */
    private static final NativeService instance = new NativeService();

    public static NativeService getInstance() {
        return instance;
    }

    private NativeService() {
        Log.i(LOGTAG, "Created Service");
    }

    public void RequestUpdateAvailabilityStatus(Context context, final UpdateCallback callback) {
        // A new manager is created on every request; nothing is cached between calls.
        AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(context);
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
        // A failed info task is answered through callback.onError with the failure's message.
        appUpdateInfoTask.addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
            @Override
            public void onSuccess(AppUpdateInfo appUpdateInfo) {
                // Only UPDATE_AVAILABLE counts as true; every other availability state reports
                // false.
                boolean updateAvailable = (appUpdateInfo.updateAvailability() == UPDATE_AVAILABLE);
                callback.onSuccess(updateAvailable);
            }
        });
        appUpdateInfoTask.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                callback.onError(e.getMessage());
            }
        });
    }

}

/*
 * Checks that NativeService.RequestUpdateAvailabilityStatus answers through an UpdateCallback,
 * which records each answer as text in heard. The update check reaches the AppUpdateManager stub,
 * whose offered version code is static. The first test compares the default offer with the
 * installed code and then offers one above it. The second hands over a context whose package is
 * unknown, so the check fails. tearDown puts the offer back after each test.
 */
package com.norvara.nativelibrary;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.google.android.play.core.appupdate.AppUpdateManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NativeServiceTest {
    private Activity activity;
    private final List<String> heard = new ArrayList<>();
    private final UpdateCallback callback = new UpdateCallback() {
        @Override
        public void onSuccess(boolean isUpdateAvailable) {
            heard.add("onSuccess " + isUpdateAvailable);
        }

        @Override
        public void onError(String error) {
            heard.add("onError " + error);
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        AppUpdateManager.setOfferedVersionCode(-1);
    }

    @Test
    public void updateIsAvailableOnlyWhenTheStoreOffersANewerVersion() throws Exception {
        NativeService.getInstance().RequestUpdateAvailabilityStatus(activity, callback);
        long installed = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).getLongVersionCode();
        // One above the installed code (say 7 offered against 6 installed) is the smallest offer
        // the stub counts as newer.
        AppUpdateManager.setOfferedVersionCode(installed + 1);
        NativeService.getInstance().RequestUpdateAvailabilityStatus(activity, callback);

        // The list is read right after the calls, so both answers must arrive before
        // RequestUpdateAvailabilityStatus returns.
        assertEquals(Arrays.asList("onSuccess false", "onSuccess true"), heard);
    }

    @Test
    public void failedUpdateInfoIsAnsweredWithAnError() {
        // Only the package name is replaced: the wrapper still lends the activity's package
        // manager, which does not know this name.
        Context notInstalled = new ContextWrapper(activity) {
            @Override
            public String getPackageName() {
                return "com.example.not.installed";
            }
        };
        NativeService.getInstance().RequestUpdateAvailabilityStatus(notInstalled, callback);

        // The error text is expected to be just the unknown package name.
        assertEquals(Arrays.asList("onError com.example.not.installed"), heard);
    }
}

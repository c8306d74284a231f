/*
 * Acts as a Unity host in a single test with no assertions. It sets a current activity, drives the
 * extension through config, a rewarded video ad, a banner, in-game ad data and an update check,
 * and prints each return value and callback. It then prints every message UnityPlayer recorded as
 * object.method(parameter). The test passes unless a call throws, so the output has to be read by
 * eye.
 */
package com.tellalin.plugin;

import android.app.Activity;

import com.norvara.nativelibrary.NativeService;
import com.norvara.nativelibrary.UpdateCallback;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Plays Unity's part: hosts an activity and calls the plug-in as a game's scripts would, printing
 * each return value, each callback and each message that Unity received. Run it with
 * mvn -q test -Dtest=UnityHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
    @Test
    public void run() {
        // This must come first: banner loads and toasts are dropped while no current activity is
        // set.
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();

        TellalinNativeExtension.notifyNative("setTellalinConfig", "{\"appId\":\"example-app\",\"securityKey\":\"example-key\"}");
        // These three prints should read false, true, false: caching adds the screen, and showing
        // removes it again.
        System.out.println("isVideoAdCachedOnNative(Menu, true): " + TellalinNativeExtension.isVideoAdCachedOnNative("Menu", true));
        TellalinNativeExtension.notifyNative("VideoAd_cacheRewarded", "Menu");
        System.out.println("isVideoAdCachedOnNative(Menu, true): " + TellalinNativeExtension.isVideoAdCachedOnNative("Menu", true));
        TellalinNativeExtension.notifyNative("VideoAd_showRewarded", "Menu");
        System.out.println("isVideoAdCachedOnNative(Menu, true): " + TellalinNativeExtension.isVideoAdCachedOnNative("Menu", true));
        TellalinNativeExtension.notifyNative("Banner_loadBanner", "{\"screenName\":\"Menu\",\"bannerPosition\":\"8\"}");
        TellalinNativeExtension.notifyNative("InGameAd_updateIGAData", "{\"poster\":\"sale.png\"}");
        TellalinNativeExtension.notifyNative("InGameAd_fetchAssets", "Lobby");
        System.out.println("getSDKVersionOnNative(): " + TellalinNativeExtension.getSDKVersionOnNative());

        // With the offered version code left at the stub's default, this should print
        // onSuccess(false) when run alone.
        NativeService.getInstance().RequestUpdateAvailabilityStatus(UnityPlayer.currentActivity, new UpdateCallback() {
            @Override
            public void onSuccess(boolean isUpdateAvailable) {
                System.out.println("UpdateCallback.onSuccess(" + isUpdateAvailable + ")");
            }

            @Override
            public void onError(String error) {
                System.out.println("UpdateCallback.onError(" + error + ")");
            }
        });

        System.out.println("Unity received:");
        // The message list is not cleared here, so run alone it holds only this method's messages,
        // oldest first.
        for (String[] message : UnityPlayer.sentMessages) {
            System.out.println("  " + message[0] + "." + message[1] + "(" + message[2] + ")");
        }
    }
}

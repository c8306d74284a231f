/*
 * Drives TellalinNativeExtension through its static entry points, chiefly notifyNative, which
 * takes an operation name and a string argument. Each effect is checked in one of three places:
 * the values the TellalinAds stub keeps and returns through its getters, the messages recorded in
 * UnityPlayer.sentMessages as object, method and parameter, and Robolectric's shadows for toasts
 * and logs. setUp gives every test a fresh activity as UnityPlayer.currentActivity and an empty
 * message list. The stub's own static fields are not reset here.
 */
package com.tellalin.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tellalin.TellalinAds;
import com.tellalin.igaservice.IGAServiceProvider;
import com.tellalin.sdk.analytics.AnalyticsDetails;
import com.tellalin.sdk.analytics.AnalyticsType;
import com.tellalin.sdk.banners.TellalinBannerView;
import com.tellalin.sdk.debugging.Logger;
import com.tellalin.sdk.enums.IAPStoreType;
import com.tellalin.sdk.models.InAppPurchaseDetail;
import com.tellalin.sdk.models.TellalinAdViewConfig;
import com.tellalin.sdk.models.TellalinUserDetails;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Calls TellalinNativeExtension as Unity's scripts do, with UnityPlayer.currentActivity set.
 */
@RunWith(RobolectricTestRunner.class)
public class TellalinNativeExtensionTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // sentMessages is static, so clearing it here makes message indices count from zero in
        // each test.
        UnityPlayer.currentActivity = activity;
        UnityPlayer.sentMessages.clear();
    }

    /** The methods that Unity's TellalinAdsGO was sent, in order. */
    private static List<String> receivedMethods() {
        List<String> methods = new ArrayList<>();
        for (String[] message : UnityPlayer.sentMessages) {
            // Every message must go to the TellalinAdsGO object. Element 1 is the method name, and
            // element 2 is the parameter read by receivedParam.
            assertEquals("TellalinAdsGO", message[0]);
            methods.add(message[1]);
        }
        return methods;
    }

    private static JSONObject receivedParam(int index) throws JSONException {
        // The index counts messages since setUp, so receivedParam(3) parses the fourth message's
        // parameter as a JSON object.
        return new JSONObject(UnityPlayer.sentMessages.get(index)[2]);
    }

    /** The one banner in the activity's content view, or null. */
    private TellalinBannerView banner() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        TellalinBannerView found = null;
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof TellalinBannerView) {
                // Finding a second banner fails the test, so each load must replace the earlier
                // banner rather than add beside it.
                assertNull(found);
                found = (TellalinBannerView) content.getChildAt(i);
            }
        }
        return found;
    }

    @Test
    public void sdkVersionComesFromTheSdk() {
        // Compared with the stub's own version string rather than a literal, so only the
        // pass-through is checked.
        assertEquals(TellalinAds.getSDKVersion(), TellalinNativeExtension.getSDKVersionOnNative());
    }

    @Test
    public void configuringTheSdk() {
        TellalinNativeExtension.notifyNative("setTellalinConfig", "{\"appId\":\"app-1\",\"securityKey\":\"key-1\"}");
        TellalinNativeExtension.notifyNative("setThirdPartyUserId", "player-7");
        // level is sent as the number 5 but expected back as the string "5", so each JSON value is
        // expected in its string form.
        TellalinNativeExtension.notifyNative("setCallbackExtraParams", "{\"mode\":\"hard\",\"level\":5}");

        assertEquals("app-1", TellalinAds.getAppId());
        assertEquals("key-1", TellalinAds.getSecurityKey());
        // The activity handed to the SDK is expected to be UnityPlayer.currentActivity, not one
        // carried in the JSON.
        assertSame(activity, TellalinAds.getActivity());
        assertEquals("player-7", TellalinAds.getThirdPartyUserId());
        Map<String, String> expected = new HashMap<>();
        expected.put("mode", "hard");
        expected.put("level", "5");
        assertEquals(expected, TellalinAds.getCallbackExtraParams());
    }

    @Test
    public void adViewConfigReachesTheSdk() {
        TellalinNativeExtension.notifyNative("setAdViewConfig", "{\"shouldAllowSkip\":true,\"defaultSkipTime\":5,\"skipConfirmMessage\":\"Skip?\",\"isAudioEnabled\":true}");

        TellalinAdViewConfig config = TellalinAds.getAdPlayerViewConfig();
        assertTrue(config.shouldAllowSkip());
        assertEquals(5, config.getDefaultSkipTime());
        assertEquals("Skip?", config.getSkipConfirmMessage());
        assertTrue(config.isAudioEnabled());
    }

    @Test
    public void userDetailsReachTheSdk() {
        TellalinNativeExtension.notifyNative("setUserDetails", "{\"name\":\"Ada\",\"mobileNo\":\"555-0100\",\"education\":\"PhD\"}");

        TellalinUserDetails details = TellalinAds.getUserDetails();
        assertEquals("Ada", details.getName());
        assertEquals("555-0100", details.getMobileNumber());
        assertEquals("PhD", details.getEducationInformation());
    }

    @Test
    public void dataAccessConsentReachesTheSdk() {
        // Both consent flags arrive as the strings "true" and "false" yet are read back as
        // booleans.
        TellalinNativeExtension.notifyNative("setDataAccessConsent", "{\"GDPRApplicable\":\"true\",\"GDPRConsentAvailable\":\"false\"}");

        assertTrue(TellalinAds.getDataAccessConsent().isGDPRApplicable());
        assertFalse(TellalinAds.getDataAccessConsent().isGDPRConsentAvailable());
    }

    @Test
    public void rewardedVideoIsCachedShownAndReported() throws JSONException {
        // The stub keys its cache on reward type plus screen name, so a rewarded "Menu" ad says
        // nothing about a non-rewarded one. Showing an ad removes it from the cache, which is why
        // the check after the show is false again.
        assertFalse(TellalinNativeExtension.isVideoAdCachedOnNative("Menu", true));
        TellalinNativeExtension.notifyNative("VideoAd_cacheRewarded", "Menu");
        assertTrue(TellalinNativeExtension.isVideoAdCachedOnNative("Menu", true));
        TellalinNativeExtension.notifyNative("VideoAd_showRewarded", "Menu");
        assertFalse(TellalinNativeExtension.isVideoAdCachedOnNative("Menu", true));

        // The first message comes from caching. The show then sends four: displayed, completed,
        // gratified (only for a rewarded ad) and closed. That puts Gratified at index 3 and Closed
        // at index 4.
        assertEquals(Arrays.asList("VideoAdCachingCompleted", "VideoAdDisplayed", "VideoAdCompleted", "VideoAdGratified", "VideoAdClosed"), receivedMethods());
        JSONObject cached = receivedParam(0);
        assertEquals("Menu", cached.getString("SCREEN_NAME"));
        assertTrue(cached.getBoolean("IS_REWARDED"));
        // The stub's reward is the double 10, so the parameter carries its Java string form,
        // "10.0".
        assertEquals("10.0", cached.getString("REWARD"));
        assertEquals("10.0", receivedParam(3).getString("REWARD"));
        assertEquals("Menu", receivedParam(4).getString("SCREEN_NAME"));
    }

    @Test
    public void interstitialIsCachedShownAndReported() throws JSONException {
        assertFalse(TellalinNativeExtension.isInterstitialCachedOnNative("Level", false));
        TellalinNativeExtension.notifyNative("Interstitial_cacheNonRewarded", "Level");
        assertTrue(TellalinNativeExtension.isInterstitialCachedOnNative("Level", false));
        TellalinNativeExtension.notifyNative("Interstitial_showNonRewarded", "Level");
        assertFalse(TellalinNativeExtension.isInterstitialCachedOnNative("Level", false));

        // A non-rewarded show sends no Gratified message, so Closed moves up to index 3.
        assertEquals(Arrays.asList("InterstitialCachingCompleted", "InterstitialDisplayed", "InterstitialCompleted", "InterstitialClosed"), receivedMethods());
        assertEquals("Level", receivedParam(0).getString("SCREEN_NAME"));
        assertFalse(receivedParam(0).getBoolean("IS_REWARDED"));
        assertEquals("Level", receivedParam(3).getString("SCREEN_NAME"));
    }

    @Test
    public void bannerIsLoadedAtAPositionOrARectAndDestroyed() throws JSONException {
        // Position "8" is expected to place a 320 by 50 dp banner at bottom centre. The size is
        // converted to pixels by the screen density and truncated, so a density of 1.5 would give
        // 480 by 75.
        TellalinNativeExtension.notifyNative("Banner_loadBanner", "{\"screenName\":\"Menu\",\"bannerPosition\":\"8\"}");
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) banner().getLayoutParams();
        float density = activity.getResources().getDisplayMetrics().density;
        assertEquals((int) (320 * density), params.width);
        assertEquals((int) (50 * density), params.height);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, params.gravity);
        assertEquals(Arrays.asList("BannerLoaded"), receivedMethods());
        assertEquals("Menu", receivedParam(0).getString("SCREEN_NAME"));

        // Rect values are expected as pixels with no density scaling: width "300" becomes a layout
        // width of 300, and x and y become the view's position.
        TellalinNativeExtension.notifyNative("Banner_loadBannerWithRect", "{\"screenName\":\"Shop\",\"width\":\"300\",\"height\":\"60\",\"x\":\"10\",\"y\":\"20\"}");
        TellalinBannerView rectBanner = banner();
        assertEquals(300, rectBanner.getLayoutParams().width);
        assertEquals(60, rectBanner.getLayoutParams().height);
        assertEquals(10f, rectBanner.getX(), 0f);
        assertEquals(20f, rectBanner.getY(), 0f);
        // Index 1 is the second BannerLoaded message, sent for the rect banner.
        assertEquals("Shop", receivedParam(1).getString("SCREEN_NAME"));

        // The empty argument is enough, since destroying acts on the banner already shown.
        TellalinNativeExtension.notifyNative("Banner_destroyBanner", "");
        assertNull(banner());
    }

    @Test
    public void inGameAdDataIsFetchedAndClicksTracked() {
        TellalinNativeExtension.notifyNative("InGameAd_updateIGAData", "{\"poster\":\"sale.png\"}");
        TellalinNativeExtension.notifyNative("InGameAd_fetchAssets", "Lobby");
        assertEquals(Arrays.asList("IGAAssetsReady"), receivedMethods());
        // The parameter is expected to be the stored IGA data exactly as given, without the screen
        // name "Lobby".
        assertEquals("{\"poster\":\"sale.png\"}", UnityPlayer.sentMessages.get(0)[2]);

        TellalinNativeExtension.notifyNative("InGameAd_trackFUClick", "{\"clickType\":2,\"assetType\":\"poster\"}");
        assertEquals(2, TellalinAds.InGameAd.getFUClickType());
        assertEquals("poster", TellalinAds.InGameAd.getFUAssetType());

        // Only identity is checked through assertSame, so a provider with no body is enough.
        IGAServiceProvider provider = new IGAServiceProvider() {
        };
        TellalinNativeExtension.setCustomIGAServiceProvider(provider);
        assertSame(provider, TellalinAds.InGameAd.getIGAServiceProvider());
    }

    @Test
    public void inAppPurchaseIsTracked() {
        TellalinNativeExtension.notifyNative("Analytics_trackIAP", "{\"productId\":\"gems\",\"price\":9.99,\"currencyCode\":\"USD\",\"purchaseStore\":\"GOOGLE_PLAY\"}");

        InAppPurchaseDetail purchase = TellalinAds.Analytics.getTrackedIAP();
        assertEquals("gems", purchase.getProductId());
        // A price of 9.99 is expected back as 9, so only the whole part is kept.
        assertEquals(9, purchase.getPrice());
        assertEquals("USD", purchase.getCurrencyCode());
        assertEquals(IAPStoreType.GOOGLE_PLAY, purchase.getPurchaseStore());

        // A purchase without a store is still tracked, with no store.
        TellalinNativeExtension.notifyNative("Analytics_trackIAP", "{\"productId\":\"coins\"}");
        assertEquals("coins", TellalinAds.Analytics.getTrackedIAP().getProductId());
        assertNull(TellalinAds.Analytics.getTrackedIAP().getPurchaseStore());
    }

    @Test
    public void analyticsDetailsReachTheSdk() {
        // The analytics type is given by its enum constant's name.
        TellalinNativeExtension.notifyNative("Analytics_setAnalyticsDetails", "{\"selectedAnalyticsType\":\"FLURRY\",\"flurryApplicationKey\":\"k1\",\"googleAnalyticsID\":\"g1\",\"mixPanelProjectToken\":\"m1\"}");
        AnalyticsDetails details = TellalinAds.Analytics.getAnalyticsDetails();
        assertEquals(AnalyticsType.FLURRY, details.getSelectedAnalyticsType());
        assertEquals("k1", details.getFlurryApplicationKey());
        assertEquals("g1", details.getGoogleAnalyticsID());
        assertEquals("m1", details.getMixPanelProjectToken());

        TellalinNativeExtension.notifyNative("Analytics_setAnalyticsDetails", "{}");
        // An empty object is expected to give the NONE type rather than null details.
        assertEquals(AnalyticsType.NONE, TellalinAds.Analytics.getAnalyticsDetails().getSelectedAnalyticsType());
    }

    @Test
    public void debuggingCalls() {
        // "TRUE" switches debugging on and "yes" switches it off, so only text reading true, in
        // any case, counts as on.
        TellalinNativeExtension.notifyNative("Debugging_shouldDebug", "TRUE");
        assertTrue(Logger.isDebug());
        TellalinNativeExtension.notifyNative("Debugging_shouldDebug", "yes");
        assertFalse(Logger.isDebug());

        TellalinNativeExtension.notifyNative("Debugging_showToast", "Hello");
        assertEquals("Hello", ShadowToast.getTextOfLatestToast());

        // Clearing the log shadow keeps earlier lines under the tag out of the list.
        ShadowLog.clear();
        TellalinNativeExtension.notifyNative("Debugging_showLog", "a line");
        TellalinNativeExtension.notifyNative("Debugging_exportLog", "");
        TellalinNativeExtension.notifyNative("Debugging_exportLogToCloud", "");
        List<String> logged = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TELLALIN")) {
            logged.add(item.msg);
        }
        // The two export calls only log fixed lines in the stub, and these are expected after the
        // shown line, in call order.
        assertEquals(Arrays.asList("a line", "Log exported", "Log exported to the cloud"), logged);
    }

    @Test
    public void malformedJsonHandsTheSdkNothing() {
        TellalinNativeExtension.notifyNative("setTellalinConfig", "{\"appId\":\"kept\"}");
        TellalinNativeExtension.notifyNative("setTellalinConfig", "not json");
        // The unparsable second config leaves the first app id in place.
        assertEquals("kept", TellalinAds.getAppId());

        TellalinNativeExtension.notifyNative("setAdViewConfig", "not json");
        // Unlike setTellalinConfig, these setters are expected to leave null behind after bad
        // input.
        assertNull(TellalinAds.getAdPlayerViewConfig());
        // "[1]" is valid JSON but an array, not an object, so it counts as bad input too.
        TellalinNativeExtension.notifyNative("setUserDetails", "[1]");
        assertNull(TellalinAds.getUserDetails());
        // A null argument is expected to be handled like malformed text.
        TellalinNativeExtension.notifyNative("setCallbackExtraParams", null);
        assertNull(TellalinAds.getCallbackExtraParams());
        TellalinNativeExtension.notifyNative("setDataAccessConsent", "{");
        assertNull(TellalinAds.getDataAccessConsent());
        TellalinNativeExtension.notifyNative("Analytics_trackIAP", "");
        assertNull(TellalinAds.Analytics.getTrackedIAP());
    }

    @Test
    public void bannerPositionRules() {
        TellalinNativeExtension.notifyNative("Banner_loadBanner", "{\"screenName\":\"Menu\",\"bannerPosition\":\"12\"}");
        TellalinBannerView first = banner();
        // Position "12" is expected to mean top centre.
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) first.getLayoutParams()).gravity);

        // Without a position the load stops before the old banner is destroyed.
        TellalinNativeExtension.notifyNative("Banner_loadBanner", "{\"screenName\":\"Shop\"}");
        // assertSame shows that the first banner view is still the one attached.
        assertSame(first, banner());
        // Only the first load's message arrives, so the stopped load reports nothing to Unity.
        assertEquals(Arrays.asList("BannerLoaded"), receivedMethods());
    }

    @Test
    public void unknownOperationDoesNothing() {
        // The prefix names a known ad kind but the operation is unknown. The test expects no
        // message and no change to the cache.
        TellalinNativeExtension.notifyNative("VideoAd_cacheEverything", "Menu");

        assertTrue(UnityPlayer.sentMessages.isEmpty());
        assertFalse(TellalinNativeExtension.isVideoAdCachedOnNative("Menu", true));
    }

    @Test
    public void uiOperationWithoutActivityIsDropped() {
        // With no current activity, operations that need one (a toast or a banner) are expected to
        // be dropped rather than run against null.
        UnityPlayer.currentActivity = null;
        TellalinNativeExtension.notifyNative("Debugging_showToast", "Unseen");
        TellalinNativeExtension.notifyNative("Banner_loadBanner", "{\"screenName\":\"Menu\",\"bannerPosition\":\"1\"}");

        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(UnityPlayer.sentMessages.isEmpty());
    }

    @Test
    public void consentDefaultsToNotApplicableWithConsent() {
        // Missing keys are expected to default differently: not applicable, yet consent available.
        TellalinNativeExtension.notifyNative("setDataAccessConsent", "{}");

        assertFalse(TellalinAds.getDataAccessConsent().isGDPRApplicable());
        assertTrue(TellalinAds.getDataAccessConsent().isGDPRConsentAvailable());
    }
}

/*
 * Dispatches string-named commands from the host framework to the TellalinAds SDK, and turns SDK
 * delegate callbacks into named events carrying JSON or parsed strings. Incoming calls enter
 * through process, which switches on the method name. It decodes params either inline with
 * org.json or through Parsers, then calls the matching SDK or banner entry point. The debugging
 * export and toast calls are wrapped in IUIHelperFunction and run through runOnUiHelper on the
 * activity's UI thread. The static initializer registers the video, interstitial, banner and
 * in-game delegates when the class is first used, so SDK callbacks flow back through
 * TellalinNativeExtension.notifyFramework.
 */
package com.tellalin.plugin.common;

import android.app.Activity;

import com.tellalin.TellalinAds;
import com.tellalin.plugin.TellalinNativeExtension;
import com.tellalin.sdk.debugging.Logger;

import java.util.AbstractMap;

import org.json.JSONObject;

/**
 * Bridges string-named calls from TellalinNativeExtension to the TellalinAds SDK and sends SDK callbacks
 * back through TellalinNativeExtension.notifyFramework. It holds no state of its own.
 */
public final class TellalinAdsAdapter {

    /**
     * Single-method unit of work handed to runOnUiHelper; both this class and
     * TellalinBannerAdapter use it to defer work to the UI thread.
     */
    public interface IUIHelperFunction {
        void execute();
    }

    static {
        // Runs once, when the class is initialized on the first call to any of its static methods
        // such as process. This puts every SDK delegate in place before the first command is
        // dispatched.
        initDelegates();
    }

    /**
     * Routes one command by exact, case-sensitive name. A name with no matching case is ignored
     * without any logging, and a null method throws NullPointerException from the string switch.
     * Most cases run on the caller's thread; only the banner and Debugging export and toast cases
     * defer to the UI thread.
     */
    public static void process(String method, final String params, final Activity activity) {
        switch (method) {
            case "setTellalinConfig":
                try {
                    // Malformed JSON is caught and logged, and the SDK is then not configured. A
                    // missing appId or securityKey is passed on as an empty string rather than
                    // failing.
                    JSONObject config = new JSONObject(params);
                    TellalinAds.setTellalinConfig(config.optString("appId", ""), config.optString("securityKey", ""), activity);
                } catch (Exception e) {
                    Logger.printStackTrace(e);
                }
                break;
            case "setThirdPartyUserId":
                // params is passed through as the raw user id string, not parsed as JSON.
                TellalinAds.setThirdPartyUserId(params);
                break;
            case "setAdViewConfig":
                TellalinAds.setAdPlayerViewConfig(Parsers.getAdViewConfigFromJSONString(params));
                break;
            case "setUserDetails":
                TellalinAds.setUserDetails(Parsers.getUserDetailsFromJSONString(params));
                break;
            case "setCallbackExtraParams":
                TellalinAds.setCallbackExtraParams(Parsers.getExtraParamsFromJSONString(params));
                break;

            //region Video Ads
            case "VideoAd_cacheRewarded":
                TellalinAds.VideoAd.cacheRewarded(params);
                break;
            case "VideoAd_cacheNonRewarded":
                TellalinAds.VideoAd.cacheNonRewarded(params);
                break;
            case "VideoAd_showRewarded":
                TellalinAds.VideoAd.showRewarded(params);
                break;
            case "VideoAd_showNonRewarded":
                TellalinAds.VideoAd.showNonRewarded(params);
                break;
            //endregion

            //region Interstitial
            case "Interstitial_cacheRewarded":
                TellalinAds.Interstitial.cacheRewarded(params);
                break;
            case "Interstitial_cacheNonRewarded":
                TellalinAds.Interstitial.cacheNonRewarded(params);
                break;
            case "Interstitial_showRewarded":
                TellalinAds.Interstitial.showRewarded(params);
                break;
            case "Interstitial_showNonRewarded":
                TellalinAds.Interstitial.showNonRewarded(params);
                break;
            //endregion

            //region Banners
            case "Banner_loadBanner":
                TellalinBannerAdapter.loadBanner(params, activity);
                break;
            case "Banner_loadBannerWithRect":
                TellalinBannerAdapter.loadBannerWithRect(params, activity);
                break;
            case "Banner_destroyBanner":
                TellalinBannerAdapter.destroyBanner(activity);
                break;
            //endregion

            //region InGameAd
            case "InGameAd_fetchAssets":
                TellalinAds.InGameAd.fetchAssets(params);
                break;
            case "InGameAd_trackFUClick":
                try {
                    // optInt yields 0 when clickType is absent or not numeric, and optString
                    // yields an empty string when assetType is absent, so a partial payload still
                    // reaches the SDK.
                    JSONObject eventMeta = new JSONObject(params);
                    TellalinAds.InGameAd.trackFUClick(eventMeta.optInt("clickType"), eventMeta.optString("assetType"));
                } catch (Exception e) {
                    Logger.printStackTrace(e);
                }
                break;
            case "InGameAd_updateIGAData":
                TellalinAds.InGameAd.updateIGAData(params);
                break;
            //endregion

            //region Analytics
            case "Analytics_setAnalyticsDetails":
                TellalinAds.Analytics.setAnalyticsDetails(Parsers.getAnalyticsDetailsFromJSONString(params));
                break;
            case "Analytics_trackIAP":
                TellalinAds.Analytics.trackIAP(Parsers.getIAPDetailsFromJSONString(params));
                break;
            //endregion

            //region Debugging
            case "Debugging_shouldDebug":
                // Boolean.parseBoolean is true only for "true" in any letter case; any other text,
                // including null, passes false.
                TellalinAds.Debugging.shouldDebug(activity, Boolean.parseBoolean(params));
                break;
            case "Debugging_exportLog":
                // Export and toast calls go through runOnUiHelper so they execute on the UI
                // thread; with a null activity they are dropped and an error is logged.
                runOnUiHelper(new IUIHelperFunction() {
                    @Override
                    public void execute() {
                        TellalinAds.Debugging.exportLog(activity);
                    }
                }, activity);
                break;
            case "Debugging_exportLogToCloud":
                runOnUiHelper(new IUIHelperFunction() {
                    @Override
                    public void execute() {
                        TellalinAds.Debugging.exportLogToCloud(activity);
                    }
                }, activity);
                break;
            case "Debugging_showToast":
                runOnUiHelper(new IUIHelperFunction() {
                    @Override
                    public void execute() {
                        TellalinAds.Debugging.showToast(activity, params);
                    }
                }, activity);
                break;
            case "Debugging_showLog":
                // Unlike showToast, showLog is called directly on the caller's thread.
                TellalinAds.Debugging.showLog(params);
                break;
            //endregion

            case "setDataAccessConsent":
                TellalinAds.setDataAccessConsent(Parsers.getConsentInfoFromJSONString(params));
                break;
        }
    }

    /**
     * Schedules func on the activity's UI thread. runOnUiThread runs it at once when already on
     * that thread and otherwise posts it, so the caller may return before func has run. A null
     * activity skips the work and only logs an error, so no exception reaches the caller.
     */
    public static void runOnUiHelper(final IUIHelperFunction func, final Activity activity) {
        if (activity != null)
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    func.execute();
                }
            });
        else {
            Logger.e("activity not found!");
        }
    }

    /**
     * Registers one delegate per ad type, and each callback maps to a fixed event name for
     * notifyFramework. Video and interstitial payloads come from Parsers.getReturnParamsFromValues
     * with caller and isRewarded, plus a REWARD or ERROR_MESSAGE entry for the callbacks that have
     * one.
     */
    private static void initDelegates() {
        TellalinAds.VideoAd.setDelegate(new TellalinAds.VideoAd.VideoAdDelegate() {

            public void videoAdCachingCompleted(String caller, boolean isRewarded, double reward) {
                // The reward double is turned into text by string concatenation, so 5 becomes
                // "5.0" and 2.5 stays "2.5".
                TellalinNativeExtension.notifyFramework("VideoAdCachingCompleted", Parsers.getReturnParamsFromValues(caller, isRewarded, new AbstractMap.SimpleEntry<>("REWARD", "" + reward)));
            }

            public void videoAdCachingFailed(String caller, boolean isRewarded, String errorMessage) {
                TellalinNativeExtension.notifyFramework("VideoAdCachingFailed", Parsers.getReturnParamsFromValues(caller, isRewarded, new AbstractMap.SimpleEntry<>("ERROR_MESSAGE", errorMessage)));
            }

            public void videoAdClicked(String caller, boolean isRewarded) {
                TellalinNativeExtension.notifyFramework("VideoAdClicked", Parsers.getReturnParamsFromValues(caller, isRewarded));
            }

            public void videoAdClosed(String caller, boolean isRewarded) {
                TellalinNativeExtension.notifyFramework("VideoAdClosed", Parsers.getReturnParamsFromValues(caller, isRewarded));
            }

            public void videoAdCompleted(String caller, boolean isRewarded) {
                TellalinNativeExtension.notifyFramework("VideoAdCompleted", Parsers.getReturnParamsFromValues(caller, isRewarded));
            }

            public void videoAdDisplayed(String caller, boolean isRewarded) {
                TellalinNativeExtension.notifyFramework("VideoAdDisplayed", Parsers.getReturnParamsFromValues(caller, isRewarded));
            }

            public void videoAdFailedToShow(String caller, boolean isRewarded, String errorMessage) {
                TellalinNativeExtension.notifyFramework("VideoAdFailedToShow", Parsers.getReturnParamsFromValues(caller, isRewarded, new AbstractMap.SimpleEntry<>("ERROR_MESSAGE", errorMessage)));
            }

            public void videoAdGratified(String caller, boolean isRewarded, double reward) {
                TellalinNativeExtension.notifyFramework("VideoAdGratified", Parsers.getReturnParamsFromValues(caller, isRewarded, new AbstractMap.SimpleEntry<>("REWARD", "" + reward)));
            }

            public void videoAdSkipped(String caller, boolean isRewarded) {
                TellalinNativeExtension.notifyFramework("VideoAdSkipped", Parsers.getReturnParamsFromValues(caller, isRewarded));
            }
        });

        TellalinAds.Interstitial.setDelegate(new TellalinAds.Interstitial.InterstitialDelegate() {

            @Override
            public void interstitialCachingCompleted(String caller, boolean isRewarded, double reward) {
                // Same payload shape as the matching video callback: caller, isRewarded and
                // REWARD. Only the event name prefix differs.
                TellalinNativeExtension.notifyFramework("InterstitialCachingCompleted", Parsers.getReturnParamsFromValues(caller, isRewarded, new AbstractMap.SimpleEntry<>("REWARD", "" + reward)));
            }

            @Override
            public void interstitialCachingFailed(String caller, boolean isRewarded, String errorMessage) {
                TellalinNativeExtension.notifyFramework("InterstitialCachingFailed", Parsers.getReturnParamsFromValues(caller, isRewarded, new AbstractMap.SimpleEntry<>("ERROR_MESSAGE", errorMessage)));
            }

            @Override
            public void interstitialClicked(String caller, boolean isRewarded) {
                TellalinNativeExtension.notifyFramework("InterstitialClicked", Parsers.getReturnParamsFromValues(caller, isRewarded));
            }

            @Override
            public void interstitialClosed(String caller, boolean isRewarded) {
                TellalinNativeExtension.notifyFramework("InterstitialClosed", Parsers.getReturnParamsFromValues(caller, isRewarded));
            }

            @Override
            public void interstitialCompleted(String caller, boolean isRewarded) {
                TellalinNativeExtension.notifyFramework("InterstitialCompleted", Parsers.getReturnParamsFromValues(caller, isRewarded));
            }

            @Override
            public void interstitialDisplayed(String caller, boolean isRewarded) {
                TellalinNativeExtension.notifyFramework("InterstitialDisplayed", Parsers.getReturnParamsFromValues(caller, isRewarded));
            }

            @Override
            public void interstitialFailedToShow(String caller, boolean isRewarded, String errorMessage) {
                TellalinNativeExtension.notifyFramework("InterstitialFailedToShow", Parsers.getReturnParamsFromValues(caller, isRewarded, new AbstractMap.SimpleEntry<>("ERROR_MESSAGE", errorMessage)));
            }

            @Override
            public void interstitialGratified(String caller, boolean isRewarded, double reward) {
                TellalinNativeExtension.notifyFramework("InterstitialGratified", Parsers.getReturnParamsFromValues(caller, isRewarded, new AbstractMap.SimpleEntry<>("REWARD", "" + reward)));
            }

            @Override
            public void interstitialSkipped(String caller, boolean isRewarded) {
                TellalinNativeExtension.notifyFramework("InterstitialSkipped", Parsers.getReturnParamsFromValues(caller, isRewarded));
            }
        });

        TellalinAds.Banner.setDelegate(new TellalinAds.Banner.BannerAdDelegate() {

            @Override
            public void bannerClicked(String caller) {
                // Banner events build their JSON inline instead of via Parsers, keyed SCREEN_NAME.
                // A JSONException is caught and logged, and in that case the event is not sent.
                try {
                    Logger.d("[TELLALIN-JAVA]: onBannerClicked: " + caller);
                    JSONObject responseObject = new JSONObject();
                    responseObject.put("SCREEN_NAME", caller);
                    TellalinNativeExtension.notifyFramework("BannerClicked", responseObject.toString());
                } catch (Exception e) {
                    Logger.printStackTrace(e);
                }
            }

            @Override
            public void bannerCollapsed(String caller) {

            }

            @Override
            public void bannerExpanded(String caller) {

            }

            @Override
            public void bannerLoadFailed(String caller, String errorMessage) {
                try {
                    Logger.d("[TELLALIN-JAVA]: onBannerLoadFailed: " + caller + " and message: " + errorMessage);
                    JSONObject responseObject = new JSONObject();
                    responseObject.put("SCREEN_NAME", caller);
                    // JSONObject.put with a null value removes the key, so a null errorMessage
                    // produces a payload with SCREEN_NAME only.
                    responseObject.put("ERROR_MESSAGE", errorMessage);
                    TellalinNativeExtension.notifyFramework("BannerLoadFailed", responseObject.toString());
                } catch (Exception e) {
                    Logger.printStackTrace(e);
                }
            }

            @Override
            public void bannerLoaded(String caller) {
                try {
                    Logger.d("[TELLALIN-JAVA]: onBannerLoaded: " + caller);
                    JSONObject responseObject = new JSONObject();
                    responseObject.put("SCREEN_NAME", caller);
                    TellalinNativeExtension.notifyFramework("BannerLoaded", responseObject.toString());
                } catch (Exception e) {
                    Logger.printStackTrace(e);
                }
            }

            @Override
            public void bannerResized(String caller) {

            }
        });

        TellalinAds.InGameAd.setDelegate(new TellalinAds.InGameAd.IGADelegate() {

            @Override
            public void igaAssetsFailed(String reason, String igaData) {
                // Only igaData is forwarded; reason is not included in the event.
                TellalinNativeExtension.notifyFramework("IGAAssetsFailed", igaData);
            }

            @Override
            public void igaAssetsReady(String screenName, String igaData) {
                // screenName is not included; the framework receives igaData exactly as the SDK
                // passed it.
                TellalinNativeExtension.notifyFramework("IGAAssetsReady", igaData);
            }
        });
    }

    /**
     * Synchronous pass-through answered on the caller's thread, unlike the banner work, which is
     * posted to the UI thread.
     */
    public static boolean isVideoAdCached(String screenName, boolean isRewarded) {
        return TellalinAds.VideoAd.isAdCached(screenName, isRewarded);
    }

    public static boolean isInterstitialCached(String screenName, boolean isRewarded) {
        return TellalinAds.Interstitial.isAdCached(screenName, isRewarded);
    }

    public static String getSDKVersion() {
        return TellalinAds.getSDKVersion();
    }
}

/*
 * Stand-in for the Tellalin ad SDK, an ad service that can't be had here. It shows no ads and
 * reaches no network: each setter keeps what it is handed, where a test can read it back, and each
 * cache, show, load and fetch reports to the delegate that the SDK was handed, as the call implies.
 */
package com.tellalin;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.Toast;

import com.tellalin.igaservice.IGAServiceProvider;
import com.tellalin.sdk.analytics.AnalyticsDetails;
import com.tellalin.sdk.banners.TellalinBannerView;
import com.tellalin.sdk.debugging.Logger;
import com.tellalin.sdk.models.InAppPurchaseDetail;
import com.tellalin.sdk.models.TellalinAdViewConfig;
import com.tellalin.sdk.models.TellalinUserDetails;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class TellalinAds {
    private static final String SDK_VERSION = "1.0.0-stand-in";
    /** What a rewarded ad of this stand-in gives the player. */
    private static final double REWARD = 10;
    private static final String NO_SCREEN_NAME = "No screen name given";

    private static String appId;
    private static String securityKey;
    private static Activity activity;
    private static String thirdPartyUserId;
    private static TellalinAdViewConfig adPlayerViewConfig;
    private static TellalinUserDetails userDetails;
    private static HashMap<String, String> callbackExtraParams;
    private static ConsentInfo dataAccessConsent;

    public static void setTellalinConfig(String appId, String securityKey, Activity activity) {
        TellalinAds.appId = appId;
        TellalinAds.securityKey = securityKey;
        TellalinAds.activity = activity;
    }

    public static String getAppId() {
        return appId;
    }

    public static String getSecurityKey() {
        return securityKey;
    }

    public static Activity getActivity() {
        return activity;
    }

    public static void setThirdPartyUserId(String thirdPartyUserId) {
        TellalinAds.thirdPartyUserId = thirdPartyUserId;
    }

    public static String getThirdPartyUserId() {
        return thirdPartyUserId;
    }

    public static void setAdPlayerViewConfig(TellalinAdViewConfig adPlayerViewConfig) {
        TellalinAds.adPlayerViewConfig = adPlayerViewConfig;
    }

    public static TellalinAdViewConfig getAdPlayerViewConfig() {
        return adPlayerViewConfig;
    }

    public static void setUserDetails(TellalinUserDetails userDetails) {
        TellalinAds.userDetails = userDetails;
    }

    public static TellalinUserDetails getUserDetails() {
        return userDetails;
    }

    public static void setCallbackExtraParams(HashMap<String, String> callbackExtraParams) {
        TellalinAds.callbackExtraParams = callbackExtraParams;
    }

    public static HashMap<String, String> getCallbackExtraParams() {
        return callbackExtraParams;
    }

    public static void setDataAccessConsent(ConsentInfo dataAccessConsent) {
        TellalinAds.dataAccessConsent = dataAccessConsent;
    }

    public static ConsentInfo getDataAccessConsent() {
        return dataAccessConsent;
    }

    public static String getSDKVersion() {
        return SDK_VERSION;
    }

    public static class ConsentInfo {
        private boolean gdprApplicable;
        private boolean gdprConsentAvailable;

        public boolean isGDPRApplicable() {
            return gdprApplicable;
        }

        public void setGDPRApplicable(boolean gdprApplicable) {
            this.gdprApplicable = gdprApplicable;
        }

        public boolean isGDPRConsentAvailable() {
            return gdprConsentAvailable;
        }

        public void setGDPRConsentAvailable(boolean gdprConsentAvailable) {
            this.gdprConsentAvailable = gdprConsentAvailable;
        }
    }

    /**
     * The screens that have an ad of one kind cached, for each reward type, and what caching and
     * showing one reports.
     */
    private abstract static class AdCache {
        private final Set<String> cached = new HashSet<>();

        abstract void cachingCompleted(String screenName, boolean isRewarded, double reward);

        abstract void cachingFailed(String screenName, boolean isRewarded, String errorMessage);

        /** Reports displayed, completed, gratified for a rewarded ad, and closed. */
        abstract void shown(String screenName, boolean isRewarded, double reward);

        abstract void failedToShow(String screenName, boolean isRewarded, String errorMessage);

        void cache(String screenName, boolean isRewarded) {
            if (screenName == null || screenName.isEmpty()) {
                cachingFailed(screenName, isRewarded, NO_SCREEN_NAME);
                return;
            }
            cached.add(key(screenName, isRewarded));
            cachingCompleted(screenName, isRewarded, isRewarded ? REWARD : 0);
        }

        void show(String screenName, boolean isRewarded) {
            if (cached.remove(key(screenName, isRewarded))) {
                shown(screenName, isRewarded, REWARD);
            } else {
                failedToShow(screenName, isRewarded, "No ad cached for " + screenName);
            }
        }

        boolean isCached(String screenName, boolean isRewarded) {
            return cached.contains(key(screenName, isRewarded));
        }

        private static String key(String screenName, boolean isRewarded) {
            return isRewarded + ":" + screenName;
        }
    }

    public static class VideoAd {
        public interface VideoAdDelegate {
            void videoAdCachingCompleted(String caller, boolean isRewarded, double reward);

            void videoAdCachingFailed(String caller, boolean isRewarded, String errorMessage);

            void videoAdClicked(String caller, boolean isRewarded);

            void videoAdClosed(String caller, boolean isRewarded);

            void videoAdCompleted(String caller, boolean isRewarded);

            void videoAdDisplayed(String caller, boolean isRewarded);

            void videoAdFailedToShow(String caller, boolean isRewarded, String errorMessage);

            void videoAdGratified(String caller, boolean isRewarded, double reward);

            void videoAdSkipped(String caller, boolean isRewarded);
        }

        private static VideoAdDelegate delegate;

        private static final AdCache ads = new AdCache() {
            @Override
            void cachingCompleted(String screenName, boolean isRewarded, double reward) {
                delegate.videoAdCachingCompleted(screenName, isRewarded, reward);
            }

            @Override
            void cachingFailed(String screenName, boolean isRewarded, String errorMessage) {
                delegate.videoAdCachingFailed(screenName, isRewarded, errorMessage);
            }

            @Override
            void shown(String screenName, boolean isRewarded, double reward) {
                delegate.videoAdDisplayed(screenName, isRewarded);
                delegate.videoAdCompleted(screenName, isRewarded);
                if (isRewarded) {
                    delegate.videoAdGratified(screenName, isRewarded, reward);
                }
                delegate.videoAdClosed(screenName, isRewarded);
            }

            @Override
            void failedToShow(String screenName, boolean isRewarded, String errorMessage) {
                delegate.videoAdFailedToShow(screenName, isRewarded, errorMessage);
            }
        };

        public static void setDelegate(VideoAdDelegate videoAdDelegate) {
            delegate = videoAdDelegate;
        }

        public static void cacheRewarded(String screenName) {
            ads.cache(screenName, true);
        }

        public static void cacheNonRewarded(String screenName) {
            ads.cache(screenName, false);
        }

        public static void showRewarded(String screenName) {
            ads.show(screenName, true);
        }

        public static void showNonRewarded(String screenName) {
            ads.show(screenName, false);
        }

        public static boolean isAdCached(String screenName, boolean isRewarded) {
            return ads.isCached(screenName, isRewarded);
        }
    }

    public static class Interstitial {
        public interface InterstitialDelegate {
            void interstitialCachingCompleted(String caller, boolean isRewarded, double reward);

            void interstitialCachingFailed(String caller, boolean isRewarded, String errorMessage);

            void interstitialClicked(String caller, boolean isRewarded);

            void interstitialClosed(String caller, boolean isRewarded);

            void interstitialCompleted(String caller, boolean isRewarded);

            void interstitialDisplayed(String caller, boolean isRewarded);

            void interstitialFailedToShow(String caller, boolean isRewarded, String errorMessage);

            void interstitialGratified(String caller, boolean isRewarded, double reward);

            void interstitialSkipped(String caller, boolean isRewarded);
        }

        private static InterstitialDelegate delegate;

        private static final AdCache ads = new AdCache() {
            @Override
            void cachingCompleted(String screenName, boolean isRewarded, double reward) {
                delegate.interstitialCachingCompleted(screenName, isRewarded, reward);
            }

            @Override
            void cachingFailed(String screenName, boolean isRewarded, String errorMessage) {
                delegate.interstitialCachingFailed(screenName, isRewarded, errorMessage);
            }

            @Override
            void shown(String screenName, boolean isRewarded, double reward) {
                delegate.interstitialDisplayed(screenName, isRewarded);
                delegate.interstitialCompleted(screenName, isRewarded);
                if (isRewarded) {
                    delegate.interstitialGratified(screenName, isRewarded, reward);
                }
                delegate.interstitialClosed(screenName, isRewarded);
            }

            @Override
            void failedToShow(String screenName, boolean isRewarded, String errorMessage) {
                delegate.interstitialFailedToShow(screenName, isRewarded, errorMessage);
            }
        };

        public static void setDelegate(InterstitialDelegate interstitialDelegate) {
            delegate = interstitialDelegate;
        }

        public static void cacheRewarded(String screenName) {
            ads.cache(screenName, true);
        }

        public static void cacheNonRewarded(String screenName) {
            ads.cache(screenName, false);
        }

        public static void showRewarded(String screenName) {
            ads.show(screenName, true);
        }

        public static void showNonRewarded(String screenName) {
            ads.show(screenName, false);
        }

        public static boolean isAdCached(String screenName, boolean isRewarded) {
            return ads.isCached(screenName, isRewarded);
        }
    }

    public static class Banner {
        public interface BannerAdDelegate {
            void bannerClicked(String caller);

            void bannerCollapsed(String caller);

            void bannerExpanded(String caller);

            void bannerLoadFailed(String caller, String errorMessage);

            void bannerLoaded(String caller);

            void bannerResized(String caller);
        }

        private static BannerAdDelegate delegate;

        public static void setDelegate(BannerAdDelegate bannerAdDelegate) {
            delegate = bannerAdDelegate;
        }

        public static void loadBanner(String screenName, TellalinBannerView bannerView) {
            if (screenName == null || screenName.isEmpty()) {
                delegate.bannerLoadFailed(screenName, NO_SCREEN_NAME);
            } else {
                delegate.bannerLoaded(screenName);
            }
        }

        public static void destroy(TellalinBannerView bannerView) {
            if (bannerView.getParent() instanceof ViewGroup) {
                ((ViewGroup) bannerView.getParent()).removeView(bannerView);
            }
        }
    }

    public static class InGameAd {
        public interface IGADelegate {
            void igaAssetsFailed(String reason, String igaData);

            void igaAssetsReady(String screenName, String igaData);
        }

        private static IGADelegate delegate;
        private static IGAServiceProvider igaServiceProvider;
        private static String igaData;
        private static int fuClickType;
        private static String fuAssetType;

        public static void setDelegate(IGADelegate igaDelegate) {
            delegate = igaDelegate;
        }

        public static void setIGAServiceProvider(IGAServiceProvider provider) {
            igaServiceProvider = provider;
        }

        public static IGAServiceProvider getIGAServiceProvider() {
            return igaServiceProvider;
        }

        public static void updateIGAData(String data) {
            igaData = data;
        }

        public static void fetchAssets(String screenName) {
            if (igaData == null) {
                delegate.igaAssetsFailed("No IGA data given", "");
            } else {
                delegate.igaAssetsReady(screenName, igaData);
            }
        }

        public static void trackFUClick(int clickType, String assetType) {
            fuClickType = clickType;
            fuAssetType = assetType;
        }

        public static int getFUClickType() {
            return fuClickType;
        }

        public static String getFUAssetType() {
            return fuAssetType;
        }
    }

    public static class Analytics {
        private static AnalyticsDetails analyticsDetails;
        private static InAppPurchaseDetail trackedIAP;

        public static void setAnalyticsDetails(AnalyticsDetails details) {
            analyticsDetails = details;
        }

        public static AnalyticsDetails getAnalyticsDetails() {
            return analyticsDetails;
        }

        public static void trackIAP(InAppPurchaseDetail iapDetail) {
            trackedIAP = iapDetail;
        }

        public static InAppPurchaseDetail getTrackedIAP() {
            return trackedIAP;
        }
    }

    public static class Debugging {
        public static void shouldDebug(Context context, boolean on) {
            Logger.setDebug(on);
        }

        public static void showToast(Context context, String text) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }

        public static void showLog(String text) {
            Logger.i(text);
        }

        /** Nothing is written or uploaded: the stand-in logs that the log was exported. */
        public static void exportLog(Context context) {
            Logger.i("Log exported");
        }

        public static void exportLogToCloud(Context context) {
            Logger.i("Log exported to the cloud");
        }
    }
}

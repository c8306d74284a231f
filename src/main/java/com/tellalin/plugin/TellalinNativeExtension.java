package com.tellalin.plugin;

import android.app.Activity;

import com.tellalin.TellalinAds;
import com.tellalin.igaservice.IGAServiceProvider;
import com.tellalin.plugin.common.TellalinAdsAdapter;
import com.tellalin.sdk.debugging.Logger;
import com.unity3d.player.UnityPlayer;

/**
 * Static bridge between Unity scripts and the ad SDK. Unity calls the OnNative methods and
 * notifyNative, and results go back through notifyFramework.
 */
public class TellalinNativeExtension {
	// Name of the Unity GameObject that receives the messages.
	private static final String TO_TELLALIN_ADS_GO = "TellalinAdsGO";

	/**
	 * Read on every call rather than cached, so it follows whichever activity Unity currently
	 * hosts.
	 */
	private static Activity getActivity() {
		return UnityPlayer.currentActivity;
	}

	public static String getSDKVersionOnNative() {
		Logger.d("[TELLALIN-JAVA] received from framework, operation: getSDKVersionOnNative()");
		return TellalinAdsAdapter.getSDKVersion();
	}

	public static boolean isInterstitialCachedOnNative(String adUnitPlacementID, boolean isRewarded) {
		Logger.d("[TELLALIN-JAVA] received from framework, operation: isInterstitialCachedOnNative(), param: " + adUnitPlacementID + "," + isRewarded);
		return TellalinAdsAdapter.isInterstitialCached(adUnitPlacementID,isRewarded);
	}

	public static boolean isVideoAdCachedOnNative(String adUnitPlacementId, boolean isRewarded) {

		Logger.d("[TELLALIN-JAVA] received from framework, operation: isVideoAdCachedOnNative(), param: " + adUnitPlacementId + "," + isRewarded);
		return TellalinAdsAdapter.isVideoAdCached(adUnitPlacementId, isRewarded);
	}

	/**
	 * A way of communication of the SDK with cross platform wrapper. Intended to send the data from Native to your Unity scripts.
	 *
	 * @param operation
	 *            Operation for identifying the operation
	 * @param param
	 *            Extra parameters
	 */
	public static void notifyFramework(String operation, String param) {
		Logger.d("[TELLALIN-JAVA] notifying framework of operation: " + operation + ", param: " + param);
		// Failures are logged and swallowed, so a failed send never propagates into the SDK
		// caller; the Throwable branch also catches Errors.
		try {
			// operation identifies what message is being received from Native.
			UnityPlayer.UnitySendMessage(TO_TELLALIN_ADS_GO, operation, param);
		} catch (Exception e) {
			Logger.printStackTrace("Notifying Unity failed: ", e);
		} catch (Throwable throwable) {
			Logger.printStackTrace("Notifying Unity failed with Error: ", throwable);
		}
	}

	public static void notifyNative(final String operation, final String param) {
		Logger.d("[TELLALIN-JAVA] received from framework, operation: " + operation + ", param: " + param);
		// Dispatch by operation name happens inside TellalinAdsAdapter.
		TellalinAdsAdapter.process(operation, param, getActivity());
	}

	public static void setCustomIGAServiceProvider(final IGAServiceProvider provider) {
		TellalinAds.InGameAd.setIGAServiceProvider(provider);
	}
}

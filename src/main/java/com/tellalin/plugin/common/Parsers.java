/*
 * Converts JSON strings into the SDK's model objects (ad view config, user details, consent,
 * analytics settings, in-app purchase) and builds JSON strings going the other way. The methods
 * are static and package-private, and share no state. Each parser builds a JSONObject first; if
 * the text is not valid JSON it logs the stack trace and returns null. Missing fields take
 * org.json's opt defaults: "" for strings, false for booleans and 0 for ints.
 */
package com.tellalin.plugin.common;

import com.tellalin.TellalinAds;
import com.tellalin.sdk.analytics.AnalyticsDetails;
import com.tellalin.sdk.analytics.AnalyticsType;
import com.tellalin.sdk.debugging.Logger;
import com.tellalin.sdk.enums.IAPStoreType;
import com.tellalin.sdk.models.InAppPurchaseDetail;
import com.tellalin.sdk.models.TellalinAdViewConfig;
import com.tellalin.sdk.models.TellalinUserDetails;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class Parsers {
	/**
	 * Flattens the top-level keys of a JSON object into a string map; each value passes through
	 * optString, so {"level":3,"vip":true} gives "3" and "true", and a nested object becomes its
	 * JSON text.
	 */
	static HashMap<String, String> getExtraParamsFromJSONString(String paramString) {
		JSONObject paramsJsonObject;
		try {
			paramsJsonObject = new JSONObject(paramString);
		} catch (Exception e) {
			Logger.printStackTrace(e);
			return null;
		}

		Iterator<String> keys = paramsJsonObject.keys();
		HashMap<String, String> extraParams = new HashMap<String, String>();
		if (keys != null) {
			while (keys.hasNext()) {
				String key = keys.next();
				String value = paramsJsonObject.optString(key);
				extraParams.put(key, value);
			}
		}
		return extraParams;
	}

	/**
	 * Copies each ad view option by key; a missing boolean reads as false, a missing
	 * defaultSkipTime as 0 and a missing message or label as "".
	 */
	static TellalinAdViewConfig getAdViewConfigFromJSONString(String configJSONString) {
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(configJSONString);
		} catch (JSONException e) {
			Logger.printStackTrace(e);
			return null;
		}

		TellalinAdViewConfig config = new TellalinAdViewConfig();
		config.setShouldAllowSkip(jsonObject.optBoolean("shouldAllowSkip"));
		config.setDefaultSkipTime(jsonObject.optInt("defaultSkipTime"));
		config.setSkipConfirmMessage(jsonObject.optString("skipConfirmMessage"));
		config.setBackButtonDisabled(jsonObject.optBoolean("backButtonDisabled"));
		config.setShouldSkipConfirm(jsonObject.optBoolean("shouldSkipConfirm"));
		config.setAudioEnabled(jsonObject.optBoolean("isAudioEnabled"));
		config.setShouldCollectFeedback(jsonObject.optBoolean("shouldCollectFeedback"));
		config.setSkipConfirmYesLabel(jsonObject.optString("skipConfirmYesLabel"));
		config.setSkipConfirmNoLabel(jsonObject.optString("skipConfirmNoLabel"));
		config.setSkipTimerMessage(jsonObject.optString("skipTimerMessage"));
		config.setIncentiveMessage(jsonObject.optString("incentiveMessage"));
		config.setShouldAllowMute(jsonObject.optBoolean("shouldAllowMute"));

		return config;
	}

	static TellalinUserDetails getUserDetailsFromJSONString(String paramString) {
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(paramString);
		} catch (JSONException e) {
			Logger.printStackTrace(e);
			return null;
		}

		// Every field is stored as a string, age included, so {"age":30} is kept as "30" and
		// missing keys become "".
		TellalinUserDetails userDetails = new TellalinUserDetails();
		userDetails.setName(jsonObject.optString("name"));
		userDetails.setAge(jsonObject.optString("age"));
		userDetails.setSex(jsonObject.optString("sex"));
		userDetails.setMobileNumber(jsonObject.optString("mobileNo"));
		userDetails.setEmailAddress(jsonObject.optString("emailAddress"));
		userDetails.setLocation(jsonObject.optString("location"));
		userDetails.setBirthday(jsonObject.optString("birthday"));
		userDetails.setMaritalStatus(jsonObject.optString("maritalStatus"));
		userDetails.setFacebookId(jsonObject.optString("facebookId"));
		userDetails.setTwitterHandle(jsonObject.optString("twitterHandle"));
		userDetails.setEducationInformation(jsonObject.optString("education"));
		userDetails.setNationality(jsonObject.optString("nationality"));
		userDetails.setEmploymentStatus(jsonObject.optString("employment"));
		userDetails.setMaturityRating(jsonObject.optString("maturityRating"));

		return userDetails;
	}

	static TellalinAds.ConsentInfo getConsentInfoFromJSONString(String paramString) {
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(paramString);
		} catch (JSONException e) {
			Logger.printStackTrace(e);
			return null;
		}

		TellalinAds.ConsentInfo consentInfo = new TellalinAds.ConsentInfo();
		// Both flags are read as text and passed to Boolean.parseBoolean, so a JSON true and the
		// string "TRUE" both give true, while "yes" gives false; when a key is absent,
		// GDPRApplicable defaults to false and GDPRConsentAvailable to true.
		consentInfo.setGDPRApplicable(Boolean.parseBoolean(jsonObject.optString("GDPRApplicable", "false")));
		consentInfo.setGDPRConsentAvailable(Boolean.parseBoolean(jsonObject.optString("GDPRConsentAvailable", "true")));
		Logger.i("GDPRApplicable: " + consentInfo.isGDPRApplicable() + ", GDPRConsentAvailable: " + consentInfo.isGDPRConsentAvailable());

		return consentInfo;
	}

	static AnalyticsDetails getAnalyticsDetailsFromJSONString(String paramString) {
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(paramString);
		} catch (JSONException e) {
			Logger.printStackTrace(e);
			return null;
		}

		String analyticsType;
		// A missing or empty type is replaced with "NONE", so the null/empty check below always
		// passes and valid JSON always yields an AnalyticsDetails object.
		if (jsonObject.optString("selectedAnalyticsType").isEmpty()) {
			analyticsType = "NONE";
		} else {
			analyticsType = jsonObject.optString("selectedAnalyticsType");
		}
		Logger.d("[TELLALIN-JAVA] analyticType: " + analyticsType);

		AnalyticsDetails analyticsDetails = null;

		if (analyticsType != null && !analyticsType.isEmpty()) {
			analyticsDetails = new AnalyticsDetails();
			// Enum valueOf needs the exact, case-sensitive constant name; an unknown name throws
			// IllegalArgumentException, which this method does not catch.
			analyticsDetails.setSelectedAnalyticsType(AnalyticsType.valueOf(analyticsType));
			analyticsDetails.setGoogleAnalyticsID(jsonObject.optString("googleAnalyticsID"));
			analyticsDetails.setMixPanelProjectToken(jsonObject.optString("mixPanelProjectToken"));
			analyticsDetails.setFlurryApplicationKey(jsonObject.optString("flurryApplicationKey"));
		}
		return analyticsDetails;
	}

	@SafeVarargs
	static String getReturnParamsFromValues(String screenName, boolean isRewarded, Map.Entry<String,String> ...  entryArray) {
		String extras = "";
		try {
			JSONObject params = new JSONObject();
			params.put("SCREEN_NAME", screenName);
			params.put("IS_REWARDED", isRewarded);
			if(entryArray != null) {
				for (Map.Entry<String, String> entry : entryArray) {
					params.put(entry.getKey(), entry.getValue());
				}
			}
			extras = params.toString();
		} catch (JSONException e) {
			// When put fails, extras keeps its initial value, so the caller gets "" instead of an
			// exception.
			e.printStackTrace();
		}
		return extras;
	}

	/**
	 * Copies the asset map into a JSON object; a null map or any failing put is caught and turns
	 * into a null result.
	 */
	static String getJSONStringIGAAssets(Map<String, String> assets) {
		try {
			JSONObject jsonObject = new JSONObject();
			for (Map.Entry<String, String> entry : assets.entrySet()) {
				jsonObject.put(entry.getKey(), entry.getValue());
			}
			return jsonObject.toString();
		} catch (Exception ex) {
			return null;
		}
	}

	static InAppPurchaseDetail getIAPDetailsFromJSONString(String paramString) {
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(paramString);
		} catch (JSONException e) {
			Logger.printStackTrace(e);
			return null;
		}

		InAppPurchaseDetail iapDetails = new InAppPurchaseDetail();
		iapDetails.setProductId(jsonObject.optString("productId"));
		// optInt turns a numeric price into an int, so a fractional price such as 4.99 is stored
		// as 4 and a missing price as 0.
		iapDetails.setPrice(jsonObject.optInt("price"));
		iapDetails.setCurrencyCode(jsonObject.optString("currencyCode"));
		iapDetails.setTitle(jsonObject.optString("title"));
		iapDetails.setDescription(jsonObject.optString("description"));
		iapDetails.setPurchaseData(jsonObject.optString("purchaseData"));
		iapDetails.setPurchaseSignature(jsonObject.optString("purchaseSignature"));
		try {
			iapDetails.setPurchaseStore(IAPStoreType.valueOf(jsonObject.optString("purchaseStore")));
		} catch (IllegalArgumentException e) {
			// No store, or one that IAPStoreType doesn't know: the purchase is tracked without it.
			Logger.printStackTrace(e);
		}
		// The store goes through String.valueOf, so a store left unset by the failed lookup above
		// logs as "null" without throwing.
		Logger.e("desc: " + iapDetails.getDescription() + " prodId:" + iapDetails.getProductId() + " price:" + iapDetails.getPrice() + " curCode:" + iapDetails.getCurrencyCode() + " title:" + iapDetails.getTitle() + " purDate:" + iapDetails.getPurchaseData() + " purStore:" + String.valueOf(iapDetails.getPurchaseStore()));

		return iapDetails;
	}
}

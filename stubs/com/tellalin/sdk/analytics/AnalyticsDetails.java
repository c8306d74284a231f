/*
 * Stand-in for the Tellalin ad SDK's analytics settings: the chosen service and its ids.
 */
package com.tellalin.sdk.analytics;

public class AnalyticsDetails {
    private AnalyticsType selectedAnalyticsType;
    private String googleAnalyticsID;
    private String mixPanelProjectToken;
    private String flurryApplicationKey;

    public AnalyticsType getSelectedAnalyticsType() {
        return selectedAnalyticsType;
    }

    public void setSelectedAnalyticsType(AnalyticsType selectedAnalyticsType) {
        this.selectedAnalyticsType = selectedAnalyticsType;
    }

    public String getGoogleAnalyticsID() {
        return googleAnalyticsID;
    }

    public void setGoogleAnalyticsID(String googleAnalyticsID) {
        this.googleAnalyticsID = googleAnalyticsID;
    }

    public String getMixPanelProjectToken() {
        return mixPanelProjectToken;
    }

    public void setMixPanelProjectToken(String mixPanelProjectToken) {
        this.mixPanelProjectToken = mixPanelProjectToken;
    }

    public String getFlurryApplicationKey() {
        return flurryApplicationKey;
    }

    public void setFlurryApplicationKey(String flurryApplicationKey) {
        this.flurryApplicationKey = flurryApplicationKey;
    }
}

/*
 * Stand-in for the Tellalin ad SDK's analytics services: none, or one for each id that the plug-in
 * reads.
 */
package com.tellalin.sdk.analytics;

public enum AnalyticsType {
    NONE, GOOGLE_ANALYTICS, MIXPANEL, FLURRY
}

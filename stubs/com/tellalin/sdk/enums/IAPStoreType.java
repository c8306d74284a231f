/*
 * Stand-in for the Tellalin ad SDK's stores that an in-app purchase is made in.
 */
package com.tellalin.sdk.enums;

public enum IAPStoreType {
    GOOGLE_PLAY, AMAZON
}

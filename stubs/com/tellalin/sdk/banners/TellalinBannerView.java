/*
 * Stand-in for the Tellalin ad SDK's banner view: an empty FrameLayout that a banner is loaded into.
 */
package com.tellalin.sdk.banners;

import android.content.Context;
import android.widget.FrameLayout;

public class TellalinBannerView extends FrameLayout {
    public TellalinBannerView(Context context) {
        super(context);
    }
}

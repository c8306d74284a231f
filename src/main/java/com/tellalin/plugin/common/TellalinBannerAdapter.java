/*
 * Creates, places and removes a single SDK banner view layered over the activity's content. Both
 * load paths parse a JSON request, destroy whatever banner the static bannerContainer holds, and
 * add a new TellalinBannerView with addContentView. They then ask TellalinAds.Banner to fill it.
 * Every entry point runs its work through TellalinAdsAdapter.runOnUiHelper, so view changes happen
 * on the UI thread and a null activity skips them.
 */
package com.tellalin.plugin.common;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.tellalin.TellalinAds;
import com.tellalin.sdk.banners.TellalinBannerView;
import com.tellalin.sdk.debugging.Logger;

import org.json.JSONObject;

class TellalinBannerAdapter {

    /**
     * Fixed banner size in density-independent pixels, used only by loadBanner and converted to
     * pixels by dpToPx; loadBannerWithRect takes its size from the request instead.
     */
    private static final int BANNER_HEIGHT = 50;
    private static final int BANNER_WIDTH = 320;

    /**
     * The one banner view this adapter tracks, replaced on each load. It is read and written only
     * inside UI-thread callbacks.
     */
    private static TellalinBannerView bannerContainer;

    /**
     * Does nothing when no banner has been loaded; SDK errors are logged instead of thrown.
     */
    public static void destroyBanner(Activity activity) {
        TellalinAdsAdapter.runOnUiHelper(new TellalinAdsAdapter.IUIHelperFunction() {
            @Override
            public void execute() {
                try {
                    if (bannerContainer != null) {
                        TellalinAds.Banner.destroy(bannerContainer);
                    }
                } catch (Exception e) {
                    Logger.printStackTrace(e);
                }
            }
        }, activity);
    }

    /**
     * Reads the default display's metrics through WindowManager, then delegates the arithmetic to
     * the DisplayMetrics overload.
     */
    private static int dpToPx(Context context, int dp) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getMetrics(displayMetrics);
        return dpToPx(displayMetrics, dp);
    }

    private static int dpToPx(DisplayMetrics displayMetrics, int dp) {
        // applyDimension multiplies dp by the display density: at density 2.0, 320 dp gives 640.0
        // and 50 dp gives 100.0. Results below 1 are raised to 1 and the rest are truncated, so 50
        // dp at density 0.75 gives 37.
        float ret = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
        return (int) (ret < 1.0f ? 1f : ret);
    }

    private static FrameLayout.LayoutParams getLayoutParams(int bannerPosition, Activity activity) {
        // Size is fixed at 320x50 dp; only the gravity depends on position.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(dpToPx(activity, BANNER_WIDTH), dpToPx(activity, BANNER_HEIGHT));

        // Positions follow BannerPosition's 1 to 9 grid; any other value, including 0 or
        // negatives, falls back to top centre.
        switch (bannerPosition) {
            case BannerPosition.TOP_LEFT:
                Logger.d("[TELLALIN-JAVA]: BannerPosition.TOP_LEFT");
                layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
                break;
            case BannerPosition.TOP_CENTER:
                Logger.d("[TELLALIN-JAVA]: BannerPosition.TOP_CENTER");
                layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                break;
            case BannerPosition.TOP_RIGHT:
                Logger.d("[TELLALIN-JAVA]: BannerPosition.TOP_RIGHT");
                layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
                break;
            case BannerPosition.MIDDLE_LEFT:
                Logger.d("[TELLALIN-JAVA]: BannerPosition.MIDDLE_LEFT");
                layoutParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                break;
            case BannerPosition.MIDDLE_CENTER:
                Logger.d("[TELLALIN-JAVA]: BannerPosition.MIDDLE_CENTER");
                layoutParams.gravity = Gravity.CENTER;
                break;
            case BannerPosition.MIDDLE_RIGHT:
                Logger.d("[TELLALIN-JAVA]: BannerPosition.MIDDLE_RIGHT");
                layoutParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
                break;
            case BannerPosition.BOTTOM_LEFT:
                Logger.d("[TELLALIN-JAVA]: BannerPosition.BOTTOM_LEFT");
                layoutParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
                break;
            case BannerPosition.BOTTOM_CENTER:
                Logger.d("[TELLALIN-JAVA]: BannerPosition.BOTTOM_CENTER");
                layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                break;
            case BannerPosition.BOTTOM_RIGHT:
                Logger.d("[TELLALIN-JAVA]: BannerPosition.BOTTOM_RIGHT");
                layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                break;
            default:
                Logger.d("[TELLALIN-JAVA]: Did not find any matching request for banner position so setting to TOP_CENTER");
                layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                break;
        }

        return layoutParams;
    }

    public static void loadBanner(final String jsonString, final Activity activity) {
        TellalinAdsAdapter.runOnUiHelper(new TellalinAdsAdapter.IUIHelperFunction() {
            @Override
            public void execute() {
                try {
                    Logger.d("loadBanner method called");

                    JSONObject jsonObject = new JSONObject(jsonString);
                    String screenName = jsonObject.optString("screenName");
                    // bannerPosition is read as a string and parsed, so a missing key or
                    // non-numeric value throws NumberFormatException, which is caught below.
                    // Because this happens before the destroy step, such a request leaves the
                    // current banner in place.
                    int position = Integer.parseInt(jsonObject.optString("bannerPosition"));

                    // The previous banner is destroyed before its replacement is created, so only
                    // one banner is tracked at a time.
                    if (bannerContainer != null) {
                        TellalinAds.Banner.destroy(bannerContainer);
                        bannerContainer = null;
                    }

                    bannerContainer = new TellalinBannerView(activity);
                    activity.addContentView(bannerContainer, getLayoutParams(position, activity));
                    TellalinAds.Banner.loadBanner(screenName, bannerContainer);

                } catch (Exception e) {
                    Logger.printStackTrace(e);
                }
            }
        }, activity);
    }

    public static void loadBannerWithRect(final String jsonString, final Activity activity) {
        TellalinAdsAdapter.runOnUiHelper(new TellalinAdsAdapter.IUIHelperFunction() {
            @Override
            public void execute() {
                try {
                    Logger.d("loadBannerRect method called");

                    JSONObject jsonObject = new JSONObject(jsonString);
                    String screenName = jsonObject.optString("screenName");
                    // width and height are used as raw pixels with no dp conversion. A missing or
                    // non-numeric value fails here, before the old banner is touched.
                    int width = Integer.parseInt(jsonObject.optString("width"));
                    int height = Integer.parseInt(jsonObject.optString("height"));

                    if (bannerContainer != null) {
                        TellalinAds.Banner.destroy(bannerContainer);
                        bannerContainer = null;
                    }

                    bannerContainer = new TellalinBannerView(activity);
                    // x and y are parsed only after the previous banner has been destroyed, so a
                    // missing or non-numeric coordinate ends the call with no banner on screen.
                    bannerContainer.setX(Float.parseFloat(jsonObject.optString("x")));
                    bannerContainer.setY(Float.parseFloat(jsonObject.optString("y")));
                    // The view is sized in pixels and placed at (x, y) through setX and setY
                    // rather than through gravity.
                    activity.addContentView(bannerContainer, new RelativeLayout.LayoutParams(width, height));
                    TellalinAds.Banner.loadBanner(screenName, bannerContainer);

                } catch (Exception e) {
                    Logger.printStackTrace(e);
                }
            }
        }, activity);
    }

    /**
     * Codes accepted as bannerPosition, numbered row by row from top-left 1 to bottom-right 9.
     */
    static class BannerPosition {
        static final int TOP_LEFT = 1;
        static final int TOP_CENTER = 2;
        static final int TOP_RIGHT = 3;
        static final int MIDDLE_LEFT = 4;
        static final int MIDDLE_CENTER = 5;
        static final int MIDDLE_RIGHT = 6;
        static final int BOTTOM_LEFT = 7;
        static final int BOTTOM_CENTER = 8;
        static final int BOTTOM_RIGHT = 9;
    }
}

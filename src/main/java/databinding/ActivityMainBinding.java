/*
 * Stores the root LinearLayout, the banner ad view and the toolbar passed to its constructor.
 * getRoot meets the ViewBinding contract by returning the root. The banner and toolbar stay public
 * fields, so callers can show, hide or configure them directly.
 */
package databinding;

import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.telriro.ads.PhShimmerBannerAdView;

/**
 * The views of activity_main that MainActivity uses.
 */
public final class ActivityMainBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final PhShimmerBannerAdView banner;
    public final Toolbar toolbar;

    public ActivityMainBinding(LinearLayout rootView, PhShimmerBannerAdView banner, Toolbar toolbar) {
        this.rootView = rootView;
        this.banner = banner;
        this.toolbar = toolbar;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}

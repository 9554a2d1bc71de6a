/*
 * Static helpers with no shared state for checks on activities, tagging and walking views, and
 * opening ad overlays. isEligibleForAd builds on isAdActivity, and visitViewTree recurses through
 * itself. launchOverlay either starts an activity by explicit class name or hands off to
 * OverlayLauncher, reading its services from AdsServices.instance.
 */
package app.support;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdsServices;
import app.ads.client.AdClickHandler;
import app.ads.overlay.LaunchCallback;
import app.ads.overlay.OverlayLauncher;
import app.ads.util.AdUtils;
import app.filter.ActivityFilter;
import app.helper.AppHelper;
import app.items.Item;
import app.items.ItemGroup;
import app.tabs.TabsLayoutView;
import app.tags.TagData;
import app.views.FrameLayoutView;
import app.views.GifImageView;
import app.views.GridLayoutView;
import app.views.ImageItemView;
import app.views.IndicatorView;
import app.views.LinearLayoutView;
import app.views.PagerView;
import app.views.RecyclerListView;
import app.views.SelectView;
import app.views.SeparatorView;
import app.views.SliderView;
import app.views.StateLayoutView;
import app.views.TextItemView;
import app.views.VideoPlayerView;
import app.views.WrapLayoutView;
import app.visitor.ViewVisitor;

import com.android.billingclient.api.ProxyBillingActivity;
import com.applovin.adview.AppLovinFullscreenActivity;
import com.facebook.ads.AudienceNetworkActivity;
import com.google.android.gms.ads.AdActivity;
import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.ads.internal.overlay.zzc;
import com.google.android.gms.internal.ads.uq;
import com.telriro.premiumhelper.ui.relaunch.RelaunchPremiumActivity;

import java.util.ArrayList;

public final class ViewUtils {
    /**
     * True for an instance of any of the three listed full-screen ad activity classes; any other
     * activity, including null, gives false.
     */
    public static final boolean isAdActivity(Activity activity) {
        if (activity instanceof AdActivity) {
            return true;
        }
        if (activity instanceof AppLovinFullscreenActivity) {
            return true;
        }
        return activity instanceof AudienceNetworkActivity;
    }

    /**
     * Billing proxy, RelaunchPremiumActivity and ad activities are rejected outright. Only
     * AppCompatActivity instances are then checked against ActivityFilter, so any other activity
     * type is eligible, and so is null, since every instanceof test on it is false.
     */
    public static final boolean isEligibleForAd(Activity activity) {
        if (activity instanceof ProxyBillingActivity || activity instanceof RelaunchPremiumActivity || isAdActivity(activity)) {
            return false;
        }
        if (activity instanceof AppCompatActivity) {
            // Dereferences the helper's activityFilter, so a null filter fails with
            // NullPointerException before the static isExcluded check runs.
            AppHelper.Companion.getInstance().activityFilter.getClass();
            if (ActivityFilter.isExcluded(activity)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Adds elements in list order; because of the unchecked cast, a non-Item element fails with
     * ClassCastException when reached, after the earlier elements were already added.
     */
    public static final void addAllItems(ItemGroup group, ArrayList list) {
        for (Item item : (ArrayList<Item>) list) {
            group.add(item);
        }
    }

    public static final void setViewTag(View view, TagData tag) {
        // Uses the keyed form of setTag, so the value sits beside the view's plain tag; View
        // requires such keys to be application resource ids.
        view.setTag(2131362695, tag);
    }

    // Visits the view and, for container types, all of its descendants.
    public static final void visitViewTree(ViewVisitor visitor, View view) {
        // Branch order matters: the first matching type wins, so a view that is an instance of two
        // listed types gets only the earlier overload, and reordering changes which visit runs.
        // Each view is visited before its children, which gives a pre-order walk.
        if (view instanceof WrapLayoutView) {
            visitor.visit((WrapLayoutView) view);
            ViewGroup viewGroup = (ViewGroup) view;
            // getChildCount is re-read on every pass, so children added or removed by a visit
            // change the bound; getChildAt returns null for an index outside the current range,
            // and the check turns that into IndexOutOfBoundsException instead of recursing on
            // null.
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View child = viewGroup.getChildAt(i);
                if (child == null) {
                    throw new IndexOutOfBoundsException();
                }
                visitViewTree(visitor, child);
            }
        } else if (view instanceof FrameLayoutView) {
            visitor.visit((FrameLayoutView) view);
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View child = viewGroup.getChildAt(i);
                if (child == null) {
                    throw new IndexOutOfBoundsException();
                }
                visitViewTree(visitor, child);
            }
        } else if (view instanceof GridLayoutView) {
            visitor.visit((GridLayoutView) view);
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View child = viewGroup.getChildAt(i);
                if (child == null) {
                    throw new IndexOutOfBoundsException();
                }
                visitViewTree(visitor, child);
            }
        } else if (view instanceof LinearLayoutView) {
            visitor.visit((LinearLayoutView) view);
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View child = viewGroup.getChildAt(i);
                if (child == null) {
                    throw new IndexOutOfBoundsException();
                }
                visitViewTree(visitor, child);
            }
        } else if (view instanceof PagerView) {
            visitor.visit((PagerView) view);
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View child = viewGroup.getChildAt(i);
                if (child == null) {
                    throw new IndexOutOfBoundsException();
                }
                visitViewTree(visitor, child);
            }
        } else if (view instanceof RecyclerListView) {
            visitor.visit((RecyclerListView) view);
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View child = viewGroup.getChildAt(i);
                if (child == null) {
                    throw new IndexOutOfBoundsException();
                }
                visitViewTree(visitor, child);
            }
        } else if (view instanceof StateLayoutView) {
            visitor.visit((StateLayoutView) view);
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View child = viewGroup.getChildAt(i);
                if (child == null) {
                    throw new IndexOutOfBoundsException();
                }
                visitViewTree(visitor, child);
            }
        } else if (view instanceof TabsLayoutView) {
            visitor.visit((TabsLayoutView) view);
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View child = viewGroup.getChildAt(i);
                if (child == null) {
                    throw new IndexOutOfBoundsException();
                }
                visitViewTree(visitor, child);
            }
        } else if (view instanceof SeparatorView) {
            // From here on, each listed type gets its own overload and no recursion into children.
            visitor.visit((SeparatorView) view);
        } else if (view instanceof GifImageView) {
            visitor.visit((GifImageView) view);
        } else if (view instanceof ImageItemView) {
            visitor.visit((ImageItemView) view);
        } else if (view instanceof TextItemView) {
            visitor.visit((TextItemView) view);
        } else if (view instanceof IndicatorView) {
            visitor.visit((IndicatorView) view);
        } else if (view instanceof SliderView) {
            visitor.visit((SliderView) view);
        } else if (view instanceof SelectView) {
            visitor.visit((SelectView) view);
        } else if (view instanceof VideoPlayerView) {
            visitor.visit((VideoPlayerView) view);
        } else {
            // Any other view gets the generic visit(View) and, when it is a ViewGroup, the same
            // child walk, so plain platform containers are still traversed.
            visitor.visit(view);
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    View child = viewGroup.getChildAt(i);
                    if (child == null) {
                        throw new IndexOutOfBoundsException();
                    }
                    visitViewTree(visitor, child);
                }
            }
        }
    }

    /**
     * Opens the overlay described by the parcel in one of two ways, chosen by its fields m and e;
     * callOnOverlayOpened travels only as an intent extra.
     */
    public static final void launchOverlay(Context context, AdOverlayInfoParcel adOverlayInfoParcel, boolean callOnOverlayOpened) {
        // The intent path runs unless m equals 4 and e is null: m = 4 with e = null goes on to the
        // launcher path below, while m = 4 with e set still builds the intent.
        if (adOverlayInfoParcel.m != 4 || adOverlayInfoParcel.e != null) {
            Intent intent = new Intent();
            // Targets the activity by class name within the given context's package, rather than
            // resolving it from an action.
            intent.setClassName(context, "com.google.android.gms.ads.AdActivity");
            intent.putExtra("com.google.android.gms.ads.internal.overlay.useClientJar", adOverlayInfoParcel.o.f);
            intent.putExtra("shouldCallOnOverlayOpened", callOnOverlayOpened);
            // The parcel is wrapped in a one-entry Bundle, and that Bundle is stored as an extra
            // under the same key.
            Bundle bundle = new Bundle(1);
            bundle.putParcelable("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo", adOverlayInfoParcel);
            intent.putExtra("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo", bundle);
            // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            AdUtils adUtils = AdsServices.instance.adUtils;
            AdUtils.startActivity(context, intent);
            // Returning after the start keeps the two launch paths exclusive.
            return;
        }
        // On the launcher path, d and x are each called first, and only when non-null, before the
        // overlay opens.
        AdClickHandler clickHandler = adOverlayInfoParcel.d;
        if (clickHandler != null) {
            clickHandler.onAdClicked();
        }
        uq adListener = adOverlayInfoParcel.x;
        if (adListener != null) {
            adListener.m0();
        }
        Activity activity = adOverlayInfoParcel.f.b0();
        zzc launchInfo = adOverlayInfoParcel.c;
        // The activity from f.b0() is used only when c is set, c.l is true and that activity is
        // non-null; for example, with c null or c.l false, the caller's context is used instead.
        Context launchContext = (launchInfo == null || !launchInfo.l || activity == null) ? context : activity;
        OverlayLauncher overlayLauncher = AdsServices.instance.overlayLauncher;
        // A null c gives a null callback, and c is still passed to launch as null.
        LaunchCallback launchCallback = launchInfo != null ? launchInfo.k : null;
        OverlayLauncher.launch(launchContext, launchInfo, adOverlayInfoParcel.k, launchCallback);
    }

    /**
     * Returns normally for any non-null value and throws NullPointerException with a fixed message
     * for null, for callers whose result must not be null.
     */
    public static void checkNotNullProvision(Object obj) {
        if (obj == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
    }
}

/*
 * Shows an upgrade screen that loads the "main_sku" offer, shows its price, and starts a purchase
 * when the trial button is tapped. onCreate reads the ARG_OFFER extra and logs one of two events
 * through the c_3 object of the shared g_2.j. It then subscribes to the offer load and wires up
 * both buttons. The load callback writes the loaded offer to a field that the trial button reads,
 * so a tap before loading finishes only logs an error. Every g_2.j access throws
 * IllegalStateException while it is null, so getInstance() must have run earlier.
 */
package com.lorvolin.gfxtool.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.lorvolin.gfxtool.R;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.os.BundleKt;

import com.android.billingclient.api.BillingClient;

import g.b.b.a0;
import g.b.b.e_2;
import g.b.b.g_2;

import java.util.HashMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings("FieldCanBeLocal")
public final class RelaunchPremiumActivity extends AppCompatActivity {

    /**
     * Set on each trial tap that has an offer, and disposed in onDestroy so a late purchase result
     * is no longer delivered.
     */
    public Disposable purchaseDisposable;
    /**
     * Null until the offer load succeeds. After that it is only ever set to non-null values.
     */
    public e_2 offer;
    public Disposable offerDisposable;
    /**
     * Maps view ids to views already looked up. findCachedView creates it lazily.
     */
    public HashMap viewCache;

    /**
     * Posted with a 300 ms delay, so the progress view appears only if loading takes longer than
     * that. The offer callback removes it.
     */
    public final Runnable showProgressRunnable = new Runnable() {
        @Override
        public final void run() {
            View layout = findCachedView(R.id.progress_view);
            Intrinsics.checkNotNullExpressionValue(layout, "progress_view");
            layout.setVisibility(View.VISIBLE);
        }
    };

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_relaunch_premium);

        Intent intent = getIntent();
        String offerArg = intent.getStringExtra("ARG_OFFER");
        // TextUtils.isEmpty is true both for a missing extra and for an empty string, so either
        // case falls back to the relaunch source.
        if (TextUtils.isEmpty(offerArg)) {
            offerArg = "relaunch";
        }

        // Cannot fail, because an empty or missing value was replaced just above.
        Intrinsics.checkNotNull(offerArg);
        // A final copy, so the trial button listener can pass the same source to c_3.g later.
        final String offerSource = offerArg;
        // Example: launch() sends "relaunch", which takes this branch. Any other value takes the
        // else branch and is stored in b_3 before logging.
        if (Intrinsics.areEqual(offerSource, "relaunch")) {
            g_2 premiumHelper = g_2.j;
            if (premiumHelper == null) {
                throw new IllegalStateException("Please call getInstance() with context first");
            }

            // Log the relaunch event with the current SKU
            g.b.b.b analytics = premiumHelper.c_3;
            Bundle[] bundles = new Bundle[1];
            Pair[] pairs = new Pair[1];
            String sku = analytics.d.b();
            pairs[0] = new Pair<>("sku", sku);
            bundles[0] = BundleKt.bundleOf(pairs);
            analytics.i("Relaunch", bundles);
        } else {
            g_2 premiumHelper = g_2.j;
            if (premiumHelper == null) {
                throw new IllegalStateException("Please call getInstance() with context first");
            }

            // Remember the upgrade source and log the upgrade event
            g.b.b.b analytics = premiumHelper.c_3;
            analytics.b_3 = offerSource;
            Bundle[] bundles = new Bundle[2];
            Pair[] pairs = new Pair[2];
            pairs[0] = new Pair<>("offer", offerSource);
            String sku = analytics.d.b();
            pairs[1] = new Pair<>("sku", sku);
            bundles[0] = BundleKt.bundleOf(pairs);
            // The second bundle slot stays null. Only the first one carries the offer and sku
            // pairs.
            bundles[1] = null;
            analytics.i("Upgrade_initiated", bundles);
        }

        // Scheduled before the load starts, so a fast result can cancel it before it ever runs.
        findCachedView(R.id.progress_view).postDelayed(this.showProgressRunnable, 300L);
        g_2 premiumHelper = g_2.j;
        if (premiumHelper == null) {
            throw new IllegalStateException("Please call getInstance() with context first");
        }

        // The offer is loaded on Schedulers.io() and delivered on the main thread, so the view changes in
        // the callback run there. A load error only reaches OfferErrorHandler, which leaves the
        // price empty.
        this.offerDisposable = premiumHelper.e("main_sku")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) {
                        e_2 newOffer = (e_2) o;
                        Intrinsics.checkNotNullParameter(newOffer, "offer");
                        RelaunchPremiumActivity.this.offer = newOffer;
                        // Removing the pending runnable first stops it from making the progress
                        // view visible again after it is hidden here.
                        RelaunchPremiumActivity.this.findCachedView(R.id.progress_view).removeCallbacks(RelaunchPremiumActivity.this.showProgressRunnable);
                        View layout = RelaunchPremiumActivity.this.findCachedView(R.id.progress_view);
                        Intrinsics.checkNotNullExpressionValue(layout, "progress_view");
                        layout.setVisibility(View.GONE);
                        TextView view = (TextView) RelaunchPremiumActivity.this.findCachedView(R.id.tv_price);
                        Intrinsics.checkNotNullExpressionValue(view, "tv_price");
                        // The price text comes from the offer's d field.
                        view.setText(newOffer.d);
                    }
                }, OfferErrorHandler.instance);

        findCachedView(R.id.button_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // finish() is overridden below, so closing also plays the fade transition.
                RelaunchPremiumActivity.this.finish();
            }
        });

        findCachedView(R.id.button_start_trial).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // offer is still null while loading or after a failed load, and in that case the
                // tap only logs.
                if (offer != null) {
                    g_2 premiumHelper = g_2.j;
                    if (premiumHelper == null) {
                        throw new IllegalStateException("Please call getInstance() with context first");
                    }

                    // c_3.g receives the source before the purchase subscription starts.
                    premiumHelper.c_3.g(offerSource);
                    RelaunchPremiumActivity activity = RelaunchPremiumActivity.this;
                    g_2 purchaseHelper = g_2.j;
                    if (purchaseHelper == null) {
                        throw new IllegalStateException("Please call getInstance() with context first");
                    }

                    e_2 currentOffer = activity.offer;
                    // Holds because the null case was handled above and offer never goes back to
                    // null.
                    Intrinsics.checkNotNull(currentOffer);
                    // The activity is passed to i together with the offer. The result is observed
                    // on the main thread, where the screen may be finished.
                    activity.purchaseDisposable = purchaseHelper.i(activity, currentOffer)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer() {
                                @Override
                                public void accept(Object o) {
                                    a0 purchase = (a0) o;
                                    Log.i("RelaunchPremium", "onPurchaseUpdated: " + purchase);
                                    // Only an OK result code counts as success. Any other result
                                    // is logged but leaves the screen open.
                                    if (purchase.a_4.a == BillingClient.BillingResponseCode.OK) {
                                        g_2 premiumHelper = g_2.j;
                                        if (premiumHelper == null) {
                                            throw new IllegalStateException("Please call getInstance() with context first");
                                        }

                                        // h() runs only on an OK result, before the screen closes.
                                        premiumHelper.c_3.h();
                                        RelaunchPremiumActivity.this.finish();
                                    }

                                }
                            }, PurchaseErrorHandler.instance);
                } else {
                    Log.e("RelaunchPremium", "No offer loaded");
                }

            }
        });
    }

    @Override
    public void finish() {
        // The transition is applied after super.finish(), so every way of leaving the screen,
        // including the close button and a successful purchase, fades.
        super.finish();
        overridePendingTransition(R.anim.anim_activity_fade_in, R.anim.anim_activity_fade_out);
    }

    @Override
    public void onDestroy() {
        // Disposing both subscriptions stops callbacks that would otherwise touch views of a
        // destroyed activity. purchaseDisposable is null if the trial button never ran with a
        // loaded offer.
        Disposable disposable = this.offerDisposable;
        if (disposable != null) {
            disposable.dispose();
        }

        disposable = this.purchaseDisposable;
        if (disposable != null) {
            disposable.dispose();
        }

        super.onDestroy();
    }

    /**
     * Always passes the relaunch source, so this path logs the Relaunch event. The request code
     * comes back to the caller's onActivityResult.
     */
    public static final void launch(Activity activity, int request) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intent intent = new Intent(activity, RelaunchPremiumActivity.class);
        intent.putExtra("ARG_OFFER", "relaunch");
        activity.startActivityForResult(intent, request);
    }

    /**
     * Looks each id up once and serves later calls from the map. Example: the first
     * findCachedView(R.id.progress_view) calls findViewById and stores the view, and the runnable
     * and callbacks then reuse that entry. A null result is stored, but because get then returns
     * null it is looked up again on the next call. Calls must come after setContentView so the
     * lookups find the layout's views.
     */
    public View findCachedView(int key) {

        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }

        View view = (View) this.viewCache.get(key);
        if (view == null) {
            view = this.findViewById(key);
            this.viewCache.put(key, view);
        }

        return view;
    }
}

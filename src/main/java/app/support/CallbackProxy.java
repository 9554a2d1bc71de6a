/*
 * Implements several callback interfaces at once, each method casting target to the type it needs:
 * an InstanceFactory for provide(), an AppBarLayout for the insets listener, a ResumableTask for
 * the billing callbacks, and a KitConfiguration or ValueProvider for get(). Only get() looks at
 * kind, so an instance works only for the interface its target matches.
 */
package app.support;

import android.app.Application;
import android.view.View;

import async.ResumableTask;

import com.google.android.material.appbar.AppBarLayout;
import com.telriro.premiumhelper.util.Outcome;

import histogram.CpuUsageHistogramReporter;

import inject.ValueProvider;

import java.util.Objects;
import java.util.WeakHashMap;

import kitconfig.KitConfiguration;

import logging.Logger;

import metrics.CpuUsageReporter;

import purchases.BillingUtils;

import viewcompat.InsetsListener;
import viewcompat.ViewAnimator;
import viewcompat.ViewHelper;
import viewcompat.WindowInsetsState;

public final class CallbackProxy implements ScopedProvider, ValueProvider, InsetsListener, com.android.billingclient.api.d_2 {
    // Selects which value get() returns.
    public final int kind;
    public final Object target;

    public CallbackProxy(Object callback, int kind) {
        this.kind = kind;
        this.target = callback;
    }

    @Override
    public final Object provide() {
        // Builds a new SessionStore from the wrapped application on every call.
        Application application = (Application) ((InstanceFactory) this.target).instance;
        return new SessionStore(application);
    }

    @Override
    public final WindowInsetsState onApplyWindowInsets(View view, WindowInsetsState insets) {
        WindowInsetsState storedInsets;
        AppBarLayout appBar = (AppBarLayout) this.target;
        WeakHashMap<View, ViewAnimator> animators = ViewHelper.animatorMap;

        // When the app bar does not fit system windows, the stored insets become null, which
        // clears any earlier top inset.
        if (appBar.getFitsSystemWindows()) {
            storedInsets = insets;
        } else {
            storedInsets = null;
        }

        // Only a change in stored insets updates the draw flag and requests layout, so repeated
        // identical dispatches cause no extra layout pass; drawing stays off unless appBar.w is
        // set and the top inset is positive.
        if (!Objects.equals(appBar.i, storedInsets)) {
            appBar.i = storedInsets;
            boolean willNotDraw = true;

            if (appBar.w != null && appBar.getTopInset() > 0) {
                willNotDraw = false;
            }

            appBar.setWillNotDraw(willNotDraw);
            appBar.requestLayout();
        }

        // The incoming insets are returned unchanged, so nothing is consumed.
        return insets;
    }

    @Override
    public final void b(com.android.billingclient.api.f result) {
        ResumableTask task = (ResumableTask) this.target;
        // An inactive task has already completed or been cancelled, so the result is dropped
        // rather than resuming it a second time.
        if (task.isActive()) {
            if (BillingUtils.isSuccess(result)) {
                task.resumeWith(new Outcome.Success<>(result.a));
            } else {
                // The failure message is result.a rendered as a string.
                task.resumeWith(new Outcome.Failure(new IllegalStateException(String.valueOf(result.a))));
            }
        }

    }

    @Override
    public final void c() {
        ResumableTask task = (ResumableTask) this.target;

        // Resumes the task with a failure whose message is "-1"; an IllegalStateException from
        // resumeWith is logged under the BillingConnection tag instead of escaping.
        try {
            if (task.isActive()) {
                task.resumeWith(new Outcome.Failure(new IllegalStateException("-1")));
            }
        } catch (IllegalStateException ex) {
            Logger.tag("BillingConnection").error(ex);
        }

    }

    @Override
    public Object get() {
        // Kind 1 returns the stored config value; any other kind builds a CpuUsageReporter around
        // the histogram reporter obtained from target.
        switch (kind) {
            case 1:
                return ((KitConfiguration) target).configValue;
            default:
                CpuUsageHistogramReporter histogramReporter = (CpuUsageHistogramReporter) ((ValueProvider) target).get();
                return new CpuUsageReporter(histogramReporter);
        }
    }
}

/*
 * Logs a purchase stream error under the RelaunchPremium tag, with its message and stack trace,
 * through one shared stateless consumer used by RelaunchPremiumActivity.
 */
package com.lorvolin.gfxtool.ui.main;

import android.util.Log;

import io.reactivex.functions.Consumer;

public final class PurchaseErrorHandler implements Consumer {
    public static final PurchaseErrorHandler instance = new PurchaseErrorHandler();

    @Override
    public void accept(Object value) {
        Throwable error = (Throwable) value;
        Log.e("RelaunchPremium", error.getMessage(), error);
    }
}

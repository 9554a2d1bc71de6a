/*
 * Logs a failed offer load under the RelaunchPremium tag, with its message and stack trace,
 * through one shared stateless error consumer.
 */
package com.lorvolin.gfxtool.ui.main;

import android.util.Log;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class OfferErrorHandler implements Consumer {

    public static final OfferErrorHandler instance = new OfferErrorHandler();

    @Override
    public void accept(Object value) {
        Throwable error = (Throwable) value;
        // Throws before logging if the error is null.
        Intrinsics.checkNotNullParameter(error, "error");
        Log.e("RelaunchPremium", error.getMessage(), error);
    }

}

package com.lorvolin.gfxtool.ui.main;

import android.util.Log;

import i.a.o.e_2;

import k.k.b.j_2;

/**
 * Shared error handler for the offer load. It logs the error and changes no state.
 */
public final class OfferErrorHandler<T> implements e_2 {

    public static final OfferErrorHandler instance = new OfferErrorHandler();

    @Override
    public void a(Object value) {
        Throwable error = (Throwable) value;
        j_2.e(error, "error");
        Log.e("RelaunchPremium", error.getMessage(), error);
    }

}

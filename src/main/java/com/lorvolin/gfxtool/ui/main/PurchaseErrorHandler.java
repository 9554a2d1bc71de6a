package com.lorvolin.gfxtool.ui.main;

import android.util.Log;

import i.a.o.e_2;

/**
 * Shared error handler for purchases. It only logs, and the screen stays open.
 */
public final class PurchaseErrorHandler<T> implements e_2 {
    public static final PurchaseErrorHandler instance = new PurchaseErrorHandler();

    @Override
    public void a(Object value) {
        Throwable error = (Throwable) value;
        Log.e("RelaunchPremium", error.getMessage(), error);
    }
}

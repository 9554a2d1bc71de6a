// Stand-in for the premium helper library's permission check (it ships under the billing package).
package com.android.billingclient.api;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public final class q0_2 {
    public static boolean b(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}

/*
 * Exposes one shared AccountTransferApi, built once during static initialization, and a private
 * constructor keeps the class from being instantiated.
 */
package com.google.android.gms.auth.api.accounttransfer;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.internal.auth.zzao;

import transfer.AccountTransferApi;

public final class AccountTransfer {
    private AccountTransfer() {}

    /**
     * Set once in the static block below, so every access sees the same instance.
     */
    public static final AccountTransferApi a;

    static {
        // These instances are created but not kept.
        new Api.ClientKey<>();
        a = new AccountTransferApi();
        new zzao();
        new zzao();
    }

}

// Stand-in for an older version's name of the premium helper (used by RelaunchPremiumActivity): it works
// over the current premium helper's state (gb.i_2), and j is set when the app initializes the helper.
package g.b.b;

import android.app.Activity;

import io.reactivex.Observable;
import io.reactivex.Single;

public final class g_2 {
    public static g_2 j;

    public final gb.i_2 helper;
    public final b c_3;

    public g_2(gb.i_2 helper) {
        this.helper = helper;
        this.c_3 = new b(helper);
    }

    /** The offer behind a key: an error when there is no product for its SKU. */
    public Single<e_2> e(String key) {
        return Single.fromCallable(() -> {
            String sku = helper.sku(key);
            String price = helper.products.get(sku);
            if (price == null) {
                throw new IllegalStateException("No product for " + sku);
            }
            return new e_2(sku, price);
        });
    }

    public Observable<a0> i(Activity activity, e_2 offer) {
        return Observable.fromCallable(() -> new a0(offer.sku, helper.purchase(offer.sku)));
    }
}

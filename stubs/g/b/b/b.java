// Stand-in for an older version's name of the premium helper's analytics: it records the events in the
// premium helper's state (gb.i_2.events).
package g.b.b;

import android.os.Bundle;

public final class b {
    public final gb.i_2 helper;
    public final ib.b_2 d;
    /** The source of the running upgrade. */
    public String b_3;

    public b(gb.i_2 helper) {
        this.helper = helper;
        this.d = helper.g;
    }

    public void i(String name, Bundle... params) {
        Bundle merged = new Bundle();
        for (Bundle bundle : params) {
            if (bundle != null) {
                merged.putAll(bundle);
            }
        }
        helper.log(name, merged);
    }

    /** A purchase started from the source. */
    public void g(String source) {
        Bundle params = new Bundle();
        params.putString("source", source);
        i("Purchase_started", params);
    }

    /** A purchase succeeded. */
    public void h() {
        Bundle params = new Bundle();
        params.putString("source", b_3);
        i("Purchase_success", params);
    }
}

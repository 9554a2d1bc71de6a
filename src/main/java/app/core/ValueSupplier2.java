/*
 * The four shared instances, one each for kinds 0 to 3, select which source getValue reads. Kind 1
 * reads from o5_2.d, and kind 2 casts the result from c5_2.d.c to d5_2. Every other kind,
 * including 0 and 3, falls to the default branch, which reads from u5_2.d.
 */
package app.core;

import com.google.android.gms.internal.measurement.c5_2;
import com.google.android.gms.internal.measurement.d5_2;
import com.google.android.gms.internal.measurement.o5_2;
import com.google.android.gms.internal.measurement.u5_2;

import java.util.List;

public final class ValueSupplier2 implements ValueResolver, ValueSupplier {
    public static final ValueSupplier2 KIND_ZERO = new ValueSupplier2(0);
    public static final ValueSupplier2 KIND_ONE = new ValueSupplier2(1);
    public static final ValueSupplier2 KIND_TWO = new ValueSupplier2(2);
    public static final ValueSupplier2 KIND_THREE = new ValueSupplier2(3);
    public final int kind;

    @Override
    public Object getValue() {
        switch (this.kind) {
            case 1:
                {
                    List list = Lists.items;
                    return o5_2.d.zza().j();
                }
            case 2:
                {
                    List list = Lists.items;
                    return ((d5_2) c5_2.d.c.zza()).E();
                }
            default:
                {
                    List list = Lists.items;
                    return u5_2.d.zza().a0();
                }
        }
    }

    @Override
    public String resolve(String key, String fallback) {
        return null;
    }

    /**
     * The constructor is public, so kinds outside 0 to 3 can be created, and getValue treats them
     * like kind 0.
     */
    public ValueSupplier2(int kind) {
        this.kind = kind;
    }
}

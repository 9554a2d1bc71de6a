/*
 * Supplies one of three values by index through ValueSupplier, and the shared instances FIRST,
 * SECOND and THIRD stand for indexes 0, 1 and 2. Index 0 returns E() and any index other than 0 or
 * 1 returns l0(), both taken from K4_2.d.zza() and cast to int. Index 1 returns zzc() of
 * Q4_2.d.c.zza() cast to R4_2.
 */
package app.core;

import com.google.android.gms.internal.measurement.K4_2;
import com.google.android.gms.internal.measurement.Q4_2;
import com.google.android.gms.internal.measurement.R4_2;

import java.util.List;

public final class ConfigValueSupplier implements ValueSupplier {
    public static final ConfigValueSupplier FIRST = new ConfigValueSupplier(0);
    public static final ConfigValueSupplier SECOND = new ConfigValueSupplier(1);
    public static final ConfigValueSupplier THIRD = new ConfigValueSupplier(2);
    public final int index;

    public ConfigValueSupplier(int index) {
        this.index = index;
    }

    @Override
    public final Object getValue() {
        switch (this.index) {
            case 0: {
                List all = Lists.all;
                return (int) K4_2.d.zza().E();
            }
            case 1: {
                List all = Lists.all;
                return ((R4_2) Q4_2.d.c.zza()).zzc();
            }
            default: {
                List all = Lists.all;
                return (int) K4_2.d.zza().l0();
            }
        }
    }
}

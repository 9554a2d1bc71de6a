/*
 * Stores the ScrollView root and seven TextViews passed to its constructor, one for each value on
 * the device info page, and getRoot hands the ScrollView to ViewBinding users. All seven text
 * parameters have the same type, so only the argument order at the call site decides which value
 * ends up in which view. Swapped arguments still compile and show values under the wrong labels.
 */
package databinding;

import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * The views of device_info that DeviceInfoFragment fills.
 */
public final class DeviceInfoBinding implements ViewBinding {
    private final ScrollView rootView;
    public final TextView manufacturer;
    public final TextView androidVersion;
    public final TextView sdkVersion;
    public final TextView kernelVersion;
    public final TextView ram;
    public final TextView totalStorage;
    public final TextView freeStorage;

    public DeviceInfoBinding(ScrollView rootView, TextView manufacturer, TextView androidVersion, TextView sdkVersion,
            TextView kernelVersion, TextView ram, TextView totalStorage, TextView freeStorage) {
        this.rootView = rootView;
        this.manufacturer = manufacturer;
        this.androidVersion = androidVersion;
        this.sdkVersion = sdkVersion;
        this.kernelVersion = kernelVersion;
        this.ram = ram;
        this.totalStorage = totalStorage;
        this.freeStorage = freeStorage;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }
}

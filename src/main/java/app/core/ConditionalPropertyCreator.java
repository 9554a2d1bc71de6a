/*
 * Rebuilds a zzac conditional user property from a Parcel that holds a tagged-field object. The
 * reader first gets the object's end position. It then reads one int header per field and
 * dispatches on the field id to a typed ParcelReader call. Finally it checks the position against
 * that end and passes every collected value to the zzac constructor.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.measurement.internal.zzac;
import com.google.android.gms.measurement.internal.zzaw;
import com.google.android.gms.measurement.internal.zzlc;

import parcel.ParcelReader;

public final class ConditionalPropertyCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new zzac[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The end offset bounds the loop below. Any field absent from the parcel keeps its default
        // of null, 0L or false.
        int end = ParcelReader.readObjectHeader(parcel);
        String packageName = null;
        String origin = null;
        zzlc userProperty = null;
        String triggerEventName = null;
        zzaw timedOutEvent = null;
        zzaw triggeredEvent = null;
        zzaw expiredEvent = null;
        long creationTimestamp = 0L;
        long triggerTimeout = 0L;
        long timeToLive = 0L;
        boolean active = false;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Casting to char keeps only the low 16 bits of the header as the field id, so a
            // header of 0x00100007 selects case 7. The full header is still handed to each
            // ParcelReader call.
            switch ((char) header) {
                case 2:
                    packageName = ParcelReader.readString(parcel, header);
                    break;
                case 3:
                    origin = ParcelReader.readString(parcel, header);
                    break;
                case 4:
                    userProperty = ParcelReader.readParcelable(parcel, header, zzlc.CREATOR);
                    break;
                case 5:
                    creationTimestamp = ParcelReader.readLong(parcel, header);
                    break;
                case 6:
                    active = ParcelReader.readBoolean(parcel, header);
                    break;
                case 7:
                    triggerEventName = ParcelReader.readString(parcel, header);
                    break;
                case 8:
                    timedOutEvent = ParcelReader.readParcelable(parcel, header, zzaw.CREATOR);
                    break;
                case 9:
                    triggerTimeout = ParcelReader.readLong(parcel, header);
                    break;
                case 10:
                    triggeredEvent = ParcelReader.readParcelable(parcel, header, zzaw.CREATOR);
                    break;
                case 11:
                    timeToLive = ParcelReader.readLong(parcel, header);
                    break;
                case 12:
                    expiredEvent = ParcelReader.readParcelable(parcel, header, zzaw.CREATOR);
                    break;
                // Unknown ids go to skipField instead of failing, so any known fields after them
                // are still read.
                default:
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        ParcelReader.checkEnd(parcel, end);
        // Arguments are passed in ascending field-id order, from packageName (2) to expiredEvent
        // (12).
        return new zzac(packageName, origin, userProperty, creationTimestamp, active, triggerEventName, timedOutEvent, triggerTimeout, triggeredEvent, timeToLive, expiredEvent);
    }
}

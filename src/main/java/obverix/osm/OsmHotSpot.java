/*
 * Extends the group parcel format with hotspot flags and coordinates. The superclass fields go
 * first, then three flag bytes and two doubles, so writeToParcel and the Parcel constructor must
 * keep the same field order. This type's own CREATOR hides the superclass one, so a parcel must be
 * read with the type that wrote it.
 */
package obverix.osm;

import android.os.Parcel;
import android.os.Parcelable;

public class OsmHotSpot extends OsmGroup {
    public boolean alreadyJoined;
    public boolean requiresPin;
    public boolean hasCoordinates;
    public double latitude;
    public double longitude;

    public OsmHotSpot() {}

    public OsmHotSpot(Parcel in) {
        super(in);
        // Booleans travel as single bytes, written as 1 or 0. Any nonzero byte reads back as true.
        alreadyJoined = (in.readByte() != 0);
        requiresPin = (in.readByte() != 0);
        hasCoordinates = (in.readByte() != 0);
        latitude = in.readDouble();
        longitude = in.readDouble(); 
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeByte((byte) (alreadyJoined?1:0));
        out.writeByte((byte) (requiresPin?1:0));
        out.writeByte((byte) (hasCoordinates?1:0));
        out.writeDouble(latitude);
        out.writeDouble(longitude);
    }

    public static final Parcelable.Creator<OsmHotSpot> CREATOR = new Parcelable.Creator<OsmHotSpot> () {
        public OsmHotSpot createFromParcel(Parcel in) {
            return new OsmHotSpot(in);
        }
        public OsmHotSpot[] newArray(int size) {
            return new OsmHotSpot[size];
        }
    };  
}

/*
 * Carries a group's identifier, name, member count and optional thumbnail hash through an Android
 * Parcel. The Parcel constructor reads the fields in exactly the order writeToParcel writes them,
 * and CREATOR lets the platform rebuild instances and arrays from a parcel.
 */
package obverix.osm;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The group record as sent through the OSM interface to clients.
 */
public class OsmGroup implements Parcelable {
    public String identifier;
    public String name;
    public int memberCount;
    public byte[] thumbnailHash;

    public OsmGroup() {}

    public OsmGroup(Parcel in) {
        identifier = in.readString();
        name = in.readString();
        memberCount = in.readInt();
        // This is the length prefix written by writeToParcel. Both a null and an empty hash are
        // written as 0, so an empty array comes back as null.
        int len = in.readInt();
        if (len > 0) {
            thumbnailHash = new byte[len];
            in.readByteArray(thumbnailHash);
        } 
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(identifier);
        out.writeString(name);
        out.writeInt(memberCount);
        if (thumbnailHash == null || thumbnailHash.length == 0) {
            out.writeInt(0);
        } else {
            out.writeInt(thumbnailHash.length);
            out.writeByteArray(thumbnailHash);
        }
    }

    public static final Parcelable.Creator<OsmGroup> CREATOR = new Parcelable.Creator<OsmGroup> () {
        public OsmGroup createFromParcel(Parcel in) {
            return new OsmGroup(in);
        }
        public OsmGroup[] newArray(int size) {
            return new OsmGroup[size];
        }
    };
}

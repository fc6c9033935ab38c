/*
 * Pairs an identity type code with its principal string. They are parcelled in a fixed order, int
 * then string, which the Parcel constructor reads back the same way.
 */
package obverix.osm;

import android.os.Parcel;
import android.os.Parcelable;

public class OsmIdentity implements Parcelable {
	public static final int IDENTITY_TYPE_EMAIL = 1;
	public static final int IDENTITY_TYPE_PHONE = 2;
	public static final int IDENTITY_TYPE_FACEBOOK = 3;
	
    /**
     * Holds a code such as the IDENTITY_TYPE constants. Any int is written and read back
     * unchanged, with no check against those constants.
     */
    public int type;
    public String principal;

    public OsmIdentity() {}

    public OsmIdentity(Parcel in) {
        type = in.readInt();
        principal = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(type);
        out.writeString(principal);
    }

    public static final Parcelable.Creator<OsmIdentity> CREATOR = new Parcelable.Creator<OsmIdentity> () {
        public OsmIdentity createFromParcel(Parcel in) {
            return new OsmIdentity(in);
        }
        public OsmIdentity[] newArray(int size) {
            return new OsmIdentity[size];
        }
    };  
}

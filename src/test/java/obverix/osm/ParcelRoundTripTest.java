/*
 * Checks that group, hot spot, identity and Rdl records survive being written to an Android Parcel
 * and read back, run under Robolectric so Parcel works in a plain JVM test. Both helpers obtain a
 * Parcel, write, rewind to position 0, read, and recycle it in a finally block. roundTrip pairs a
 * record's own writeToParcel with a given creator. throughGroupLoader writes with writeParcelable,
 * which stores the class name, so the concrete subclass is chosen from the stream. The last test
 * hand-builds a parcel to feed malformed JSON to the Rdl creator.
 */
package obverix.osm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.os.Parcel;
import android.os.ParcelFormatException;
import android.os.Parcelable;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each record written to a Parcel and read back as a client app does. */
@RunWith(RobolectricTestRunner.class)
public class ParcelRoundTripTest {

    private static <T> T roundTrip(Parcelable record, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        try {
            record.writeToParcel(parcel, 0);
            // Writing leaves the position at the end of the data, so without this rewind the
            // creator would read past everything just written.
            parcel.setDataPosition(0);
            return creator.createFromParcel(parcel);
        } finally {
            // Recycling in finally returns the parcel to the pool even when the creator throws.
            parcel.recycle();
        }
    }

    private static OsmGroup throughGroupLoader(OsmHotSpot hotSpot) {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeParcelable(hotSpot, 0);
            parcel.setDataPosition(0);
            // readParcelable reads back the stored class name and uses that class's creator, so a
            // hot spot returns as OsmHotSpot although the result is typed as OsmGroup.
            return parcel.readParcelable(OsmGroup.class.getClassLoader());
        } finally {
            parcel.recycle();
        }
    }

    @Test
    public void groupComesBackWhole() {
        OsmGroup group = new OsmGroup();
        group.identifier = "g1";
        group.name = "Friends";
        group.memberCount = 7;
        group.thumbnailHash = new byte[] {1, 2, 3};
        OsmGroup back = roundTrip(group, OsmGroup.CREATOR);
        assertEquals("g1", back.identifier);
        assertEquals("Friends", back.name);
        assertEquals(7, back.memberCount);
        assertArrayEquals(new byte[] {1, 2, 3}, back.thumbnailHash);

        // The null hash is tested apart from the filled array, since the two take different paths
        // through the write and read code.
        group.thumbnailHash = null;
        assertNull(roundTrip(group, OsmGroup.CREATOR).thumbnailHash);
    }

    @Test
    public void hotSpotReadThroughGroupLoaderIsHotSpot() {
        OsmHotSpot hotSpot = new OsmHotSpot();
        hotSpot.identifier = "h1";
        hotSpot.name = "Cafe";
        hotSpot.memberCount = 3;
        hotSpot.thumbnailHash = new byte[] {9, 8};
        hotSpot.alreadyJoined = true;
        hotSpot.hasCoordinates = true;
        hotSpot.latitude = 47.6;
        hotSpot.longitude = -122.3;
        OsmGroup read = throughGroupLoader(hotSpot);
        assertTrue(read instanceof OsmHotSpot);
        OsmHotSpot back = (OsmHotSpot) read;
        assertEquals("h1", back.identifier);
        assertEquals("Cafe", back.name);
        assertEquals(3, back.memberCount);
        assertArrayEquals(new byte[] {9, 8}, back.thumbnailHash);
        assertTrue(back.alreadyJoined);
        // requiresPin is never set here, so this checks that its default false survives rather
        // than picking up a neighbouring flag.
        assertFalse(back.requiresPin);
        assertTrue(back.hasCoordinates);
        assertEquals(47.6, back.latitude, 0);
        assertEquals(-122.3, back.longitude, 0);
    }

    @Test
    public void emptyHashComesBackNullWithLaterFieldsInPlace() {
        OsmHotSpot hotSpot = new OsmHotSpot();
        hotSpot.identifier = "h1";
        // An empty array is expected back as null, yet every field written after it must still
        // land in place; a mismatch in how the empty hash is written and read would shift the
        // flags and coordinates.
        hotSpot.thumbnailHash = new byte[0];
        hotSpot.requiresPin = true;
        hotSpot.hasCoordinates = true;
        hotSpot.latitude = 1.5;
        hotSpot.longitude = -2.25;
        OsmHotSpot back = (OsmHotSpot) throughGroupLoader(hotSpot);
        assertEquals("h1", back.identifier);
        assertNull(back.thumbnailHash);
        // alreadyJoined stays false while requiresPin is true, so a swapped or shifted boolean
        // shows up.
        assertFalse(back.alreadyJoined);
        assertTrue(back.requiresPin);
        assertTrue(back.hasCoordinates);
        assertEquals(1.5, back.latitude, 0);
        assertEquals(-2.25, back.longitude, 0);
    }

    @Test
    public void identityComesBackWhole() {
        OsmIdentity identity = new OsmIdentity();
        identity.type = OsmIdentity.IDENTITY_TYPE_PHONE;
        identity.principal = "+15550100";
        OsmIdentity back = roundTrip(identity, OsmIdentity.CREATOR);
        assertEquals(OsmIdentity.IDENTITY_TYPE_PHONE, back.type);
        assertEquals("+15550100", back.principal);

        identity.principal = null;
        assertNull(roundTrip(identity, OsmIdentity.CREATOR).principal);
    }

    @Test
    public void rdlComesBackWhole() throws Exception {
        Rdl rdl = new Rdl();
        rdl.appName = "Notes";
        rdl.noun = "note";
        rdl.displayTitle = "Title";
        rdl.displayText = "Text";
        rdl.displayThumbnailUri = Uri.parse("content://notes/thumb/1");
        rdl.displayCaption = "Caption";
        rdl.callback = Uri.parse("notes://callback");
        rdl.webCallback = Uri.parse("https://example.org/notes");
        // The JSON is checked key by key below, because JSONObject does not compare contents in
        // equals.
        rdl.json = new JSONObject().put("done", true).put("count", 2);
        Rdl back = roundTrip(rdl, Rdl.CREATOR);
        assertEquals("Notes", back.appName);
        assertEquals("note", back.noun);
        assertEquals("Title", back.displayTitle);
        assertEquals("Text", back.displayText);
        assertEquals(rdl.displayThumbnailUri, back.displayThumbnailUri);
        assertEquals("Caption", back.displayCaption);
        assertEquals(rdl.callback, back.callback);
        assertEquals(rdl.webCallback, back.webCallback);
        assertTrue(back.json.getBoolean("done"));
        assertEquals(2, back.json.getInt("count"));

        rdl.json = null;
        assertNull(roundTrip(rdl, Rdl.CREATOR).json);
    }

    @Test(expected = ParcelFormatException.class)
    public void rdlWithMalformedJsonFails() {
        Parcel parcel = Parcel.obtain();
        try {
            // The leading int 9 matches the nine values that follow: the eight other Rdl fields as
            // nulls, then a string in the last slot, where json sits.
            parcel.writeInt(9);
            for (int i = 0; i < 8; i++) {
                parcel.writeValue(null);
            }
            parcel.writeValue("{not json");
            parcel.setDataPosition(0);
            // Unparseable JSON text must surface as ParcelFormatException, which the annotation
            // expects; returning normally fails the test.
            Rdl.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }
}

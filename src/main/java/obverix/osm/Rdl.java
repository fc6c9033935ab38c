package obverix.osm;

import android.net.Uri;
import android.os.Parcel;
import android.os.ParcelFormatException;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Renderable Data Language framework.
 */
public class Rdl implements Parcelable {
    /**
     * Written first in every parcel; an instance field rather than static, so each object carries
     * the same value 9.
     */
    public final int VERSION = 9;

    /** The name of the application or service that created the app. */
	public String appName;
	
	/** 
	 * A noun that is relevant to the object being rendered.
	 * Subsequent messages may reference the object being rendered as the object in context.
	 */
	public String noun;
	
	/** The title of the Rdl portion of the feed. */
	public String displayTitle;
	
	/** The title text of the Rdl portion of the feed. */
	public String displayText;
	
	/** The location of the thumbnail of the Rdl portion of the feed. */
	public Uri displayThumbnailUri;
	
	/** The caption of the Rdl item being displayed. */
	public String displayCaption;
	
    /** A callback when the object is state-mutable and working with tokens. */
	public Uri callback;

	/** A callback to connect to web services. */
	public Uri webCallback;
	
	/** The state of an object that can be mutated. */
	public JSONObject json;
	
	public Rdl() {}
	
	public Rdl(Parcel in) {
	    // Version marker; not used when reading.
	    in.readInt();
        // readValue with a null loader is enough for strings; Uri values pass the Uri class loader
        // so they can be unparcelled.
        appName = (String) in.readValue(null);
        noun = (String) in.readValue(null);
        displayTitle = (String) in.readValue(null);
        displayText = (String) in.readValue(null);
        displayThumbnailUri = (Uri) in.readValue(Uri.class.getClassLoader());
        displayCaption = (String) in.readValue(null);
        callback = (Uri) in.readValue(Uri.class.getClassLoader());
        webCallback = (Uri) in.readValue(Uri.class.getClassLoader());
        // The JSON state travels as its string form; null means no state.
        String jsonStr = (String) in.readValue(null);
        if (jsonStr != null) {
            try {
                json = new JSONObject(jsonStr);
            } catch (JSONException e) {
                // Malformed JSON fails the whole unparcel rather than yielding an Rdl with missing
                // state.
                throw new ParcelFormatException("Couldn't read json");
            }
        }
	}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(VERSION);
        dest.writeValue(appName);
        dest.writeValue(noun);
        dest.writeValue(displayTitle);
        dest.writeValue(displayText);
        dest.writeValue(displayThumbnailUri);
        dest.writeValue(displayCaption);
        dest.writeValue(callback);
        dest.writeValue(webCallback); 
        // A null json is written as a null value so the reader sees null and skips parsing.
        if (json == null) {
            dest.writeValue(null);
        } else {
            dest.writeValue(json.toString());
        }
    }

    public static final Parcelable.Creator<Rdl> CREATOR = new Parcelable.Creator<Rdl>() {
        public Rdl createFromParcel(Parcel source) {
            return new Rdl(source);
        }
        public Rdl[] newArray(int size) {
            return new Rdl[size];
        }
    };
}

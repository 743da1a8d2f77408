/*
 * Checks how share values are converted to JSON. Lists become arrays that keep element order and
 * nulls, Open Graph objects become objects built from their bundle, and photos become objects
 * carrying the image URL.
 */
package app.facebook;

import static org.junit.Assert.*;

import android.net.Uri;
import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.share.model.ShareOpenGraphObject;
import com.facebook.share.model.SharePhoto;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GraphJsonSerializerTest {
    /**
     * An empty share context is enough; none of its methods are overridden.
     */
    private static final GraphJsonSerializer.ShareContext SHARE = new GraphJsonSerializer.ShareContext() { };

    @Test
    public void turnsAListAndAnObjectIntoJson() throws Exception {
        Bundle values = new Bundle();
        values.putString("title", "Nikah");
        values.putStringArrayList("guests", new ArrayList<>(Arrays.asList("Ali", "Sara")));

        Object list = GraphJsonSerializer.toJsonValue(Arrays.asList(1, "two", null, true), SHARE);
        Object object = GraphJsonSerializer.toJsonValue(new ShareOpenGraphObject(values), SHARE);

        // Null stays in place as a JSON null instead of being dropped, and numbers and booleans
        // keep their types.
        assertEquals("[1,\"two\",null,true]", list.toString());
        assertEquals("Nikah", ((JSONObject) object).getString("title"));
        // A string list in the bundle comes out as a JSON array, not as a single string.
        assertEquals("[\"Ali\",\"Sara\"]", ((JSONObject) object).getJSONArray("guests").toString());
    }

    @Test
    public void acceptsOnlyWebPhotos() throws Exception {
        Object web = GraphJsonSerializer.toJsonValue(photo("https://example.com/card.png"), SHARE);

        assertEquals("https://example.com/card.png", ((JSONObject) web).getString("url"));
        // A photo with a file URL is refused with FacebookException instead of being serialized.
        assertThrows(FacebookException.class, () -> GraphJsonSerializer.toJsonValue(photo("file:///sdcard/card.png"), SHARE));
    }

    private static SharePhoto photo(String url) {
        return new SharePhoto.Builder().setImageUrl(Uri.parse(url)).build();
    }
}

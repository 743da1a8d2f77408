package app.facebook;

import android.net.Uri;

import com.facebook.internal.h_2;

import i4.g_2;
import i4.i_2;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import r3.f_2;

public final class GraphJsonSerializer {
    /**
     * Converts recursively. null becomes JSONObject.NULL, String and the listed number and Boolean
     * types pass through, and g_2 entries and List elements are converted one by one with the same
     * shareContext.
     */
    public static Object toJsonValue(Object obj, ShareContext shareContext) throws JSONException {
        if (obj == null) {
            return JSONObject.NULL;
        }
        if ((obj instanceof String) || (obj instanceof Boolean) || (obj instanceof Double) || (obj instanceof Float) || (obj instanceof Integer) || (obj instanceof Long)) {
            return obj;
        }
        // An i_2 needs a shareContext. With one, a URI accepted by h_2.v becomes {"url": uri}, and
        // any other URI throws f_2. Without one, the method returns null.
        if (obj instanceof i_2) {
            if (shareContext != null) {
                Uri uri = ((i_2) obj).p;
                if (h_2.v(uri)) {
                    JSONObject json = new JSONObject();
                    try {
                        json.put("url", uri.toString());
                        return json;
                    } catch (JSONException e) {
                        throw new f_2("Unable to attach images", e);
                    }
                }
                throw new f_2("Only web images may be used in OG objects shared via the web dialog");
            }
        } else {
            if (obj instanceof g_2) {
                i4.h_2 container = (g_2) obj;
                JSONObject json = new JSONObject();
                for (String key : container.n.keySet()) {
                    json.put(key, toJsonValue(container.n.get(key), shareContext));
                }
                return json;
            }
            if (obj instanceof List) {
                List list = (List) obj;
                JSONArray jsonArray = new JSONArray();
                for (Object element : list) {
                    jsonArray.put(toJsonValue(element, shareContext));
                }
                return jsonArray;
            }
            // Any other type, such as a Short or a plain Map, is rejected here.
            throw new IllegalArgumentException("Invalid object found for JSON serialization: " + obj.toString());
        }
        return null;
    }

    public interface ShareContext {
    }
}

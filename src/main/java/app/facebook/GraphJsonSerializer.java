package app.facebook;

import android.net.Uri;

import com.facebook.FacebookException;
import com.facebook.internal.Utility;
import com.facebook.share.model.ShareOpenGraphObject;
import com.facebook.share.model.ShareOpenGraphValueContainer;
import com.facebook.share.model.SharePhoto;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GraphJsonSerializer {
    /**
     * Converts recursively. null becomes JSONObject.NULL, String and the listed number and Boolean
     * types pass through, and ShareOpenGraphObject entries and List elements are converted one by
     * one with the same shareContext.
     */
    public static Object toJsonValue(Object obj, ShareContext shareContext) throws JSONException {
        if (obj == null) {
            return JSONObject.NULL;
        }
        if ((obj instanceof String) || (obj instanceof Boolean) || (obj instanceof Double) || (obj instanceof Float) || (obj instanceof Integer) || (obj instanceof Long)) {
            return obj;
        }
        // A SharePhoto needs a shareContext. With one, a web URI becomes {"url": uri}, and any other
        // URI throws FacebookException. Without one, the method returns null.
        if (obj instanceof SharePhoto) {
            if (shareContext != null) {
                Uri uri = ((SharePhoto) obj).getImageUrl();
                if (Utility.isWebUri(uri)) {
                    JSONObject json = new JSONObject();
                    try {
                        json.put("url", uri.toString());
                        return json;
                    } catch (JSONException e) {
                        throw new FacebookException("Unable to attach images", e);
                    }
                }
                throw new FacebookException("Only web images may be used in OG objects shared via the web dialog");
            }
        } else {
            if (obj instanceof ShareOpenGraphObject) {
                ShareOpenGraphValueContainer container = (ShareOpenGraphObject) obj;
                JSONObject json = new JSONObject();
                for (String key : container.keySet()) {
                    json.put(key, toJsonValue(container.get(key), shareContext));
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

/*
 * A thin Gson wrapper; one Gson instance per helper serves both directions.
 */
package json;

import com.google.gson.Gson;

/**
 * Turns the details form's lists into JSON for the preferences and reads them back.
 */
public class JsonHelper {
    public final Gson gson = new Gson();

    public String toJson(Object value) {
        return gson.toJson(value);
    }

    /**
     * When given a plain Class, Gson cannot know the generic element types.
     */
    public <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }
}

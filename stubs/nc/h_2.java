// Stands in for com.google.gson.Gson under its obfuscated name: c(json, type) = fromJson,
// f(object) = toJson, handed on to a real Gson.
package nc;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public final class h_2 {
    public final Gson gson = new Gson();

    public <T> T c(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public String f(Object src) {
        return gson.toJson(src);
    }
}

// Stands in for com.google.gson.reflect.TypeToken under its obfuscated name: b = getType, the type
// argument of the subclass, canonicalised by the real TypeToken. (TypeToken itself accepts only
// direct subclasses, so this is not one.)
package tc;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class a_2<T> {
    public final Type b;

    protected a_2() {
        Type typeArgument = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        this.b = TypeToken.get(typeArgument).getType();
    }
}

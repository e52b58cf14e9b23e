/*
 * Lets Gson read and write a family of classes through their base type by storing a label next to
 * their fields. Subtypes are registered before the factory is handed to Gson. create then builds
 * an adapter for the base type. On reading, the adapter takes each object as a tree, picks the
 * subtype by its label and hands the tree to that subtype's own adapter; on writing, it does the
 * reverse.
 */
package app.button.style;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Gson factory for a polymorphic base type: the JSON object's "_type" label picks the registered
 * subtype it is read as (and written with). An unknown label fails the parse.
 */
public final class TypeFactory<T> implements TypeAdapterFactory {
    private static final String TYPE_FIELD = "_type";
    private final Class<T> baseType;
    private final Map<String, Class<? extends T>> subtypes = new LinkedHashMap<>();
    private final Map<Class<?>, String> labels = new LinkedHashMap<>();

    public TypeFactory(Class<T> baseType) {
        this.baseType = baseType;
    }

    public TypeFactory<T> registerSubtype(Class<? extends T> type, String label) {
        subtypes.put(label, type);
        labels.put(type, label);
        return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <R> TypeAdapter<R> create(Gson gson, TypeToken<R> type) {
        // Only the exact base type is served, and returning null lets Gson try its other
        // factories, so a field declared as a subtype is read and written without a label.
        if (type.getRawType() != baseType) {
            return null;
        }
        TypeAdapter<JsonElement> elements = gson.getAdapter(JsonElement.class);
        Map<Class<?>, TypeAdapter<?>> delegates = new LinkedHashMap<>();
        for (Class<? extends T> subtype : subtypes.values()) {
            // getDelegateAdapter skips this factory, so a subtype's adapter is never this one
            // again; the map is built per create call, so subtypes registered afterwards are
            // unknown to adapters already made.
            delegates.put(subtype, gson.getDelegateAdapter(this, TypeToken.get(subtype)));
        }
        return (TypeAdapter<R>) new TypeAdapter<T>() {
            @Override
            public T read(JsonReader in) throws IOException {
                JsonElement element = elements.read(in);
                if (element == null || element.isJsonNull()) {
                    return null;
                }
                JsonElement label = element.getAsJsonObject().get(TYPE_FIELD);
                // An object with no label also reaches the exception, with "null" in its message.
                Class<? extends T> subtype = label == null ? null : subtypes.get(label.getAsString());
                if (subtype == null) {
                    throw new JsonParseException("Unknown " + baseType.getSimpleName() + " type " + label);
                }
                return (T) delegates.get(subtype).fromJsonTree(element);
            }

            @Override
            public void write(JsonWriter out, T value) throws IOException {
                if (value == null) {
                    out.nullValue();
                    return;
                }
                // The delegate is looked up by the value's exact runtime class, so an instance of
                // a subclass of a registered subtype isn't found.
                TypeAdapter<T> delegate = (TypeAdapter<T>) delegates.get(value.getClass());
                if (delegate == null) {
                    throw new JsonParseException("Unregistered " + baseType.getSimpleName() + " type " + value.getClass().getName());
                }
                JsonObject object = delegate.toJsonTree(value).getAsJsonObject();
                // The label is added after the delegate's fields, so it is the last property
                // written.
                object.addProperty(TYPE_FIELD, labels.get(value.getClass()));
                elements.write(out, object);
            }
        }.nullSafe();
    }
}

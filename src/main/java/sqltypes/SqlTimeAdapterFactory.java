/*
 * Gson factory that returns a new SqlTimeAdapter only when the raw type is exactly java.sql.Time.
 * Subclasses and all other types get null.
 */
package sqltypes;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import java.sql.Time;

public final class SqlTimeAdapterFactory implements TypeAdapterFactory {

    @Override
    public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        return type.getRawType() == Time.class ? (TypeAdapter<T>) new SqlTimeAdapter(0) : null;
    }
}

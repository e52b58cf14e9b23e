/*
 * Gson factory that returns a new SqlDateAdapter only when the raw type is exactly java.sql.Date.
 * Subclasses and all other types get null.
 */
package sqltypes;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import java.sql.Date;

public final class SqlDateAdapterFactory implements TypeAdapterFactory {

    @Override
    public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        return type.getRawType() == Date.class ? (TypeAdapter<T>) new SqlDateAdapter(0) : null;
    }
}

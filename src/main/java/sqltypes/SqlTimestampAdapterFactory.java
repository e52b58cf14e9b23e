/*
 * Gson factory that, only for the exact raw type java.sql.Timestamp, wraps the Gson instance's
 * java.util.Date adapter in a SqlTimestampAdapter. Other types get null.
 */
package sqltypes;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import java.sql.Timestamp;
import java.util.Date;

public final class SqlTimestampAdapterFactory implements TypeAdapterFactory {

    @Override
    public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        if (type.getRawType() == Timestamp.class) {
            // Looked up on each create call, so the wrapper uses whatever Date adapter this Gson
            // resolves.
            final TypeAdapter<Date> dateTypeAdapter = gson.getAdapter(TypeToken.get(Date.class));
            return (TypeAdapter<T>) new SqlTimestampAdapter(dateTypeAdapter);

        } else {
            return null;
        }
    }
}

/*
 * Adapts java.sql.Timestamp by delegating to a java.util.Date adapter. Reading turns the parsed
 * Date into a Timestamp with the same millis. Writing hands the Timestamp straight to the
 * delegate, since it is a Date subtype.
 */
package sqltypes;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.Date;

public final class SqlTimestampAdapter extends TypeAdapter<java.sql.Timestamp> {
  public static final SqlTimestampAdapterFactory FACTORY = new SqlTimestampAdapterFactory();

  public final TypeAdapter<Date> delegate;

  public SqlTimestampAdapter(TypeAdapter<Date> delegate) {
    this.delegate = delegate;
  }

  @Override
  public final java.sql.Timestamp read(JsonReader in) throws IOException {
    java.util.Date date = delegate.read(in);
    // A null from the delegate stays null. Otherwise the millis carry over into a new Timestamp.
    return date != null ? new Timestamp(date.getTime()) : null;
  }

  @Override
  public final void write(JsonWriter out, java.sql.Timestamp value) throws IOException {
    delegate.write(out, value);
  }
}

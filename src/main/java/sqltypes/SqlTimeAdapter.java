/*
 * Gson adapter that reads and writes java.sql.Time as 12-hour strings in the pattern hh:mm:ss a,
 * using one SimpleDateFormat per instance. Both directions lock the adapter because
 * SimpleDateFormat is not thread-safe. JSON null maps to a null Time in both directions.
 * Unparseable text becomes a JsonSyntaxException that carries the JSON path.
 */
package sqltypes;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.sql.Time;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public final class SqlTimeAdapter extends TypeAdapter<Time> {
  public static final SqlTimeAdapterFactory FACTORY = new SqlTimeAdapterFactory();

  /**
   * Uses the default locale for the AM/PM marker and the default time zone for the instant.
   */
  public final SimpleDateFormat format = new SimpleDateFormat("hh:mm:ss a");

  private SqlTimeAdapter() {}

  // Used by the factory; the argument is ignored.
  public SqlTimeAdapter(int i) {
    this();
  }

  @Override
  public final Time read(JsonReader in) throws IOException {
    Time time;
    if (in.peek() == JsonToken.NULL) {
      in.nextNull();
      time = null;
    } else {
      String s = in.nextString();
      synchronized (this) {
        // The zone is restored in finally, so it is unchanged after the call even when parsing
        // throws.
        TimeZone originalTimeZone = format.getTimeZone();
        try {
          Date date = format.parse(s);
          // The pattern has no date fields, so for example 01:30:00 PM becomes 13:30 on 1 January
          // 1970 in the format's zone.
          time = new Time(date.getTime());
        } catch (ParseException e) {
          throw new JsonSyntaxException("Failed parsing '" + s + "' as SQL Time; at path " + in.getPreviousPath(), e);
        } finally {
          format.setTimeZone(originalTimeZone);
        }
      }
    }
    return time;
  }

  @Override
  public final void write(JsonWriter out, Time value) throws IOException {
    if (value == null) {
      out.nullValue();
    } else {
      String timeFormatAsString;
      synchronized (this) {
        // Only the time of day is written, so any date part of the value is dropped.
        timeFormatAsString = format.format(value);
      }
      out.value(timeFormatAsString);
    }
  }
}

/*
 * Gson adapter that reads and writes java.sql.Date as strings in the pattern MMM d, yyyy, using
 * one SimpleDateFormat per instance. Both directions lock the adapter while using the format,
 * because SimpleDateFormat is not thread-safe. JSON null maps to a null Date in both directions.
 * Unparseable text becomes a JsonSyntaxException that carries the JSON path.
 */
package sqltypes;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

public final class SqlDateAdapter extends TypeAdapter<Date> {
  public static final SqlDateAdapterFactory FACTORY = new SqlDateAdapterFactory();

  /**
   * Built with the default locale and time zone, so month names and the resulting instant depend
   * on both.
   */
  public final SimpleDateFormat format = new SimpleDateFormat("MMM d, yyyy");

  private SqlDateAdapter() {}

  // Used by the factory; the argument is ignored.
  public SqlDateAdapter(int i) {
    this();
  }

  @Override
  public final Date read(JsonReader in) throws IOException {
    Date date;
    if (in.peek() == JsonToken.NULL) {
      in.nextNull();
      date = null;
    } else {
      String s = in.nextString();
      synchronized (this) {
        // The zone is saved here and restored in finally, so after the call the format has the
        // same zone whether parsing succeeded or threw.
        TimeZone originalTimeZone = format.getTimeZone();
        try {
          // For example, Jan 5, 2020 parses to midnight of that day in the format's zone, and its
          // millis become the Date.
          date = new Date(format.parse(s).getTime());
        } catch (ParseException e) {
          // The message includes the raw input and the path of the value just consumed.
          throw new JsonSyntaxException("Failed parsing '" + s + "' as SQL Date; at path " + in.getPreviousPath(), e);
        } finally {
          format.setTimeZone(originalTimeZone);
        }
      }
    }
    return date;
  }

  @Override
  public final void write(JsonWriter out, Date value) throws IOException {
    // A null Date is written as JSON null and never reaches the format.
    if (value == null) {
      out.nullValue();
    } else {
      String dateFormatAsString;
      synchronized (this) {
        dateFormatAsString = format.format(value);
      }
      out.value(dateFormatAsString);
    }
  }
}

/*
 * Plugs into Gson's DefaultDateTypeAdapter, which parses the date text and hands the parsed Date
 * to deserialize for conversion.
 */
package sqltypes;

import com.google.gson.internal.bind.DefaultDateTypeAdapter;

import java.sql.Timestamp;
import java.util.Date;

/**
 * Gson's date type for a java.sql date class: kind 0 turns a parsed date into a java.sql.Date,
 * kind 1 into a java.sql.Timestamp.
 */
public final class SqlDateType<T extends Date> extends DefaultDateTypeAdapter.DateType<T> {
    private final int kind;

    public SqlDateType(Class<T> dateClass, int kind) {
        super(dateClass);
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected T deserialize(Date date) {
        // Any kind other than 0 gives a Timestamp. Both branches copy the millisecond value, and
        // the cast is unchecked, so kind must agree with dateClass.
        if (kind == 0) {
            return (T) new java.sql.Date(date.getTime());
        }
        return (T) new Timestamp(date.getTime());
    }
}

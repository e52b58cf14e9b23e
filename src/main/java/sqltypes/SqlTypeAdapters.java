/*
 * Probes once, at class load, whether java.sql.Date can be loaded, and records the answer in
 * SQL_TYPES_SUPPORTED. When it can, the fields point at the adapters' shared factories and at two
 * SqlDateType instances for Date and Timestamp. Otherwise every field is null, so callers must
 * check the flag before using them.
 */
package sqltypes;

import java.sql.Date;
import java.sql.Timestamp;

public abstract class SqlTypeAdapters {
  public static final boolean SQL_TYPES_SUPPORTED;

  public static SqlDateType DATE_FACTORY;
  public static SqlDateType TIMESTAMP_FACTORY;
  public static SqlDateAdapterFactory DATE_ADAPTER_FACTORY;
  public static SqlTimeAdapterFactory TIME_ADAPTER_FACTORY;
  public static final SqlTimestampAdapterFactory TIMESTAMP_ADAPTER_FACTORY;

  static {
    boolean sqlTypesSupported;
    try {
      // Throws ClassNotFoundException where the java.sql classes are unavailable, which takes the
      // unsupported branch.
      Class.forName("java.sql.Date");
      sqlTypesSupported = true;
    } catch (ClassNotFoundException classNotFound) {
      sqlTypesSupported = false;
    }
    SQL_TYPES_SUPPORTED = sqlTypesSupported;

    if (SQL_TYPES_SUPPORTED) {
      DATE_FACTORY = new SqlDateType(Date.class, 0);
      TIMESTAMP_FACTORY = new SqlDateType(Timestamp.class, 1);
      // These reuse the single FACTORY instance declared on each adapter class.
      DATE_ADAPTER_FACTORY = SqlDateAdapter.FACTORY;
      TIME_ADAPTER_FACTORY = SqlTimeAdapter.FACTORY;
      TIMESTAMP_ADAPTER_FACTORY = SqlTimestampAdapter.FACTORY;
    } else {
      // Each of the five fields is assigned once per branch, which lets TIMESTAMP_ADAPTER_FACTORY
      // be final.
      DATE_FACTORY = null;
      TIMESTAMP_FACTORY = null;
      DATE_ADAPTER_FACTORY = null;
      TIME_ADAPTER_FACTORY = null;
      TIMESTAMP_ADAPTER_FACTORY = null;
    }
  }

}

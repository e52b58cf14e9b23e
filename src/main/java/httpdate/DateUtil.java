/*
 * One shared GMT TimeZone constant; the private constructor prevents instances.
 */
package httpdate;

import java.util.TimeZone;

/** Values for HTTP dates, which are always written in GMT. */
public final class DateUtil {
    public static final TimeZone TIME_ZONE = TimeZone.getTimeZone("GMT");

    private DateUtil() {
    }
}

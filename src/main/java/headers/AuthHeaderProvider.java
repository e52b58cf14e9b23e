/*
 * Implementers supply both values; the element type of the cookie list is left open.
 */
package headers;

import java.util.List;

/** What a request carries to authenticate: its auth header value and its cookies. */
public interface AuthHeaderProvider {
    String getAuthHeader();

    List<?> getCookies();
}

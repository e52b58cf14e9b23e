/*
 * Pins two HexStrings helpers: byte arrays become two uppercase hex digits per byte, and
 * isNotBlank rejects null and whitespace-only input.
 */
package app.util2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // until BaseApplication compiles
public class HexStringsTest {
    @Test
    public void bytesBecomeTwoUppercaseDigitsWithoutSignExtension() {
        // If sign-extended to int, -1 and -128 would give FFFFFFFF and FFFFFF80. The expected FF
        // and 80 show each byte is taken as 0 to 255.
        assertEquals("00FF7F80", HexStrings.toHex(new byte[] {0, -1, 127, -128}));
        assertEquals("", HexStrings.toHex(new byte[0]));
    }

    @Test
    public void blankStringsAreNotNotBlank() {
        assertFalse(HexStrings.isNotBlank(null));
        assertFalse(HexStrings.isNotBlank(" \t"));
        assertTrue(HexStrings.isNotBlank(" a "));
    }
}

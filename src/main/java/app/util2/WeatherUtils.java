/*
 * Static helpers that clamp an integer score to 0..100, turn a bearing in degrees into one of 16
 * compass labels, and parse the leading numeric part of a string into a float rounded to the
 * decimals it carried. CONVERTERS is a fixed table of UnitConverter instances of several classes,
 * each built with its own type code.
 */
package app.util2;

import app.nativelib.LibraryNameMapper;
import app.nativelib.MessageTrigger;
import app.nativelib.NativeLibFinder;

import strings.StringFactory;

import java.math.BigDecimal;
import java.util.StringTokenizer;

public abstract class WeatherUtils {
    public static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();
    public static final int[] BEAUFORT_THRESHOLDS = {0, 5, 21, 36, 57, 88, 113, 144, 175, 211, 247, 288, 350};
    public static final String[] COMPASS_POINTS = {"N", "NNE", "NE", "ENE", "E", "ESE", "SE", "SSE", "S", "SSW", "SW", "WSW", "W", "WNW", "NW", "NNW"};
    /**
     * Nine entries are CompositeCallback, with codes 0 to 8; for those, the code picks the
     * multiplier in CompositeCallback.convert.
     */
    public static final UnitConverter[] CONVERTERS = {new LibraryNameMapper(28), new EventRule(2), new CompositeCallback(6), new TriggerRule(6), new CompositeCallback(7), new EventRule(7), new TriggerRule(7), new CompositeCallback(8), new EventRule(8), new NativeLibFinder(25), new LibraryNameMapper(25), new MessageTrigger(26), new NativeLibFinder(26), new LibraryNameMapper(26), new MessageTrigger(27), new NativeLibFinder(27), new LibraryNameMapper(27), new MessageTrigger(28), new NativeLibFinder(28), new MessageTrigger(29), new NativeLibFinder(29), new LibraryNameMapper(29), new CompositeCallback(0), new EventRule(0), new TriggerRule(0), new CompositeCallback(1), new EventRule(1), new TriggerRule(1), new CompositeCallback(2), new TriggerRule(2), new CompositeCallback(3), new EventRule(3), new TriggerRule(3), new CompositeCallback(4), new EventRule(4), new TriggerRule(4), new CompositeCallback(5), new EventRule(5), new TriggerRule(5), new EventRule(6)};



    /**
     * Linear between -100 and -50: at or below -100 gives 0, at or above -50 gives 100, and -75
     * gives 25 * 2 = 50.
     */
    public static int clampScore(int i) {
        if (i <= -100) {
            return 0;
        }
        if (i >= -50) {
            return 100;
        }
        return (i + 100) * 2;
    }

    public static String compassPoint(int i) {
        // Adding 11.25, half of a 22.5-degree sector, centres each label on its direction. 0 gives
        // 0.5, index 0, N; 100 gives 111.25 / 22.5 = 4.94, index 4, E; 350 wraps to 1.25, back to
        // N. Bearings from 0 upward keep the index within the 16 labels.
        return COMPASS_POINTS[(int) Math.floor((i + 11.25d) % 360.0d / 22.5d)];
    }

    public static float parseDecimal(String str) {
        if (!HexStrings.isNotBlank(str)) {
            // When HexStrings.isNotBlank rejects the string, the result is 9999.
            return 9999.0f;
        }
        String str2 = "";
        // Keeps only the leading run of digits and dots and stops at the first other character, so
        // 12.5km becomes 12.5.
        for (int i = 0; i < str.length() && (Character.isDigit(str.charAt(i)) || str.charAt(i) == '.'); i++) {
            str2 = StringFactory.builderOf(str2).append(str.charAt(i)).toString();
        }
        // StringTokenizer skips empty tokens, so 1..2 yields two tokens. A kept run with no
        // digits, such as an empty one, yields none, and nextToken then throws
        // NoSuchElementException.
        StringTokenizer stringTokenizer = new StringTokenizer(str2, ".");
        int iCountTokens = stringTokenizer.countTokens();
        String strNextToken = stringTokenizer.nextToken();
        if (iCountTokens < 2) {
            return Float.parseFloat(strNextToken);
        }
        String strNextToken2 = stringTokenizer.nextToken();
        float fParseFloat = Float.parseFloat(strNextToken);
        // The fraction is rebuilt as its digits over 10 to the power of their count, then rounded
        // half-up (mode 4) to that many decimals: 12 and 5 give 12 + 5 / 10 = 12.5 at one decimal.
        int divisor = (int) Math.pow(10.0d, strNextToken2.length());
        float fSum = Float.parseFloat(strNextToken2) / divisor + fParseFloat;
        float fValueOf = new BigDecimal(Float.toString(fSum)).setScale(strNextToken2.length(), 4).floatValue();
        // A third token adds further decimals after the second: 1.2.3 gives 1.2 + 3 / 100 = 1.23
        // at two decimals; tokens past the third are ignored.
        if (iCountTokens > 2) {
            String strNextToken3 = stringTokenizer.nextToken();
            BigDecimal scale;
            if (strNextToken3 == null || strNextToken3.isEmpty()) {
                scale = new BigDecimal(Float.toString(fValueOf)).setScale(strNextToken2.length(), 4);
            } else {
                float fParseFloat3 = Float.parseFloat(strNextToken3) / ((int) Math.pow(10.0d, (double) strNextToken3.length() + strNextToken2.length())) + fValueOf;
                scale = new BigDecimal(Float.toString(fParseFloat3)).setScale(strNextToken3.length() + strNextToken2.length(), 4);
            }
            fValueOf = scale.floatValue();
        }
        return fValueOf;
    }
}

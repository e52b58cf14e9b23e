/*
 * Tests whether a code point's numeric value, decoded from its property word in
 * DataTables.compact, equals the value field. The bits above bit 6 pick an encoding range, and
 * each range rebuilds a double that is compared exactly with value.
 */
package app.typeparse;

import app.icu.DataTables;

public final class NumericValueMatcher implements CharPredicate {
    public double value;
    @Override
    public final boolean test(int ch) {
        int props = DataTables.compact.reader.read(ch);
        int ntv = props >> 6;
        // Zero and any code past the last range compare only against -123456789.
        if (ntv == 0) {
            return value == -123456789.0;
        }
        // Codes 1 to 10 and 11 to 20 both map to 0 to 9, and codes 21 to 175 give ntv - 21.
        if (ntv < 11) {
            double res = (double) (ntv - 1);
            return res == value;
        }
        if (ntv < 21) {
            double res = (double) (ntv - 11);
            return res == value;
        }
        if (ntv >= 176) {
            double res;
            if (ntv < 480) {
                // Numerator is the bits above bit 10 minus 12 and the denominator is the low 4
                // bits plus 1, e.g. props >> 10 = 13 with ntv & 15 = 1 gives 1/2.
                res = (double) ((props >> 10) - 12) / (double) ((ntv & 15) + 1);
                return res == value;
            }
            if (ntv < 768) {
                // Yields the base times 10 to the power mant, four digits at a time and then the
                // remainder, e.g. mant 6 multiplies by 10000 and then by 100.
                int mant = (ntv & 31) + 2;
                res = (double) ((props >> 11) - 14);
                while (mant >= 4) {
                    res *= 10000.0;
                    mant -= 4;
                }
                switch (mant) {
                    case 1:
                        res *= 10.0;
                        break;
                    case 2:
                        res *= 100.0;
                        break;
                    case 3:
                        res *= 1000.0;
                        break;
                    default:
                        break;
                }
                return res == value;
            }
            if (ntv < 804) {
                // Sexagesimal values are computed in int arithmetic.
                int base = (props >> 8) - 191;
                // The multiplier is 60 raised to 1 through 4, chosen by the low two bits.
                switch ((ntv & 3) + 1) {
                    case 1:
                        base *= 60;
                        break;
                    case 2:
                        base *= 3600;
                        break;
                    case 3:
                        base *= 216000;
                        break;
                    case 4:
                        base *= 12960000;
                        break;
                }
                res = base;
                return res == value;
            }
            if (ntv < 828) {
                ntv -= 804;
                // Odd numerators 1, 3, 5 or 7 over 20, doubled per group of four, e.g. ntv 809
                // gives offset 5 and so 3/40.
                res = (double) (((ntv & 3) * 2) + 1) / (double) (20 << (ntv >> 2));
                return res == value;
            }
            if (ntv < 844) {
                ntv -= 828;
                // Same scheme with a base denominator of 32.
                res = (double) (((ntv & 3) * 2) + 1) / (double) (32 << (ntv >> 2));
                return res == value;
            }
        } else {
            double res = (double) (ntv - 21);
            return res == value;
        }
        return -1.23456789E8 == value;
    }
}

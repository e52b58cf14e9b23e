/*
 * Puts several unrelated behaviors on the same two ints, startIndex and length, whose meaning
 * depends on the method called: a View pivot, a day-of-week TemporalAdjuster, a modulo test on
 * ints, and resizing a byte array. The constructors only preset those ints, and type affects
 * nothing but toString.
 */
package app.typeparse;

import android.view.View;

import java.util.Locale;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.temporal.ChronoField;
import org.threeten.bp.temporal.ChronoUnit;
import org.threeten.bp.temporal.Temporal;
import org.threeten.bp.temporal.TemporalAdjuster;

import app.util3.MathAndTaskUtils;

public final class WeekFieldRule implements CharPredicate, TemporalAdjuster {

    public final int type;

    public int startIndex;
    public int length;

    /**
     * Type 6 presets startIndex 23 and length 1; every other type gets -1 and 0.
     */
    public WeekFieldRule(int type) {
        this.type = type;
        switch (type) {
            case 6:
                startIndex = 23;
                length = 1;
                break;
            default:
                startIndex = -1;
                length = 0;
                break;
        }
    }

    public WeekFieldRule(int startIndex, int length, int type) {
        this.type = type;
        this.startIndex = startIndex;
        this.length = length;
    }

    /**
     * Leaves startIndex and length at 0, so test throws and resize returns an empty array.
     */
    public WeekFieldRule(int type, boolean ignoredFlag) {
        this.type = type;
    }

    /**
     * length becomes the ISO day number, Monday 1 to Sunday 7, and startIndex the bitmask that
     * adjustInto reads for direction and for whether the same day counts.
     */
    public WeekFieldRule(DayOfWeek dayOfWeek, int baseBitmask) {
        this.type = 7;
       
        MathAndTaskUtils.checkNotNullWithMessage((dayOfWeek), "dayOfWeek");
        this.startIndex = baseBitmask;
        this.length = dayOfWeek.getValue();
    }

    /**
     * startIndex 0 sets the X pivot, 1 the Y pivot, and any other value does nothing; length -2
     * means the full width or height, -1 the centre, and anything else is used as pixels.
     */
    public void applyPivot(View view) {
        float pivot;
        if (this.startIndex == 0) {
            int i = this.length;
            if (i != -2) {
                if (i != -1) {
                    pivot = i;
                } else {
                    pivot = view.getWidth() * 0.5f;
                }
            } else {
                pivot = view.getWidth();
            }
            view.setPivotX(pivot);
        } else if (this.startIndex == 1) {
            int i2 = this.length;
            if (i2 != -2) {
                if (i2 != -1) {
                    pivot = i2;
                } else {
                    pivot = view.getHeight() * 0.5f;
                }
            } else {
                pivot = view.getHeight();
            }
            view.setPivotY(pivot);
        }
    }

    @Override
    public Temporal adjustInto(Temporal temporal) {
        int curVal = temporal.get(ChronoField.DAY_OF_WEEK);
        // With startIndex below 2 a date already on the target day comes back unchanged; otherwise
        // it moves a full week.
        if (this.startIndex >= 2 || curVal != this.length) {
            // An even startIndex moves forward, so Wednesday (3) to Monday (1) gives i = 2 and
            // plus 5 days; an odd one moves back, giving i2 = -2 and minus 2 days.
            if ((this.startIndex & 1) == 0) {
                int i = curVal - this.length;
                return temporal.plus(i >= 0 ? 7 - i : -i, ChronoUnit.DAYS);
            }
            int i2 = this.length - curVal;
            return temporal.minus(i2 >= 0 ? 7 - i2 : -i2, ChronoUnit.DAYS);
        }
        return temporal;
    }

    @Override
    public boolean test(int value) {
        // floorMod keeps the result in 0 to startIndex - 1 even for negative input, e.g. -1 mod 7
        // is 6; a startIndex of 0 throws ArithmeticException.
        return Math.floorMod(value, this.startIndex) == this.length;
    }

    /**
     * startIndex is the target size; length 2 aligns bytes to the end, and any other length aligns
     * them to the start.
     */
    public byte[] resize(byte[] sym) {
        if (sym.length == this.startIndex) {
            return sym;
        }
        if (this.startIndex < 0) {
            throw new IllegalArgumentException("cannot resize to smaller than 0");
        }
        if (this.startIndex == 0) {
            return new byte[0];
        }
        byte[] ta = new byte[this.startIndex];

        if (this.length == 2) {
            // Growing end-aligned pads zeros in front, e.g. [1,2,3] to 5 gives [0,0,1,2,3];
            // shrinking keeps the last bytes, so resizing to 2 gives [2,3].
            if (this.startIndex > sym.length) {
                System.arraycopy(sym, 0, ta, Math.max(0, Math.abs(this.startIndex - sym.length)),
                        Math.min(this.startIndex, sym.length));
            } else {
                System.arraycopy(sym, Math.max(0, Math.abs(this.startIndex - sym.length)),
                        ta, Math.min(0, Math.abs(this.startIndex - sym.length)),
                        Math.min(this.startIndex, sym.length));
            }
        } else {
            // Start-aligned: cuts bytes off the end or pads zeros after them.
            System.arraycopy(sym, 0, ta, 0, Math.min(sym.length, this.startIndex));
        }
        return ta;
    }

    @Override
    public String toString() {
        // Only type 5 prints the two ints; other types use Object's form.
        switch (this.type) {
            case 5:
                Locale locale = Locale.ENGLISH;
                return "startIndex: " + this.startIndex + ", length: " + this.length;
        }

        return super.toString();
    }
}

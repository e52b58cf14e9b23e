/*
 * Quantifier node that matches its child between min and max times and writes itself as a
 * regex-style suffix. match counts a child result of 2 as one repetition; in partial mode it
 * reports 1, meaning more input is needed. On failure it puts the position back to where it
 * started.
 */
package app.typeparse;

import app.camera.MultiModeTask;
import app.format.TokenReader;

public final class RepeatNode implements ConfigStore {
    public int min;
    public int max;
    public ConfigStore child;

    @Override
    public final int match(MultiModeTask measurementLoggers, int[] position, int end, boolean partial) {
        // Saved so a failed match can put the shared position back.
        int start = position[0];
        int count = 0;
        while (count < this.max) {
            int before = position[0];
            int match = this.child.match(measurementLoggers, position, end, partial);
            // Any result other than 2 ends the loop; in partial mode a child's 1 is returned at
            // once.
            if (match != 2) {
                if (partial && match == 1) {
                    return 1;
                }
                break;
            }
            count++;
            // Stop once the child matched without consuming input
            if (before == position[0]) {
                break;
            }
        }
        // In partial mode, reaching the end returns 1 even when min has already been met.
        if (partial && position[0] == end) {
            return 1;
        }
        if (count >= this.min) {
            return 2;
        }
        // Too few repetitions, so the position is put back and the caller sees no input used.
        position[0] = start;
        return 0;
    }

    @Override
    public final boolean canMatchEmpty(int mode) {
        // Zero repetitions allowed, or a child that can match empty, lets the whole node match
        // empty.
        return this.min == 0 || this.child.canMatchEmpty(mode);
    }

    @Override
    public final String toPattern(boolean flag) {
        StringBuilder builder = new StringBuilder();
        builder.append(this.child.toPattern(flag));
        int minCount = this.min;
        int maxCount = this.max;
        // Other ranges use braces: min 2 with no upper bound gives {2,}, and min 2 with max 5
        // gives both numbers.
        if (minCount == 0 && maxCount == 1) {
            builder.append('?');
        } else if (minCount == 0 && maxCount == Integer.MAX_VALUE) {
            builder.append('*');
        } else if (minCount == 1 && maxCount == Integer.MAX_VALUE) {
            builder.append('+');
        } else {
            builder.append('{');
            builder.append(TokenReader.format(1, minCount));
            builder.append(',');
            if (maxCount != Integer.MAX_VALUE) {
                builder.append(TokenReader.format(1, maxCount));
            }
            builder.append('}');
        }
        return builder.toString();
    }
}

/*
 * A single class that serves as a character test, a resource-id source and a stack-trace trimmer.
 * Depending on the caller, limit acts as a bitmask, a target code, a returned id or a maximum
 * length. mode picks the test's branch: mode 1 checks a character's type against a bitmask, and
 * every other mode matches a code against the character's property data.
 */
package app.loader;

import app.typeparse.CharPredicate;

import android.content.Context;

import crashreport.StackTraceTrimmer;
import scripts.ScriptInfo;
import unicode.CharProperties;

public final class ResourceLookup implements ResourceResolver, CharPredicate, StackTraceTrimmer {

    public final int mode;

    public int limit;

    /**
     * Defaults to mode 5 with limit 1024.
     */
    public ResourceLookup() {
        this.mode = 5;
        this.limit = 1024;
    }

    @Override
    public boolean test(int c) {
        switch (this.mode) {
            case 1:
                // Example: limit 1024 sets only bit 10, so the test passes only for characters
                // whose type index is 10.
                return ((1 << CharProperties.INSTANCE.getTypeIndex(c)) & this.limit) != 0;
            default:
                int marker = ScriptInfo.MARKER;
                int property = CharProperties.INSTANCE.getProperty(c, 0);
                int kind = property & 15728895;
                // codeOrIndex joins the low byte with two higher property bits, and holds either a
                // single code or an offset into extensions.
                int codeOrIndex = (property & 255) | ((property & 3145728) >> 12);
                int target = this.limit;
                // Below this threshold the property holds a single code rather than a list index.
                if (kind < 4194304) {
                    return target == codeOrIndex;
                }
                char[] extensions = CharProperties.INSTANCE.extensions;
                // For the highest kinds, the start offset is read from extensions one slot past
                // codeOrIndex. Otherwise codeOrIndex is the offset itself.
                int index = kind >= 12582912 ? extensions[codeOrIndex + 1] : codeOrIndex;
                // The scan stops at the first entry not below the target. Since target is at most
                // 32767, any entry with the top bit set ends it, and that bit is masked off before
                // comparing. Targets above 32767 return false.
                if (target <= 32767) {
                    while (true) {
                        char entry = extensions[index];
                        if (target <= entry) {
                            return target == (entry & 32767);
                        }
                        index++;
                    }
                }
                return false;
        }
    }

    @Override
    public int getResourceId(Context context, String name) {
        // Returns limit as the id and ignores context and name.
        return this.limit;
    }

    @Override
    public int resolveResourceId(Context context, String str, boolean flag) {
        // Returns 0 for any arguments.
        return 0;
    }

    @Override
    public StackTraceElement[] trimStackTrace(StackTraceElement[] stackTraceElementArr) {
        int length = stackTraceElementArr.length;
        int maxLength = this.limit;
        // When the trace already fits, the same array is returned rather than a copy.
        if (length <= maxLength) {
            return stackTraceElementArr;
        }
        // Keeps the first and last frames, dropping the middle.
        int tailCount = maxLength / 2;
        // Example: limit 5 on 8 frames gives a tail of 2 and a head of 3, keeping frames 0 to 2
        // and 6 to 7.
        int headCount = maxLength - tailCount;
        StackTraceElement[] trimmed = new StackTraceElement[maxLength];
        System.arraycopy(stackTraceElementArr, 0, trimmed, 0, headCount);
        System.arraycopy(stackTraceElementArr, stackTraceElementArr.length - tailCount, trimmed, headCount, tailCount);
        return trimmed;
    }

    /**
     * limit stays 0 here. Trimming then returns an empty array for any non-empty trace, and the
     * mode-1 test always fails.
     */
    public ResourceLookup(int mode) {
        this.mode = mode;
    }

    public ResourceLookup(int limit, int mode) {
        this.mode = mode;
        this.limit = limit;
    }
}

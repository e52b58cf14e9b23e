/*
 * Rewrites each code point between the state's position and limit that NameLookup can name into
 * the escape \N{name}. Position moves past each inserted escape, so the new text is not scanned
 * again, and limit and shift grow by however much the text lengthened.
 */
package app.typeparse;

import app.strings.StringFactory;
import app.camera.MultiModeTask;
import app.icu.NameLookup;

public final class NamedSequenceReplacer extends MeasurementLogger {
    @Override
    public final void replaceNamedEscapes(MultiModeTask task, ParseState state, boolean preserveEscapes) {
        int pos = state.position;
        int limit = state.limit;
        StringBuilder replacement = StringFactory.of("\\N{");
        while (pos < limit) {
            int codePoint = task.codePointAt(pos);
            String name = NameLookup.table.lookup(codePoint, 2);
            if (name == null) {
                pos += 1;
            } else {
                // Truncating to 3 keeps the reused "\N{" prefix and drops the previous name.
                replacement.setLength(3);
                replacement.append(name);
                replacement.append('}');
                int unitLen = CodePointLength.lengthOf(codePoint);
                task.replaceRange(pos, pos + unitLen, replacement.toString());
                int newLen = replacement.length();
                pos += newLen;
                // A one-unit code point turned into a nine-character escape adds 8 to limit.
                limit += newLen - unitLen;
            }
        }
        state.shift += limit - state.limit;
        state.limit = limit;
        state.position = pos;
    }

    public NamedSequenceReplacer(String name, RuleSet rules) {
        super(name, rules);
    }
}

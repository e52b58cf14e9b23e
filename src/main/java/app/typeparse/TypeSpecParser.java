/*
 * Converts type specifications of the form prefix-type/suffix between text and parsed parts:
 * splitSignature and joinSignature work on whole strings, parseTypePart reads one part from a
 * shared cursor, and parseMethodSpec combines one or two parts, one of them possibly in
 * parentheses, into a SpecResult. The parsers take an int[] whose first element is the cursor and
 * advance it as they read; parseTypePart and parseMethodSpec restore it when they return null, so
 * callers can chain them over one input. A direction of 0 keeps the written order, while any other
 * value swaps the two names and may substitute a name from typeCache.
 */
package app.typeparse;

import app.strings.StringFactory;

import app.trie.TypeKey;

import j$.util.DesugarCollections;

import java.text.ParsePosition;
import java.util.HashMap;
import java.util.Map;

import app.parsing.TokenReader;
import app.parsing.WhitespaceSkipper;
import app.unicode.CharClassifier;

public abstract class TypeSpecParser {
    /**
     * Synchronized map that parseMethodSpec reads for a nonzero direction, keyed by a TypeKey of
     * the bare name; this class only reads from it.
     */
    public static final Map typeCache = DesugarCollections.synchronizedMap(new HashMap());

    /**
     * Splits at the first '-' and the first '/' into {prefix, type name, suffix without its '/',
     * marker}; the marker is "" when a non-empty prefix was given and null otherwise, and a
     * missing prefix defaults to "Any". Examples: "A-B/C" gives {"A","B","C",""}, "B" gives
     * {"Any","B","",null}, and "A/C-B", with the slash first, gives {"A","B","C",""}.
     */
    public static String[] splitSignature(String signature) {
        String typeName;
        String suffix;
        String prefix = "Any";
        int dashIndex = signature.indexOf(45);
        int slashIndex = signature.indexOf(47);
        // Without '/', the slash index is set to the end so substring(slashIndex) yields an empty
        // suffix.
        if (slashIndex < 0) {
            slashIndex = signature.length();
        }
        int prefixGiven = 0;
        if (dashIndex < 0) {
            typeName = signature.substring(0, slashIndex);
            suffix = signature.substring(slashIndex);
        } else {
            if (dashIndex < slashIndex) {
                if (dashIndex > 0) {
                    prefix = signature.substring(0, dashIndex);
                    prefixGiven = 1;
                }
                typeName = signature.substring(dashIndex + 1, slashIndex);
                suffix = signature.substring(slashIndex);
            } else {
                if (slashIndex > 0) {
                    prefix = signature.substring(0, slashIndex);
                    prefixGiven = 1;
                }
                suffix = signature.substring(slashIndex, dashIndex);
                typeName = signature.substring(dashIndex + 1);
            }
        }
        return new String[]{prefix, typeName, suffix.length() > 0 ? suffix.substring(1) : suffix, prefixGiven != 0 ? "" : null};
    }

    /**
     * The inverse of splitSignature: an empty prefix becomes "Any", '-' is always written, and '/'
     * only with a non-empty suffix, so ("", "B", null) gives "Any-B" and ("A", "B", "C") gives
     * "A-B/C".
     */
    public static String joinSignature(String prefix, String typeName, String suffix) {
        StringBuilder sb = new StringBuilder(prefix);
        if (sb.length() == 0) {
            sb.append("Any");
        }
        sb.append('-');
        sb.append(typeName);
        if (suffix != null && suffix.length() != 0) {
            sb.append('/');
            sb.append(suffix);
        }
        return sb.toString();
    }

    /**
     * Reads one part from offset[0]: an optional leading pattern kept as raw prefix text, then
     * identifiers, where a bare one is the type name, one after '-' is the quantifier and one
     * after '/' is the array declaration. '-' and '/' are each accepted only while their slot is
     * empty, and reading stops at an identifier that follows a completed one without a separator.
     */
    public static LogWarner parseTypePart(String text, int[] offset) {
        int originalOffset = offset[0];
        String prefix = null;
        String typeName = null;
        String quantifier = null;
        String arrayDecl = null;
        int parseStage = 0;
        int tokensFound = 0;

        while ((offset[0] = WhitespaceSkipper.skip(offset[0], text)) != text.length()) {
            // RuleSet is built here only to find where the pattern ends; the text from the cursor
            // up to the ParsePosition's new index becomes the prefix.
            if (prefix == null && RuleSet.isPatternStart(offset[0], text)) {
                ParsePosition pos = new ParsePosition(offset[0]);
                new RuleSet(text, pos, null);
                prefix = text.substring(offset[0], pos.getIndex());
                offset[0] = pos.getIndex();
                continue;
            }
            if (parseStage == 0) {
                char separator = text.charAt(offset[0]);
                // The separator character itself is stored as the stage, and the switch below
                // matches it to choose the slot for the next identifier.
                if (separator == '-' && quantifier == null || separator == '/' && arrayDecl == null) {
                    offset[0]++;
                    parseStage = separator;
                    continue;
                }
            }
            if (parseStage == 0 && tokensFound > 0) {
                break;
            }
            char[] tokenChars = TokenReader.chars;
            // An identifier: one start character followed by continuation characters
            StringBuilder tokenBuilder = new StringBuilder();
            int index = offset[0];
            while (index < text.length()) {
                int codePoint = Character.codePointAt(text, index);
                if (!CharClassifier.hasProperty(codePoint, tokenBuilder.length() == 0 ? 16 : 15)) {
                    break;
                }
                tokenBuilder.appendCodePoint(codePoint);
                index += CodePointUtil.charCount(codePoint);
            }
            // No identifier at this position, including just after a separator, ends the part.
            if (tokenBuilder.length() == 0) {
                break;
            }
            offset[0] = index;
            String token = tokenBuilder.toString();
            switch (parseStage) {
                case 0:
                    typeName = token;
                    break;
                case '-':
                    quantifier = token;
                    break;
                case '/':
                    arrayDecl = token;
                    break;
            }
            parseStage = 0;
            tokensFound++;
        }
        // A single name with no '-' becomes the quantifier: "X" ends with type "Any", quantifier
        // "X" and explicitType false, while "A-B" keeps A and B with explicitType true.
        if (typeName != null && quantifier == null) {
            quantifier = typeName;
            typeName = null;
        }

        if (typeName == null && quantifier == null) {
            // Nothing usable was read, so the cursor goes back to where the part started.
            offset[0] = originalOffset;
            return null;
        }

        int explicitPrefix = 1;
        if (typeName == null) {
            typeName = "Any";
            explicitPrefix = 0;
        }

        if (quantifier == null) {
            quantifier = "Any";
        }

        LogWarner warner = new LogWarner();
        warner.typeName = typeName;
        warner.quantifier = quantifier;
        warner.arrayDecl = arrayDecl;
        warner.explicitType = explicitPrefix != 0;
        warner.prefix = prefix;
        return warner;
    }

    /**
     * Reads an optional pattern at position[0], returns its RuleSet and, when output is given,
     * records its text followed by ';'. parenBalance[0] fixes the bracketing for a series of
     * calls: -1 lets this call decide from whether '(' is present and stores 1 or 0; 1 then
     * requires '(' and ')' around each pattern; 0 reads patterns without brackets.
     */
    public static RuleSet parseTypeArgument(String input, int[] position, int direction, int[] parenBalance, StringBuffer output) {
        int origPos = position[0];

        if (parenBalance[0] == -1) {
            parenBalance[0] = TokenReader.consume(input, position, '(') ? 1 : 0;
        } else if (parenBalance[0] == 1 && !TokenReader.consume(input, position, '(')) {
            position[0] = origPos;
            return null;
        }

        RuleSet rule = null;
        position[0] = WhitespaceSkipper.skip(position[0], input);

        if (RuleSet.isPatternStart(position[0], input)) {
            ParsePosition parsePos = new ParsePosition(position[0]);

            try {
                rule = new RuleSet(input, parsePos, null);
            } catch (IllegalArgumentException e) {
                // A pattern that RuleSet rejects restores the cursor and returns null, since rule
                // is still unset.
                position[0] = origPos;
                return rule;
            }

            String token = input.substring(position[0], parsePos.getIndex());
            position[0] = parsePos.getIndex();

            if (parenBalance[0] == 1 && !TokenReader.consume(input, position, ')')) {
                position[0] = origPos;
                return null;
            }

            // With direction 0 the text is appended and keeps parentheses only if the input had
            // them, so T read with balance 1 adds "(T);". Otherwise it is inserted at the front
            // and gains parentheses only when the input had none, so T with balance 0 becomes
            // "(T);".
            if (output != null) {
                String formatted;
                if (direction == 0) {
                    formatted = token;
                    if (parenBalance[0] == 1) {
                        formatted = '(' + token + ")";
                    }
                    formatted = formatted + ";";
                } else {
                    formatted = token;
                    if (parenBalance[0] == 0) {
                        formatted = '(' + token + ")";
                    }
                    formatted = formatted + ";";
                }

                if (direction == 0) {
                    output.append(formatted);
                } else {
                    output.insert(0, formatted);
                }
            }
        }

        return rule;
    }

    /**
     * Accepts "(X)", "()", "Y", "Y(X)" and "Y()": the first pass looks only for a parenthesized
     * part, and if none opens, the second pass reads a required part Y and looks again. When the
     * parentheses come first no Y is read, so secondPart stays null. Any malformed part restores
     * the cursor and returns null.
     */
    public static SpecResult parseMethodSpec(String input, int[] cursor, int direction) {
        int origPos = cursor[0];
        boolean hasParenthesis = false;
        LogWarner firstPart = null;
        LogWarner secondPart = null;
        int balanceIndicator = 1;

        SpecResult result = null;

        while (balanceIndicator <= 2) {
            if (balanceIndicator == 2) {
                secondPart = parseTypePart(input, cursor);
                if (secondPart == null) {
                    cursor[0] = origPos;
                    return null;
                }
            }

            if (TokenReader.consume(input, cursor, '(')) {
                if (TokenReader.consume(input, cursor, ')')) {
                    hasParenthesis = true;
                    firstPart = null;
                    break;
                }

                firstPart = parseTypePart(input, cursor);
                if (firstPart == null || !TokenReader.consume(input, cursor, ')')) {
                    cursor[0] = origPos;
                    return null;
                }

                hasParenthesis = true;
                break;
            }

            balanceIndicator++;
        }

        // With parentheses, a nonzero direction builds the main result from the parenthesized part
        // and nests the other one, while direction 0 does the reverse; buildResult gives empty
        // strings for a missing part, and the prefix comes from the main part when it exists.
        if (hasParenthesis) {
            if (direction != 0) {
                result = buildResult(firstPart, 0);
                result.display = com.google.android.libraries.places.internal.b_2.n(
                        new StringBuilder().append(result.display).append('('), buildResult(secondPart, 0).display, ')');
                if (firstPart != null) {
                    result.prefix = (String) firstPart.prefix;
                }
            } else {
                result = buildResult(secondPart, 0);
                result.display = com.google.android.libraries.places.internal.b_2.n(
                        new StringBuilder().append(result.display).append('('), buildResult(firstPart, 0).display, ')');
                if (secondPart != null) {
                    result.prefix = (String) secondPart.prefix;
                }
            }
            return result;
        }

        // On this path secondPart is always set, because the loop ends without parentheses only
        // after reading it.
        if (direction == 0) {
            result = buildResult(secondPart, 0);
        } else {
            // For a nonzero direction, a part whose type is "Any" may take a cached name for its
            // quantifier: if "X" maps to "Y", the display is the prefix, then "Any-" when the type
            // was written out, then "Y" and any "/suffix", and the simple form is "Any-Y" plus the
            // suffix.
            if (((String) secondPart.typeName).equalsIgnoreCase("Any")) {
                TypeKey key = new TypeKey((String) secondPart.quantifier);
                String resolved = (String) typeCache.get(key);
                if (resolved != null) {
                    String newValue = resolved;
                    StringBuilder builder = new StringBuilder();
                    if (secondPart.prefix != null) {
                        builder.append(secondPart.prefix);
                    }
                    String tail = (String) secondPart.arrayDecl;

                    if (secondPart.explicitType) {
                        builder.append("Any-");
                    }
                    builder.append(newValue);

                    if (tail != null) {
                        builder.append('/');
                        builder.append(tail);
                    }
                    result = new SpecResult(builder.toString(), "Any-" + newValue + (tail != null ? "/" + tail : ""));
                }
            }

            if (result == null) {
                // Without a cached name the order is swapped, so "A-B/C" yields "B-A/C".
                result = buildResult(secondPart, 1);
            }
        }

        result.prefix = (String) secondPart.prefix;
        return result;
    }

    /**
     * Returns display and simple strings for one part; a null part gives two empty strings.
     * Direction 0 writes "type-quantifier" and any other value "quantifier-type", adding
     * "/arrayDecl" when present. For an implicit type in direction 0 the builder holds only the
     * quantifier while "Any-" is kept aside, so "X" gives display "X" and simple "Any-X", whereas
     * "A-B" gives "A-B" for both.
     */
    public static SpecResult buildResult(LogWarner info, int direction) {
        String displayValue = "";
        String simpleValue = "";

        if (info != null) {
            StringBuilder displayBuilder = new StringBuilder();
            String word = (String) info.quantifier;
            String typeName = (String) info.typeName;

            if (direction == 0) {
                if (info.explicitType) {
                    displayBuilder.append(typeName);
                    displayBuilder.append('-');
                } else {
                    displayValue = typeName + "-";
                }
                displayBuilder.append(word);
            } else {
                displayBuilder.append(word);
                displayBuilder.append('-');
                displayBuilder.append(typeName);
            }

            if ((String) info.arrayDecl != null) {
                displayBuilder.append('/');
                displayBuilder.append(info.arrayDecl);
            }

            // simpleValue is fixed before the prefix is inserted, so only the display carries the
            // prefix.
            simpleValue = StringFactory.builderOf(displayValue).append(displayBuilder.toString()).toString();

            if ((String) info.prefix != null) {
                displayBuilder.insert(0, info.prefix);
            }

            displayValue = displayBuilder.toString();
        }

        return new SpecResult(displayValue, simpleValue);
    }
}

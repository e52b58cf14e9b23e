package com.google.android.libraries.places.api.model;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.CharacterStyle;

/**
 * Stand-in for a Google Places autocomplete prediction. The texts come as SpannableStrings; with a
 * style given, the part that matched the query is marked with it.
 */
public final class AutocompletePrediction {
    private final String placeId;
    private final String primaryText;
    private final String fullText;
    private final String query;

    public AutocompletePrediction(String placeId, String primaryText, String fullText, String query) {
        this.placeId = placeId;
        this.primaryText = primaryText;
        this.fullText = fullText;
        this.query = query;
    }

    public String getPlaceId() {
        return placeId;
    }

    public SpannableString getPrimaryText(CharacterStyle matchStyle) {
        return marked(primaryText, matchStyle);
    }

    public SpannableString getFullText(CharacterStyle matchStyle) {
        return marked(fullText, matchStyle);
    }

    private SpannableString marked(String text, CharacterStyle matchStyle) {
        SpannableString result = new SpannableString(text);
        // Only the first case-insensitive occurrence of the whole query is styled; Google Places
        // styles the matched ranges that its service returns.
        int start = query == null || query.isEmpty() ? -1 : text.toLowerCase().indexOf(query.toLowerCase());
        if (matchStyle != null && start >= 0) {
            result.setSpan(CharacterStyle.wrap(matchStyle), start, start + query.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return result;
    }
}

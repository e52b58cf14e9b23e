/*
 * JSON-mapped model of one guideline group: @JsonName ties each field to its key, and the getters
 * hand out the stored lists themselves, not copies.
 */
package app.guidelines;

import java.util.ArrayList;
import java.util.List;

import json.JsonName;

import model.GuidelineText;
import model.GuidelineValue;

/**
 * A group of WBGT guideline settings: the indices of the settings groups it covers, the guideline
 * values and texts the device's settings pick by index, and the names of the string resources
 * that explain each zone (heat stress, cold, restricted, moderate, benign, medical) under it.
 */
public final class GuidelineGroup {
    @JsonName("Indices")
    private final List<Integer> indices;
    /**
     * Values, texts and hints start as empty lists for a group made through the constructor, never
     * null.
     */
    @JsonName("Values")
    private List<GuidelineValue> values = new ArrayList<>();
    @JsonName("Texts")
    private List<GuidelineText> texts = new ArrayList<>();
    @JsonName("Hints")
    private List<String> hints = new ArrayList<>();

    public GuidelineGroup(List<Integer> indices) {
        // The list is kept as given, not copied, so later changes the caller makes to it show in
        // the group.
        this.indices = indices;
    }

    public List<Integer> getIndices() {
        return indices;
    }

    public List<GuidelineValue> getValues() {
        return values;
    }

    public List<GuidelineText> getTexts() {
        return texts;
    }

    public List<String> getHints() {
        return hints;
    }
}

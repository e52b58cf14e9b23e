/*
 * Holds three tables that are filled from JSON under the names given in each JsonName annotation.
 * The class only stores and returns them.
 */
package session;

import java.util.ArrayList;
import java.util.List;

import app.guidelines.GuidelineGroup;
import app.guidelines.RangeBounds;
import app.guidelines.RangePair;

import json.JsonName;

/**
 * The WBGT guideline tables (read from the user-preferences JSON at start): groups (the
 * settings-group indices each guideline covers: 0 the work/rest pairs, 1 the clothing bounds),
 * pairs (per row a list of RangePair, by column) and bounds (lists of RangeBounds, by index: list
 * 0 the clothing bounds, lists 1 to 3 the zone levels 0 to 5 of OSHA, the common WBGT guide and the
 * EU legal limits).
 */
public class SessionStatus {
    /**
     * Each list starts empty, so before any JSON is read the getters return empty lists, not null.
     */
    @JsonName("Groups")
    private List<GuidelineGroup> groups = new ArrayList<>();
    @JsonName("Pairs")
    private List<List<RangePair>> pairs = new ArrayList<>();
    @JsonName("Bounds")
    private List<List<RangeBounds>> bounds = new ArrayList<>();

    /**
     * The getters return the stored lists themselves, so changes made by callers alter them.
     */
    public List<GuidelineGroup> getGroups() {
        return groups;
    }

    public List<List<RangePair>> getPairs() {
        return pairs;
    }

    public List<List<RangeBounds>> getBounds() {
        return bounds;
    }
}

/*
 * Realm model for a session with a name, a description, a rank, offsets, sizing values, flags, and
 * RealmLists of tags and labels. Besides the plain accessors, the static copy method builds a new
 * record with new. It copies the scalar values and rebuilds the tag and label lists element by
 * element.
 */
package app.model.realm;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class SessionRecord extends RealmObject {
    public boolean archived;
    public boolean enabled;
    public int rank;

    public Integer endOffset;

    public RealmList labels;
    public int depth;
    public int height;

    public Double ratio;
    public Double scale;
    public Integer startOffset;
    public RealmList tags;
    public String description;
    public String name;

    public boolean visible;
    public int weight;
    public boolean pinned;

    /**
     * Builds the copy in a fixed sequence. First it calls the constructor with name and
     * description. Next it sets rank, the start and end offsets, ratio, scale, weight, enabled,
     * height and archived. Then it copies tags, pinned and labels. depth and visible are never
     * read, so the copy keeps their defaults of 0 and false.
     */
    public static SessionRecord copy(SessionRecord record) {
        SessionRecord record2 = new SessionRecord(record.getName(), record.getDescription());
        record2.rank = record.getRank();
        // Goes through getStartOffsetValue, which unboxes and then reboxes the value: a start
        // offset of 5 is read as the int 5 and stored as Integer 5. A null start offset throws
        // NullPointerException here.
        record2.setStartOffset(record.getStartOffsetValue());
        Integer endOffset = record.getEndOffset();
        // fails fast when the source has no end offset
        endOffset.intValue();
        record2.endOffset = endOffset;
        record2.ratio = record.getRatio();
        record2.scale = record.getScale();
        record2.weight = record.getWeight();
        record2.enabled = record.isEnabled();
        record2.height = record.getHeight();
        record2.archived = record.isArchived();
        RealmList tags = record.getTags();
        // The copy's list is created only when the first element arrives, so an empty or null
        // source list leaves the copy's tags null rather than empty.
        if (tags != null && tags.size() > 0) {
            // Casts the raw RealmList to Iterable<String>, so every element must be a String; any
            // other type fails with ClassCastException.
            for (String tag : (Iterable<String>) tags) {
                if (record2.getTags() == null) {
                    record2.setTags(new RealmList());
                }
                // Adds the same String references to a separate list; Strings are immutable, so
                // sharing the elements ties the two records together in no way.
                record2.tags.add(tag);
            }
        }
        record2.pinned = record.isPinned();
        RealmList labels = record.getLabels();
        // Labels follow the same rule as tags. For example, source labels ["a", "b"] yield a new
        // list ["a", "b"], while an empty source list leaves the copy's labels null.
        if (labels != null && labels.size() > 0) {
            for (String label : (Iterable<String>) labels) {
                if (record2.getLabels() == null) {
                    record2.setLabels(new RealmList());
                }
                record2.labels.add(label);
            }
        }
        return record2;
    }

    public RealmList getLabels() {
        return this.labels;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getName() {
        return this.name;
    }

    public String getDescription() {
        return this.description;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public int getRank() {
        return this.rank;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public RealmList getTags() {
        return this.tags;
    }

    public void setTags(RealmList tags) {
        this.tags = tags;
    }

    public boolean isArchived() {
        return this.archived;
    }

    public void setArchived(boolean archived) {
        this.archived = archived;
    }

    public int getWeight() {
        return this.weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public Double getScale() {
        return this.scale;
    }

    public void setScale(Double scale) {
        this.scale = scale;
    }

    public Double getRatio() {
        return this.ratio;
    }

    public void setRatio(Double ratio) {
        this.ratio = ratio;
    }

    public Integer getStartOffset() {
        return this.startOffset;
    }

    /**
     * Unboxes startOffset to an int, so a null start offset throws NullPointerException.
     */
    public final int getStartOffsetValue() {
        return getStartOffset();
    }

    public void setStartOffset(Integer startOffset) {
        this.startOffset = startOffset;
    }

    public Integer getEndOffset() {
        return this.endOffset;
    }

    public void setEndOffset(Integer endOffset) {
        this.endOffset = endOffset;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public int getHeight() {
        return this.height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getDepth() {
        return this.depth;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    public boolean isPinned() {
        return this.pinned;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public void setLabels(RealmList labels) {
        this.labels = labels;
    }

    public SessionRecord() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Sets only the name and description; every other field keeps its Java default until copy or a
     * setter fills it.
     */
    public SessionRecord(String name, String description) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        this.name = name;
        this.description = description;
    }
}

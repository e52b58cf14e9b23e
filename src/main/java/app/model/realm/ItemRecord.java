/*
 * Realm model for a titled item with a subtitle, a source, timestamps, an optional sort order, and
 * RealmLists of links and attachments. It implements IdentifiedRecord with the title as the
 * identifier and updatedAt as the version. As a result, changing the title changes what callers of
 * getIdentifier see.
 */
package app.model.realm;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class ItemRecord extends RealmObject implements IdentifiedRecord {
    /**
     * The constructor creates neither list, so links and attachments both stay null until they are
     * set.
     */
    public RealmList attachments;
    public long createdAt;
    public RealmList links;
    public String source;
    public String subtitle;

    /**
     * The sort order is a boxed Long, so an item can have none at all; getSortOrder then returns
     * null, and callers must check for null before unboxing it.
     */
    public Long sortOrder;
    public String title;
    public long updatedAt;

    public ItemRecord() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public RealmList getAttachments() {
        return this.attachments;
    }

    public long getCreatedAt() {
        return this.createdAt;
    }

    public RealmList getLinks() {
        return this.links;
    }

    public Long getSortOrder() {
        return this.sortOrder;
    }

    public String getSource() {
        return this.source;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public String getTitle() {
        return this.title;
    }

    public long getUpdatedAt() {
        return this.updatedAt;
    }

    public void setAttachments(RealmList attachments) {
        this.attachments = attachments;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setLinks(RealmList links) {
        this.links = links;
    }

    public void setSortOrder(Long sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Override
    public final long getVersion() {
        // The version is updatedAt, so a record whose timestamp was never set reports 0.
        return getUpdatedAt();
    }

    @Override
    public final String getIdentifier() {
        return getTitle();
    }
}

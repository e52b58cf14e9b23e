/*
 * toString joins the keys in list order, so a, b and c become a,b,c. The list is kept by
 * reference.
 */
package models;

import java.util.List;

/**
 * The keys of the documents to fetch. Sent as one query value, the keys joined by commas.
 */
public class DocumentKeys {
    private final List<String> keys;

    public DocumentKeys(List<String> keys) {
        this.keys = keys;
    }

    @Override
    public String toString() {
        return String.join(",", keys);
    }
}

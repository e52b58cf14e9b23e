package io.realm.internal;

/**
 * Stand-in for Realm's io.realm.internal.ColumnInfo: the column keys of one model class, which the
 * mediator's createColumnInfo stores in the letter fields of the generated subclasses.
 */
public abstract class ColumnInfo {
    /**
     * The body is empty, whereas Realm's ColumnInfo keeps the mutable flag and a map of column
     * details; nothing is recorded here.
     */
    protected ColumnInfo(int columnCount, boolean mutable) {
    }

    /** The key of the stored column internalName; throws IllegalArgumentException for an unknown one. */
    public final long addColumnDetails(String javaName, String internalName, OsObjectSchemaInfo objectSchemaInfo) {
        return objectSchemaInfo.getProperty(internalName).columnKey;
    }

    /** A backlink (rows of sourceTableName whose sourceFieldName points here); it has no column, so only its source is checked. */
    public final void addBacklinkDetails(OsSchemaInfo schemaInfo, String name, String sourceTableName, String sourceFieldName) {
        schemaInfo.getObjectSchemaInfo(sourceTableName).getProperty(sourceFieldName);
    }
}

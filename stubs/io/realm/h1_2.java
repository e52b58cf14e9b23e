package io.realm;

import app.model.realm.AccountRecord;
import app.model.realm.LinkRecord;
import app.model.realm.ProfileRecord;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.RealmObjectProxy;

/**
 * Stand-in for the Realm-generated proxy of AccountRecord (stored as SessionDbm), minified h1_2: the
 * managed form of the model, whose getters and setters read and write its row.
 * Its values are also copied into the model's public fields, for code that reads them directly.
 */
public class h1_2 extends AccountRecord implements RealmObjectProxy {
    public static final OsObjectSchemaInfo p = new OsObjectSchemaInfo.Builder("SessionDbm", false)
            .addPersistedProperty("deviceId", RealmFieldType.STRING, false, false)
            .addPersistedProperty("serialNumber", RealmFieldType.STRING, false, false)
            .addPersistedProperty("startTime", RealmFieldType.INTEGER, false, true)
            .addPersistedProperty("endTime", RealmFieldType.INTEGER, false, true)
            .addPersistedProperty("rate", RealmFieldType.DOUBLE, false, true)
            .addPersistedProperty("timezone", RealmFieldType.STRING, false, false)
            .addPersistedProperty("photos", RealmFieldType.STRING_LIST, false, false)
            .addPersistedLinkProperty("desc", RealmFieldType.OBJECT, "RecordDescriptionDbm")
            .addPersistedLinkProperty("measRecords", RealmFieldType.LIST, "MeasRecordDbm")
            .addPersistedProperty("selectedFnCodes", RealmFieldType.INTEGER_LIST, false, false)
            .build();

    private g1_2 columnInfo;
    public ProxyState<AccountRecord> l;

    h1_2() {
        l.setConstructionFinished();
        load();
    }

    @Override
    public void realm$injectObjectContext() {
        if (l != null) {
            return;
        }
        l = new ProxyState<>(this);
        columnInfo = (g1_2) l.columnInfo;
        // Registering load as a mirror, and refreshing a field in every setter, goes beyond
        // Realm's generated proxies, which never copy row values into the model's fields and read
        // the row only through these accessors.
        l.setMirror(this::load);
    }

    @Override
    public ProxyState realmGet$proxyState() {
        return l;
    }

    private boolean mirrored() {
        return !l.isUnderConstruction() && l.isValid();
    }

    /** Copies the row's values into the model's fields. */
    void load() {
        if (!mirrored()) {
            return;
        }
        username = getUsername();
        displayName = getDisplayName();
        createdAt = getCreatedAt();
        revision = getRevision();
        balance = getBalance();
        email = getEmail();
        roles = getRoles();
        profile = getProfile();
        sessions = getSessions();
        permissions = getPermissions();
    }

    @Override
    public String getUsername() {
        return l.getString(columnInfo.e);
    }

    @Override
    public void setUsername(String value) {
        l.set(columnInfo.e, value);
        if (mirrored()) {
            username = getUsername();
        }
    }

    @Override
    public String getDisplayName() {
        return l.getString(columnInfo.f);
    }

    @Override
    public void setDisplayName(String value) {
        l.set(columnInfo.f, value);
        if (mirrored()) {
            displayName = getDisplayName();
        }
    }

    @Override
    public long getCreatedAt() {
        return l.getLong(columnInfo.g);
    }

    @Override
    public void setCreatedAt(long value) {
        l.set(columnInfo.g, value);
        if (mirrored()) {
            createdAt = getCreatedAt();
        }
    }

    @Override
    public long getRevision() {
        return l.getLong(columnInfo.h);
    }

    @Override
    public void setRevision(long value) {
        l.set(columnInfo.h, value);
        if (mirrored()) {
            revision = getRevision();
        }
    }

    @Override
    public double getBalance() {
        return l.getDouble(columnInfo.i);
    }

    @Override
    public void setBalance(double value) {
        l.set(columnInfo.i, value);
        if (mirrored()) {
            balance = getBalance();
        }
    }

    @Override
    public String getEmail() {
        return l.getString(columnInfo.j);
    }

    @Override
    public void setEmail(String value) {
        l.set(columnInfo.j, value);
        if (mirrored()) {
            email = getEmail();
        }
    }

    @Override
    public RealmList getRoles() {
        return l.getValueList(columnInfo.k, String.class);
    }

    @Override
    public void setRoles(RealmList value) {
        l.setList(columnInfo.k, String.class, value);
        if (mirrored()) {
            roles = getRoles();
        }
    }

    @Override
    public ProfileRecord getProfile() {
        return l.getLinked(columnInfo.l, ProfileRecord.class);
    }

    @Override
    public void setProfile(ProfileRecord value) {
        l.setEmbedded(columnInfo.l, ProfileRecord.class, value);
        if (mirrored()) {
            profile = getProfile();
        }
    }

    @Override
    public RealmList getSessions() {
        return l.getModelList(columnInfo.m, LinkRecord.class);
    }

    @Override
    public void setSessions(RealmList value) {
        l.setList(columnInfo.m, LinkRecord.class, value);
        if (mirrored()) {
            sessions = getSessions();
        }
    }

    @Override
    public RealmList getPermissions() {
        return l.getValueList(columnInfo.n, Integer.class);
    }

    @Override
    public void setPermissions(RealmList value) {
        l.setList(columnInfo.n, Integer.class, value);
        if (mirrored()) {
            permissions = getPermissions();
        }
    }

    @Override
    public boolean equals(Object o) {
        return l.sameObject(o);
    }

    @Override
    public int hashCode() {
        return l.objectHash();
    }

    @Override
    public String toString() {
        return l.describe();
    }

}

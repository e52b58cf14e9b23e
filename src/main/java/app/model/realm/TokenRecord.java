package app.model.realm;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

/**
 * A stored alert notification (NotificationDbm): token is the device id, expiresAt the time in
 * epoch seconds and scope the message.
 */
public class TokenRecord extends RealmObject {
    public long expiresAt;
    public String scope;
    public String token;

    public TokenRecord() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public long getExpiresAt() {
        return this.expiresAt;
    }

    public String getScope() {
        return this.scope;
    }

    public String getToken() {
        return this.token;
    }

    public void setExpiresAt(long expiresAt) {
        this.expiresAt = expiresAt;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Skips the Realm object-context injection done by the no-arg constructor; expiresAt stays 0,
     * scope and token null.
     */
    public TokenRecord(int i) {}
}

package io.realm.internal;

import io.realm.ProxyState;
import io.realm.RealmModel;

/** Stand-in for Realm's io.realm.internal.RealmObjectProxy: implemented by the generated proxies. */
public interface RealmObjectProxy extends RealmModel, C_2 {
    /** Binds the proxy to the realm, row and column info of BaseRealm.objectContext. */
    void realm$injectObjectContext();

    ProxyState realmGet$proxyState();

    @Override
    default void d() {
        realm$injectObjectContext();
    }

    /** An unmanaged copy made by createDetachedCopy, with the smallest depth it was reached at. */
    final class CacheData<E extends RealmModel> {
        public int minDepth;
        public final E object;

        public CacheData(int minDepth, E object) {
            this.minDepth = minDepth;
            this.object = object;
        }
    }
}

/*
 * Builds one preferences store lazily on first property read and returns that same store for every
 * later read, whatever Context is passed. Creation uses double-checked locking on lock. The
 * store's file comes from DeferredTask kind 0, which resolves it from name. The corruption handler
 * falls back to ProxyHandler(7) when none is given.
 */
package app.storage

import android.content.Context
import app.filestore.FileProducer
import app.state.DataStoreImpl
import app.state.MigrationWrapper
import com.dalbelix.kdex.managers.AnalyticsBridge
import com.dalbelix.kdex.managers.ProxyHandler
import kotlinx.coroutines.CoroutineScope
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class DataStoreDelegate(
    val name: String,
    val corruptionHandler: ReplaceFileCorruptionHandler<Preferences>?,
    val produceMigrations: (Context) -> List<DataMigration<Preferences>>,
    val scope: CoroutineScope
) : ReadOnlyProperty<Context, AnalyticsBridge> {
    val lock: Any = Any()

    /**
     * Volatile so the unlocked read in getValue sees a fully built store published by another
     * thread.
     */
    @Volatile
    var store: AnalyticsBridge? = null

    override fun getValue(thisRef: Context, property: KProperty<*>): AnalyticsBridge = store ?: synchronized(lock) {
        // Rechecked under the lock so two threads racing past the first null check build only one
        // store.
        if (store == null) {
            val applicationContext = thisRef.applicationContext
            val migrations = produceMigrations(applicationContext)
            store = AnalyticsBridge(
                DataStoreImpl(
                    FileProducer(DeferredTask(0, applicationContext, this), 0),
                    listOf(MigrationWrapper(migrations, null)),
                    corruptionHandler ?: ProxyHandler(7),
                    scope
                )
            )
        }
        store!!
    }
}

/*
 * Migrations run in list order, each seeing the data the one before it produced.
 */
package app.state

import app.storage.DataMigration

/**
 * The data transform that runs the migrations in turn: each migration whose shouldMigrate accepts
 * the data migrates it, and its cleanUp is added to cleanUps, to be run once the data is stored.
 */
class CleanupCollector(val migrations: List<*>, val cleanUps: MutableList<suspend () -> Unit>) {
    suspend operator fun invoke(data: Any?): Any? {
        var current = data
        for (item in migrations) {
            @Suppress("UNCHECKED_CAST")
            val migration = item as DataMigration<Any?>
            // The cleanup is queued before migrate runs, so it stays queued even when migrate
            // throws.
            if (migration.shouldMigrate(current)) {
                cleanUps.add { migration.cleanUp() }
                current = migration.migrate(current)
            }
        }
        return current
    }
}

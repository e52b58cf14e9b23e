/*
 * Declares the three suspending steps of a data migration: deciding whether to run, transforming,
 * and cleaning up.
 */
package app.storage

/** One migration of stored data; cleanUp runs after the migrated data has been stored. */
interface DataMigration<T> {
    suspend fun shouldMigrate(currentData: T): Boolean

    suspend fun migrate(currentData: T): T

    suspend fun cleanUp()
}

/*
 * Supplies an empty migration list for any context, so no preference migrations run.
 */
package app.storage

import android.content.Context

object EmptyMigrations : (Context) -> List<DataMigration<Preferences>> {
    override fun invoke(context: Context): List<DataMigration<Preferences>> = emptyList()
}

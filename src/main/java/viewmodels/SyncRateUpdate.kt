/*
 * Stores rate through setVolume on the device's stored record. If the model has no repository yet,
 * one is created, opened and kept in lazyRepository so later runs reuse it.
 */
package viewmodels

import app.viewmodel.DeviceStatusViewModel2
import io.realm.M_2
import io.realm.N_2
import repository.DeviceRepository

/**
 * Work posted to the device-data screen's handler after a setting was sent to the meter; kind 0
 * keeps the picked measurement transmit rate in the device's stored record (its volume field is
 * the stored measurementRefreshRate).
 */
class SyncRateUpdate(val rate: Int, val kind: Int, val model: DeviceStatusViewModel2) : Runnable {
    override fun run() {
        // the work handler's own repository (ExportTask opens it the same way), as a Realm serves only its thread
        val repository = model.lazyRepository ?: DeviceRepository().also { it.open(); model.lazyRepository = it }
        val store = repository.store
        val address = model.device.address
        store.realm.S(object : M_2 {
            override fun l(realm: N_2) {
                // When no record has this address, nothing is stored.
                store.findDevice(address)?.setVolume(rate)
            }
        })
    }
}

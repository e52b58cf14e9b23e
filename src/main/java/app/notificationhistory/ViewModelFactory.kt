/*
 * A factory builds one of two view models, picked by factoryId, and fills their fields from
 * Realm-backed holders before handing them to the provider. Here key is the device id: it filters
 * the TokenRecord query for notification history and selects the TimingRecord for calibration. Id
 * 0 builds a NotificationHistoryViewModel. Every other id builds a CalRecordViewModel. The
 * overload taking CreationExtras ignores the extras and delegates to create(Class), while the
 * KClass overload hands the work to StringFactory.
 */
package app.notificationhistory

import android.app.Application
import androidx.lifecycle.D_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.calibration.ui.CalRecordViewModel
import app.core.TypedHolder
import app.data.realm.DataListBase
import app.data.realm.DeviceInfoLookup
import app.holder.MultiTypeHolder
import app.model.realm.TimingRecord
import app.model.realm.TokenRecord
import com.dalbelix.kdex.R
import io.realm.N_2
import io.realm.RealmQuery
import java.util.ArrayList
import kotlin.reflect.KClass
import factories.StringFactory
import org.threeten.bp.LocalDate

/**
 * Factory that creates the view models for the given device key.
 */
class ViewModelFactory(
    val application: Application,
    val key: String?,
    val factoryId: Int
) : ViewModelProvider.Factory {
    /**
     * The view model is fully wired before it is returned: holders, realm, device id, query
     * results and observers are all set inside this method.
     */
    override fun <T : ViewModel> create(vmclass: Class<T>): T {
        var result: ViewModel? = null
        when (factoryId) {
            // notification history
            0 -> {
                // The class must match exactly; for any other class in this branch, result is left
                // null before the cast.
                if (vmclass == NotificationHistoryViewModel::class.java) {
                    val vm = NotificationHistoryViewModel(
                        application
                    )
                    vm.emptyState = D_2<Any?>()
                    // The holder is built with 17 and its value is expected to be a DataListBase,
                    // and that object is the one that receives the Realm instance queried below.
                    vm.sessionHolder = MultiTypeHolder(17)
                    val holder = vm.sessionHolder.value as DataListBase
                    holder.realm = N_2.V()
                    vm.deviceKey = key
                    val realmQuery: RealmQuery<TokenRecord> =
                        (holder.realm as N_2).b0(TokenRecord::class.java)
                    // Only TokenRecord rows whose deviceId equals key are kept; with a null key
                    // the filter is still applied with null.
                    realmQuery.i("deviceId", key)
                    vm.results = realmQuery.k().j(2, "timestamp")
                    // A ViewModelObserver built on this view model with id 0 is attached through
                    // a, after results has been assigned.
                    vm.results.a(ViewModelObserver(vm, 0))

                    result = vm
                }
                return result as T
            }

            // calibration records
            else -> {
                // The check runs in the supertype direction: it accepts CalRecordViewModel itself
                // or any supertype such as ViewModel, and rejects unrelated classes and
                // subclasses.
                if (!vmclass.isAssignableFrom(CalRecordViewModel::class.java)) {
                    throw IllegalArgumentException("Unknown ViewModel class")
                }
                val viewModel = CalRecordViewModel(
                    application
                )

                viewModel.statusLiveData = D_2<Any?>()
                val dueLD = D_2<LocalDate?>()
                viewModel.dueDateLiveData = dueLD
                viewModel.repository = TypedHolder(16, false)
                viewModel.repository.value = DeviceInfoLookup()
                val repo: DeviceInfoLookup = viewModel.repository.value as DeviceInfoLookup
                // An existing Realm on the lookup is kept; a new one is assigned only when none is
                // set.
                if (repo.realm == null) {
                    repo.realm = N_2.V()
                }
                viewModel.deviceId = key
                viewModel.calRecords = ArrayList<Any>()
                // The two label strings take indexes 0 and 1 in that order, so code reading
                // calRecords by position relies on this ordering.
                viewModel.calRecords.add(
                    0,
                    application.getString(R.string.last_update_date)
                )
                viewModel.calRecords.add(
                    1,
                    application.getString(R.string.calibration_due_date)
                )
                // The settings below are copied from the TimingRecord found for key.
                val info: TimingRecord =
                    repo.findByDeviceId(key)

                // load current settings
                viewModel.reminderOptions =
                    viewModel.getApplication<Application>().getResources().getStringArray(R.array.rem_options)
                viewModel.notificationOptions =
                    viewModel.getApplication<Application>().getResources().getStringArray(R.array.not_options)
                // The record's values are copied field by field without conversion; the source and
                // target names differ, so the mapping is fixed by these assignments.
                viewModel.intervalDays = (info.startHour)
                viewModel.notificationType = (info.endHour)
                viewModel.note = (info.label)
                viewModel.enabled = (info.repeating)
                viewModel.nextCalDate = info.updatedAt
                // nextCalDate is read as a count of days since 1970-01-01, so 0 gives 1970-01-01
                // and 1 gives 1970-01-02.
                dueLD.j(LocalDate.ofEpochDay(viewModel.nextCalDate))

                result = viewModel
                return result as T
            }
        }
    }

    override fun <T : ViewModel> create(
        modelClass: Class<T>,
        extras: CreationExtras
    ): T {
        // The extras are dropped; creation depends only on the class, factoryId and key.
        return create(modelClass)
    }

    fun <T : ViewModel> create(
        modelClass: KClass<T>,
        extras: CreationExtras
    ): T {
        return StringFactory.create(this, modelClass, extras) as T
    }

}

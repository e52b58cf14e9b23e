/*
 * Base activity that runs process-wide startup once per process and tears down shared resources
 * when the activity finishes. initializeApp compares a PID saved in this activity's preferences
 * with the current PID. Only on a mismatch does it configure Realm, load the app settings (the
 * newer of the stored and bundled copies wins), session state and measurements, start a settings
 * refresh, restore saved devices, initialize Places and notification channels, and finally save
 * the PID. onCreate and onStart both call it, and the PID check stops the second call from
 * repeating the work. The class also listens to SessionManager for connection problems and cleared
 * data, and finishes an in-app update when its result comes back.
 */
package app.ui

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Process
import app.ble.BleScanner
import app.camera.TaskDispatcher
import app.camera2.ToolbarActivity
import app.database.LocalPrefsHolder
import app.format.NumberUtils
import app.model.realm.DeviceRecord
import app.settings.ScanSettingsHelper
import app.system.SystemServices
import app.tasks.SettingsLoader
import app.util.NotificationChannels
import app.util.AppUtils
import app.model.realm.LabelRecord
import session.SessionStatus
import com.bumptech.glide.c_2
import com.google.android.libraries.places.api.Places
import com.google.firebase.analytics.FirebaseAnalytics
import com.dalbelix.kdex.NkMeasurementsHolder
import com.dalbelix.kdex.R
import com.dalbelix.kdex.application.BaseApplication
import com.dalbelix.kdex.appsettings.pojo.AppSettings
import com.dalbelix.kdex.appsettings.pojo.NkMeasurements
import com.dalbelix.kdex.managers.AlertDialogs
import com.dalbelix.kdex.managers.DataCacheManager
import com.dalbelix.kdex.managers.DeviceManager
import com.dalbelix.kdex.managers.LocalStorageManager
import com.dalbelix.kdex.managers.SessionManager
import com.dalbelix.kdex.managers.StatusListener
import com.dalbelix.kdex.managers.UpdateManagerHelper
import com.dalbelix.kdex.service.AlertNotifier
import device.BleDeviceDelegate
import org.greenrobot.eventbus.EventBus
import io.realm.Realm
import io.realm.Z_2
import io.realm.e_2
import java.lang.ref.WeakReference
import json.JsonParseException
import logging.AppLog
import androidx.core.app.NotificationManagerCompat
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset

abstract class BaseActivity : ToolbarActivity(), StatusListener {

    companion object {
        /**
         * A single main-thread Handler is shared by every instance. A finishing activity clears
         * all of its pending callbacks in onDestroy, including callbacks posted by other
         * activities.
         */
        val mainHandler = Handler(Looper.getMainLooper())
    }

    var service: AlertNotifier? = null
    var helper: TaskDispatcher? = null
    var progressDialog: ProgressDialog? = null

    /**
     * Any open progress dialog is closed first. The connection-problem dialog appears only when
     * quiet is false.
     */
    final override fun onStateChanged(state: Boolean, quiet: Boolean) {
        if (progressDialog != null) {
            progressDialog!!.dismiss()
            progressDialog = null
        }
        if (!quiet) {
            AlertDialogs.showMessageDialog(this, getString(R.string.connection_problem_title),
                getString(R.string.connection_problem_message), getString(R.string.string_ok), null)
        }
    }

    final override fun onCleared() {
        AlertDialogs.showMessage(this, getString(R.string.data_cleared_title),
            getString(R.string.data_cleared_message))
    }

    fun initializeApp() {
        // getPreferences is keyed to the activity's class, so each subclass keeps its own saved
        // PID. The default of -1 never equals a real PID, so the first run always initializes, and
        // a restarted process gets a new PID and initializes again.
        if (getPreferences(Context.MODE_PRIVATE).getInt("PID", -1) != Process.myPid()) {
            AppLog.logDebug("onStart: Got a new PID!")
            val app = BaseApplication.instance
            // Let's initialize the data store
            Realm.init(app)
            val builder = Z_2(e_2.e0)
            builder.b = "kdexdb"
            builder.c = 27L
            builder.k = true

            val dataHolder = LocalPrefsHolder(0, false)
            dataHolder.preferencesHelper = BaseApplication.component.preferenceHolderProvider.get()
            builder.d = dataHolder
            // This must become the default configuration before Realm.getDefaultInstance is called
            // further down, where saved devices are read.
            Realm.setDefaultConfiguration(builder.a())

            val sessionManager = SessionManager.getInstance()
            sessionManager.activityRef = WeakReference(app)
            sessionManager.listeners.add(app)
            // activityRef holds the application that was just set, so the cast to Context is used
            // only to read the file name resource.
            val fileName = (sessionManager.activityRef!!.get() as Context).getString(R.string.string_json_settings_filename)
            val localStorage = LocalStorageManager.getInstance()
            var name: String? = localStorage.readFromFile(fileName)
            var cacheSettings: AppSettings? = null
            // A missing file or a JsonParseException leaves cacheSettings null. That later forces
            // the bundled copy to overwrite the stored file.
            if (name != null) {
                try {
                    cacheSettings = localStorage.jsonParser.fromJson(AppSettings::class.java, name)
                } catch (e: JsonParseException) {
                    AppLog.logWarning(e, "File with name %s is not in local storage", fileName)
                }
            }

            // Read the bundled settings from the raw resources
            val context = localStorage.context as Application
            // Removes the extension to get the raw resource name. For example, "settings.json"
            // becomes "settings", and a name without a dot is used unchanged.
            val resourceName = if (fileName.contains(".")) fileName.substring(0, fileName.lastIndexOf(".")) else fileName
            name = AppUtils.readRawResourceAsString(context.applicationContext,
                context.resources.getIdentifier(resourceName, "raw", context.packageName))
            val assetSettings: AppSettings? = localStorage.jsonParser.fromJson(AppSettings::class.java, name)
            // This overwrites the stored file with the bundled copy, so the stored settings must
            // be read before this call. It runs only when the stored settings are absent or older.
            if (cacheSettings == null || (assetSettings != null &&
                    NumberUtils.parseFloat(assetSettings.fileVersion) > NumberUtils.parseFloat(cacheSettings.fileVersion))) {
                ScanSettingsHelper.saveToFile(context, name, fileName)
            }

            // Keep the newer of the stored and the bundled settings
            if (cacheSettings != null && assetSettings != null) {
                val cachedVersion = NumberUtils.parseFloat(cacheSettings.fileVersion)
                if (NumberUtils.parseFloat(assetSettings.fileVersion) > cachedVersion) {
                    sessionManager.settings = assetSettings
                }
                else {
                    sessionManager.settings = cacheSettings
                }
            }
            else if (assetSettings != null) {
                sessionManager.settings = assetSettings
            }
            else if (cacheSettings != null) {
                sessionManager.settings = cacheSettings
            }
            else {
                // Startup stops here only when neither the stored nor the bundled settings could
                // be parsed.
                throw IllegalStateException("Failed loading application settings")
            }

            val prefsFileName = (sessionManager.activityRef!!.get() as Context).getString(R.string.string_json_user_preferences_filename)
            name = localStorage.readFromFile(prefsFileName)
            // Before anything is stored, the WBGT tables come from the bundled raw resource, as the
            // app settings above do.
            if (name == null) {
                // Used only when no stored file exists. The extension is removed the same way as
                // for the app settings.
                name = AppUtils.readRawResourceAsString(context.applicationContext,
                    context.resources.getIdentifier(prefsFileName.substringBeforeLast("."), "raw", context.packageName))
            }
            if (name != null) {
                try {
                    // If parsing fails, the exception is caught and logged, and
                    // sessionManager.state keeps whatever value it already had.
                    sessionManager.state = sessionManager.gson.fromJson(
                        SessionStatus::class.java, name)
                } catch (e: Exception) {
                    AppLog.logWarning(e, "loadWbgtAppSettings: json parse failed.")
                }
                AppLog.logDebug("WbgtAppSettings loaded successfully!!")
            }

            // Measurements come only from the stored file. There is no bundled fallback, so on a
            // first run they stay unset.
            name = localStorage.readFromFile((sessionManager.activityRef!!.get() as Context).getString(R.string.string_json_nk_measurements_filename))
            if (name != null) {
                try {
                    sessionManager.measurements =
                        sessionManager.gson.fromJson(NkMeasurements::class.java, name)
                } catch (e: Exception) {
                    AppLog.logWarning(e, "loadNkMeasurements: json parse failed.")
                }
                AppLog.logDebug("NkMeasurements loaded successfully!!")
            }

            // The refresh starts only after sessionManager.settings has been chosen above. A
            // failure reaches this activity through onStateChanged once onCreate has added it as a
            // listener.
            val updateTask = SettingsLoader()
            updateTask.session = sessionManager
            updateTask.api = BaseApplication.component.settingsApiProvider.get()
            updateTask.execute()

            // Restore the devices saved in the database
            val realm = Realm.getDefaultInstance()
            // Each saved record is checked against every device settings entry by comparing sensor
            // label text with the model string. The break leaves only the sensor loop, so a record
            // that matches several settings entries adds one delegate for each entry.
            val results = realm.where(DeviceRecord::class.java).findAll()
            val iterator = results.iterator()
            while (iterator.hasNext()) {
                val deviceRecord = iterator.next()
                for (settings in SessionManager.getInstance().settings.deviceAppSettings) {
                    for (sensor in deviceRecord.sensors) {
                        if ((sensor as LabelRecord).text.equals(settings.deviceInfo.modelString)) {
                            val info = BleDeviceDelegate(app.applicationContext, deviceRecord.vendor, deviceRecord.model, settings)
                            info.config.sensorSettings.serial = deviceRecord.serial
                            info.config.sensorSettings.firmware = deviceRecord.firmware
                            // lastSeenAt is stored as epoch seconds and read as UTC. A value of 0
                            // or less means the device was never seen and maps to null.
                            info.lastSeenAt = if (deviceRecord.lastSeenAt > 0L) LocalDateTime.ofEpochSecond(deviceRecord.lastSeenAt, 0,
                                ZoneOffset.ofHours(0))
                            else null
                            info.brightness = deviceRecord.brightness
                            info.online = true
                            info.paired = false
                            info.connectionState = SessionManager.getInstance().getConnectionState(settings.deviceInfo.deviceType)
                            DeviceManager.getInstance().addDevice(info)
                            break
                        }
                    }
                }
            }
            // The records are not used after the loop, so the Realm instance opened above is
            // closed here.
            realm.close()

            // Called only so the singleton is created now; the returned instance is not used.
            DataCacheManager.getInstance()

            // Initialize Places.
            val strApiKey: String = app.getString(R.string.string_api_key)
            // The check keeps Places from being initialized twice in the same process.
            if (!Places.isInitialized()) {
                Places.initialize(app.applicationContext, strApiKey)
            }

            // Create notification channel
            val defaultChannelName: String = app.getString(R.string.string_notification_default_channel)
            // Notification channels exist only on Android 8.0 (API 26) and later. Each channel
            // uses its name as its description.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val mChannel: NotificationChannel = NotificationChannels.createDefaultChannel(defaultChannelName)
                mChannel.description = defaultChannelName

                var name: String = app.getString(R.string.string_alert_case_notification_channel_id)
                val alertChannel: NotificationChannel = NotificationChannels.createAlertChannel(name)
                alertChannel.description = name

                name = app.getString(R.string.string_notification_warning_channel_id)
                val warningChannel: NotificationChannel = NotificationChannels.createWarningChannel(name)
                warningChannel.description = name

                val mService = SystemServices.getNotificationService(app) as NotificationManager
                mService.createNotificationChannel(mChannel)
                mService.createNotificationChannel(alertChannel)
                mService.createNotificationChannel(warningChannel)
            }

            // The measurements file is read a second time for NkMeasurementsHolder. Unlike the
            // earlier reads, a parse failure here is not caught and leaves initializeApp with an
            // exception.
            val holder: NkMeasurementsHolder = NkMeasurementsHolder.getInstance()
            val nkMeasurementsJson = LocalStorageManager.getInstance().readFromFile(app.getString(
                R.string.string_json_nk_measurements_filename))
            if (nkMeasurementsJson != null) {
                holder.nkMeasurements =
                    holder.gson.fromJson(NkMeasurements::class.java, nkMeasurementsJson)
                AppLog.logDebug("NKMeasurements loaded successfully!!")
            }

            app.notificationManager = NotificationManagerCompat.from(app)
            app.notificationId = 0
            app.initCopilot()
            // The PID is saved last, so an exception anywhere above leaves the old value and
            // initialization runs again on the next onStart.
            val editor = getPreferences(Context.MODE_PRIVATE).edit()
            editor.putInt("PID", Process.myPid())
            editor.apply()
        }
    }

    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only this request code is handled here; results for other codes go only to super.
        if (requestCode == 13412) {
            if (resultCode != RESULT_OK) {
                AppLog.logInfo("Update flow failed! Result code: %s", resultCode)
            } else {
                val helper: UpdateManagerHelper = UpdateManagerHelper.CREATOR.getInstance(this)
                val appUpdateManager = helper.appUpdateManager!!
                val lifecycleListener = helper.lifecycleListener
                // The listener is registered while holding the manager's lock, and completeUpdate
                // is called only after that.
                synchronized(appUpdateManager) {
                    appUpdateManager.listenerRegistry.register(lifecycleListener)
                }
                helper.appUpdateManager!!.completeUpdate()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onStart calls initializeApp again right after this. By then the saved PID matches, so
        // the second call does nothing.
        initializeApp()
        // A failed settings refresh is shown on this activity (onStateChanged)
        SessionManager.getInstance().listeners.add(this)

        // Obtain the FirebaseAnalytics instance.
        FirebaseAnalytics.getInstance(this)

        // register for EventBus
        EventBus.getDefault().register(this)

        // Check for app update
        val helper: UpdateManagerHelper = UpdateManagerHelper.CREATOR.getInstance(this)
        helper.requestUpdate(this, null)
    }

    override fun onDestroy() {
        super.onDestroy()
        // unregister for EventBus
        EventBus.getDefault().unregister(this)
        SessionManager.getInstance().listeners.remove(this)
        // isFinishing is false when the activity is only being recreated, for example after a
        // rotation. Devices, the notifier service and scanning are then kept running.
        if (isFinishing) {
            val iterator: Iterator<BleDeviceDelegate> = DeviceManager.getInstance().devices.iterator()
            while (iterator.hasNext()) {
                val delegate: BleDeviceDelegate = iterator.next()
                delegate.release()
            }

            if (service != null) {
                service!!.running = false
                service!!.context = null
                EventBus.getDefault().unregister(service)
                service = null
            }
            if (BleScanner.getInstance().scanning) {
                BleScanner.getInstance().stopScan()
            }
            // Cancels the notification that has no tag and this id.
            NotificationManagerCompat.from(this).cancel(null, 193221)

            mainHandler.removeCallbacksAndMessages(null)
        }
    }

    final override fun onStart() {
        super.onStart()
        c_2.c("Activity is foregrounded")
        initializeApp()
    }

    final override fun onStop() {
        super.onStop()
        c_2.c("Activity is backgrounded")
    }
}

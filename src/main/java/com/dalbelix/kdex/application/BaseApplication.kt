/*
 * Application subclass that sets up app-wide services and holds the state they report back to it.
 * onCreate runs first: it publishes the instance and the Dagger component through the companion
 * lateinit fields, initializes time-zone data and plants the log tree. onStateChanged is the
 * StatusListener callback: it merges reloaded model settings into the open devices, marks the
 * shared state as loaded, posts DeviceManagerLoadedEvent and records two report keys. initCopilot
 * builds the analytics provider, creates the AppServiceLocator singleton once, and then either
 * resumes the auth session or starts a new one. showNotification posts notifications that reopen
 * MainActivity, choosing the channel and priority from an importance level.
 */
package com.dalbelix.kdex.application

import android.app.Application
import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import auth.AuthService
import com.dalbelix.kdex.R
import com.dalbelix.kdex.activity.MainActivity
import com.dalbelix.kdex.analytics.copilot.FirebaseAnalyticsEventLogProvider
import com.dalbelix.kdex.appsettings.pojo.DeviceAppSettings
import com.dalbelix.kdex.managers.AppPreferencesManager
import com.dalbelix.kdex.managers.SessionManager
import com.dalbelix.kdex.managers.SharedStateHolder
import com.dalbelix.kdex.managers.StatusListener
import container.ServiceContainer
import device.DeviceInfo2
import di.AppComponent
import di.DaggerAppComponent
import event.DeviceManagerLoadedEvent
import holder.ServiceHolder
import io.realm.Realm
import locator.AppServiceLocator
import logging.LogTree
import app.model.realm.PreferenceRecord
import module.AppModule
import org.greenrobot.eventbus.EventBus
import provider.TokenProviderContainer
import report.ReportLogger
import timber.log.Timber
import app.timezone.ThreeTenInitializer
import token.TokenStorageProvider
import util.SessionResumeCallback
import util.SessionStartCallback
import java.util.concurrent.Executors

class BaseApplication : Application(), StatusListener {
    /**
     * Id for the next notification. showNotification posts with the current value and then
     * increments it, so each call uses a new id and never replaces an earlier notification. The
     * Int wraps on overflow.
     */
    @JvmField
    var notificationId: Int = 0
    /**
     * Set to true by onStateChanged; the shown code never sets it back to false.
     */
    @JvmField
    var initialized: Boolean = false
    @JvmField
    var flag: Boolean = false
    /**
     * Stays null until something assigns it; showNotification dereferences it with !!, so calling
     * that method earlier throws NullPointerException.
     */
    @JvmField
    var notificationManager: NotificationManagerCompat? = null

    /**
     * The per-device merge runs only when serviceInitialized is true, but the shared flag, the
     * event, the initialized field and the report keys are handled in both cases.
     */
    override fun onStateChanged(serviceInitialized: Boolean, vibrateEnabled: Boolean) {
        if (serviceInitialized) {
            // Re-apply the reloaded model settings to every open device, keeping the versions and
            // serial number read from the meter (a copied DeviceInfo starts without them)
            for (item in SharedStateHolder.getInstance().copyItems()) {
                // Every item in the copy must be a DeviceInfo2, otherwise this cast throws
                // ClassCastException.
                val openDeviceInfo = item as DeviceInfo2
                val deviceManagerSettings = SessionManager.getInstance().settings
                for (savedDeviceAppSettings in deviceManagerSettings.getDeviceAppSettings()) {
                    if (openDeviceInfo.getAppSettings().getDeviceInfo()
                            .getModelString() == savedDeviceAppSettings.getDeviceInfo().getModelString()
                    ) {
                        // Only the first entry whose model matches is applied, because of the
                        // break below. An open device with no match keeps its current settings.
                        val read = openDeviceInfo.getAppSettings().getDeviceInfo()
                        // The old info has to be captured in read before this call, because
                        // afterwards getAppSettings().getDeviceInfo() returns the info of the new
                        // settings object.
                        openDeviceInfo.setAppSettings(DeviceAppSettings(savedDeviceAppSettings))
                        val info = openDeviceInfo.getAppSettings().getDeviceInfo()
                        info.fwVersion = read.fwVersion
                        info.hwVersion = read.hwVersion
                        info.bleVersion = read.bleVersion
                        info.appVersion = read.appVersion
                        // The image path is rebuilt from the new settings, as the model check on
                        // connecting does.
                        openDeviceInfo.setConnection(
                            SessionManager.getInstance().buildFilePath(info.getProductImageUrl())
                        )
                        break
                    }
                }
            }
            SharedStateHolder.getInstance().flag = true
        }
        SharedStateHolder.getInstance().flag = true
        // The event is posted after the flag is set, so subscribers that check the flag when it
        // arrives already see true.
        EventBus.getDefault().post(DeviceManagerLoadedEvent())
        initialized = true
        // A Realm instance is opened and closed inside this call. Only the first PreferenceRecord
        // is read, and a missing record gives false.
        val realm: Realm = Realm.getDefaultInstance()
        val record: PreferenceRecord? = realm.where(PreferenceRecord::class.java).findFirst()
        val powerSavingEnabled = record != null && record.isVibrate()
        realm.close()
        // The value is stored as the text "true" or "false".
        ReportLogger.getInstance().reporter.setKey("App power saving enabled", powerSavingEnabled.toString())
        ReportLogger.getInstance().reporter.setKey("App Settings File Version: ", SessionManager.getInstance().settings.getFileVersion())
    }

    override fun onCleared() {}

    fun initCopilot() {
        val customMessageRenderers: MutableList<FirebaseAnalyticsEventLogProvider> = ArrayList()
        customMessageRenderers.add(FirebaseAnalyticsEventLogProvider(this))
        // The new provider starts with collection off; the user's stored choice (the preferences' first switch) switches it on.
        val realm: Realm = Realm.getDefaultInstance()
        if (realm.where(PreferenceRecord::class.java).findFirst()?.isAnalytics() == true) customMessageRenderers[0].enableCollection()
        realm.close()
        // The lock makes sure only one locator is created even if initCopilot runs more than once
        // or on several threads. Later calls keep the first instance and the renderer list it was
        // given.
        synchronized(AppServiceLocator.lock) {
            if (AppServiceLocator.singleton == null) {
                AppServiceLocator.singleton = AppServiceLocator(this, customMessageRenderers)
            }
        }
        // The flag defaults to false when the key has never been written, so a fresh install goes
        // straight to startSession.
        if (AppPreferencesManager.getInstance().preferences.sharedPreferences.getBoolean("copilot_signup_complete", false)) {
            // Each cast in this chain throws ClassCastException if the registry holds other types.
            val preferencesTokenStorageProvider: TokenStorageProvider =
                ((AppServiceLocator.getInstance().services.registry as ServiceContainer)
                    .tokenProviderContainer as TokenProviderContainer).tokenProvider as TokenStorageProvider
            if (preferencesTokenStorageProvider.hasRefreshToken()) {
                Timber.d("Copilot: Yeh!")
            }
        }
        if (AppPreferencesManager.getInstance().preferences.sharedPreferences.getBoolean("copilot_signup_complete", false)) {
            val tokenStorageProvider: TokenStorageProvider =
                ((AppServiceLocator.getInstance().services.registry as ServiceContainer)
                    .tokenProviderContainer as TokenProviderContainer).tokenProvider as TokenStorageProvider
            if (tokenStorageProvider.hasRefreshToken()) {
                (((AppServiceLocator.getInstance().services.registry as ServiceContainer)
                    .authHolder as ServiceHolder).service as AuthService).resumeSession(SessionResumeCallback(9))
                // The early return means a resumed session is never followed by a startSession
                // call.
                return
            }
        }
        (((AppServiceLocator.getInstance().services.registry as ServiceContainer)
            .authHolder as ServiceHolder).service as AuthService).startSession(HashMap(), SessionStartCallback(9))
    }

    fun showNotification(title: String?, importance: Int, body: String?) {
        val intent = Intent(this, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.action = Intent.ACTION_MAIN
        intent.addCategory(Intent.CATEGORY_LAUNCHER)
        // Every call uses request code 0 and an equal intent, so the same PendingIntent is reused
        // for all notifications.
        val pendingIntent: PendingIntent = PendingIntent.getActivity(
            this,
            0,
            intent,
            PendingIntent.FLAG_IMMUTABLE
        )
        // Importance picks the channel and the priority together. For example, 4 gives
        // "channel_high_importance" with PRIORITY_HIGH, 3 gives the default pair, and any other
        // value, such as 2 or 0, gives the low pair.
        val builder: NotificationCompat.Builder = NotificationCompat.Builder(this, getImportance(importance))
            .setSmallIcon(R.mipmap.ic_stat_kdex_nwst)
            .setContentTitle(title)
            .setContentText(body)
            .setPriority(getPriority(importance))
            .setCategory(NotificationCompat.CATEGORY_MESSAGE)
            // Set the intent that fires when the user taps the notification.
            .setContentIntent(pendingIntent)
        notificationManager!!.notify(notificationId++, builder.build())
    }

    override fun onCreate() {
        super.onCreate()
        // instance and component are assigned before anything else runs, because code reached from
        // here on may read them through the companion.
        instance = this
        val injector: AppComponent = DaggerAppComponent.builder().appModule(AppModule(this)).build()
        component = injector
        ThreeTenInitializer.init(this)
        Timber.plant(LogTree())
    }

    companion object {
        /**
         * Reading either field before onCreate has assigned it throws
         * UninitializedPropertyAccessException.
         */
        lateinit var component: AppComponent
        lateinit var instance: BaseApplication

        /**
         * Only 4 and 3 get their own priority; every other value, including negatives, falls to
         * PRIORITY_LOW, in the same way getImportance falls back to the low channel.
         */
        private fun getPriority(importance: Int): Int {
            return when (importance) {
                4 -> Notification.PRIORITY_HIGH
                3 -> Notification.PRIORITY_DEFAULT
                else -> Notification.PRIORITY_LOW
            }
        }

        // Maps the importance level to the notification channel id
        private fun getImportance(importance: Int): String {
            return when (importance) {
                4 -> "channel_high_importance"
                3 -> "channel_default_importance"
                else -> "channel_low_importance"
            }
        }
    }

    init {
        Executors.newFixedThreadPool(4)
    }
}

/*
 * Realm model for user preferences: boolean switches, int sizes and limits, a locale string, and
 * two RealmLists for favorites and blocked entries. The no-arg constructor is the only place
 * defaults are set. It creates an empty favorites list and turns on crash reports, dark mode and
 * sound. It sets retryLimit to 2 and batchSize, timeout, maxAge and cacheSize to 1. Every other
 * field keeps its Java default, and all accessors are plain reads and writes.
 */
package app.model.realm;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class PreferenceRecord extends RealmObject {
    /**
     * The fields are public as well as behind accessors, so code that assigns them directly
     * bypasses the setters.
     */
    public boolean analytics;
    public boolean animations;
    public int batchSize;
    public boolean autoSync;

    /**
     * Unlike favorites, blocked gets no list in the constructor, so getBlocked returns null on a
     * fresh instance while getFavorites returns an empty list.
     */
    public RealmList blocked;
    public boolean badge;
    public int cacheSize;
    public boolean compact;
    public int fontSize;
    public RealmList favorites;
    public boolean crashReports;

    public boolean darkMode;
    /**
     * locale gets no default and starts null.
     */
    public String locale;
    public int lineSpacing;
    public int maxAge;
    public boolean notifications;
    public boolean sound;

    public int retryLimit;
    public int theme;
    public int timeout;
    public boolean vibrate;

    public PreferenceRecord() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // None of these setters reads another field, so their order does not change the resulting
        // defaults.
        setFavorites(new RealmList());
        // Example of the resulting state: isCrashReports, isDarkMode and isSound return true,
        // while isAnalytics, isNotifications and isVibrate return false.
        setCrashReports(true);
        setDarkMode(true);
        setSound(true);
        // retryLimit starts at 2, while the other numeric defaults below are 1; fontSize,
        // lineSpacing and theme are not set here and stay 0.
        setRetryLimit(2);
        setBatchSize(1);
        setTimeout(1);
        setMaxAge(1);
        setCacheSize(1);
    }

    public boolean isAnalytics() {
        return this.analytics;
    }

    public boolean isAnimations() {
        return this.animations;
    }

    public boolean isAutoSync() {
        return this.autoSync;
    }

    public boolean isBadge() {
        return this.badge;
    }

    public boolean isCompact() {
        return this.compact;
    }

    public boolean isCrashReports() {
        return this.crashReports;
    }

    public boolean isDarkMode() {
        return this.darkMode;
    }

    public boolean isNotifications() {
        return this.notifications;
    }

    public boolean isSound() {
        return this.sound;
    }

    public boolean isVibrate() {
        return this.vibrate;
    }

    public int getBatchSize() {
        return this.batchSize;
    }

    public RealmList getBlocked() {
        return this.blocked;
    }

    public int getCacheSize() {
        return this.cacheSize;
    }

    public int getFontSize() {
        return this.fontSize;
    }

    public RealmList getFavorites() {
        return this.favorites;
    }

    public String getLocale() {
        return this.locale;
    }

    public int getLineSpacing() {
        return this.lineSpacing;
    }

    public int getMaxAge() {
        return this.maxAge;
    }

    public int getRetryLimit() {
        return this.retryLimit;
    }

    public int getTheme() {
        return this.theme;
    }

    public int getTimeout() {
        return this.timeout;
    }

    public void setAnalytics(boolean analytics) {
        this.analytics = analytics;
    }

    public void setAnimations(boolean animations) {
        this.animations = animations;
    }

    public void setAutoSync(boolean autoSync) {
        this.autoSync = autoSync;
    }

    public void setBadge(boolean badge) {
        this.badge = badge;
    }

    public void setCompact(boolean compact) {
        this.compact = compact;
    }

    public void setDarkMode(boolean darkMode) {
        this.darkMode = darkMode;
    }

    public void setNotifications(boolean notifications) {
        this.notifications = notifications;
    }

    public void setSound(boolean sound) {
        this.sound = sound;
    }

    public void setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
    }

    public void setBatchSize(int batchSize) {
        this.batchSize = batchSize;
    }

    public void setBlocked(RealmList blocked) {
        this.blocked = blocked;
    }

    public void setCacheSize(int cacheSize) {
        this.cacheSize = cacheSize;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public void setFavorites(RealmList favorites) {
        this.favorites = favorites;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setLineSpacing(int lineSpacing) {
        this.lineSpacing = lineSpacing;
    }

    public void setMaxAge(int maxAge) {
        this.maxAge = maxAge;
    }

    public void setRetryLimit(int retryLimit) {
        this.retryLimit = retryLimit;
    }

    public void setTheme(int theme) {
        this.theme = theme;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setCrashReports(boolean crashReports) {
        this.crashReports = crashReports;
    }
}

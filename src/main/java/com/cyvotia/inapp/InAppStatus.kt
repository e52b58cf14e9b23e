/*
 * Defines two states only; the enum holds no data or behaviour.
 */
package com.cyvotia.inapp

/** Whether in-app messaging is switched on by the fetched configuration. */
enum class InAppStatus {
    Enabled,
    Disabled
}

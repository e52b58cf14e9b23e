/*
 * The two outcomes a completed firmware upgrade can report, Success or Failure.
 */
package com.cyvotia.analytics.predifined;

public enum FirmwareUpgradeCompletedAnalyticsEvent$FirmwareUpgradeCompletedStatus {
    Success, Failure
}

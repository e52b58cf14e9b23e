/*
 * Pairs an alert definition (the measurement watched, the alert kind, the threshold and its unit)
 * with a delivery Rule (whether the rule is on, plus its e-mail and SMS targets) and the text to
 * send. Alert and Rule are immutable value holders with getters. The outer event adds the device
 * name, the message, the sender and subject, and a force flag. Its mutable active flag is the only
 * field that can change after construction.
 */
package com.dalbelix.kdex.service;

import java.util.List;

/**
 * An alert set on one of a device's measurements. The device keeps its alerts as these events
 * (device.alertEvents), and one is posted on the EventBus when the alert fires, for AlertNotifier
 * to send it by e-mail or SMS and store it in the alert history.
 */
public final class AlertInfoEvent {

    /** What the alert watches: a measurement, the kind of alert and its threshold. */
    public static final class Alert {
        /** Id of the alert, unique on its device. */
        public final String headline;
        /**
         * Display name of the alert, kept apart from headline.
         */
        public final String name;
        /**
         * Id of the measured quantity the alert watches.
         */
        public final int quantityId;
        /** An AlertType code. */
        public final int typeCode;
        /** The threshold, in the units given by unit. */
        public final double threshold;
        /**
         * Unit code of threshold.
         */
        public final int unit;
        /** For flag-zone alerts, the device flag (0 to 5) that enables it. */
        public final int flagIndex;

        public Alert(String headline, String name, int quantityId, int typeCode, double threshold, int unit, int flagIndex) {
            this.headline = headline;
            this.name = name;
            this.quantityId = quantityId;
            this.typeCode = typeCode;
            this.threshold = threshold;
            this.unit = unit;
            this.flagIndex = flagIndex;
        }

        public String getHeadline() {
            return headline;
        }

        public String getName() {
            return name;
        }

        public int getQuantityId() {
            return quantityId;
        }

        public int getTypeCode() {
            return typeCode;
        }

        public double getThreshold() {
            return threshold;
        }

        public int getUnit() {
            return unit;
        }

        public int getFlagIndex() {
            return flagIndex;
        }
    }

    /** Whom a fired alert is sent to, and by which channels. */
    public static final class Rule {
        /**
         * Master switch; emailEnabled and smsEnabled then pick the channels under it.
         */
        public final boolean enabled;
        public final boolean emailEnabled;
        /**
         * A raw list stored as given and returned by the getter as the same object, so later
         * changes to the caller's list show through.
         */
        public final List emailRecipients;
        public final boolean smsEnabled;
        public final List phoneNumbers;

        public Rule(boolean enabled, boolean emailEnabled, List emailRecipients, boolean smsEnabled, List phoneNumbers) {
            this.enabled = enabled;
            this.emailEnabled = emailEnabled;
            this.emailRecipients = emailRecipients;
            this.smsEnabled = smsEnabled;
            this.phoneNumbers = phoneNumbers;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public boolean isEmailEnabled() {
            return emailEnabled;
        }

        public List getEmailRecipients() {
            return emailRecipients;
        }

        public boolean isSmsEnabled() {
            return smsEnabled;
        }

        public List getPhoneNumbers() {
            return phoneNumbers;
        }
    }

    /**
     * Set once in the constructor, so the event always refers to the same alert and rule objects.
     */
    public final Alert alert;
    public final Rule rule;
    /** Name of the device the alert is on; stored with the message in the alert history. */
    public final String source;
    public final String message;
    /**
     * Used together with message when the alert is sent.
     */
    public final String senderName;
    public final String subject;
    /** Sends even when the rule is disabled (a test message). */
    public final boolean force;
    /** True while the alert's condition holds. */
    public boolean active;

    /**
     * active is not set here, so a new event starts with it false.
     */
    public AlertInfoEvent(Alert alert, Rule rule, String source, String message, String senderName, String subject, boolean force) {
        this.alert = alert;
        this.rule = rule;
        this.source = source;
        this.message = message;
        this.senderName = senderName;
        this.subject = subject;
        this.force = force;
    }
}

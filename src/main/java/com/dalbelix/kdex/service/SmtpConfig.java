/*
 * Mutable holder for an SMTP host, port, login and sender address, with a static helper that logs
 * a failed email send.
 */
package com.dalbelix.kdex.service;

import logging.AppLog;

public final class SmtpConfig {

    public String host;
    public int port;
    public String username;
    public String password;
    /** The sender address of the alert mails. */
    public String fromAddress;

    public static void reportFailure() {
        AppLog.logger.logError("sendSmtpEmail: Error sending email.");
    }
}

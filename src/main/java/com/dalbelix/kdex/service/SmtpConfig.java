package com.dalbelix.kdex.service;

import logging.AppLog;

/**
 * A mutable holder for SMTP settings. Nothing here validates the fields or gives them defaults.
 */
public final class SmtpConfig {

    public String host;
    public int port;
    public String username;
    public String password;
    public String recipient;

    /**
     * Logs a fixed message that carries no error details.
     */
    public static void logSendError() {
        AppLog.logger.logError("sendSmtpEmail: Error sending email.");
    }
}

/*
 * Holds only the nested Source enum of seven area labels.
 */
package com.cyvotia.inapp.utils

public class InappLog {
    public enum class Source {
        General,
        Manager,
        Fetcher,
        Inbox,
        Network,
        Renderer,
        Configuration
    }
}

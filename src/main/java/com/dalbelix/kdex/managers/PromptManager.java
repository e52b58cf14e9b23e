/*
 * Lets callers keep the prompt dialog in one field and later dismiss or replace it.
 */
package com.dalbelix.kdex.managers;

import android.app.Dialog;

/** Stands in for the missing PromptManager: holds the prompt dialog currently shown, if any. */
public class PromptManager {
    public Dialog prompt;
}

/*
 * Holds one SharedPreferences reference in a public field, with no logic.
 */
package com.dalbelix.kdex.managers;

import android.content.SharedPreferences;

public final class PreferenceHolder
{
    public SharedPreferences sharedPreferences;
}

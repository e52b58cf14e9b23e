/*
 * Type token for ArrayList<String>, used by getRecentLocations to decode stored JSON.
 */
package com.dalbelix.kdex.managers;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class AppPreferencesManager$1 extends TypeToken<ArrayList<String>> {
    public AppPreferencesManager$1() {}
}

/*
 * Type token for ArrayList<String>, used by getWifiNetworks to decode stored JSON.
 */
package com.dalbelix.kdex.managers;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class AppPreferencesManager$2 extends TypeToken<ArrayList<String>> {
    public AppPreferencesManager$2() {}
}

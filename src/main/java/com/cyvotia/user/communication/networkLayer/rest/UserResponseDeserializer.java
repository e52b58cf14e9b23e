/*
 * Turns a user response body into UserResponse in two passes: a plain Gson fills the fields by
 * reflection, then the raw tree is walked to attach userDetails.customSettings as a JsonObject.
 * UserRestClient registers it, so every UserResponse that Retrofit reads goes through here.
 */
package com.cyvotia.user.communication.networkLayer.rest;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import user.account.UserResponse;

public final class UserResponseDeserializer implements JsonDeserializer<UserResponse>
{
    @Override
    public final UserResponse deserialize(JsonElement rawElement, Type typeOfT, JsonDeserializationContext context)
    {
        // A fresh Gson has none of the registered adapters, so it parses UserResponse by
        // reflection instead of calling back into this deserializer.
        Gson gson = new Gson();
        UserResponse userResponse = gson.fromJson(rawElement, UserResponse.class);


        // Copies "userDetails.customSettings" onto the response when it is present.
        JsonObject members = rawElement.getAsJsonObject();

        // Reaching here needs a top-level JSON object; getAsJsonObject above throws
        // IllegalStateException for any other body.
        if(members.has("userDetails")){
            JsonElement result = members.get("userDetails");
            if(result != null){
                // Only elements that are not JsonNull are read as objects; any other value skips the
                // copy.
                if(result instanceof JsonNull == false){
                    JsonObject userDetailsFields =  result.getAsJsonObject();
                    if(userDetailsFields.has("customSettings")){
                        JsonElement customSettingsFields = userDetailsFields.get("customSettings");
                        if(customSettingsFields != null){
                            if(customSettingsFields instanceof JsonNull == false){
                                // Example: {"userDetails":{"customSettings":{"a":1}}} passes
                                // {"a":1}; a customSettings array or primitive makes
                                // getAsJsonObject throw IllegalStateException.
                                userResponse.setCustomSettings(customSettingsFields.getAsJsonObject());
                            }
                        }
                    }
                }
            }
        }

        return userResponse;
    }
}

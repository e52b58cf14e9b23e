package com.cyvotia.thing.communication.networkLayer.rest;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import app.model.Thing;

/**
 * Registered for Thing.class by ThingRestClient. Builds the Thing from the raw element with a
 * separate instance, then looks at the raw object once more.
 */
public final class ThingResponseDeserializer implements JsonDeserializer<Thing>
{
    @Override
    public final Thing deserialize(JsonElement rawElement, Type typeOfT, JsonDeserializationContext context)
    {
        // A new instance is built on every call, so nothing is kept between responses.
        Gson gson = new Gson();
        // The thing is parsed here, before the raw element is read again below.
        Thing thing = gson.fromJson(rawElement, Thing.class);


        // Looks at the optional "customSettings" object; the parsed thing is returned as it is.
        JsonObject thingFields = rawElement.getAsJsonObject();
        if((Object) thingFields instanceof JsonNull == false){
            JsonObject members = thingFields;

            if(members.has("customSettings")){
                JsonElement result = members.get("customSettings");
                if(result != null){
                    if(result instanceof JsonNull == false){
                        JsonObject customSettingFields =  result.getAsJsonObject();

                        thing.getClass();
                    }
                }
            }
        }
        return thing;
    }
}

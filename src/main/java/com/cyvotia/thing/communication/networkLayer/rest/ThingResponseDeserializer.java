package com.cyvotia.thing.communication.networkLayer.rest;

import com.google.gson.reflect.TypeToken;

import app.model.Thing;

import r5.n_2;
import r5.q_2;
import r5.r_2;
import r5.t_2;
import r5.u_2;

import t5.d_2;

import u5.l_2;

/**
 * Registered for Thing.class by ThingRestClient. Builds the Thing from the raw element with a
 * separate instance, then looks at the raw object once more.
 */
public final class ThingResponseDeserializer implements q_2
{
    @Override
    public final Object a(r_2 rawElement)
    {
        // A new instance is built on every call, so nothing is kept between responses.
        n_2 gson = new n_2();
        final TypeToken token = TypeToken.get(Thing.class);
        final Object object;
        if (rawElement == null) {
            object = null;
        } else {
            object = gson.d(new l_2(rawElement), token);
        }
        // The parsed object is cast to Thing here, before the raw element is read again below.
        Thing thing = (Thing) d_2.n(Thing.class).cast(object);


        // Looks at the optional "customSettings" object; the parsed thing is returned as it is.
        u_2 thingFields = rawElement.a();
        if((Object) thingFields instanceof t_2 == false){
            t5.l_2 members = thingFields.q;

            if(members.containsKey("customSettings")){
                r_2 result = (r_2)members.get("customSettings");
                if(result != null){
                    if(result instanceof t_2 == false){
                        u_2 customSettingFields =  result.a();

                        thing.getClass();
                    }
                }
            }
        }
        return thing;
    }
}

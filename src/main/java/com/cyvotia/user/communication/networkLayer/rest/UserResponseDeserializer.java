package com.cyvotia.user.communication.networkLayer.rest;

import com.google.gson.reflect.TypeToken;

import user.account.UserResponse;

import r5.n_2;
import r5.q_2;
import r5.r_2;
import r5.t_2;
import r5.u_2;

import t5.d_2;

import u5.l_2;

/**
 * Registered for UserResponse by UserRestClient. Parses the whole element, then reads the nested
 * settings again from the raw object.
 */
public final class UserResponseDeserializer implements q_2
{
    @Override
    public final Object a(r_2 rawElement)
    {
        // A new instance is built on every call, so nothing is kept between responses.
        n_2 gson = new n_2();
        final TypeToken token = TypeToken.get(UserResponse.class);
        final Object object;
        if (rawElement == null) {
            object = null;
        } else {
            object = gson.d(new l_2(rawElement), token);
        }
        UserResponse userResponse = (UserResponse) d_2.n(UserResponse.class).cast(object);


        // Copies "userDetails.customSettings" onto the response when it is present.
        t5.l_2 members = rawElement.a().q;

        // A missing userDetails or customSettings key leaves the parsed response as it is.
        if(members.containsKey("userDetails")){
            r_2 result = (r_2)members.get("userDetails");
            if(result != null){
                // Only elements that are not t_2 are read with a(); any other value skips the
                // copy.
                if(result instanceof t_2 == false){
                    u_2 userDetailsFields =  result.a();
                    if(userDetailsFields.q.containsKey("customSettings")){
                        r_2 customSettingsFields = (r_2)userDetailsFields.q.get("customSettings");
                        if(customSettingsFields != null){
                            if(customSettingsFields instanceof t_2 == false){
                                // Runs after the parse above, so customSettings ends up with the
                                // value taken from the raw element.
                                userResponse.setCustomSettings(customSettingsFields.a());
                            }
                        }
                    }
                }
            }
        }

        return userResponse;
    }
}

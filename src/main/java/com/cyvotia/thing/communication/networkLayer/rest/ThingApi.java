package com.cyvotia.thing.communication.networkLayer.rest;

import app.device.DeviceInfo2;
import app.device.UpdateThing;
import app.model.CanAssociateResponse;
import app.model.Thing;

import retrofit.d_2;

import w8.f_2;
import w8.o_2;
import w8.s_2;
import w8.t_2;

/**
 * Every path here is under /v4/things.
 */
interface ThingApi {

    @o_2("/v4/things/associate")
    d_2<Thing> associateThing(@w8.a_2 DeviceInfo2 deviceInfo);

    /**
     * physicalId fills the {physicalId} placeholder in the path, here and in the other methods
     * below that use it.
     */
    @o_2("/v4/things/dissociate/{physicalId}")
    d_2<Void> dissociateThing(@s_2("physicalId") String physicalId);

    @f_2("/v4/things")
    d_2<Object> fetchThings();

    @f_2("/v4/things/{physicalId}")
    d_2<Thing> fetchThing(@s_2("physicalId") String physicalId);

    /**
     * This path has no placeholder, so physicalId is not part of the path.
     */
    @f_2("/v4/things/canAssociate")
    d_2<CanAssociateResponse> canAssociateThing(@t_2("physicalId") String physicalId);

    /**
     * Same path as fetchThing. The two differ only by their request annotation and the UpdateThing
     * body.
     */
    @o_2("/v4/things/{physicalId}")
    d_2<Thing> updateThing(@s_2("physicalId") String physicalId, @w8.a_2 UpdateThing updateThing);
}

package com.cyvotia.user.communication.networkLayer.rest;

import app.auth.ChangeEmailResult;
import app.settings.SettingsHolder;
import user.account.UserResponse;

import com.cyvotia.authentication.communication.requests.ChangeEmailRequest;
import com.cyvotia.authentication.communication.requests.PushDeviceDetails;

import retrofit.d_2;

import w8.f_2;
import w8.o_2;
import w8.p_2;
import w8.s_2;

/**
 * All paths are under /v4/users, except changeEmail, which is under /v4/auth.
 */
interface UserApi {

    /**
     * Takes an explicit userId, while the other user calls address "me".
     */
    @o_2("/v4/users/{userId}/settings")
    d_2<UserResponse> updateSettings(@s_2("userId") String userId, @w8.a_2 SettingsHolder settingsHolder);

    @f_2("/v4/users/me")
    d_2<UserResponse> fetchMe();

    @p_2("/v4/users/me/currentDevice")
    d_2<Void> updateDeviceDetails(@w8.a_2 PushDeviceDetails pushDeviceDetails);

    /**
     * Same path as fetchMe. The two differ only by their request annotation.
     */
    @w8.b_2("/v4/users/me")
    d_2<Void> deleteMe();

    @o_2("/v4/auth/me/changeEmail")
    d_2<ChangeEmailResult> changeEmail(@w8.a_2 ChangeEmailRequest request);
}

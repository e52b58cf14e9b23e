/*
 * Gson maps the JSON strings "Basic" and "Bearer" to these constants.
 */
package com.cyvotia.inapp.network.responses

import com.google.gson.annotations.SerializedName

enum class AuthorizationTypeResponse {
    @SerializedName("Basic")
    Basic,
    @SerializedName("Bearer")
    Bearer
}

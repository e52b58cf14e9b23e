package com.cyvotia.inapp.network.responses

import serialization.ApiValue

/**
 * The annotation strings match the HTTP authorization scheme names, case included.
 */
enum class AuthorizationTypeResponse {
    @ApiValue("Basic")
    Basic,
    @ApiValue("Bearer")
    Bearer
}

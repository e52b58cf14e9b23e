/*
 * In-app configuration payload; omitted fields default to activated true, a zero polling interval,
 * and null policy and authorization.
 */
package inapp.response

import com.cyvotia.inapp.network.responses.AuthorizationTypeResponse

data class GetInAppConfigResponse(
    val activated: Boolean? = true,
    val pollingInterval: Long? = 0,
    val touchpointPolicy: TouchPointPolicyBase? = null,
    val authorizationType: AuthorizationTypeResponse? = null
)

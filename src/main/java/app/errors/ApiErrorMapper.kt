/*
 * Turns a server response into the typed error of one API operation, with the integer kind
 * choosing the operation family. mapError checks the response in a fixed order per kind and
 * returns null when no rule matches. connectivityError, generalError and requiresRelogin return
 * the matching fixed variant for the same kind. Kinds 0 to 6 each have their own family, and any
 * other value, including negatives, uses InAppMessageDisplayedError.
 */
package app.errors

import com.cyvotia.authentication.model.enums.LoginSilentlyError
import com.cyvotia.authentication.model.enums.SignupAnonymouslyError
import com.cyvotia.inapp.network.errors.GetInAppConfigurationError
import com.cyvotia.inapp.network.errors.GetInAppDataError
import com.cyvotia.inapp.network.errors.InAppMessageDisplayedError
import com.cyvotia.thing.model.enums.AssociateThingError
import com.cyvotia.thing.model.enums.CanAssociateThingError
import com.cyvotia.user.model.enums.FetchMeError
import com.google.android.gms.internal.measurement.Response
import errormapping.BaseErrorMapper
import errors.DebuggableError as ReportableError

/**
 * Maps server responses to the SDK error of one operation; [kind] selects the operation.
 */
class ApiErrorMapper(response: Response?, val kind: Int) : BaseErrorMapper(response) {
    override fun mapError(): ReportableError? {
        return when (kind) {
            0 -> {
                // Order matters: a relogin condition wins over status checks. For example, a 403
                // with "associationFailure.thingAlreadyAssociated" and no relogin condition yields
                // ThingAlreadyAssociated carrying the composed debug message.
                when {
                    isReloginRequired() -> AssociateThingError.RequiresRelogin
                    hasError(400, "common.missingFields") -> AssociateThingError.InvalidParameters
                    hasError(403, "associationFailure.thingAlreadyAssociated") -> AssociateThingError.ThingAlreadyAssociated
                    hasError(403, "associationFailure.thingNotAllowed") -> AssociateThingError.ThingNotAllowed
                    else -> null
                }?.setDebugMessage(composeDebugMessage())
            }

            1 -> {
                when {
                    isReloginRequired() -> CanAssociateThingError.RequiresRelogin
                    hasError(400, "common.missingFields") -> CanAssociateThingError.InvalidParameters
                    else -> null
                }?.setDebugMessage(composeDebugMessage())
            }

            2 -> {
                when {
                    // Both 403 forbidden and 404 not found collapse into the same GeneralError for
                    // this kind.
                    hasError(403, "util.operationForbidden") -> FetchMeError.GeneralError
                    hasError(404, "util.entityNotFound") -> FetchMeError.GeneralError
                    else -> null
                }?.setDebugMessage(composeDebugMessage())
            }

            3 -> {
                when {
                    // Unlike kinds 0 and 1, missing fields is tested before relogin here, so a
                    // response matching both yields GeneralError.
                    hasError(400, "common.missingFields") -> LoginSilentlyError.GeneralError
                    isReloginRequired() -> LoginSilentlyError.RequiresRelogin
                    else -> null
                }?.setDebugMessage(composeDebugMessage())
            }

            4 -> {
                when {
                    hasError(400, "common.missingFields") -> SignupAnonymouslyError.InvalidParameters
                    hasError(403, "auth.applicationIdIsNotValid") -> SignupAnonymouslyError.InvalidApplicationId
                    else -> null
                }?.setDebugMessage(composeDebugMessage())
            }

            5 -> {
                // Kinds 5 and 6 recognise only the relogin condition; every other response maps to
                // null.
                when {
                    isReloginRequired() -> GetInAppConfigurationError.RequiresRelogin
                    else -> null
                }?.setDebugMessage(composeDebugMessage())
            }

            6 -> {
                when {
                    isReloginRequired() -> GetInAppDataError.RequiresRelogin
                    else -> null
                }?.setDebugMessage(composeDebugMessage())
            }

            else -> {
                when {
                    // This family applies the debug message per branch: relogin gets the composed
                    // message, while a 404 "util.entityNotFound" gets fixed text instead.
                    isReloginRequired() ->
                        InAppMessageDisplayedError.RequiresRelogin.setDebugMessage(composeDebugMessage())
                    hasError(404, "util.entityNotFound") ->
                        InAppMessageDisplayedError.MessageIdNotFound.setDebugMessage("Message with this id was not found")
                    else -> null
                }
            }
        }
    }

    override fun connectivityError(): ReportableError {
        // Same kind-to-family mapping as mapError; only the ConnectivityError variant is chosen.
        return when (kind) {
            0 -> AssociateThingError.ConnectivityError
            1 -> CanAssociateThingError.ConnectivityError
            2 -> FetchMeError.ConnectivityError
            3 -> LoginSilentlyError.ConnectivityError
            4 -> SignupAnonymouslyError.ConnectivityError
            5 -> GetInAppConfigurationError.ConnectivityError
            6 -> GetInAppDataError.ConnectivityError
            else -> InAppMessageDisplayedError.ConnectivityError
        }
    }

    override fun generalError(): ReportableError {
        return when (kind) {
            0 -> AssociateThingError.GeneralError
            1 -> CanAssociateThingError.GeneralError
            2 -> FetchMeError.GeneralError
            3 -> LoginSilentlyError.GeneralError
            4 -> SignupAnonymouslyError.GeneralError
            5 -> GetInAppConfigurationError.GeneralError
            6 -> GetInAppDataError.GeneralError
            else -> InAppMessageDisplayedError.GeneralError
        }
    }

    override fun requiresRelogin(): ReportableError {
        // Only kind 1 attaches the composed debug message. Kind 4 returns GeneralError with fixed
        // "Illegal error" text rather than a relogin variant.
        return when (kind) {
            0 -> AssociateThingError.RequiresRelogin
            1 -> CanAssociateThingError.RequiresRelogin.setDebugMessage(composeDebugMessage())
            2 -> FetchMeError.RequiresRelogin
            3 -> LoginSilentlyError.RequiresRelogin
            4 -> SignupAnonymouslyError.GeneralError.setDebugMessage("Illegal error")
            5 -> GetInAppConfigurationError.RequiresRelogin
            6 -> GetInAppDataError.RequiresRelogin
            else -> InAppMessageDisplayedError.RequiresRelogin
        }
    }
}

package errormapping;

import com.cyvotia.authentication.model.enums.LoginError;
import com.google.android.gms.internal.measurement.Response;

import errors.DebuggableError;

/**
 * Turns a failed POST /v4/auth/login into its LoginError: 401 (wrong e-mail or password) is
 * Unauthorized, a missing field InvalidParameters, a suspended account or one marked for deletion
 * their own kinds.
 */
public final class LoginErrorMapper extends BaseErrorMapper {
    public LoginErrorMapper(Response response) {
        super(response);
    }

    @Override
    protected DebuggableError mapError() {
        LoginError error = null;
        if (hasError(400, "common.missingFields")) {
            error = LoginError.InvalidParameters;
        } else if (hasError(403, "auth.accountSuspended")) {
            error = LoginError.AccountSuspended;
        } else if (hasError(403, "auth.markedForDeletion")) {
            error = LoginError.MarkedForDeletion;
        }
        return error == null ? null : error.setDebugMessage(composeDebugMessage());
    }

    @Override
    protected DebuggableError connectivityError() {
        return LoginError.ConnectivityError;
    }

    @Override
    protected DebuggableError generalError() {
        return LoginError.GeneralError.setDebugMessage(composeDebugMessage());
    }

    /** On login a 401 means the credentials were refused. */
    @Override
    protected DebuggableError requiresRelogin() {
        return LoginError.Unauthorized.setDebugMessage(composeDebugMessage());
    }
}

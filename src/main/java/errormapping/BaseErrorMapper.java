package errormapping;

import com.google.android.gms.internal.measurement.Response;
import errors.DebuggableError;

/**
 * Turns a failed SDK request's response into the error kind of one operation (see toError);
 * subclasses give the operation's errors.
 */
public abstract class BaseErrorMapper {
    protected final Response response;

    protected BaseErrorMapper(Response response) {
        this.response = response;
    }

    /** The operation's error for this response's status and code, or null when none matches. */
    protected abstract DebuggableError mapError();

    protected abstract DebuggableError connectivityError();

    protected abstract DebuggableError generalError();

    protected abstract DebuggableError requiresRelogin();

    /**
     * No answer (a failure and no status) gives the connectivity error; otherwise mapError decides,
     * and an unmatched response gives requiresRelogin for 401 and the general error for the rest.
     */
    public DebuggableError toError() {
        if (response == null) {
            return generalError();
        }
        if (response.failure != null && response.statusCode == 0) {
            return connectivityError();
        }
        DebuggableError mapped = mapError();
        if (mapped != null) {
            return mapped;
        }
        return isReloginRequired() ? requiresRelogin() : generalError();
    }

    /** The session is no longer valid: the server answered 401. */
    protected boolean isReloginRequired() {
        return response != null && response.statusCode == 401;
    }

    protected boolean hasError(int statusCode, String errorCode) {
        return response != null && response.statusCode == statusCode && errorCode.equals(response.errorCode);
    }

    /** e.g. "status 400, code common.missingFields: name is missing". */
    protected String composeDebugMessage() {
        if (response == null) {
            return "no response";
        }
        return "status " + response.statusCode + ", code " + response.errorCode + ": " + response.message;
    }
}

package factories;

import com.google.gson.JsonIOException;

import construction.InstanceFactory;

/** An instance factory for a type that can't be instantiated (interface or abstract class). */
public final class MessageThrower implements InstanceFactory {
    public final String message;
    /** Which check failed (2: interface or abstract class). */
    public final int reason;

    public MessageThrower(String message, int reason) {
        this.message = message;
        this.reason = reason;
    }

    @Override
    public Object create() {
        throw new JsonIOException(message);
    }
}

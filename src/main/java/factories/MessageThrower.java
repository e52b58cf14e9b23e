/*
 * construct never returns: every call throws a JsonIOException carrying message. The failure
 * therefore surfaces when an instance is requested, not when the factory is created; reason is
 * only stored for callers.
 */
package factories;

import com.google.gson.JsonIOException;

import reflect.InstanceConstructor;

/** An instance factory for a type that can't be instantiated (interface or abstract class). */
public final class MessageThrower implements InstanceConstructor {
    public final String message;
    /** Which check failed (2: interface or abstract class). */
    public final int reason;

    public MessageThrower(String message, int reason) {
        this.message = message;
        this.reason = reason;
    }

    @Override
    public Object construct() {
        throw new JsonIOException(message);
    }
}

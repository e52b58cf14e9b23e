/*
 * Turns navigation-graph text into a constant of the given enum class by matching constant names
 * case-insensitively. Writing to and reading from a Bundle are inherited from the Serializable
 * type.
 */
package app.state2;

/** Argument type for an enum class; a default value is the constant's name, in any case. */
public final class EnumArgType extends SerializableArgType {
    public EnumArgType(Class type) {
        super(false, type);
        if (!type.isEnum()) {
            throw new IllegalArgumentException(type + " is not an Enum type.");
        }
    }

    @Override
    public Object parseValue(String value) {
        // Constants are tried in declaration order and the first name match wins, so "red" finds
        // RED.
        for (Object constant : type.getEnumConstants()) {
            if (((Enum) constant).name().equalsIgnoreCase(value)) {
                return constant;
            }
        }
        throw new IllegalArgumentException("Enum value " + value + " not found for type " + type.getName() + ".");
    }
}

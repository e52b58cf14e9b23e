/*
 * Names one config value by a string id and records the class its value should have. Equality,
 * hash and ordering use the id alone. Two options with the same id but different value classes
 * therefore count as the same key in maps and sets.
 */
package app.tasks;

/**
 * The key of one value in a camera config (as CameraX's Config.Option): options are equal when
 * their ids are, and sort by id.
 */
public final class Option implements Comparable<Option> {
    public final String id;
    public final Class<?> valueClass;

    public Option(String id, Class<?> valueClass) {
        this.id = id;
        this.valueClass = valueClass;
    }

    public static Option create(String id, Class<?> valueClass) {
        return new Option(id, valueClass);
    }

    @Override
    public int compareTo(Option other) {
        return id.compareTo(other.id);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Option && id.equals(((Option) obj).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        return "Option{id=" + id + ", valueClass=" + valueClass + "}";
    }
}

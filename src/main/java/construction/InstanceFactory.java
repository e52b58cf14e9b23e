package construction;

/** Makes new instances of one type for the JSON reader (as Gson's ObjectConstructor). */
public interface InstanceFactory {
    Object create();
}

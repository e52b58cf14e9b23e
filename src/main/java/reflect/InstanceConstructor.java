/*
 * Factory interface: each construct call returns an instance of one type.
 */
package reflect;

/** Makes new instances of one type for the JSON reader (as Gson's ObjectConstructor). */
public interface InstanceConstructor {
    Object construct();
}

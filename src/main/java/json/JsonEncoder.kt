/*
 * Walks a value tree depth-first. encode picks the JSON form by runtime type, and maps and object
 * encoders write their fields through add. add calls back into encode for each field's value, so
 * nested objects and lists recurse through these two methods. Encoders receive this JsonEncoder
 * and write through add, encode or jsonWriter. finish is called after the last value.
 */
package json

import android.util.JsonWriter
import java.io.IOException
import java.io.Writer

/**
 * Writes one value as JSON to writer with a [JsonHolder]'s encoders: null, strings, numbers,
 * booleans, maps, collections and arrays are written as such; any other object through the
 * encoder registered for its class, else the fallback. A class with no encoder throws.
 */
class JsonEncoder(
    writer: Writer,
    private val objectEncoders: Map<Class<*>, (Any, JsonEncoder) -> Unit>,
    private val valueEncoders: Map<Class<*>, (Any, JsonEncoder) -> Unit>,
    private val fallbackEncoder: ((Any, JsonEncoder) -> Unit)?,
    private val ignoreNullValues: Boolean,
) {
    /**
     * Exposed so value encoders can write a custom form directly. It wraps the Writer passed in,
     * which stays with the caller.
     */
    @JvmField
    val jsonWriter = JsonWriter(writer)

    fun encode(value: Any?): JsonEncoder {
        when (value) {
            null -> jsonWriter.nullValue()
            is String -> jsonWriter.value(value)
            is Boolean -> jsonWriter.value(value)
            is Number -> jsonWriter.value(value)
            is Map<*, *> -> {
                jsonWriter.beginObject()
                // Keys are written with toString and values go through add. With ignoreNullValues
                // set, {a=null, b=1} becomes {"b":1}; without it, {"a":null,"b":1}.
                for ((k, v) in value) add(k.toString(), v)
                jsonWriter.endObject()
            }
            is Collection<*> -> {
                jsonWriter.beginArray()
                // Items go straight to encode, so a null item is always written as null, whatever
                // ignoreNullValues says.
                for (item in value) encode(item)
                jsonWriter.endArray()
            }
            is Array<*> -> encode(value.asList())
            is IntArray -> encode(value.asList())
            is LongArray -> encode(value.asList())
            is DoubleArray -> encode(value.asList())
            is ByteArray -> jsonWriter.value(android.util.Base64.encodeToString(value, android.util.Base64.NO_WRAP))
            else -> {
                // Lookup is by exact runtime class, so a subclass of a registered class finds no
                // encoder here. Primitive arrays other than the four handled above, such as
                // FloatArray, also land in this branch.
                val objectEncoder = objectEncoders[value.javaClass]
                val valueEncoder = valueEncoders[value.javaClass]
                when {
                    // An object encoder wins when both maps hold the class. It writes only fields,
                    // since the braces are written around it.
                    objectEncoder != null -> {
                        jsonWriter.beginObject()
                        objectEncoder(value, this)
                        jsonWriter.endObject()
                    }
                    // A value encoder writes exactly one value itself, with no braces added.
                    valueEncoder != null -> valueEncoder(value, this)
                    fallbackEncoder != null -> fallbackEncoder.invoke(value, this)
                    else -> throw IOException("Couldn't find encoder for type " + value.javaClass.canonicalName)
                }
            }
        }
        // Returning this lets calls chain, as in add("a", 1).add("b", 2).
        return this
    }

    /** Writes one field of the object being encoded; a null value is left out when ignoreNullValues is set. */
    fun add(name: String, value: Any?): JsonEncoder {
        if (value == null && ignoreNullValues) {
            return this
        }
        // name is only valid while an object is open, that is, inside a map's loop or an object
        // encoder.
        jsonWriter.name(name)
        return encode(value)
    }

    /** Ends the output: everything written so far is flushed. */
    fun finish() {
        // Flushes without closing, so the Writer stays open.
        jsonWriter.flush()
    }
}

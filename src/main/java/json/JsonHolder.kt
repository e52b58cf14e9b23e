package json

/**
 * How values are written as JSON (as Firebase's JsonDataEncoderBuilder): an object encoder per
 * class writes an object's fields, a value encoder per class writes a single value; the fallback
 * handles any other class. Null fields are left out when ignoreNullValues is set.
 */
class JsonHolder(
    @JvmField val objectEncoders: Map<Class<*>, (Any, JsonEncoder) -> Unit>,
    @JvmField val valueEncoders: Map<Class<*>, (Any, JsonEncoder) -> Unit>,
    @JvmField val fallbackEncoder: ((Any, JsonEncoder) -> Unit)?,
    @JvmField val ignoreNullValues: Boolean,
)

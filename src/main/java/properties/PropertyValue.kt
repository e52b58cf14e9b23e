package properties

/** One property of an event-triggered message: its name and text value. */
class PropertyValue(val name: String, val value: String)

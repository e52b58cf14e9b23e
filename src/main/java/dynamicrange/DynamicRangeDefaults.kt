package dynamicrange

import app.camera2.ValueHolder

/** The dynamic ranges of a camera that reports none: standard dynamic range only. */
object DynamicRangeDefaults {
    @JvmField
    val DEFAULT = ValueHolder(ApiDynamicRanges(null), 19)
}

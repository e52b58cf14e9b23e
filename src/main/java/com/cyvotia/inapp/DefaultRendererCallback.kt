/*
 * A parameterless function whose only instance, INSTANCE, is a Java static field; each invoke
 * passes a fixed message to d_2.u.
 */
package com.cyvotia.inapp

import com.bumptech.glide.d_2

/** What a renderer does by default once its message is gone: it logs so. */
class DefaultRendererCallback private constructor() : () -> Unit {
    override fun invoke() {
        d_2.u("In app message closed")
    }

    companion object {
        @JvmField
        val INSTANCE = DefaultRendererCallback()
    }
}

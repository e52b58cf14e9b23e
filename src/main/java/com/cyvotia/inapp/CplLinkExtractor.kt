package com.cyvotia.inapp

import com.bumptech.glide.d_2
import kotlin.text.MatchResult

/**
 * Extracts the target of a matched cplt:// link, or logs that a message was blocked
 */
class CplLinkExtractor(private val mode: Int) : (Any?) -> Any? {

    companion object {
        val LINK_EXTRACTOR = CplLinkExtractor(0)
        val BLOCKED_LOGGER = CplLinkExtractor(1)
    }

    override fun invoke(p1: Any?): Any? {
        return when (mode) {
            0 -> {
                val mappedResult =
                    (p1 as MatchResult).value.removePrefix("\"cplt://").removeSuffix("\"")
                mappedResult
            }
            else -> {
                p1 as Unit
                d_2.u("MESSAGE WAS BLOCKED FROM RENDERING")
                Unit
            }
        }
    }
}

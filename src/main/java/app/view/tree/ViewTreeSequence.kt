package app.view.tree

import android.view.View
import android.view.ViewGroup

/**
 * Returns a [Sequence] that performs a depth-first traversal over this [View] and its descendants.
 *
 * The traversal visits parent views before their children. Leaf views are those that are not [ViewGroup]s.
 */
fun View.viewTreeSequence(): Sequence<View> = sequence {
    yield(this@viewTreeSequence)
    // The root is yielded first and its descendants follow, so every parent comes before its
    // children.
    if (this@viewTreeSequence is ViewGroup) yieldAll(ViewTreeIterator(ViewChildIterator(this@viewTreeSequence)))
}

/*
 * Walks a ViewGroup's direct children by index and reads childCount on each check. remove deletes
 * the child last returned and steps the index back, so the next child is not skipped.
 */
package app.view.tree

import android.view.View
import android.view.ViewGroup

internal class ViewChildIterator(private val group: ViewGroup) : MutableIterator<View> {
    private var index = 0

    override fun hasNext(): Boolean = index < group.childCount

    override fun next(): View {
        return group.getChildAt(index++) ?: throw IndexOutOfBoundsException()
    }

    override fun remove() {
        group.removeViewAt(--index)
    }
}

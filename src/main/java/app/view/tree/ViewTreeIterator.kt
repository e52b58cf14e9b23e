package app.view.tree

import android.view.View
import android.view.ViewGroup

internal class ViewTreeIterator(current: ViewChildIterator) : Iterator<View> {
    private var current: Iterator<View> = current
    private val stack = mutableListOf<Iterator<View>>()
    override fun hasNext(): Boolean = current.hasNext()

    override fun next(): View {
        val current = current.next()
        (current as? ViewGroup)?.let(::ViewChildIterator)?.run {
            if (hasNext()) {
                stack.add(this@ViewTreeIterator.current) // child iterator has a next value, push the current one
                this@ViewTreeIterator.current = this
                return current
            }
        }

        // Pops finished iterators, because hasNext only checks current: without this the walk
        // would stop after the first subtree even with ancestor siblings left.
        while (!this.current.hasNext() && stack.isNotEmpty()) {
            this.current = stack.last() // stack is non-empty, grab the last iterator
            stack.removeLast()
        }

        return current
    }
}

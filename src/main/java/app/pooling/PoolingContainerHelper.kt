package app.pooling

import android.view.View
import androidx.customview.poolingcontainer.PoolingContainerListener
import androidx.customview.poolingcontainer.R
import app.view.tree.viewTreeSequence

object PoolingContainerHelper {
    val listenerHolderTagId = R.id.pooling_container_listener_holder_tag
    val isPoolingContainerTagId = R.id.is_pooling_container_tag

    /**
     * Walks the view and its descendants, making sure each carries a ListenerHolder under the
     * holder tag, and tells each listener it holds that its view is released.
     */
    fun addPoolingContainerListener(view: View) {
        val iterator = view.viewTreeSequence().iterator()
        while (iterator.hasNext()) {
            val child = iterator.next() as View

            // Holders are created lazily, on first visit only, and then reused on later walks.
            var holder = child.getTag(listenerHolderTagId) as ListenerHolder?
            if (holder == null) {
                holder = ListenerHolder()
                child.setTag(listenerHolderTagId, holder)
            }
            val listeners = holder.listeners
            val lastIndex = listeners.lastIndex
            // Each listener is released, the last added first.
            for (i in lastIndex downTo 0) {
                (listeners.get(i) as PoolingContainerListener).onRelease()
            }
        }
    }
}

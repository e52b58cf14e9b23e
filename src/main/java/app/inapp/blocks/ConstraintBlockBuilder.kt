/*
 * Builds a container block from the view model and adds it to the anchor layout, tagged with the
 * model's viewId. It adds the view first, copies the layout's current constraints, and pins the
 * block between the layout's start and end edges. It then passes the set to a_2.z along with
 * data.anchor, and applies the set back to the layout.
 */
package app.inapp.blocks

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import app.anchor.AnchorLayout
import app.anchor.OptionsListener
import fullscreen.ButtonsBarViewModel
import blockviews.ContainerBlockView

class ConstraintBlockBuilder(private val data: ButtonsBarViewModel) :
    com.bumptech.glide.c_2(), OptionsListener {


    override fun attach(context: Context, anchorLayout: AnchorLayout, arrayList: ArrayList<*>) {
        val layout = ContainerBlockView(context, data, arrayList)

        layout.id = View.generateViewId()
        layout.layoutParams = androidx.constraintlayout.widget.ConstraintLayout.LayoutParams(
            0 /* match constraint */,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        anchorLayout.addTagged(layout, data.viewId)


        val constraintSet = ConstraintSet()
        // Cloning after addTagged means the copied set already holds the new view. applyTo then
        // keeps every existing constraint and adds this block's ones.
        constraintSet.clone(anchorLayout)

        constraintSet.connect(layout.id,  /*start*/6, anchorLayout.id,  /*start*/6)
        constraintSet.connect(layout.id,  /*end*/7, anchorLayout.id,  /*end*/7)

        android.support.v4.media.session.a_2.z(data.anchor, layout, constraintSet, anchorLayout)

        constraintSet.applyTo(anchorLayout)


    }
}

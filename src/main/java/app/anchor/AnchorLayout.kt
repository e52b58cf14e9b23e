/*
 * Builds a ConstraintLayout with invisible 1-pixel-tall anchor views pinned at fixed heights:
 * under the status bar, under it plus a 35 margin, above the navigation bar, and at 25, 50 and 75
 * percent. Each anchor is added as a child first, then positioned by cloning the current
 * constraints, changing them and applying them back. addTagged adds further children and records
 * them so viewByTag can find them by tag.
 */
package app.anchor

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.util.ThreadCheck

class AnchorLayout(mContext: Context) : ConstraintLayout(mContext) {

    /**
     * Declared before the anchor properties because createAnchor, run from their initializers,
     * reads it and would otherwise see it unassigned.
     */
    private val context = mContext

    // ANCHORS
    val halfAnchor: View = createAnchor()
    val quarterAnchor: View = createAnchor()
    val threeQuarterAnchor: View = createAnchor()
    val safeTopAnchor: View = createAnchor()
    val topAnchor: View = createAnchor()
    val safeBottomAnchor: View = createAnchor()

    // Reference to views added to Anchor Layout
    private val entries = ArrayList<AnchorEntry>()

    init {
        this.id = View.generateViewId()

        // ADD SAFE TOP ANCHOR
        addView(safeTopAnchor)
        val set = ConstraintSet()
        set.clone(this)
        // In ConstraintSet, 3 is TOP, 6 is START, 7 is END and 0 is the parent, so the anchor's
        // top sits statusBarHeight below the parent's top.
        set.connect(safeTopAnchor.id, 3, 0, 3, statusBarHeight)
        set.connect(safeTopAnchor.id, 7, 0, 7)
        set.connect(safeTopAnchor.id, 6, 0, 6)
        set.applyTo(this)

        // ADD TOP ANCHOR
        val marginTop = ThreadCheck.dpToPx(35)
        val set2 = ConstraintSet()
        addView(topAnchor)
        set2.clone(this)
        set2.connect(topAnchor.id, 3, 0, 3, statusBarHeight + marginTop)
        set2.connect(topAnchor.id, 7, 0, 7)
        set2.connect(topAnchor.id, 6, 0, 6)
        set2.applyTo(this)

        // ADD SAFE BOTTOM ANCHOR
        addView(safeBottomAnchor)
        val set3 = ConstraintSet()
        set3.clone(this)
        // 4 is BOTTOM, so this anchor sits navigationBarHeight above the parent's bottom.
        set3.connect(safeBottomAnchor.id, 4, 0, 4, navigationBarHeight)
        set3.connect(safeBottomAnchor.id, 7, 0, 7)
        set3.connect(safeBottomAnchor.id, 6, 0, 6)
        set3.applyTo(this)

        // ADD HORIZONTAL ANCHORS AND SET BIAS
        addView(halfAnchor)
        setAnchorBias(0.5f, halfAnchor.id)
        addView(quarterAnchor)
        setAnchorBias(0.25f, quarterAnchor.id)
        addView(threeQuarterAnchor)
        setAnchorBias(0.75f, threeQuarterAnchor.id)

    }



    /** The view added under tag, if any. */
    fun viewByTag(tag: String): View? = entries.firstOrNull { it.tag == tag }?.view

    /**
     * Entries are only appended; if tags repeat, viewByTag returns the earliest match.
     */
    fun addTagged(view : View?, tag : String?){
        addView(view)
        entries.add(AnchorEntry().apply {
            this.view = view
            this.tag = tag
        })
    }

    fun createAnchor() : View {
        return View(context).apply{
            // ConstraintLayout treats a width of 0 as match-constraint, so the anchor stretches
            // between its start and end connections.
            layoutParams = ViewGroup.LayoutParams(0, 1)
            setBackgroundColor(Color.parseColor("#00ffffff"))
            id = View.generateViewId()
        }
    }

    /**
     * The view must already be a child. With top and bottom both tied to the parent, bias sets the
     * vertical position: 0.25 in a 1000px layout puts the 1px anchor at 0.25 × 999 ≈ 250px.
     */
    fun setAnchorBias(bias : Float, id : Int){
        val set = ConstraintSet()
        set.clone(this)
        set.connect(id, 3, 0, 3)
        set.connect(id, 4, 0, 4)
        set.connect(id, 7, 0, 7)
        set.connect(id, 6, 0, 6)
        set.setVerticalBias(id, bias)
        set.applyTo(this)
    }

    /**
     * Looked up again on each read; getIdentifier returns 0 when the platform has no such dimen,
     * and the height then falls back to 0.
     */
    private val statusBarHeight: Int
        get() {
            val resources = context.resources
            val id = resources.getIdentifier("status_bar_height", "dimen", "android")
            return if (id > 0) {
                resources.getDimensionPixelSize(id)
            } else {
                0
            }
        }

    private val navigationBarHeight: Int
        get() {
            val resources = context.resources
            val id = resources.getIdentifier("navigation_bar_height", "dimen", "android")
            return if (id > 0) {
                resources.getDimensionPixelSize(id)
            } else {
                0
            }
        }
    
    companion object {
        const val DEFAULT_MODE = 0
    }
}

package com.cyvotia.inapp.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import com.cyvotia.core.R

/**
 * Makes sure that the layout inside the widget is kept at the correct aspect ratio
 */
class FixedAspectRatioFrameLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    var mAspectRatioWidth: Int
    var mAspectRatioHeight: Int

    /**
     * -1 means the attribute was not set; recycle only after both reads.
     */
    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.FixedAspectRatioFrameLayout)
        mAspectRatioWidth = a.getInt(R.styleable.FixedAspectRatioFrameLayout_aspectRatioWidth, -1)
        mAspectRatioHeight = a.getInt(R.styleable.FixedAspectRatioFrameLayout_aspectRatioHeight, -1)
        a.recycle()
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var width = MeasureSpec.getSize(widthMeasureSpec)
        var height = MeasureSpec.getSize(heightMeasureSpec)
        // Without both ratio values, measure as a plain FrameLayout.
        if (mAspectRatioWidth == -1 || mAspectRatioHeight == -1) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        } else {
            // Fit inside the offered box, with integer division truncating: 300x200 at 16:9 gives
            // height 168, and 300x100 gives width 177.
            val newHeight = width * mAspectRatioHeight / mAspectRatioWidth
            // IF THE NEW HEIGHT IS TOO LARGE, SCALE THE WIDTH DOWN INSTEAD
            if (newHeight > height) {
                width = height * mAspectRatioWidth / mAspectRatioHeight
            } else {
                // OTHERWISE USE THE NEW HEIGHT
                height = newHeight
            }
            // EXACTLY makes the children measure to the fitted size rather than the parent's
            // limits.
            val newWidthMeasureSpec: Int = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
            // ADD ONE TO THE HEIGHT
            val newHeightMeasureSpec: Int = MeasureSpec.makeMeasureSpec(height + 1, MeasureSpec.EXACTLY)
            super.onMeasure(newWidthMeasureSpec, newHeightMeasureSpec)
        }
    }
}

package com.yarolegovich.discretescrollview.transform;

import android.view.View;

/** Stand-in for DiscreteScrollView's item transformer: position is 0 for the centred item, -1/1 one item to either side. */
public interface DiscreteScrollItemTransformer {
    void transformItem(View item, float position);
}

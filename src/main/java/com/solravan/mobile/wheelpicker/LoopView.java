package com.solravan.mobile.wheelpicker;

import android.content.Context;
import android.view.View;

// SKELETON: to be filled in
public class LoopView extends View {
    public LoopView(Context context) {
        super(context);
    }

    static int getSelectedItem(LoopView loopView) {
        return 0;
    }
}

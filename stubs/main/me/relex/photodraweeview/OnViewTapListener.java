package me.relex.photodraweeview;

import android.view.View;

/** Stand-in for me.relex:photodraweeview: a tap beside the photo, in view pixels. */
public interface OnViewTapListener {
    void onViewTap(View view, float x, float y);
}

package me.relex.photodraweeview;

import android.view.View;

/** Stand-in for me.relex:photodraweeview: a tap on the photo, x and y as fractions of it. */
public interface OnPhotoTapListener {
    void onPhotoTap(View view, float x, float y);
}

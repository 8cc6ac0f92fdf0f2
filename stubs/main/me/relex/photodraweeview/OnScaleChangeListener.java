package me.relex.photodraweeview;

/** Stand-in for me.relex:photodraweeview: the scale changed by a factor around a point. */
public interface OnScaleChangeListener {
    void onScaleChange(float scaleFactor, float focusX, float focusY);
}

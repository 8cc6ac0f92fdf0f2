package me.relex.photodraweeview;

// SKELETON: to be filled in
public class Attacher {
    public float getScale() { return 1; }
    public float getMinimumScale() { return 1; }
    public float getMediumScale() { return 1.75f; }
    public float getMaximumScale() { return 3; }
    public void setScale(float scale, float focusX, float focusY, boolean animate) { }
}

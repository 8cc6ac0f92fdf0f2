package me.relex.photodraweeview;

import android.content.Context;

import com.facebook.drawee.view.SimpleDraweeView;

// SKELETON: to be filled in
public class PhotoDraweeView extends SimpleDraweeView {
    public PhotoDraweeView(Context context) {
        super(context);
    }

    public void setMinimumScale(float scale) {
    }

    public void setMaximumScale(float scale) {
    }

    public void setScale(float scale, boolean animate) {
    }
}

package com.solravan.mobile.shadows;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBitmapFactory;

import java.io.InputStream;

/** Decodes into options.inBitmap, as Android does and Fresco requires; Robolectric does not. */
@Implements(BitmapFactory.class)
public class ShadowReusingBitmapFactory extends ShadowBitmapFactory {
    @Implementation
    protected static Bitmap decodeStream(InputStream stream, Rect padding, BitmapFactory.Options options) {
        Bitmap bitmap = ShadowBitmapFactory.decodeStream(stream, padding, options);
        if (bitmap == null || options == null || options.inBitmap == null) {
            return bitmap;
        }
        // Only size and config pass to inBitmap, not the decoded content, unlike Android, which
        // decodes the pixels into it.
        options.inBitmap.reconfigure(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        return options.inBitmap;
    }
}

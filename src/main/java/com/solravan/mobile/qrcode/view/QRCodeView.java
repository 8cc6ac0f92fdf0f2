/*
 * Regenerates a QR bitmap whenever its value or its size changes. The manager sets value and calls
 * render, and a size change calls render again with the new size. The encoder is asked for a
 * matrix exactly the view's size, and each cell becomes one black or white pixel.
 */
package com.solravan.mobile.qrcode.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/** The QR code of its value, drawn at the view's size. An empty value shows nothing. */
public class QRCodeView extends ImageView {
    /**
     * This field is package-private so that QRCodeViewManager can set it directly before calling
     * render.
     */
    String value;

    public QRCodeView(Context context) {
        super(context);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        render();
    }

    void render() {
        if (value == null || value.isEmpty()) {
            setImageDrawable(null);
            return;
        }
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(value, BarcodeFormat.QR_CODE, getWidth(), getHeight());
        } catch (WriterException e) {
            // Encoding failures come out as an unchecked exception, because render runs from a
            // prop setter and from onSizeChanged, and neither can throw checked ones.
            throw new IllegalArgumentException(e);
        }
        int width = matrix.getWidth();
        int[] pixels = new int[width * matrix.getHeight()];
        for (int i = 0; i < pixels.length; i++) {
            // The loop walks the pixels row by row: with width 200, index 205 is column 5 of row
            // 1.
            pixels[i] = matrix.get(i % width, i / width) ? 0xff000000 : 0xffffffff;
        }
        setImageBitmap(Bitmap.createBitmap(pixels, width, matrix.getHeight(), Bitmap.Config.ARGB_8888));
    }
}

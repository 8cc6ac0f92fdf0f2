/*
 * Renders a QR code through the view manager from a value prop, reads the view's bitmap back and
 * decodes it with ZXing, proving the drawn code holds the value. It then shows that an empty value
 * clears the drawable.
 */
package com.solravan.mobile.qrcode.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.drawable.BitmapDrawable;

import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.uimanager.ReactStylesDiffMap;
import com.facebook.react.uimanager.ViewManager;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.solravan.mobile.ReactHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QRCodeViewTest {
    @Test
    public void drawsACodeThatDecodesToTheValueAndNothingForAnEmptyOne() throws Exception {
        ReactHost host = new ReactHost();
        ViewManager manager = new QRCodeViewPackage().createViewManagers(host.context).get(0);
        QRCodeView view = (QRCodeView) manager.createView(1, host.themed(),
                new ReactStylesDiffMap(JavaOnlyMap.of("value", "solravan://pay/42")), null, null);
        view.layout(0, 0, 150, 150);

        // getPixels with stride 150 reads the whole 150x150 area and throws if the bitmap is
        // smaller, so this also requires a bitmap at least the laid-out size.
        int[] pixels = new int[150 * 150];
        ((BitmapDrawable) view.getDrawable()).getBitmap().getPixels(pixels, 0, 150, 0, 0, 150, 150);
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(150, 150, pixels)));
        assertEquals("solravan://pay/42", new QRCodeReader().decode(image).getText());

        // updateProperties is the path React takes when a prop changes after creation.
        manager.updateProperties(view, new ReactStylesDiffMap(JavaOnlyMap.of("value", "")));
        assertNull(view.getDrawable());
    }
}

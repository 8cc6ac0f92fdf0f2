/*
 * Lets JavaScript render a QRCodeView and set its value. Each value change redraws straight away
 * at the current size, and later size changes redraw through onSizeChanged.
 */
package com.solravan.mobile.qrcode.view;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

public class QRCodeViewManager extends SimpleViewManager<QRCodeView> {
    @Override
    public String getName() {
        return "QRCodeView";
    }

    @Override
    protected QRCodeView createViewInstance(ThemedReactContext reactContext) {
        return new QRCodeView(reactContext);
    }

    @ReactProp(name = "value")
    public void setValue(QRCodeView view, String value) {
        view.value = value;
        view.render();
    }
}

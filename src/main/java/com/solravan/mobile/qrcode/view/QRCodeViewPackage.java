/*
 * Registers only the QR code view manager with React Native, so JavaScript can render QRCodeView.
 * Each call to createViewManagers builds a new manager, and because that manager keeps no state,
 * the instances are interchangeable.
 */
package com.solravan.mobile.qrcode.view;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

/**
 * Exposes only the QRCodeView component. It adds no native modules.
 */
public class QRCodeViewPackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.singletonList(new QRCodeViewManager());
    }
}

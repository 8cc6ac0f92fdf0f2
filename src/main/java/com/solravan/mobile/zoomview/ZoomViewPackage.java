/*
 * Registers the zoom view with React Native. It exposes no native modules and a single
 * ZoomViewManager, built anew in a mutable list on each createViewManagers call.
 */
package com.solravan.mobile.zoomview;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nonnull;

@SuppressWarnings("unused")
public class ZoomViewPackage implements ReactPackage {

    public ZoomViewPackage() {
    }

    @Override
    @Nonnull
    public List<NativeModule> createNativeModules(@Nonnull ReactApplicationContext reactContext) {
        // The list from Collections.emptyList cannot be modified, unlike the ArrayList returned by
        // createViewManagers.
        return Collections.emptyList();
    }

    @Override
    @Nonnull
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        List<ViewManager> ret = new ArrayList<>();
        ret.add(new ZoomViewManager());
        return ret;
    }
}

/*
 * Registers the tooltip component with React Native: it contributes no native modules and one view
 * manager, and each call to createViewManagers builds a new list holding a new manager instance.
 */
package com.solravan.mobile.tooltips;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nonnull;

public class TooltipsPackage implements ReactPackage {

    @Override
    @Nonnull
    public List<NativeModule> createNativeModules(
            @Nonnull ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }

    @Override
    @Nonnull
    public List<ViewManager> createViewManagers(
            ReactApplicationContext reactContext) {
        List<ViewManager> list = new ArrayList<>();
        list.add(new TooltipsViewManager());

        return list;
    }
}

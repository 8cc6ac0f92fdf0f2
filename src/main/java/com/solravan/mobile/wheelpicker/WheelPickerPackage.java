/*
 * Registers the wheel picker with React Native: it supplies no native modules (a new empty list)
 * and exactly one view manager, a new WheelPickerManager built each time React asks for view
 * managers.
 */
package com.solravan.mobile.wheelpicker;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WheelPickerPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return new ArrayList<>();
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.singletonList(new WheelPickerManager());
    }

}

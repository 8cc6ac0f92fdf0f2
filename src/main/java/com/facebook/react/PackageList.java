/*
 * Returns a new ArrayList holding one MainReactPackage on every call; unlike the fixed-size
 * Arrays.asList view it copies from, that list is mutable.
 */
package com.facebook.react;

import com.facebook.react.shell.MainReactPackage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The autolinked package list that React Native's build generates in an app: React Native's own
 * core package. MainApplication adds its packages to the list this returns.
 */
public class PackageList {
  /**
   * The host argument is accepted but never read.
   */
  public PackageList(ReactNativeHost reactNativeHost) {
  }

  public List<ReactPackage> getPackages() {
    return new ArrayList<>(Arrays.<ReactPackage>asList(new MainReactPackage()));
  }
}

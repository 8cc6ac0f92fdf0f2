package com.solravan.mobile;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class InterfaceModule extends ReactContextBaseJavaModule {
  public InterfaceModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  // Function is run whenever initializing the module in JS
  @Nullable
  @Override
  public Map<String, Object> getConstants() {
    // Read once when the JS side initializes the module.
    final Map<String, Object> constants = new HashMap<>();

    constants.put("version", BuildConfig.VERSION_NAME);
    // A number (e.g. 112), whereas "version" is a string (e.g. "3.1.0").
    constants.put("build", BuildConfig.VERSION_CODE);

    return constants;
  }


  /**
   * getName is used to initialize the module under the same name as the one defined below
   */
  @Nonnull
  @Override
  public String getName() {
    return "InterfaceModule";
  }
}

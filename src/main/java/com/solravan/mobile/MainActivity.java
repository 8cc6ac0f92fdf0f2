/*
 * Hosts the app's React Native root view. ReactActivity does the work, and this class only names
 * the root component.
 */
package com.solravan.mobile;

import com.facebook.react.ReactActivity;

public class MainActivity extends ReactActivity {

  /**
   * The name of the component that the JavaScript side registers with AppRegistry.
   */
  @Override
  protected String getMainComponentName() {
    return "Solravan";
  }
}

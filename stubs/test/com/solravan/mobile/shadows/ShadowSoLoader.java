package com.solravan.mobile.shadows;

import android.content.Context;

import com.facebook.soloader.SoLoader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for React Native's native library loader on the JVM, where its JNI libraries cannot
 * load: init and loadLibrary do nothing.
 */
@Implements(SoLoader.class)
public class ShadowSoLoader {
    @Implementation
    protected static void init(Context context, boolean nativeExopackage) {
    }

    @Implementation
    protected static boolean loadLibrary(String shortName) {
        // Reports success for any name, where SoLoader throws on unknown libraries.
        return true;
    }
}

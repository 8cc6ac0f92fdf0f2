/*
 * Builds the launcher's dynamic shortcuts from a JavaScript array and publishes them as one set.
 * Each shortcut's intent is an ACTION_VIEW of URL followed by the shortcut's id, aimed explicitly
 * at MainActivity. Tapping a shortcut therefore opens the app with a link from which the JS side
 * can take back the id.
 */
package com.solravan.mobile.shortcuts;

import android.content.Intent;
import android.net.Uri;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.solravan.mobile.MainActivity;

import java.util.ArrayList;
import java.util.List;

/** Dynamic launcher shortcuts, each opening MainActivity with URL + id, read by JS's Linking. */
public class ShortcutsModule extends ReactContextBaseJavaModule {
    public static final String URL = "solravan://shortcut/";

    public ShortcutsModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "ShortcutsModule";
    }

    /** Replaces the shortcuts by these {id, title}: an empty array removes them. */
    @ReactMethod
    public void setShortcuts(ReadableArray items) {
        ReactApplicationContext context = getReactApplicationContext();
        List<ShortcutInfoCompat> shortcuts = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            ReadableMap item = items.getMap(i);
            String id = item.getString("id");
            // The same id names the shortcut to the system and ends its link.
            shortcuts.add(new ShortcutInfoCompat.Builder(context, id)
                    .setShortLabel(item.getString("title"))
                    .setIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(URL + id), context, MainActivity.class))
                    .build());
        }
        // setDynamicShortcuts replaces the whole dynamic set. That is why one call is made with
        // the full list rather than one call per item.
        ShortcutManagerCompat.setDynamicShortcuts(context, shortcuts);
    }
}

/*
 * Calls setShortcuts with one entry and reads the dynamic shortcuts back through
 * ShortcutManagerCompat, checking the title and the deep link built from the id. It then shows
 * that an empty array removes them all.
 */
package com.solravan.mobile.shortcuts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;

import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.solravan.mobile.ReactHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShortcutsModuleTest {
    @Test
    public void setsShortcutsOpeningTheirUrlThenClearsThem() {
        ReactHost host = new ReactHost();
        ShortcutsModule module = (ShortcutsModule) new ShortcutsPackage().createNativeModules(host.context).get(0);
        module.setShortcuts(JavaOnlyArray.of(JavaOnlyMap.of("id", "scan", "title", "Scan")));

        ShortcutInfoCompat shortcut = ShortcutManagerCompat.getDynamicShortcuts(host.context).get(0);
        assertEquals("Scan", shortcut.getShortLabel().toString());
        assertEquals("solravan://shortcut/scan", shortcut.getIntent().getDataString());

        module.setShortcuts(new JavaOnlyArray());
        assertTrue(ShortcutManagerCompat.getDynamicShortcuts(host.context).isEmpty());
    }
}

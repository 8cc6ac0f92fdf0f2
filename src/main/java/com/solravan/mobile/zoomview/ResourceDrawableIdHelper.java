/*
 * Caches drawable lookups by name in a HashMap per helper, since getIdentifier has to search
 * resources by string. The URI method builds on the same cached id, so both paths resolve a given
 * name at most once.
 */
package com.solravan.mobile.zoomview;

import android.content.Context;
import android.net.Uri;

import com.facebook.common.util.UriUtil;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

/**
 * Turns the name of a drawable bundled with the app, as the JS side names an image, into its
 * resource id and a URI that Fresco loads. Names once resolved are remembered.
 */
public class ResourceDrawableIdHelper {
    private final Map<String, Integer> mResourceDrawableIdMap = new HashMap<>();

    /** The drawable's id, 0 when there is no drawable of that name. */
    public int getResourceDrawableId(Context context, @Nullable String name) {
        if (name == null) {
            return 0;
        }
        // computeIfAbsent stores the 0 of an unknown name as well, so a failed lookup is not
        // repeated.
        return mResourceDrawableIdMap.computeIfAbsent(name, n ->
                context.getResources().getIdentifier(n, "drawable", context.getPackageName()));
    }

    public Uri getResourceDrawableUri(Context context, String name) {
        return UriUtil.getUriForResourceId(getResourceDrawableId(context, name));
    }
}

/*
 * Bridges the photo editor library to React Native. Each view it creates gets its own PhotoEditor,
 * held in a weak map keyed by the view, so the entry can go once the view is unreachable. The src
 * prop decodes a file into the view's base image, and commands look up the view's editor to add a
 * text layer or write the edited image to a file. The library reports the save outcome through its
 * listener, which is turned into a PhotoEditorSaveEvent for JavaScript.
 */
package com.solravan.mobile.photoeditor;

import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.util.Map;
import java.util.WeakHashMap;

import ja.burhanrashid52.photoeditor.PhotoEditor;
import ja.burhanrashid52.photoeditor.PhotoEditorView;

/**
 * The library's editor view: prop "src" (an image file), commands "addText" (text, colour) and
 * "save" (path).
 */
public class PhotoEditorViewManager extends SimpleViewManager<PhotoEditorView> {
    /** Each view's editor, which keeps its layers. */
    private final Map<PhotoEditorView, PhotoEditor> editors = new WeakHashMap<>();

    @Override
    public String getName() {
        return "PhotoEditorView";
    }

    @Override
    protected PhotoEditorView createViewInstance(ThemedReactContext reactContext) {
        PhotoEditorView view = new PhotoEditorView(reactContext);
        // The editor is built against this view as the view is made, because receiveCommand
        // expects to find it in the map.
        editors.put(view, new PhotoEditor.Builder(reactContext, view).build());
        return view;
    }

    @ReactProp(name = "src")
    public void setSource(PhotoEditorView view, String path) {
        // decodeFile returns null for a path it cannot read, and a null bitmap clears the image.
        view.getSource().setImageBitmap(BitmapFactory.decodeFile(path));
    }

    @Override
    public void receiveCommand(PhotoEditorView view, String command, ReadableArray args) {
        if (command.equals("addText")) {
            // args[1] goes through Color.parseColor, so it takes forms such as "#RRGGBB" or a
            // colour name. An unknown form throws IllegalArgumentException.
            editors.get(view).addText(args.getString(0), Color.parseColor(args.getString(1)));
        } else if (command.equals("save")) {
            editors.get(view).saveAsFile(args.getString(0), new PhotoEditor.OnSaveListener() {
                @Override
                public void onSuccess(String path) {
                    onSave(view, "path", path);
                }

                @Override
                public void onFailure(Exception e) {
                    onSave(view, "error", e.getMessage());
                }
            });
        }
    }

    /** Called on the main thread once the file is written or failed. */
    private static void onSave(PhotoEditorView view, String key, String value) {
        ((ReactContext) view.getContext()).getNativeModule(UIManagerModule.class).getEventDispatcher()
                .dispatchEvent(new PhotoEditorSaveEvent(view.getId(), key, value));
    }

    @Override
    public Map getExportedCustomDirectEventTypeConstants() {
        // Maps the native event name to the onSave prop that JavaScript registers its handler
        // under.
        return MapBuilder.of(PhotoEditorSaveEvent.EVENT_NAME, MapBuilder.of("registrationName", "onSave"));
    }
}

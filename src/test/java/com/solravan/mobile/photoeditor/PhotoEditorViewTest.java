/*
 * Drives the photo editor view through its manager as React would. It creates the view with a
 * source file, sends the addText and save commands, and checks the loaded image, the text view and
 * the saved file. Saving finishes asynchronously, so the test pumps the main looper until the
 * mocked dispatcher records an event.
 */
package com.solravan.mobile.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mockingDetails;
import static org.mockito.Mockito.verify;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.TextView;

import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.uimanager.ReactStylesDiffMap;
import com.facebook.react.uimanager.ViewManager;
import com.solravan.mobile.ReactHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import ja.burhanrashid52.photoeditor.PhotoEditorView;
import ja.burhanrashid52.photoeditor.R;

@RunWith(RobolectricTestRunner.class)
public class PhotoEditorViewTest {
    @Test
    public void loadsAnImageAddsATextAndSavesAFile() throws Exception {
        ReactHost host = new ReactHost();
        File image = new File(host.context.getCacheDir(), "in.png");
        File saved = new File(host.context.getCacheDir(), "out.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // An 8x8 PNG, so an intrinsic width of 8 on the view's drawable shows that the src
            // prop was read and decoded.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ViewManager manager = new PhotoEditorPackage().createViewManagers(host.context).get(0);
        PhotoEditorView view = (PhotoEditorView) manager.createView(7, host.themed(),
                new ReactStylesDiffMap(JavaOnlyMap.of("src", image.getPath())), null, null);
        view.layout(0, 0, 80, 80);
        assertEquals(8, view.getSource().getDrawable().getIntrinsicWidth());

        // The addText command's arguments are the text and its colour as a hex string.
        manager.receiveCommand(view, "addText", JavaOnlyArray.of("Hi", "#ff0000"));
        assertEquals("Hi", ((TextView) view.findViewById(R.id.tvPhotoEditorText)).getText().toString());

        manager.receiveCommand(view, "save", JavaOnlyArray.of(saved.getPath()));
        // The save runs on the main thread and a background one.
        for (int i = 0; i < 200 && mockingDetails(host.dispatcher).getInvocations().isEmpty(); i++) {
            // Up to 200 rounds of 10 ms, about two seconds, run posted main-thread work and give
            // the background thread time. The loop stops at the first dispatcher call.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        ArgumentCaptor<PhotoEditorSaveEvent> event = ArgumentCaptor.forClass(PhotoEditorSaveEvent.class);
        verify(host.dispatcher).dispatchEvent(event.capture());
        // The save event carries only the output path.
        assertEquals(JavaOnlyMap.of("path", saved.getPath()), event.getValue().getEventData());
        assertTrue(saved.exists());
    }
}

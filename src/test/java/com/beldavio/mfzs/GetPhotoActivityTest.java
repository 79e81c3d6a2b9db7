package com.beldavio.mfzs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.selritra.core.event.EventBus;
import com.selritra.core.event.MessageListener;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GetPhotoActivityTest {

    /** The gallery's media store: every picture row points at the file in PATH. */
    public static class Gallery extends ContentProvider {
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[] {path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static final Intent PICKED = new Intent().setData(Uri.parse("content://media/external/images/media/7"));

    private final List<Object> answers = new ArrayList<Object>();
    private final MessageListener listener = (what, arg1, arg2, obj) -> answers.add(obj);

    @Before
    public void listen() {
        EventBus.getInstance().register(4102, listener);
    }

    @After
    public void stopListening() {
        EventBus.getInstance().unregister(4102, listener);
    }

    /** Opens the picker with action pick_photo and answers the gallery it started. */
    private GetPhotoActivity pick(Intent start, int resultCode, Intent data) {
        GetPhotoActivity activity = Robolectric.buildActivity(GetPhotoActivity.class, start).setup().get();
        ShadowActivity.IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        shadowOf(activity).receiveResult(gallery.intent, resultCode, data);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void pickedPhotoPathIsHandedBack() throws Exception {
        File photo = File.createTempFile("photo", ".jpg");
        Gallery.path = photo.getPath();
        Robolectric.setupContentProvider(Gallery.class, "media");

        GetPhotoActivity activity = pick(new Intent("pick_photo"), Activity.RESULT_OK, PICKED);
        assertEquals(1, answers.size());
        assertEquals(photo.getPath(), answers.get(0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void croppedPhotoPathIsHandedBack() throws Exception {
        File photo = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Gallery.path = photo.getPath();
        Robolectric.setupContentProvider(Gallery.class, "media");

        GetPhotoActivity activity = pick(new Intent("pick_photo").putExtra("need_crop", true), Activity.RESULT_OK,
                PICKED);
        assertTrue(answers.isEmpty());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, answers.size());
        assertTrue(new File((String) answers.get(0)).isFile());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancelledOrEmptyPickHandsBackNull() {
        GetPhotoActivity activity = pick(new Intent("pick_photo"), Activity.RESULT_CANCELED, null);
        assertEquals(1, answers.size());
        assertNull(answers.get(0));
        assertTrue(activity.isFinishing());

        // A picker that answers OK without a picture is answered the same way.
        activity = pick(new Intent("pick_photo"), Activity.RESULT_OK, new Intent());
        assertEquals(2, answers.size());
        assertNull(answers.get(1));
        assertTrue(activity.isFinishing());
    }
}

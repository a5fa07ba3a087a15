/*
 * Checks MyActivity's own behaviour after a Robolectric launch. It confirms the activity is
 * reachable as the instance with its ad and events fields set, and that only touch-down events are
 * forwarded to the channel SDK. It also checks how the activity results for a picked photo and its
 * crop chain together. A picked photo (request 72002) is expected to start a square 90 by 90 crop
 * of the same image (request 72003). The crop's bitmap is then saved to external storage under a
 * name built from fileNamePrefix and fileIndex.
 */
package com.milaren.zoo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MyActivityTest {
    private MyActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MyActivity.class).setup().get();
    }

    @Test
    public void launchMakesTheActivityReachableWithItsSdks() {
        // getInstance is expected to return the launched activity itself, the object that
        // UserSession reads its preferences from.
        assertSame(activity, MyActivity.getInstance());
        assertNotNull(activity.ads);
        assertNotNull(activity.eventsLogger);
        // Robolectric creates the application class named in the manifest, so this checks that
        // MyApplication is the one declared.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertEquals("FeiSha", Jni.getPlatform());
    }

    @Test
    public void onlyTouchDownReachesTheChannelSdk() {
        // obtain takes down time, event time, action, x, y and meta state; one down and one move
        // are sent, and exactly one forwarded call is expected.
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 2, 2, 0));
        assertEquals(1, ShadowLog.getLogsForTag("KingNetSdk").stream()
                .filter(item -> item.msg.equals("dispatchTouchEvent")).count());
    }

    @Test
    public void pickedPhotoIsCroppedThenSaved() {
        Uri photo = Uri.parse("content://media/external/images/media/1");
        // Calling onActivityResult directly plays the picker's answer; request code 72002 marks a
        // picked photo.
        activity.onActivityResult(72002, Activity.RESULT_OK, new Intent().setData(photo));
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(72003, crop.requestCode);
        assertEquals(photo, crop.intent.getData());
        assertEquals(1, crop.intent.getIntExtra("aspectX", 0));
        assertEquals(1, crop.intent.getIntExtra("aspectY", 0));
        assertEquals(90, crop.intent.getIntExtra("outputX", 0));
        assertEquals(90, crop.intent.getIntExtra("outputY", 0));

        // The save is tested with external storage reported as mounted. The file name is the
        // prefix, an underscore, the index and .jpg, so avatar and 3 give avatar_3.jpg.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        activity.fileNamePrefix = "avatar";
        activity.fileIndex = 3;
        // receiveResult matches the crop intent to its recorded request code 72003 and delivers
        // this bitmap in the data extra.
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(90, 90, Bitmap.Config.ARGB_8888)));
        assertTrue(new File(Environment.getExternalStorageDirectory(), "avatar_3.jpg").length() > 0);

        activity.fileIndex = 4;
        // A crop result without a data bitmap, here carrying only an output URI, is expected to
        // write no file.
        activity.onActivityResult(72003, Activity.RESULT_OK, new Intent().putExtra("output", photo));
        assertFalse(new File(Environment.getExternalStorageDirectory(), "avatar_4.jpg").exists());
    }

    @Test
    public void cancelledPickStartsNoCrop() {
        // A cancelled pick starts no crop even though its data still holds an image URI.
        activity.onActivityResult(72002, Activity.RESULT_CANCELED,
                new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }
}

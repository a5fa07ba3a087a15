/*
 * Hosts the cocos2d-x game and connects it to the rest of the app. onCreate publishes the static
 * instance that Jni, GameJsBridge and PublisherRegistry reach through getInstance. It also builds
 * the Facebook callback manager, the event logger and the IronSource-backed RewardedVideoAds.
 * Lifecycle, touch, focus and activity-result callbacks are forwarded to the ad object and to the
 * publisher chosen by createPublisher. The activity also shares a bundled image to Facebook,
 * copies text to the clipboard, and runs a capture-or-pick, crop and save flow for square photos
 * keyed by request codes.
 */
package com.milaren.zoo;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.cartycoon.google.R;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.share.Sharer;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.tenjin.android.TenjinSDK;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.cocos2dx.lib.Cocos2dxActivity;

public class MyActivity extends Cocos2dxActivity implements ActivityCompat.OnRequestPermissionsResultCallback {
    /**
     * Assigned in onCreate; getInstance returns null before that, and every static helper here
     * depends on it.
     */
    private static MyActivity instance;

    private CallbackManager callbackManager;
    /**
     * Together with fileIndex this names the saved crop file: prefix "a" and index 3 give a_3.jpg,
     * and the defaults give _0.jpg.
     */
    public String fileNamePrefix = "";

    public int fileIndex = 0;
    /**
     * Null until onCreate builds it; onResume and onPause check before forwarding.
     */
    public RewardedVideoAds ads = null;
    public AppEventsLogger eventsLogger = null;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public static MyActivity getInstance() {
        return MyActivity.instance;
    }


    private String message = "";

    /**
     * The toast reads the message field when the runnable executes, not the msg argument.
     */
    public void showMsg(final String msg) {
        Log.d("MyActivity", " showMsg " + msg);
        this.message = msg;
        MyActivity.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(MyActivity.getInstance(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideHiddenApiWarning();
        // Must come before RewardedVideoAds is built, because its constructor passes getInstance()
        // to IronSource and would otherwise pass null.
        MyActivity.instance = this;
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // Must exist before any activity result arrives, since onActivityResult forwards every
        // result to it.
        callbackManager = CallbackManager.Factory.create();
        eventsLogger = AppEventsLogger.newLogger(this);
        ads = new RewardedVideoAds();
        GameJsBridge.init("");
        MyActivity.logSystemProps();
        Log.d("MyActivity", " onCreate ");

    }

    public void shareFacebookPhoto() {
        // The shared photo is a fixed drawable resource, decoded into a bitmap for the share
        // content.
        Bitmap image = BitmapFactory.decodeResource(this.getResources(), R.drawable.img_dengluhongbao);
        SharePhoto sharePhoto = new SharePhoto.Builder()
                .setBitmap(image)
                .build();


        SharePhotoContent content = new SharePhotoContent.Builder()
                .addPhoto(sharePhoto)
                .build();


        ShareDialog shareDialog = new ShareDialog(this);
        shareDialog.show(content, ShareDialog.Mode.AUTOMATIC);


        // The share outcome returns through onActivityResult, which hands it to callbackManager;
        // each outcome is only shown as a toast.
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                showSuccess(result);
            }

            public void showSuccess(Sharer.Result result) {
                Toast.makeText(MyActivity.this, "onSuccess", Toast.LENGTH_LONG).show();

            }

            @Override
            public void onCancel() {
                Toast.makeText(MyActivity.this, "onCancel", Toast.LENGTH_LONG).show();

            }

            @Override
            public void onError(FacebookException e) {
                Toast.makeText(MyActivity.this, "onError " + e.getMessage(), Toast.LENGTH_LONG).show();

            }
        });
    }

    /**
     * Static so Jni can call it; it finds the activity through getInstance and posts the clipboard
     * work to the UI thread.
     */
    public static void copyToClipboard(final String text) {
        MyActivity.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ClipboardManager clipboard = (ClipboardManager) MyActivity.getInstance().getSystemService(CLIPBOARD_SERVICE);
                // "kk" is only the clip's label; the text itself is copied as plain text, then a
                // confirmation toast is shown through showMsg.
                ClipData clip = ClipData.newPlainText("kk", text);
                clipboard.setPrimaryClip(clip);
                MyActivity.getInstance().showMsg("复制成功");

            }
        });

    }

    private boolean started = false;


    @Override
    protected void onStart() {
        super.onStart();
        Log.d("MyActivity", " onStart ");
        if (started == false) {
            started = true;

        }

    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("MyActivity", " onResume ");
        // The local named instance hides the static field inside this method; the Tenjin
        // connection is requested on every resume.
        TenjinSDK instance = TenjinSDK.getInstance(this, "YOUR_TENJIN_API_KEY");
        instance.connect();

        if (ads != null) {
            ads.onResume();
        }
        // getPublisher builds the publisher on first use through createPublisher, so this can be
        // where it is created.
        PublisherRegistry.getPublisher().onResume();

    }


    @Override
    protected void onPause() {
        super.onPause();
        Log.d("MyActivity", " onPause ");
        if (ads != null)
            ads.onPause();
        // Pausing the activity is reported to the publisher as going to the background.
        PublisherRegistry.getPublisher().onBackground();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d("MyActivity", " onDestroy ");
        // Ends the whole process after super.onDestroy, so no static state such as the cached
        // publisher or login flag survives into a later launch.
        android.os.Process.killProcess(android.os.Process.myPid());

    }

    @Override
    public void onBackPressed() {
        System.out.println("zoo onBackPressed");
        GameJsBridge.onExit();
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The publisher sees every event before normal dispatch, and its handling does not change
        // the value returned.
        PublisherRegistry.getPublisher().onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Log.i("MyActivity", "hasFocus:" + hasFocus);
        PublisherRegistry.getPublisher().onWindowFocusChanged(hasFocus);
    }

    /**
     * Chooses the platform; PublisherRegistry calls this once and caches what it returns.
     */
    public GamePublisher createPublisher() {
        return new FeishaPublisher();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to Facebook, then the publisher, then the crop flow, whatever its
        // request code; each handler ignores codes it does not use.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        PublisherRegistry.getPublisher().onActivityResult(requestCode, resultCode, data);

        handleCameraResult(requestCode, resultCode, data);

    }

    public void onReady() {
    }

    // 72000: camera capture, 72002: photo library; 72001 and 72003 are their crop results
    protected void handleCameraResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed step ends the flow at that point.
        if (resultCode != RESULT_OK)
            return;
        Uri uri;
        switch (requestCode) {
            case 72000:
                // Capture expects image.jpg at the external-storage root, then crops that file and
                // asks for result code 72001.
                uri = Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/image.jpg"));
                cropImage(uri, 72001);
                break;
            case 72001:
            case 72003:
                // Crop results carry the bitmap in the intent extras, so a missing intent means
                // nothing can be saved.
                if (data == null)
                    return;
                saveCroppedBitmap(data);
                break;
            case 72002:
                if (data == null)
                    return;
                // A picked image arrives as a content URI in the result data, which is then
                // cropped with result code 72003.
                uri = data.getData();
                if (uri != null) {
                    cropImage(uri, 72003);
                }
                break;
        }
    }

    /**
     * Requests a 1:1 crop and asks for the bitmap to be returned in the result intent rather than
     * written to a file. The result comes back to onActivityResult under the code passed as which.
     */
    public void cropImage(Uri uri, int which) {
        System.out.println(uri);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");

        // 设置裁剪
        intent.putExtra("crop", "true");

        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);

        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 90);
        intent.putExtra("outputY", 90);
        intent.putExtra("return-data", true);

        // If no activity handles the crop action, the throwable is swallowed and the flow simply
        // ends without a result.
        try {
            startActivityForResult(intent, which);
        } catch (Throwable tr) {
        }

    }

    public void saveCroppedBitmap(Intent data) {

        Bundle extras = data.getExtras();
        if (extras != null) {
            // Reads the bitmap from the data extra that the return-data flag requested in
            // cropImage.
            Bitmap photo = data.getParcelableExtra("data");
            if (photo == null)
                return;
            String filePath = saveBitmap(photo, Environment.getExternalStorageDirectory().getAbsolutePath(), fileNamePrefix + "_" + fileIndex);

            if (new File(filePath).exists()) {
                getInstance().runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }

        }
    }

    /**
     * Writes bm as a quality-100 JPEG named filename.jpg under picPath, creating the folder if
     * needed, and returns the absolute path. It returns an empty string when external storage is
     * not mounted. On a write error the partial file is deleted, but the path is still returned.
     */
    public String saveBitmap(Bitmap bm, String picPath, String filename) {
        if (!isExternalStorageMounted()) {
            return "";
        }
        File folder = new File(picPath);
        FileOutputStream fos = null;
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File myCaptureFile = new File(picPath, filename + ".jpg");
        String filePath = myCaptureFile.getAbsolutePath();


        try {
            fos = new FileOutputStream(myCaptureFile);
            if (bm != null
                    && bm.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                fos.flush();
            }
        } catch (FileNotFoundException e) {
            myCaptureFile.delete();
            e.printStackTrace();
        } catch (IOException e) {
            myCaptureFile.delete();
            e.printStackTrace();
        } finally {
            try {
                fos.close();
            } catch (Throwable t) {
            }
        }
        return filePath;
    }

    public boolean isExternalStorageMounted() {
        String state = Environment.getExternalStorageState();
        // Only the fully mounted state counts; read-only or removed media return false.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }

    /**
     * Prints the kernel version, then runs getprop and echoes each output line from a new thread
     * so onCreate does not wait for the process. The reader is closed and the process destroyed
     * when the stream ends or fails.
     */
    public static void logSystemProps() {
        try {
            String kernelVersion = System.getProperty("os.version");//内核版本
            System.out.println("kernelVersion = " + kernelVersion);
            System.out.println("start adb");
            final java.lang.Process process = Runtime.getRuntime().exec("getprop");
            final BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            Runnable cmdReceiver = new Runnable() {
                String line;

                @Override
                public void run() {
                    try {

                        while ((line = reader.readLine()) != null) {
                            System.out.println("line = " + line);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            reader.close();
                        } catch (IOException ignored) {
                        }
                        process.destroy();
                    }
                }
            };

            new Thread(cmdReceiver).start();


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses reflection to set the mHiddenApiWarningShown flag of the current ActivityThread to
     * true. Any failure, such as the method or field not existing, is only printed, and startup
     * continues.
     */
    private void hideHiddenApiWarning() {
        try {
            // 获取ActivityThread实例对象
            Class<?> clazz = Class.forName("android.app.ActivityThread");
            Method currentActivityThread = clazz.getDeclaredMethod("currentActivityThread");
            currentActivityThread.setAccessible(true);
            Object activityThread = currentActivityThread.invoke(null);
            // 获取ActivityThread里面原来的 mHiddenApiWarningShown 字段
            Field mHiddenApiWarningShown = clazz.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

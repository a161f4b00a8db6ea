/*
 * Takes one screenshot through a MediaProjection and saves it as a PNG. The start command stores
 * the projection grant and prepares the save path, display density and an ImageReader. A chain of
 * ShotStepRunnable steps posted to the main looper then does the work. Step 0 opens the
 * projection, mirrors the screen into the reader and shows a flash animation; step 1 hides it;
 * step 3 vibrates, saves the latest frame, requests a media scan and posts a preview notification.
 * After the last step the display and projection are released and the service stops itself.
 */
package com.syvitia.android.fenbevo.ui.screenrecord;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import com.syvitia.android.fenbevo.ui.widget.assist.FloatWindowManager;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.common.image.FileStorage;
import com.syvitia.app.framework.util.DateFormats;
import com.syvitia.app.framework.util.ExToast;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.util2.FileUtils;
import com.syvitia.util2.LogUtils;
import com.syvitia.util2.ScreenUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ScreenShotService extends Service {
    private String TAG = "ScreenShotService";
    private NotificationManager notificationManager;
    private SimpleDateFormat dateFormat = null;
    private String saveDir = null;
    private String imagePath = null;
    /**
     * Created by step 0 from resultCode and projectionData, and released by stopProjection after
     * the last step or in onDestroy.
     */
    MediaProjection mediaProjection = null;
    VirtualDisplay virtualDisplay = null;
    public int resultCode = 0;
    public Intent projectionData = null;
    public MediaProjectionManager projectionManager = null;
    /**
     * Receives the mirrored frames; it is created in onStartCommand at screen size and holds at
     * most two images, and acquireLatestImage in the last step takes the newest one.
     */
    ImageReader mImageReader = null;
    /**
     * Static, so it is shared by every instance; it is written on each accepted start from the
     * default display metrics and read when the virtual display is created.
     */
    static int densityDpi = 0;
    /**
     * Only ever set to true, on the first accepted start command, so later start commands to the
     * same instance just return.
     */
    private boolean running;
    /**
     * Main-looper handler that runs every step; onDestroy clears its queue.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private ExToast toast;

    /**
     * Wraps the screen-capture consent result in an intent for onStartCommand, which reads back
     * the same two extra keys.
     */
    public static Intent newIntent(Context context, int resultCode, Intent data) {
        Intent intent = new Intent(context, ScreenShotService.class);
        intent.putExtra("shot-result-code", resultCode);
        intent.putExtra("shot-data", data);
        return intent;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is rejected, so the service can only be driven through start intents such as
        // those built by newIntent.
        throw new AssertionError("Not supported");
    }

    private void scheduleStep(int total, int index) {
        // Step 0 waits 400 ms and each later step waits 500 ms, so with four steps they run about
        // 400, 900, 1400 and 1900 ms after the start command.
        mHandler.postDelayed(new ShotStepRunnable(index, total),index == 0 ? 400 : 500);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!running) {
            // Checked before running is set, so a blocked start leaves the instance able to accept
            // a later one.
            if (ScreenRecordComponent.isBlockedByLive(this)) {
                return START_NOT_STICKY;
            }

            LogUtils.debug(TAG, "ScreenRecord Starting up!");
            running = true;

            // A zero result code or missing data leads to the IllegalStateException below, after
            // running has already been set.
            final int resultCode = intent.getIntExtra("shot-result-code", 0);
            final Intent data = intent.getParcelableExtra("shot-data");
            if (resultCode != 0 && data != null) {
                projectionData = data;
                this.resultCode = resultCode;

                mHandler = new Handler(Looper.getMainLooper());
                WindowManager mWindowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
                dateFormat = DateFormats.createFormat("yyyy_MM_dd_hh_mm_ss");
                String imageDate = dateFormat.format(System.currentTimeMillis());
                saveDir = FileStorage.getRecordImageDir();
                // This path is recomputed in the last step with a fresh timestamp, so the saved
                // name reflects the capture moment.
                imagePath = saveDir + File.separator + imageDate + ".png";
                DisplayMetrics metrics = new DisplayMetrics();
                mWindowManager.getDefaultDisplay().getMetrics(metrics);
                // Passed to createVirtualDisplay so the mirror renders at the real screen's
                // density.
                densityDpi = metrics.densityDpi;
                projectionManager = (MediaProjectionManager) getApplicationContext().getSystemService(Context.MEDIA_PROJECTION_SERVICE);
                // start capture reader
                mImageReader = ImageReader.newInstance(ScreenUtil.getScreenWidth(), ScreenUtil.getScreenHeight(), 1, 2);
                LogUtils.info(TAG, "--createVirtualEnvironment");

                LogUtils.debug(TAG, "-----startShot----");
                // Four steps: 0 sets up capture and the flash, 1 hides the flash, 2 matches no
                // branch and only keeps the 500 ms spacing, and 3 saves and then cleans up.
                scheduleStep(4, 0);
            } else {
                throw new IllegalStateException("Result code or data missing.");
            }
        }
        // START_NOT_STICKY means the system does not restart the service after killing it, so the
        // grant is never redelivered.
        return START_NOT_STICKY;
    }

    private NotificationManager getNotificationManager() {
        // Double-checked lazy lookup, locking on the class object.
        if (notificationManager == null) {
            synchronized (ScreenShotService.class) {
                if (notificationManager == null) {
                    notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
                }
            }
        }
        return notificationManager;
    }

    @TargetApi(21)
    private void stopProjection() {
        if (mediaProjection != null) {
            mediaProjection.stop();
            // Nulls the field after stopping, so the call after the last step and the one in
            // onDestroy do not stop the projection twice.
            mediaProjection = null;
            LogUtils.info(TAG, "mMediaProjection undefined");
        }
    }

    @Override
    public void onDestroy() {
        try {
            // Drops any pending step so none runs on a destroyed service; stopping mid-sequence
            // therefore skips the save.
            mHandler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
        }
        ScreenRecordHelpActivity.launchHelper(getApplicationContext(), 6, 0, 0, null);
        stopProjection();
        // The reader is closed only here, after the projection that feeds it has been stopped.
        if (mImageReader != null) {
            mImageReader.close();
            mImageReader = null;
        }
        LogUtils.info(TAG, "application destroy");
        super.onDestroy();
    }

    /**
     * One step of the shot sequence. Each run schedules the next index while index is below total
     * - 1. The run for the final index, or for any index at or beyond total, tears down the
     * display and stops the service.
     */
    private final class ShotStepRunnable implements Runnable {
        private final int index;
        private final int total;

        protected ShotStepRunnable(int index, int total) {
            this.index = index;
            this.total = total;
        }

        public final void run() {
            Context applicationContext = getApplicationContext();
            if (index < total) {
                if (index == 0) {
                    // An existing projection is reused. If the grant is missing, no projection or
                    // virtual display is made, the reader stays empty, and the last step saves
                    // nothing but still cleans up.
                    if (mediaProjection == null) {
                        LogUtils.info(TAG, "start screen capture intent");
                        if (projectionData != null) {
                            projectionManager = (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);
                            mediaProjection = projectionManager.getMediaProjection(resultCode, projectionData);
                            LogUtils.info(TAG, "mMediaProjection defined");
                        }
                    }
                    if (mediaProjection != null) {
                        // Mirrors the full screen into the reader's surface at the reader's own
                        // size, so each frame matches the buffer that the last step decodes.
                        virtualDisplay = mediaProjection.createVirtualDisplay("screen-mirror",
                                ScreenUtil.getScreenWidth(),
                                ScreenUtil.getScreenHeight(),
                                densityDpi,
                                16,
                                mImageReader.getSurface(), null, null);
                        LogUtils.info(TAG, "virtual displayed");
                    }

                    toast = new ExToast(applicationContext);
                    View view = LayoutInflater.from(applicationContext).inflate(R.layout.layout_screenrecord_shot_animation, null);
                    View child = view.findViewById(R.id.img_shot_bg);

                    ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
                    layoutParams.width = ScreenUtil.getScreenWidth();
                    layoutParams.height = ScreenUtil.getScreenHeight();
                    toast.setView(view);
                    toast.mDuration = 1;
                    toast.animStyle = R.style.animation_screen_toast;
                    toast.show();
                } else if (index == 1) {
                    hideToast();
                } else if (index >= 3) {
                    Vibrator vibrator = (Vibrator) applicationContext.getSystemService(
                            Service.VIBRATOR_SERVICE);
                    // Yields {300, 400, 300, 400}, which under Vibrator's pattern rules is a 300
                    // ms wait, 400 ms on, 300 ms off and 400 ms on; repeat -1 plays it once.
                    long[] pattern = new long[4];
                    for (int i = 0; i < 2; i++) {
                        pattern[2 * i] = 300;
                        pattern[2 * i + 1] = 400;
                    }
                    vibrator.vibrate(pattern, -1);

                    hideToast();
                    FileOutputStream fos = null;
                    File filepath = new File(FileStorage.getRecordImageDir());
                    // When the directory can neither be found nor created, a save-failure toast is
                    // shown and the shot is skipped, though cleanup still follows.
                    if (filepath.exists() || filepath.mkdirs()) {
                        String imageDate = dateFormat.format(new Date());
                        imagePath = saveDir + File.separator + imageDate + ".png";
                        // Null when the mirror has produced no frame yet; in that case nothing is
                        // saved and no notification appears.
                        Image image = mImageReader.acquireLatestImage();
                        if (image != null) {
                            int width = image.getWidth();
                            int height = image.getHeight();
                            final Image.Plane[] planes = image.getPlanes();
                            final ByteBuffer buffer = planes[0].getBuffer();
                            // 每个像素的间距
                            int pixelStride = planes[0].getPixelStride();
                            // 总的间距
                            int rowStride = planes[0].getRowStride();
                            // Rows may carry padding beyond width pixels. For example, width 1080,
                            // pixelStride 4 and rowStride 4352 give rowPadding 32 bytes. The
                            // bitmap is therefore built 1088 pixels wide to take the raw buffer,
                            // then cropped back to 1080.
                            int rowPadding = rowStride - pixelStride * width;
                            Bitmap bitmap = Bitmap.createBitmap(width + rowPadding / pixelStride, height, Bitmap.Config.ARGB_8888);
                            bitmap.copyPixelsFromBuffer(buffer);
                            bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height);
                            // The image goes back to the reader only after its buffer has been
                            // copied into the bitmap.
                            image.close();
                            LogUtils.info(TAG, "--startCapture");

                            if (bitmap != null) {
                                Bitmap finalBmp = bitmap;
                                try {
                                    final File file = new File(imagePath);
                                    if (!file.exists()) {
                                        file.createNewFile();
                                        LogUtils.info(TAG, "image file created");
                                    }
                                    fos = new FileOutputStream(file);
                                    // PNG is lossless, so the quality value 80 has no effect on
                                    // the output.
                                    bitmap.compress(Bitmap.CompressFormat.PNG, 80, fos);
                                    fos.flush();

                                    // capture image scan
                                    Intent broadcastIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                                    final Uri screenUri = Uri.fromFile(file);
                                    broadcastIntent.setData(screenUri);
                                    sendBroadcast(broadcastIntent);
                                    LogUtils.debug(TAG, "-- startCapture screen image saved URI: " + screenUri);

                                    // Preview activity opened from the notification
                                    Intent preIntent = new Intent(getApplicationContext(), ScreenShotPreviewActivity.class);
                                    preIntent.putExtra("extra_photo_index", 0);
                                    preIntent.putExtra("extra_photo_urls", imagePath);
                                    preIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
                                            | Intent.FLAG_ACTIVITY_SINGLE_TOP
                                            | Intent.FLAG_ACTIVITY_NEW_TASK
                                            | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                                    // FLAG_CANCEL_CURRENT replaces any earlier pending intent with
                                    // request code 0, so the notification opens this shot's path.
                                    PendingIntent contentIntent = PendingIntent.getActivity(getApplicationContext(),
                                            0, preIntent, PendingIntent.FLAG_CANCEL_CURRENT);

                                    //show notification
                                    NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext())
                                            .setContentTitle(getString(R.string.screenrec_txt_msg_screenshots))
                                            .setContentText(getString(R.string.screenrec_txt_msg_check))
                                            .setWhen(System.currentTimeMillis())
                                            .setShowWhen(true)
                                            .setSmallIcon(R.drawable.ic_screenrecord_small_pic)
                                            .setContentIntent(contentIntent)
                                            .setAutoCancel(true);

                                    if (finalBmp != null) {
                                        int w = finalBmp.getWidth();
                                        int h = finalBmp.getHeight();
                                        int x = 0;
                                        int y = 0;
                                        // Crops a centred square for the large icon. For example,
                                        // 1080 x 2340 gives y = (2340 - 1080) / 2 = 630 and a 1080
                                        // square, while 2340 x 1080 gives x = 630.
                                        if (w > h) {
                                            x = (w - h) / 2;
                                            w = h;
                                            h = w;
                                        } else {
                                            y = (h - w) / 2;
                                            h = w;
                                        }
                                        builder.setLargeIcon(Bitmap.createBitmap(finalBmp, x, y, w, h, null, true));

                                        NotificationCompat.BigPictureStyle bigStyle = new NotificationCompat.BigPictureStyle();
                                        bigStyle.setSummaryText(getString(R.string.screenrec_txt_msg_screenshots));
                                        bigStyle.bigPicture(finalBmp);
                                        builder.setStyle(bigStyle);
                                    }

                                    NotificationManager nm = getNotificationManager();
                                    Notification notification = builder.build();
                                    String notifyString = getString(R.string.gametool_btn_screenshots);

                                    // The fixed id 52 makes each new screenshot notification
                                    // replace the previous one.
                                    nm.notify(52, notification);
                                    // The completion message is shown only while the floating
                                    // small window is visible.
                                    if (FloatWindowManager.isSmallWindowVisible()) {
                                        ToastUtil.showMessage(R.string.wg_susball_screenshots_txt_completed);
                                    }
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                } finally {
                                    FileUtils.close(fos);
                                }
                            }
                        }
                    } else {
                        ToastUtil.showToast(R.string.me_privacy_tips_savefail, Toast.LENGTH_SHORT);
                    }
                }

                if (index < total - 1) {
                    scheduleStep(total, index + 1);
                    return;
                }
            }

            // Released before the projection is stopped; stopShotService then triggers onDestroy,
            // which closes the reader.
            if (virtualDisplay != null) {
                virtualDisplay.release();
                virtualDisplay = null;
            }
            stopProjection();
            LogUtils.info(TAG, "virtual display stopped");
            stopShotService(applicationContext);
        }

        private void hideToast() {
            if (toast != null) {
                toast.hide();
            }
        }
    }

    /**
     * Stops the service through a plain intent for its class, since stopping needs no extras.
     */
    public static void stopShotService(Context context) {
        Intent intent = new Intent(context, ScreenShotService.class);
        context.stopService(intent);
    }
}

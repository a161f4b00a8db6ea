/*
 * Mirrors the screen through a MediaProjection virtual display into an ImageReader and pushes RGBA
 * frames to GoLivePresenter's RTC engine, using two tasks on one executor. The capture task copies
 * each image row by row into a tightly packed byte array, appends it to rawFrames, and blocks on
 * monitor while three or more frames are waiting. The send task paces itself to fps, pushes the
 * head frame (or pauseFrame while paused) and signals monitor. rawFrames is guarded by queueLock,
 * and used arrays go back to framePool for reuse. stop() shuts the executor down, which ends both
 * loops, and isStop() is true once both have cleaned up.
 */
package com.syvitia.app.live.ui.golive.push;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.os.Build;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.live.ui.golive.contract.impl.GoLivePresenter;
import com.syvitia.rtc.RtcEngineApi;
import com.syvitia.util2.LogUtils;
import com.syvitia.util2.ScreenUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;
import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

//1、ImageThread：从图像数据中获取字节流数据，放进字节流队列
//2、DataSendThread：从字节流队列里面取出字节流推流出去

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public final class PushImageThread {

    /**
     * Two threads let the capture and send loops submitted in start() run at the same time;
     * nothing is scheduled with a delay.
     */
    final ExecutorService executor = Executors.newScheduledThreadPool(2);

    /**
     * Set false in start() and back to true at the end of the matching loop; isStop needs both to
     * be true.
     */
    volatile boolean imageStopped = true;
    volatile boolean sendStopped = true;

    /**
     * Guards every access to rawFrames, which is a plain LinkedList.
     */
    final Lock queueLock = new ReentrantLock();
    /**
     * Frames waiting to be sent, each mWidth*mHeight*4 bytes. The send loop never removes the last
     * one, so after the first capture at least one frame stays queued.
     */
    final Queue<byte[]> rawFrames = new LinkedList<>();

    /**
     * Recycled frame arrays, all of the same size, so any of them can be reused. It is a
     * concurrent queue, so no lock is taken.
     */
    final Queue<byte[]> framePool = new ConcurrentLinkedQueue<>();

    /**
     * Written and read only by the send loop.
     */
    long lastSendTime = 0;

    private long lastCaptureTime = 0;
    /**
     * The capture loop waits on it while the queue is full; the send loop and stop() wake it.
     */
    final Object monitor = new Object();

    /**
     * Read by the send loop on each frame to choose between pauseFrame and captured data.
     */
    boolean paused = false;

    ImageReader mImageReader;
    VirtualDisplay virtualDisplay;

    /**
     * 监听接口，当前没有回调
     */
    public interface Listener {
    }

    private boolean unused = false;
    private boolean portrait = false;
    /**
     * 0 sends every frame; 1 sends only while GoLivePresenter reports muted.
     */
    int mode;

    /**
     * RGBA copy of the pause drawable scaled to the capture size, sent instead of captured frames
     * while paused.
     */
    byte[] pauseFrame;

    /**
     * Both loops use 1000/fps as the frame interval in milliseconds, so fps must be non-zero.
     * Values above 1000 give a zero interval, which means no pacing.
     */
    int fps;

    int mWidth;
    int mHeight;
    private Listener listener;

    MediaProjection mediaProjection;

    /**
     * Counts send iterations and resets every 60 seconds. frameCountStartTime starts at 0, so the
     * first iteration already resets it.
     */
    int frameCount;
    long frameCountStartTime;

    /**
     * Builds pauseFrame from the portrait or landscape drawable at width x height, the same size
     * the ImageReader uses, so both kinds of frame are pushed with the same dimensions.
     */
    public PushImageThread(Context context, final int width, final int height, Listener listener, final MediaProjection mediaProjection, boolean portrait, int mode, int fps) {
        this.mode = mode;

        this.fps = fps;
        this.mWidth = width;
        this.mHeight = height;
        this.listener = null;
        this.portrait = portrait;

        this.mediaProjection = mediaProjection;

        LogUtils.debug("PushImageThread", "PushImageThread width:" + width + " height:" + height);
        if (portrait) {
            pauseFrame = buildPauseFrame(context, context.getResources().getDrawable(R.drawable.ic_golive_pause_portrait), width, height);
        } else {
            pauseFrame = buildPauseFrame(context, context.getResources().getDrawable(R.drawable.ic_golive_pause_landscape), width, height);
        }
    }

    public final void start() {
        // Without a projection nothing can be captured, and a shut-down executor rejects tasks, so
        // start() does nothing after stop().
        if (mediaProjection == null || executor.isShutdown()) {
            return;
        }
        imageStopped = false;
        sendStopped = false;

        executor.submit(new Callable<Object>() {
            @Override
            public Object call() {
                imageStopped = false;
                sendStopped = false;

                LogUtils.errorLink("PushRecordService  ImageThread run tid:" + Thread.currentThread().getId());

                if (!executor.isShutdown()) {
                    int screenDensity = ScreenUtil.getDisplayMetrics().densityDpi;

                    // The reader holds at most two images; acquireLatestImage below skips older
                    // ones.
                    mImageReader = ImageReader.newInstance(mWidth, mHeight, PixelFormat.RGBA_8888, 2);

                    // AUTO_MIRROR makes the virtual display copy the screen into the reader's
                    // surface at mWidth x mHeight.
                    virtualDisplay = mediaProjection.createVirtualDisplay("ScreenCapture", mWidth, mHeight,
                            screenDensity,
                            DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                            mImageReader.getSurface(), null, null);
                }

                while (!executor.isShutdown()) {
                    try {
                        // Marks the start of this pass, so the sleep below fills only the rest of
                        // the frame interval.
                        lastCaptureTime = System.currentTimeMillis();

                        boolean pending = false;
                        queueLock.lock();
                        try {
                            // Three or more queued frames means the sender is behind, so capture
                            // pauses until it catches up.
                            boolean t = rawFrames.size() >= 3;
                            pending = t;
                        } finally {
                            queueLock.unlock();
                        }

                        // 队列已满时等待发送线程取走数据
                        if (pending) {
                            synchronized (monitor) {
                                if (!executor.isShutdown()) {
                                    // wait() has no timeout; the send loop's notifyAll after each
                                    // send, or stop(), ends it. The shutdown check is made while
                                    // holding monitor, so a shutdown that happened first skips the
                                    // wait, and a later stop() must take monitor before it
                                    // notifies.
                                    monitor.wait();
                                }
                            }
                        }
                        if (!executor.isShutdown()) {
                            Image image = mImageReader.acquireLatestImage();
                            if (image != null) {
                                final Image.Plane[] planes = image.getPlanes();
                                ByteBuffer buffer = planes[0].getBuffer();

                                // Each RGBA pixel is one int, so the IntBuffer view counts pixels
                                // for the size check.
                                IntBuffer intBuffer = buffer.order(ByteOrder.LITTLE_ENDIAN).asIntBuffer();
                                planes[0].getPixelStride();
                                int rowStride = planes[0].getRowStride();
                                // Padding pixels per row beyond the visible width. For example, a
                                // rowStride of 4352 bytes at width 1080 gives 1088-1080 = 8.
                                int rowPadding = rowStride / 4 - mWidth;
                                // Pixels needed up to the end of the last visible row, which
                                // carries no padding. A shorter buffer is dropped without queuing
                                // a frame.
                                int totalSize = (rowPadding + mWidth) * (mHeight - 1) + mWidth;
                                if (intBuffer.remaining() >= totalSize) {
                                    byte[] itemFrame = framePool.poll();
                                    if (itemFrame == null) {
                                        // If the pool is empty, a new packed frame is allocated
                                        // with no row padding.
                                        itemFrame = new byte[mWidth * mHeight * 4];
                                    }
                                    int offSet = 0;
                                    for (int i = 0; i < mHeight; i++) {
                                        // Jumps to each row's byte offset and copies only mWidth*4
                                        // bytes, so the padding is left out.
                                        buffer.position(rowStride * i);
                                        buffer.get(itemFrame, offSet, mWidth * 4);
                                        offSet = offSet + mWidth * 4;
                                    }

                                    queueLock.lock();
                                    try {
                                        rawFrames.offer(itemFrame);
                                    } finally {
                                        queueLock.unlock();
                                    }
                                }
                                // Closing returns the buffer to the reader; with at most two
                                // images held, later acquires depend on it.
                                image.close();
                            } else {
                                long now = System.currentTimeMillis();
                                long detal = now - lastCaptureTime;
                                // With no new image, sleeps the rest of the interval since
                                // lastCaptureTime. For example, at 30 fps with 5 ms already spent
                                // it sleeps 33-5 = 28 ms.
                                long delt = 1000 / fps - detal;

                                if (delt > 0) {
                                    Thread.sleep(delt);
                                }
                            }
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                }

                // Runs once the executor is shut down: the reader is closed, the projection
                // stopped and the virtual display released.
                if (mImageReader != null) {
                    mImageReader.close();
                }
                try {
                    if (mediaProjection != null) {
                        mediaProjection.stop();
                    }
                    mediaProjection = null;
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                if (virtualDisplay != null) {
                    virtualDisplay.release();
                }
                LogUtils.errorLink("PushRecordService  ImageThread stopClose");

                imageStopped = true;

                return null;
            }
        });

        executor.submit(new Callable<Object>() {
            @Override
            public Object call() {
                // Consumer side: sends the head of rawFrames at the target rate until the executor
                // is shut down.
                LogUtils.errorLink("PushRecordService  DataSendThread start tid:" + Thread.currentThread().getId());
                while (!executor.isShutdown()) {
                    try {
                        boolean empty;
                        queueLock.lock();
                        try {
                            empty = rawFrames.isEmpty();
                        } finally {
                            queueLock.unlock();
                        }
                        // Checks again right away without sleeping until a frame arrives.
                        if (empty) {
                            continue;
                        }

                        long detal = System.currentTimeMillis() - lastSendTime;
                        // Waits out the rest of the interval since the last send. For example, at
                        // 20 fps with 30 ms elapsed it sleeps 20 ms.
                        long delt = 1000 / fps - detal;
                        if (delt > 0) {
                            Thread.sleep(delt);
                        }

                        lastSendTime = System.currentTimeMillis();

                        byte[] data;
                        queueLock.lock();
                        try {
                            // peek rather than poll: the array stays queued while it is pushed and
                            // goes back to framePool only after that.
                            data = rawFrames.peek();
                        } finally {
                            queueLock.unlock();
                        }

                        if (data != null) {
                            RtcEngineApi mengineCallback = GoLivePresenter.getInstance().rtcEngine;

                            // Mode 0 always sends, and mode 1 only while GoLivePresenter.muted is
                            // true. Any other mode sends nothing, but the queue is still trimmed
                            // below.
                            if (mode == 0) {
                                if (mengineCallback != null) {
                                    if (paused) {
                                        mengineCallback.pushVideoFrame(pauseFrame, mWidth, mHeight, 4, 0);
                                    } else {
                                        mengineCallback.pushVideoFrame(data, mWidth, mHeight, 4, 0);
                                    }
                                }
                            } else if (mode == 1) {
                                if (mengineCallback != null && GoLivePresenter.getInstance().muted) {
                                    if (paused) {
                                        mengineCallback.pushVideoFrame(pauseFrame, mWidth, mHeight, 4, 0);
                                    } else {
                                        mengineCallback.pushVideoFrame(data, mWidth, mHeight, 4, 0);
                                    }
                                }
                            }
                            // 保留最后一帧，多余的帧回收到缓存池
                            queueLock.lock();
                            try {
                                // A lone frame stays queued and is pushed again on the next pass
                                // if no new capture has arrived; older frames are recycled.
                                if (rawFrames.size() > 1) {
                                    rawFrames.poll();
                                    framePool.offer(data);
                                }
                            } finally {
                                queueLock.unlock();
                            }
                        }
                        synchronized (monitor) {
                            // Wakes the capture loop if it is waiting on a full queue.
                            monitor.notifyAll();
                        }

                        frameCount++;
                        if (System.currentTimeMillis() - frameCountStartTime >= 60 * 1000) {
                            frameCountStartTime = System.currentTimeMillis();
                            frameCount = 0;
                        }

                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                synchronized (monitor) {
                    // A final wake-up, so a capture loop still waiting can see the shutdown and
                    // leave its loop.
                    monitor.notify();
                }
                LogUtils.errorLink("PushRecordService  DataSendThread stopClose");

                sendStopped = true;

                // Drops all cached and pending frames once sending has ended.
                framePool.clear();
                rawFrames.clear();

                if (sendStopped && imageStopped) {
                }

                return null;
            }
        });
    }

    public final void stop() {
        // Shutdown sets the flag both loops check; the notify wakes a capture loop blocked on
        // monitor.
        executor.shutdown();
        synchronized (monitor) {
            monitor.notify();
        }
        try {
            // Waits up to 60 seconds for both loops to finish their cleanup.
            executor.awaitTermination(60, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public final boolean isStop() {
        // True before start() and after both loops have ended.
        return imageStopped && sendStopped;
    }

    /**
     * Draws the drawable at its intrinsic size, scales it to w x h and returns its raw pixel bytes
     * at 4 per pixel. For example, 1080x1920 gives 8,294,400 bytes, the same length as a captured
     * frame.
     */
    private static byte[] buildPauseFrame(Context context, Drawable drawable, int w, int h) {
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();

        Bitmap drawBitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(drawBitmap);

        Rect rect = new Rect(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

        drawable.setBounds(rect);
        drawable.draw(canvas);

        Matrix matrix = new Matrix();
        // The two axes are scaled separately, so the image is stretched to w by h without keeping
        // its aspect ratio.
        matrix.postScale(w / (float) width, h / (float) height);

        Bitmap scaleBitmap = Bitmap.createBitmap(drawBitmap, 0, 0, width, height, matrix, true);

        ByteBuffer byteBuffer = ByteBuffer.allocate(scaleBitmap.getByteCount());
        scaleBitmap.copyPixelsToBuffer(byteBuffer);

        return byteBuffer.array();
    }
}

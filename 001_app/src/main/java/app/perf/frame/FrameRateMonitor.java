/*
 * Measures the frame rate of the page given to startTest, using Choreographer frame callbacks that
 * repost themselves on each frame. Frames are counted from startTime, and the average rate is
 * reported to IGGAgent under the page's simple class name when the page changes, when endTest is
 * called for it, or after five minutes. One shared instance holds the counters, so only one page
 * is measured at a time.
 */
package app.perf.frame;

import app.analytics2.IGGAgent;
import android.annotation.TargetApi;
import android.os.Build;
import android.view.Choreographer;

import com.syvitia.util2.LogUtils;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class FrameRateMonitor implements Choreographer.FrameCallback {
    public String TAG = "SMFrameCallback";

    public long lastFrameTime = 0;
    public long startTime = 0;
    public long frameCount = 0;
    public boolean started;

    public String currentPage;

    public static FrameRateMonitor sInstance;

    public static FrameRateMonitor getInstance(){
        if(sInstance == null){
            sInstance = new FrameRateMonitor();
        }
        return sInstance;
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        // The first frame after a stop only sets the baseline timestamp and is not counted.
        if(lastFrameTime == 0){
            lastFrameTime = frameTimeNanos;
            if(startTime == 0){
                startTime = lastFrameTime;
            }

            Choreographer.getInstance().postFrameCallback(this);
            return;
        }

        frameCount++;
        lastFrameTime = frameTimeNanos;
        // 300,000,000,000 ns is 300 s, the five-minute cap on one measurement.
        if(frameTimeNanos - startTime > 300000000000L){
            if(started){
                LogUtils.debug(TAG,"5 min stop:" + currentPage);
                reportFrameRate();
                Choreographer.getInstance().removeFrameCallback(this);
                lastFrameTime = 0;
                startTime = 0;
                started = false;
                currentPage = null;
            }
        }else{
            Choreographer.getInstance().postFrameCallback(this);
        }
    }

    public final void reportFrameRate(){
        if(frameCount == 0){
            return;
        }
        // Average frames per second over the window: for example, 3000 frames over 50,000,000,000
        // ns gives 3000 / 50 = 60.
        int frameRate = (int)(frameCount / ((lastFrameTime - startTime) / 1000000000f));
        IGGAgent.getInstance().reportCount(currentPage,frameRate);
        LogUtils.debug(TAG,"page:" + currentPage + " frameRate:" + frameRate);
        frameCount = 0;
    }

    public void startTest(Object page){
        if(page == null){
            return;
        }
        // Starting the same page again is ignored, so its window keeps running.
        if(page.getClass().getSimpleName().equals(currentPage)){
            return;
        }

        // The previous page's frames are reported before the window restarts at the last frame
        // time; the callback is posted only if it is not already running.
        reportFrameRate();
        currentPage = page.getClass().getSimpleName();
        startTime = lastFrameTime;
        frameCount = 0;

        LogUtils.debug(TAG, "start frame test:" + currentPage);
        if(!started){
            try{
                Choreographer.getInstance().postFrameCallback(this);
            }catch(Exception e){
                e.printStackTrace();
            }
            started = true;
        }
    }

    public void endTest(Object page){
        if(page.getClass().getSimpleName().equals(currentPage) && started){

            LogUtils.debug(TAG, "end frame test:" + currentPage);
            reportFrameRate();

            Choreographer.getInstance().removeFrameCallback(this);
            lastFrameTime = 0;
            startTime = 0;
            started = false;
        }
    }
}

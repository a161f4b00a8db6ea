/*
 * Wraps an Android Toast with a custom centered view, its own isShow flag and its own timer, so a
 * toast stays up for a chosen number of seconds and can be hidden on demand. show() first calls
 * initToastTN, which reads the Toast's private mTN object by reflection and can override its
 * window animation. It then either calls Toast.show() or, when mDuration is 0, invokes mTN's show
 * method directly after placing the current view into mNextView. A positive mDuration posts
 * HideToastRunnable on the main-looper handler, which calls hide(); hide() cancels the toast,
 * clears the placed view and resets isShow.
 */
package app.ui.util;

import android.content.Context;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import app.parse.util.ToastUtil;
import com.syvitia.android.pelvobex.R;
import com.syvitia.util2.AppUtil;
import app.util.Logger;

public class CustomToast {

    /**
     * Toast的mTN
     */
    public Object toastTN;
    /**
     * 显示的时长
     */
    public int mDuration = 2;
    /**
     * 自定义的Toast
     */
    public Toast toast;
    /**
     * 显示效果
     */
    public int animations = -1;
    /**
     * 判断是否显示了
     */
    public boolean isShow = false;

    public Context mContext;
    /**
     * 隐藏Toast的Handler
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * 隐藏Toast
     */
    public Runnable hideRunnable = new HideToastRunnable(this);

    /**
     * Set only on the zero-duration path of initToastTN; from API 25 the reflected show takes an
     * IBinder token.
     */
    public Method showMethod;

    /**
     * Non-null only after the zero-duration path has run; hide uses it to clear the view placed in
     * mTN.
     */
    public Field nextViewField;

    /**
     * Set by initRecordingView; updateCountdown does nothing while it is null.
     */
    public ImageView recordingImage;

    public CustomToast(Context context) {
        mContext = AppUtil.getAppContext(context);
        toast = new Toast(mContext);
    }


    /**
     * 录屏倒计时的Toast View
     */
    public void initRecordingView() {
        View mToastViewButton = LayoutInflater.from(mContext).inflate(R.layout.layout_screenrecord_view, null);
        recordingImage = (ImageView) mToastViewButton.findViewById(R.id.img_recording);
        this.setView(mToastViewButton);
        // The system toast is set to LENGTH_LONG, but the hide timer set by setDuration(3) ends it
        // after 3 seconds.
        toast.setDuration(Toast.LENGTH_LONG);
        this.setDuration(3);
    }

    public void updateCountdown(int countdown, int animResId) {
        if (recordingImage == null) {
            return;
        }
        // Only 3, 2 and 1 change the image; any other value keeps the current image but still
        // applies the animation.
        switch (countdown) {
            case 3:
                recordingImage.setImageResource(R.drawable.recoding_countdown_3);
                break;
            case 2:
                recordingImage.setImageResource(R.drawable.recoding_countdown_2);
                break;
            case 1:
                recordingImage.setImageResource(R.drawable.recoding_countdown_1);
                break;
        }
        Logger.logLinkError("CustomToast: countDown " + countdown);
        // 0 means no animation is set.
        if (animResId != 0) {
            recordingImage.setAnimation(AnimationUtils.loadAnimation(mContext, animResId));
        }
    }


    /**
     * 初始化各种内容
     */
    public final void initToastTN() {
        Logger.logLinkError("CustomToast: initTN");
        try {
            // Depends on the private field names mTN, mParams and mNextView; any reflection
            // failure is printed and leaves earlier values in place.
            Field tnField = toast.getClass().getDeclaredField("mTN");
            tnField.setAccessible(true);
            toastTN = tnField.get(toast);

            Class<?> TNClass = toastTN.getClass();

            // -1 keeps the toast's default window animation; any other value is written into mTN's
            // layout params.
            if (animations != -1) {
                Field paramsField = TNClass.getDeclaredField("mParams");
                paramsField.setAccessible(true);
                WindowManager.LayoutParams paramsNew = (WindowManager.LayoutParams) paramsField.get(toastTN);
                paramsNew.windowAnimations = this.animations;
            }

            // Only the zero-duration path needs the show method and the placed view.
            if (this.mDuration == 0) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                    showMethod = TNClass.getDeclaredMethod("show", IBinder.class);
                } else {
                    showMethod = TNClass.getDeclaredMethod("show");
                }
                nextViewField = TNClass.getDeclaredField("mNextView");
                nextViewField.setAccessible(true);
                // Copies the view at the time show() is called, so a later setView does not reach
                // mTN until the next show.
                nextViewField.set(this.toastTN, toast.getView());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * 显示的时长
     */
    public void setDuration(int duration) {
        this.mDuration = duration;
    }

    public void setView(View mNextView) {
        this.toast.setView(mNextView);
        toast.setGravity(Gravity.CENTER, 0, 0);
    }

    /**
     * 显示 Toast
     */
    public void show() {
        // A second show while one is visible is ignored until hide resets the flag.
        if (isShow == true) {
            return;
        }

        Logger.logLinkError("CustomToast: show()");
        initToastTN();
        ToastUtil.cancelToast();

        if (this.mDuration != 0) {
            Logger.logLinkError("CustomToast: toast show");
            toast.show();
        } else {
            invokeShowMethod(showMethod);
        }

        isShow = true;
        if (this.mDuration > 0) {
            // Seconds become milliseconds: a duration of 3 hides after 3000 ms. A duration of 0 or
            // less posts no timer, so hide has to be called explicitly.
            handler.postDelayed(hideRunnable, mDuration * 1000);
        }
    }

    /**
     * 隐藏
     */
    public void hide() {
        // The pending timer is removed even when nothing is shown, so an early manual hide stops a
        // later timed hide.
        handler.removeCallbacks(hideRunnable);
        if (!isShow) {
            return;
        }

        Logger.logLinkError("CustomToast: hide");
        toast.cancel();
        if (null != nextViewField) {
            try {
                nextViewField.setAccessible(true);
                // Clears the view placed in mTN by the zero-duration path.
                nextViewField.set(toastTN, null);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        Logger.logLinkError("CustomToast: hide finish");
        isShow = false;
    }

    /**
     * 通过反射调用Toast的mTN的show()
     */
    public final void invokeShowMethod(Method showMethod) {
        Logger.logLinkError("CustomToast: calTN()");
        // On API 25 exactly, ToastUtil.disableToasts is called first; HideToastRunnable calls
        // enableToasts on the same API level.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            ToastUtil.disableToasts();
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                // A fresh Binder serves as the window token that the API 25+ show method takes.
                IBinder binder = new Binder();
                showMethod.invoke(toastTN, binder);
            } else {
                showMethod.invoke(toastTN);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}

/*
 * Shows a toast view and hides it again after mDuration seconds. It uses reflection on the
 * platform Toast's private mTN object to set a window animation, and, when mDuration is 0, to show
 * the view by calling TN's show directly instead of Toast.show(). The usual order is: construct,
 * then initView() or setView(), set animStyle and mDuration, call show(), update with
 * showCountDown, and finally call hide() or let hideTask run. isShow blocks repeated show() calls
 * until hide(). On API 25, ToastUtil is suppressed for a direct show and resumed when hiding.
 */
package com.syvitia.app.framework.util;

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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import com.syvitia.android.pelvobex.R;
import com.syvitia.util2.AppUtil;
import com.syvitia.util2.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Toast that can be shown directly through its internal TN object and hidden after {@link #mDuration} seconds.
 */
public final class ExToast {
    private Context mContext;
    public Toast toast;
    /**
     * Seconds before hideTask runs; 0 selects the direct TN show and disables auto-hide.
     */
    public int mDuration = 2;
    /**
     * animation style for toast
     */
    public int animStyle = -1;
    /**
     * Guards show() against repeat calls, and hide() against hiding a toast that was never shown.
     */
    private boolean isShow = false;
    /**
     * Bound to the main looper, so hideTask runs on the UI thread whichever thread called show().
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private ImageView countdownImage;
    /**
     * Filled in by show(). tnShowMethod and tnNextViewField stay null unless mDuration was 0 at
     * that time.
     */
    private Object tnObject;
    private Method tnShowMethod;
    private Field tnNextViewField;

    /**
     * Creates the toast for the given context.
     */
    public ExToast(Context context) {
        mContext = AppUtil.getAppContext(context);
        toast = new Toast(mContext);
    }

    /**
     * Switches to the screen-record countdown layout and raises mDuration to 3. Call it before
     * show(), which reads mDuration.
     */
    public final void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_screenrecord_view, null);
        countdownImage = view.findViewById(R.id.img_recording);
        setView(view);
        toast.setDuration(Toast.LENGTH_LONG);
        mDuration = 3;

    }

    /**
     * show the view for the specified duration
     */
    public final void show() {
        if (!isShow) {
            LogUtils.errorLink("ExToast: show()");
            LogUtils.errorLink("ExToast: initTN");
            // Reflection failures are only printed and the toast is shown anyway; if the lookup
            // failed with mDuration 0, tnShowMethod stays null.
            try {
                Field tnFiled = toast.getClass().getDeclaredField("mTN");
                tnFiled.setAccessible(true);
                tnObject = tnFiled.get(toast);
                Class<?> tnClass = tnObject.getClass();
                // init animation
                if (animStyle != -1) {
                    Field paramsField = tnClass.getDeclaredField("mParams");
                    paramsField.setAccessible(true);
                    WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) paramsField.get(tnObject);
                    // windowAnimations on TN's layout params sets the toast window's enter and
                    // exit animation.
                    layoutParams.windowAnimations = animStyle;
                }
                // init show method
                if (mDuration == 0) {
                    // From API 25, TN's show takes an IBinder window token; earlier releases use a
                    // no-argument show.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                        tnShowMethod = tnClass.getDeclaredMethod("show", IBinder.class);
                    } else {
                        tnShowMethod = tnClass.getDeclaredMethod("show");
                    }
                    tnNextViewField = tnClass.getDeclaredField("mNextView");
                    tnNextViewField.setAccessible(true);
                    // Copies the toast's view into TN's mNextView, which the direct show relies on
                    // because Toast.show() is not called on that path.
                    tnNextViewField.set(tnObject, toast.getView());
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            ToastUtil.cancelToast();

            if (mDuration != 0) {
                LogUtils.errorLink("ExToast: toast show");
                toast.show();
            } else {
                Method method = tnShowMethod;
                invokeShowMethod(method);
            }

            isShow = true;

            // For example, mDuration 3 posts hideTask 3000 ms later, while 0 keeps the toast up
            // until hide() is called.
            if (mDuration > 0) {
                handler.postDelayed(hideTask, mDuration * 1000);
            }
        }
    }

    /*
     * invoke Android Device TN show method
     *
     * @param method method object for TN.show()
     */
    private void invokeShowMethod(Method method) {
        LogUtils.errorLink("ExToast: calTN()");

        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            ToastUtil.suppressToast();
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                // A new Binder is passed as the window token argument.
                method.invoke(tnObject, new Binder());
            } else {
                method.invoke(tnObject);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * hide current view
     */
    public final void hide() {
        // Removing the pending hideTask first means a manual hide() cancels the scheduled one.
        handler.removeCallbacks(hideTask);

        if (isShow) {
            LogUtils.errorLink("ExToast: hide");
            toast.cancel();

            // clear the view held by TN
            if (tnNextViewField != null) {
                try {
                    tnNextViewField.setAccessible(true);
                    // Drops TN's reference to the view; the field handle itself is kept for the
                    // next show.
                    tnNextViewField.set(tnObject, null);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            LogUtils.errorLink("ExToast: hide finish");
            isShow = false;
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1 && mDuration == 0) {
                ToastUtil.resumeToast();
            }
        }
    }

    private Runnable hideTask = new Runnable() {

        @Override
        public void run() {
            LogUtils.errorLink("ExToast: hide runnable");
            hide();
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                ToastUtil.resumeToast();
            }
        }
    };

    public final void setView(View view) {
        toast.setView(view);
        // Every view set here is centered on screen with no offset.
        toast.setGravity(Gravity.CENTER, 0, 0);
    }

    /**
     * A count of 3, 2 or 1 selects the matching drawable; other values keep the current image but
     * still attach the fade animation. Does nothing before initView(), because countdownImage is
     * set only there.
     */
    public final void showCountDown(int count, int maxTimes) {
        if (countdownImage != null) {
            switch (count) {
                case 3:

                    countdownImage.setImageResource(R.drawable.recoding_countdown_3);
                    break;
                case 2:
                    countdownImage.setImageResource(R.drawable.recoding_countdown_2);
                    break;
                case 1:
                    countdownImage.setImageResource(R.drawable.recoding_countdown_1);
                    break;
                default:
                    break;
            }
            LogUtils.errorLink("ExToast: countDown " + count);
            Animation animation =
                    AnimationUtils.loadAnimation(mContext, R.anim.anim_toast_alpha);
            countdownImage.setAnimation(animation);
        }
    }
}

/*
 * Shows a full-width option sheet at the bottom of the screen, built from one of three known
 * layouts, and reports the tapped option to an OptionListener as an int code. show2 constructs the
 * dialog and shows it. onCreate inflates the layout, wires clicks for that layout's option views
 * and the shared cancel view, then sizes and places the window. Option taps go through setResult,
 * and cancel paths go through onCancel. Both notify the listener only when it is non-null, and
 * both then dismiss.
 */
package com.syvitia.android.fenbevo.ui.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.util2.ScreenUtil;

/**
 * @Description: 自定义底部弹出框
 */
public final class BottomOptionDialog extends Dialog implements
        View.OnClickListener {
    /**
     * May be null; every callback site checks before calling it.
     */
    private OptionListener listener;
    /**
     * Zero means no layout was given, and onCreate then closes the dialog at once.
     */
    private int layoutRes;

    private BottomOptionDialog(Context context, int layoutRes, OptionListener listener) {
        super(context, R.style.DialogStyleBottom);
        // Must run before any content is set, which is why it sits in the constructor rather than
        // in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.layoutRes = layoutRes;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Dismisses before setContentView, so no views are inflated or wired for a zero layout.
        if (layoutRes == 0) {
            dismiss();
            return;
        }

        setContentView(layoutRes);

        // Only these three layouts get option listeners. Any layout passed in must still contain a
        // tv_cancel view, because its listener is set unconditionally below.
        if (layoutRes == R.layout.dialog_chat_photo_operate) {
            findViewById(R.id.tv_send_photo).setOnClickListener(this);
            findViewById(R.id.tv_show_photo_collect).setOnClickListener(this);
            findViewById(R.id.tv_save_photo).setOnClickListener(this);
            findViewById(R.id.tv_collection_photo).setOnClickListener(this);
        } else if (layoutRes == R.layout.layout_chat_bg_type_select) {
            findViewById(R.id.chat_bg_current).setOnClickListener(this);
            findViewById(R.id.chat_bg_all).setOnClickListener(this);
        } else if (layoutRes == R.layout.layout_login_type_select) {
            findViewById(R.id.login_google).setOnClickListener(this);
            findViewById(R.id.login_facebook).setOnClickListener(this);
        }
        ((TextView) findViewById(R.id.tv_cancel)).setOnClickListener(this);
        // 设置显示位置
        int screenHeight = ScreenUtil.getScreenHeight();
        Window dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.AnimBottom); // 添加动画
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.x = 0;
        // With x at 0, y at the full screen height and the width set to the screen width, the
        // sheet is pushed down to the bottom edge across the whole screen.
        lp.y = screenHeight; // 新位置Y坐标
        int screenWidth = ScreenUtil.getScreenWidth();
        // 宽度
        lp.width = screenWidth;
        onWindowAttributesChanged(lp);
        dialogWindow.setAttributes(lp);
    }

    public static void show2(Activity activity, int layoutRes, OptionListener listener) {
        new BottomOptionDialog(activity, layoutRes, listener).show();
    }

    /**
     * Any touch the content views leave unconsumed, such as one outside the sheet, cancels the
     * dialog; returning true consumes it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        onCancel();
        return true;
    }

    private void onCancel() {
        if (listener != null) {
            listener.onCancel();
        }
        dismiss();
    }

    @Override
    public void onClick(View v) {
        // Maps each option view to a fixed result code. An id not listed here is ignored, and the
        // dialog stays open.
        switch (v.getId()) {
            case R.id.tv_collection_photo:
                setResult(38);
                break;
            case R.id.tv_show_photo_collect:
                setResult(33);
                break;
            case R.id.tv_send_photo:
                setResult(27);
                break;
            case R.id.tv_save_photo:
                setResult(28);
                break;
            case R.id.tv_cancel:
                onCancel();
                break;
            case R.id.chat_bg_current:
                setResult(39);
                break;
            case R.id.chat_bg_all:
                setResult(40);
                break;
            case R.id.login_google:
                setResult(36);
                break;
            case R.id.login_facebook:
                setResult(37);
                break;
        }
    }

    /**
     * The listener is notified before dismiss, so it runs while the dialog is still attached.
     */
    private void setResult(int result) {
        if (listener != null) {
            listener.onClick(result);
        }
        dismiss();
    }

    @Override
    public void onBackPressed() {
        // onCancel already notifies and dismisses; super then applies the platform's default back
        // handling.
        onCancel();
        super.onBackPressed();
    }

    public interface OptionListener {
        void onClick(int result);

        void onCancel();
    }
}

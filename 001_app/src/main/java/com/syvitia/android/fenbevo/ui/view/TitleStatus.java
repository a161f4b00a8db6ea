/*
 * Shows a connection notice on two text lines, held back until a problem has lasted a while.
 * Statuses 2, 3 and 4 appear only once more than delayTime has passed on a shared static clock,
 * and any other status hides the view and resets that clock. The first notice call only starts the
 * clock. Status 4 inside the window posts a RetryTitleRunnable that calls setTitle again when the
 * window ends. Clicking the disconnected notice shows the connecting one and asks the socket
 * module to reconnect.
 */
package com.syvitia.android.fenbevo.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.igg.rtl.RtlHelper;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.CoreModuleHolder;

public class TitleStatus extends LinearLayout implements View.OnClickListener {
    private TextView primaryNote; // 一级提示
    private TextView secondaryNote; // 二级提示
    int currentStatus; // 网络连接状态的提示
    /**
     * Static, so all TitleStatus instances share one clock; 0 means the clock has not started.
     */
    private static long lastCheckTime = 0; // 开始计时的时间
    boolean retryScheduled = false; // 是否有重试延迟
    /**
     * Window in ms that a problem must last before its notice is shown.
     */
    private long delayTime = 10000;

    public TitleStatus(Context context) {
        super(context);
    }

    public TitleStatus(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public TitleStatus(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.primaryNote = (TextView) findViewById(R.id.tv_note_1);
        // setTitle uses both views, so the view must be inflated from a layout holding these ids.
        this.secondaryNote = (TextView) findViewById(R.id.tv_note_2);
    }

    /**
     * 设置标题状态
     *
     * @param nStatus 状态：
     *                <br/>2：正在连接
     *                <br/>3：连接断开
     *                <br/>4：无网络连接
     *                <br/>其他：隐藏
     */
    public void setTitle(int nStatus) {
        currentStatus = nStatus;
        // The listener is cleared on every call, so only status 3 leaves the first line clickable.
        primaryNote.setOnClickListener(null);
        switch (nStatus) {
            case 2: // 正在连接
                // Before the window ends, statuses 2 and 3 change nothing and post no retry, so
                // the view keeps its last look.
                if (isConnectionStalled()) {
                    setVisibility(View.VISIBLE);
                    primaryNote.setVisibility(View.VISIBLE);
                    RtlHelper.setCompoundDrawableResources(primaryNote, 0, 0, 0, 0);
                    primaryNote.setText(R.string.net_work_msg_service_connecting);
                    secondaryNote.setVisibility(View.GONE);
                }
                break;
            case 3: // 连接断开
                if (isConnectionStalled()) {
                    setVisibility(View.VISIBLE);
                    primaryNote.setOnClickListener(this);
                    primaryNote.setVisibility(View.VISIBLE);
                    RtlHelper.setCompoundDrawableResources(primaryNote, R.drawable.error_notice, 0, 0, 0);
                    primaryNote.setText(R.string.net_work_msg_service_connect_break);
                    secondaryNote.setVisibility(View.GONE);
                }
                break;
            case 4: // 无网络连接
                if (isConnectionStalled()) {
                    setVisibility(View.VISIBLE);
                    primaryNote.setVisibility(View.VISIBLE);
                    RtlHelper.setCompoundDrawableResources(primaryNote, 0, 0, 0, 0);
                    primaryNote.setText(R.string.net_net_work_not_available);
                    secondaryNote.setVisibility(View.GONE);
                } else {
                    if (!retryScheduled) {
                        retryScheduled = true;
                        // The delay is what is left of the window: clock started at 0 and called
                        // at 3000 ms gives 7000 ms. If isConnectionStalled has just started the
                        // clock, the delay is the full 10000 ms.
                        postDelayed(new RetryTitleRunnable(this), delayTime - (System.currentTimeMillis() - lastCheckTime));
                    }
                }
                break;
            default: // 其他
                setVisibility(View.GONE);
                lastCheckTime = 0;
                break;
        }
    }

    /**
     * 重连机制是否已经阻断
     *
     * @return boolean 是否阻断
     */
    private boolean isConnectionStalled() {
        // The first call with the clock at 0 starts it and returns false. Later calls return true
        // only once strictly more than delayTime has passed.
        boolean result = false;
        if (lastCheckTime != 0) {
            long lTime = (System.currentTimeMillis() - lastCheckTime);
            if (lTime > delayTime) {
                result = true;
            }
        } else {
            lastCheckTime = System.currentTimeMillis();
        }
        return result;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_note_1: // 重新连接
                // The disconnected notice showed only after the window passed, so status 2 shows
                // its connecting notice at once, before the reconnect starts.
                setTitle(2);
                CoreModuleHolder.getInstance().getSocketConnectModule().connectToServer();
                break;
            default:
                break;
        }
    }
}

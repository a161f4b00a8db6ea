/*
 * Shows a full-width dialog with four tappable views. A tap on any of them, including tv_cancel,
 * dismisses the dialog and hands the tapped view's id to the callback. showDialog does the setup
 * in order: layout, click listeners, window position and width, then show.
 */
package app.video.events;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.syvitia.android.pelvobex.R;

import app.util.DisplayUtils;

public class OperateDialog extends Dialog implements View.OnClickListener {
    /**
     * Stays null until showAtPosition fetches the window.
     */
    public Window mWindow;
    public Context mContext;
    public OnOperateClickListener callback;

    public OperateDialog(Context context, OnOperateClickListener callback) {
        super(context, R.style.UnionDialogNormalStyle);
        this.mWindow = null;
        this.mContext = context;
        this.callback = callback;
        // Value 1 is Window.FEATURE_NO_TITLE. Window features must be requested before
        // setContentView, which showDialog calls later.
        this.requestWindowFeature(1);
    }

    public void showAtPosition(int x, int y) {
        this.mWindow = this.getWindow();
        this.mWindow.setWindowAnimations(R.style.AnimBottom);
        WindowManager.LayoutParams wlp = this.mWindow.getAttributes();
        wlp.x = x;
        wlp.y = y;
        wlp.width = DisplayUtils.getScreenWidth();
        this.onWindowAttributesChanged(wlp);
        this.mWindow.setAttributes(wlp);
    }

    @Override
    public void onClick(View view) {
        this.dismiss();
        // With a null callback, a tap only dismisses the dialog.
        if (this.callback != null) {
            this.callback.onOperateSelected(view.getId());
        }

    }

    public void showDialog() {
        this.setContentView(R.layout.dialog_video_add_operate);
        this.findViewById(R.id.tv_cancel).setOnClickListener(this);
        this.findViewById(R.id.tv_localfile).setOnClickListener(this);
        this.findViewById(R.id.tv_link).setOnClickListener(this);
        this.findViewById(R.id.tv_myrecord).setOnClickListener(this);
        this.showAtPosition(0, DisplayUtils.getScreenHeight());
        this.setCanceledOnTouchOutside(true);
        this.show();
    }

    public interface OnOperateClickListener {
        void onOperateSelected(int viewId);
    }
}

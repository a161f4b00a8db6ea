/*
 * Builds and shows a full-width alarm dialog from a fixed layout and returns the platform Dialog.
 * The layout holds a title, up to four message lines, an icon and up to three buttons. showAlarm
 * fills an AlarmDialog holder with the layout's views and copies the arguments into them.
 * bindAlarmListeners then wires each button to dismiss the Dialog and notify the listener. A
 * resource id of 0 hides the natural or negative button, keeps the layout's icon, or picks the
 * default OK background.
 */
package app.union.member;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.imageshow.GlideImageView;

import app.skin.core.SkinManager;
import app.skin.callback.SkinViewFactory;
import app.ui.helper.DrawableTinter;
import app.util.DisplayUtils;

public class AlarmDialog {

    /**
     * These fields are public because the static methods fill and wire the views through this
     * holder, not through instance methods.
     */
    public TextView titleView, okButton, naturalButton, negativeButton;
    public TextView[] messageViews;
    public GlideImageView iconView;
    /**
     * May be null; every button still dismisses the dialog, and the click handlers only skip the
     * callback.
     */
    public AlarmDialogListener listener;

    /**
     * Passes 0 for the OK background and the natural button, so at most OK and, when negativeRes
     * is nonzero, negative are shown.
     */
    public static Dialog showSimpleAlarm(Context context, int iconRes, String title, int[] messageRes, int okRes, int negativeRes,
                                    AlarmDialogListener listener) {
        return showAlarm(context, iconRes, 0, title, messageRes, okRes, 0, negativeRes, listener);
    }

    /**
     * The AlarmDialog holder built here stays reachable only through the button click listeners;
     * callers get the shown Dialog.
     */
    public static Dialog showAlarm(Context context, int iconRes, int okBgRes, String title, int[] messageRes, int okRes, int naturalRes, int negativeRes,
                                      AlarmDialogListener listener) {

        AlarmDialog dialog = new AlarmDialog();

        View view = View.inflate(context, R.layout.dialog_union_alarm, null);

        dialog.titleView = (TextView) view.findViewById(R.id.tv_title);
        dialog.messageViews = new TextView[4];
        dialog.messageViews[0] = (TextView) view.findViewById(R.id.tv_message1);
        dialog.messageViews[1] = (TextView) view.findViewById(R.id.tv_message2);
        dialog.messageViews[2] = (TextView) view.findViewById(R.id.tv_message3);
        dialog.messageViews[3] = (TextView) view.findViewById(R.id.tv_message4);
        dialog.okButton = (TextView) view.findViewById(R.id.dialog_btn_ok);
        dialog.naturalButton = (TextView) view.findViewById(R.id.dialog_btn_natural);
        dialog.negativeButton = (TextView) view.findViewById(R.id.dialog_btn_negative);
        dialog.iconView = (GlideImageView) view.findViewById(R.id.iv_head);
        // 添加监听函数
        dialog.listener = listener;

        // 填充数据
        dialog.titleView.setText(title);
        // okRes is applied with no zero check, so unlike the other buttons it must be a real
        // string resource.
        dialog.okButton.setText(okRes);

        if (null != messageRes) {
            // Stops at the shorter of the two arrays: six ids show only the first four, while two
            // ids make only slots 0 and 1 visible and leave slots 2 and 3 as the layout set them.
            for (int i = 0; i < messageRes.length && i < dialog.messageViews.length; i++) {
                dialog.messageViews[i].setVisibility(View.VISIBLE);
                dialog.messageViews[i].setText(messageRes[i]);
            }
        }

        if (negativeRes != 0) {
            dialog.negativeButton.setVisibility(View.VISIBLE);
            dialog.negativeButton.setText(negativeRes);
        } else {
            dialog.negativeButton.setVisibility(View.GONE);
        }

        if (naturalRes != 0) {
            dialog.naturalButton.setVisibility(View.VISIBLE);
            dialog.naturalButton.setText(naturalRes);
        } else {
            dialog.naturalButton.setVisibility(View.GONE);
        }

        if (iconRes != 0) {
            dialog.iconView.setImageResource(iconRes);
        }

        if (okBgRes == 0) {
            dialog.okButton.setBackgroundResource(R.drawable.btn_general_level_4_selector_twocorner);
        } else {
            // With a skin-aware context the drawable comes from SkinManager so it follows the
            // current skin; otherwise okBgRes is loaded as a plain resource.
            if (context instanceof SkinViewFactory) { // skin
                DrawableTinter.setBackgroundCompat(dialog.okButton, SkinManager.getInstance().getDrawable(okBgRes));
            } else {
                dialog.okButton.setBackgroundResource(okBgRes);
            }
        }

        Dialog builder = new Dialog(context, R.style.UnionDialogNormalStyle);
        builder.setContentView(view);
        // Bound before show, so the buttons are already wired when the dialog appears.
        bindAlarmListeners(dialog, builder);
        builder.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        builder.show();
        Window mWindow = builder.getWindow();
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        // The width is widened to the full screen after show, then applied through both
        // onWindowAttributesChanged and setAttributes on the live window.
        lp.width = DisplayUtils.getScreenWidth();
        builder.onWindowAttributesChanged(lp);
        mWindow.setAttributes(lp);
        return builder;
    }

    /**
     * Each handler dismisses the Dialog before calling the listener, so listener code runs with
     * the dialog already dismissed.
     */
    public static void bindAlarmListeners(final AlarmDialog dialog, final Dialog builder) {
        dialog.naturalButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
                if(dialog.listener != null){
                    dialog.listener.onNaturalClick();
                }
            }
        });
        dialog.okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
                if(dialog.listener != null){
                    dialog.listener.onOkClick();
                }
            }
        });
        dialog.negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
                if(dialog.listener != null){
                    dialog.listener.onNegativeClick();
                }
            }
        });
    }

    /**
     * onNaturalClick and onNegativeClick can only fire when the matching button was shown, since a
     * hidden (GONE) button cannot be tapped.
     */
    public interface AlarmDialogListener {
        void onOkClick();
        void onNaturalClick();
        void onNegativeClick();
    }
}

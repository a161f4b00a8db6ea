/*
 * Adds a message line to the button dialog. The builder first lets ButtonDialog place the title
 * and buttons, then shows the message as HTML in dialog_msg. It then sets the width of
 * dialog_main_layout from ScreenUtil.getMinScreenSide minus two margins and fills the window
 * horizontally, centred vertically. dismiss prints any exception from the base dismiss instead of
 * passing it on.
 */
package com.syvitia.widget.dialog;

import android.content.Context;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.util2.ScreenUtil;

/**
 * Dialog with a message text
 **/
public final class MessageDialog extends ButtonDialog {

    public static final class Builder extends ButtonDialog.Builder {
        public String message = null;
        private float textSize = 0;

        public Builder(Context context) {
            super(context);
        }

        public final void setMessage(int msgID) {
            // Unlike setTitle, a zero id is not skipped; it goes to getString unchanged.
            this.message = context.getString(msgID);
        }

        @Override
        public final AppDialog createWithStyle(int style) {
            AppDialog dialog = super
                    .createWithStyle(style);

            // setContentView must come before create, because layout is used here without a check.
            View layout = this.contentView;
            TextView tvMessage = (TextView) layout
                    .findViewById(R.id.dialog_msg);
            if (tvMessage != null) {
                // let long messages scroll
                tvMessage.setMovementMethod(ScrollingMovementMethod.getInstance());
                // A null message hides the view; any other message is parsed as HTML.
                if (message != null) {
                    tvMessage.setText(Html.fromHtml(message));
                    tvMessage.setVisibility(View.VISIBLE);
                } else {
                    tvMessage.setVisibility(View.GONE);
                }
            }

            View dialogLayout = layout
                    .findViewById(R.id.dialog_main_layout);
            if (dialogLayout != null) {
                ViewGroup.LayoutParams params = dialogLayout
                        .getLayoutParams();
                if (params != null) {
                    // Width is that value minus twice dialog_layout_margin_vertical. For example,
                    // 1080 and 48 give 1080 - 96 = 984 pixels. The params object is changed in
                    // place, with no new setLayoutParams call.
                    params.width = ScreenUtil.getMinScreenSide()
                            - context.getResources()
                            .getDimensionPixelSize(
                                    R.dimen.dialog_layout_margin_vertical)
                            * 2;
                }
            }

            Window window = dialog.getWindow();
            window.setGravity(Gravity.FILL_HORIZONTAL
                    | Gravity.CENTER_VERTICAL);
            return dialog;
        }
    }

    @Override
    public final void dismiss() {
        // Any exception from the base dismiss is printed and not rethrown, so callers never see
        // it.
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

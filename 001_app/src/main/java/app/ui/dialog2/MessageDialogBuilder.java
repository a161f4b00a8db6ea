/*
 * Adds a scrollable HTML message to the button dialog. create runs the button setup first and then
 * fills dialog_msg with the message. It then sets dialog_main_layout's width to the shorter screen
 * side minus margins and centres the window vertically.
 */
package app.ui.dialog2;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.util.DisplayUtils;
import app.util.RegexUtils;
import app.resources4.DimenRes;
import app.resources4.ResourceId;

public class MessageDialogBuilder extends ButtonDialogBuilder {
    public String message = null;
    /**
     * Size in sp. A value of 0 keeps the text size the layout gives.
     */
    public float textSize = 0;

    public MessageDialogBuilder(Context p_cotext) {
        super(p_cotext);
    }

    @Override
    public AppDialog create(int stylesId) {
        AppDialog dialog = super.create(stylesId);

        View contentView = this.getContentView();

        TextView messageView = (TextView) contentView.findViewById(ResourceId.dialog_msg);

        if (messageView != null) {
            messageView.setMovementMethod(ScrollingMovementMethod.getInstance());
            if (message != null) {
                // Newlines become <br> before HTML parsing, because Html.fromHtml treats a plain
                // newline as whitespace. The message field is overwritten, so a later create works
                // on the already converted text.
                message = RegexUtils.replaceAllToString(message, "\n", "<br>");
                messageView.setText(Html.fromHtml(message));
                // setBackground is used from API 16 onward, and the older setBackgroundDrawable
                // below that.
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN){
                    messageView.setBackground(null);
                }
                else{
                    messageView.setBackgroundDrawable(null);
                }
                messageView.setVisibility(View.VISIBLE);
                if (textSize != 0) {
                    messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP,textSize);
                }
            } else {
                messageView.setVisibility(View.GONE);
            }
        }
        //处理一下layout的宽度
        View mainLayout = contentView.findViewById(ResourceId.dialog_main_layout);
        if(mainLayout != null){
            ViewGroup.LayoutParams layoutParams = mainLayout.getLayoutParams();
            if(layoutParams != null){
                // For example, a shorter side of 1080 and a margin of 32 give a width of 1080 -
                // 2*32 = 1016.
                layoutParams.width = DisplayUtils.getMinScreenSide() - 2
                        * getContext().getResources().getDimensionPixelSize(DimenRes.dialog_layout_margin_vertical);
            }
        }
        dialog.getWindow().setGravity(Gravity.CENTER_VERTICAL | Gravity.FILL_HORIZONTAL);
        return dialog;
    }

    public void setMessage(int resId) {
        message = getContext().getString(resId);
    }

    public void setMessage(String message) {
        this.message = message;
    }

}

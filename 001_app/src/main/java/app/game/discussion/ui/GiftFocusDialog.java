/*
 * Builds and shows a gift-related confirmation dialog as part of construction. The constructor
 * inflates the dialog layout into a new Dialog and keeps references to its title and two buttons.
 * It wires cancel to a plain dismiss and yes to the caller's listener, then shows the dialog at
 * full screen width. Creating an instance is enough to put the dialog on screen.
 */
package app.game.discussion.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;

import app.util.DisplayUtils;

public class GiftFocusDialog extends FrameLayout {

    public Context mContext;
    public TextView titleText;
    public TextView yesButton;
    public TextView cancelButton;

    public GiftFocusDialog(Context context, OnGiftFocusListener listener) {
        super(context);
        showDialog(context, listener);
    }

    /**
     * Buttons are bound before setContentView and show, so both handlers are in place when the
     * dialog appears.
     */
    public final void showDialog(Context context, OnGiftFocusListener listener) {
        Dialog unionDialog = new Dialog(context, R.style.UnionDialogNormalStyle);
        View v = View.inflate(context, R.layout.dialog_game_gift_focus, null);
        mContext = context;
        titleText = (TextView) v.findViewById(R.id.txt_game_gift_tip1);
        yesButton = (TextView) v.findViewById(R.id.txt_game_gift_yes);
        cancelButton = (TextView) v.findViewById(R.id.txt_game_gift_cancel);
        bindButtons(context, listener, unionDialog, v);
        unionDialog.setContentView(v);
        // Clears FLAG_ALT_FOCUSABLE_IM so the window's default relation between focus and the soft
        // keyboard applies.
        unionDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        unionDialog.show();
        // Stretch the dialog to the full screen width
        Window window = unionDialog.getWindow();
        // Done after show(), reading the window's current attributes and changing only the width
        // before writing them back.
        android.view.WindowManager.LayoutParams attrs = window.getAttributes();
        attrs.width = DisplayUtils.getScreenWidth();
        unionDialog.onWindowAttributesChanged(attrs);
        window.setAttributes(attrs);
    }

    public final void bindButtons(Context context, OnGiftFocusListener listener, Dialog union, View v) {
        cancelButton.setOnClickListener(new DismissClickListener(this, union));
        yesButton.setOnClickListener(new GiftFocusConfirmListener(this, listener, union));
    }

    /**
     * Callback supplied by the caller; the yes button invokes it just before the dialog closes.
     */
    public interface OnGiftFocusListener {

        void onConfirm();
    }
}

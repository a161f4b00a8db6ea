/*
 * Builds and shows the invite dialog. It inflates the layout, fills in the avatar, the name and
 * the formatted id, and wires the two buttons to the caller's listener. It then shows the dialog
 * with its width set to the screen width and returns it. Each button dismisses the dialog before
 * calling its listener method.
 */
package app.setting.listener;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.pelvobex.appres.view.widget.AvatarImageView;

import app.util.DisplayUtils;

public class InviteDialogHelper {

    /**
     * Callbacks for the dialog's neutral and cancel buttons; each runs after the dialog has been
     * dismissed.
     */
    public interface InviteDialogListener {
        void onCancel();

        void onNeutral();
    }

    public static Dialog showInviteDialog(Context context, String headImg, String accountName, String accountId, InviteDialogHelper.InviteDialogListener listener) {
        Dialog dialog = new Dialog(context, R.style.UnionDialogNormalStyle);

        View view = View.inflate(context, R.layout.dialog_invite_me_people, null);

        AvatarImageView imgHead = (AvatarImageView) view.findViewById(R.id.img_dialog_invite_avatar);
        TextView accountTextView = (TextView) view.findViewById(R.id.txt_dialog_invite_name);
        TextView accountIdTextView = (TextView) view.findViewById(R.id.txt_dialog_invite_id);

        imgHead.setAvatarUser(headImg);

        accountTextView.setText(accountName);
        // The account id is inserted into a format string resource, so the shown text follows that
        // resource's wording.
        accountIdTextView.setText(context.getResources().getString(R.string.me_txt_idinvitecode, accountId));

        bindInviteButtons(context, listener, dialog, view, accountId);

        dialog.setContentView(view);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.show();

        // The window's width is replaced with the full screen width and applied through both
        // onWindowAttributesChanged and setAttributes.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = DisplayUtils.getScreenWidth();

        dialog.onWindowAttributesChanged(params);
        window.setAttributes(params);

        return dialog;
    }

    /**
     * Attaches the neutral and cancel buttons; each handler dismisses the given dialog and then
     * calls the matching listener method.
     */
    public static void bindInviteButtons(Context context, InviteDialogListener listener, Dialog dialog, View view, String accountId) {
        view.findViewById(R.id.dialog_invite_btn_neutral).setOnClickListener(new InviteNeutralClickListener(dialog, listener));
        view.findViewById(R.id.dialog_invite_btn_cancel).setOnClickListener(new InviteCancelClickListener(dialog, listener));
    }
}

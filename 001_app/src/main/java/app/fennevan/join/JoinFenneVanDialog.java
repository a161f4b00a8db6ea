/*
 * Builds and shows a full-width dialog asking the user to join a room described by a FenneVanInfo.
 * createJoinDialog inflates the layout and hands the two buttons to bindDialogButtons. It then
 * fills the cover, avatar, title and description from the info, shows the dialog and widens its
 * window. The confirm button dismisses the dialog before calling JoinListener.onJoinConfirmed; the
 * cancel button only dismisses it.
 */
package app.fennevan.join;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.widget.RoundedImageView;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.FenneVanInfo;
import com.syvitia.imageshow.ImageShow;
import com.pelvobex.appres.view.widget.AvatarImageView;

import app.util.DisplayUtils;

public class JoinFenneVanDialog {

    /**
     * Callback told when the user presses the join button, after the dialog has been dismissed.
     */
    public interface JoinListener {

        void onJoinConfirmed();
    }

    public static Dialog createJoinDialog(Context context, FenneVanInfo info, JoinListener listener) {

        Dialog dialog = new Dialog(context, R.style.UnionDialogNormalStyle);
        View view = View.inflate(context, R.layout.dialog_fennevan_join, null);

        RoundedImageView ivConver = view.findViewById(R.id.iv_conver);
        AvatarImageView ivAvatar = view.findViewById(R.id.iv_avatar);
        TextView tvTitle = view.findViewById(R.id.tv_talk_title);
        TextView tvDesc = view.findViewById(R.id.tv_desc);

        bindDialogButtons(listener, dialog, view);

        ImageShow.getInstance().displayImageWithResource(
                context,
                info.getPcGameCoverImg(),
                ivConver,
                R.drawable.ic_default_bg);
        ivAvatar.setAvatar(
                info.getPcTalkUserName(),
                0,
                info.getPcGameSmallImg()
        );
        tvTitle.setText(info.getPcFenneVanName());
        // The description string is formatted with the room name and then the game name, in that
        // order.
        tvDesc.setText(context.getString(R.string.chatroom_txt_jointips, info.getPcFenneVanName(), info.getPcGameName()));

        dialog.setContentView(view);
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the dialog's window work with the soft keyboard like
        // a normal focusable window.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.show();

        // The width is set on the window after show(), taking the screen width from DisplayUtils
        // so the dialog spans the whole screen horizontally.
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = DisplayUtils.getScreenWidth();
        dialog.onWindowAttributesChanged(p);
        dialogWindow.setAttributes(p);

        return dialog;
    }

    public static void bindDialogButtons(JoinListener listener, Dialog dialog, View view) {
        view.findViewById(R.id.btn_join).setOnClickListener(
                new JoinConfirmClickListener(dialog, listener)
        );
        view.findViewById(R.id.btn_cancel).setOnClickListener(
                new JoinCancelClickListener(dialog)
        );
    }
}

/*
 * Builds and shows a confirmation dialog for joining the group described by a FenneVanInfo, with
 * its cover image, avatar, name and a tip built from the group and game names. Join dismisses the
 * dialog and then calls listener.onJoin, while Cancel only dismisses it. The dialog is returned
 * already showing and stretched to the full screen width.
 */
package com.syvitia.android.fenbevo.ui.fennevan;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.widget.RoundedImageView;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.im.core.dao.model.FenneVanInfo;
import com.syvitia.util2.ScreenUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

public final class FenneVanJoinDialog {

    /**
     * Both vo and listener must be non-null: vo is read at once and listener is called without a
     * check.
     */
    public static Dialog showJoinDialog(Context context, FenneVanInfo vo, final JoinListener listener) {
        final Dialog dialog = new Dialog(context, R.style.UnionDialogNormalStyle);
        View view = View.inflate(context, R.layout.dialog_fennevan_join, null);
        RoundedImageView ivConver = (RoundedImageView) view.findViewById(R.id.iv_conver);
        AvatarImageView ivAvatar = (AvatarImageView) view.findViewById(R.id.iv_avatar);
        TextView tvTalkTitle = (TextView) view.findViewById(R.id.tv_talk_title);
        TextView tvDesc = (TextView) view.findViewById(R.id.tv_desc);
        view.findViewById(R.id.btn_join).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The dialog is dismissed before the callback runs.
                listener.onJoin();
            }
        });
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Load Image
        ImageLoader imageLoader = ImageLoader.getInstance();
        // Unlike the prop icons, no loading, empty or failure drawable is set for the cover.
        String coverUrl = vo.getPcGameCoverImg();
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2);
        builder.cacheInMemory(true);
        builder.considerExifParams(true);
        builder.cacheOnDisk(true);
        // RGB_565 stores two bytes per pixel instead of four and drops alpha, which suits an
        // opaque cover image.
        builder = builder.bitmapConfig(Bitmap.Config.RGB_565);
        builder.displayer(new SimpleBitmapDisplayer());
        imageLoader.displayImage(coverUrl, ivConver, builder.build());
        ivAvatar.displayAvatar(vo.getPcTalkUserName(), 0, vo.getPcGameSmallImg());
        tvTalkTitle.setText(vo.getPcFenneVanName());
        // The tip string takes two format arguments: the group name first, then the game name.
        tvDesc.setText(context.getString(R.string.chatroom_txt_jointips, vo.getPcFenneVanName(), vo.getPcGameName()));
        dialog.setContentView(view);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.show();
        // Width is applied after show(), once the window exists, so the dialog spans the screen
        // width while its height is left as laid out.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ScreenUtil.getScreenWidth();
        dialog.onWindowAttributesChanged(params);
        window.setAttributes(params);
        return dialog;
    }

    public interface JoinListener {
        void onJoin();
    }
}

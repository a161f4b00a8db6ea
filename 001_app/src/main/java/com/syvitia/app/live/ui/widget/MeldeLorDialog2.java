/*
 * Builds and shows the gift-bag success dialog with the sharer's avatar and name, the coins gained
 * and a follow button. It returns a holder that keeps the follow button and followState. The
 * caller can then call markFollowed() or refresh() later, for example after a follow request
 * completes. Taps go to MeldeLorDialogListener, which also receives the dialog's dismiss event.
 */
package com.syvitia.app.live.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.livecore.im.bean.respones.MeldeLorResponse;
import com.syvitia.livecore.util.SharedPreferencesUtils;
import com.syvitia.util2.ScreenUtil;

public final class MeldeLorDialog2 {
    /**
     * 0 means not followed; any other value is treated as followed.
     */
    int followState;
    private TextView tv_follow;

    /**
     * listener is called on clicks and dismiss without a null check, so it must be supplied.
     */
    public static MeldeLorDialog2 show(final Context context, final MeldeLorResponse response, int goldCoin,
                                        int followState,
                                        final String shareText, final MeldeLorDialogListener listener) {
        final MeldeLorDialog2 meldeLorDialog2 = new MeldeLorDialog2();
        View layout = View.inflate(context, R.layout.dialog_recevice_gift_bag_success, null);
        TextView tv_gift_open_success = (TextView) layout.findViewById(R.id.tv_gift_open_success);
        AvatarImageView iv_avatar = (AvatarImageView) layout.findViewById(R.id.iv_avatar_sucess);
        TextView tv_name = (TextView) layout.findViewById(R.id.tv_name);
        TextView tv_follow = (TextView) layout.findViewById(R.id.tv_follow);
        TextView tv_add_coin = (TextView) layout.findViewById(R.id.tv_add_coin);
        meldeLorDialog2.tv_follow = tv_follow;
        meldeLorDialog2.followState = followState;

        // A null response leaves the avatar and name at their layout defaults.
        if (response != null) {
            String liveImgPrefix = SharedPreferencesUtils.getLiveImgPrefix(context);
            String avtar = SharedPreferencesUtils.getImgFullUrl(liveImgPrefix, response.avtar);
            iv_avatar.setAvatar(avtar);
            tv_name.setText(context.getString(R.string.live_goldbox_txt_whoshare, response.nickname));
        }

        final int currentUserId;
        int userid = 0;
        // The stored id becomes the current user id; an empty id gives 0, and a non-numeric one
        // makes Integer.valueOf throw NumberFormatException.
        String iggId = SharedPreferencesUtils.getIggId(context);
        if (!TextUtils.isEmpty(iggId)) {
            userid = Integer.valueOf(iggId);
        }

        currentUserId = userid;

        // The follow button is hidden when the bag was shared by the current user; otherwise its
        // look follows followState.
        if (response != null && currentUserId == response.userid) {
            tv_follow.setVisibility(View.GONE);
        } else if(followState == 0){
            tv_follow.setVisibility(View.VISIBLE);
            tv_follow.setBackgroundResource(R.drawable.btn_live_follow);
        } else {
            tv_follow.setVisibility(View.VISIBLE);
            tv_follow.setBackgroundResource(R.drawable.ic_live_profile_unfollow);
        }

        // The left-to-right mark keeps the plus sign before the digits in right-to-left layouts;
        // goldCoin 50 shows as "+50".
        String addCoin = "+\u200E" + goldCoin;
        tv_add_coin.setText(addCoin);

        final Dialog dialog = DialogUtils.createFullScreenDialog(context, layout, true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnDismissListener(listener);

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.tv_gift_open_success) {
                    listener.onOpenSuccess(dialog);

                }else if (id == R.id.tv_follow) {
                    // Only acts for another user's share that is not yet followed. It reads the
                    // holder's followState, so after markFollowed() further taps do nothing.
                    if (response != null && currentUserId != response.userid) {

                        if(meldeLorDialog2.followState == 0) {
                            listener.onShare(dialog, shareText);
                        }
                    }

                } else if (id == R.id.tv_other_luck) {
                    listener.onOtherLuck(dialog);

                }
            }
        };
        tv_gift_open_success.setOnClickListener(clickListener);
        tv_follow.setOnClickListener(clickListener);
        layout.findViewById(R.id.tv_other_luck).setOnClickListener(clickListener);

        int orientation = context.getResources().getConfiguration().orientation;

        // In landscape, the content width is fixed to 360dp converted to pixels.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            View contentView = layout.findViewById(R.id.ll_gift_open_success);
            ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
            int screenWidth = ScreenUtil.dpToPx(360.0F);
            layoutParams.width = screenWidth;
            contentView.setLayoutParams(layoutParams);
        }

        dialog.show();

        return meldeLorDialog2;
    }

    /**
     * Does nothing on a holder that show() did not fill in, because tv_follow is then null.
     */
    public void markFollowed() {
        if(tv_follow != null) {
            tv_follow.setBackgroundResource(R.drawable.ic_followed);
            followState = 1;
        }
    }

    /** Shows the follow button again as followState stands (followed once markFollowed ran). */
    public void refresh() {
        if (tv_follow != null) {
            tv_follow.setBackgroundResource(followState == 0 ? R.drawable.btn_live_follow : R.drawable.ic_followed);
        }
    }

    public interface MeldeLorDialogListener  extends DialogInterface.OnDismissListener {
        void onOpenSuccess(Dialog dialog);

        void onShare(Dialog dialog, String shareText);

        /**
         * 点击其它福袋
         *
         * @param dialog
         */
        void onOtherLuck(Dialog dialog);
    }
}

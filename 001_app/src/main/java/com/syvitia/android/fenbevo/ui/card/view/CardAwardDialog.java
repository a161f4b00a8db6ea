/*
 * Shows the rewards for completing a card album inside a full-screen dialog. setAwardInfo writes
 * the album name and rebuilds the reward row: a points item first when points are positive, then
 * one item per extra reward. It also hides the reward title when there are no rewards. show
 * creates the dialog on first use and reuses it after that. The button's dismiss acts on that
 * dialog.
 */
package com.syvitia.android.fenbevo.ui.card.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitia.android.im.core.model.CardAlbumInfo;
import com.syvitia.android.im.core.model.ExReward;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.image.ImageOptions;
import com.syvitia.im.core.util.ValueUtils;
import com.syvitia.util2.ScreenUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

public final class CardAwardDialog extends RelativeLayout {

    private Dialog dialog;
    private TextView nameText;
    private TextView awardTitleText;
    private LinearLayout rewardContainer;

    public CardAwardDialog(Context context) {
        super(context);
        inflate(getContext(), R.layout.dialog_card_award, this);
        nameText = (TextView) findViewById(R.id.tv_name);
        awardTitleText = (TextView) findViewById(R.id.tv_award_title);
        rewardContainer = (LinearLayout) findViewById(R.id.liner_reward);
        findViewById(R.id.tv_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * A null info returns at once and leaves whatever a previous call displayed.
     */
    public void setAwardInfo(CardAlbumInfo info){
        if(null == info){
            return;
        }

        nameText.setText(getResources().getString(R.string.mycard_txt_collectall_1, info.pcAlbumName));
        // Clears the items from any earlier call so that calling this again replaces the row
        // instead of adding to it.
        rewardContainer.removeAllViews();

        if(0 < info.iPointsReward){
            addRewardItem(null, info.iPointsReward, false);
        }

        // Reads the first iExRewardCount entries of ptExRewardList, so the count must not exceed
        // the array length.
        for(int i=0;i<info.iExRewardCount;i++){
            // Every extra reward gets the same margin flag. It is true only when a points item
            // sits before them, so with no points the first extra item starts flush.
            addRewardItem(info.ptExRewardList[i],0, 0 < info.iPointsReward);
        }

        if(info.iPointsReward == 0 && info.iExRewardCount == 0){
            awardTitleText.setVisibility(GONE);
        }else{
            awardTitleText.setVisibility(VISIBLE);
        }

    }

    /**
     * Builds one reward cell and chooses one of three branches: points when item is null, coins
     * when iRewardType is 2, and otherwise an icon loaded from pcShowIcon with a fixed "x1".
     */
    private void addRewardItem(ExReward item, long rewardPoint, boolean isLeftMargin){
        // No parent is passed to inflate, so the cell's size comes from the params built below,
        // not from the item layout's root.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_dialog_reward_item,null);
        ImageView iconImg = ((ImageView)view.findViewById(R.id.iv_reward));
        TextView numText = (TextView)view.findViewById(R.id.tv_num);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);


        if(0 < rewardPoint && null == item){
            iconImg.setImageResource(R.drawable.ic_card_reward_point);
            // Float division gives the short form only above 1000: 2500 shows "+2.5k" and 3000
            // shows "+3.0k". Exactly 1000 stays "+1000".
            if(1000 < rewardPoint) {
                numText.setText("+" + (rewardPoint / 1000f) + "k");
            }else{
                numText.setText("+" + rewardPoint);
            }
        }else if(2 == item.iRewardType){
            iconImg.setImageResource(R.drawable.ic_card_reward_coin);
            // The parsed value only decides whether to use the short form. Below the threshold,
            // the raw pcParam1 string is shown unchanged.
            long mCount = ValueUtils.parseLong(item.pcParam1);
            if (1000 < mCount) {
                numText.setText("+" + (mCount / 1000f) + "k");
            }else{
                numText.setText("+" + item.pcParam1);
            }
        }else{
            ImageLoader.getInstance().displayImage(item.pcShowIcon, iconImg, ImageOptions.buildOptions(true, R.drawable.ic_card_reward_default));
            numText.setText("x1");
        }
        if(isLeftMargin){
            params.leftMargin = ScreenUtil.dpToPx(30F);
        }
        rewardContainer.addView(view, params);
    }

    /**
     * Wraps this view in a full-screen dialog only once, so repeated calls show the same dialog
     * instance.
     */
    public void show(){
        if(null == dialog){
            dialog = DialogUtils.createFullScreenDialog(getContext(), this, true);
        }
        dialog.show();
    }

}

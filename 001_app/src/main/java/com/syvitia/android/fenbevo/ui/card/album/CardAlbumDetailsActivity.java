/*
 * Shows one card album, rebuilt with Gson from JSON in the intent extras or the saved state: up to
 * three card slots, a collect button and a reward list. For albums with iFlag 1 that are not
 * collected (iCollectStatus not 2), the slots show unknown cards. Tapping one asks the presenter
 * for the user's cards, and the grouped result opens a selection panel whose choice fills
 * selectedCards. isPuzzleComplete keeps collection blocked until all three chosen cards belong to
 * the album. Collection goes through the CardCollectView presenter; onAlbumCollected swaps in the
 * returned album, shows an award dialog, redraws and sets RESULT_OK.
 */
package com.syvitia.android.fenbevo.ui.card.album;

import app.analytics2.IGGAgent;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvitia.android.fenbevo.ui.card.presenter2.CardCollectView;
import com.syvitia.android.fenbevo.ui.card.presenter.CardCollectPresenter;
import com.syvitia.android.fenbevo.ui.card.view.CardAwardDialog;
import com.syvitia.android.fenbevo.ui.card.view.CardView;
import com.syvitia.android.fenbevo.ui.card.view.DialogCardSelect;
import com.syvitia.android.im.core.model.CardAlbumInfo;
import com.syvitia.android.im.core.model.CardInfo;
import com.syvitia.android.im.core.model.ExReward;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.app.framework.util.image.ImageOptions;
import com.syvitia.app.framework.util.ViewUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.module.card.model.CardInfoModel;
import com.syvitia.util2.ScreenUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 专辑详情
 */
public class CardAlbumDetailsActivity extends BaseActivity implements View.OnClickListener, CardCollectView.CollectCallback {
    private TextView            albumNoText;
    private TextView            albumNameText;
    private TextView            stateButton;
    private TextView            rewardText;
    private LinearLayout        rewardLayout;
    private TextView            tipText;

    private CardView            cardView1;
    private CardView            cardView2;
    private CardView            cardView3;

    /**
     * Every method reads this shared album; onAlbumCollected replaces it. It is null only when
     * neither the saved state nor the extras held the JSON, in which case showAlbum finishes the
     * activity.
     */
    CardAlbumInfo       albumInfo;

    private CardAwardDialog     albumDialog;
    private LinearLayout selectLayout;
    private DialogCardSelect cardSelectDialog;
    /**
     * Indexed by slot 0 to 2, matching cardView1 to cardView3; a null entry means that slot has no
     * chosen card yet.
     */
    private CardInfo[] selectedCards = new CardInfo[3];

    /**
     * Together with selectedCardView, set by onCardSlotClick before cards are loaded, so the
     * selection listener knows which slot and view to fill.
     */
    private int selectedSlot;
    private CardView selectedCardView;

    @Override
    protected ActivityPresenter createPresenter() {
        return new CardCollectPresenter(this);
    }

    /**
     * The album is passed as JSON under "album_info_json", the same key that onCreate and
     * onSaveInstanceState use, with request code 0.
     */
    public static void start(Fragment fragment, CardAlbumInfo albumInfo) {
        Intent intent = new Intent(fragment.getContext(), CardAlbumDetailsActivity.class);
        intent.putExtra("album_info_json", new Gson().toJson(albumInfo));
        fragment.startActivityForResult(intent, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_card_details);

        titleBar.setBackClickFinish(this);
        setTitle(R.string.mycard_txt_album);
        titleBar.setTitleBarResId(R.color.transparent);

        albumNoText = findViewById(R.id.tv_album_no);
        albumNameText = findViewById(R.id.tv_album_name);
        rewardText = findViewById(R.id.tv_reward);
        stateButton = findViewById(R.id.btn_state);
        tipText = findViewById(R.id.tv_tip);
        rewardLayout = findViewById(R.id.view_reward_details);
        selectLayout = findViewById(R.id.liner_select);
        cardView1 = findViewById(R.id.view_card_1);
        cardView2 = findViewById(R.id.view_card_2);
        cardView3 = findViewById(R.id.view_card_3);

        int cardMargin = getResources().getDimensionPixelSize(R.dimen.card_left_margin);
        cardView1.layoutCards(3, cardMargin, false);
        cardView2.layoutCards(3, cardMargin, false);
        cardView3.layoutCards(3, cardMargin, false);

        stateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For puzzle albums the toast appears unless all three selections match. Otherwise
                // a waiting dialog opens and the presenter collects by iCardAlbumId;
                // onAlbumCollected or onCollectError closes the dialog again.
                if (albumInfo.iFlag == 1 && !isPuzzleComplete()) {
                    ToastUtil.show(R.string.mycard_err_puzzle);
                } else {
                    showWaitingDialog(true);
                    ((CardCollectView) getPresenter()).collectAlbum(albumInfo.iCardAlbumId);
                }
            }
        });
        cardView1.setOnClickListener(this);
        cardView2.setOnClickListener(this);
        cardView3.setOnClickListener(this);

        // Saved state takes priority over the launch extras; both carry the album under the same
        // key.
        if (savedInstanceState == null) {
            savedInstanceState = getIntent().getExtras();
        }
        if (savedInstanceState != null) {
            String albumJson = savedInstanceState.getString("album_info_json");
            if (!TextUtils.isEmpty(albumJson)) {
                albumInfo = new Gson().fromJson(albumJson, CardAlbumInfo.class);
            }
        }

        showAlbum(albumInfo);
    }

    private void showAlbum(CardAlbumInfo album) {
        if (album == null) {
            finish();
            return;
        }
        // 专辑编号
        if (album.iAlbumNo != 0) {
            albumNoText.setVisibility(View.VISIBLE);
            albumNoText.setText(String.valueOf(album.iAlbumNo));
        } else {
            albumNoText.setVisibility(View.GONE);
        }
        // 专辑名称
        albumNameText.setText(album.pcAlbumName);

        // 按钮状态
        updateCollectButton(album, album.iCollectStatus);

        // 卡片
        if (album.iCardCount > 0) {
            bindCardView(cardView1, album, 0);
        }
        if (album.iCardCount > 1) {
            bindCardView(cardView2, album, 1);
        }
        if (album.iCardCount > 2) {
            bindCardView(cardView3, album, 2);
        }
        // 提示
        if (album.iFlag == 1 && album.iCollectStatus != 2) {
            tipText.setVisibility(View.VISIBLE);
        } else {
            tipText.setVisibility(View.GONE);
        }
        // 奖励
        rewardLayout.removeAllViews();
        // A points row, if any, comes first, then one row for each of the first iExRewardCount
        // entries of ptExRewardList.
        if (album.iPointsReward > 0) {
            addRewardView(R.drawable.ic_card_reward_point, null);
        }
        for (int i = 0; i < album.iExRewardCount; i++) {
            addRewardView(0, album.ptExRewardList[i]);
        }
    }

    private static void bindCardView(CardView cardView, CardAlbumInfo album, int index) {
        CardInfo  card = album.ptCardList[index];

        // Puzzle albums not yet collected show only the rarity, so the album's cards stay hidden
        // until the user matches them.
        if (album.iFlag == 1 && album.iCollectStatus != 2) {
            // 未知卡
            cardView.setUnKnowCard(card.iRareLevel);
        } else {
            // 拥有卡
            cardView.setCardImage(card.pcSmallImg);
            // A card looks owned once the album is collected, or when the user holds at least one
            // unused copy.
            cardView.setCardState(album.iCollectStatus == 2 || card.iUnUseCount > 0);
            cardView.reSelectIcon.setVisibility(View.GONE);
            // Before collection, the owned count (iUnUseCount) and the required count (iNeedCount)
            // are shown in numText2 at 12sp with a 10dp bottom margin.
            if (album.iCollectStatus != 2) {
                // 显示拥有/所需数量
                long ownedCount = card.iUnUseCount;
                long availableCount = card.iNeedCount;
                cardView.numText2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cardView.numText2.getLayoutParams();
                layoutParams.bottomMargin = ScreenUtil.dpToPx(10.0F);
                cardView.setOwnedInfo(ownedCount, availableCount);

            } else {
                cardView.hideNumText2();
            }
        }
    }

    /**
     * A positive imageRes builds the points row, with its amount read from the albumInfo field
     * rather than a parameter. Otherwise reward type 2 is coins, using pcParam1. Every other type
     * gets a frame background for types 1 and 3, none for the rest, then an icon loaded from
     * pcShowIcon, its name, a count built from pcParam2 and pcParam3, and a description only if
     * one is present.
     */
    private void addRewardView(int imageRes, ExReward reward) {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_card_reward_item, null);
        ImageView rewardImg = view.findViewById(R.id.iv_reward);
        TextView rewardNameText = view.findViewById(R.id.tv_reward_name);
        TextView rewardCountText = view.findViewById(R.id.tv_reward_num);
        TextView rewardDescText = view.findViewById(R.id.tv_reward_desc);
        if (imageRes > 0) {
            rewardImg.setBackgroundResource(imageRes);
            rewardNameText.setText(String.format("%s %s",
                    albumInfo.iPointsReward,
                    getString(R.string.me_mypoints_txt_points)));

        } else if (reward != null) {
            if (reward.iRewardType == 2) {
                rewardImg.setBackgroundResource(R.drawable.ic_card_reward_coin);
                rewardNameText.setText(String.format("%s %s", reward.pcParam1, getString(R.string.live_scene_button_coins)));

            } else {
                if (reward.iRewardType == 1) {
                    rewardImg.setBackgroundResource(R.drawable.ic_card_reward_border_gift);

                } else if (reward.iRewardType == 3) {
                    rewardImg.setBackgroundResource(R.drawable.ic_card_border_periphery);

                } else {
                    rewardImg.setBackgroundDrawable(null);
                }

                ImageLoader.getInstance().displayImage(reward.pcShowIcon,
                        rewardImg, ImageOptions.create(true, R.drawable.ic_card_reward_default));
                rewardNameText.setText(reward.pcName);

                //设置数量
                rewardCountText.setVisibility(View.VISIBLE);
                rewardCountText.setText(getString(R.string.mycard_txt_award_num, reward.pcParam2, reward.pcParam3));

                //设置类型描述
                if (!TextUtils.isEmpty(reward.pcDesc)) {
                    rewardDescText.setVisibility(View.VISIBLE);
                    rewardDescText.setText(reward.pcDesc);
                }
            }
        }
        rewardLayout.addView(view);
    }

    /**
     * A status of 1 on a puzzle album drops to 4 while the selections are incomplete. Status 1
     * enables "collect all", 2 disables it as collected, 4 disables "collect all", and any other
     * value leaves the button text as it is. Example: status 1, iFlag 1, two slots filled gives
     * status 4.
     */
    private void updateCollectButton(CardAlbumInfo album, long status) {
        String award = getString(R.string.mycard_txt_award);
        rewardText.setVisibility(View.VISIBLE);
        if (status == 1 && album.iFlag == 1) {
            if (!isPuzzleComplete()) {
                status = 4;
            }
        }

        if (status == 1) {
            stateButton.setEnabled(true);
            stateButton.setText(R.string.mycard_btn_collectall);
            rewardText.setText(award);
        } else if (status == 2) {
            stateButton.setEnabled(false);
            stateButton.setText(R.string.mycard_btn_collected);
            // The extra award text is added only when both item rewards and points exist;
            // otherwise rewardText keeps its earlier text.
            if (album.iExRewardCount > 0
                    && album.iPointsReward > 0) {
                award += getString(R.string.mycard_txt_award1);
                rewardText.setText(award);

            }
        } else if (status == 4) {
            stateButton.setEnabled(false);
            stateButton.setText(R.string.mycard_btn_collectall);
            rewardText.setText(award);
        }

        // On puzzle albums only status 1 gets the active background. Every other status gets the
        // disabled-looking background but stays enabled, so taps still reach the click handler set
        // in onCreate.
        if (album.iFlag == 1) {
            if (status == 1) {
                stateButton.setBackgroundResource(R.drawable.btn_card_get);
            } else {
                stateButton.setEnabled(true);
                stateButton.setBackgroundResource(R.drawable.ic_card_btn_disable);
            }
        }

        // With neither points nor item rewards, both the reward header and the reward list are
        // hidden.
        if (album.iPointsReward == 0 &&
                album.iExRewardCount == 0) {
            rewardText.setVisibility(View.GONE);
            rewardLayout.setVisibility(View.GONE);
        } else {
            rewardText.setVisibility(View.VISIBLE);
            rewardLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAlbumCollected(CardAlbumInfo album) {
        IGGAgent.getInstance().onEvent("04020803");

        showWaitingDialog(false);
        // 刷新卡片
        setResult(RESULT_OK);

        albumInfo = album;

        // One award dialog is created lazily and reused for later collections.
        if (albumDialog == null) {
            albumDialog = new CardAwardDialog(this);
        }
        albumDialog.setAwardInfo(albumInfo);
        albumDialog.show();

        showAlbum(albumInfo);

        //更新我的卡片天
        CoreModuleHolder.getInstance().getCardModule().myCardNeedsRefresh = true;
    }

    @Override
    public void onCancel2() {
        ViewUtil.apply(this, 0, null);
    }

    @Override
    public void onCollectError(int errCode) {
        showWaitingDialog(false);

        // These three codes each map to a card-specific message; all other codes go to the generic
        // error toast.
        if (errCode == -425) {
            ToastUtil.show(R.string.mycard_err_combine);

        } else if (errCode == -427) {
            ToastUtil.show(R.string.mycard_err_album);

        } else if (errCode == -428) {
            ToastUtil.show(R.string.mycard_err_album2);

        } else {
            ErrorMessages.tryShowErrorToast(errCode);
        }
    }

    @Override
    public void onLoadError(int errCode) {
        showWaitingDialog(false);
        ErrorMessages.tryShowErrorToast(errCode);
    }

    @Override
    public void onCardsGrouped(HashMap<String, ArrayList<CardInfoModel>> cards) {
        showWaitingDialog(false);
        // The panel and its listener are built once around selectLayout. The listener reads
        // selectedSlot and selectedCardView when a card is picked, so it always targets the slot
        // tapped last.
        if (cardSelectDialog == null) {
            cardSelectDialog = new DialogCardSelect(selectLayout);
            cardSelectDialog.listener = new DialogCardSelect.CardSelectListener() {
                @Override
                public void onCardSelected(CardInfo model) {
                    cardSelectDialog.hide();

                    // 设置选择卡片
                    selectedCards[selectedSlot] = model;
                    selectedCardView.setCardImage(model.pcSmallImg);
                    long rareLevel = model.iRareLevel;
                    int borderColor = selectedCardView.getNumColor(rareLevel);
                    // mutate() gives this view its own copy of the background, so setting the
                    // rarity stroke and fill does not change other views sharing the same drawable
                    // state.
                    GradientDrawable background = (GradientDrawable) selectedCardView.reSelectIcon.getBackground().mutate();
                    background.setStroke(ScreenUtil.dpToPx(1.7F), borderColor);
                    background.setColor(selectedCardView.getNumBgColor(rareLevel));
                    selectedCardView.reSelectIcon.setVisibility(View.VISIBLE);

                    // Passing status 1 re-runs the puzzle check, so the button becomes enabled
                    // once all three selections match and otherwise falls back to status 4.
                    updateCollectButton(albumInfo, 1);
                }
            };
        }
        // 设置分组数据
        cardSelectDialog.cardMap = cards;
        // Tab titles follow the HashMap key order, which is unspecified; titles and map entries
        // stay aligned only because both are read from the same map here.
        cardSelectDialog.titles = cardSelectDialog.cardMap.keySet()
                .toArray(new String[cardSelectDialog.cardMap.size()]);
        // The pager adapter is built on the first call; later calls only notify it about the new
        // map.
        if (cardSelectDialog.pagerAdapter == null) {
            cardSelectDialog.pagerAdapter = cardSelectDialog.new CardTabAdapter(
                    ((FragmentActivity) cardSelectDialog.context).getSupportFragmentManager());
            cardSelectDialog.viewPager.setAdapter(cardSelectDialog.pagerAdapter);
            cardSelectDialog.tabStrip.setViewPager(cardSelectDialog.viewPager);
        } else {
            cardSelectDialog.pagerAdapter.notifyDataSetChanged();
        }
        // 显示选择面板
        if (cardSelectDialog.rootView.getVisibility() == View.GONE) {
            cardSelectDialog.rootView.bringToFront();
            cardSelectDialog.rootView.requestFocus();
            cardSelectDialog.rootView.setVisibility(View.VISIBLE);
            cardSelectDialog.rootView.startAnimation(
                    AnimationUtils.loadAnimation(cardSelectDialog.context, R.anim.anim_screen_shot_in_alpha));
        }
    }

    /**
     * Returns false if any slot is empty or holds a card whose iCardId is not in ptCardList. Each
     * slot is checked on its own, so {5, 7, 9} passes when all three ids are in the album, and a
     * repeated id such as {5, 5, 7} also passes.
     */
    final boolean isPuzzleComplete() {
        for (int i = 0; i < selectedCards.length; i++) {
            if (selectedCards[i] != null) {
                boolean isCardIn = false;

                CardInfo scelectCard = selectedCards[i];
                for (int j = 0; j < albumInfo.ptCardList.length; j++) {
                    CardInfo albumCard = albumInfo.ptCardList[j];
                    if (scelectCard.iCardId == albumCard.iCardId) {
                        isCardIn = true;
                        break;
                    }
                }
                if (!isCardIn) {
                    return false;
                }
            } else {
                return false;
            }
        }
        // 选择了的三张卡都符合，属于专辑
        return true;
    }

    @Override
    public void onBackPressed() {
        // While the selection panel is open, Back closes it instead of leaving the activity.
        if (selectLayout.getVisibility() == View.VISIBLE && cardSelectDialog != null) {
            cardSelectDialog.hide();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.view_card_1) {
            onCardSlotClick(0, cardView1);

        } else if (view.getId() == R.id.view_card_2) {
            onCardSlotClick(1, cardView2);

        } else if (view.getId() == R.id.view_card_3) {
            onCardSlotClick(2, cardView3);

        }
    }

    private void onCardSlotClick(int slot, CardView cardView) {
        // Slots react only while the album shows unknown cards. If loadCards returns false, a
        // waiting dialog opens; onCardsGrouped or onLoadError closes it.
        if (albumInfo.iFlag == 1 &&
                albumInfo.iCollectStatus != 2) {
            selectedSlot = slot;
            selectedCardView = cardView;

            boolean cached = ((CardCollectView) getPresenter()).loadCards();
            if (!cached) {
                showWaitingDialog(true);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the current album, including the state after collection, under the key onCreate
        // reads back.
        if (albumInfo != null) {
            outState.putString("album_info_json", new Gson().toJson(albumInfo));
        }
    }

    @Override
    public boolean isStatusBarEnabled() {
        return false;
    }

}

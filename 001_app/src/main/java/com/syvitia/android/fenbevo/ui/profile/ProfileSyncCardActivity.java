/*
 * Shows a player's game card as a list of name/value rows and lets the user sync it or, in some
 * cases, delete it. start passes a UserGameInfo as a JSON extra. onCreate binds the views, then
 * initData parses that extra and calls refreshView, which fills cardContainer from the card JSON
 * nested inside it. refreshView and onResume both call updateBindState to set the bind hint and
 * the sync button. syncCard sends cardItems and mUserGameInfo to ProfileCardPresenter and shows a
 * waiting dialog, which the presenter callbacks onCardsLoaded and onCardsRefreshed both hide.
 */
package com.syvitia.android.fenbevo.ui.profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvitia.android.im.core.model.PlayerCardItemInfo;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.UserGameInfo;
import com.pelvobex.appres.base.BaseActivity;
import com.pelvobex.appres.base.BaseSkinActivity;
import com.pelvobex.appres.base.titlebar.TitleBarView;

import app.profile.listener.ProfileSyncCardDialogClickListener;
import app.profile.listener.ProfileSyncCardLinkSpan;
import app.profile.listener.ProfileSyncCardTypeToken;
import app.profile.presenter.ProfileCardPresenter;
import app.profile.view.PlayerCardDisplay;
import app.util.Logger;
import app.resources.strings.CoreProvider;
import com.syvitia.app.framework.util.DialogUtils;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.List;

public class ProfileSyncCardActivity extends BaseSkinActivity<PlayerCardDisplay> implements View.OnClickListener, PlayerCardDisplay.PlayerCardDisplayListener{

    public Button                      syncButton;
    public TextView                    titleText;
    /**
     * Parsed from the launch extra in initData. refreshView, updateBindState, syncCard and the
     * delete-button checks all read it.
     */
    public UserGameInfo                mUserGameInfo;
    public LinearLayout                cardContainer;
    /**
     * Holds the rows on screen. refreshView sets it from the parsed JSON, onCardsLoaded replaces
     * it with the presenter's list, and syncCard sends it back to the presenter.
     */
    public List<PlayerCardItemInfo>    cardItems;

    /**
     * userGameInfo must be the Gson JSON form of UserGameInfo. An empty string makes initData
     * close the screen at once.
     */
    public static void start(Activity activity,String userGameInfo) {
        Intent starter = new Intent(activity, ProfileSyncCardActivity.class);
        starter.putExtra("user_game_info",userGameInfo);
        activity.startActivity(starter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_sync_card);
        // Views are bound before initData because refreshView and updateBindState write to
        // titleText, syncButton and cardContainer.
        initViews();
        initData();
    }

    /**
     * A missing intent or an empty extra falls through to finish(). Otherwise the return skips
     * finish() once the card is drawn.
     */
    public final void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            String userGameInfo = intent.getStringExtra("user_game_info");
            if(!TextUtils.isEmpty(userGameInfo)){
                mUserGameInfo = new Gson().fromJson(userGameInfo, UserGameInfo.class);
                refreshView();
                return;
            }
        }
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reruns the bind check each time the screen comes back to the front, so the hint text and
        // the sync button are redrawn from mUserGameInfo.
        updateBindState();
    }

    public final void initViews() {
        setBackFinish();
        setTitle(R.string.myprofile_game_txt_editgameinfo);
        titleText = (TextView) findViewById(R.id.tv_title);
        syncButton = (Button) findViewById(R.id.btn_sync);
        cardContainer = (LinearLayout) findViewById(R.id.ll_layout);
        syncButton.setOnClickListener(this);
    }

    @Override
    public void onCardsRefreshed() {
        // Presenter callback that clears the waiting dialog and closes the screen without
        // redrawing any rows.
        showWaiting(false);
        finish();
    }

    @Override
    public void onCardsLoaded(int errorNo, List<PlayerCardItemInfo> items) {
        showWaiting(false);
        cardItems = items;
        if(!cardItems.isEmpty()){
            // The delete action in the title bar is offered only when the signed-in user owns this
            // card and its status is 2.
            if(CoreProvider.getInstance().getCurrentAccount().getUserName().equals(mUserGameInfo.getUserName())){
                if(mUserGameInfo.getIPlayerCardStatus()==2){
                    getTitleTextViewById(R.string.btn_delete);
                    setTitleRightEnable(true);
                    setTitleRightTextBtnClickListener(this);
                }
            }
            cardContainer.removeAllViews();
            for (int i=0;i<cardItems.size();i++) {
                // Null entries are skipped, so they leave neither a row nor a gap.
                if(cardItems.get(i)!=null){
                    View view = View.inflate(this, R.layout.item_profile_sync_card, null);

                    TextView mNameTextView = (TextView) view.findViewById(R.id.tv_name);
                    if(!TextUtils.isEmpty(cardItems.get(i).pcItemName)){
                        mNameTextView.setText(cardItems.get(i).pcItemName);
                    }

                    TextView mValueTextView = (TextView) view.findViewById(R.id.tv_value);
                    if(!TextUtils.isEmpty(cardItems.get(i).pcItemValue)){
                        mValueTextView.setText(cardItems.get(i).pcItemValue);
                    }else {
                        mValueTextView.setText(R.string.common_txt_null);
                    }

                    cardContainer.addView(view);
                }
            }
        }
    }

    public void refreshView() {
        // Does nothing when there is no card JSON, so the container keeps its layout contents.
        if(mUserGameInfo!=null&&!TextUtils.isEmpty(mUserGameInfo.getJsonGPlayerCardItemInfo())){
            updateBindState();
            String jsonGPlayerCardItemInfo = mUserGameInfo.getJsonGPlayerCardItemInfo();
            Logger.d("ProfileSyncCardActivity","ProfileSyncCardActivity refreshView:"+jsonGPlayerCardItemInfo);
            // The token's type must describe PlayerCardItemInfo[]. Gson's result is assigned to
            // that array type, so any other type fails with a cast error.
            Type type = new ProfileSyncCardTypeToken(this).getType();
            PlayerCardItemInfo[] playerCardItemInfos = new Gson().fromJson(jsonGPlayerCardItemInfo, type);

            if(CoreProvider.getInstance().getCurrentAccount().getUserName().equals(mUserGameInfo.getUserName())){
                if(mUserGameInfo.getIPlayerCardStatus()==2){
                    getTitleTextViewById(R.string.btn_delete);
                    setTitleRightEnable(true);
                    setTitleRightTextBtnClickListener(this);
                }
            }
            // Arrays.asList wraps the parsed array as a fixed-size list. Entries can be read and
            // replaced, but not added or removed.
            cardItems = Arrays.asList(playerCardItemInfos);
            if(!cardItems.isEmpty()){
                cardContainer.removeAllViews();
                for (int i=0;i<cardItems.size();i++) {
                    if(cardItems.get(i)!=null){
                        View view = View.inflate(this, R.layout.item_profile_sync_card, null);

                        View ivDivider = view.findViewById(R.id.iv_divider);
                        // The first row hides its divider so the list starts without a line above
                        // it. For example, three items show dividers on rows 1 and 2 only.
                        if(i==0){
                            ivDivider.setVisibility(View.GONE);
                        }

                        TextView mNameTextView = (TextView) view.findViewById(R.id.tv_name);
                        if(!TextUtils.isEmpty(cardItems.get(i).pcItemName)){
                            mNameTextView.setText(cardItems.get(i).pcItemName);
                        }

                        TextView mValueTextView = (TextView) view.findViewById(R.id.tv_value);
                        if(!TextUtils.isEmpty(cardItems.get(i).pcItemValue)){
                            mValueTextView.setText(cardItems.get(i).pcItemValue);
                        }else {
                            // An empty value reads as the null text when the status is 2 and as
                            // the not-updated text otherwise.
                            if(mUserGameInfo.getIPlayerCardStatus()==2){
                                mValueTextView.setText(R.string.common_txt_null);
                            }else {
                                mValueTextView.setText(R.string.myprofile_game_txt_unupdate);
                            }
                        }

                        cardContainer.addView(view);
                    }
                }
            }
        }
    }

    public final void updateBindState() {
        // Any value other than 0 or 1 leaves both the title text and the button state unchanged.
        if(mUserGameInfo.getIIsBindGame()==1){//已绑定账号
            titleText.setText(R.string.myprofile_game_txt_albibind);
            syncButton.setEnabled(true);
        }else if(mUserGameInfo.getIIsBindGame()==0){
            syncButton.setEnabled(false);
            String strGo = getString(R.string.lm_bdlb_qbd);
            // The link text comes after four spaces. For example, a 10-character tip and a
            // 2-character link give index 14 and a span from 14 to 16, the end of the string.
            String strTips = getString(R.string.myprofile_game_txt_bingtips) + "    " + strGo;
            int index = strTips.indexOf(strGo);
            SpannableString style = new SpannableString(strTips);
            // indexOf finds the first match, so if the tip text already contains the link text,
            // the span starts there instead.
            if (index > 0) {
                style.setSpan(new ProfileSyncCardLinkSpan(ProfileSyncCardActivity.this), index, strTips.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            titleText.setText(style);
            // LinkMovementMethod makes the span respond to taps. Without it, the text is not
            // clickable.
            titleText.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    public final void syncCard() {
        // When checkLogin(true) returns false, nothing is shown or sent.
        if (!checkLogin(true)) {
            return;
        }
        // The waiting dialog stays up until onCardsLoaded or onCardsRefreshed hides it.
        showWaiting(true);
        BaseActivity.trackEvent("04000407");
        getPresenter().showCards(cardItems,mUserGameInfo);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == TitleBarView.titleBarRightTxtBtnId) {
            // Deletion runs only from the confirm button, through ProfileSyncCardDialogClickListener.
            ProfileSyncCardDialogClickListener listener = new ProfileSyncCardDialogClickListener(ProfileSyncCardActivity.this);
            DialogUtils.showConfirmDialog(this,
                    R.string.myprofile_game_txt_deletetips, R.string.btn_ok, R.string.btn_cancel,listener,null).show();
        }else if (view.getId() == R.id.btn_sync) {
            syncCard();
        }
    }

    @Override
    public PlayerCardDisplay createPresenter() {
        // The base result is discarded; ProfileCardPresenter is always the presenter used.
        super.createPresenter();
        return new ProfileCardPresenter(this);
    }

    /**
     * Static accessors for code that holds an activity instance. Each returns the field's
     * reference directly.
     */
    public static List<PlayerCardItemInfo> getCardList(ProfileSyncCardActivity activity) {
        return activity.cardItems;
    }

    public static UserGameInfo getCardInfo(ProfileSyncCardActivity activity) {
        return activity.mUserGameInfo;
    }
}

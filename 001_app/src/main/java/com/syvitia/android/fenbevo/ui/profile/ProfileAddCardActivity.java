/*
 * Lets the user fill in a game player card. A JSON UserGameInfo passed in the intent supplies the
 * item list and an optional existing screenshot, and each item becomes an editable row. Photo
 * selection lives in the shared MediaPicker singleton, which is cleared on creation and on finish
 * and seeded from the screenshot URL. The save button is enabled only while isInputComplete holds;
 * it is recomputed on load, on resume and through refreshSaveButton. Saving hands the items, the
 * game info and the first selected photo path to the presenter, and onPlayerCardError closes the
 * screen on code 0. Static accessors expose cardItems, the adapter and the game info to listener
 * classes.
 */
package com.syvitia.android.fenbevo.ui.profile;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvitia.android.fenbevo.ui.widget.NoScrollGridView;
import com.syvitia.android.im.core.model.PlayerCardItemInfo;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.UserGameInfo;
import com.pelvobex.appres.base.BaseSkinActivity;
import com.pelvobex.appres.base.titlebar.TitleBarView;

import app.media.picker.MediaItem;
import app.media.picker.MediaPicker;
import app.profile.listener.CardItemValueWatcher;
import app.profile.listener.PhotoCardItemClickListener;
import app.profile.listener.PlayerCardItemListToken;
import app.profile.listener.ProfileCardSaveClickListener;
import app.profile.presenter.ProfileAddCardPresenter;
import app.profile.view.PlayerCardView;
import app.resources.strings.CoreProvider;
import app.util.Logger;
import com.syvitia.app.framework.util.DialogUtils;
import user.profile.adapters.PhotoGridAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 填写名片
 *
 */
public class ProfileAddCardActivity extends BaseSkinActivity<PlayerCardView> implements View.OnClickListener, PlayerCardView.PlayerCardListener {

    /**
     * Holds one inflated row per non-null card item, rebuilt by refreshView.
     */
    public LinearLayout itemContainer;
    public NoScrollGridView pictureGrid;
    public Button saveButton;

    public UserGameInfo mUserGameInfo;
    public PhotoGridAdapter itemAdapter;
    /**
     * A fixed-size list from Arrays.asList over the parsed array; rows and watchers refer to items
     * by their index here, null entries included.
     */
    public List<PlayerCardItemInfo> cardItems;

    /**
     * The game info travels as a JSON string under user_game_info; loadGameInfo closes the screen
     * if it is absent or empty.
     */
    public static void launch(Activity activity, String strGameInfo) {
        Intent intent = new Intent(activity, ProfileAddCardActivity.class);
        intent.putExtra("user_game_info", strGameInfo);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_add_card);
        // initViews must run first: it clears MediaPicker before refreshView may seed it with the
        // screenshot, and it finds the views that loadGameInfo fills.
        initViews();
        loadGameInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The selection lives in the shared MediaPicker, so the grid and the save button
        // are refreshed every time the screen comes back.
        if (itemAdapter != null) {
            itemAdapter.notifyDataSetChanged();
        }
        updateSaveButton();
    }

    @Override
    public void onFinish() {
        // Clears the shared selection so it does not carry into the next screen that uses
        // MediaPicker.
        MediaPicker.getInstance().clear();
        super.onFinish();
    }

    public final void loadGameInfo() {
        Intent intent = getIntent();
        if (intent != null) {
            String pcItemInfo = intent.getStringExtra("user_game_info");
            // The save listener is attached only after the game info has parsed, and the button
            // state is computed after refreshView has set cardItems and the selection.
            if ( !TextUtils.isEmpty(pcItemInfo) ) {
                Gson gson=new Gson();
                mUserGameInfo = gson.fromJson(pcItemInfo, UserGameInfo.class);
                refreshView();
                updateSaveButton();
                saveButton.setOnClickListener(this);
                return;
            }
        }
        // Reached when there is no intent or the extra is empty.
        finish();
    }

    public final void initViews() {
        setBackFinish();
        setTitle(R.string.myprofile_game_txt_editgameinfo);

        // 图片选择记录清空
        MediaPicker.getInstance().clear();
        itemContainer = (LinearLayout) findViewById(R.id.ll_layout);
        pictureGrid = (NoScrollGridView) findViewById(R.id.gv_pic);
        saveButton = (Button) findViewById(R.id.btn_save);

        itemAdapter = new PhotoGridAdapter(ProfileAddCardActivity.this);
        // A transparent selector hides the grid's default press highlight.
        pictureGrid.setSelector(new ColorDrawable(0));
        pictureGrid.setAdapter(itemAdapter);
        pictureGrid.setOnItemClickListener(new PhotoCardItemClickListener(ProfileAddCardActivity.this));
    }

    /**
     * Reads cardItems set by refreshView. Complete means at least one photo is selected and every
     * non-null item has a value; an empty or unset item list counts as complete.
     */
    public final boolean isInputComplete() {
        if (MediaPicker.getInstance().getSelectedItems().isEmpty()) {
            return false;
        }
        if (cardItems != null && !cardItems.isEmpty()) {
            for (PlayerCardItemInfo playerCardItemInfo : cardItems) {
                if (playerCardItemInfo == null) {
                    continue;
                }
                if (TextUtils.isEmpty(playerCardItemInfo.pcItemValue)) {
                    return false;
                }
            }
        }
        return true;
    }

    public final void submitCard() {
        if (isInputComplete()) {
            // checkLogin(true) gates the request; if it fails, nothing is sent and no waiting
            // indicator appears.
            if (checkLogin(true)) {
                showWaiting(true);
                // isInputComplete has already required a non-empty selection, so get(0) exists;
                // only that first photo's path is sent.
                List<MediaItem> mSelectedPhotoList = MediaPicker.getInstance().getSelectedItems();
                getPresenter().showPlayerCardsWithTitle(cardItems, mUserGameInfo, mSelectedPhotoList.get(0).path);
            }
        }
    }

    public final void updateSaveButton() {
        if (isInputComplete()) {
            saveButton.setEnabled(true);
        } else {
            saveButton.setEnabled(false);
        }
    }

    @Override
    public void onPlayerCardError(int errorCode) {
        showWaiting(false);
        // Code 0 closes the screen; any other code only hides the waiting indicator and leaves the
        // form open for another try.
        if (errorCode == 0) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // The title bar's right button is wired up only for the card's owner in refreshView; it
        // asks for confirmation, and OK goes to ProfileCardSaveClickListener.
        if (v.getId() == TitleBarView.titleBarRightTxtBtnId) {
            DialogUtils.createDialog(this, R.string.myprofile_game_txt_deletetips,
                    R.string.btn_ok, R.string.btn_cancel,
                    new ProfileCardSaveClickListener(this),
                    null).show();
        } else if (v.getId() == R.id.btn_save) {
            submitCard();
        }
    }

    @Override
    public PlayerCardView createPresenter() {
        // The superclass result is discarded; the presenter built here is the one returned.
        super.createPresenter();
        return new ProfileAddCardPresenter(this);
    }

    public void refreshView() {
        if (mUserGameInfo != null) {
            // Without item JSON nothing is shown and cardItems stays null, which isInputComplete
            // treats as having no required items.
            if (TextUtils.isEmpty(mUserGameInfo.getJsonGPlayerCardItemInfo())) {
                return;
            }
            String pcItemInfo = mUserGameInfo.getJsonGPlayerCardItemInfo();
            // An existing screenshot URL replaces the shared selection with a single item whose
            // path is that URL, so the grid and the completeness check both see it.
            if (! TextUtils.isEmpty(mUserGameInfo.getPcPlayerCardScreenshotUrl())) {
                List<MediaItem> mSelectedPhotoList = new ArrayList<>();
                MediaItem selectPhotoItem = new MediaItem();
                selectPhotoItem.path = mUserGameInfo.getPcPlayerCardScreenshotUrl();
                mSelectedPhotoList.add(selectPhotoItem);
                MediaPicker.getInstance().setSelectedItems(mSelectedPhotoList);
            }
            Logger.d("ProfileAddCardActivity", "ProfileAddCardActivity refreshView:" + pcItemInfo);

            Type type = new PlayerCardItemListToken(this).getType();
            Gson gson=new Gson();
            PlayerCardItemInfo[] itemInfoArray = gson.fromJson(pcItemInfo, type);

            cardItems = Arrays.asList(itemInfoArray);
            if (!cardItems.isEmpty()) {
                itemContainer.removeAllViews();
                for (int i = 0; i < cardItems.size(); i++) {
                    if (cardItems.get(i) == null) {
                        continue;
                    }

                    View view = View.inflate(ProfileAddCardActivity.this, R.layout.item_profile_add_card, null);

                    View lineView = view.findViewById(R.id.iv_divider);
                    // Index 0 hides its divider so no line shows above the first row.
                    if (i == 0) {
                        lineView.setVisibility(View.GONE);
                    }
                    TextView tvName = (TextView) view.findViewById(R.id.tv_name);
                    if (!TextUtils.isEmpty(cardItems.get(i).pcItemName)) {
                        tvName.setText(cardItems.get(i).pcItemName);
                    }

                    EditText etName = (EditText) view.findViewById(R.id.et_name);
                    // Item type 1 switches the field to numeric input.
                    if (cardItems.get(i).iItemType == 1) {
                        etName.setInputType(InputType.TYPE_CLASS_NUMBER);
                    }
                    if (!TextUtils.isEmpty(cardItems.get(i).pcItemValue)) {
                        etName.setText(cardItems.get(i).pcItemValue);
                        // Moves the cursor to the end of the pre-filled value.
                        etName.setSelection(cardItems.get(i).pcItemValue.length());
                    }
                    // A word limit of zero means no length filter is applied.
                    if (cardItems.get(i).iWordLimit != 0) {
                        etName.setFilters(new InputFilter[]{new InputFilter.LengthFilter((int) cardItems.get(i).iWordLimit)});
                    }

                    // The watcher gets the list index i, not the row position, so it maps back to
                    // the same cardItems entry even when earlier null items were skipped.
                    etName.addTextChangedListener(new CardItemValueWatcher(this, i));
                    itemContainer.addView(view);
                }
            }

            // The delete action is enabled only when the signed-in account owns the card and its
            // status is 2.
            if (CoreProvider.getInstance().getCurrentAccount().getUserName().equals(mUserGameInfo.getUserName())
                    && mUserGameInfo.getIPlayerCardStatus() == 2) {
                getTitleTextViewById(R.string.btn_delete);
                setTitleRightEnable(true);
                setTitleRightTextBtnClickListener(this);
            }
        }
    }

    /**
     * Static accessors for other classes; refreshSaveButton lets them re-run updateSaveButton.
     */
    public static List<PlayerCardItemInfo> getCardItems(ProfileAddCardActivity activity) {
        return activity.cardItems;
    }

    public static PhotoGridAdapter getItemAdapter(ProfileAddCardActivity activity) {
        return activity.itemAdapter;
    }

    public static void refreshSaveButton(ProfileAddCardActivity activity) {
        activity.updateSaveButton();
    }

    public static UserGameInfo getUserGameInfo(ProfileAddCardActivity activity) {
        return activity.mUserGameInfo;
    }

}

/*
 * Shows a feedback screen with two panes in one layout: a list of service categories and a text
 * input with a photo grid. Only one pane is visible at a time. onCreate asks the server for
 * categories and the reply fills the list. Tapping a category, or skipping the list when no one is
 * logged in, goes through setCategory, which builds the input pane on its first call and then
 * loads that category's saved draft. Drafts are kept per account as a JSON map in the
 * FeedbackModule preferences: Back saves one, and a successful send deletes them all. Send goes to
 * the presenter, whose listener reports back through onSyncStart2, onSyncEnd2 and onCategories2.
 */
package com.syvitia.android.fenbevo.ui.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.igg.rtl.RtlHelper;
import com.syvitia.android.fenbevo.adapter.PhotoPickerAdapter;
import com.syvitia.android.fenbevo.ui.browser.BrowserWebActivity;
import com.syvitia.android.fenbevo.ui.photo.SelectAlbumActivity;
import com.syvitia.android.fenbevo.ui.photo.SelectedPhotoOperatorActivity;
import com.syvitia.android.fenbevo.ui.setting.presenter.ServiceCategoryPresenter;
import com.syvitia.android.fenbevo.ui.setting.presenter.ServiceCategoryCallback;
import com.syvitia.android.fenbevo.ui.widget.NoScrollGridView;
import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.model.ServiceCategoryItem;
import com.syvitia.android.im.core.request.QueryServiceCategoryRequest;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.media.MediaItem;
import com.syvitia.app.framework.lm.ui.media.MediaPicker;
import com.syvitia.app.framework.lm.ui.widget.TitleBarView;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.api.ApiManager;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.module.account.FeedbackModule;
import com.syvitia.im.core.module.account.IdToNameMapTypeToken;
import com.syvitia.im.core.module.account.CategoryListCallback;
import com.syvitia.im.core.module.chat.ChatMessageManager;
import com.syvitia.im.core.module.system.MingleConfig;

import java.util.Arrays;
import java.util.Map;

/**
 * Which pane is visible is the screen's state: goBack reads the visibility of bugTypesLayout to
 * decide between closing the screen and returning to the list.
 */
public class FeedbackSettingActivity extends BaseActivity implements View.OnClickListener {
    private Activity            activity;
    private EditText            nputEdit;
    /**
     * Starts false and is toggled by the rl_sendall and rl_sendproblem rows. It is passed to
     * syncServiceChat on each send.
     */
    private boolean             sendAll;
    private ImageView           sendAllIcon;
    private ImageView           sendProblemIcon;
    /** Topic area. */
    private LinearLayout        bugTypesLayout;
    /**
     * Package-private. It is filled only by onCategories2 through replaceAll2, and the category
     * list click handler reads items from it by position.
     */
    ServiceCategoryAdapter      bugTypeAdapter;

    private NoScrollGridView    pictureGrid;
    private PhotoPickerAdapter  photoAdapter;
    /** Topic list. */
    private ListView            bugTypesList;
    /** Input area. */
    private ScrollView          bugInputScroll;
    private TextView            countText;

    private ForegroundColorSpan countColorSpan;
    /**
     * The last text seen by the watcher. It is used only to update the counter and to enable or
     * disable the send button.
     */
    private String inputText;
    /**
     * Set by setCategory and sent with the feedback. categoryName holds the part after "@" of the
     * server name, or "bug" when there is no "@".
     */
    private long                categoryId;
    private String              categoryName;
    // whether the input area has been set up
    private boolean             initialized     = false;

    /**
     * Copied from MediaPicker in onResume and passed back into SelectAlbumActivity.startAlbumFull
     * when the add cell is tapped.
     */
    private String              albumDirectory;
    private int                 photoWidth;
    private int                 photoHeight;

    @Override
    protected final ActivityPresenter createPresenter() {
        // onSyncStart and onSyncEnd post their work to the UI thread before touching views.
        // onCategories calls onCategories2 directly, without runOnUiThread.
        return new ServiceCategoryPresenter(new ServiceCategoryPresenter.ServiceCategoryListener() {

            @Override
            public final void onSyncStart() {
                runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        onSyncStart2();
                    }
                });
            }

            @Override
            public final void onSyncEnd() {
                runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        onSyncEnd2();
                    }
                });
            }

            @Override
            public final void onCategories(final int iRet, final ServiceCategoryItem[] array) {
                onCategories2(iRet, array);
            }
        });
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, FeedbackSettingActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_setting);
        activity = this;
        setTitle(R.string.feedback_txt_title_feedback);
        titleBar.setBackClickListener(this);
        titleBar.setTitleRightTextRes(R.string.setting_txt_faq);
        titleBar.setTitleRightTextNegative(R.color.skin_title_bar_right_text_negative_selector);
        titleBar.setTitleRightTextBtnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Find the language index matching the saved language, falling back to the first one.
                String language = MingleConfig.getInstance().getString("language", "");
                String[] languageKeys = getResources().getStringArray(R.array.language_key);
                String[] languageCodes = getResources().getStringArray(R.array.af_language_iggid);
                // langIndex stays 0 when the saved language matches no key, so languageCodes[0] is
                // used. The two string arrays are read by the same index, so their entries must
                // stay in the same order.
                int langIndex = 0;
                for (int i = 0; i < languageKeys.length; i++) {
                    if (languageKeys[i].equals(language)) {
                        langIndex = i;
                        break;
                    }
                }

                // The FAQ page address is the faq_url string formatted with the chosen language
                // code.
                BrowserWebActivity.start(FeedbackSettingActivity.this, getString(R.string.setting_txt_faq), getString(R.string.faq_url, languageCodes[langIndex]), true, false);
            }
        });

        bugTypesList = (ListView) findViewById(R.id.lv_bugtypes);
        bugInputScroll = (ScrollView) findViewById(R.id.sv_buginput);
        bugTypesLayout = (LinearLayout) findViewById(R.id.ll_bugtypes);
        bugTypeAdapter = new ServiceCategoryAdapter(this);
        bugTypesList.setAdapter(bugTypeAdapter);
        bugTypesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ServiceCategoryItem tappedItem = bugTypeAdapter.getItem(position);
                getPresenter();
                // A positive chat service type means a category is already in use. Example: in use
                // 5, tapped 7 → a notice dialog appears and the category does not change. Tapped
                // 5, or in use 0 → setCategory runs.
                long start_category = CoreModuleHolder.getInstance().getChatMessageManager().getChatServiceType("SERVPelvoBex");
                if(start_category != tappedItem.iCategoryId && start_category > 0) {
                    ServiceCategoryPresenter presenter = (ServiceCategoryPresenter) getPresenter();
                    String categoryName = "";
                    // The in-use name is looked up in the presenter's cached categories. If that
                    // cache is null or has no match, the dialog text gets an empty name.
                    if (presenter.categories != null) {
                        for (ServiceCategoryItem category : presenter.categories) {
                            if (category.iCategoryId == start_category) {
                                categoryName = category.tCategoryName.pcBuff;
                                break;
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(categoryName)) {
                        // Category names have the form "display@tag". Only the display part goes
                        // into the dialog text, so "Payment@pay" becomes "Payment".
                        categoryName = categoryName.split("@")[0];
                    }
                    String msg = getString(R.string.feedback_txt_typeselecttips, categoryName, categoryName);
                    DialogUtils.createTitledDialog(FeedbackSettingActivity.this, msg, getString(R.string.dlg_title_notice), R.string.btn_ok, 0, null, null).show();
                    return;
                }

                setCategory(tappedItem.iCategoryId, tappedItem.tCategoryName.pcBuff, tappedItem.tCategoryDesc.pcBuff);
            }
        });
        // Logged in: show the waiting dialog and request the categories for this app's package id.
        // The reply passes through CategoryListCallback, which wraps a ServiceCategoryCallback
        // built on the presenter. onCategories2 later hides the dialog.
        if (checkLogin(true)) {
            showWaitingDialog(true);
            ServiceCategoryPresenter presenter = (ServiceCategoryPresenter) getPresenter();
            CoreModuleHolder.getInstance().getChatMessageManager();
            String gameId = ChatMessageManager.getChatServiceGameId();
            FeedbackModule feedbackModule = CoreModuleHolder.getInstance().getFeedbackModule();
            ServiceCategoryCallback callback = new ServiceCategoryCallback(presenter, presenter.getApiRecycler());
            QueryServiceCategoryRequest request = new QueryServiceCategoryRequest();
            request.pcAppPkgId = gameId;
            ApiManager.getInstance().sendRequest(NetCmd.MM_QueryServiceCategory, request, new CategoryListCallback(feedbackModule, callback));
        } else {
            // Not logged in: skip the list and open the input pane for the fixed category 23725.
            // The name "Bug@Bug" gives the title "Bug" and the categoryName "Bug".
            setCategory(23725, "Bug@Bug", "");
        }
    }

    /**
     * Example: "Account@acc" sets the title "Account" and the categoryName "acc". "Account" alone
     * sets the title "Account" and the categoryName "bug". An empty name keeps the previous title
     * and categoryName but still switches the category id and loads its draft.
     */
    final void setCategory(long categoryId, String categoryName, String categoryDesc) {
        this.categoryId = categoryId;
        if (!TextUtils.isEmpty(categoryName)) {
            String[] split = categoryName.split("@");
            if (split.length > 1) {
                this.categoryName = split[1];
            }
            else {
                this.categoryName = "bug";
            }
            setTitle(split[0]);
        }
        TitleBarView titleBarView = this.titleBar;
        // The input views, listeners and TextWatcher are set up only once. Later category switches
        // reuse them, so no second watcher is added.
        if (!this.initialized) {
            nputEdit = (EditText) findViewById(R.id.et_input);
            // The right title button becomes the send icon and routes to onClick, where its id is
            // title_bar_right_btn.
            titleBar.setTitleRightImage(R.drawable.skin_ic_titlebar_send_icon);
            titleBar.setTitleRightImageBtnClickListener(this);
            findViewById(R.id.rl_sendproblem).setOnClickListener(this);
            findViewById(R.id.rl_sendall).setOnClickListener(this);
            findViewById(R.id.btn_delete).setOnClickListener(this);
            sendAllIcon = (ImageView) findViewById(R.id.iv_sendall);
            sendProblemIcon = (ImageView) findViewById(R.id.iv_sendproblem);

            MediaPicker.getInstance().reset();
            photoAdapter = new PhotoPickerAdapter(this);
            pictureGrid = (NoScrollGridView) findViewById(R.id.gv_pic);
            pictureGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
            pictureGrid.setAdapter(photoAdapter);
            pictureGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    MediaItem photo = photoAdapter.getPhoto(position);
                    // The last cell with no photo path is the add cell, which opens the album
                    // picker. Any other cell opens that photo in SelectedPhotoOperatorActivity.
                    if (position == photoAdapter.getCount() - 1 && (photo == null || TextUtils.isEmpty(photo.path))) {
                        SelectAlbumActivity.startAlbumFull(activity, 7, true, true, 3, albumDirectory, photoWidth, photoHeight, true, false);
                    }
                    else {
                        // Open the selected photo.
                        SelectedPhotoOperatorActivity.launch(activity, position, 7, false);
                    }
                }
            });

            countText = (TextView) findViewById(R.id.tv_count);
            countColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.content_text_color));
            nputEdit.addTextChangedListener(new TextWatcher() {
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                // The counter shows the characters left out of 400. Example: 150 characters → 250
                // of 400. Above 400 the counter is not updated and keeps its last value. Send
                // stays enabled only while the text is not empty.
                public void afterTextChanged(Editable s) {
                    inputText = s.toString();
                    int length = inputText.length();
                    if (length > 0) {
                        if (400 >= length) {
                            countText.setText(RtlHelper.applySpansToInts(400 - length, 400, countColorSpan, null));
                        }
                    }
                    else {
                        countText.setText(RtlHelper.applySpansToInts(400, 400, countColorSpan, null));
                    }

                    titleBar.setTitleRightEnable(inputText != null && inputText.length() > 0);
                }
            });

            // Start state: the full 400 is shown and send is disabled until text is typed.
            countText.setText(RtlHelper.applySpansToInts(400, 400, countColorSpan, null));
            titleBar.setTitleRightEnable(false);

            // Also gates onResume, which needs photoAdapter to exist.
            initialized = true;
        }

        // Each call shows the send icon in place of the FAQ text, since the input pane is about to
        // be shown. goBack reverses this.
        titleBarView.setTitleRightTextVisibility(View.GONE);
        titleBarView.setTitleRightImageVisibility(View.VISIBLE);
        loadDraft(categoryId, categoryDesc);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event goes through goBack, so held-key repeats are ignored. The
        // method always returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            this.goBack();
        }
        return false;
    }

    private void goBack() {
        // Category list shown: leave; otherwise save the draft and return to the list.
        if (bugTypesLayout.getVisibility() == View.VISIBLE) {
            finish();
        }
        else {
            // Saving the draft: initPreferences must run before sharedPreferences is used. With no
            // account, the text is dropped but the screen still returns to the list.
            getPresenter();
            long categoryId = this.categoryId;
            String draft = nputEdit.getText().toString();
            FeedbackModule feedbackModule = CoreModuleHolder.getInstance().getFeedbackModule();
            feedbackModule.initPreferences();
            AccountInfo accountInfo = CoreModuleHolder.getInstance().getAccountInfo();
            if (accountInfo != null) {
                SharedPreferences.Editor editor = feedbackModule.sharedPreferences.edit();
                // The map exists only if loadDraft deserialized one. Otherwise it is created here,
                // so a first save starts from an empty map.
                if (feedbackModule.drafts == null) {
                    feedbackModule.drafts = new ArrayMap<>();
                }
                // The draft is stored by category id, and the whole map is written back as JSON
                // under "draft_" plus the user name. An empty text is saved as well, which clears
                // that category's earlier draft.
                feedbackModule.drafts.put(categoryId, draft);
                editor.putString("draft_" + accountInfo.getUserName(), feedbackModule.gson.toJson(feedbackModule.drafts));
                editor.apply();
            }
            // Puts back the list pane, the general title and the FAQ text button.
            setTitle(R.string.feedback_txt_title_feedback);
            TitleBarView titleBarView = this.titleBar;
            titleBarView.setTitleRightTextVisibility(View.VISIBLE);
            titleBarView.setTitleRightImageVisibility(View.GONE);
            bugTypesLayout.setVisibility(View.VISIBLE);
            bugInputScroll.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Send is disabled at once to block duplicate submissions. onSyncEnd2 enables it again,
        // and onSyncStart2 closes the screen.
        if (v.getId() == R.id.title_bar_right_btn) {
            if (checkLogin(true)) {
                titleBar.setTitleRightEnable(false);
                ServiceCategoryPresenter presenter = (ServiceCategoryPresenter) getPresenter();
                presenter.syncServiceChat(sendAll, categoryId, categoryName, nputEdit.getText().toString());
                showProgress2(getString(R.string.feedback_msg_submiting), true, true);
            }
        }
        else if (v.getId() == R.id.rl_title_bar_back) {
            goBack();
        }

        // Runs after the title-bar branches. Their ids match no case and fall through to default.
        switch (v.getId()) {
            case R.id.rl_sendproblem:
                // The two rows act like a radio pair: the icons mark the selected option, and
                // tapping the selected row does nothing.
                if(sendAll) {
                    sendAll = false;
                    sendAllIcon.setVisibility(View.INVISIBLE);
                    sendProblemIcon.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.rl_sendall:
                if(!sendAll) {
                    sendAll = true;
                    sendAllIcon.setVisibility(View.VISIBLE);
                    sendProblemIcon.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.btn_delete:
                // Clearing the text fires the watcher, which resets the counter to 400 of 400 and
                // disables send.
                nputEdit.setText("");
                break;
            default:
                break;
        }
    }

    // Load draft.
    private void loadDraft(long categoryId, String categoryDesc) {
        // Loading a draft always swaps to the input pane, even when no draft exists.
        bugTypesLayout.setVisibility(View.GONE);
        bugInputScroll.setVisibility(View.VISIBLE);
        getPresenter();
        FeedbackModule feedbackModule = CoreModuleHolder.getInstance().getFeedbackModule();
        feedbackModule.initPreferences();
        AccountInfo accountInfo = CoreModuleHolder.getInstance().getAccountInfo();
        String draft;
        if (accountInfo == null) {
            draft = null;
        } else {
            String json = feedbackModule.sharedPreferences.getString("draft_" + accountInfo.getUserName(), "");
            // The map is read from preferences only while the cache is null. With no stored value
            // the JSON is "", for which Gson returns null, so the draft is null.
            if (feedbackModule.drafts == null) {
                feedbackModule.drafts = (Map) feedbackModule.gson.fromJson(json, new IdToNameMapTypeToken(feedbackModule).getType());
            }
            if (feedbackModule.drafts == null) {
                draft = null;
            } else {
                // The map is keyed by the long category id, with its type given by
                // IdToNameMapTypeToken.
                draft = feedbackModule.drafts.get(categoryId);
            }
        }
        // A null draft leaves the field empty.
        nputEdit.setText(draft);
        if (TextUtils.isEmpty(draft)) {
            if (!TextUtils.isEmpty(categoryDesc)) {
                // The description is split on the literal marker "[*$*]". A single part becomes
                // the hint. Several parts are joined by newlines and set as real text, so "Step
                // one[*$*]Step two" fills in "Step one\nStep two" and also fires the watcher.
                String[] split = categoryDesc.split("\\[\\*\\$\\*\\]");
                if (split.length == 1) {
                    nputEdit.setHint(categoryDesc);
                }
                else {
                    StringBuilder stringBuilder = new StringBuilder(split[0]);
                    for (int i = 1; i < split.length; i++) {
                        stringBuilder.append("\n");
                        stringBuilder.append(split[i]);
                    }
                    nputEdit.setText(stringBuilder.toString());
                }
            }
            else {
                // Clears any hint left by the previous category.
                nputEdit.setHint("");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only after setCategory has built photoAdapter. It stores the picker's last values for
        // the next album launch, sets maxCount to 3 and refreshes the grid after the photo
        // activities return.
        if (initialized) {
            albumDirectory = MediaPicker.getInstance().lastKey;
            photoWidth = MediaPicker.getInstance().lastIndex;
            photoHeight = MediaPicker.getInstance().lastOffset;
            MediaPicker.getInstance().maxCount = 3;
            photoAdapter.notifyDataSetChanged();
        }
    }

    // Feedback was sent: clear the saved drafts and close.
    private void onSyncStart2() {
        // Reached through the presenter listener's onSyncStart.
        showWaitingDialog(false);
        ToastUtil.showToast(R.string.feedback_msg_success);
        getPresenter();
        FeedbackModule feedbackModule = CoreModuleHolder.getInstance().getFeedbackModule();
        feedbackModule.initPreferences();
        AccountInfo accountInfo = CoreModuleHolder.getInstance().getAccountInfo();
        if (accountInfo != null) {
            SharedPreferences.Editor editor = feedbackModule.sharedPreferences.edit();
            // Removes the whole draft map for the account, not only the sent category. The cache
            // is also set to null so the next loadDraft reads preferences again.
            editor.remove("draft_" + accountInfo.getUserName());
            feedbackModule.drafts = null;
            editor.apply();
        }
        finish();
    }

    // Sending the feedback failed.
    private void onSyncEnd2() {
        // Hides the waiting dialog, shows the failure toast and enables send again so the user can
        // retry with the same text.
        showWaitingDialog(false);
        ToastUtil.showToast(R.string.feedback_msg_fail);
        this.titleBar.setTitleRightEnable(true);
    }

    private void onCategories2(int iRet, ServiceCategoryItem[] items) {
        showWaitingDialog(false);
        // A zero code replaces the whole list with the received items. Any other code shows the
        // matching error toast and leaves the list as it was.
        if (iRet == 0) {
            bugTypeAdapter.replaceAll2(Arrays.asList(items));
        }
        else {
            ErrorMessages.showErrorToast(iRet);
        }
    }

}

/*
 * Composes and posts an entry whose kind comes from the "ask_type" extra. Type 1 (the default) is
 * a question tied to a game and a language, type 2 allows longer text, and type 3 hides pictures
 * and presets anonymity. Each edit stores trimmed text in questionText, updates the
 * remaining-character counter and enables or disables the post button. The game, reward and
 * language pickers are started for results under request codes 9, 8 and 10, and onActivityResult
 * copies their choices into gameId, rewardPointView and languageKey. Posting validates type 1
 * input, parses the reward text and calls the presenter's submitPoints. The callbacks then close
 * with an "ask_post_question_succ" result on code 0, or show an error toast.
 */
package com.syvitia.android.fenbevo.ui.ask;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.igg.rtl.RtlHelper;
import com.syvitia.agent.IggAgent;
import com.syvitia.android.fenbevo.adapter.PhotoPickerAdapter;
import com.syvitia.android.fenbevo.ui.ask.contract.UserPointsView;
import com.syvitia.android.fenbevo.ui.ask.presenter.AskPostPresenter;
import com.syvitia.android.fenbevo.ui.browser.BrowserWebActivity;
import com.syvitia.android.fenbevo.ui.photo.SelectAlbumActivity;
import com.syvitia.android.fenbevo.ui.photo.SelectedPhotoOperatorActivity;
import com.syvitia.android.fenbevo.ui.widget.NoScrollGridView;
import com.syvitia.android.im.core.response.GetUserPointsResponse;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.common.AppConfig;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.media.MediaItem;
import com.syvitia.app.framework.lm.ui.media.MediaPicker;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.module.points.PointsManager;

/**
 * 提问页面
 */
public class AskQuestionActivity extends BaseActivity implements View.OnClickListener, UserPointsView.UserPointsCallback {
    /**
     * 1, 2 or 3. It chooses the title, hint, visible rows and length limit, and type 1 alone gets
     * the game and length checks on post.
     */
    private int askType;
    private String askId;
    /**
     * True only when started through launchNews; it locks the game and language rows to the values
     * passed in.
     */
    private boolean newsMode;
    /**
     * 0 means no game is chosen: a type 1 post is refused and the game name gets the key_spann
     * colour.
     */
    private long gameId;
    private String gameName;
    private String languageKey;
    private String languageValue;

    TextView countView;
    private EditText inputEdit;
    private NoScrollGridView picGrid;
    private ImageView deleteBtn;
    private CheckBox anonymousBox;
    private RelativeLayout rewardLayout;
    private RelativeLayout belongGameLayout;
    private TextView belongGameName;
    private RelativeLayout languageLayout;
    private TextView languageView;
    private TextView rewardPointView;
    private View rewardLineView;

    PhotoPickerAdapter picAdapter;
    /**
     * Colour span the counter text receives through RtlHelper each time it is rebuilt.
     */
    ForegroundColorSpan countSpan;

    /**
     * Album state copied from MediaPicker in each onResume and passed to the album picker so it
     * can reopen in that state.
     */
    String albumKey;
    int albumSizeX;
    int albumSizeY;

    /**
     * Trimmed input, null until the first edit; both the post button state and the post checks
     * read it.
     */
    String questionText;

    @Override
    protected final ActivityPresenter createPresenter() {
        return new AskPostPresenter(this);
    }

	/**
	 * Starts the composer for a result; the caller receives the success extra set when a post
	 * completes.
	 */
	public static void launchForResult(Activity a, int askType, String askId, long privacyFlag, int reqCode) {
		Intent intent = new Intent(a, AskQuestionActivity.class);
		intent.putExtra("ask_type", askType);
		intent.putExtra("ask_id", askId);
		intent.putExtra("ask_privacyflag", privacyFlag);
		a.startActivityForResult(intent, reqCode);
	}

    /**
     * Same extras as launchForResult, but started from any Context, so no result reaches the
     * caller.
     */
    public static void launchFromContext(Context a, int askType, String askId, long privacy) {
        Intent intent = new Intent(a, AskQuestionActivity.class);
        intent.putExtra("ask_type", askType);
        intent.putExtra("ask_id", askId);
        intent.putExtra("ask_privacyflag", privacy);
        a.startActivity(intent);
    }

    /**
     * Opens a type 1 question with the game and language already chosen; newsMode makes onCreate
     * keep these values and lock both rows.
     */
    public static void launchNews(Context a, String languageKey, long gameId, String gameName) {
        Intent intent = new Intent(a, AskQuestionActivity.class);
        intent.putExtra("ask_type", 1);
        intent.putExtra("ask_id", 0);
        intent.putExtra("ask_privacyflag", 0);

        intent.putExtra("ask_news", true);
        intent.putExtra("ask_game_id", gameId);
        intent.putExtra("ask_language_key", languageKey);
        intent.putExtra("ask_game_name", gameName);
        a.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_question);
        
        // When the presenter reports isPointsLoading, a toast is shown and the screen closes. The
        // return stops the setup below from running.
        if (((UserPointsView) getPresenter()).isPointsLoading()) {
            ToastUtil.showToast(R.string.blacklist_err_user);
            finish();
            return;
        }

        Intent it = getIntent();
        // Falls back to type 1 when the extra is missing.
        askType = it.getIntExtra("ask_type", 1);
        askId = it.getStringExtra("ask_id");

        newsMode = it.getBooleanExtra("ask_news", false);
        // Defaults to 0 (no game) when no game id was passed.
        gameId = it.getLongExtra("ask_game_id", 0L);
        languageKey = it.getStringExtra("ask_language_key");
        gameName = it.getStringExtra("ask_game_name");

        titleBar.setBackClickFinish(this);
        titleBar.setTitleRightTextRes(R.string.btn_post);
        titleBar.setTitleRightTextBtnClickListener(this);
        // Posting starts disabled; updateSubmitState enables it once there is non-blank text.
        titleBar.setTitleRightEnable(false);

        picGrid = (NoScrollGridView) findViewById(R.id.gv_pic);
        inputEdit = (EditText) findViewById(R.id.et_input);
        countView = (TextView) findViewById(R.id.tv_count);
        deleteBtn = (ImageView) findViewById(R.id.btn_delete);
        belongGameLayout = (RelativeLayout) findViewById(R.id.rl_belong_game);
        rewardLayout = (RelativeLayout) findViewById(R.id.rl_reward_point);
        languageLayout = (RelativeLayout) findViewById(R.id.rl_select_language);
        rewardLineView = findViewById(R.id.rl_reward_point_line);
        belongGameName = (TextView) findViewById(R.id.tv_belong_game_name);
        rewardPointView = (TextView) findViewById(R.id.tv_reward_point);
        languageView = (TextView) findViewById(R.id.tv_select_language);
        anonymousBox = (CheckBox) findViewById(R.id.chkbox_anonymous);
        TextView tvRule = (TextView) findViewById(R.id.tv_ask_rule);

        // A transparent selector removes the press highlight from picture cells.
        picGrid.setSelector(new ColorDrawable(0));
        picAdapter = new PhotoPickerAdapter(this);
        picGrid.setAdapter(picAdapter);

        belongGameLayout.setOnClickListener(this);
        rewardLayout.setOnClickListener(this);
        languageLayout.setOnClickListener(this);
        tvRule.setOnClickListener(this);

        picGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MediaItem item = picAdapter.getPhoto(position);
                // The last cell, when it holds no photo path, acts as the add slot and opens the
                // album picker. Any other cell opens the selected-photo screen at that position.
                if (position == picAdapter.getCount() - 1
                        && (item == null || TextUtils.isEmpty(item.path))) {
                    SelectAlbumActivity.startAlbumFull(AskQuestionActivity.this, 7, true, true, 3, albumKey, albumSizeX, albumSizeY, true, false);
                } else {
                    SelectedPhotoOperatorActivity.launch(AskQuestionActivity.this, position, 7, false);
                }
            }
        });
        countSpan = new ForegroundColorSpan(getResources().getColor(R.color.content_text_color));
        // The limit is 200 characters, or 1000 for type 2. The LengthFilter caps the raw text,
        // while the counter measures the trimmed text.
        int charLimit = 200;
        if (askType == 2) {
            charLimit = 1000;
        }
        final int inputLimit = charLimit;
        inputEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(charLimit) });
        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming means whitespace-only input counts as empty and keeps the post button
                // disabled.
                questionText = s.toString().trim();
                int len = questionText.length();
                if (len > 0) {
                    // The counter shows what is left against the limit: with a 200 limit and 37
                    // trimmed characters, it renders 163 and 200 with countSpan applied.
                    if (inputLimit >= len) {
                        CharSequence str = RtlHelper.applySpansToInts(inputLimit - len, inputLimit, countSpan, null);
                        countView.setText(str);
                    }
                } else {
                    CharSequence str = RtlHelper.applySpansToInts(inputLimit, inputLimit, countSpan, null);
                    countView.setText(str);
                }
                updateSubmitState();
            }
        });
        // Shows a full counter (limit against limit) before any typing.
        CharSequence str = RtlHelper.applySpansToInts(inputLimit, inputLimit, countSpan, null);
        countView.setText(str);
        deleteBtn.setOnClickListener(this);

        if (askType == 1) {
            setTitle(R.string.faqcommunity_btn_askquestion);
            inputEdit.setHint(R.string.faqcommunity_txt_yourquestion);
            // Clears the listeners and clickable flags so the preset game and language cannot be
            // changed.
            if (newsMode) {
                // 资讯模式下不能修改游戏和语言
                belongGameLayout.setOnClickListener(null);
                languageLayout.setOnClickListener(null);
                belongGameLayout.setClickable(false);
                languageLayout.setClickable(false);
            } else {
                // Outside news mode, the game id, game name and language key come from the
                // presenter's getters.
                gameId = ((UserPointsView) getPresenter()).getUserId();
                gameName = ((UserPointsView) getPresenter()).getUserName();
                languageKey = ((UserPointsView) getPresenter()).getSessionKey();
            }
            // In both branches, the language text shown comes from the presenter, looked up by
            // languageKey.
            languageValue = ((UserPointsView) getPresenter()).getPointsText(languageKey);
            languageView.setText(languageValue);
            if (!TextUtils.isEmpty(gameName)) {
                belongGameName.setText(gameName);
            }
        } else if (askType == 3) {
            setTitle(R.string.faqcommunity_btn_pass1);
            belongGameLayout.setVisibility(View.GONE);
            rewardLayout.setVisibility(View.GONE);
            languageLayout.setVisibility(View.GONE);
            picGrid.setVisibility(View.GONE);
            inputEdit.setHint(R.string.faqcommunity_txt_writepass);
            // A non-zero privacy flag pre-checks the anonymous box.
            long privacyFlag = it.getLongExtra("ask_privacyflag", 0L);
            anonymousBox.setChecked(privacyFlag != 0);
        } else if (askType == 2) {
            setTitle(R.string.faqcommunity_txt_write_title);
            belongGameLayout.setVisibility(View.GONE);
            rewardLayout.setVisibility(View.GONE);
            languageLayout.setVisibility(View.GONE);
            inputEdit.setHint(R.string.faqcommunity_txt_write);
        }
        // Sets the starting button state and game-name colour, then asks the presenter for points,
        // which reach onPointsLoaded.
        updateSubmitState();
        ((UserPointsView) getPresenter()).refreshPoints();
    }

    /**
     * Enables posting whenever the trimmed text is non-empty. It also colours the game name
     * key_spann while gameId is 0 and tip_text_A_color once a game is set.
     */
    final void updateSubmitState() {
        titleBar.setTitleRightEnable(!TextUtils.isEmpty(questionText));
        if (gameId == 0) {
            belongGameName.setTextColor(getResources().getColor(R.color.key_spann));
        } else {
            belongGameName.setTextColor(getResources().getColor(R.color.tip_text_A_color));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reads the picker's last state on every resume, so returning from the album keeps that
        // state; maxCount is reset to 3 and the grid is redrawn to show the chosen photos.
        MediaPicker picker = MediaPicker.getInstance();
        albumKey = picker.lastKey;
        albumSizeX = picker.lastIndex;
        albumSizeY = picker.lastOffset;
        picker.maxCount = 3;
        // 显示图片
        picAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 8) { // 选择悬赏
            if (data != null) {
                // The result is either the reward-none text, which gets the tip colour, or a
                // points value, which gets key_spann. Posting later parses this same text.
                String strRewardPointName = data.getStringExtra("set_reward_result");
                if (!TextUtils.isEmpty(strRewardPointName)) {
                    rewardPointView.setText(strRewardPointName);
                    if (strRewardPointName.equals(getString(R.string.faqcommunity_txt_rewardnone))) {
                        rewardPointView.setTextColor(getResources().getColor(R.color.tip_text_A_color));
                    } else {
                        rewardPointView.setTextColor(getResources().getColor(R.color.key_spann));
                    }
                }
            }
        } else if (requestCode == 9) { // 选择所属游戏
            if (data != null) {
                String strGameName = data.getStringExtra("game_name");
                belongGameName.setText(strGameName);
                // Falls back to 0 when the result has no id. The id and name are handed to the
                // presenter, and updateSubmitState recolours the game name.
                gameId = data.getLongExtra("game_name_id", 0L);
                ((UserPointsView) getPresenter()).setPointsUser(gameId, strGameName);
                updateSubmitState();
            }
        } else if (requestCode == 10) { // 选择语言
            if (data != null) {
                String langValue = data.getStringExtra("lang_value");
                languageView.setText(langValue);
                // Only the key changes here, and it is what submitPoints sends.
                languageKey = data.getStringExtra("lang_key");
            }
        }
    }

    @Override
    public void onClick(View v) {
        int gid = v.getId();
        if (gid == R.id.title_bar_right_txt_btn) { // 发布
            if (askType == 1) {
                // Only type 1 checks that a game is set and that the trimmed text has at least 10
                // characters; types 2 and 3 post with any enabled text.
                if (gameId == 0) {
                    ToastUtil.showToast(R.string.faqcommunity_txt_belongto_tips);
                    return;
                } else if (TextUtils.isEmpty(questionText) || questionText.length() < 10) {
                    // 话题至少需要10个字
                    ToastUtil.showToastText(getResources().getString(R.string.faqcommunity_err_letterless, "10"));
                    return;
                }
            }
            // The progress dialog stays up until a presenter callback runs.
            showProgress2(getString(R.string.faqcommunity_txt_uploading), true, false);

            boolean isAnonymous = anonymousBox.isChecked();
            String strRewardPointName = rewardPointView.getText().toString();
            long rewardPoint = 0;
            // The reward text is empty, the none text or a numeric option from the reward screen.
            // For example, "30" posts 30, while the none text or empty text posts 0.
            if (!TextUtils.isEmpty(strRewardPointName) && !strRewardPointName.equals(getResources().getString(R.string.faqcommunity_txt_rewardnone))) {
                rewardPoint = Long.parseLong(strRewardPointName);
            }
            ((UserPointsView) getPresenter()).submitPoints(askType, askId, questionText, gameId, rewardPoint, isAnonymous, languageKey);
        } else {
            switch (v.getId()) {
                case R.id.tv_ask_rule:
                    BrowserWebActivity.start(this, getResources().getString(R.string.faqcommunity_txt_dontask)
                            , AppConfig.qaRuleUrl, true, false);
                    break;
                case R.id.btn_delete:
                    inputEdit.setText("");
                    break;
                case R.id.rl_belong_game:
                    // Request codes 9, 8 and 10 here match the branches in onActivityResult.
                    AskFollowGamesActivity.startForResult(this, 9, false);
                    break;
                case R.id.rl_reward_point:
                    AskRewardActivity.launch(this, 8);
                    break;
                case R.id.rl_select_language: // 选择语言
                    AskLanguageActivity.launch(this, 10, false);
                    break;
            }
        }
    }

    @Override
    public final void onPointsLoaded(GetUserPointsResponse rGetUserPointsResponse) {
        if (rGetUserPointsResponse != null) {
            int userLevel = rGetUserPointsResponse.iCurLevelType;
            // The reward row and its divider are shown only when the user's level reaches
            // SCORE_TYPE_2; otherwise their visibility is left as it is.
            if (userLevel >= PointsManager.SCORE_TYPE_2) {
                rewardLayout.setVisibility(View.VISIBLE);
                rewardLineView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void onPointsSubmitted(int errCode, String askId, long unusedChatId, long unleashTime) {
        showWaitingDialog(false);

        if (errCode == 0) {
            IggAgent.getInstance().onEvent("04020609");
            AskDetailActivity.startFromPost(this, askId, unusedChatId, unleashTime);

            Intent it = new Intent();
            it.putExtra("ask_post_question_succ", true);
            setResult(RESULT_OK, it);
            finish();
        } else {
            ErrorMessages.showErrorToast(errCode);
        }
    }

    /**
     * Code 0 counts as success and closes with the success extra; any other code shows a toast and
     * the screen stays open.
     */
    @Override
    public final void onPointsSubmitFailed(int errCode) {
        showWaitingDialog(false);
        if (errCode == 0) {
            Intent it = new Intent();
            it.putExtra("ask_post_question_succ", true);
            setResult(RESULT_OK, it);
            finish();
        } else {
            ErrorMessages.showErrorToast(errCode);
        }
    }

    /**
     * Follows the same pattern as onPointsSubmitFailed, but also sends an analytics event before
     * closing on code 0.
     */
    @Override
    public final void onPointsLoadFailed(int errCode) {
        showWaitingDialog(false);
        if (errCode == 0) {
            IggAgent.getInstance().onEvent("04020611");
            Intent it = new Intent();
            it.putExtra("ask_post_question_succ", true);
            setResult(RESULT_OK, it);
            finish();
        } else {
            ErrorMessages.showErrorToast(errCode);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On touch-down, if the focused view is an EditText and the touch lands outside its window
        // bounds, the keyboard is hidden. Touches exactly on an edge count as outside because the
        // comparisons are strict.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            boolean result = false;
            if (v != null && v instanceof EditText) {
                int[] l = { 0, 0 };
                v.getLocationInWindow(l);
                int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left + v.getWidth();
                if (ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom) {
                    result = false;
                } else {
                    result = true;
                }
            }
            if (result) { //隐藏键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // The event is consumed only when hiding actually closed a keyboard, so that tap
                // does not also reach the view beneath.
                if (imm != null && imm.hideSoftInputFromWindow(v.getWindowToken(), 0)) {
                    return true;
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}

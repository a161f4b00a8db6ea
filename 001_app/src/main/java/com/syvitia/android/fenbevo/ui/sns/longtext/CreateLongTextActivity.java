/*
 * Screen for writing a long post: a length-limited title with a counter, a rich-text body, and a
 * target that is a union, a fixed game, a picked game or the user's profile. onCreate builds the
 * views, rebuilds the draft from the saved bundle or local storage plus the launch extras, wires
 * listeners, then fills the fields. The draft is stored as JSON in GameReadTracker under a
 * per-user key, and that key is cleared on publish or discard. Publishing checks target, title,
 * body and upload state, then hands the parameters to the MomentMediaUploader; once the moment is
 * saved, its client id goes back to the caller.
 */
package com.syvitia.android.fenbevo.ui.sns.longtext;

import app.chat.room.MomentUtils;
import app.analytics2.IGGAgent;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.syvitia.android.fenbevo.ui.sns.add.SearchGameOrUnionActivity;
import com.syvitia.android.fenbevo.ui.sns.longtext.extend.ExtendMenuFragment;
import com.syvitia.android.fenbevo.ui.sns.longtext.extend.ExtendMoreFragment;
import com.syvitia.android.im.core.model.GameDetailInfo;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.GameRoomInfo;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentMedia;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.imageshow.GlideImageView;
import com.syvitia.imageshow.ImageShow;
import com.pelvobex.appres.base.BaseSkinActivity;
import com.pelvobex.appres.base.titlebar.TitleBarView;
import com.pelvobex.appres.view.widget.AvatarImageView;

import app.chat.photo.SelectPhotoLauncher;
import shared.app.client.gametalk.ui.sns.longtext.EditorFocusListener;
import app.moment.detail.MediaCallback;
import app.moment.detail.PostConfirmClickListener;
import app.moment.detail.TitleBodyTextWatcher;
import app.moment.detail.ContentCounterWatcher;
import app.moment.detail.YoutubeLinkConfirmListener;
import app.moment.detail.TitleTextWatcher;
import app.sns.longtext.media.upload.MomentMediaUploader;
import app.moment.editor.MomentTextWatcher;
import app.sns.longtext.model.LongTextDraft;
import app.moment.publish.MomentPublishPresenter;
import com.syvitia.app.framework.util.ToastUtil;
import app.resources.strings.CoreProvider;
import com.syvitia.im.core.module.settings.GameReadTracker;
import com.syvitia.util2.ScreenUtil;
import app.skin3.SkinManager;
import com.syvitia.app.framework.util.DialogUtils;
import app.ui.dialog.DialogFactory;
import com.syvitia.app.framework.lm.ui.media.MediaPicker;
import com.syvitia.app.framework.lm.ui.media.MediaItem;
import com.syvitia.im.core.CoreModuleHolder;
import java.util.ArrayList;

import f.a.a.b.p;
import f.a.a.b.q;

import io.github.yedaxia.richeditor.RichTextEditor;

import java.util.LinkedHashMap;
import java.util.List;

public class CreateLongTextActivity extends BaseSkinActivity<MomentMediaUploader>
        implements View.OnClickListener, ExtendMenuFragment.MenuListener, MomentPublishPresenter.PublishView, ExtendMoreFragment.MoreItemListener, View.OnLayoutChangeListener {
    public static String LONGTEXT_CONTENT_KEY = "key_longtext_content";
    public static String UNION_ID_EXTRA = "extrs_unionid";
    public static String GAME_ID_EXTRA = "extrs_gameid";
    public static String GAME_NAME_EXTRA = "extrs_gamename";
    public static String GAME_AVATAR_EXTRA = "extrs_gameavarar";
    /**
     * Applied as a LengthFilter on the title and used as the counter's starting value, so both
     * stay in step.
     */
    public int maxTitleLength = 100;
    public final int imageRequestCode = 10;
    public final int gameRequestCode = 20;
    public RichTextEditor editor;
    public View lineView;
    public View videoFullView;
    public ScrollView scrollView;
    public EditText titleEdit;
    public String mUnionId;
    public MomentTextWatcher presenter;
    public TextView inputCountView;
    /**
     * Sentinel for "no target chosen": restoreState sets it when neither a union nor a game is
     * given, and publishOrCheck refuses to post with it when there is no union.
     */
    public final int noGameId = -2;
    /**
     * Sentinel for posting to the user's own profile; it is shown with the profile label and an
     * empty game avatar.
     */
    public final int myProfileGameId = -1;
    public LongTextDraft draft;
    public AvatarImageView gameAvatarView;
    public TextView gameNameView;
    public TextView titleTextView;
    public GlideImageView moreIconView;
    public ExtendMenuFragment extendMenuFragment;
    /**
     * A layout change larger than a third of the screen height counts as the soft keyboard opening
     * or closing. It is computed once, when the activity object is built.
     */
    public int keyHeight = ScreenUtil.getScreenHeight() / 3;
    /**
     * Cleared by clearDraft, so a published or discarded draft is not written back to storage when
     * state is saved later.
     */
    public boolean shouldSaveDraft = true;
    public LinkedHashMap<Uri, MomentMedia> imageList = new LinkedHashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_longtext);
        // initViews must run before restoreState, because restoreState uses presenter,
        // titleTextView, moreIconView and extendMenuFragment, which initViews creates.
        initViews();
        restoreState(savedInstanceState);
        initListeners();

        // restoreState always leaves a draft, so this check passes whenever restoreState has
        // completed.
        if (draft != null) {
            fillDraftFields();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public MomentMediaUploader createPresenter() {
        return new MomentMediaUploader(this, null);
    }

    public String getDraftKey() {
        // Drafts are keyed by user name so accounts on one device keep separate drafts; for user
        // "u" the key is "key_longtext_content" followed by "u".
        return LONGTEXT_CONTENT_KEY + CoreProvider.getInstance().getAccountInfo().getUserName();
    }

    public String getGameDraftKey() {
        // Same prefix with "_game" inserted before the user name, so for user "u" this is
        // "key_longtext_content_gameu", separate from the content draft.
        return LONGTEXT_CONTENT_KEY + "_game" + CoreProvider.getInstance().getAccountInfo().getUserName();
    }

    public static void startForUnion(Activity activity, String unionId, int requestCode) {
        Intent intent = new Intent(activity, CreateLongTextActivity.class);
        intent.putExtra(UNION_ID_EXTRA, unionId);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startForGame(Activity activity, String unionId, int gameId, String gameName, String gameAvatar, int requestCode) {
        Intent intent = new Intent(activity, CreateLongTextActivity.class);
        intent.putExtra(UNION_ID_EXTRA, unionId);
        intent.putExtra(GAME_ID_EXTRA, gameId);
        intent.putExtra(GAME_NAME_EXTRA, gameName);
        intent.putExtra(GAME_AVATAR_EXTRA, gameAvatar);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onMomentSaved(Moment moment, boolean isResend) {
        // The picker's selection is reset before the screen closes, so the next picker session
        // does not start with it.
        MediaPicker.getInstance().reset();
        showWaiting(false);
        Intent intent = new Intent();
        intent.putExtra("extra_clientid_add", moment.getClientId());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onPublishResult(boolean b, int errCode, Moment moment, String s) {

    }

    @Override
    public void onGameDetail(int errCode, GameDetailInfo gameDetailInfo) {

    }

    @Override
    public void onMediaSubmitted(boolean b, boolean b1, String clientId, List<MomentMedia> medias, String errMsg) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results change nothing, including a cancelled game search.
        if (resultCode != RESULT_OK) {
            return;
        }

        // The MomentTextWatcher gets the first chance at each result. A return of true means it
        // consumed the result.
        if (presenter.onActivityResult(requestCode, resultCode, data)) {
            return;
        }

        if (requestCode == imageRequestCode) {
            // onImageClicked resets the picker before launching it, so the picked items are from
            // this session, and only the last one is inserted; with one picked item, count is 1
            // and index 0 is read.
            int count = MediaPicker.getInstance().getCount();
            if (count == 0) {
                return;
            }
            MediaItem entry = MediaPicker.getInstance().getItem(count - 1);
            if (entry == null) {
                return;
            }
            // The URI is the key in imageList and is also what is passed to the editor, so the two
            // can be matched later.
            Uri uri = Uri.parse("file://" + entry.path);
            MomentMedia momentMedia = com.syvitia.im.core.util.MomentUtils.createMomentMedia("", 0, entry.path, entry.type,
                    0, 0, entry.qualityType);
            imageList.put(uri, momentMedia);
            editor.f(uri);

        } else if (requestCode == gameRequestCode) {
            // A result without "key_id" yields noGameId, which falls through to the "choose
            // target" title below.
            draft.setGameId(data.getIntExtra("key_id", noGameId));
            draft.setGameAvatar(data.getStringExtra("key_icon"));
            draft.setGameName(data.getStringExtra("key_namevalue"));
            if (draft.getGameId() > 0 && !TextUtils.isEmpty(draft.getGameName())) {
                gameNameView.setText(draft.getGameName());
                gameAvatarView.setAvatarGame(draft.getGameAvatar());
                setTitleText(getString(R.string.wenet_choose_txt_games1) + draft.getGameName());
            } else if (draft.getGameId() == myProfileGameId){
                gameNameView.setText(R.string.post_choose_txt_myprofile);
                gameAvatarView.setAvatarGame(null);
                setTitleRes(R.string.post_choose_txt_myprofile);
            } else {
                setTitleRes(R.string.post_txt_choosetarget);
            }
            // 将所选游戏保存到本地
            GameReadTracker.getInstance().putString(getGameDraftKey(), new Gson().toJson(draft));
            GameReadTracker.getInstance().commit();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(UNION_ID_EXTRA, mUnionId);
        // Content is saved to storage only while the draft has not been cleared, but the bundle
        // below always gets the current draft.
        if (shouldSaveDraft) {
            saveDraft(editor.getHtmlContent());
        }

        // The bundle uses the same key as storage, so restoreState looks up the same name in both
        // places.
        outState.putString(getDraftKey(), new Gson().toJson(draft));
    }

    @Override
    public void onBackPressed() {
        // Back presses are offered to the editor first, then to the menu fragment, and only when
        // neither consumes one does the exit dialog appear.
        if (editor.onBackPressed()) {
            return;
        }

        if (extendMenuFragment.onBackPressed()) {
            return;
        }

        confirmExit();
    }

    public final void initViews() {
        // This must come first: it creates titleTextView and moreIconView, which later title
        // updates depend on.
        initTitleBar5();

        getTitleBar().setTitleRightImageSVG(R.drawable.svg_atom_send);
        setTitleRightImageBtnClickListener(this);

        lineView = findViewById(R.id.view_liner);
        scrollView =  findViewById(R.id.scroll_view2);
        inputCountView = findViewById(R.id.tv_caninput_count);
        titleEdit = findViewById(R.id.et_longtext_title);
        titleEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxTitleLength)});
        inputCountView.setText(String.valueOf(maxTitleLength));

        editor = findViewById(R.id.liner_longtext_content);
        // The watcher is attached to the editor here; restoreState detaches it again for union
        // posts.
        presenter = new MomentTextWatcher(editor);
        editor.setTextWatcher(presenter);
        gameAvatarView = findViewById(R.id.iv_game_avatar);
        gameNameView = findViewById(R.id.tv_game_name);

        videoFullView = findViewById(R.id.detail_video_back);
        editor.setVideFullView(videoFullView);

        extendMenuFragment = (ExtendMenuFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_menu);

        p textConfig = new p();
        editor.a(textConfig);
        textConfig.qv(R.string.lpost_txt_pic_description);
        textConfig.rv(R.string.lpost_txt_video_description);
        textConfig.sv(R.string.lpost_txt_pic_reload);
        textConfig.tv(R.string.lpost_txt_pic_fail);
        textConfig.uv(R.string.lpost_txt_pic_uploading);
        textConfig.vv(R.string.lpost_txt_head);
    }

    public final void setTitleRes(int titleRes) {
        titleTextView.setText(titleRes);
    }

    public final void setTitleText(String title) {
        titleTextView.setText(title);
    }

    public final void initTitleBar5() {
        // The bar's own title text is hidden, and a custom title with a "more" icon is put in the
        // middle slot instead.
        getTitleBar().getTitleTextView().setVisibility(View.GONE);
        ViewStub viewStub = (ViewStub) findViewById(R.id.layout_bar_middle);
        View view = viewStub.inflate();
        FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.view_title_bar_middle);
        View linearLayout = View.inflate(this, R.layout.view_sns_add_title, null);
        titleTextView = (TextView) linearLayout.findViewById(R.id.tv_sns_add_title);
        moreIconView = (GlideImageView) linearLayout.findViewById(R.id.iv_sns_add_title_more);
        // The custom title stays unclickable, and its more icon keeps its layout default, until
        // restoreState finds no union and no game.
        frameLayout.addView(linearLayout);
    }

    public final void initListeners() {
        getTitleBar().setBackClickListener(this);
        initTitleWatcher();

        scrollView.addOnLayoutChangeListener(this);
        // Menu点击监听
        extendMenuFragment.setMenuListener(this);
        extendMenuFragment.setMoreListener(this);

        // Pictures in the editor are loaded through loadImageInto with the skin's placeholder.
        editor.setImageLoader(this::loadImageInto);
        editor.setUploadEngine(new MediaCallback(this));
        // 编辑区焦点变化监听
        editor.setOnEditFocusChangeListener(new EditorFocusListener(this));
        //编辑区点击空白区域监听
        editor.setClickListener(v -> extendMenuFragment.hidePanels());
    }

    public final void loadImageInto(ImageView imgView, Uri imageUri) {
        ImageShow.getInstance().displayImageInActivityWithDrawable(this, imageUri.toString(), imgView, SkinManager.getPlaceholder(this));

        // When editor.Bba() returns true, scrolling is delayed 200 ms, giving the new view time to
        // be laid out before the scroll to the bottom.
        if (editor.Bba()) {
            scrollView.postDelayed(() -> {
                //滚动到底部，以便能够看到自动插入的ImageView
                scrollView.fullScroll(View.FOCUS_DOWN);
            }, 200);
        }
    }

    public final void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            // On a fresh start the launch extras take the bundle's place, so the same keys are
            // read in both cases.
            savedInstanceState = getIntent().getExtras();
        }

        //先取保存状态中的草稿，没有则取本地保存的草稿
        String draftJson = savedInstanceState.getString(getDraftKey());
        if (TextUtils.isEmpty(draftJson)) {
            draftJson = GameReadTracker.getInstance().getString(getDraftKey(), null);
        }
        // A draft that fails to parse leaves draft null, and it is replaced by an empty one below;
        // presenter.restoreState still runs whenever some JSON was found.
        if (!TextUtils.isEmpty(draftJson)) {
            try {
                draft = new Gson().fromJson(draftJson, LongTextDraft.class);
            } catch (JsonSyntaxException e) {
                // Do nothing
            }
            presenter.restoreState();
        }

        if (draft == null) {
            draft = new LongTextDraft();
        }

        // The union id can come only from the bundle or extras; a non-empty value must parse as a
        // long for the lookups below.
        mUnionId = savedInstanceState.getString(UNION_ID_EXTRA);
        //非社交组发帖时 沿用本地保存的已选游戏信息
        String gameDraftJson = GameReadTracker.getInstance().getString(getGameDraftKey(), null);
        // The saved game choice is read only when posting outside a union.
        if (!TextUtils.isEmpty(gameDraftJson) && TextUtils.isEmpty(mUnionId)) {
            LongTextDraft gameEntity = null;
            try {
                gameEntity = new Gson().fromJson(gameDraftJson, LongTextDraft.class);
            } catch (JsonSyntaxException e) {
                // Do nothing
            }
            if (gameEntity != null) {
                draft.setGameId(gameEntity.getGameId());
                draft.setGameAvatar(gameEntity.getGameAvatar());
                draft.setGameName(gameEntity.getGameName());
            }
        }

        int gameId = savedInstanceState.getInt(GAME_ID_EXTRA, noGameId);
        // A positive game id from the launch extras fixes the target; zero or the noGameId default
        // leaves it selectable.
        if (gameId > 0) {
            //游戏已指定 不可再选择
            draft.setGameSelectable(false);
            draft.setGameId(gameId);
            draft.setGameName(savedInstanceState.getString(GAME_NAME_EXTRA));
            draft.setGameAvatar(savedInstanceState.getString(GAME_AVATAR_EXTRA));
        } else {
            //可选择游戏
            draft.setGameSelectable(true);
        }
        if (!TextUtils.isEmpty(mUnionId)) {
            //如果从社交组发帖 画面上方Title 显示社交组名称
            UnionInfo unionInfo = CoreProvider.getInstance().getUnionModule().getUnionInfo(Long.valueOf(mUnionId));
            GameRoomInfo gameRoomInfo = CoreProvider.getInstance().getGameRoomModule().getRoomInfo(Long.valueOf(mUnionId));
            // The union's room name is preferred over the game room's game name; if neither is
            // known, the title keeps its default.
            if (unionInfo != null && !TextUtils.isEmpty(unionInfo.getPcChatRoomName())) {
                setTitleText(getString(R.string.wenet_choose_txt_games1) + unionInfo.getPcChatRoomName());
            } else if (gameRoomInfo != null && !TextUtils.isEmpty(gameRoomInfo.getPcGameName())) {
                setTitleText(getString(R.string.wenet_choose_txt_games1) + gameRoomInfo.getPcGameName());
            }
        } else {
            if (gameId > 0) {
                //如果从游戏发帖 则标题栏显示游戏名称
                if (!TextUtils.isEmpty(savedInstanceState.getString(GAME_NAME_EXTRA))) {
                    setTitleText(getString(R.string.wenet_choose_txt_games1) + savedInstanceState.getString(GAME_NAME_EXTRA));
                }
            } else {
                //可点击头部title选择游戏
                draft.setGameId(noGameId);
                draft.setGameAvatar(null);
                draft.setGameName(null);
                titleTextView.setOnClickListener(this);
                setTitleRes(R.string.post_txt_choosetarget);
                moreIconView.setVisibility(View.VISIBLE);
            }
        }

        // A non-empty union id switches the menu to union mode and stops the editor from reporting
        // text changes to the watcher.
        boolean isAddCommodity = !TextUtils.isEmpty(mUnionId);
        extendMenuFragment.setUnionText(isAddCommodity);

        if (isAddCommodity) {
            //不监听正文输入
            editor.setTextWatcher(null);
        }
    }

    public final void fillDraftFields() {
        titleEdit.setText(draft.getTitle());
        // The target row is filled from the draft only outside a union: the game name if present,
        // the profile label for myProfileGameId, and a generic label otherwise.
        if (TextUtils.isEmpty(mUnionId)) {
            if (!TextUtils.isEmpty(draft.getGameName())) {
                gameNameView.setText(draft.getGameName());
            } else if (draft.getGameId() == myProfileGameId){
                gameNameView.setText(R.string.post_choose_txt_myprofile);
            } else {
                gameNameView.setText(R.string.wenet_choose_txt_games2);
            }
            gameAvatarView.setAvatarGame(draft.getGameAvatar());
        }

        if (!TextUtils.isEmpty(draft.getHtmlContent())) {
            editor.setHtmlContent(draft.getHtmlContent());
        }
    }

    public final void saveDraft(String content) {
        if (presenter != null) {
            // The watcher saves its own state, and its tag spans are applied to the HTML before
            // the HTML is stored in the draft.
            presenter.persistState();
            content = presenter.applyTagSpans(content);
        }
        draft.setHtmlContent(content);
        draft.setTitle(titleEdit.getText().toString());
        GameReadTracker.getInstance().putString(getDraftKey(), new Gson().toJson(draft));
        GameReadTracker.getInstance().commit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        editor.onDestroy();
    }

    public final void confirmExit() {
        String editContent = editor.getHtmlContent();
        String localStr = GameReadTracker.getInstance().getString(getDraftKey(), null);
        // With an empty title, an empty body and no stored draft there is nothing to keep, so the
        // screen closes without asking.
        if (titleEdit.getText().length() == 0 && editContent.length() == 0 && TextUtils.isEmpty(localStr)) {
            finish();
            return;
        }

        DialogFactory.createThreeButtonDialog(this, getString(R.string.lpost_txt_draft_exit),
                null, R.string.common_txt_save, R.string.common_txt_notsave, R.string.btn_cancel,
                (dialog, which) -> {
                    // finish() only schedules the close, so the save still runs in this callback,
                    // using the body text captured before the dialog opened.
                    finish();
                    saveDraft(editContent);
                    MediaPicker.getInstance().reset();
                },
                (dialog, which) -> {
                    // Discarding removes the stored draft and blocks the later save in
                    // onSaveInstanceState.
                    clearDraft();
                    finish();
                    MediaPicker.getInstance().reset();
                }, null).show();
    }

    public final void publishOrCheck() {
        // A selectable target with game id 0 outside a union sends the user to the game search
        // instead of posting.
        if (draft.isGameSelectable() && draft.getGameId() == 0 && TextUtils.isEmpty(mUnionId)) {
            openGameSearch();
            return;
        }
        String content = editor.getHtmlContent();
        if (titleEdit.getText().length() == 0) {
            DialogUtils.createOkDialog(this, getString(R.string.lpost_txt_titleempty), null).show();
            return;
        }
        if (content.length() == 0) {
            DialogUtils.createOkDialog(this, getString(R.string.lpost_txt_bodyempty), null).show();
            return;
        }

        // Without a union, noGameId means no target was chosen; launching with no game sets
        // exactly this, so the check stops the post even when title and body are filled.
        if (TextUtils.isEmpty(mUnionId) && draft.getGameId() == -2) {
            // 用户选取“关联游戏”需要选择，不能为空
            ToastUtil.show(R.string.post_txt_chtgtips);
            return;
        }
        // Of the values editor.ze(false) returns, 4 shows an error whose OK calls editor.ze(true),
        // 3 proceeds to publish, and any other value shows a second error.
        int result = editor.ze(false);
        if (result == 4) {
            DialogUtils.createOkDialog(this, getString(R.string.lpost_txt_uploaderr),
                    (dialog, which) -> {
                        dialog.dismiss();
                        // 重新上传失败文件
                        editor.ze(true);
                    }).show();
        } else if (result == 3) {
            // The waiting indicator is turned off in onMomentSaved.
            showWaiting(true);
            publish(content);
        } else {
            DialogUtils.createOkDialog(this, getString(R.string.lpost_txt_uploaderr2), null).show();
        }
    }

    public final void publish(String content) {
        // Type 13 keeps the article as the moment's XML content. The topic lists go in the order
        // MomentComposeTask reads them (ids, names, JSON, icons), and their tags are applied.
        MomentPublishPresenter.PublishParams postInfo = new MomentPublishPresenter.PublishParams();
        postInfo.privacy = 13;
        postInfo.linkUrl = content;
        postInfo.unionId = mUnionId;
        postInfo.groupAtMembers = presenter.getAtMembers();
        postInfo.isPcSync = true;
        postInfo.atUserNames = presenter.getTagIds();
        postInfo.atUserIds = presenter.getTagNames();
        postInfo.topics = presenter.getTagJsons();
        postInfo.mentions = presenter.getTagIcons();
        // Without a union, publishOrCheck has already rejected noGameId, so myProfileGameId can
        // reach the server here.
        postInfo.iGameId = draft.getGameId();
        postInfo.gameName = draft.getGameName();
        postInfo.pcTitle = titleEdit.getText().toString();
        // getPresenter() returns the MomentMediaUploader. The presenter field is the
        // MomentTextWatcher that supplied the lists above. The stored draft is cleared right
        // after this call.
        getPresenter().submitMoment(postInfo);

        IGGAgent.getInstance().onEvent("03020104");

        // 删除草稿
        clearDraft();
    }

    public final void initTitleWatcher() {
        // ContentCounterWatcher receives the activity, which exposes the title and counter through
        // the static accessors at the end.
        titleEdit.addTextChangedListener(new ContentCounterWatcher(this));
        // 标题焦点监听
        titleEdit.setOnFocusChangeListener((v, hasFocus) -> {
            // The counter appears only while the title has focus and holds text; otherwise it is
            // made invisible, keeping its space.
            if (hasFocus && titleEdit.getText().length() > 0) {
                inputCountView.setVisibility(View.VISIBLE);
            } else {
                inputCountView.setVisibility(View.INVISIBLE);
            }
            // The menu is only ever shown from here, never hidden, when the title gains focus.
            if (hasFocus) {
                applyMenuVisibility(hasFocus);
            }
        });
    }

    public final void clearDraft() {
        // Writing null removes the stored content draft; the game key is left as it is.
        GameReadTracker.getInstance().putString(getDraftKey(), null);
        GameReadTracker.getInstance().commit();
        presenter.clearPersistedState();
        shouldSaveDraft = false;
    }

    public final void openGameSearch() {
        // A game fixed by the launch extras cannot be changed, so the search is not opened.
        if (!draft.isGameSelectable()) {
            return;
        }
        SearchGameOrUnionActivity.start(this, 1,
                draft.getGameId(), draft.getGameName(), draft.getGameAvatar(), gameRequestCode);
    }

    @Override
    public void onTopicClicked() {
        presenter.openTagSearch();
    }

    @Override
    public void onAtFriendsClicked() {
        presenter.openAtSearch();
    }

    @Override
    public void onImageClicked() {
        // Resetting first leaves only this session's picks in the picker for onActivityResult.
        MediaPicker.getInstance().reset();
        SelectPhotoLauncher.startSelect(this, imageRequestCode, true, 0, false, 1,
                true, true, 0, true, true, true);
    }

    @Override
    public void onYoutubeClicked() {
        IGGAgent.getInstance().onEvent("03020103");
        Dialog dialog = DialogUtils.createInputDialog(this, R.string.lpost_txt_addyoutube,
                R.string.btn_ok, R.string.btn_cancel, false, 0,
                new YoutubeLinkConfirmListener(this), null);
        EditText linkEditText = DialogUtils.getEditText(dialog);
        linkEditText.setHint("https://youtu.be/*****");
        TextView okBtn = (TextView) dialog.findViewById(R.id.dialog_btn_ok);

        // 输入框Text改变监听
        linkEditText.addTextChangedListener(new TitleTextWatcher(this, linkEditText, okBtn));

        dialog.show();
    }

    @Override
    public void onEmojiInserted(SpannableString spannableString) {
        // Focus is set on the editor's current text block before editor.a is called with the
        // emoji.
        editor.getCurrentFocusEdit().requestFocus();
        editor.a(spannableString);
    }

    @Override
    public void onLinkClicked() {
        // 插入链接
        View dialogView = LayoutInflater.from(this).inflate(R.layout.layout_longtext_addlink, null);
        EditText linkEditText = dialogView.findViewById(R.id.et_link);
        EditText linkTxt = dialogView.findViewById(R.id.et_txt);

        Dialog dialog = DialogUtils.createCustomViewDialog(this, R.string.lpost_txt_addurl, dialogView,
                R.string.btn_ok, R.string.btn_cancel,
                new PostConfirmClickListener(this, linkTxt, linkEditText), null);
        // 输入框Text改变监听
        TextView okBtn = (TextView) dialog.findViewById(R.id.dialog_btn_ok);
        // OK starts disabled; the shared TitleBodyTextWatcher watches both the address and text
        // fields.
        okBtn.setEnabled(false);
        TitleBodyTextWatcher inputWatcher = new TitleBodyTextWatcher(this, linkEditText, linkTxt, okBtn);
        linkEditText.addTextChangedListener(inputWatcher);
        linkTxt.addTextChangedListener(inputWatcher);
        dialog.show();

        // 尝试从剪切板获取数据，有可能是刚复制的超链接
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Clipboard text is copied into the address field, with the cursor at its end, only when
        // q.isHttp returns true for it.
        CharSequence clipText = cm.getText();
        if (!TextUtils.isEmpty(clipText) && q.isHttp(clipText.toString())) {
            linkEditText.setText(clipText);
            linkEditText.setSelection(clipText.length());
        }
    }

    @Override
    public void onItalicChanged(boolean shouldOpened) {
        editor.vba();
        editor.ye(shouldOpened);
    }

    @Override
    public void onBoldChanged(boolean shouldOpened) {
        editor.wba();
        editor.xe(shouldOpened);
    }

    @Override
    public void onHeadClicked() {
        editor.Tk(43);
    }

    @Override
    public void onMoreVisibilityChanged(boolean moreVisible) {
        if (moreVisible) {
            showLineView();
        } else {
            hideLineView();
        }
    }

    public final void showLineView() {
        // The line is never shown for union posts.
        if (!TextUtils.isEmpty(mUnionId)) {
            return;
        }

        // Showing waits 100 ms, while hiding is only posted, and each then calls requestLayout so
        // the scroll view measures again.
        scrollView.postDelayed(() -> {
            lineView.setVisibility(View.VISIBLE);
            scrollView.requestLayout();
        }, 100);
    }

    public final void hideLineView() {
        scrollView.post(() -> {
            // INVISIBLE rather than GONE keeps the line's space in the layout.
            lineView.setVisibility(View.INVISIBLE);
            scrollView.requestLayout();
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == TitleBarView.rlTitleBarBackId) {
            confirmExit();
        } else if (id == TitleBarView.titleBarRightImageId) {
            publishOrCheck();
        }  else if (id == R.id.tv_sns_add_title) {
            // This path skips openGameSearch's check; the title listener is set only when no game
            // was fixed, so the title is tappable only then.
            SearchGameOrUnionActivity.start(this, 1,
                    draft.getGameId(), draft.getGameName(), draft.getGameAvatar(), gameRequestCode);
        } else if (id == R.id.liner_game) {
            openGameSearch();
        }
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        //屏幕键盘显示状态监听
        if (oldBottom != 0 && bottom != 0 && oldBottom - bottom > keyHeight) {
            hideLineView();
        } else if (oldBottom != 0 && bottom != 0 && bottom - oldBottom > keyHeight) {
                // While the more panel is open, a keyboard closing leaves the line as it is.
                if (extendMenuFragment.isShowMore()) { //更多面板显示的时候 不做任何操作
                    return;
                }
            showLineView();
        }
    }

    public final void applyMenuVisibility(boolean hasFocus) {
        FragmentManager fm = getSupportFragmentManager();
        Fragment menuFragment = fm.findFragmentById(R.id.fragment_menu);
        FragmentTransaction transaction = fm.beginTransaction();
        if ((menuFragment.isVisible() && !hasFocus)
                || hasFocus && !menuFragment.isVisible()) {
            return;
        }
        if (hasFocus) {
            transaction.show(menuFragment);
        } else {
            transaction.hide(menuFragment);
        }
        // commitAllowingStateLoss lets the transaction run even after the activity's state has
        // been saved.
        transaction.commitAllowingStateLoss();
        extendMenuFragment.hidePanels();
    }

    @Override
    public void onPause() {
        super.onPause();
        editor.onPause();
    }
    @Override
    public void onStop() {
        super.onStop();

    }

    /** The editor, for the link and video listeners. */
    public static RichTextEditor a(CreateLongTextActivity activity) {
        return activity.editor;
    }

    public static ScrollView b(CreateLongTextActivity activity) {
        // Gives the listeners outside this class the scroll view.
        return activity.scrollView;
    }

    /** The inserted pictures by their file address. */
    public static LinkedHashMap<Uri, MomentMedia> c(CreateLongTextActivity activity) {
        return activity.imageList;
    }

    public static EditText f(CreateLongTextActivity activity) {
        // Gives ContentCounterWatcher and other outside listeners the title field.
        return activity.titleEdit;
    }

    /** The counter of characters left in the title. */
    public static TextView g(CreateLongTextActivity activity) {
        return activity.inputCountView;
    }

    public static int h(CreateLongTextActivity activity) {
        // The title length limit, which ContentCounterWatcher can use with the counter view to
        // show how many characters are left.
        return activity.maxTitleLength;
    }
}

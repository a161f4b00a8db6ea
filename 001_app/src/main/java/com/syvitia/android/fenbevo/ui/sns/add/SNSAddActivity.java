/*
 * Runs the moment editor: onCreate reads the launch params, or falls back to an empty post filed
 * under GAME, then binds views, fills in any text and photos handed in, and installs the two text
 * watchers, the link button and the send button. Picker results come back through
 * onActivityResult, which updates the topic fields, the mention list or the photo row. The send
 * button's enabled state is recomputed from isContentEmpty each time refreshSendState runs, so
 * text, a photo, a link URL or a YouTube URL each enable it. send builds a PublishParams, and
 * handlePublishResult and handleMomentSaved end a send by hiding the loading view and either
 * re-enabling sending or finishing with RESULT_OK.
 */
package com.syvitia.android.fenbevo.ui.sns.add;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pelvobex.appres.base.BaseActivity;
import com.syvitia.android.fenbevo.ui.widget.moment.MomentUrlView;
import com.syvitia.android.gametalk.ui.sns.add.model.SNSAddParams;
import com.syvitia.android.gametalk.ui.sns.add.model.SnsAddAffiliationType;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.module.chat.model.GroupAtMemberBean;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import app.moment.publish.MomentPublishPresenter;
import app.sns.add.listener.CharCountWatcher;
import app.sns.add.listener.SNSAddLinkCloseListener;
import app.sns.add.listener.SNSAddSendCallback;
import app.sns.add.listener.SNSAddTagInsertTask;
import app.sns.add.listener.SNSAddTextWatcher;
import app.sns.add.listener.SNSAddUrlCallback;
import app.sns.add.listener.SnsAddNavigator;
import app.moment.link.LinkInputDialog;
import app.sns.add.listener.SNSAddExtendMenuCallback;
import app.sns.add.listener.YoutubeUrlDialogListener;
import app.ui.dialog.DialogFactory;
import com.syvitia.android.fenbevo.ui.sns.add.view.MomentExtendMenuFragment;
import app.ui.html.HtmlViewer;

/**
 * The moment editor that SnsAddNavigator opens with an SNSAddParams under
 * SnsAddNavigator.EXTRA_SNS_ADD_PARAMS: text with @mentions, #topics and tags, selected photos, a
 * link or YouTube preview, and the game or union the post is filed under. The listeners in
 * app.sns.add.listener hold the editing rules and read and write this screen's state through the
 * static accessors below; sending goes through MomentPublishPresenter.
 */
public class SNSAddActivity extends BaseActivity {

    /** Request codes of the pickers whose results come back here. */
    static final int REQUEST_PHOTO = 7;
    /**
     * onActivityResult tests REQUEST_TAG first, then REQUEST_AT, then REQUEST_PHOTO, so the three
     * values must stay distinct for each picker's result to reach its own branch.
     */
    static final int REQUEST_TAG = 66;
    static final int REQUEST_AT = 77;

    /** The params the screen was opened with; the listeners read them under both names. */
    public SNSAddParams params;
    public SNSAddParams momentInfo;

    final String logTag = SNSAddActivity.class.getSimpleName();
    /**
     * Bound to the main looper; onActivityResult posts the tag insertion through it, so the
     * insertion runs on a later pass of the loop, after the result callback has returned.
     */
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    final Pattern urlPattern = Pattern.compile("(https?://)?(www\\.|m\\.)?(youtube\\.com/watch\\?v=|youtu\\.be/)[\\w-]+");

    /**
     * Created in onCreate with an SNSAddSendCallback bound to this activity.
     */
    MomentPublishPresenter presenter;
    EditText contentEdit;
    TextView countView, sendButton, gameLabelView;
    ViewGroup youtubeContainer;
    MomentUrlView urlView;
    /**
     * urlPreviewView is set to the same view object as urlView in onCreate.
     */
    View urlPreviewView, gameSelectLayout, gameSelectIcon, pointView;
    /**
     * Its item count feeds isContentEmpty, updateMediaState and isMediaLocked, so adding a photo
     * can change the send button and the media mode.
     */
    PhotoAdapter photoAdapter;
    MomentExtendMenuFragment moreMenu;
    /**
     * Both stay null until listeners set them through setHtmlViewer and setYoutubeViewer.
     */
    HtmlViewer htmlViewer, youtubeViewer;

    /** The text as it was before the edit in progress; SNSAddTextWatcher compares against it. */
    String contentText = "";
    /**
     * Mentions picked so far: a REQUEST_AT result appends one, listenerAtUserByTextChanged prunes
     * those whose text is gone, and send assigns this list itself, not a copy, to the post.
     */
    final List<GroupAtMemberBean> atMembers = new ArrayList<>();
    final List<String> selectedTags = new ArrayList<>();
    /**
     * These lists are filled and read only by the listeners through the static accessors; send
     * hands the four topic lists to the presenter.
     */
    final List<String> tagNames = new ArrayList<>();
    final List<String> tagIds = new ArrayList<>();
    final List<String> tagExtras = new ArrayList<>();
    final List<String> topicIds = new ArrayList<>();
    final List<String> topicNames = new ArrayList<>();
    final List<String> topicJsonList = new ArrayList<>();
    final List<String> topicTipsList = new ArrayList<>();
    /**
     * Set from a REQUEST_TAG result before SNSAddTagInsertTask is posted; topicId stays "0" until
     * the first tag comes back.
     */
    String topicId = "0", topicJson = "", topicTips = "";

    String requestId, gameName, gameIcon, gameLabel;
    /**
     * textMode starts true and updateMediaState keeps it the inverse of mediaMode.
     */
    boolean sendFailed, largeChange, textMode = true, mediaMode, showGame, gameChecked,
            defaultGameSelected, publishResultIgnored, mediaResultIgnored;
    /**
     * -1 means no point is chosen; any value of 0 or more marks pointView as selected.
     */
    int selectedPoint = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sns_add);
        // Null when the screen was opened without the extra; the fallback's GAME affiliation makes
        // updateGameView show the game selector.
        params = getIntent().getParcelableExtra(SnsAddNavigator.EXTRA_SNS_ADD_PARAMS);
        if (params == null) {
            params = new SNSAddParams();
            params.mAffiliationType = SnsAddAffiliationType.GAME;
        }
        // Both names refer to the same object, so a change made through either is seen through the
        // other.
        momentInfo = params;
        presenter = new MomentPublishPresenter(new SNSAddSendCallback(this));

        contentEdit = findViewById(R.id.sns_add_content);
        countView = findViewById(R.id.sns_add_count);
        sendButton = findViewById(R.id.sns_add_send);
        gameLabelView = findViewById(R.id.sns_add_game_label);
        gameSelectLayout = findViewById(R.id.sns_add_game_layout);
        gameSelectIcon = findViewById(R.id.sns_add_game_icon);
        youtubeContainer = findViewById(R.id.sns_add_youtube);
        urlView = findViewById(R.id.sns_add_url);
        urlPreviewView = urlView;
        pointView = findViewById(R.id.sns_add_point);
        RecyclerView photoList = findViewById(R.id.sns_add_photos);
        photoAdapter = new PhotoAdapter();
        photoList.setAdapter(photoAdapter);

        // The text is set before the watchers are added below, so the prefilled text reaches
        // neither SNSAddTextWatcher nor CharCountWatcher.
        if (!TextUtils.isEmpty(params.mExtContent)) {
            contentEdit.setText(params.mExtContent);
        }
        if (params.mExtImgArray != null) {
            for (String path : params.mExtImgArray) {
                photoAdapter.add(path);
            }
        }
        moreMenu = new MomentExtendMenuFragment();
        // commitNow runs the transaction at once, so moreMenu is attached before onPostCreate
        // hands it its callback.
        getSupportFragmentManager().beginTransaction().add(R.id.sns_add_menu, moreMenu).commitNow();
        // Watchers are called in the order they were added, so SNSAddTextWatcher sees each edit
        // before CharCountWatcher does.
        contentEdit.addTextChangedListener(new SNSAddTextWatcher(this));
        contentEdit.addTextChangedListener(new CharCountWatcher(this));
        findViewById(R.id.sns_add_link).setOnClickListener(v -> handleOption());
        sendButton.setOnClickListener(v -> send());
        // Sets the first state: the YouTube box is hidden unless params carry mEvrezaUrl, the game
        // row follows the affiliation, and the send button is enabled only if something was
        // prefilled.
        updateViews(this);
        refreshSendState(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // the menu's views exist only once onStart has taken its fragment past the activity's creation
        moreMenu.removePresenter(new SNSAddExtendMenuCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or one that returned no Intent, changes nothing for any of the three
        // request codes.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_TAG) {
            // String.valueOf turns a missing id extra into the text "null", not into a null
            // reference.
            topicId = String.valueOf(data.getStringExtra("gametag.id"));
            topicJson = data.getStringExtra("gametag.json");
            topicTips = data.getStringExtra("gametag.icon");
            // The task's second argument is true when the type_isclick extra is false or absent.
            mainHandler.post(new SNSAddTagInsertTask(this, !data.getBooleanExtra("type_isclick", false)));
        } else if (requestCode == REQUEST_AT) {
            // Gson returns null for a missing at_user extra, so nothing is added in that case.
            GroupAtMemberBean bean = new Gson().fromJson(data.getStringExtra("at_user"), GroupAtMemberBean.class);
            if (bean != null) {
                atMembers.add(bean);
            }
        } else if (requestCode == REQUEST_PHOTO && data.getStringArrayListExtra("paths") != null) {
            for (String path : data.getStringArrayListExtra("paths")) {
                photoAdapter.add(path);
            }
            updateMediaState(this);
        }
    }

    /**
     * Hands what was entered to the presenter, which stores the moment (MomentComposeTask reads the
     * text from linkUrl, the type from privacy and the topics as CreateLongTextActivity passes them);
     * onMomentSaved then closes the screen with its client id, and the caller sends it.
     */
    final void send() {
        // Nothing is sent when the text is blank after trimming and there is no photo, link URL or
        // YouTube URL.
        if (isContentEmpty(this, contentEdit.getText().toString())) {
            return;
        }
        // Cleared for this attempt; handlePublishResult sets it again on an error.
        sendFailed = false;
        MomentPublishPresenter.PublishParams post = new MomentPublishPresenter.PublishParams();
        post.privacy = 1;
        post.linkUrl = contentEdit.getText().toString();
        post.momentUrl = params.mHtmlUrl;
        post.unionId = params.mUnionId;
        // The narrowing cast to int keeps only values that fit the int range.
        post.iGameId = (int) params.mDefGameId;
        post.gameName = gameName;
        post.groupAtMembers = atMembers;
        post.isPcSync = true;
        post.atUserNames = topicIds;
        post.atUserIds = topicNames;
        post.topics = topicJsonList;
        post.mentions = topicTipsList;
        // Both result handlers hide this loading view again.
        showLoading(true);
        presenter.submitMoment(post);
    }

    /**
     * Shows or hides BaseActivity's loading view with the msg_waiting text.
     */
    public final void showLoading(boolean show) {
        showLoadingRes(R.string.msg_waiting, show);
    }

    /** Opens the link dialog; its result loads the preview under the text. */
    public final void handleOption() {
        LinkInputDialog.showWithClipboard(this, params.mHtmlUrl, new SNSAddUrlCallback(this));
    }

    /** Asks for a YouTube link; YoutubeUrlDialogListener checks it and shows its preview. */
    public final void handleExtendMenuAction() {
        DialogFactory.createInputDialogRes(this, R.string.lpost_txt_addyoutube, R.string.ok, R.string.cancel,
                false, 0, new YoutubeUrlDialogListener(this), null).show();
    }

    /**
     * Opens the contact picker with the user names of the mentions already chosen.
     */
    public static void handleMoreOption(SNSAddActivity a) {
        ContactAtSearchLauncher.open(a);
    }

    /**
     * Uses the same visibility rule as updateViews: the YouTube box is shown only while mEvrezaUrl
     * is non-empty.
     */
    public static void handleExtraOption(SNSAddActivity a) {
        a.youtubeContainer.setVisibility(TextUtils.isEmpty(a.params.mEvrezaUrl) ? View.GONE : View.VISIBLE);
    }

    /** Called when a publish result comes back: a failure re-enables sending, success closes. */
    public static void handlePublishResult(SNSAddActivity a, boolean isCache, int errorCode, Moment moment, String json) {
        a.showLoading(false);
        // Any nonzero code counts as a failure; the screen stays open and sending can be tried
        // again.
        if (errorCode != 0) {
            a.sendFailed = true;
            ToastUtil.showShortRes(R.string.moments_post_failure1_btn);
            refreshSendState(a);
            return;
        }
        // On success the screen closes with RESULT_OK and no data Intent, unlike
        // handleMomentSaved.
        a.setResult(Activity.RESULT_OK);
        a.finish();
    }

    /**
     * Closes the screen with the saved moment's client id under extra_clientid_add; moment must be
     * non-null, because getClientId is called on it.
     */
    public static void handleMomentSaved(SNSAddActivity a, Moment moment, boolean needToCreate) {
        a.showLoading(false);
        a.setResult(Activity.RESULT_OK, new Intent().putExtra("extra_clientid_add", moment.getClientId()));
        a.finish();
    }

    /**
     * Both access methods just forward the event name to BaseActivity.trackEvent.
     */
    public static void access$300(String event) {
        BaseActivity.trackEvent(event);
    }

    public static void access$400(String event) {
        BaseActivity.trackEvent(event);
    }

    public static void listenerAtUserByTextChanged(SNSAddActivity a, String text, int start, String removed, int lengthAfter) {
        if (TextUtils.isEmpty(removed)) {
            return;
        }
        // A mention whose "@nick" no longer stands in the text is dropped.
        for (int i = a.atMembers.size() - 1; i >= 0; i--) {
            if (!text.contains("@" + a.atMembers.get(i).nickName)) {
                a.atMembers.remove(i);
            }
        }
    }

    /**
     * Content is empty only when all four sources are empty. Example: text "  " with one photo
     * gives false, so sending stays possible.
     */
    public static boolean isContentEmpty(SNSAddActivity a, String text) {
        return TextUtils.isEmpty(text.trim()) && a.photoAdapter.getItemCount() == 0
                && TextUtils.isEmpty(a.params.mHtmlUrl) && TextUtils.isEmpty(a.params.mEvrezaUrl);
    }

    /**
     * Media mode holds when there is at least one photo or a video path in params.
     */
    public static void updateMediaState(SNSAddActivity a) {
        a.mediaMode = a.photoAdapter.getItemCount() > 0 || !TextUtils.isEmpty(a.params.mVideoPath);
        a.textMode = !a.mediaMode;
        refreshSendState(a);
    }

    public static void updateViews(SNSAddActivity a) {
        a.youtubeContainer.setVisibility(TextUtils.isEmpty(a.params.mEvrezaUrl) ? View.GONE : View.VISIBLE);
        a.pointView.setSelected(a.selectedPoint >= 0);
        updateGameView(a);
    }

    /**
     * The game selector is shown only for the GAME affiliation, and a null label is shown as empty
     * text.
     */
    public static void updateGameView(SNSAddActivity a) {
        boolean game = a.params.mAffiliationType == SnsAddAffiliationType.GAME;
        a.gameSelectLayout.setVisibility(game ? View.VISIBLE : View.GONE);
        a.gameLabelView.setText(a.gameLabel == null ? "" : a.gameLabel);
    }

    /**
     * The enabled state is always derived again from the current content, never toggled.
     */
    public static void refreshSendState(SNSAddActivity a) {
        setSendEnabled(a, !isContentEmpty(a, a.contentEdit.getText().toString()));
    }

    public static void updateSendState(SNSAddActivity a) {
        refreshSendState(a);
    }

    public static void refreshPointView(SNSAddActivity a) {
        a.pointView.setSelected(a.selectedPoint >= 0);
    }

    /**
     * Clears both URLs, so isContentEmpty no longer counts a link or a YouTube preview, and
     * empties and hides the YouTube box.
     */
    public static void clearAttachments(SNSAddActivity a) {
        a.params.mHtmlUrl = null;
        a.params.mEvrezaUrl = null;
        a.youtubeContainer.removeAllViews();
        a.youtubeContainer.setVisibility(View.GONE);
    }

    public static void onYoutubeAdded(SNSAddActivity a) {
        updateMediaState(a);
        updateViews(a);
    }

    /**
     * The listeners live in another package and cannot reach these package-private fields, so the
     * static accessors below are their only way to read and change this screen's state.
     */
    public static EditText getContentEdit(SNSAddActivity a) { return a.contentEdit; }
    public static String getContentText(SNSAddActivity a) { return a.contentText; }
    public static void setContentText(SNSAddActivity a, String text) { a.contentText = text; }
    public static String getLogTag(SNSAddActivity a) { return a.logTag; }
    public static Handler getMainHandler(SNSAddActivity a) { return a.mainHandler; }
    public static Pattern getUrlPattern(SNSAddActivity a) { return a.urlPattern; }
    public static List<GroupAtMemberBean> getAtMembers(SNSAddActivity a) { return a.atMembers; }
    /** The mention list that the text spans are drawn from. */
    public static List<GroupAtMemberBean> getTextStyle(SNSAddActivity a) { return a.atMembers; }
    public static List<String> getSelectedTags(SNSAddActivity a) { return a.selectedTags; }
    public static List<String> getTagNames(SNSAddActivity a) { return a.tagNames; }
    public static List<String> getTagIds(SNSAddActivity a) { return a.tagIds; }
    public static List<String> getTagExtras(SNSAddActivity a) { return a.tagExtras; }
    public static List<String> getTopicIds(SNSAddActivity a) { return a.topicIds; }
    public static List<String> getTopicNames(SNSAddActivity a) { return a.topicNames; }
    public static List<String> getTopicJsonList(SNSAddActivity a) { return a.topicJsonList; }
    public static List<String> getTopicTipsList(SNSAddActivity a) { return a.topicTipsList; }
    public static String getTopicId(SNSAddActivity a) { return a.topicId; }
    public static String getTopicJson(SNSAddActivity a) { return a.topicJson; }
    public static void setTopicJson(SNSAddActivity a, String json) { a.topicJson = json; }
    public static String getTopicTips(SNSAddActivity a) { return a.topicTips; }
    public static TextView getCountView(SNSAddActivity a) { return a.countView; }
    public static ViewGroup getYoutubeContainer(SNSAddActivity a) { return a.youtubeContainer; }
    public static int getYoutubeWidth(SNSAddActivity a) { return a.youtubeContainer.getWidth(); }
    /**
     * Keeps a 16:9 preview from the box's current width: 720 gives 720 * 9 / 16 = 405, and a box
     * not yet laid out, with width 0, gives 0.
     */
    public static int getYoutubeHeight(SNSAddActivity a) { return a.youtubeContainer.getWidth() * 9 / 16; }
    /**
     * Each call returns a new listener.
     */
    public static View.OnClickListener getYoutubeCloseListener(SNSAddActivity a) { return new SNSAddLinkCloseListener(a); }
    public static View.OnClickListener getYoutubeClickListener(SNSAddActivity a) {
        // The URL is read when the preview is tapped, not when the listener is made, so it follows
        // later changes to mEvrezaUrl.
        return v -> a.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(a.params.mEvrezaUrl)));
    }
    public static HtmlViewer getHtmlViewer(SNSAddActivity a) { return a.htmlViewer; }
    public static void setHtmlViewer(SNSAddActivity a, HtmlViewer v) { a.htmlViewer = v; }
    public static HtmlViewer getYoutubeViewer(SNSAddActivity a) { return a.youtubeViewer; }
    public static void setYoutubeViewer(SNSAddActivity a, HtmlViewer v) { a.youtubeViewer = v; }
    public static Context getViewerContext(SNSAddActivity a) { return a; }
    public static MomentUrlView getUrlView(SNSAddActivity a) { return a.urlView; }
    public static MomentExtendMenuFragment getMoreMenu(SNSAddActivity a) { return a.moreMenu; }
    public static View getUrlPreviewView(SNSAddActivity a) { return a.urlPreviewView; }
    public static PhotoAdapter getPhotoAdapter(SNSAddActivity a) { return a.photoAdapter; }
    /**
     * Returns the same adapter as getPhotoAdapter.
     */
    public static PhotoAdapter getMediaAdapter(SNSAddActivity a) { return a.photoAdapter; }
    public static MomentPublishPresenter getPresenter(SNSAddActivity a) { return a.presenter; }
    public static String getRequestId(SNSAddActivity a) { return a.requestId; }
    public static void setSendFailed(SNSAddActivity a, boolean failed) { a.sendFailed = failed; }
    public static void setSendEnabled(SNSAddActivity a, boolean enabled) { a.sendButton.setEnabled(enabled); }
    public static void setLargeChange(SNSAddActivity a, boolean large) { a.largeChange = large; }
    public static void setTextMode(SNSAddActivity a, boolean on) { a.textMode = on; }
    public static void setMediaMode(SNSAddActivity a, boolean on) { a.mediaMode = on; }
    /**
     * A video path alone does not lock media; at least one photo is needed as well.
     */
    public static boolean isMediaLocked(SNSAddActivity a) { return a.mediaMode && a.photoAdapter.getItemCount() > 0; }
    /**
     * Results are also ignored once the activity is finishing, so a late reply does not touch a
     * closing screen.
     */
    public static boolean isPublishResultIgnored(SNSAddActivity a) { return a.publishResultIgnored || a.isFinishing(); }
    public static boolean isMediaResultIgnored(SNSAddActivity a) { return a.mediaResultIgnored || a.isFinishing(); }
    public static String getGameName(SNSAddActivity a) { return a.gameName; }
    public static void setGameName(SNSAddActivity a, String name) { a.gameName = name; }
    public static String getGameIcon(SNSAddActivity a) { return a.gameIcon; }
    public static void setGameIcon(SNSAddActivity a, String icon) { a.gameIcon = icon; }
    public static void setGameLabel(SNSAddActivity a, String label) { a.gameLabel = label; }
    public static boolean isGameChecked(SNSAddActivity a) { return a.gameChecked; }
    public static void setGameChecked(SNSAddActivity a, boolean checked) { a.gameChecked = checked; }
    /**
     * The game view is refreshed right after the flag is set.
     */
    public static void setShowGame(SNSAddActivity a, boolean show) { a.showGame = show; updateGameView(a); }
    public static void setDefaultGameSelected(SNSAddActivity a, boolean selected) { a.defaultGameSelected = selected; }
    public static View getGameSelectIcon(SNSAddActivity a) { return a.gameSelectIcon; }
    public static View getGameSelectLayout(SNSAddActivity a) { return a.gameSelectLayout; }
    public static void setSelectedPoint(SNSAddActivity a, int position) { a.selectedPoint = position; }

    /** Opens the contact picker for an @mention (its result comes back under REQUEST_AT). */
    static final class ContactAtSearchLauncher {
        static void open(SNSAddActivity a) {
            List<String> names = new ArrayList<>();
            for (GroupAtMemberBean bean : a.atMembers) {
                // The names go to the picker as a JSON array, for example ["u1","u2"].
                names.add(bean.userName);
            }
            com.syvitia.android.fenbevo.ui.contacts.ContactAtSearchActivity.startForResult(a, new Gson().toJson(names));
        }
    }

    /** The selected photos, shown as a row of thumbnails under the text. */
    public static final class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Insertion order is display order; getSelectedPhotos returns this list itself.
         */
        final ArrayList<String> paths = new ArrayList<>();

        void add(String path) {
            paths.add(path);
            // The new path is always appended, so the inserted position is the last index.
            notifyItemInserted(paths.size() - 1);
        }

        public ArrayList<String> getSelectedPhotos() {
            return paths;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageView view = new ImageView(parent.getContext());
            // A fixed 200 by 200 pixel thumbnail.
            view.setLayoutParams(new RecyclerView.LayoutParams(200, 200));
            // The anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(view) { };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((ImageView) holder.itemView).setImageURI(Uri.parse(paths.get(position)));
        }

        @Override
        public int getItemCount() {
            return paths.size();
        }
    }
}

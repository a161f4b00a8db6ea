/*
 * Shows one saved collection entry (text, image, voice or video) with its source user, tags and
 * saved or edited time, and lets the user copy, translate, edit, retag, forward, share to moments
 * or delete it. onCreate uses the id in the intent to load the item and its collection record from
 * the presenter, then inflates one content layout chosen by the item's type and wires that
 * layout's listeners. A file missing from its download path is requested through the presenter's
 * removeItem. The listener built in createPresenter then plays the voice clip, opens the video or
 * finishes a pending share on onItemDeleted, and restores the UI with a failure toast on
 * onItemUpdated. Voice progress is driven by a one-second Runnable on a main-thread Handler that
 * counts remainingLength down, and results from the edit, label and user-pick screens return
 * through onActivityResult under request codes 101, 100 and 103.
 */
package com.syvitia.android.fenbevo.ui.collection;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.igg.rtl.RtlHelper;
import com.syvitia.agent.IggAgent;
import com.syvitia.android.fenbevo.guide.widget.AdjustImageView;
import com.syvitia.android.fenbevo.translate.TranslateHelper;
import com.syvitia.android.fenbevo.ui.chat.ForwardActivity;
import com.syvitia.android.fenbevo.ui.chat.model.TranslateBean;
import com.syvitia.android.fenbevo.ui.collection.presenter.CollectionView;
import com.syvitia.android.fenbevo.ui.collection.presenter.impl.CollectionPresenter;
import com.syvitia.android.fenbevo.ui.moment.MomentAddActivity;
import com.syvitia.android.fenbevo.ui.photo.PhotoBrowserActivity;
import com.syvitia.android.fenbevo.ui.audio.VoicePlayer;
import com.syvitia.android.fenbevo.ui.widget.PlayableProgressBar;
import com.syvitia.android.fenbevo.utils.ChatTextUtils;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.lm.ui.widget.OfficeTextView;
import com.syvitia.app.framework.util.ClipboardUtils;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.EmojiParser;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.app.framework.util.image.ImageOptions;
import com.syvitia.app.live.ui.live.FloatWindowVoiceManager;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.CollectionBean;
import com.syvitia.im.core.dao.model.CollectionItem;
import com.syvitia.im.core.dao.model.UserInfo;
import com.syvitia.im.core.module.chat.helper.VideoUtils;
import com.syvitia.im.core.module.contact.lookup.ContactLookup;
import com.syvitia.im.core.util.ValueUtils;
import com.syvitia.util2.DeviceUtil;
import com.syvitia.util2.FileUtils;
import com.syvitia.util2.TimeUtil;
import com.syvitia.widget.dialog.ListAdapter2;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 收藏详情
 */
public class CollectionDetailsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * onCreate inflates exactly one type-specific content layout into this holder. For video items
     * it is also the tap target that plays or downloads the clip.
     */
    private FrameLayout contentContainer;
    private TextView tagsText;
    private TextView timeText;
    /**
     * Assigned only for image items (type 1). forwardDownloadedImage also uses it as the display
     * target when the image has to be loaded before it can be shared.
     */
    private AdjustImageView imageView;
    /**
     * Holds the source user, tags and create/update times. It is reloaded after a text edit and
     * passed to addItemToTag when forwarding to a picked user.
     */
    private CollectionBean collectionBean;
    /**
     * Read from the collection_id extra, with 0 when the extra is absent. Every presenter lookup
     * and both edit screens are keyed by it.
     */
    long iCollectionId;

    /**
     * The text-layout views are assigned only for types 0 and 4, the voice views only for type 2
     * and videoProgressBar only for type 3. For any other type they stay null, so code touching
     * them must run only for the matching type.
     */
    TextView translationText;
    LinearLayout translateLayout;
    TextView contentText;
    /**
     * Spinner drawable attached to translationText while a translation runs. It is stopped,
     * rewound and removed on success, on failure, or when the user reverts to the original.
     */
    AnimationDrawable translatingAnimation;
    ImageView playButton;
    TextView voiceTimeText;
    ProgressBar voiceProgressBar;
    ProgressBar voiceDownloadingBar;
    PlayableProgressBar videoProgressBar;
    /**
     * Count of one-second ticks still to run for the voice clip. Null or 0 means the next play
     * starts from the full length. Any other value is left over from a pause, and the next play
     * resumes counting from it.
     */
    Long remainingLength;
    /**
     * Set when a moment share has to wait for a video download. onItemDeleted then opens the share
     * screen instead of playing the video, and both completion callbacks clear it.
     */
    boolean forwardAfterDownload;
    /**
     * Selects the user-moment variants of the MomentAddActivity launches. The share menu entries
     * set it before forwarding, and a deferred download or image load reads it again when it
     * finishes.
     */
    boolean momentEditMode = false;
    /**
     * The item on display. onCreate closes the screen when it cannot be found, and a text edit
     * (request 101) reloads it.
     */
    CollectionItem mItem;

    /**
     * onCreate creates it on the main looper, so progressUpdater runs on the UI thread and may
     * update the voice views directly.
     */
    protected Handler mHandler;
    @Override
    protected ActivityPresenter createPresenter() {
        return new CollectionPresenter(new CollectionView.CollectionItemListener() {
            @Override
            public void onItemUpdated(int requestID, CollectionItem collectionItem) {
                // Treated as a failed fetch. For a voice item the play button returns and the
                // download spinner hides. In every case the waiting dialog closes, a pending share
                // is cancelled and a failure toast is shown.
                if (collectionItem.getICollectionType() == 2){
                    playButton.setVisibility(View.VISIBLE);
                    playButton.setImageResource(R.drawable.ic_collection_voice_play);
                    voiceDownloadingBar.setVisibility(View.GONE);
                }
                showWaitingDialog(false);
                forwardAfterDownload = false;
                ToastUtil.showToast(R.string.chat_background_txt_fail);
            }
            @Override
            public void onItemDeleted(CollectionItem collectionItem) {
                // Treated as the fetched file now being at getDownloadPath. A voice item starts
                // playing. Any other type either opens the moment share screen, when a share was
                // waiting, or plays the video.
                showWaitingDialog(false);
                if (collectionItem.getICollectionType() == 2){
                    // The fetch can finish after the user has left the screen. Returning here
                    // keeps playback from starting on a finishing activity.
                    if (isFinishing() || destroyed) {
                        return;
                    }
                    playButton.setVisibility(View.VISIBLE);

                    playButton.setImageResource(R.drawable.ic_collection_voice_pause);
                    voiceDownloadingBar.setVisibility(View.GONE);
                    // A null or zero count means there is no paused position to resume, so the
                    // clip starts from its full length. For example, getLength 12 gives twelve
                    // one-second ticks of the updater.
                    if (remainingLength == null || remainingLength == 0){
                        remainingLength = collectionItem.getLength();
                        voiceProgressBar.setProgress(0);
                        voiceTimeText.setText(TimeUtil.formatDuration(0));
                    }
                    VoicePlayer voicePlayer = VoicePlayer.getInstance();
                    // The shared player's completion callback is replaced on every play, so
                    // completion resets this screen's button and progress bar.
                    voicePlayer.playCallback = new VoicePlayer.ChatViewCallback() {
                        @Override
                        public void onPlayComplete(String localId) {
                                resetVoicePlayer();
                        }
                    };
                    voicePlayer.play(collectionItem.getDownloadPath(), CollectionDetailsActivity.this);
                    // Removing any queued updater first keeps exactly one countdown running. Two
                    // would subtract twice per second.
                    mHandler.removeCallbacks(progressUpdater);
                    mHandler.postDelayed(progressUpdater, 1000);

                } else if (destroyed || isFinishing()) {
                    return;
                } else {
                    // Reached only when forwardDownloadedItem had to download first. The flag is
                    // cleared afterwards so the next completed download plays the video instead of
                    // sharing again.
                    if (forwardAfterDownload){
                        if (momentEditMode){
                            MomentAddActivity.startWithHtmlUserMoment(CollectionDetailsActivity.this, -1, "", null,
                                    null, null, mItem.getDownloadPath(), false,
                                    false, false, true);
                        } else {
                            MomentAddActivity.startWithHtml(CollectionDetailsActivity.this, -1, "", null, null, null, mItem.getDownloadPath(), false,
                                    false,false);
                        }
                        forwardAfterDownload = false;
                    } else {
                        //悬浮播放窗口显示时，跳其他页面前先去除悬浮显示
                        if (FloatWindowVoiceManager.isWindowShowing()) {
                            FloatWindowVoiceManager.removeWindow(CollectionDetailsActivity.this);
                        }
                        // The download is complete, so the ring is filled to 100 before the file
                        // goes to the video player.
                        videoProgressBar.setProgress(100);
                        VideoUtils.playVideo(collectionItem.getDownloadPath(), CollectionDetailsActivity.this);
                    }
                }
            }
            @Override
            public void onItemsChanged(int requestID, int current, int total) {
                // videoProgressBar is null unless the item is a video. Example: current 30 of
                // total 120 gives 0.25 × 100 = 25. A total of 0 makes the double division NaN or
                // infinity, which the int cast turns into 0 or Integer.MAX_VALUE.
                if (videoProgressBar != null) {
                    videoProgressBar.setProgress((int) ((double) current / total * 100));
                }
            }
            @Override
            public void onDeleteError(int errorCode) {
                // Closes the waiting dialog and shows the message ErrorMessages gives for the
                // presenter's error code.
                showWaitingDialog(false);
                ToastUtil.showToastMessage(ErrorMessages.getErrorMessage(errorCode));
            }
            @Override
            public void onCollectionDeleted(long collectionId) {
                // RESULT_OK tells the opening screen that its collection changed, and the screen
                // closes because the shown entry was deleted.
                showWaitingDialog(false);
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onDataRefreshed() {
                // Closes the waiting dialog opened when forwarding to a picked user (request 103)
                // and confirms the send with a toast.
                showWaitingDialog(false);
                ToastUtil.showToast(R.string.contact_newfriends_txt_send);
            }
        });
    }

    /**
     * Passes the id as the collection_id extra that onCreate reads. The request code is always
     * 101, whatever responseCode holds, so the caller's onActivityResult sees 101.
     */
    public static void startForResult(Activity activity, long iCollectionId, int responseCode) {
        Intent intent = new Intent(activity, CollectionDetailsActivity.class);
        intent.putExtra("collection_id",iCollectionId);
        activity.startActivityForResult(intent, 101);
    }

    // 更新播放进度
    public final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            // Every path in this class that posts this Runnable sets remainingLength first, so
            // unboxing here finds a value.
            remainingLength--;

            // With a length of 10, the tenth run reaches remaining 0 and shows 100%. The eleventh
            // run gets −1 and resets.
            if (remainingLength < 0) {
                resetVoicePlayer();
            } else {
                // Elapsed share as a percentage. Example: length 10 with remaining 7 gives (10 −
                // 7) / 10 × 100 = 30, and the time text below shows 3 elapsed.
                int position = (int)((float)(mItem.getLength() -
                        remainingLength) / mItem.getLength() * 100);
                voiceProgressBar.setProgress(position);
                voiceTimeText.setText(TimeUtil.formatDuration(ValueUtils.parseInt(mItem.getLength() - remainingLength )));
                mHandler.postDelayed(progressUpdater, 1000);
            }
        }
    };
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection_details);
        setTitle(R.string.add_txt_details);
        setTitleRightImage(R.drawable.skin_ic_titlebar_more);
        mHandler = new Handler(getMainLooper());
        contentContainer = (FrameLayout)findViewById(R.id.fl_content);
        // A missing extra gives 0, which then goes to both lookups like any other id.
        iCollectionId = getIntent().getLongExtra("collection_id",0L);
        CollectionView collectionView = (CollectionView)getPresenter();
        mItem = collectionView.getItem(iCollectionId);
        collectionBean = ((CollectionView)getPresenter()).getCollection(iCollectionId);
        // Without both records nothing can be shown, so the screen finishes. The calls after the
        // else still run, and tagsText stays null, so its click listener is skipped.
        if (mItem == null|| collectionBean == null){
            finish();
        }else {
            AvatarImageView avatarImageView = (AvatarImageView)findViewById(R.id.iv_avatar);
            OfficeTextView titleText = (OfficeTextView)findViewById(R.id.tv_title);
            timeText = (TextView)findViewById(R.id.tv_time);
            tagsText = (TextView)findViewById(R.id.tv_tags);
            // The avatar and the name come from the source user saved with the collection, not
            // from the current user.
            avatarImageView.displayAvatar(collectionBean.getSourceUserName(), 3,collectionBean.getSourceHeadImg());
            String nickName = collectionBean.getSourceNickName();
            // For a name the contact lookup flags as offline, the nickname comes from the contact
            // module's stored user info when there is one. Otherwise the nickname saved with the
            // collection stays.
            if (ContactLookup.isOfflineName(collectionBean.getSourceUserName())) {
                UserInfo userInfo = CoreModuleHolder.getInstance().getContactModule().getUserInfo(collectionBean.getSourceUserName());
                if (userInfo != null) {
                    nickName = userInfo.getNickName();
                }
            }
            titleText.setText(nickName);
            // With no tag content, the layout's own default text stays in the tag view.
            if (!TextUtils.isEmpty(collectionBean.getTagContent())) {
                tagsText.setText(collectionBean.getTagContent());
            }
            String timeStr = ChatTextUtils.formatTimestampWithDefaults(collectionBean.getIUpdateTime(), this,
                    R.string.common_txt_today, R.string.date_yesterday, true);
            // Equal create and update times mean the entry was never edited, so the label reads as
            // collected. Otherwise it reads as edited. Either way it is followed by the formatted
            // update time, using the today and yesterday strings for recent dates.
            if (collectionBean.getICreateTime().equals(collectionBean.getIUpdateTime())){
                timeText.setText(getString(R.string.my_collection_txt_collecttime) + timeStr);
            } else{
                timeText.setText(getString(R.string.my_collection_txt_editcttime) + timeStr);
            }
            // The type selects the layout: 0 and 4 text, 1 image, 2 voice, 3 video. Any other
            // value leaves the container empty and shows only the header.
            switch (ValueUtils.parseInt(mItem.getICollectionType())){
                case 0:
                case 4:
                    View.inflate(this, R.layout.layout_collection_details_content_txt, contentContainer);
                    translationText = (TextView)contentContainer.findViewById(R.id.tv_translation);
                    translateLayout = (LinearLayout)contentContainer.findViewById(R.id.ll_translate);
                    contentText = (TextView)contentContainer.findViewById(R.id.tv_content);
                    // Text with emoji codes gets the emoji and link spans, as the list row does. Anything else is
                    // treated as HTML.
                    if (EmojiParser.containsEmoji(mItem.getTxtContent())){
                        contentText.setText(mItem.getTxtContent());
                        Spannable span = ChatTextUtils.applyMessageLinks(this, contentText, null, false, (int)contentText.getTextSize(), true);
                        contentText.setText(span);
                    }else{
                        // Text without emoji codes is rendered as HTML, so markup saved in the
                        // item shows as formatting rather than raw tags.
                        contentText.setText(Html.fromHtml(mItem.getTxtContent()));
                    }
                    // A translation already saved with the item is shown at once, decoded and
                    // rendered as HTML.
                    if (TranslateHelper.isTranslationShown(mItem.getTranslation())){
                        translateLayout.setVisibility(View.VISIBLE);
                        translationText.setText(Html.fromHtml(TranslateHelper.decodeContent(mItem.getTranslation())));
                    }
                    contentText.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            // Labels and action ids are built in two parallel lists, so each label
                            // keeps its id: 5 copy, 6 translate, 7 show original, 2 edit text.
                            List<String> menuTexts = new ArrayList<String>();
                            List<Integer> menuValues = new ArrayList<Integer>();
                            menuTexts.add(getString(R.string.message_chat_btn_copy));
                            // 无论是否原创的文字
                            menuValues.add(5);

                            // 翻译菜单
                            if (TranslateHelper.isTranslationShown(mItem.getTranslation())) {
                                // Only one of translate or show original is offered, depending on
                                // whether a translation is currently shown.
                                menuTexts.add(getString(R.string.message_chat_btn_txtoriginal));
                                menuValues.add(7);
                            }else {
                                menuTexts.add(getString(R.string.message_chat_btn_txttrans));
                                menuValues.add(6);
                            }
                            // Only type 0 text can be edited, so type 4 items get just copy and
                            // the translate toggle.
                            if (0 == mItem.getICollectionType()){
                                menuTexts.add(getString(R.string.my_collection_btn_edittxt));
                                menuValues.add(2);
                            }
                            // Unboxes the ids into the int array that ListAdapter2 takes together
                            // with the labels.
                            int[] values = new int[menuValues.size()];
                            int j = 0;
                            for (Integer value : menuValues) {
                                values[j++] = value;
                            }
                            ListAdapter2 adapter = new ListAdapter2(CollectionDetailsActivity.this, menuTexts.toArray(new String[menuTexts.size()]), values);
                            Dialog dialog = DialogUtils.createListDialog(CollectionDetailsActivity.this, null, adapter, new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // The checks compare against the values given to ListAdapter2,
                                    // not against row positions, so the optional rows can shift
                                    // without breaking the actions.
                                    if (id == 5) {
                                        // 复制
                                        ClipboardUtils.copyToClipboard(
                                                CollectionDetailsActivity.this,
                                                mItem.getTxtContent());
                                    } else if (id == 6) {
                                        // Starts a type 3 translation of this item. The listener
                                        // shows a waiting hint with a spinner, then either the
                                        // result or a failure toast.
                                        TranslateHelper.getInstance2()
                                                .translate(3,
                                                        TranslateHelper.fromCollection(mItem),
                                                        new TranslateHelper.TranslateListener() {
                                                            @Override
                                                            public void onStart(int type, TranslateBean bean) {
                                                                translateLayout.setVisibility(View.VISIBLE);
                                                                String hint = getString(R.string.message_chat_ms_waittrans);
                                                                translationText.setText(hint);
                                                                translationText.setVisibility(View.VISIBLE);
                                                                // Kept in the field so onSuccess, onFail and the
                                                                // show-original action can stop this drawable later.
                                                                translatingAnimation = (AnimationDrawable) getResources().getDrawable(
                                                                        R.drawable.translating_anim);
                                                                RtlHelper.setCompoundDrawablesWithBounds(
                                                                        translationText, null, null,
                                                                        translatingAnimation, null);
                                                                translatingAnimation.start();
                                                            }

                                                            @Override
                                                            public void onSuccess(int type, TranslateBean bean) {
                                                                // The result gets the same emoji-or-HTML handling as
                                                                // the original text, and uses the original's text
                                                                // size so both blocks match.
                                                                String decodeBody = TranslateHelper.decodeContent(bean.translation);
                                                                if (EmojiParser.containsEmoji(decodeBody)){
                                                                    translationText.setText(decodeBody);
                                                                    Spannable span = ChatTextUtils.applyMessageLinks(CollectionDetailsActivity.this, translationText, null, false, (int)contentText.getTextSize(), true);
                                                                    translationText.setText(span);
                                                                } else {
                                                                    translationText.setText(Html.fromHtml(decodeBody));
                                                                }
                                                                translateLayout.setVisibility(View.VISIBLE);

                                                                // Stopping, rewinding to frame 0 and clearing the
                                                                // drawable leaves the view ready for another
                                                                // translation request.
                                                                if (translatingAnimation != null) {
                                                                    translatingAnimation.stop();
                                                                    translatingAnimation.selectDrawable(0);
                                                                    RtlHelper.setCompoundDrawablesCompat(
                                                                            translationText, null, null, null,
                                                                            null);
                                                                }
                                                            }

                                                            @Override
                                                            public void onFail(int type, TranslateBean bean,
                                                                               String error) {
                                                                // On failure the whole translation area hides. The
                                                                // toast then tells a lost network apart from a
                                                                // failed translation.
                                                                translateLayout.setVisibility(View.GONE);
                                                                if (translatingAnimation != null) {
                                                                    translatingAnimation.stop();
                                                                    translatingAnimation.selectDrawable(0);
                                                                    RtlHelper.setCompoundDrawablesCompat(
                                                                            translationText, null, null, null,
                                                                            null);
                                                                }
                                                                if (!DeviceUtil.isNetworkConnected(CollectionDetailsActivity.this)) {
                                                                    ToastUtil.showToastWithDuration(R.string.network_tips_error,
                                                                            Toast.LENGTH_SHORT);
                                                                } else {
                                                                    ToastUtil.showToastWithDuration(R.string.message_chat_msg_transfai,
                                                                            Toast.LENGTH_SHORT);
                                                                }
                                                            }
                                                        }, getModel());

                                    } else if (id == 7) {
                                        // 还原
                                        if (translatingAnimation != null) {
                                            translatingAnimation.stop();
                                            translatingAnimation.selectDrawable(0);
                                            RtlHelper.setCompoundDrawablesCompat(translationText, null, null,
                                                    null, null);
                                        }
                                        // Passes the item to hideTranslation with type 3, the same
                                        // type used for translating, then hides the area on
                                        // screen.
                                        TranslateHelper.hideTranslation(TranslateHelper.fromCollection(mItem),
                                                false, 3);
                                        translateLayout.setVisibility(View.GONE);
                                    } else if(id == 2){
                                        // The edited text comes back as request 101, which reloads
                                        // the item and refreshes the time label.
                                        CollectionTextEditActivity.launchForEdit(CollectionDetailsActivity.this, iCollectionId, 101);
                                    }
                                }
                            });
                            dialog.show();
                            return false;
                        }
                    });
                    break;
                case 1:
                    View.inflate(this, R.layout.layout_collection_details_content_img, contentContainer);
                    // A tap on the image reaches onClick's iv_img case, which opens the photo
                    // browser with the full and thumbnail URLs.
                    imageView = (AdjustImageView)contentContainer.findViewById(R.id.iv_img);
                    imageView.setOnClickListener(this);
                    ImageLoader.getInstance().displayImage(mItem.getFileUrl(), imageView, ImageOptions.getDefaultOptions());

                    break;
                case 2:
                    View.inflate(this, R.layout.layout_collection_details_content_voice, contentContainer);
                    playButton = (ImageView) contentContainer.findViewById(R.id.iv_play);
                    voiceTimeText = (TextView)contentContainer.findViewById(R.id.tv_collection_voice_time);
                    voiceProgressBar = (ProgressBar)contentContainer.findViewById(R.id.progressbar);
                    voiceDownloadingBar = (ProgressBar)contentContainer.findViewById(R.id.pro_downing);
                    // Before playing, the label shows the whole clip length. Pressing play
                    // switches it to the elapsed time from 0.
                    voiceTimeText.setText(TimeUtil.formatDuration(ValueUtils.parseInt(mItem.getLength())));
                    playButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // No path, or no file at the path, means the clip is requested through
                            // removeItem. The spinner replaces the play button until onItemDeleted
                            // or onItemUpdated answers.
                            if (TextUtils.isEmpty(mItem.getDownloadPath())|| !new File(mItem.getDownloadPath()).exists()){
                                playButton.setVisibility(View.GONE);
                                voiceDownloadingBar.setVisibility(View.VISIBLE);
                                ((CollectionView)getPresenter()).removeItem(mItem);
                            } else {
                                // When canPlay is false, the tap is taken as a pause.
                                // remainingLength is kept, so the next tap resumes the count where
                                // it stopped.
                                if (VoicePlayer.getInstance().canPlay(mItem.getDownloadPath())) {
                                    if (!isFinishing() && !destroyed) {
                                        playButton.setVisibility(View.VISIBLE);
                                        playButton.setImageResource(R.drawable.ic_collection_voice_pause);
                                        voiceDownloadingBar.setVisibility(View.GONE);
                                        // Same resume rule as in onItemDeleted: only a null or
                                        // zero count restarts from the full length.
                                        if (remainingLength == null || remainingLength == 0){
                                            remainingLength = mItem.getLength();
                                            voiceProgressBar.setProgress(0);
                                            voiceTimeText.setText(TimeUtil.formatDuration(0));
                                        }
                                        VoicePlayer voicePlayer = VoicePlayer.getInstance();
                                        voicePlayer.playCallback = new VoicePlayer.ChatViewCallback() {
                                            @Override
                                            public void onPlayComplete(String localId) {
                                                    resetVoicePlayer();
                                            }
                                        };
                                        // Playback and the countdown start together, and the first
                                        // tick comes a second later, matching one unit of length
                                        // per second.
                                        voicePlayer.play(mItem.getDownloadPath(), CollectionDetailsActivity.this);
                                        mHandler.removeCallbacks(progressUpdater);
                                        mHandler.postDelayed(progressUpdater, 1000);
                                    }
                                } else {
                                    pauseVoicePlayback();
                                }
                            }
                        }
                    });
                    break;
                case 3:
                    View.inflate(this, R.layout.layout_collection_details_content_video, contentContainer);
                    final ImageView videoImageView = (ImageView) contentContainer.findViewById(R.id.iv_video_img);
                    videoProgressBar = (PlayableProgressBar) contentContainer.findViewById(R.id.collection_state_progress);
                    TextView videoTimeText = (TextView) contentContainer.findViewById(R.id.tv_time);
                    // A null or zero length hides the duration label instead of showing 0.
                    if (mItem.getLength() != null && mItem.getLength() != 0){
                        videoTimeText.setText(TimeUtil.formatDuration(ValueUtils.parseInt(mItem.getLength())));
                    } else {
                        videoTimeText.setVisibility(View.GONE);
                    }
                    ImageLoader.getInstance().displayImage(mItem.getThumbimgurl(), videoImageView, ImageOptions.getDefaultOptions(), new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            // Clears the placeholder background once the thumbnail has loaded, so
                            // it does not show around the image.
                            videoImageView.setBackgroundDrawable(null);
                            super.onLoadingComplete(imageUri, view, loadedImage);
                        }
                    });
                    contentContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Source type 2 is played from its file URL with no download. Other
                            // source types play the downloaded file, or download it first.
                            if (mItem.getSourceType().intValue() == 2) {
                                // The user confirms before streaming only when the device is
                                // connected and isWifiEnabled2 returns false. Otherwise the video
                                // plays directly.
                                if (DeviceUtil.isNetworkConnected(CollectionDetailsActivity.this) && !DeviceUtil.isWifiEnabled2(CollectionDetailsActivity.this)) {
                                    DialogUtils.createNoticeResDialog(CollectionDetailsActivity.this, R.string.moments_watchvideo_nowifi_msg, R.string.btn_cancel, R.string.btn_yes, null, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int which) {
                                            dialogInterface.dismiss();
                                            VideoUtils.playOnlineVideo(mItem.getFileUrl(), CollectionDetailsActivity.this);
                                        }
                                    }).show();
                                } else {
                                    VideoUtils.playOnlineVideo(mItem.getFileUrl(), CollectionDetailsActivity.this);
                                }
                            } else {
                                // A file already at the download path plays locally, after any
                                // floating voice window is removed.
                                if ((!TextUtils.isEmpty(mItem.getDownloadPath())) && (new File(mItem.getDownloadPath()).exists())) {
                                    //悬浮播放窗口显示时，跳其他界面前先去除悬浮显示
                                    if (FloatWindowVoiceManager.isWindowShowing()) {
                                        FloatWindowVoiceManager.removeWindow(CollectionDetailsActivity.this);
                                    }
                                    VideoUtils.playVideo(mItem.getDownloadPath(), CollectionDetailsActivity.this);
                                } else {
                                    DeviceUtil.NetInfo netInfo =  DeviceUtil.getNetworkInfo(CollectionDetailsActivity.this);
                                    // For network types 1, 2 and 3 the user confirms the download
                                    // first. Any other type downloads straight away, with
                                    // onItemsChanged filling the progress ring.
                                    if( netInfo.nType == 2
                                            || netInfo.nType == 3
                                            || netInfo.nType == 1){
                                        DialogUtils.createNoticeResDialog(CollectionDetailsActivity.this, R.string.chat_video_network_txt_download, R.string.btn_ok, R.string.btn_cancel, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int which) {
                                                dialogInterface.dismiss();
                                                downloadCollectionItem();

                                            }
                                        }, null).show();

                                    } else {
                                        downloadCollectionItem();

                                    }
                                }
                            }
                        }
                    });
                    break;
                default:
                    break;
            }
        }
        // Back handling and the title-bar button listener are set even when onCreate is already
        // finishing.
        setBackFinish();
        setTitleRightImageBtnClickListener(this);
        if (tagsText != null) {
            tagsText.setOnClickListener(this);
        }

    }

    /**
     * Returns the title-bar menu's action ids, built with the same conditions and in the same
     * order as the labels in onClick. The two must change together, or a label would trigger
     * another row's action. Example: a type 0 item with source type 1 gives [0, 1, 8, 2, 3, 4]. A
     * type 2 item gives [3, 4].
     */
    private int[] buildMenuActionIds() {
        List<Integer> actionList = new ArrayList<>();
        final int ACTION_FORWARD_TO_FRIENDS = 0;
        final int ACTION_FORWARD_TO_MOMENTS = 1;
        final int ACTION_EDIT = 2;
        final int ACTION_EDIT_LABEL = 3;
        final int ACTION_DELETE = 4;
        final int ACTION_FORWARD_TO_USER_MOMENTS = 8;

        // Type 2 items get no forwarding entries. Source types 2 and 3 can be forwarded to friends
        // but not shared to moments.
        if (2L != mItem.getICollectionType()){
            actionList.add(ACTION_FORWARD_TO_FRIENDS);
            if(mItem.getSourceType() != 3 && mItem.getSourceType() != 2){
                actionList.add(ACTION_FORWARD_TO_MOMENTS);
                actionList.add(ACTION_FORWARD_TO_USER_MOMENTS);
            }
        }
        if (0L == mItem.getICollectionType()){
            actionList.add(ACTION_EDIT);
        }
        // Label editing and deletion are offered for every type, so the menu always has at least
        // these two entries.
        actionList.add(ACTION_EDIT_LABEL);
        actionList.add(ACTION_DELETE);
        int[] actionIds = new int[actionList.size()];
        int j = 0;
        for (Integer actionId : actionList) {
            actionIds[j++] = actionId;
        }
        return actionIds;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored for every request code.
        if (resultCode == RESULT_OK){
            // Tag edit (request 100): shows the new tags, or the add-label hint when they are
            // empty, and passes RESULT_OK on to the opener.
            if (100 == requestCode) {
                CollectionBean collectionBean = ((CollectionView) getPresenter()).getCollection(iCollectionId);
                if (collectionBean != null && !TextUtils.isEmpty(collectionBean.getTagContent())){
                    tagsText.setText(collectionBean.getTagContent());
                }else{
                    tagsText.setText(R.string.my_collection_txt_addlabel);
                }
                setResult(RESULT_OK);
            } else if (101 == requestCode){
                mItem = ((CollectionView)getPresenter()).getItem(iCollectionId);
                // contentText is null unless the item uses the text layout.
                if (contentText != null) {
                    contentText.setText(mItem.getTxtContent());
                    translateLayout.setVisibility(View.GONE);
                }
                collectionBean = ((CollectionView)getPresenter()).getCollection(iCollectionId);
                String timeStr = ChatTextUtils.formatTimestampWithDefaults(collectionBean.getIUpdateTime(), this,
                        R.string.common_txt_today, R.string.date_yesterday, true);
                if (collectionBean.getICreateTime().equals(collectionBean.getIUpdateTime())){
                    timeText.setText(getString(R.string.my_collection_txt_collecttime) + timeStr);
                } else{
                    timeText.setText(getString(R.string.my_collection_txt_editcttime) + timeStr);
                }
                setResult(RESULT_OK);
            } else if (103 == requestCode){
                String username = data.getStringExtra("result_username");
                if (!TextUtils.isEmpty(username)){
                    showWaitingDialog(true);
                    ((CollectionView)getPresenter()).addItemToTag(username, collectionBean);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The title-bar button opens the action menu. Its labels must keep the order and
        // conditions used by buildMenuActionIds.
        if (R.id.title_bar_right_btn == v.getId()){
            final int ACTION_FORWARD_TO_FRIENDS = 0;
            final int ACTION_FORWARD_TO_MOMENTS = 1;
            final int ACTION_EDIT = 2;
            final int ACTION_EDIT_LABEL = 3;
            final int ACTION_DELETE = 4;
            final int ACTION_FORWARD_TO_USER_MOMENTS = 8;

            List<String> menuActions = new ArrayList<>();
            if (2L != mItem.getICollectionType()){
                menuActions.add(getString(R.string.message_chat_btn_forward));
                if(mItem.getSourceType() != 3 && mItem.getSourceType() != 2){
                    menuActions.add(getString(R.string.group_function_txt_activityshare));
                    menuActions.add(getString(R.string.shareinapp_txt_sendtowenet));
                }
            }
            if (0L == mItem.getICollectionType()){
                menuActions.add(getString(R.string.my_collection_btn_edittxt));
            }

            menuActions.add(getString(R.string.my_collection_title_editlabel));
            menuActions.add(getString(R.string.btn_delete));
            String[] items = menuActions.toArray(new String[menuActions.size()]);

            // The ids line up with the labels by index, so the click handler below works from ids,
            // not positions.
            int[] menyIds = buildMenuActionIds();

            Dialog dialog = DialogUtils.createListDialog(
                    this,
                    null,
                    new ListAdapter2(this, items, menyIds),
                    new AdapterView.OnItemClickListener() {
                        // Dispatches on the id from buildMenuActionIds. A delete is answered by
                        // onCollectionDeleted, which closes the screen, or by onDeleteError.
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                            //选择好友发送
                            if (id == ACTION_FORWARD_TO_FRIENDS) {
                                IggAgent.getInstance().onEvent("04020526");
                                ForwardActivity.startPickUser(CollectionDetailsActivity.this, getString(R.string.chat_btn_transfer_send), false, 103);
                                //分享到朋友圈
                            } else if (id == ACTION_FORWARD_TO_MOMENTS) {
                                // Set before forwarding, because a deferred download or image load
                                // reads it later to pick the launch variant.
                                momentEditMode = false;
                                IggAgent.getInstance().onEvent("04020528");
                                // Text is shared directly. Types 1 and 3 go through helpers that
                                // may fetch the file first. Any other type does nothing here.
                                if (mItem.getICollectionType() == 0){
                                    MomentAddActivity.startWithExtShare(CollectionDetailsActivity.this, -1, "", null, null, mItem.getTxtContent(), null, false);
                                } else if (mItem.getICollectionType() == 1){
                                    forwardDownloadedImage();
                                } else if(mItem.getICollectionType() ==3){
                                    forwardDownloadedItem();
                                }
                                //编辑文字
                            } else if (id == ACTION_EDIT) {
                                CollectionTextEditActivity.launchForEdit(CollectionDetailsActivity.this, iCollectionId, 101);
                                //编辑标签
                            } else if (id == ACTION_EDIT_LABEL) {

                                // The label editor's result comes back as request 100.
                                AddLabelActivity.startEdit(CollectionDetailsActivity.this, iCollectionId, 100);
                                //删除收藏
                            } else if (id == ACTION_DELETE) {
                                ((CollectionView) getPresenter()).deleteCollection(iCollectionId);
                            }
                            //分享到用户动态朋友圈
                            else if(id == ACTION_FORWARD_TO_USER_MOMENTS){
                                // User-moment variant of the share above, with the same split by
                                // type.
                                momentEditMode = true;
                                if (mItem.getICollectionType() == 0){
                                    MomentAddActivity.startWithExtShareUserMoment(CollectionDetailsActivity.this, -1, "", null,
                                            null, mItem.getTxtContent(), null, false,
                                            true, true);
                                } else if (mItem.getICollectionType() == 1){
                                    forwardDownloadedImage();
                                } else if(mItem.getICollectionType() ==3){
                                    forwardDownloadedItem();
                                }
                            }
                        }
                    });
            dialog.show();
        }

        // Tag and image taps are handled here. The title-bar id matches no case, so it only opens
        // the menu above.
        switch (v.getId()) {
            case R.id.tv_tags:
                AddLabelActivity.startEdit(CollectionDetailsActivity.this, iCollectionId, 100);
                break;
            case R.id.iv_img:
                PhotoBrowserActivity.start(CollectionDetailsActivity.this, 0, new String[]{mItem.getFileUrl()}, new String[]{mItem.getThumbimgurl()});
                break;
        }
    }

    /**
     * Shares a downloaded video to moments. Otherwise it starts the download and leaves the share
     * to onItemDeleted, which sees forwardAfterDownload.
     */
    final void forwardDownloadedItem() {
        // 文件已经下载则直接转发
        if(FileUtils.existsByPath(mItem.getDownloadPath())) {
            if (momentEditMode){
                MomentAddActivity.startWithHtmlUserMoment(CollectionDetailsActivity.this, -1, "", null,
                        null, null, mItem.getDownloadPath(), false,
                        false, false, true);
            }else {
                MomentAddActivity.startWithHtml(CollectionDetailsActivity.this, -1, "", null, null, null, mItem.getDownloadPath(), false,
                        false,false);
            }
            // 文件未下载则先下载，然后在下载完成回调中再转发
        } else {
            showWaitingDialog(true);
            // The flag must be set before the download starts, because the completion callback
            // reads it.
            forwardAfterDownload = true;
            downloadCollectionItem();
        }
    }

    /**
     * Shares the image from the image loader's disk cache. On a cache miss it loads the URL into
     * imageView and shares the cached file once loading completes, reading momentEditMode at that
     * moment.
     */
    final void forwardDownloadedImage() {
        // 有缓存的话直接转发
        File coverFile = ImageLoader.getInstance().getDiskCache().get(mItem.getFileUrl());
        if (coverFile.exists()) {
            if (momentEditMode){
                MomentAddActivity.startWithExtShareUserMoment(CollectionDetailsActivity.this, -1, "", null,
                        null, null, new String[] {coverFile.getPath()}, false,
                        true, true);
            }else {
                MomentAddActivity.startWithExtShare(CollectionDetailsActivity.this, -1, "", null, null, null, new String[] {coverFile.getPath()}, false);
            }

            // 没有缓存则先缓存，然后再转发
        } else {
            showWaitingDialog(true);
            // The waiting dialog stays up until this load completes or fails. onLoadingComplete
            // looks the file up in the disk cache by imageUri.
            ImageLoader.getInstance().displayImage(mItem.getFileUrl(), imageView, ImageOptions.getDefaultOptions(), new SimpleImageLoadingListener() {

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    super.onLoadingComplete(imageUri, view, loadedImage);
                    showWaitingDialog(false);
                    File coverFile = ImageLoader.getInstance().getDiskCache().get(imageUri);
                    if (momentEditMode){
                        MomentAddActivity.startWithExtShareUserMoment(CollectionDetailsActivity.this, -1, "", null,
                                null, null, new String[] {coverFile.getPath()}, false,
                                true, true);
                    }else {
                        MomentAddActivity.startWithExtShare(CollectionDetailsActivity.this, -1, "", null,
                                null, null, new String[] {coverFile.getPath()}, false);
                    }
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    super.onLoadingFailed(imageUri, view, failReason);
                    showWaitingDialog(false);
                    // A failed load closes the waiting dialog and shows the same failure toast as
                    // a failed download.
                    ToastUtil.showToast(R.string.chat_background_txt_fail);
                }
            });
        }
    }

    // 暂停语音播放
    public final void pauseVoicePlayback() {
        // Pauses the clip and stops the countdown but leaves remainingLength alone, so the next
        // play resumes from the same point.
        VoicePlayer.getInstance().pause(mItem.getDownloadPath());
        playButton.setVisibility(View.VISIBLE);
        playButton.setImageResource(R.drawable.ic_collection_voice_play);
        mHandler.removeCallbacks(progressUpdater);
    }

    /**
     * Stops playback, clears remainingLength to null and sets the bar to 0, so the next play
     * starts from the beginning. It runs when the countdown passes zero or when the player reports
     * completion.
     */
    public final void resetVoicePlayer() {
        VoicePlayer.getInstance().stop();
        playButton.setVisibility(View.VISIBLE);
        playButton.setImageResource(R.drawable.ic_collection_voice_play);
        mHandler.removeCallbacks(progressUpdater);
        remainingLength = null;
        voiceProgressBar.setProgress(0);
    }

    /**
     * Starts the fetch through the presenter's removeItem. onItemDeleted handles a ready file,
     * onItemUpdated a failure, and onItemsChanged reports progress.
     */
    final void downloadCollectionItem() {
        ((CollectionView)getPresenter()).removeItem(mItem);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the shared player and drops any queued updater, so no tick touches this screen's
        // views after it is destroyed.
        VoicePlayer.getInstance().stop();
        mHandler.removeCallbacks(progressUpdater);
    }
}

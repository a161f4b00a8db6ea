/*
 * Screen for writing a new topic for a game, or editing an existing one, with a title, body text
 * and an optional 16:9 cover image. onCreate reads the game id and name from the saved bundle or
 * the launching intent, then builds the views, wires the listeners and restores any earlier input,
 * in that order. A cover is picked, cropped under request code 3 and shown by loadCoverImage,
 * while the shared MediaPicker singleton carries photo lists to and from the picker and preview
 * screens. Posting hands game id, topic id, title, text and cover path to the presenter.
 */
package com.syvitia.android.fenbevo.ui.game;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syvitia.android.fenbevo.ui.common.CropImageActivity;
import com.syvitia.android.fenbevo.ui.photo.SelectedPhotoCardActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.imageshow.GlideImageView;
import com.syvitia.imageshow.ImageShow;
import com.pelvobex.appres.base.BaseSkinActivity;

import app.game.discussion.ui.TopicAddSubmitCallback;
import app.game.discussion.ui.TopicContentWatcher;
import app.game.discussion.ui.TopicAddHashtagFilter;
import app.game.discussion.ui.TopicAddTextWatcher;
import app.community.game.moment.TopicSetView;
import app.game.profile.GameTopicPresenter;
import app.chat.photo.SelectPhotoLauncher;
import app.imageshow.glide.RequestOptionsFactory;
import com.syvitia.util2.ScreenUtil;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.app.framework.lm.ui.media.MediaItem;
import com.syvitia.app.framework.lm.ui.media.MediaPicker;
import app.skin3.SkinManager;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class TopicAddActivity extends BaseSkinActivity<TopicSetView> {
    public LinearLayout titleContentLayout;
    public TextView titleHitView;
    public TextView titleLeftView;
    public TextView titleRightView;
    public EditText contentEdit;
    public EditText titleEdit;
    public RelativeLayout imageLayout;
    public GlideImageView addPhotoView;
    public GlideImageView photoView;
    public GlideImageView deleteImageView;
    public TextView contentCountView;

    public long gameId;
    public String gameName;
    public int contentWidth;
    /**
     * "0" marks a new topic. Only restoreData replaces it, and only with an id that is non-empty
     * and not "0". It is sent unchanged to setTopic.
     */
    public String topicId = "0";
    /**
     * Either a local file path or an http(s) URL. Null or empty means there is no cover.
     */
    public String imgPath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_add);

        // On re-creation the bundle written by onSaveInstanceState wins over the intent. A missing
        // game id extra falls back to 0.
        if (savedInstanceState != null) {
            gameId = savedInstanceState.getLong("extras_game_beloneid");
            gameName = savedInstanceState.getString("extras_game_name");
        } else {
            Intent intent = getIntent();
            gameId = intent.getLongExtra("extras_game_beloneid", 0);
            gameName = intent.getStringExtra("extras_game_name");
        }

        // initViews must run before restoreData, which writes into the edit fields and cover
        // views. Because initListeners runs first, restored text also passes through the title
        // filters and the text watchers.
        initViews();
        initListeners();
        restoreData(savedInstanceState);
    }

    @Override
    public void onFinish() {
        // MediaPicker is a shared singleton. Clearing it here stops this screen's picked or
        // previewed photos leaking into the next user of it.
        MediaPicker.getInstance().reset();
        super.onFinish();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("extras_game_beloneid", gameId);
        outState.putString("extras_game_name", gameName);
        outState.putString("extras_topicId", topicId);
        // Title and text are saved for every topic, but restoreData reads them back only when a
        // real topic id was saved.
        outState.putString("extras_title", titleEdit.getText().toString());
        outState.putString("extras_desc", contentEdit.getText().toString());
        outState.putString("extras_coverUrl", imgPath);
    }

    //================== initialize ============
    public final void initViews() {
        setTitle(gameName);
        setBackFinish();

        titleContentLayout = (LinearLayout) findViewById(R.id.ll_title_content);
        titleHitView = (TextView) findViewById(R.id.tv_title_hit);
        titleLeftView = (TextView) findViewById(R.id.tv_title_left);
        titleRightView = (TextView) findViewById(R.id.tv_title_right);
        contentEdit = (EditText) findViewById(R.id.chat_view_media_etit_message);
        titleEdit = (EditText) findViewById(R.id.et_sns_title);
        imageLayout = (RelativeLayout) findViewById(R.id.rl_img);
        addPhotoView = (GlideImageView) findViewById(R.id.iv_add_photo);
        photoView = (GlideImageView) findViewById(R.id.iv_show_photo);
        deleteImageView = (GlideImageView) findViewById(R.id.iv_delete);
        contentCountView = (TextView) findViewById(R.id.tv_content_count);

        // Height is 9/16 of the screen width less 20dp. Integer division happens before the
        // multiply, so with 1080px and 60px of margin: 1020 / 16 = 63, and 63 * 9 = 567.
        imageLayout.getLayoutParams().height = (ScreenUtil.getScreenWidth() - ScreenUtil.dp2px(20)) / 16 * 9;
        photoView.getLayoutParams().height = (ScreenUtil.getScreenWidth() - ScreenUtil.dp2px(20)) / 16 * 9;

        // Tapping anywhere in the title row focuses the title field and moves the caret to the end
        // of its text.
        titleContentLayout.setOnClickListener(v -> {
            titleEdit.requestFocus();
            titleEdit.setSelection(titleEdit.getText().length());
        });

        // The title field and its row are sized to the screen width less 40dp.
        contentWidth = ScreenUtil.getScreenWidth() - ScreenUtil.dp2px(40);
        titleContentLayout.setMinimumWidth(contentWidth);
        titleEdit.getLayoutParams().width = contentWidth;

        contentEdit.requestFocus();
    }

    public final void initListeners() {
        getTitleBar().setTitleRightTextVisibility(View.VISIBLE);
        getTitleTextViewById(R.string.btn_post);
        setTitleRightEnable(false);
        setTitleRightTextBtnClickListener(view -> submitTopic());

        // Filters run in array order: the hashtag filter first, then a cap of 50 characters.
        titleEdit.setFilters(new InputFilter[]{new TopicAddHashtagFilter(TopicAddActivity.this), new InputFilter.LengthFilter(50)});
        titleEdit.addTextChangedListener(new TopicAddTextWatcher(this));
        contentEdit.addTextChangedListener(new TopicContentWatcher(this));

        deleteImageView.setOnClickListener(view -> clearImage());
        addPhotoView.setOnClickListener(view -> {
            // The add button only acts while there is no cover. Once a cover exists, taps go
            // through photoView instead.
            if (imgPath == null || TextUtils.isEmpty(imgPath)) {
                //add photo
                SelectPhotoLauncher.startSelect(this, 1, true, 0, false, 1,
                        true, false, 0, false, false, true);
            }
        });
        // Tapping an existing cover loads it as the single entry in MediaPicker and opens the
        // preview under request code 2. The case 2 handler reads that list back.
        photoView.setOnClickListener(view -> {
            if (imgPath != null && !TextUtils.isEmpty(imgPath)) {
                List<MediaItem> items = new ArrayList<>();
                MediaItem item = new MediaItem();
                item.path = imgPath;
                items.add(item);
                MediaPicker.getInstance().items = items;
                SelectedPhotoCardActivity.launch(TopicAddActivity.this, 0, 2, false);
            }
        });
    }

    @Override
    public TopicSetView createPresenter() {
        // The presenter reports submit results through a TopicAddSubmitCallback that holds this
        // activity.
        return new GameTopicPresenter(new TopicAddSubmitCallback(this));
    }

    public final void clearImage() {
        // Returns to the no-cover state: the image is cleared, the path is dropped, the add button
        // is shown, and the photo and delete views are hidden.
        photoView.setImageResource(0);
        imgPath = null;
        addPhotoView.setVisibility(View.VISIBLE);
        photoView.setVisibility(View.GONE);
        deleteImageView.setVisibility(View.GONE);
    }

    public final void loadCoverImage() {
        // A null or empty path does not load anything and clears the cover instead.
        if (TextUtils.isEmpty(imgPath)) {
            clearImage();
        } else {
            // skipMemoryCache(true) stops Glide from answering from its memory cache, so the cover
            // is fetched again from its source.
            RequestOptions options = RequestOptionsFactory.withNoCache(SkinManager.getPlaceholder(this)).skipMemoryCache(true);
            if (imgPath.startsWith("http://") || imgPath.startsWith("https://")) {
                ImageShow.getInstance().displayImage(this, imgPath, photoView, options);
            } else {
                ImageShow.getInstance().displayImage(this, "file://" + imgPath, photoView, options);
            }
            addPhotoView.setVisibility(View.GONE);
            photoView.setVisibility(View.VISIBLE);
            deleteImageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only the last picked photo is used. MediaPicker is cleared on every path so picks do not
     * pile up. The crop is fixed at 16:9 and returns under request code 3.
     */
    public final void cropLastSelectedPhoto() {
        MediaPicker photoManager = MediaPicker.getInstance();
        int count = photoManager.getCount();
        if (count > 0) {
            // The last index is count - 1. With three picked items, index 2 is used and the other
            // two are dropped.
            MediaItem item = photoManager.getItem(count - 1);
            String path = "";
            if (item != null) {
                path = item.path;
            }
            // The path is read before the reset, because reset empties the picker the item came
            // from.
            photoManager.reset();
            if (TextUtils.isEmpty(path)) {
                ToastUtil.show(R.string.profile_msg_get_photo, Toast.LENGTH_SHORT);
            } else {
                CropImageActivity.startCrop(this, 3, path, 16, 9);
            }
        } else {
            photoManager.reset();
        }
    }

    public final void submitTopic() {
        // When checkLogin(true) returns false nothing is sent and no waiting indicator is shown.
        if (checkLogin(true)) {
            showWaiting(true);
            // An empty cover path is sent as null, not as "".
            if (TextUtils.isEmpty(imgPath)) {
                getPresenter().setTopic(gameId, topicId, titleEdit.getText().toString(), contentEdit.getText().toString(), null);
            } else {
                getPresenter().setTopic(gameId, topicId, titleEdit.getText().toString(), contentEdit.getText().toString(), imgPath);
            }
        }
    }

    /**
     * Title, text and cover are restored in edit mode, meaning the topic id is present and not
     * "0". A saved cover is restored for a new topic too. Otherwise topicId stays "0".
     */
    public final void restoreData(Bundle savedInstanceState) {
        // On a first launch only edit mode loads anything. startWithGame sends no topic id, so a
        // new topic starts blank.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            String tempTopicId = intent.getStringExtra("extras_topicId");
            if (!TextUtils.isEmpty(tempTopicId) && !"0".equals(tempTopicId)) {
                topicId = tempTopicId;
                titleEdit.setText(intent.getStringExtra("extras_title"));
                contentEdit.setText(intent.getStringExtra("extras_desc"));
                imgPath = intent.getStringExtra("extras_coverUrl");
                loadCoverImage();
            }
        } else {
            String tempTopicId = savedInstanceState.getString("extras_topicId");
            if (!TextUtils.isEmpty(tempTopicId) && !"0".equals(tempTopicId)) {
                topicId = tempTopicId;
                titleEdit.setText(savedInstanceState.getString("extras_title"));
                contentEdit.setText(savedInstanceState.getString("extras_desc"));
            }
            // The cover is restored from the bundle whatever the topic id. A null value ends in
            // clearImage through loadCoverImage.
            imgPath = savedInstanceState.getString("extras_coverUrl");
            loadCoverImage();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        // Cancelled or failed results are ignored for every request code, so the current cover
        // stays.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1: {// Ảnh whithout crop
                cropLastSelectedPhoto();
                break;
            }
            case 3: {// Ảnh whit crop
                // The cropped file path becomes the new cover. If the extra is missing,
                // loadCoverImage clears the cover.
                imgPath = result.getStringExtra("key_return_bmp_path");
                loadCoverImage();
                break;
            }
            case 2: {// Xem ảnh
                // The preview may have removed the photo. An empty list, or a first item with no
                // path, clears the cover. Otherwise the cover is left as it was.
                List<MediaItem> selectedItems = MediaPicker.getInstance().items;
                if (selectedItems == null || selectedItems.isEmpty()) {
                    clearImage();
                } else {
                    MediaItem item = selectedItems.get(0);
                    if (item == null || TextUtils.isEmpty(item.path)) {
                        clearImage();
                    }
                }
                break;
            }
        }
    }

    /**
     * Entry point for editing. The given topic id, title, text and cover URL are loaded by
     * restoreData when the id is not "0".
     */
    public static void startWithTopic(Activity context, long gameId, String gameName, String topicId, String title, String desc, String coverUrl) {
        Intent intent = new Intent(context, TopicAddActivity.class);
        intent.putExtra("extras_game_beloneid", gameId);
        intent.putExtra("extras_game_name", gameName);
        intent.putExtra("extras_topicId", topicId);
        intent.putExtra("extras_title", title);
        intent.putExtra("extras_desc", desc);
        intent.putExtra("extras_coverUrl", coverUrl);
        context.startActivity(intent);
    }

    /**
     * Entry point for a new topic. No topic id extra is sent, so topicId stays "0".
     */
    public static void startWithGame(Activity context, long gameId, String gameName) {
        Intent intent = new Intent(context, TopicAddActivity.class);
        intent.putExtra("extras_game_beloneid", gameId);
        intent.putExtra("extras_game_name", gameName);
        context.startActivity(intent);
    }

}

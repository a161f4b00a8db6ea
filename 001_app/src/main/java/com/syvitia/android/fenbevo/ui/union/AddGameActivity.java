/*
 * Shows a game's name and avatar and, depending on the request code it was started with (50, 51 or
 * 52), creates, changes or renames the game for a union. For the avatar, a tap opens the album
 * picker (request 94), the first picked image goes to the crop screen (request 95), and the
 * cropped bitmap is shown and copied to a file whose path is kept in strFilePath. The right title
 * button then opens union creation (50), opens game selection (51), or confirms and sends the name
 * and avatar through the presenter (52). A result of 101 from a child screen, or a successful
 * save, finishes this screen with 101.
 */
package com.syvitia.android.fenbevo.ui.union;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.syvitia.agent.IggAgent;
import com.syvitia.android.fenbevo.model.SelectGameBean;
import com.syvitia.android.fenbevo.ui.common.CropImageActivity;
import com.syvitia.android.fenbevo.ui.photo.SelectAlbumActivity;
import com.syvitia.android.fenbevo.ui.union.contract.GameDetailView;
import com.syvitia.android.fenbevo.ui.union.presenter.SelectGamePresenter;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.media.MediaItem;
import com.syvitia.app.framework.lm.ui.media.MediaPicker;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.app.framework.util.image.ImageOptions;
import com.syvitia.im.core.dao.model.SelectGameDetail;
import com.syvitia.util2.FileUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 添加游戏
 */
public class AddGameActivity extends BaseActivity implements View.OnClickListener, GameDetailView.GameDetailCallback {

    /**
     * Clickable only when requestType is not 51.
     */
    private AvatarImageView avatarImageView;
    private TextView gameNameText;
    private String gameName;
    private String gameHeadUrl;
    /**
     * The request code doubles as the screen mode; it sets the titles, what the right button does
     * and whether back records an event.
     */
    private int requestType;
    long unionId;
    /**
     * Path of the copied cropped avatar; null until a crop result arrives, and passed as-is to
     * union creation and the presenter.
     */
    String strFilePath;

    /**
     * Packs the extras under the keys onCreate reads; requestCode is both the result code for the
     * caller and the mode, so only 50, 51 or 52 give a titled screen.
     */
    public static void start(Activity activity, int requestCode, String gameName, String gameHeadUrl, long unionId) {
        Intent intent = new Intent(activity, AddGameActivity.class);
        intent.putExtra("GameName", gameName);
        intent.putExtra("requestCode", requestCode);
        intent.putExtra("gameHeadUrl", gameHeadUrl);
        intent.putExtra("union_id", unionId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected final ActivityPresenter createPresenter() {
        // onClick casts this presenter to GameDetailView, so SelectGamePresenter must implement
        // that interface or the cast fails.
        return new SelectGamePresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(com.syvitia.android.pelvobex.R.layout.activity_add_game);

        Intent intent = getIntent();
        // A missing extra defaults to 50, so the screen then behaves as the create-group entry.
        requestType = intent.getIntExtra("requestCode", 50);
        gameName = intent.getStringExtra("GameName");
        gameHeadUrl = intent.getStringExtra("gameHeadUrl");
        unionId = intent.getLongExtra("union_id", 0);

        //创建群组添加游戏入口
        if (requestType == 50) {
            setTitle(com.syvitia.android.pelvobex.R.string.group_creategroup_title_addgame);
            findTitleTextById(com.syvitia.android.pelvobex.R.string.group_creategroup_btn_next);
        } else if (requestType == 51) {
            //编辑简介/修改游戏进入选择游戏
            setTitle(com.syvitia.android.pelvobex.R.string.group_profile_txt_gbelonggame);
            findTitleTextById(com.syvitia.android.pelvobex.R.string.groupprofle_belonggame_btn_changegame);
        } else if (requestType == 52) {
            setTitle(com.syvitia.android.pelvobex.R.string.group_creategroup_title_addgame);
            findTitleTextById(com.syvitia.android.pelvobex.R.string.common_txt_save);
        }
        // The right button is enabled in every mode.
        setTitleRightEnable(true);
        avatarImageView = (AvatarImageView) findViewById(com.syvitia.android.pelvobex.R.id.img_avatar);
        gameNameText = (TextView) findViewById(com.syvitia.android.pelvobex.R.id.tv_add_game_name);

        // In mode 51 the avatar cannot be replaced; the right button opens game selection instead.
        if (requestType != 51) {
            avatarImageView.setOnClickListener(this);
        }
        setTitleRightTextBtnClickListener(this);
        setBackClickListener(this);

        // A null or empty name shows the placeholder string.
        if (TextUtils.isEmpty(gameName)) {
            gameNameText.setText(com.syvitia.android.pelvobex.R.string.common_txt_null);
        } else {
            gameNameText.setText(gameName);
        }

        // Only mode 51 loads an existing avatar, and only from a non-empty URL; other modes show
        // the layout's image until a crop result arrives.
        if (requestType == 51) {
            if (!TextUtils.isEmpty(gameHeadUrl)) {
                avatarImageView.loadAvatarInternal(this.gameName, 3, gameHeadUrl, com.syvitia.android.pelvobex.R.drawable.game_default_head);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Result of the album picker opened from the avatar click.
                case 94:
                    //  选择头像返回数据
                    String headFilePath = "";
                    MediaPicker mediaPicker = MediaPicker.getInstance();
                    // Only the first picked item is used; the shared picker is reset in both
                    // branches so the next pick starts empty.
                    if (mediaPicker.getCount() > 0) {
                        MediaItem mediaItem = mediaPicker.getItem(0);
                        // A null item leaves the path as "", which is still passed to the crop
                        // screen.
                        headFilePath = mediaItem != null ? mediaItem.path : headFilePath;
                        CropImageActivity.startAvatarCrop(this, 95, headFilePath, 800);
                        mediaPicker.reset();
                    } else {
                        mediaPicker.reset();
                    }
                    break;
                case 95: {
                    //  裁剪图片返回数据
                    String tmpBmpPath = data.getStringExtra("key_ret_bmp_path");
                    if (!TextUtils.isEmpty(tmpBmpPath) && FileUtils.existsByPath(tmpBmpPath)) {
                        String uri = "file://" + tmpBmpPath;
                        // The file URI is evicted from the memory cache first, otherwise a second
                        // crop written to the same path would show the earlier cached bitmap.
                        MemoryCacheUtils.removeFromCache(uri, ImageLoader.getInstance().getMemoryCache());
                        //显示图片
                        ImageLoader.getInstance().displayImage(uri, avatarImageView, ImageOptions.getDisplayOptions());
                    }
                    // The copy sits beside the crop, e.g. "/d/crop.jpg" becomes
                    // "/d/crop.jpg_add_game_head".
                    FileUtils.copyFileByPath(tmpBmpPath, tmpBmpPath + "_add_game_head");
                    strFilePath = tmpBmpPath + "_add_game_head";
                }
                break;
                default:
                    break;
            }
        } else if (resultCode == 101) {
            setResult(101);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // What the right title button does depends on the mode.
        if (v.getId() == com.syvitia.android.pelvobex.R.id.title_bar_right_txt_btn) {
            //创建群组添加游戏入口
            if (requestType == 50) {
                // Passes the name as displayed, which may be the placeholder text, and the cropped
                // avatar path.
                CreateUnionActivity.startForGame(this, 101, null, gameNameText.getText().toString(), strFilePath, null );
            } else if (requestType == 51) {
                //编辑简介/修改游戏进入选择游戏
                UnionSelectGameActivity.start(this, 101, null, unionId);
            } else if (requestType == 52) {
                //修改游戏名称
                final String gameNameStr = gameNameText.getText().toString();
                // Asks for confirmation with the current name formatted into the message.
                DialogUtils.createNoticeDialog(this, getString(com.syvitia.android.pelvobex.R.string.groupprofle_belonggame_txt_changeconfirm, gameNameStr),
                        com.syvitia.android.pelvobex.R.string.btn_ok, com.syvitia.android.pelvobex.R.string.btn_cancel
                        , new DialogInterface.OnClickListener() {
                            @Override
                            public final void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                IggAgent.getInstance().onEvent("05070301");
                                showWaitingMessage(true, false);
                                SelectGameDetail gameDetail = new SelectGameDetail();
                                // Only the name is set on the detail; the avatar path goes to
                                // selectGame before the detail is sent.
                                gameDetail.setPcGameName(gameNameStr);
                                ((GameDetailView) getPresenter()).selectGame(unionId, strFilePath);
                                ((GameDetailView) getPresenter()).setGameDetail(unionId, gameDetail);
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public final void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Cancelling also ends with 101, the same result code as a
                                // successful save.
                                setResult(101);
                                finish();
                            }
                        }).show();
            }
        } else if (v.getId() == com.syvitia.android.pelvobex.R.id.rl_title_bar_back) {
            // The back arrow; avatar clicks below open the album picker with request 94.
            goBack();
        } else if (v.getId() == com.syvitia.android.pelvobex.R.id.img_avatar) {
            SelectAlbumActivity.startAlbumForContent(this, 94, 1, true, getString(com.syvitia.android.pelvobex.R.string.dynamic_all_images));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 means holding the key calls goBack only once.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            goBack();
        }
        return false;
    }

    private void goBack() {
        // The event is recorded only in modes 50 and 52; mode 51 just closes.
        if (requestType == 50
                || requestType == 52) {
            IggAgent.getInstance().onEvent("05070202");
        }
        finish();
    }

    @Override
    public final void onNoNetwork() {
        // Each presenter callback first hides the waiting dialog shown before the save.
        showWaitingDialog(false);
        ToastUtil.showToast(com.syvitia.android.pelvobex.R.string.common_txt_neterror);
    }

    @Override
    public final void onGameCreated() {
        showWaitingDialog(false);
        // Shows the service-error toast.
        ToastUtil.showToast(com.syvitia.android.pelvobex.R.string.common_txt_serviceerror);
    }

    @Override
    public final void onGamesLoaded(List<SelectGameBean> list, boolean cache) {
        // The loaded list is ignored here.
        showWaitingDialog(false);
    }

    @Override
    public final void onSaveFailed(int reslt) {
        showWaitingDialog(false);
        // A result of 0 is success and closes with 101; any other code shows its error toast and
        // leaves the screen open so the user can retry.
        if (reslt != 0) {
            ErrorMessages.showErrorToast(reslt);
        } else {
            setResult(101);
            finish();
        }
    }

    /**
     * Delete results are not handled on this screen.
     */
    @Override
    public final void onDeleteFailed(int ret) {

    }

    @Override
    public final void onSelectResult(int ret, boolean isSelect) {

    }

    @Override
    public final void onLoadFailed(int ret) {

    }
}

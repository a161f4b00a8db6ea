/*
 * First step of creating a union with a game picture. Tapping the image opens the album picker,
 * and the picked photo goes to the crop screen. The cropped file is then shown in the image view
 * and passed to the UnionNameEditPresenter. Two request codes tell the picker and crop results
 * apart in onActivityResult. Leaving by the title bar back view or the back key returns result
 * code 20.
 */
package com.syvitia.android.fenbevo.ui.union;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.syvitia.util2.FileUtils;
import com.syvitia.android.fenbevo.model.SelectPhotoBean;
import com.syvitia.android.fenbevo.ui.BaseActivity;
import lifecycle.LifecycleListener;
import com.syvitia.android.fenbevo.ui.common.CropImageActivity;
import com.syvitia.android.fenbevo.ui.photo.PhotoSelectManager;
import com.syvitia.android.fenbevo.ui.photo.SelectAlbumActivity;
import com.syvitia.android.fenbevo.ui.union.contract.UnionNameEditContract;
import com.syvitia.android.fenbevo.ui.union.member.UnionNameEditPresenter;
import com.syvitia.app.framework.util.image.ImageOptions;
import com.syvitia.android.pelvobex.R;
import com.nostra13.universalimageloader.core.ImageLoader;

public class UnionCreateGameActivity extends BaseActivity implements View.OnClickListener, UnionNameEditContract.Callback {

    /**
     * Request codes that keep the album picker's result apart from the crop screen's result.
     */
    private static final int REQUEST_PICKER_CODE = 70;
    private static final int REQUEST_CROP_PICKER_CODE = 71;

    private ImageView ivAvatar;

    @Override
    protected final LifecycleListener createPresenter() {
        return new UnionNameEditPresenter(this);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_game);

        ivAvatar = (ImageView) findViewById(R.id.img_avatar);

        setRightTextRes(R.string.regist_txt_next);

        ivAvatar.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_title_bar_back:
                goBack();
                break;
            case R.id.img_avatar:
                SelectAlbumActivity.startPickerWithAlbum(this, REQUEST_PICKER_CODE, 1, true, getString(R.string.dynamic_all_images));
                break;
            case R.id.title_bar_right_txt_btn:
                showLoadingRes(R.string.msg_waiting, true);
                getPresenter();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // The picker's result code and data are not read; the chosen photo is taken from the
            // PhotoSelectManager singleton instead.
            case REQUEST_PICKER_CODE: {
                String path = "";
                PhotoSelectManager viewer = PhotoSelectManager.getInstance();

                // Only the first selected photo is cropped; a null entry sends an empty path to
                // the crop screen.
                if (viewer.getCount() > 0) {
                    SelectPhotoBean bean = (viewer.getPhoto(0));
                    String imagePath = bean == null ? path : bean.imagePath;
                    CropImageActivity.startAvatar(this, REQUEST_CROP_PICKER_CODE, imagePath, 800);
                    // The selection is cleared on both branches, so the next pick starts empty.
                    viewer.clear();
                } else {
                    viewer.clear();
                }
            }
            break;
            case REQUEST_CROP_PICKER_CODE: {
                // No data, as with a cancelled crop, leaves the image and the presenter untouched.
                if (data == null) {
                    break;
                }
                String imgPath = data.getStringExtra("key_ret_bmp_path");

                if (!TextUtils.isEmpty(imgPath) && FileUtils.isFileExist(imgPath)) {
                    String imgUri = "file://" + imgPath;
                    com.nostra13.universalimageloader.b.e.a(imgUri, ImageLoader.getInstance().DG());
                    ImageLoader.getInstance().displayImage(imgUri, ivAvatar, ImageOptions.getSmallPicNoCacheOptions());
                }
                ((UnionNameEditContract) getPresenter()).setTitleName(imgPath);
            }
            break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Acts only on the first key-down of a held back key; returning false leaves the event
        // unconsumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            goBack();
        }
        return false;
    }

    private void goBack() {
        // Both exits, the title bar back view and the back key, report result code 20 to the
        // caller.
        setResult(20);
        finish();
    }
}

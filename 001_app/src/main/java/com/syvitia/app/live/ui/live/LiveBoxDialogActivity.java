/*
 * Shows a small dialog-styled screen that describes a live room from a JSON string passed in the
 * launch intent, and can send the user on into that room. start packs the JSON under a single
 * extra. onCreate parses it with Gson into a LiveProfileDialogBean and fills the cover, name,
 * level badge, title and avatar. onClick either opens LiveCenterProfileActivity for the parsed
 * room and finishes, or just finishes.
 */
package com.syvitia.app.live.ui.live;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.live.broadcast.LiveImageHelper;
import com.syvitia.app.live.model.LiveProfileDialogBean;
import com.syvitia.util2.ScreenUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class LiveBoxDialogActivity extends BaseActivity implements View.OnClickListener {

    private static String jsonExtraKey = "json";

    /**
     * Any Activity can launch this screen. The JSON travels as a plain string extra and is parsed
     * only in onCreate.
     */
    public static void start(Activity from, String json) {
        Intent intent = new Intent(from, LiveBoxDialogActivity.class);
        intent.putExtra(jsonExtraKey, json);
        from.startActivity(intent);
    }

    private ImageView closeImage;
    private ImageView coverImage;
    private AvatarImageView avatarView;
    private TextView nameText;
    private TextView titleText;
    private Button goButton;

    private LiveProfileDialogBean profileBean;
    private String jsonData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_live_dialog);

        closeImage = (ImageView) findViewById(R.id.iv_close);
        coverImage = (ImageView) findViewById(R.id.iv_link_img);
        avatarView = (AvatarImageView) findViewById(R.id.iv_avatar);
        nameText = (TextView) findViewById(R.id.tv_name);
        titleText = (TextView) findViewById(R.id.tv_title);
        goButton = (Button) findViewById(R.id.btn_go);

        // Listeners are attached before any parsing, so the close and go buttons still finish the
        // screen when the extra is empty or parses to null.
        closeImage.setOnClickListener(this);
        goButton.setOnClickListener(this);

        jsonData = getIntent().getStringExtra(jsonExtraKey);
        if (TextUtils.isEmpty(jsonData)) {
            return;
        }

        profileBean = new Gson().fromJson(jsonData, LiveProfileDialogBean.class);
        if (profileBean == null) {
            return;
        }

        // Each field is applied only when present, so missing values keep the layout's defaults.
        if (!TextUtils.isEmpty(profileBean.roomCover)) {
            ImageLoader.getInstance().displayImage(profileBean.roomCover, coverImage, (DisplayImageOptions) null);
        }

        if (!TextUtils.isEmpty(profileBean.userName)) {
            nameText.setText(profileBean.userName);
        }

        if (!TextUtils.isEmpty(profileBean.roomTitle)) {
            titleText.setText(profileBean.roomTitle);
        }

        if (profileBean.userLevel > 0) {
            // A level of 0 or below shows no badge. setCompoundDrawables uses the drawable's
            // bounds, so the intrinsic size is set first.
            Drawable drawable = LiveImageHelper.getAnchorDrawable(this, profileBean.userLevel);
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                nameText.setCompoundDrawables(null, null, drawable, null);
                nameText.setCompoundDrawablePadding(ScreenUtil.dpToPx(3.0F));
            }
        }

        avatarView.setAvatar(profileBean.userImg);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_go) {
            // A missing bean or a room id of 0 skips opening the room; the screen finishes either
            // way.
            if (profileBean != null && profileBean.roomid != 0) {
                LiveCenterProfileActivity.start(this, profileBean.roomid, profileBean.userImg, profileBean.userName, profileBean.roomCover);
            }
            finish();
        } else if (v.getId() == R.id.iv_close) {
            finish();
        }

    }
}

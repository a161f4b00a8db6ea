/*
 * Shows a screen with a title, scrollable body text, a linked image and an action button, all
 * filled from string extras that start puts on the intent. onCreate inflates the layout, then
 * initViews finds the views and attaches the close and go listeners, and bindData reads the
 * extras. The link extra goes through an XML parser with a BoxExtTagParser bound to this activity.
 * The static getters and setters let helper classes read mTitle and mLinkExt and store mLinkExt
 * and mLinkImg. Closing the screen replaces the default exit animation with a fade-out.
 */
package com.syvitia.android.fenbevo.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.widget.Button;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.imageshow.GlideImageView;
import com.syvitia.imageshow.ImageShow;
import com.pelvobex.appres.base.BaseActivity;

import app.chat.msgxml.XmlUtil;
import app.activity.union.listener.ActivityBoxCenterClickListener;
import app.activity.union.listener.BackClickListener;
import app.activity.union.listener.BoxExtTagParser;

public class ActiviesBoxCenterActivity extends BaseActivity {

    public static String EXTRA_TITLE = "title";
    public static String EXTRA_LINK_EXT = "linkext";
    public static String EXTRA_CENTER = "center";
    public static String EXTRA_BTN = "btn";

    public GlideImageView mCloseView;
    public TextView mTitleView;
    public TextView mCenterView;
    public GlideImageView mLinkImageView;
    public Button mGoButton;

    public String mTitle;
    public String mCenter;
    public String mBtnText;
    public String mLinkExt;
    public String mLinkImg;

    /**
     * Must run after setContentView, because every lookup searches the inflated layout. Both
     * listeners are given this activity, not the views they are attached to.
     */
    public final void initViews() {
        mCloseView = (GlideImageView) findViewById(R.id.iv_close);
        mTitleView = (TextView) findViewById(R.id.tv_title);
        mCenterView = (TextView) findViewById(R.id.tv_center);
        mLinkImageView = (GlideImageView) findViewById(R.id.iv_link_img);
        mGoButton = (Button) findViewById(R.id.btn_go);


        mCloseView.setOnClickListener(new BackClickListener(this));
        mGoButton.setOnClickListener(new ActivityBoxCenterClickListener(this));

    }

    /**
     * resolveLinkExt runs before displayImage, so mLinkImg already holds any value stored while
     * the extra was parsed. When the extra is null or empty, no parsing happens and mLinkImg keeps
     * its earlier value.
     */
    public final void bindData() {
        mTitle = getIntent().getStringExtra(EXTRA_TITLE);
        mCenter = getIntent().getStringExtra(EXTRA_CENTER);
        mBtnText = getIntent().getStringExtra(EXTRA_BTN);
        String ext = getIntent().getStringExtra(EXTRA_LINK_EXT);
        resolveLinkExt(ext);


        mTitleView.setText(mTitle);
        mCenterView.setText(mCenter);
        // Lets the body text scroll inside its own view when it is taller than the view.
        mCenterView.setMovementMethod(ScrollingMovementMethod.getInstance());
        mGoButton.setText(mBtnText);
        ImageShow.getInstance().displayImage(this, mLinkImg, mLinkImageView);
    }

    public static void start(Activity context, String title, String linkExt, String center, String btn) {
        Intent i = new Intent(context, ActiviesBoxCenterActivity.class);
        i.putExtra(EXTRA_TITLE, title);
        i.putExtra(EXTRA_LINK_EXT, linkExt);
        i.putExtra(EXTRA_CENTER, center);
        i.putExtra(EXTRA_BTN, btn);
        context.startActivity(i);
    }


    @Override
    public void finish() {
        super.finish();
        // The enter value of 0 plays no animation on the screen underneath, while this screen
        // fades out.
        overridePendingTransition(0, R.anim.fade_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activies_box_center);

        initViews();
        bindData();
    }

    // Parses the extra link data passed with the intent, if any.
    public void resolveLinkExt(String linkExt) {
        // A null or empty extra skips parsing and leaves mLinkExt and mLinkImg unchanged.
        if (TextUtils.isEmpty(linkExt)) {
            return;
        }
        XmlUtil.parseXml(linkExt, new BoxExtTagParser(this));
    }

    public static String getTitleText(ActiviesBoxCenterActivity activity) {
        return activity.mTitle;
    }

    public static String getLinkExt(ActiviesBoxCenterActivity activity) {
        return activity.mLinkExt;
    }

    /**
     * Returns the stored value so a caller can assign it and use it in one expression.
     */
    public static String setLinkExt(ActiviesBoxCenterActivity activity, String linkExt) {
        activity.mLinkExt = linkExt;
        return linkExt;
    }

    public static String setLinkImg(ActiviesBoxCenterActivity activity, String linkImg) {
        activity.mLinkImg = linkImg;
        return linkImg;
    }
}

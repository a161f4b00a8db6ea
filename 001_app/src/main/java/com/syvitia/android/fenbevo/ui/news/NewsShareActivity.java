/*
 * Displays a sheet of share targets for one news item, which can be sent to a friend, posted as a
 * moment, shared to Facebook or passed to a system text share. launch packs the item's id, type,
 * title, image URL, link and game id into the intent. onCreate reads them back, or reads them from
 * saved state on recreation, and onSaveInstanceState writes them under the same keys. Facebook
 * sharing shows the share dialog if an access token exists. Otherwise it clicks the hidden login
 * button, and loginCallback retries the share on success. Both Facebook callbacks fire only
 * because onActivityResult forwards results to the shared CallbackManager.
 */
package com.syvitia.android.fenbevo.ui.news;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.widget.LoginButton;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.gson.Gson;
import com.syvitia.agent.IggAgent;
import com.syvitia.android.fenbevo.ui.chat.ForwardActivity;
import com.syvitia.android.fenbevo.ui.moment.MomentAddActivity;
import com.syvitia.android.fenbevo.utils.ShareHelper;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.module.points.PointsManager;
import com.syvitia.im.core.module.sns.model.NewsShareBean;
import com.syvitia.util2.AppUtil;
import com.syvitia.util2.DeviceUtil;

import java.util.Arrays;

public class NewsShareActivity extends BaseActivity {

	private LinearLayout shareFriendLayout;
	private LinearLayout shareMomentLayout;
	private LinearLayout shareFacebookLayout;
	private LinearLayout shareUserGameMomentLayout;
	private LinearLayout shareMoreLayout;
	private Button cancelButton;
	private View backgroundView;
	private LoginButton facebookLoginButton;
    
    private CallbackManager callbackManager;
    private ShareDialog shareDialog;

	/**
	 * Item data copied from the intent or saved state in onCreate. Every share target reads it.
	 */
	String newsId;
	String newsImageUrl;
	String newsUrl;
	long newsType;
	String newsTitle;

	/**
	 * Game id of the item, defaulting to 0 when absent. It is passed to both moment composers.
	 */
	long gameId;

    /**
     * A non-Activity context has no task to start into, so FLAG_ACTIVITY_NEW_TASK is added in that
     * case only.
     */
    public static void launch(Context context, String newsId, String url,long type, String title, String imageUrl, long gameId) {
		Intent intent = new Intent();
		intent.setClass(context, NewsShareActivity.class);
		if(!(context instanceof Activity)) {
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
        intent.putExtra("news_id", newsId);
        intent.putExtra("news_type", type);
        intent.putExtra("news_title", title);
        intent.putExtra("news_img_url", imageUrl);
        intent.putExtra("news_news_url", url);
        intent.putExtra("news_game_id", gameId);
		context.startActivity(intent);
	}

	/**
	 * Handles every tappable view in the sheet. The title and sheet container also use it but fall
	 * to the default branch, so tapping them does nothing and does not count as a background tap.
	 */
	private View.OnClickListener mClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.lay_share_send_friend:
				{
					IggAgent.getInstance().onEvent("06000113");
					if (!DeviceUtil.isNetworkConnected(getApplicationContext())) {
						ToastUtil.showNoNetwork();
					} else {
						// Checks network first. Without a connection a toast replaces the forward
						// screen.
						ForwardActivity.startGameShare(NewsShareActivity.this, newsTitle, newsImageUrl, newsId, newsType, true);
					}
				}
				break;
				case R.id.lay_share_moment:
				{
					// The moment composer receives the item as a JSON NewsShareBean and -1 as its
					// second argument. The same bean is built for the user-game moment below.
					NewsShareBean bean = new NewsShareBean();
					bean.infoid = newsId;
					bean.title = newsTitle;
					bean.thumb = newsImageUrl;
					bean.objecttype = newsType;
					MomentAddActivity.startWithNews(NewsShareActivity.this, -1, new Gson().toJson(bean), gameId);
					break;
				}
				case R.id.lay_share_usergamemoment:
				{
					NewsShareBean bean = new NewsShareBean();
					bean.infoid = newsId;
					bean.title = newsTitle;
					bean.thumb = newsImageUrl;
					bean.objecttype = newsType;
					MomentAddActivity.startWithNewsUserMoment(NewsShareActivity.this, -1, new Gson().toJson(bean), gameId);
					break;
				}
				case R.id.lay_share_facebook:
					if (!DeviceUtil.isNetworkConnected(getApplicationContext())) {
						ToastUtil.showNoNetwork();
					} else {
						IggAgent.getInstance().onEvent("06000112");
						showProgress2(getString(R.string.group_profile_share_txt_waitfb), true, true);
						shareToFacebook();
					}
					break;
				case R.id.lay_share_more:
					// Shares plain text made of the title, a space and the link through the system
					// chooser.
					ShareHelper.shareText(NewsShareActivity.this, "", newsTitle + " " + newsUrl);
					break;
				// Tapping the dimmed background or Cancel closes the sheet.
				case R.id.view_background:
				case R.id.btn_share_cancel:
					finish();
					break;
				default:
					break;
			}
		}
	};

    /**
     * Login callback for the hidden login button. On success it calls shareToFacebook again, which
     * now finds a token and opens the share dialog. Cancel and error clear the waiting dialog.
     */
    public FacebookCallback loginCallback = new FacebookCallback() {
        @Override
        public void onCancel() {
			showWaitingDialog(false);
        }

        @Override
        public void onSuccess(Object o) {
            try {
                shareToFacebook();
            } catch (Exception e) {}
        }

        @Override
        public void onError(FacebookException e) {
			showWaitingDialog(false);
			ToastUtil.show(getString(R.string.err_txt_fb_token_invalid));
        }

    };

    /**
     * On success it reports the share and score type 38 and clears the waiting dialog. The success
     * toast shows only when the Facebook app is not installed.
     */
    public FacebookCallback<Sharer.Result> shareCallback = new FacebookCallback() {
        @Override
        public void onCancel() {
			showWaitingDialog(false);
        }

        @Override
        public void onSuccess(Object o) {
            if (!AppUtil.isAppInstalled(NewsShareActivity.this,"com.facebook.katana")) {
					ToastUtil.show(R.string.more_social_msg_share_success);
            }
            CoreModuleHolder.getInstance().onShareSuccess();
            PointsManager.reportScoreType(38);
            showWaitingDialog(false);
        }

        @Override
        public void onError(FacebookException e) {
			showWaitingDialog(false);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK is initialised before any Facebook objects are created below.
        FacebookSdk.sdkInitialize(this);

        // One CallbackManager serves both login and share, so onActivityResult needs only one
        // forward.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, loginCallback);
        shareDialog = new ShareDialog(this);
        shareDialog.registerCallback(callbackManager, shareCallback);

        setContentView(R.layout.activity_screen_record_share);
		shareFriendLayout = (LinearLayout) findViewById(R.id.lay_share_send_friend);
		shareMomentLayout = (LinearLayout) findViewById(R.id.lay_share_moment);
		shareFacebookLayout = (LinearLayout) findViewById(R.id.lay_share_facebook);
		shareUserGameMomentLayout = (LinearLayout) findViewById(R.id.lay_share_usergamemoment);
		shareMoreLayout = (LinearLayout) findViewById(R.id.lay_share_more);
		cancelButton = (Button) findViewById(R.id.btn_share_cancel);
		backgroundView = findViewById(R.id.view_background);
        // mutate gives this view its own drawable state, so alpha 120 of 255 dims only this
        // background to a translucent black.
        backgroundView.setBackgroundColor(getResources().getColor(R.color.black));
        backgroundView.getBackground().mutate().setAlpha(120);
		facebookLoginButton = (LoginButton) findViewById(R.id.fblogin);
		facebookLoginButton.setReadPermissions(Arrays.asList("public_profile, email, user_birthday"));

		shareFriendLayout.setOnClickListener(mClickListener);
		shareMomentLayout.setOnClickListener(mClickListener);
		shareUserGameMomentLayout.setOnClickListener(mClickListener);
		shareFacebookLayout.setOnClickListener(mClickListener);
		shareMoreLayout.setOnClickListener(mClickListener);
		cancelButton.setOnClickListener(mClickListener);
		backgroundView.setOnClickListener(mClickListener);
		findViewById(R.id.txt_record_share_title).setOnClickListener(mClickListener);
		findViewById(R.id.lay_record_share).setOnClickListener(mClickListener);

		// Fresh launches read the intent. Recreated instances read the keys written by
		// onSaveInstanceState, so the two key sets must stay the same.
		if (savedInstanceState == null) {
			Intent intent = getIntent();
			newsId = intent.getStringExtra("news_id");
			newsTitle = intent.getStringExtra("news_title");
			newsType = intent.getLongExtra("news_type", 0);
            newsImageUrl = intent.getStringExtra("news_img_url");
            newsUrl = intent.getStringExtra("news_news_url");
            gameId = intent.getLongExtra("news_game_id", 0);
		} else {

			newsId = savedInstanceState.getString("news_id");
			newsTitle = savedInstanceState.getString("news_title");
			newsType = savedInstanceState.getLong("news_type", 0);
            newsImageUrl = savedInstanceState.getString("news_img_url");
            newsUrl = savedInstanceState.getString("news_news_url");
            gameId = savedInstanceState.getLong("news_game_id");
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	@Override
	public final int getStatusBarColor() {
		return R.color.black;
	}

    /**
     * The waiting dialog is shown here only when the Facebook app is missing. With no access token
     * the login flow starts instead, and loginCallback resumes the share.
     */
    final void shareToFacebook() {
		try {
			if (!AppUtil.isAppInstalled(this, "com.facebook.katana")) {
				showWaitingDialog(true);
			}
			if (AccessToken.getCurrentAccessToken() != null) {
				ShareLinkContent content = new ShareLinkContent.Builder()
						.setContentTitle(newsTitle)
						.setContentDescription(" ")
						.setContentUrl(Uri.parse(newsUrl))
						.setImageUrl(Uri.parse(newsImageUrl))
						.build();

				shareDialog.show(content);
			} else {
				facebookLoginButton.performClick();
			}
		} catch (Exception e) {}
    }

    /**
     * Only OK results reach the CallbackManager, and request code 10 is kept from it. Any other
     * result code just clears the waiting dialog.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (10 != requestCode) {
                callbackManager.onActivityResult(requestCode, resultCode, data);
            }
        } else {
			showWaitingDialog(false);
        }
    }

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("news_id", newsId);
		outState.putString("news_title", newsTitle);
		outState.putLong("news_type", newsType);
        outState.putString("news_img_url", newsImageUrl);
        outState.putString("news_news_url", newsUrl);
        outState.putLong("news_game_id", gameId);
	}
}

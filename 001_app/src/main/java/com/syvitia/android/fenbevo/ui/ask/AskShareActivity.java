/*
 * Shows a bottom menu for one moment, with a grid for collecting and label editing plus Facebook
 * sharing, over a dimmed background. onCreate sets up Facebook before inflating the layout, reads
 * arguments from the intent or saved state, builds the views and binds listeners, and that step
 * builds the grid. Grid taps end the screen with a req_type result; cancel and the background
 * return the collection_hava flag. checkAndShare shares a link when a Facebook access token
 * exists, and otherwise starts login through the layout's LoginButton. The login and share
 * callbacks are registered with the same CallbackManager.
 */
package com.syvitia.android.fenbevo.ui.ask;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.widget.LoginButton;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.syvitia.android.pelvobex.R;
import com.pelvobex.appres.base.BaseActivity;

import lib.app.client.module.ui.ask.ShareClickListener;
import lib.app.client.module.ui.ask.FbLoginCallback;
import lib.app.client.module.ui.ask.FbShareCallback;
import lib.app.base.core.util.NotificationClearer;
import com.syvitia.common.widget.toast.error.ErrorToast;
import lib.app.misc.AppUtils;
import com.syvitia.util.NetworkUtils;
import com.syvitia.im.core.module.settings.GameReadTracker;
import lib.ui.kit.net.NetworkUtil;

import java.util.Arrays;

public class AskShareActivity extends BaseActivity {

    /**
     * Called in onCreate before setContentView so the SDK is ready before the layout's LoginButton
     * is inflated; both callbacks go to one CallbackManager.
     */
    public final void initFacebook() {
        FacebookSdk.sdkInitialize(this);
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, loginCallback);
        shareDialog = new ShareDialog(this);
        shareDialog.registerCallback(callbackManager, shareCallback);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled login or share, hides the waiting
        // indicator.
        if (resultCode != RESULT_OK) {
            showWaiting(false);
        }
    }

    public final void shareLink() {
        // In debug mode the stored status value selects one of two other hosts; any other value,
        // or a release build, keeps the default. momentId is then appended as the id parameter.
        int ips = GameReadTracker.getInstance().getInt("key_curr_ip_status", 0);
        String host = "http://appapi.example/wg/sns/share?id=";
        if (NotificationClearer.isDebugMode()) {
            if (ips == 33) {
                host = "http://10.0.2.27:8080/wg/sns/share?id=";
            }
            if (ips == 22) {
                host = "http://10.2.2.81:8080/wg/sns/share?id=";
            }
        }
        host += momentId;
        ShareLinkContent linkContent = new ShareLinkContent.Builder().setContentUrl(Uri.parse(host)).build();
        shareDialog.show(linkContent);
    }

    /**
     * Built during field setup with this activity, then registered in initFacebook from onCreate.
     */
    public FacebookCallback loginCallback = new FbLoginCallback(AskShareActivity.this);
    public FacebookCallback<Sharer.Result> shareCallback = new FbShareCallback(this);
    public CallbackManager callbackManager;
    public ShareDialog shareDialog;
    public final int columnCount = 3;
    /**
     * Chooses which grid set the builders return, and is sent back as collection_hava by
     * returnResult.
     */
    public boolean collectionType;
    public long collectionId;
    public boolean collectionTagShown = false;
    public String momentId;
    public Button cancelButton;
    public View backgroundView;
    public LoginButton loginButton;
    public GridView gridView;
    /**
     * The three builders are read together by position. getCount uses the icon array, so when
     * collectionType is set but the label entry is hidden, only the first menu id is reachable.
     */
    public final MENUID[] buildMenuIds() {
        if (collectionType) {
            return new MENUID[]{MENUID.COLLECTION, MENUID.EDITLABEL};
        } else {
            return new MENUID[]{MENUID.COLLECTION};
        }
    }

    /**
     * Collected items get the filled collection icon, plus the label icon only when
     * collectionTagShown; uncollected items get one icon.
     */
    public final int[] buildIconIds() {
        if (collectionType) {
            if (collectionTagShown){
                return new int[]{R.drawable.ic_share_collection_yes, R.drawable.ic_share_label};
            } else {
                return new int[]{R.drawable.ic_share_collection_yes};
            }
        } else {
            return new int[]{R.drawable.ic_share_collection_not};
        }
    }

    /**
     * Keeps the same length and order as buildIconIds so each label lines up with its icon.
     */
    public final int[] buildTextIds() {
        if (collectionType) {
            if (collectionTagShown){
                return new int[]{R.string.wg_collection_button_cancelcollect, R.string.my_collection_title_editlabel};
            } else {
                return new int[]{R.string.wg_collection_button_cancelcollect};
            }
        } else {
            return new int[]{R.string.message_collection_button_collect1};
        }
    }
    /**
     * Ordinals serve as grid item ids and are compared in the click listener.
     */
    enum MENUID {COLLECTION, EDITLABEL,}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initFacebook();
        setContentView(R.layout.activity_ask_share);
        // Arguments must be read before initViews and bindListeners, since the grid contents
        // depend on collectionType and collectionTagShown.
        readArguments(savedInstanceState);
        initViews();
        bindListeners();
        onSetupComplete();
    }

    public final void initViews() {
        cancelButton = (Button) findViewById(R.id.btn_share_cancel);
        backgroundView = findViewById(R.id.view_background);
        backgroundView.setBackgroundColor(getResources().getColor(R.color.black));
        // mutate keeps the alpha change off the shared drawable; 120 out of 255 gives roughly 47
        // percent opacity.
        backgroundView.getBackground().mutate().setAlpha(120);
        loginButton = (LoginButton) findViewById(R.id.fblogin);
        loginButton.setReadPermissions(Arrays.asList("public_profile, email, user_birthday"));
    }

    public final void bindListeners() {
        // One listener serves both the cancel button and the background.
        ShareClickListener listener = new ShareClickListener(this);
        cancelButton.setOnClickListener(listener);
        backgroundView.setOnClickListener(listener);
        initGrid();
    }


    class ShareMenuAdapter extends BaseAdapter {
        public int[] textIds;
        public int[] iconIds;
        public MENUID[] menuIds;

        /**
         * The three arrays are indexed by the same position, so they must be aligned.
         */
        public ShareMenuAdapter(int[] iconIds, int[] textIds, MENUID[] listMenuIcon) {
            this.iconIds = iconIds;
            this.textIds = textIds;
            this.menuIds = listMenuIcon;
        }

        @Override
        public int getCount() {
            return iconIds.length;
        }

        @Override
        public Object getItem(int position) {
            // Clicks are told apart by the id from getItemId, not by an item object.
            return null;
        }

        @Override
        public long getItemId(int position) {
            // Returns the enum ordinal, e.g. COLLECTION gives 0 and EDITLABEL gives 1.
            return menuIds[position].ordinal();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.browser_more_function_item, parent, false);
            ImageView iv_icon = (ImageView) view.findViewById(R.id.iv_browser_function);
            TextView tv_name = (TextView) view.findViewById(R.id.tv_browser_function);
            iv_icon.setImageResource(iconIds[position]);
            tv_name.setText(textIds[position]);
            return view;
        }
    }

    public final void initGrid() {
        gridView = (GridView) findViewById(R.id.grid_browser_menu);
        MENUID[] menuIds = buildMenuIds();
        int[] iconIds = buildIconIds();
        int[] textIds = buildTextIds();
        final ShareMenuAdapter adapter = new ShareMenuAdapter(iconIds, textIds, menuIds);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new MenuItemClickListener());

    }

    private class MenuItemClickListener implements android.widget.AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // With no network an error toast shows and the menu stays open; if shouldIntercept
            // returns true the tap is dropped.
            if (id == MENUID.COLLECTION.ordinal()) {
                if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                    ErrorToast.showError(-0xffff);
                    return;
                }
                if (NetworkUtil.getInstance().shouldIntercept(AskShareActivity.this)) {
                    return;
                }
                Intent collectionHas = new Intent();
                // Collect returns req_type 7 and shows the waiting indicator before finishing;
                // edit label returns req_type 6 without it.
                collectionHas.putExtra("req_type", 7);
                setResult(RESULT_OK, collectionHas);
                showWaiting(true);
                finish();
            } else if (id == MENUID.EDITLABEL.ordinal()) {
                if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                    ErrorToast.showError(-0xffff);
                    return;
                }
                if (NetworkUtil.getInstance().shouldIntercept(AskShareActivity.this)) {
                    return;
                }
                Intent editLabel = new Intent();
                editLabel.putExtra("req_type", 6);
                setResult(RESULT_OK, editLabel);
                finish();
            }
        }
    }

    public final void onViewClick(View view) {
        int id = view.getId();
        // Views without an id (View.NO_ID is −1) are ignored.
        if (id <= 0) {
            return;
        }
        if (id == R.id.btn_share_cancel || id == R.id.view_background) {
            returnResult();
            return;
        }
    }

    public final void returnResult() {
        Intent intent = new Intent();
        // Returns the current collection state so the caller learns whether the item was
        // collected.
        intent.putExtra("collection_hava", collectionType);
        this.setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Static entry that forwards a click to onViewClick.
     */
    public static void handleClick(AskShareActivity askShareActivity, View v) {
        askShareActivity.onViewClick(v);
    }

    public final void readArguments(Bundle savedInstanceState) {
        // A fresh start reads the launch extras; a recreated activity reads the same keys back
        // from the saved bundle, so collectionType and the other fields survive recreation.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            momentId = intent.getStringExtra("moment_id");
            collectionType = intent.getBooleanExtra("collection_type", false);
            collectionId = intent.getLongExtra("collection_id", 0);
            collectionTagShown = intent.getBooleanExtra("collection_tag_is_show", false);
        } else {
            momentId = savedInstanceState.getString("moment_id");
            collectionType = savedInstanceState.getBoolean("collection_type");
            collectionId = savedInstanceState.getLong("collection_id", 0);
            collectionTagShown = savedInstanceState.getBoolean("collection_tag_is_show", false);
        }
    }

    public final void onSetupComplete() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same keys as launch so readArguments can restore from either source.
        outState.putString("moment_id", momentId);
        outState.putBoolean("collection_type", collectionType);
        outState.putLong("collection_id", collectionId);
        outState.putBoolean("collection_tag_is_show", collectionTagShown);
    }

    @Override
    public int getThemeColor() {
        return R.color.black;
    }

    @Override
    public void onStart() {
        super.onStart();
        View view = findViewById(R.id.bottom_view);
        // Runs on every start: the bottom menu slides in and the dimmed background fades in, and
        // setFillAfter keeps the fade's end state.
        view.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.pop_menu_icon_bottom_in);
        view.startAnimation(animation);
        Animation animation1 = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        animation1.setFillAfter(true);
        backgroundView.startAnimation(animation1);
    }

    @Override
    public void finish() {
        super.finish();
        // Replaces the default exit animation with a fade-out.
        overridePendingTransition(0, R.anim.fade_out);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        returnResult();
    }

    /**
     * The extras written here are the ones readArguments expects when no saved state exists.
     */
    public static void launch(Activity activity, String momentId, boolean collectionType, long collectionId, int requestId, boolean collectionTagShown) {
        Intent intent = new Intent();
        intent.setClass(activity, AskShareActivity.class);
        intent.putExtra("moment_id", momentId);
        intent.putExtra("collection_type", collectionType);
        intent.putExtra("collection_id", collectionId);
        intent.putExtra("collection_tag_is_show", collectionTagShown);
        activity.startActivityForResult(intent, requestId);
    }

    public static void onFacebookShareClick(AskShareActivity askShareActivity) {
        askShareActivity.checkAndShare();
    }

    public final void checkAndShare() {
        try {
            // Without the Facebook app installed, the waiting indicator is shown first.
            if (!AppUtils.isAppInstalled(this, "com.facebook.katana")) {
                showWaiting(true);
            }
            // With a current token the link is shared at once; otherwise clicking the LoginButton
            // starts login, which reports to loginCallback.
            if (AccessToken.getCurrentAccessToken() != null) {
                shareLink();
            } else {
                loginButton.performClick();
            }
        } catch (Exception e) {
            // ignored
        }
    }

}

/*
 * Base activity for a share sheet: a grid of ShareMenuItem actions slides up over a dimmed
 * backdrop, and tapping the backdrop closes it. Subclasses supply the data, the menu items, the
 * content type stamped on every item, the URL to share and the Facebook share callback. onCreate
 * sets up Facebook first, then inflates the layout and calls initData, initViews and initListeners
 * in that order, so the subclass's data is loaded before getMenuItems is asked for items. Facebook
 * login and the share dialog report through one shared CallbackManager.
 */
package com.syvitia.android.fenbevo.utils.share;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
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
import com.pelvobex.appres.base.BaseSkinActivity;

import app.share.menu.ShareLoginCallback;
import app.share.menu.ShareItemClickListener;
import app.share.menu.ShareMenuItemListener;
import app.share.menu.ShareMenuItem;
import com.syvitia.android.fenbevo.utils.ShareHelper;
import app.lifecycle.delegate.ActivityDelegate;
import com.syvitia.app.framework.util.ViewUtil;
import com.syvitia.util2.AppUtil;
import core.lib.theme.base.manager.ImageLoader2;

import java.util.Arrays;
import java.util.List;

public abstract class ShareActivity<T extends ActivityDelegate> extends BaseSkinActivity<T> {

    public GridView gridView;
    public View backgroundView;
    public TextView tipText;
    public View bottomView;

    public LoginButton loginButton;

    public CallbackManager callbackManager;
    public ShareDialog shareDialog;
    public FacebookCallback facebookCallback = new ShareLoginCallback(this);

    /**
     * The collected state picks the c15 tint and the cancel-collect label; otherwise the item gets
     * c7 and the collect label.
     */
    public ShareMenuItem collectMenuItem(boolean isCollected) {
        return isCollected ?
                new ShareMenuItem(ShareMenuId.COLLECT, R.drawable.svg_share_collection, R.color.c15,
                        R.string.wg_collection_button_cancelcollect, getShareContentType()) :
                new ShareMenuItem(ShareMenuId.COLLECT, R.drawable.svg_share_collection, R.color.c7,
                        R.string.message_collection_button_collect1, getShareContentType());
    }

    /**
     * A translated item uses the c15 tint and an untranslated one c7, each with its own label.
     */
    public ShareMenuItem translateMenuItem(boolean isTranslated) {
        return isTranslated ?
                new ShareMenuItem(ShareMenuId.TRANSLATE, R.drawable.svg_share_translate, R.color.c15,
                        R.string.message_chat_btn_txtoriginal, getShareContentType()) :
                new ShareMenuItem(ShareMenuId.TRANSLATE, R.drawable.svg_share_translate, R.color.c7,
                        R.string.moment_copy_translate_cancel_translate, getShareContentType());

    }

    public ShareMenuItem chatRoomMenuItem() {
        return new ShareMenuItem(ShareMenuId.CHAT_ROOM, R.drawable.ic_share_chatroom,
                R.string.me_profile_txt_chatroom, getShareContentType());
    }

    public ShareMenuItem shareChatMenuItem() {
        return new ShareMenuItem(ShareMenuId.SHARE_CHAT, R.drawable.ic_share_friend,
                R.string.groupprofile_share_txt_wgcontact, getShareContentType());
    }

    public ShareMenuItem facebookMenuItem() {
        return new ShareMenuItem(ShareMenuId.FB, R.drawable.ic_share_facebook, R.string.common_txt_fb, getShareContentType());
    }

    public ShareMenuItem whatsAppMenuItem() {
        return new ShareMenuItem(ShareMenuId.WHATS_APP, R.drawable.ic_share_whatsapp, R.string.app_share_txt_whatsapp, getShareContentType());
    }

    public ShareMenuItem pelvobexMenuItem() {
        return new ShareMenuItem(ShareMenuId.PELVOBEX, R.drawable.ic_share_post, R.string.share_txt_sendtowenet, getShareContentType());
    }

    public ShareMenuItem systemShareMenuItem() {
        return new ShareMenuItem(ShareMenuId.OTHERMORE, R.drawable.svg_share_share, R.color.c7,
                R.string.app_share_txt_system, getShareContentType());
    }

    public ShareMenuItem copyMenuItem() {
        return new ShareMenuItem(ShareMenuId.COPY, R.drawable.svg_share_copy, R.color.c7,
                R.string.chat_link_post_copy_txt, getShareContentType());
    }

    public ShareMenuItem deleteMenuItem() {
        return new ShareMenuItem(ShareMenuId.DEL, R.drawable.svg_share_delete, R.color.c7,
                R.string.btn_delete, getShareContentType());
    }

    public ShareMenuItem reportMenuItem() {
        return new ShareMenuItem(ShareMenuId.REPORT, R.drawable.svg_share_report, R.color.c7,
                R.string.common_btn_report, getShareContentType());
    }

    /**
     * Gate for the WhatsApp entry: true only when ShareHelper finds WhatsApp installed.
     */
    public boolean canShareToChat() {
        return ShareHelper.isWhatsAppInstalled(this);
    }

    /**
     * Appends to and returns the same list rather than a copy, so the list must accept add; a
     * fixed-size list such as one from Arrays.asList would throw UnsupportedOperationException. A
     * null list passes through as null.
     */
    public List<ShareMenuItem> addOptionalItems(List<ShareMenuItem> original) {
        if (null == original) return null;

        if (canShareToChat()) {
            original.add(whatsAppMenuItem());
        }
        return original;
    }

    /**
     * Requires setContentView to have run; the click listener is built with this activity and the
     * same adapter instance the grid shows.
     */
    public void initGrid() {
        gridView = findViewById(R.id.grid_browser_menu);
        MenuAdapter mAdapter = new MenuAdapter(getMenuItems());
        gridView.setAdapter(mAdapter);
        gridView.setOnItemClickListener(new ShareItemClickListener(this, mAdapter));
    }

    public void initViews() {
        bottomView = findViewById(R.id.bottom_view);
        ((TextView) findViewById(R.id.txt_record_share_title)).getPaint().setFakeBoldText(true);
        tipText = findViewById(R.id.tv_share_tip);
        backgroundView =  findViewById(R.id.view_background);
        backgroundView.setBackgroundColor(getResources().getColor(R.color.black));
        // mutate gives this view its own drawable state before the alpha change; an alpha of 120
        // out of 255 leaves the black backdrop roughly 47% opaque.
        backgroundView.getBackground().mutate().setAlpha(120);

        loginButton = findViewById(R.id.fblogin);
        List<String> permissions = Arrays.asList("public_profile, email, user_birthday");
        loginButton.setReadPermissions(permissions);
    }

    /**
     * Must run after initViews, since backgroundView is assigned there and would still be null
     * otherwise.
     */
    public final void initListeners() {
        backgroundView.setOnClickListener(v -> {
           if (v.getId() == R.id.view_background) {
               finish();
           }
        });
        initGrid();
    }

    public void shareUri(String shareUrl, Uri imageUri) {
        BaseActivity.trackEvent("06000201");
        ShareHelper.share(ShareActivity.this, shareUrl, imageUri);
    }

    @Override
    public void finish() {
        super.finish();
        // Applied after super.finish so the closing sheet fades out, with no enter animation for
        // the screen beneath.
        overridePendingTransition(0, R.anim.fade_out);
    }

    @Override
    public boolean isStatusBarEnabled() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Facebook is initialised before setContentView, so the SDK is ready before the layout's
        // LoginButton is created.
        initFacebook();
        setContentView(R.layout.activity_share);
        // initData runs before initViews, so no view fields are assigned yet; getMenuItems is
        // called later, from initGrid.
        initData(savedInstanceState);
        initViews();
        initListeners();
    }

    public abstract List<ShareMenuItem> getMenuItems();

    public abstract ShareMenuItemListener getShareContentType();

    public abstract void initData(Bundle savedInstanceState);

    @Override
    public void onStart() {
        // Runs on every start, so returning to this activity replays the slide-up of the bottom
        // sheet and the backdrop fade-in; fill-after holds the backdrop at the animation's end
        // state.
        super.onStart();
        bottomView.setVisibility(View.VISIBLE);
        bottomView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.pop_menu_icon_bottom_in));
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        anim.setFillAfter(true);
        backgroundView.startAnimation(anim);
    }

    @Override
    public void updateStatusBar() {
        ViewUtil.apply(this, 0, null);
    }

    /**
     * One CallbackManager serves both the login flow, which reports to facebookCallback, and the
     * share dialog, which reports to the subclass's share callback.
     */
    public final void initFacebook() {
        FacebookSdk.sdkInitialize(this);
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, facebookCallback);
        shareDialog = new ShareDialog(this);
        shareDialog.registerCallback(callbackManager, getShareCallback());
    }

    /**
     * With an access token the link is shared at once; without one, the hidden login button is
     * clicked to start login, which reports through facebookCallback. A waiting indicator is shown
     * first when AppUtil finds the named app package absent.
     */
    public void shareToFacebook() {
        try {
            if (!AppUtil.isAppInstalled(this, "com.facebook.katana")) {
                showWaiting(true);
            }

            if (AccessToken.getCurrentAccessToken() != null) {
                shareLinkToFacebook();
            }else {
                loginButton.performClick();
            }
        } catch (Exception e) {
        }
    }

    public abstract FacebookCallback<Sharer.Result> getShareCallback();

    public abstract String getShareUrl();

    /**
     * Shares only the subclass's URL as link content, with no quote or image, through the dialog
     * created in initFacebook.
     */
    public void shareLinkToFacebook() {
        String shareUrl = getShareUrl();
        ShareLinkContent linkContent = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(shareUrl))
                .build();
        shareDialog.show(linkContent);
    }

    /**
     * Grid adapter over the item list; a null list shows as empty.
     */
    public class MenuAdapter extends BaseAdapter {
        public List<ShareMenuItem> items;

        public MenuAdapter(List<ShareMenuItem> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            return items == null ? 0 : items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The item id is the ShareMenuId ordinal, so FB gives 3, and reordering that enum
            // changes the ids.
            return items.get(position).getMenuId().ordinal();
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            // A new row is inflated on every call, and the recycled view is not reused.
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_activity_share, viewGroup, false);
            ImageView iv_browser_function = view.findViewById(R.id.iv_browser_function);
            TextView tv_browser_function = view.findViewById(R.id.tv_browser_function);
            ShareMenuItem item = items.get(position);
            iv_browser_function.setImageResource(item.getIconResId());
            // Items whose colour resource is 0 keep their icon's own colours; all others are
            // tinted.
            if (item.getColorResId() != 0) {
                ImageLoader2.getInstance().tintImage(iv_browser_function, item.getColorResId());
            }
            tv_browser_function.setText(item.getTextResId());
            return view;
        }
    }
}

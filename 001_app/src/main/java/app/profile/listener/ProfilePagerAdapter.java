/*
 * Two-page pager adapter for a user profile. Page 0 is the personal page with cover, avatar,
 * nickname, counts and action buttons; page 1 is an info page with id, nickname, age, city and
 * about. Both pages are inflated once in the constructor and kept in pages, so instantiateItem
 * only attaches a stored view and destroyItem only detaches it. Setters write profile data into
 * the held views, and hit-test helpers compare touch coordinates with the cover and avatar bounds.
 * The friend-pager variant hides the action buttons and the info nickname row.
 */
package app.profile.listener;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.browser.BrowserWebActivity;
import com.syvitia.android.fenbevo.ui.profile.view.InsideScrollView;
import com.syvitia.android.fenbevo.ui.widget.FollowStatusButton;
import com.syvitia.android.pelvobex.R;
import com.syvitia.imageshow.GlideImageView;
import com.syvitia.widget.CustomViewPager;
import com.pelvobex.appres.view.widget.AvatarImageView;

import app.chat.room.FormatUtil;
import app.game.storage.MingleConfig;
import app.resources.AppConfig;
import app.ui.dialog.DialogFactory;
import app.util.DisplayUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ProfilePagerAdapter extends PagerAdapter {
    /**
     * Both values are pixel sizes, converted once from 7 dp and 16 dp when the class loads.
     */
    public static final int SMALL_PADDING_DP = DisplayUtils.dpToPx(7.0F);
    public static final int LARGE_PADDING_DP = DisplayUtils.dpToPx(16.0F);

    public View coverView;

    /**
     * The index matches the pager position; the constructor fills both slots and they are never
     * replaced.
     */
    public View[] pages = new View[] {null, null};
    public View chatButton;
    public FollowStatusButton followButton;
    public TextView friendActionView;
    public AvatarImageView avatarView;
    public final TextView nicknameView;
    public final TextView followsCountView;
    public final TextView praiseCountView;
    public final TextView fansCountView;
    public final TextView gameMasterDescView;
    public final TextView idView;
    public final TextView nicknameInfoView;
    public final TextView ageView;
    public final TextView cityView;
    public final TextView aboutView;
    public final View followsLayout;
    public final View fansLayout;
    public final View praiseLayout;
    public final TextView gameManageDescView;
    public final GlideImageView iconView;
    /**
     * The last state passed to setFollowStatus; 0, 1 and 2 each pick a button style, and it starts
     * at 0.
     */
    public int mode;
    /**
     * Nickname width limit when no level icon is shown; setLevel shrinks it by 18 dp while an icon
     * is shown.
     */
    public int nicknameMaxWidth;


    public ProfilePagerAdapter(CustomViewPager pager, PtrClassicFrameLayout layout, boolean isFriendPager) {
        LayoutInflater inflater = LayoutInflater.from(pager.getContext());
        View root = inflater.inflate(R.layout.layout_profile_personal_page, null);
        coverView = root.findViewById(R.id.user_cover_click);
        // The friend pager skips these lookups, so chatButton, followButton and friendActionView
        // stay null, and each later use checks for that.
        if (isFriendPager) {
            root.findViewById(R.id.layout_action_btns).setVisibility(View.GONE);
        } else {
            chatButton = root.findViewById(R.id.btn_profile_chat);
            followButton = (FollowStatusButton) root.findViewById(R.id.btn_profile_attention);
            friendActionView = (TextView) root.findViewById(R.id.btn_profile_friend_action);
            // The button starts in the follow style, the same one setFollowStatus(0) applies.
            followButton.setFollowStyle(pager.getContext().getResources().getDrawable(R.drawable.btn_profile_home_btn_selector), pager.getContext().getResources().getColor(R.color.white));
        }
        pages[0] = root;
        followsCountView = (TextView) root.findViewById(R.id.tv_follows);
        praiseCountView = (TextView) root.findViewById(R.id.tv_praise);
        fansCountView = (TextView) root.findViewById(R.id.tv_fans);

        // The font is loaded from assets on each construction and shared by the three count views.
        Typeface typeface = Typeface.createFromAsset(pager.getContext().getAssets(), "font/dinot_cond.ttf");
        followsCountView.setTypeface(typeface);
        praiseCountView.setTypeface(typeface);
        fansCountView.setTypeface(typeface);

        avatarView = (AvatarImageView) root.findViewById(R.id.iv_avatar);
        nicknameView = (TextView) root.findViewById(R.id.tv_profile_nickname);
        // Space left for the nickname: screen width minus 78 dp and the common_size_a1 offset.
        nicknameMaxWidth = DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(78.0F) - pager.getContext().getResources().getDimensionPixelOffset(R.dimen.common_size_a1);
        nicknameView.setMaxWidth(nicknameMaxWidth);
        iconView = (GlideImageView) root.findViewById(R.id.iv_profile_icon);
        followsLayout = root.findViewById(R.id.follows_layout);
        praiseLayout = root.findViewById(R.id.praise_layout);
        fansLayout = root.findViewById(R.id.fans_layout);
        gameMasterDescView = (TextView)root.findViewById(R.id.tv_game_mast_desc);
        gameManageDescView = (TextView) root.findViewById(R.id.tv_game_manage_desc);
        // Inflated without a parent, like the first page, so the pager container becomes the
        // parent in instantiateItem.
        View page = inflater.inflate(R.layout.layout_profile_info_page, null);
        pages[1] = page;
        idView = (TextView) page.findViewById(R.id.item_id);
        nicknameInfoView = (TextView) page.findViewById(R.id.item_nickname);
        ageView = (TextView) page.findViewById(R.id.item_age);
        cityView = (TextView) page.findViewById(R.id.item_city);
        aboutView = (TextView) page.findViewById(R.id.item_about);

        // The info page's scroll view is given the pull-to-refresh layout passed to the
        // constructor.
        InsideScrollView scrollView = (InsideScrollView) page.findViewById(R.id.profile_info_scrollview);
        scrollView.setPrtLayout(layout);
        // The friend pager also hides the nickname row on the info page.
        if (isFriendPager) {
            page.findViewById(R.id.row_nickname).setVisibility(View.GONE);
        }
    }

    @Override
    public int getCount() {
        // Fixed at two, matching the two slots of pages.
        return 2;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The stored view itself is the page key, which isViewFromObject matches by identity.
        View view = pages[position];
        // Each page is a single instance and a view can have only one parent, so destroyItem must
        // remove it before it can be added again.
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public void setInfo(String id, String age, String city, String about) {
        idView.setText(id);
        ageView.setText(age);
        cityView.setText(city);
        aboutView.setText(about);
    }

    public void setCounts(long follows, long fans, long praises) {
        followsCountView.setText(FormatUtil.formatLongCount(follows));
        fansCountView.setText(FormatUtil.formatLongCount(fans));
        praiseCountView.setText(FormatUtil.formatLongCount(praises));
    }

    /**
     * Compares y with the cover's top and bottom in its parent's coordinates, edges included; the
     * caller must pass y in that same space.
     */
    public boolean isWithinCover(float y) {
        return y >= coverView.getTop() && y <= coverView.getBottom();
    }

    public void setAvatarInfo(String url, int gender, String country, String city) {
        avatarView.setAvatar(url, gender, country, city);
    }

    public void setAvatarInfo(String url, int gender, String signature) {
        avatarView.setAvatar(url, gender, signature);
    }

    /**
     * Checks only the avatar's horizontal span, edges included, in its parent's coordinates.
     */
    public boolean isWithinAvatar(float x) {
        return x >= avatarView.getLeft() && x <= avatarView.getRight();
    }

    public void setAvatarUrl(String url) {
        avatarView.setBlockUrl(url);
    }

    /**
     * Writes the same text to the nickname on both pages.
     */
    public void setNickname(String nickname) {
        nicknameInfoView.setText(nickname);
        nicknameView.setText(nickname);
    }

    /**
     * Sets state 1, so isDefaultMode returns false afterwards.
     */
    public void resetFollowButton() {
        setFollowStatus(1);
    }

    /**
     * One listener serves all these views. Buttons missing in the friend pager are skipped, the
     * fans and follows layouts always get it, and the praise layout does not.
     */
    public void setActionListener(View.OnClickListener listener) {
        if (chatButton != null) {
            chatButton.setOnClickListener(listener);
        }
        if (friendActionView != null) {
            friendActionView.setOnClickListener(listener);
        }
        if (followButton != null) {
            followButton.setOnClickListener(listener);
        }
        fansLayout.setOnClickListener(listener);
        followsLayout.setOnClickListener(listener);

    }

    /**
     * The state is stored even when there is no follow button; a value other than 0, 1 or 2 is
     * stored but leaves the button style unchanged.
     */
    public void setFollowStatus(int mode) {
        this.mode = mode;
        if (followButton != null) {
            switch (this.mode) {
                case 0:
                    followButton.setFollowStyle(followButton.getContext().getResources().getDrawable(R.drawable.btn_profile_home_btn_selector),
                            followButton.getContext().getResources().getColor(R.color.white));
                    break;
                case 1:
                    followButton.setUnfollowStyle(followButton.getContext().getResources().getDrawable(R.drawable.btn_profile_home_btn_selector),
                            followButton.getContext().getResources().getColor(R.color.white));
                    break;
                case 2:
                    followButton.setEachOtherStyle(followButton.getContext().getResources().getDrawable(R.drawable.btn_profile_home_btn_selector),
                            followButton.getContext().getResources().getColor(R.color.white));
                    break;
            }
        }
    }

    public boolean isDefaultMode() {
        return mode == 0;
    }

    public void setTalent(boolean talent){
        avatarView.setTalent(talent);
    }

    /**
     * Hides the master description when both texts are empty. Otherwise it is shown only while the
     * manage description is hidden. That visibility is read at call time, so a later
     * setGameManageDesc call does not re-check it.
     */
    public void setGameMasterDesc(final Context context, final String gameDesc, final String gameMasterTalentLevel) {
        if (TextUtils.isEmpty(gameDesc) && TextUtils.isEmpty(gameMasterTalentLevel)) {
            gameMasterDescView.setVisibility(View.GONE);
            avatarView.setTalent(false);
            gameMasterDescView.setOnClickListener(null);
        } else {
            if (gameManageDescView.getVisibility() == View.GONE) {
                gameMasterDescView.setVisibility(View.VISIBLE);
                // With only a level and no description, the view is shown but keeps its previous
                // text.
                if (!TextUtils.isEmpty(gameDesc)) {
                    // With both texts, the result reads level:desc, e.g. "Gold:Top player".
                    if (!TextUtils.isEmpty(gameMasterTalentLevel))
                        gameMasterDescView.setText(String.format("%s:%s", gameMasterTalentLevel, gameDesc));
                    else
                        gameMasterDescView.setText(String.format("%s", gameDesc));
                }
                // The talent badge turns on whenever the view is shown, including the level-only
                // case.
                avatarView.setTalent(true);

                // A tap passes this adapter, the context and both texts to
                // ProfileLinkClickListener.
                gameMasterDescView.setOnClickListener(new ProfileLinkClickListener(this, context, gameDesc, gameMasterTalentLevel));
            } else {
                // When the manage description is visible, the master one is hidden and the talent
                // badge is left as it was.
                gameMasterDescView.setVisibility(View.GONE);
                gameMasterDescView.setOnClickListener(null);
            }
        }
    }

    public void setGameManageDesc(String gameDesc) {
        if (TextUtils.isEmpty(gameDesc)) {
            gameManageDescView.setVisibility(View.GONE);
        } else {
            gameManageDescView.setVisibility(View.VISIBLE);
            gameManageDescView.setText(gameDesc);
        }
    }

    public void setLevel(final Context context, int level) {
        // Levels outside 1 to 26 leave the icon's image and click listener unchanged and only
        // restore the full nickname width.
        if (level <= 0 || level > 26) {
            nicknameView.setMaxWidth(nicknameMaxWidth);
            return;
        }

        // Looks up the drawable by name at run time, e.g. level 5 finds ic_level_5 in the app
        // package; a missing name gives 0.
        int lvId = context.getResources().getIdentifier("ic_level_" + level, "drawable", context.getPackageName());
        iconView.setImageResource(lvId);
        // Narrows the nickname by 18 dp to make room for the icon.
        nicknameView.setMaxWidth(nicknameMaxWidth - DisplayUtils.dpToPx(18.0F));
        // Tapping the icon opens a browser at the configured integral user URL with the language
        // code appended.
        iconView.setOnClickListener(view -> BrowserWebActivity.startBrowserWithOptions(context, "", AppConfig.integralUserUrl + MingleConfig.getLanguageCode(), true, true));
    }



    /**
     * Builds and shows a full-screen dialog with the description and level; the description view
     * scrolls on its own.
     */
    public final void showTalentDialog(Context context,String gameDesc, String gameMasterTalentLevel){
        View root = View.inflate(context,R.layout.dialog_profile_talent_info,null);

        Dialog dialog = DialogFactory.createViewFullScreenDialog(context,root,true);
        TextView TVTalent = (TextView) root.findViewById(R.id.tv_talent_content);
        TVTalent.setMovementMethod(ScrollingMovementMethod.getInstance());
        TextView TVCelebrity = (TextView) root.findViewById(R.id.tv_talent_type);


        TVTalent.setText(gameDesc);
        TVCelebrity.setText(gameMasterTalentLevel);
        // Looks up tv_talent_type again, the same view as TVCelebrity.
        root.findViewById(R.id.tv_talent_type).setOnClickListener(new ProfileCelebrityClickListener(this, context));
        // A tap anywhere on the dialog root goes to ProfileDialogDismissListener together with the
        // dialog.
        root.setOnClickListener(new ProfileDialogDismissListener(this, dialog));
        dialog.show();
    }
}

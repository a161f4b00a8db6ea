/*
 * Builds a two-page profile pager whose pages are inflated once in the constructor and kept for
 * the adapter's lifetime. Page 0 holds the cover, avatar, follow and fan counts and relation
 * buttons; page 1 holds the info rows inside a scroll view that is given the pull-to-refresh
 * layout. Views found at construction are exposed as package fields for the owning screen to fill
 * in. When isSelf is true, the relation buttons are hidden and their fields stay null, so
 * setRelationState does nothing.
 */
package com.syvitia.android.fenbevo.ui.profile;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.igg.rtl.RtlHelper;
import com.syvitia.android.fenbevo.ui.profile.view.InsideScrollView;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.util2.ScreenUtil;
import com.syvitia.widget.CustomViewPager;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public final class ProfilePagerAdapter extends PagerAdapter {

    /**
     * Converted from dp once, at class load; setRelationState uses the small gap on the left for
     * normal states and the large one on both sides for state 3.
     */
    private static final int smallMargin = ScreenUtil.dpToPx(7.0F);
    private static final int largeMargin = ScreenUtil.dpToPx(16.0F);

    /**
     * Cached page views indexed by pager position; the same instances are added again each time
     * the pager instantiates a page.
     */
    private View[] pages = new View[]{null, null};

    final TextView followsText;
    final TextView fansText;

    View coverView;
    View chatButton;
    TextView attentionButton;
    TextView friendActionButton;
    TextView funText;
    AvatarImageView avatarView;
    final View talentView;
    final View followsLayout;
    final View fansLayout;

    final TextView idText;
    final TextView nicknameText;
    final TextView ageText;
    final TextView cityText;
    final TextView aboutText;

    int currentPage;

    public ProfilePagerAdapter(CustomViewPager pager, PtrClassicFrameLayout ptrClassicFrameLayout, boolean isSelf) {
        Context context = pager.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        // Inflated without a parent, so the root layout parameters from the XML are dropped;
        // instantiateItem supplies MATCH_PARENT on both axes instead.
        View page0 = inflater.inflate(R.layout.layout_profile_home_page, null);
        coverView = page0.findViewById(R.id.user_cover_click);
        if (isSelf) {
            page0.findViewById(R.id.layout_action_btns).setVisibility(View.GONE);
        } else {
            chatButton = page0.findViewById(R.id.btn_profile_chat);
            attentionButton = (TextView) page0.findViewById(R.id.btn_profile_attention);
            friendActionButton = (TextView) page0.findViewById(R.id.btn_profile_friend_action);
        }
        pages[0] = page0;

        followsText = (TextView) page0.findViewById(R.id.tv_follows);
        fansText = (TextView) page0.findViewById(R.id.tv_fans);
        funText = (TextView) page0.findViewById(R.id.tv_fun);
        avatarView = (AvatarImageView) page0.findViewById(R.id.iv_avatar);
        talentView = page0.findViewById(R.id.iv_talent);
        followsLayout = page0.findViewById(R.id.follows_layout);
        fansLayout = page0.findViewById(R.id.fans_layout);

        View page1 = inflater.inflate(R.layout.layout_profile_info_page, null);
        pages[1] = page1;

        idText = (TextView) page1.findViewById(R.id.item_id);
        nicknameText = (TextView) page1.findViewById(R.id.item_nickname);
        ageText = (TextView) page1.findViewById(R.id.item_age);
        cityText = (TextView) page1.findViewById(R.id.item_city);
        aboutText = (TextView) page1.findViewById(R.id.item_about);
        InsideScrollView scrollView = (InsideScrollView) page1.findViewById(R.id.profile_info_scrollview);
        scrollView.setPrtLayout(ptrClassicFrameLayout);

        if (isSelf) {
            // For the viewer's own profile, the nickname row on the info page is hidden, in
            // addition to the action buttons on page 0.
            page1.findViewById(R.id.row_nickname).setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing for the viewer's own profile, where friendActionButton was never looked up.
     * States 0 and 2 show all three buttons with different friend-button labels, state 1 hides the
     * friend button, and state 3 shows only the friend button with the unblacklist label and 16dp
     * margins on both sides. Any other value keeps the current visibility and text but still
     * resets the margins to 7dp on the left and 0 on the right.
     */
    public final void setRelationState(int state) {
        if (friendActionButton != null) {
            int marginLeft = smallMargin;
            int marginRight = 0;
            switch (state) {
                case 0:
                    chatButton.setVisibility(View.VISIBLE);
                    attentionButton.setVisibility(View.VISIBLE);
                    friendActionButton.setVisibility(View.VISIBLE);
                    friendActionButton.setText(R.string.add_btn_addfriendone);
                    break;
                case 1:
                    chatButton.setVisibility(View.VISIBLE);
                    attentionButton.setVisibility(View.VISIBLE);
                    friendActionButton.setVisibility(View.GONE);
                    break;
                case 3:
                    chatButton.setVisibility(View.GONE);
                    attentionButton.setVisibility(View.GONE);
                    friendActionButton.setVisibility(View.VISIBLE);

                    marginRight = marginLeft = largeMargin;
                    friendActionButton.setText(R.string.me_profile_btn_unblacklist);
                    break;
                case 2:
                    chatButton.setVisibility(View.VISIBLE);
                    attentionButton.setVisibility(View.VISIBLE);
                    friendActionButton.setVisibility(View.VISIBLE);
                    friendActionButton.setText(R.string.add_txt_validation_pass);
                    break;
            }
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) friendActionButton.getLayoutParams();
            // Margins are written on every call, so moving away from state 3 removes its large
            // margins again.
            RtlHelper.setLeftMargin(params, marginLeft);
            RtlHelper.setRightMargin(params, marginRight);
            // Needed because the layout params were changed in place, which does not trigger a new
            // layout by itself.
            friendActionButton.requestLayout();
        }
    }

    @Override
    public final int getCount() {
        return 2;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // Identity works because instantiateItem returns the page view itself as the key object.
        return view == object;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        // Expects position 0 or 1; the cached view is added again each time, so destroyItem must
        // have removed it first.
        container.addView(pages[position], new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return pages[position];
    }

}

/*
 * Builds the profile screen's three tabs (original posts, chat rooms and games) as a fresh
 * fragment list on the activity, then attaches that list to the content pager. Each
 * CommonL7ViewData holds a page index, a title and a LazyFragment whose load callback is the
 * activity's fragment listener. Because the adapter is reused when it already exists, the task can
 * run again on the same activity.
 */
package app.profile.listener;

import android.os.Bundle;

import com.syvitia.android.fenbevo.ui.profile.ProfileBaseActivity;
import com.syvitia.android.fenbevo.ui.profile.UserChatRoomFragment;
import com.syvitia.android.fenbevo.ui.profile.UserGameFocusAlreadyFragment;
import com.syvitia.android.fenbevo.ui.sns.home.SnsProfileFragment;
import com.syvitia.android.pelvobex.R;
import com.pelvobex.appres.view.model.CommonL7ViewData;

import app.profile.view.ProfileInfoView;

import java.util.ArrayList;

public class ProfileTabsSetupTask implements Runnable {
    
    public final ProfileBaseActivity profileActivity;
    
    public ProfileTabsSetupTask(ProfileBaseActivity activity) {
        this.profileActivity = activity;
    }
    
    @Override
    public void run() {
        // Replacing the list drops any earlier tab data. Every step below reads the list back
        // through getFragmentList.
        ProfileBaseActivity.setFragmentList(profileActivity, new ArrayList<>());
        
        CommonL7ViewData postData = new CommonL7ViewData();
        // The entry is added before its fields are set; the list holds the same object, so the
        // later writes show up in the list item.
        ProfileBaseActivity.getFragmentList(profileActivity).add(postData);
        postData.page = 0;
        postData.strTitle = profileActivity.getString(R.string.me_profile_txt_originalpost);
        postData.isShowMore = true;
        SnsProfileFragment snsFragment = new SnsProfileFragment();
        snsFragment.setLoadCallback(ProfileBaseActivity.getFragmentListener(profileActivity));
        Bundle bundle = new Bundle();
        // The post tab gets tab flag 11, the profile's username, and whether this is the user's
        // own profile.
        bundle.putInt("extra_flag_tab", 11);
        bundle.putString("extra_union_username", profileActivity.getUserName());
        bundle.putBoolean("category_type_in_game_myself", profileActivity.isOwnProfile());
        snsFragment.setArguments(bundle);
        postData.fragment = snsFragment;
        
        CommonL7ViewData chatData = new CommonL7ViewData();
        ProfileBaseActivity.getFragmentList(profileActivity).add(chatData);
        chatData.page = 1;
        chatData.strTitle = profileActivity.getString(R.string.common_guildgroup);
        // Unlike the other two, the chat fragment is also kept in an activity field.
        profileActivity.chatFragment = new UserChatRoomFragment();
        profileActivity.chatFragment.setLoadCallback(ProfileBaseActivity.getFragmentListener(profileActivity));
        Bundle bundleChat = new Bundle();
        // The chat and game tabs take exist_is_me from the presenter's isNicknameValid on the
        // username, not from isOwnProfile as the post tab does.
        bundleChat.putBoolean("exist_is_me", ((ProfileInfoView) profileActivity.getPresenter()).isNicknameValid(profileActivity.getUserName()));
        bundleChat.putString("exist_username", profileActivity.getUserName());
        profileActivity.chatFragment.setArguments(bundleChat);
        chatData.fragment = profileActivity.chatFragment;
        
        CommonL7ViewData gameData = new CommonL7ViewData();
        ProfileBaseActivity.getFragmentList(profileActivity).add(gameData);
        gameData.page = 2;
        gameData.strTitle = profileActivity.getString(R.string.tab_game);
        UserGameFocusAlreadyFragment gameFragment = new UserGameFocusAlreadyFragment();
        gameFragment.setLoadCallback(ProfileBaseActivity.getFragmentListener(profileActivity));
        Bundle bundleGame = new Bundle();
        bundleGame.putBoolean("exist_is_me", ((ProfileInfoView) profileActivity.getPresenter()).isNicknameValid(profileActivity.getUserName()));
        bundleGame.putString("exist_username", profileActivity.getUserName());
        gameFragment.setArguments(bundleGame);
        gameData.fragment = gameFragment;

        // With three tabs the offscreen limit is 2, so every tab page is kept once created.
        ProfileBaseActivity.getContentPager(profileActivity).setOffscreenPageLimit(ProfileBaseActivity.getFragmentList(profileActivity).size() - 1);
        // The first run creates the pager adapter from the common tabs and binds the tab strip to
        // the pager. Later runs keep that adapter and call notifyDataSetChanged for the new list.
        if (ProfileBaseActivity.getTabItemListener(profileActivity) == null) {
            ProfileBaseActivity.setTabItemListener(profileActivity, ProfileBaseActivity.getCommonTabs(profileActivity).createPagerAdapter(profileActivity.getPageFragmentManager(), ProfileBaseActivity.getFragmentList(profileActivity)));
            ProfileBaseActivity.getContentPager(profileActivity).setAdapter(ProfileBaseActivity.getTabItemListener(profileActivity));
            ProfileBaseActivity.getCommonTabs(profileActivity).tab.setViewPager(ProfileBaseActivity.getContentPager(profileActivity));
        } else {
            ProfileBaseActivity.getTabItemListener(profileActivity).notifyDataSetChanged();
        }
        ProfileBaseActivity.getContentPager(profileActivity).setAdapter(ProfileBaseActivity.getTabItemListener(profileActivity));
        // Nested scrolling on the activity's lists is turned off once the adapter is in place.
        ProfileBaseActivity.setListNestedScrolling(profileActivity, false);
    }
}

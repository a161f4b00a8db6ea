/*
 * Builds the lower half of a live-room screen as a tabbed pager and keeps its tabs in step with a
 * presenter. The "oltype" argument picks the layout: value 3 gives a two-tab replay layout
 * (interaction panel, profile), and anything else gives a four-tab live layout (chat, viewers,
 * contribution list, profile). Each tab gets a callback object derived from TabCallback, which
 * sends user actions to the presenter or to the outer listener. The presenter reports back through
 * the LiveRoomListener methods, and most of them use the chatView or roomPanel null checks to
 * route each update to whichever layout was built. All views are wired in onCreateView, so the tab
 * fields stay null if no activity is attached then, and onHiddenChanged replays presenter state
 * whenever the fragment is shown again.
 */
package com.syvitia.app.live.ui.live;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.widget.IndexViewPager;
import com.syvitia.app.framework.lm.ui.widget.PagerSlidingTabStrip;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.app.live.broadcast.ScreenOrientationController;
import com.syvitia.app.live.login.LiveErrorHelper;
import com.syvitia.app.live.ui.live.adapter.ProfilePagerAdapter;
import com.syvitia.app.live.ui.live.presenter.LiveRoomView;
import com.syvitia.app.live.ui.live.presenter.impl.LiveBottomPresenter;
import com.syvitia.app.live.ui.live.presenter.model.RecvGiftModel;
import com.syvitia.app.live.ui.live.view.LiveRoomLayout;
import com.syvitia.app.live.ui.live.view.LiveRoomPanel;
import com.syvitia.app.live.ui.profile.adpater.ContributionAdapter;
import com.syvitia.app.live.ui.profile.balance.PurchaseActivity;
import com.syvitia.im.core.module.live.model.LiveListBean;
import com.syvitia.livecore.model.ChatMsgBean;
import com.syvitia.livecore.model.Gifts;
import com.syvitia.livecore.model.GuardModel;
import com.syvitia.livecore.model.LiveRoomModel;
import com.syvitia.livecore.model.NewContributionTop;
import com.syvitia.livecore.model.RoomAudienceModel;
import com.syvitia.livecore.model.UserModel;
import com.syvitia.livecore.util.LiveAccessUtil;

import java.util.Iterator;
import java.util.List;

public class LiveDetailBottomFragment extends LiveBottomFragment implements View.OnClickListener, LiveRoomView.LiveRoomListener {

    /**
     * Read from the "studioid" and "videoid" arguments and handed to ProfilePagerAdapter;
     * Bundle.getInt yields 0 for a missing key, and both stay 0 when there are no arguments.
     */
    private int                      studioId;
    private int                      videoId;

    private View                     rootView;

    private IndexViewPager           viewPager;
    private PagerSlidingTabStrip     tabStrip;
    private String[]                 titles;
    private View                     gestureMaskView;

    /**
     * Only the replay layout sets roomPanel; only the live layout sets chatView, audienceView and
     * contributionView; profileView is set in both. Most listener methods test chatView first and
     * then roomPanel to tell the layouts apart.
     */
    private LiveRoomPanel            roomPanel;
    private LiveAudienceDetailView   audienceView;
    private LiveContributionView     contributionView;
    private LiveItemE                profileView;
    private BottomChatView           chatView;
    /**
     * True for the replay layout. Branches guarded by !isHistory use audienceView and
     * contributionView without a null check, so they depend on the live layout having been built.
     */
    private boolean                  isHistory;
    /**
     * Holds the tab views in its tabs array, in the same order as titles and the callback array
     * passed to it.
     */
    ProfilePagerAdapter              pagerAdapter;

    @Override
    protected final LiveRoomView createPresenter() {
        // The presenter gets the host context and this fragment as its view; getLivePresenter
        // below returns the same instance.
        return new LiveBottomPresenter(getHostContext(), this);
    }


    public final LiveRoomView getLivePresenter() {
        return getPresenter();
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // The base class runs its own view setup first; the view it returns is discarded in favour
        // of rootView.
        super.onCreateView(inflater, container, savedInstanceState);

        final Bundle arguments = getArguments();
        if (arguments != null) {
            studioId = arguments.getInt("studioid");
            videoId = arguments.getInt("videoid");
        }

        rootView = inflater.inflate(R.layout.fragment_live_bottom_detail, container, false);

        if (getPresenter() != null) {
            // Registers this fragment for LiveRoomListener callbacks. onHiddenChanged registers it
            // again each time the fragment is shown.
            getPresenter().setListener(this);
        }

        View root = rootView;
        // All pager, tab strip and mask setup sits inside this branch. Without an activity,
        // rootView is returned unwired and every tab field stays null.
        if (getSafeActivity() != null) {
            if (arguments.getInt("oltype") == 3) {//历史回看

                isHistory = true;

                titles = new String[]{getString(R.string.live_scene_txt_interaction), getString(R.string.live_scene_txt_broadcast)};
                // Callback order must match the adapter's tab order: index 0 serves the
                // interaction panel and index 1 serves the profile tab.
                final LiveRoomLayout.LiveRoomLayoutListener[] tabCallbacks =
                        new LiveRoomLayout.LiveRoomLayoutListener[]{new InteractionTabCallback(), new ProfileTabCallback()};
                // The cast requires the host activity to be a LiveCenterProfileActivity, and the
                // second argument true asks the adapter for the replay tab set.
                pagerAdapter = new ProfilePagerAdapter(((LiveCenterProfileActivity)getSafeActivity()),
                        true, tabCallbacks, studioId, videoId);

                // These casts assume the adapter puts a LiveRoomPanel at index 0 and a LiveItemE
                // at index 1 in replay mode.
                roomPanel = (LiveRoomPanel)pagerAdapter.tabs[0];
                profileView = (LiveItemE)pagerAdapter.tabs[1];

            } else { // 直播间

                isHistory = false;

                // Four titles, in the same order as the four callbacks and as tab indices 0 to 3
                // below.
                titles = new String[]{getString(R.string.friend_profile_txt_chat), getString(R.string.live_scene_txt_viewer),
                        getString(R.string.live_mylive_title_contributionlist), getString(R.string.live_scene_txt_broadcast)};

                final LiveRoomLayout.LiveRoomLayoutListener[] tabCallbacks =
                        new LiveRoomLayout.LiveRoomLayoutListener[]{new ChatTabCallback(), new ViewerTabCallback(), new ContributionTabCallback(),
                                new ProfileTabCallback()};
                pagerAdapter = new ProfilePagerAdapter((LiveCenterProfileActivity)getSafeActivity(),
                        false, tabCallbacks, studioId, videoId);

                // Live-mode casts assume the order chat, audience, contribution, profile. The chat
                // adapter gets actionListener as its callback.
                chatView = (BottomChatView)pagerAdapter.tabs[0];
                chatView.setAdapterCallback(actionListener);
                audienceView = (LiveAudienceDetailView)pagerAdapter.tabs[1];
                contributionView = (LiveContributionView)pagerAdapter.tabs[2];
                profileView = (LiveItemE)pagerAdapter.tabs[3];

                chatView.setAdapterCallback(actionListener);
            }

            //viewpager
            viewPager = (IndexViewPager)root.findViewById(R.id.pager);
            // The offscreen limit equals the tab count (2 or 4), so every page stays alive and the
            // tab fields remain usable while their page is off screen.
            viewPager.setOffscreenPageLimit(titles.length);
            // Titles are given to the adapter before it is attached, so they exist when the tab
            // strip binds to the pager below.
            pagerAdapter.titles = titles;
            viewPager.setAdapter(pagerAdapter);

            //indicator
            tabStrip = (PagerSlidingTabStrip)root.findViewById(R.id.indicator);
            tabStrip.setTextSize(getResources().getDimensionPixelOffset(R.dimen.content_text_size));
            tabStrip.setViewPager(viewPager);
            // Clicks mark only the chosen tab visible. For example, position 2 in the live layout
            // calls setVisible(true) on tab 2 and setVisible(false) on tabs 0, 1 and 3.
            tabStrip.setTabItemClickListener(new PagerSlidingTabStrip.OnTabItemClickListener() {
                @Override
                public final void onTabItemClick(final int position) {
                    for (int i = 0; i < pagerAdapter.getCount(); i++) {
                        pagerAdapter.tabs[i].setVisible(position == i);
                    }
                }
            });

            // Swiping runs the same visibility loop, so a swipe and a tab click leave the tabs in
            // the same state.
            tabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public final void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {}

                @Override
                public final void onPageSelected(final int position) {
                    for (int i = 0; i < pagerAdapter.getCount(); i++) {
                        pagerAdapter.tabs[i].setVisible(position == i);
                    }
                }

                @Override
                public final void onPageScrollStateChanged(final int state) {}
            });

            // Starts hidden. TabCallback.onClickGift shows it while status 2 is reported, and a
            // tap on it runs onClick, which hides it again and calls onViewReady.
            gestureMaskView = rootView.findViewById(R.id.v_gift_monk);
            gestureMaskView.setVisibility(View.GONE);
            gestureMaskView.setOnClickListener(this);
        }
        return rootView;
    }

    @Override
    public final void onDestroy() {
        // Every tab is marked invisible before the base class is destroyed. The replay panel is
        // then destroyed after it; the live layout has no such step.
        if (pagerAdapter != null) {
            for (int i = 0; i < pagerAdapter.getCount(); i++) {
                pagerAdapter.tabs[i].setVisible(false);
            }
        }
        super.onDestroy();
        if (roomPanel != null) {
            roomPanel.onDestroy();
        }
    }

    @Override
    public final void onHiddenChanged(final boolean hidden) {
        super.onHiddenChanged(hidden);

        // On becoming visible, the fragment rebinds as listener and pulls the room, user, chat and
        // audience state from the presenter, since updates may have been missed while it was
        // hidden.
        if (!hidden) { // 已经显示

            if (getPresenter() != null) {
                getPresenter().setListener(this);
                LiveRoomModel room = getPresenter().getLiveRoomModel();
                if (room != null) {
                    // Sends the room's charm points with a like delta of 0; only the live chat
                    // view reacts.
                    updateButtons(true, room.charms, 0);
                    UserModel userModel = getPresenter().getUserModel();
                    if (userModel != null) {
                        onRoomUpdated(room);
                        // Shows balance minus preusecoin as text. For example, balance 500 and
                        // preusecoin 120 give "380".
                        final String noticeText = String.valueOf(userModel.balance - userModel.preusecoin);
                        if (chatView != null) {
                            chatView.showGiftMessage(noticeText);
                        } else if (roomPanel != null) {
                            roomPanel.showMessage(noticeText);
                        }
                    }
                    // Only when olstatus is 3: livestatus 1 or 3 shows the loading state and any
                    // other value hides it. setLoading only affects the replay panel.
                    if (room.olstatus == 3) {
                        if (room.livestatus == 1 || room.livestatus == 3) {
                            setLoading(true);
                        } else {
                            setLoading(false);
                        }
                    }
                }

                if (chatView != null) {
                    // Replaces the chat list with the presenter's full message list and then
                    // scrolls to the newest entry.
                    final List<ChatMsgBean> messages = getPresenter().getChatMessages();
                    if (chatView.chatAdapter != null) {
                        chatView.chatAdapter.setItems(messages);
                        chatView.scrollChatToBottom();
                    }
                }

                if (audienceView != null) {
                    audienceView.markPendingRefresh();
                }
            }
        }
    }

    /**
     * Only the replay panel reacts; the live layout ignores this call.
     */
    public final void setChangeView(final boolean isBeauty) {
        if (roomPanel != null) {
            roomPanel.setChangeView(isBeauty);
        }
    }

    /**
     * Shared base for every tab callback. As an inner class it reaches the fragment's viewPager,
     * gestureMaskView, listener and presenter, so it must not outlive the fragment's view.
     */
    public class TabCallback implements LiveRoomLayout.LiveRoomLayoutListener {

        @Override
        public final void onClickGift(final int status) {
            // Status 2 locks paging, reports true to onGiftPanelChanged and shows the gesture mask
            // over the pager. Any other status unlocks paging, reports false and hides the mask.
            if (status == 2) {
                viewPager.setCanScroll(false);
                if (listener != null) {
                    listener.onGiftPanelChanged(true);
                }
                gestureMaskView.setVisibility(View.VISIBLE);
            } else {
                viewPager.setCanScroll(true);
                if (listener != null) {
                    listener.onGiftPanelChanged(false);
                }
                gestureMaskView.setVisibility(View.GONE);
            }
        }

        @Override
        public final void onLeave() {
            // Closes the whole host activity, not only this fragment.
            if (getSafeActivity() != null) {
                getSafeActivity().finish();
            }
        }

        @Override
        public final void onMessage(final String message, final int typeFont, final int typeBg) {
            // Calls the presenter without a null check, unlike onHiddenChanged.
            getPresenter().sendChatMessage(message, typeFont, typeBg);
        }

        @Override
        public final void onStatusChange(final int threeTapStatus) {
            showMemberDialog(threeTapStatus);
        }

        @Override
        public final void onAudienceUpdate(final RoomAudienceModel currentAudience, final RoomAudienceModel targetAudience,
                final LiveRoomModel room) {

            // Admins and agents get a fresh copy of the target from the presenter, and the dialog
            // opens later in the callback. Other viewers get the dialog at once with the local
            // target.
            if (LiveAccessUtil.isAdmin(currentAudience) || LiveAccessUtil.isAgent(currentAudience)) {
                getPresenter().queryAudience(targetAudience, new LiveRoomView.AudienceSelectListener() {
                    @Override
                    public final void onAudienceSelected(final RoomAudienceModel remoteAudience) {
                        showAudienceDialog(currentAudience, remoteAudience, room);
                    }
                });
            } else {
                showAudienceDialog(currentAudience, targetAudience, room);
            }
        }

        @Override
        public final void onChangeVisible(final boolean visible) {
            // Paging follows the visibility flag: false locks swiping between tabs.
            viewPager.setCanScroll(visible);
        }

        @Override
        public final RoomAudienceModel getAudienceModel() {
            // Unlike the other listener calls here, this one has no null check on listener.
            return listener.getAudienceModel();
        }
    }

    @Override
    public void onClick(final View v) {
        // Only the gesture mask is handled. Hiding it and calling onViewReady restores the tab
        // that the gift panel covered.
        int i = v.getId();
        if (i == R.id.v_gift_monk) {
            gestureMaskView.setVisibility(View.GONE);
            onViewReady();
        }
    }

    @Override
    public final int getDefaultViewStatus() {
        // Asks the live chat view first and then the replay panel; it returns 1 when neither
        // exists, for example when no activity was attached at creation.
        if (chatView != null) {
            return chatView.getDefaultViewStatus();
        } else if (roomPanel != null) {
            return roomPanel.getDefaultViewStatus();
        }
        return 1;
    }

    @Override
    public final void onViewReady() {
        // Resets the chat view in the live layout, or resumes the panel in the replay layout.
        if (chatView != null) {
            chatView.resetViewStatus();
        } else if (roomPanel != null) {
            roomPanel.onResume();
        }
    }

    @Override
    public final void updateButtons(final boolean update, final int charmPoints, final int likeDelta) {
        // Only the live layout shows charm and like counts; the replay layout ignores this call.
        if (chatView != null) {
            chatView.updateCharmAndLike(update, charmPoints, likeDelta);
        }
    }

    @Override
    public final int getFlag() {
        // Same routing as getDefaultViewStatus, with 0 as the value when neither view exists.
        if (chatView != null) {
            return chatView.getFlag();
        } else if (roomPanel != null) {
            return roomPanel.getFlag();
        }
        return 0;
    }

    @Override
    public final void showGiftPanel() {
    }

    /**
     * Callback for the live chat tab. Gifts, notices, contributions and room changes go to the
     * presenter, while input and top-bar events go to the outer listener when it is set.
     */
    public final class ChatTabCallback extends TabCallback implements BottomChatView.LiveChatCallback {

        @Override
        public final void sendGiftItem(final Gifts model) {
            getPresenter().sendGift2(model);
        }

        @Override
        public final void sendChatMessage(final String text) {
            getPresenter().showNotice(text);
        }

        @Override
        public final void sendLike(final boolean isOpen) {
            getPresenter().setMicEnabled(false);
        }

        @Override
        public final void sendGift(final int giftId, final int giftCount, final int giftType) {
            getPresenter().updateContribution(giftId, giftCount, giftType);
        }

        @Override
        public final void onRoomInfoChanged() {
            getPresenter().leaveRoom();
        }

        @Override
        public final void setInputEnabled(final boolean isEnabled) {
            if (listener != null) {
                listener.setTopBarShown(true);
            }
        }

        @Override
        public final void onInputOpened() {
            if (listener != null) {
                listener.onInputOpened();
            }
        }

        @Override
        public final UserModel getUserModel() {
            return getPresenter().getUserModel();
        }

        /**
         * Returns the listener's back-key helper, or null when there is no listener.
         */
        @Override
        public final ScreenOrientationController getGiftHelper() {
            if (listener != null) {
                return listener.getBackKeyHelper();
            }
            return null;
        }

        @Override
        public final boolean isGiftAllowed() {
            // Returns the listener's isGiftHidden result, or false when there is no listener.
            if (listener != null) {
                return listener.isGiftHidden();
            }
            return false;
        }
    }

    /**
     * Callback for the replay interaction panel. It mirrors the chat tab's mapping: a gift goes to
     * sendGift2, opening the panel calls leaveRoom, and toggling or closing it is passed to the
     * listener.
     */
    public final class InteractionTabCallback extends TabCallback implements LiveRoomPanel.LiveRoomPanelListener {
        @Override
        public final void onGiftSelected(final Gifts model) {
            getPresenter().sendGift2(model);
        }

        @Override
        public final void onPanelOpened() {
            getPresenter().leaveRoom();
        }

        @Override
        public final void onToggle(final boolean isEnabled) {
            if (listener != null) {
                listener.setTopBarShown(true);
            }
        }

        @Override
        public final void onPanelClosed() {
            if (listener != null) {
                listener.onInputOpened();
            }
        }
    }

    /**
     * Callback for the viewer tab. Guard purchase, page opening and guard open/refresh are each
     * sent to one presenter call.
     */
    public final class ViewerTabCallback extends TabCallback implements LiveAudienceDetailView.GuardCallback {
        @Override
        public final void onBuyGuard(final int position) {
            getPresenter().onRankChanged(position);
        }

        @Override
        public final void openWebPage(final Activity activity, final String text) {
            getPresenter().shareLive(activity, text);
        }

        @Override
        public final void onGuardOpenRequest() {
            getPresenter().pauseLive();
        }

        @Override
        public final void onGuardRefresh() {
            getPresenter().resumeLive();
        }

        @Override
        public final ScreenOrientationController getGuardLock() {
            // Returns the listener's back-key helper, or null when there is no listener.
            if (listener != null) {
                return listener.getBackKeyHelper();
            }
            return null;
        }
    }

    /**
     * Profile tab callback: its two follow values go unchanged to the presenter's updateSeat.
     */
    public final class ProfileTabCallback extends TabCallback implements LiveItemE.LiverActionListener {
        @Override
        public final void onRoomBound(final int isFollowed, final int followType) {
            getPresenter().updateSeat(isFollowed, followType);
        }
    }

    /**
     * Contribution tab callback: refresh and load-more requests are passed straight to the
     * presenter.
     */
    public final class ContributionTabCallback extends TabCallback implements LiveContributionView.RecordActionListener {
        @Override
        public final void onRefresh(final int isInner) {
            getPresenter().onLevelChanged(isInner);
        }

        @Override
        public final void onLoadMore(final int ownerUserId, final int seatState) {
            getPresenter().updateSeatState(ownerUserId, seatState);
        }
    }

    @Override
    public final void setInputVisible(boolean visible) {
        // Only the live chat view has an input mode; the replay layout ignores this call.
        if (chatView != null) {
            chatView.setInputMode(visible);
        }
    }

    @Override
    public final void setLoading(final boolean isShow) {
        if (roomPanel != null) {
            roomPanel.setLoading(isShow);
        }
    }

    @Override
    public final boolean isInputEnabled() {
        // True only in the live layout while the chat view's gift dialog exists and is showing;
        // always false in the replay layout.
        return chatView != null && chatView.giftDialog != null && chatView.giftDialog.isShowing();
    }

    @Override
    public final void updateFlags(final boolean isOwner, final boolean hasDices) {
    }

    //***********************************************************************************************
    // LiveRoomListener
    //***********************************************************************************************

    @Override
    public final void onAudienceUpdated(final RoomAudienceModel audienceModel) {
        if (chatView != null) {
            // Plays the entrance effect from the audience's lv, access and nickname. The replay
            // layout ignores it.
            chatView.comeEffectView.show(audienceModel.lv, audienceModel.access, audienceModel.nickname);
        }
    }

    @Override
    public final void onNoticeText(final String noticeText) {
        if (chatView != null) {
            // Shows the notice as a name-only entrance effect, in the live layout only.
            chatView.comeEffectView.showNameOnly(noticeText);
        }
    }

    @Override
    public final void onTitleText(final String textTitle) {
        if (profileView != null) {
            // A null or empty title hides the expandable text and shows the tip view. noticeLayout
            // is only set visible in the non-empty branch; otherwise it keeps its previous state.
            if (!TextUtils.isEmpty(textTitle)) {
                profileView.noticeLayout.setVisibility(View.VISIBLE);
                profileView.expandNoticeView.setText(textTitle);
                profileView.expandNoticeView.setVisibility(View.VISIBLE);
                profileView.noticeTipView.setVisibility(View.GONE);
            } else {
                profileView.expandNoticeView.setVisibility(View.GONE);
                profileView.noticeTipView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void onGiftSent(final RecvGiftModel message) {
        // Both branches can run: the outer listener plays the gift effect, and the replay panel,
        // if present, also records the gift.
        if (listener != null) {
            listener.showGiftEffect(message);
        }
        if (roomPanel != null) {
            roomPanel.onGiftReceived(message);
        }

    }

    @Override
    public final void onGiftReceived(final RecvGiftModel model) {
        // The chat view shows the effect in the live layout; otherwise the replay panel takes the
        // gift.
        if (chatView != null) {
            chatView.showGiftEffect(model);
        } else if (roomPanel != null) {
            roomPanel.onGiftReceived(model);
        }
    }

    @Override
    public final void onAudienceListUpdated(final List<RoomAudienceModel> audienceList) {
        if (audienceView != null) {
            // Only the live layout has an audience list; the replay layout ignores it.
            audienceView.setAudienceList(audienceList);
        }
    }

    @Override
    public final void onAudienceJoined(final int type, final RoomAudienceModel audience) {
        if (audienceView != null) {
            // Searches the current audience items by userid. The first match with type 2 gets the
            // gag expiry, ban flag and access copied in; the first match with type 1 is removed
            // through the iterator, which allows removal during the loop. Any other type, or no
            // match, leaves the list unchanged.
            Iterator<RoomAudienceModel> iter = audienceView.audienceAdapter.getItems().iterator();
            while (iter.hasNext()) {
                RoomAudienceModel audienceItem = iter.next();
                if (audienceItem.userid == audience.userid) {
                    // type 2 updates the audience's status, type 1 removes the audience
                    if (type == 2) {
                        audienceItem.setGagExpire(audience.getGagExpire());
                        audienceItem.setIsBanned(audience.getIsBanned());
                        audienceItem.access = audience.access;
                        return;
                    }
                    if (type == 1) {
                        iter.remove();
                        return;
                    }
                }
            }
        }
    }

    @Override
    public final void onGiftsLoaded(final List<Gifts> gifts) {
        if (chatView != null) {
            // In the live layout the gift button is enabled and shown, and the gift list is loaded
            // into the chat view's gift view.
            chatView.giftButtonEnabled = true;
            chatView.giftButton.setVisibility(View.VISIBLE);
            chatView.giftView.setData(gifts);
        } else if (roomPanel != null) {
            roomPanel.setGiftList(gifts);
        }
    }

    @Override
    public final void onNoticeReceived(final String message) {
        if (chatView != null) {
            // The notice text goes to the chat view in the live layout, or to the replay panel.
            chatView.showGiftMessage(message);
        } else if (roomPanel != null) {
            roomPanel.showMessage(message);
        }
    }

    @Override
    public final void onStatusChanged(final int status) {
        if (chatView != null) {
            if (chatView.giftView != null) {
                // The status value is used as the gift level in whichever gift view exists.
                chatView.giftView.setLevel(status);
            }
        } else if (roomPanel != null) {
            roomPanel.setGiftLevel(status);
        }
    }

    @Override
    public final void onStatusChanged2(final int code) {
        if (chatView != null) {
            // The code is shown as the online count. The audience refresh is skipped in the replay
            // layout, where audienceView is null.
            chatView.onlineNumText.setText(String.valueOf(code));
        }
        if (!isHistory) {
            audienceView.markPendingRefresh();
        }
    }

    @Override
    public final void onSeatChanged(final int type, final int isFollowed) {
        // Follow controls are re-enabled for every type, but only type 0 changes their state. With
        // isFollowed 1 the chat follow text is hidden and the profile button shows "unfollow" in
        // gray; any other value shows the chat text and a green "follow" button.
        if (chatView != null) {
            chatView.userFollowText.setEnabled(true);
            if (type == 0) {
                if (isFollowed == 1) {
                    chatView.userFollowText.setVisibility(View.GONE);
                } else {
                    chatView.userFollowText.setVisibility(View.VISIBLE);
                }
            }
        }
        // profileView has no null check here, so this assumes the tabs were built.
        profileView.followButton.setEnabled(true);
        if (type == 0) {
            if (isFollowed == 1) {
                profileView.followButton.setText(R.string.profile_btn_unfollow);
                profileView.followButton.setBackgroundResource(R.drawable.bg_round_corners_gray);
                profileView.followButton.setTextColor(profileView.getResources().getColor(R.color.title_text_color));
            } else {
                profileView.followButton.setText(R.string.profile_btn_follow);
                profileView.followButton.setBackgroundResource(R.drawable.bg_round_corners_green);
                profileView.followButton.setTextColor(profileView.getResources().getColor(R.color.color_live_follow));
            }
        }
    }

    @Override
    public final void setLiveRoomModel2(final LiveRoomModel model) {
        // The base class receives the model first; then the chat view or the replay panel is
        // refreshed from it.
        super.setLiveRoomModel2(model);
        if (chatView != null) {
            chatView.updateRoomInfo(true, model);
        } else if (roomPanel != null) {
            roomPanel.updateRoom(model);
        }

        if (!isHistory) {
            // Live layout only: the contribution list takes the room owner's userid and starts a
            // pull refresh, and the audience view receives the room with a null user.
            contributionView.userid = model.userid;
            contributionView.pullLayout.autoRefresh();

            audienceView.updateRoomAndUser(model, null);
        }

    }

    @Override
    public final void onLiveStarted() {
        if (audienceView != null) {
            // A live start marks the audience list for refresh.
            audienceView.markPendingRefresh();
        }
    }

    @Override
    public final void onLiveResumed() {
        // Closes any waiting dialog once the live resumes.
        showWaitingDialog(false);
    }

    @Override
    public final void onLiveStopped() {
        if (listener != null) {
            // Asks the outer listener to refresh when the live stops.
            listener.requestRefresh();
        }
    }

    @Override
    public final void onUserUpdated(final long balance, final String level) {
        if (listener != null) {
            // Passes the balance and level on to the outer listener.
            listener.onUserUpdated(balance, level);
        }
    }

    @Override
    public final void updateUserModel(final UserModel user) {
        // Live layout only: the contribution adapter takes the current user's id and redraws, and
        // the audience view receives the user with a null room. Then the same
        // balance-minus-preusecoin text as in onHiddenChanged is shown.
        super.updateUserModel(user);
        if (!isHistory) {
            ContributionAdapter contributionAdapter = contributionView.recordAdapter;
            contributionAdapter.currentUserId = user.userid;
            contributionAdapter.notifyDataSetChanged();
            audienceView.updateRoomAndUser(null, user);
        }
        if (chatView != null) {
            chatView.showGiftMessage(String.valueOf(user.balance - user.preusecoin));
        } else if (roomPanel != null) {
            roomPanel.showMessage(String.valueOf(user.balance - user.preusecoin));
        }
    }

    @Override
    public final void onRoomUpdated(final LiveRoomModel room) {
        // profileView is bound in both layouts without a null check; the chat view and the replay
        // panel each update only if present.
        if (chatView != null) {
            chatView.updateLiverInfo(room);
        }

        profileView.bindRoomModel(room);
        if (roomPanel != null) {
            roomPanel.updateRoom(room);
        }
    }

    @Override
    public final void onTimeUpdate(final long fans, final long follows, final long gender) {
        if (chatView != null) {
            // Fans appear in the chat header and the profile, and follows only in the profile. For
            // example, gender 2 shows the female icon and gender 0 hides the icon.
            chatView.fansNumText.setText(String.valueOf(fans));
        }
        profileView.fansNumView.setText(String.valueOf(fans));
        profileView.followNumView.setText(String.valueOf(follows));
        // 2: female, 1: male, otherwise the gender icon is hidden
        profileView.genderView.setVisibility(View.VISIBLE);
        if (gender == 2L) {
            profileView.genderView.setImageResource(R.drawable.ic_female);
        } else if (gender == 1L) {
            profileView.genderView.setImageResource(R.drawable.ic_male);
        } else {
            profileView.genderView.setVisibility(View.GONE);
        }

        if (roomPanel != null) {
            // The replay panel gets all three counts as well.
            roomPanel.updateCounts(fans, follows, gender);
        }
    }

    @Override
    public final void appendMessages(final boolean isAll, final List<ChatMsgBean> messageList) {
        if (chatView != null) {
            // The user has scrolled away when this is not a full reload and the last visible row
            // is not the last item. If a scroll is still pending and the list has no height yet,
            // the messages are only set; otherwise they are added to the unread badge.
            if (!isAll && chatView.chatLayoutManager.findLastVisibleItemPosition() != chatView.chatAdapter.getItemCount() - 1) {
                if (chatView.chatScrollPending && chatView.chatList.getHeight() <= 0) {
                    chatView.setChatMessages(messageList);
                } else {
                    // the list is not at its end: count the new messages in the unread badge
                    chatView.chatScrollPending = false;
                    chatView.setChatMessages(messageList);
                    // Worked numbers: 7 unread plus 5 new gives "12" on the large bubble; 95 plus
                    // 10 gives "99+"; 3 plus 2 gives "5" on the small bubble. An empty list with
                    // no earlier unread leaves the badge untouched.
                    int unread = chatView.unreadCount + messageList.size();
                    if (!chatView.chatLocked) {
                        chatView.chatLocked = true;
                    }
                    chatView.unreadCount = unread;
                    if (chatView.unreadCount > 0) {
                        chatView.bubbleText.setVisibility(View.VISIBLE);
                        if (chatView.unreadCount > 99) {
                            chatView.bubbleText.setText("99+");
                        } else {
                            chatView.bubbleText.setText(String.valueOf(chatView.unreadCount));
                        }
                        if (chatView.unreadCount > 9) {
                            chatView.bubbleText.setBackgroundResource(R.drawable.ic_chat_bubble_large);
                        } else {
                            chatView.bubbleText.setBackgroundResource(R.drawable.ic_chat_bubble);
                        }
                    }
                }
            } else {
                // A full reload, or a list already at its end, records isAll as the pending-scroll
                // flag, sets the messages and jumps to the bottom.
                chatView.chatScrollPending = isAll;
                chatView.setChatMessages(messageList);
                chatView.scrollChatToBottom();
            }
            // Runs after every branch, but only in the live layout, so the presenter sees each
            // appended batch.
            getPresenter().showChatMessages(messageList);
        }
    }

    @Override
    public final void onBalanceShortage() {
        // The live layout's chat view offers the recharge; the replay layout sends no gifts.
        if (chatView != null) {
            chatView.showCoinsOutDialog();
        }
    }

    @Override
    public final void onGuardUpdated(final int retCode, final String message) {
        // The waiting dialog closes for every result code before the code is checked.
        showWaitingDialog(false);
        // Code 0 shows the success toast. Code 80030 opens a recharge dialog whose confirm button
        // starts PurchaseActivity with the value 7563. Any other code goes to LiveErrorHelper with
        // the server message.
        if (retCode == 0) {
            ToastUtil.showToast(R.string.live_scene_msg_successguard);
        } else if (retCode == 80030) {
            DialogUtils.createNoticeResDialog(getHostContext(), R.string.live_scene_button_coinsout, R.string.live_scene_button_gorecharge,
                    R.string.btn_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(final DialogInterface dialog, final int which) {
                            dialog.dismiss();
                            PurchaseActivity.start(getSafeActivity(), 7563);
                        }
                    }, null).show();
        } else {
            LiveErrorHelper.showErrorToast(retCode, message);
        }
    }

    @Override
    public final void onCountChanged(final int remaining) {
        if (getSafeActivity() != null) {
            LiveCenterProfileActivity profileActivity = (LiveCenterProfileActivity)getSafeActivity();
            // The host's dialog is refreshed only when it exists and the count equals 1.
            if (profileActivity.meldeLorDialog != null && remaining == 1) {
                profileActivity.meldeLorDialog.refresh();
            }
        }
    }

    @Override
    public final void onMessageReceived(final int errCode, final String message, final int userGuard) {
        if (contributionView != null) {
            // The contribution tab is given the follow result; the replay layout ignores it.
            contributionView.updateFollowState(errCode, message, userGuard);
        }
    }

    @Override
    public final void onContributionMore(final int errCode, final String message, final List<NewContributionTop> contributionList,
            final boolean isEnd) {
        if (contributionView != null) {
            // Paged contribution records go to the contribution view, which handles appending and
            // the end flag.
            contributionView.onRecordsLoaded(errCode, message, contributionList, isEnd);
        }
    }

    @Override
    public final void onContributionTop(final int errCode, final String message, final List<NewContributionTop> contributionList, final boolean isEnd) {
        if (contributionView != null) {
            // On success the refresh spinner stops, the list is replaced and load-more is enabled
            // only while isEnd is false; an empty result shows the "no supporters" text. On failure
            // the refresh spinner stops, the list is cleared, load-more is turned off and the
            // service error text is shown.
            if (errCode == 0) {
                contributionView.pullLayout.refreshComplete();
                contributionView.noMore = isEnd;
                contributionView.recordAdapter.setItems(contributionList);
                contributionView.setLoadMoreEnabled(!isEnd);
                if (contributionView.recordAdapter.getItems().size() == 0) {
                    contributionView.emptyView.setVisibility(View.VISIBLE);
                    contributionView.emptyView.setText(R.string.live_mylive_title_nosupporters);
                } else {
                    contributionView.emptyView.setVisibility(View.GONE);
                }
            } else {
                contributionView.pullLayout.refreshComplete();
                LiveErrorHelper.showErrorToast(errCode, message);
                contributionView.recordAdapter.clear();
                contributionView.setLoadMoreEnabled(false);
                contributionView.emptyView.setVisibility(View.VISIBLE);
                contributionView.emptyView.setText(R.string.common_txt_serviceerror);
            }
        }
    }

    @Override
    public final void onLiveListUpdated(final int errCode, final List<LiveListBean> liveList) {
        // On code 0 the list is set and the title shown. A null or empty list shows the no-data
        // view; one entry hides "more" and two or more show it. Any other code only shows an error
        // toast and leaves the views as they were.
        if (errCode == 0) {
            profileView.liveAdapter.setItems(liveList);
            profileView.titleLayout.setVisibility(View.VISIBLE);
            if (liveList == null || liveList.size() == 0) {
                profileView.noDataView.setVisibility(View.VISIBLE);
                profileView.recyclerView.setVisibility(View.GONE);
            } else {
                if (liveList.size() < 2) {
                    profileView.moreView.setVisibility(View.GONE);
                } else {
                    profileView.moreView.setVisibility(View.VISIBLE);
                }
                profileView.noDataView.setVisibility(View.GONE);
                profileView.recyclerView.setVisibility(View.VISIBLE);
            }
        } else {
            ErrorMessages.showErrorToast(errCode);
        }
    }

    @Override
    public final void onGuardInfo(final int errCode, final String message, final GuardModel guardModel) {
        // The waiting dialog closes first, then the guard result goes to the audience view when it
        // exists.
        showWaitingDialog(false);
        if (audienceView != null) {
            audienceView.onGuardResult(errCode, message, guardModel);
        }
    }

    @Override
    public final void onGiftSent(final RoomAudienceModel audience, final Gifts gift, final int sendCount, final int sendResult) {
        // Nothing happens while the listener reports gifts hidden; the listener is not
        // null-checked. Otherwise the presenter builds the gift model, it is shown through
        // onGiftReceived, and the audience list is marked for refresh.
        if (!listener.isGiftHidden()) {
            final RecvGiftModel recvGiftModel = getPresenter().buildRecvGift(audience, gift, sendCount, sendResult);
            onGiftReceived(recvGiftModel);
            if (audienceView != null) {
                audienceView.markPendingRefresh();
            }
        }
    }

    @Override
    public final void onPauseView() {
        if (chatView != null) {
            // Only the live chat view has a soft keyboard to hide when paused.
            chatView.hideSoftInput();
        }
    }

    @Override
    public final void onResumeView() {
        if (chatView != null) {
            // Only the live chat view has resume work; the replay layout ignores it.
            chatView.onResumeView();
        }
    }

}

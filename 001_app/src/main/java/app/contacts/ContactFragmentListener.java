/*
 * Routes clicks from the search-result list to the screens and dialogs around a ContactFragment.
 * Most handlers log an analytics event and then open a profile, chat, game-room or union screen,
 * first checking that the fragment still has an activity. A union join request goes through a
 * dialog whose send button UnionJoinDialogListener handles. Joining a room not yet joined goes
 * through JoinFenneVanDialog and FenneVanCallback, and both callbacks receive this listener to
 * reach the fragment. For count-row clicks, a login tip or a missing network connection can stop
 * the screen from opening.
 */
package app.contacts;

import android.widget.EditText;

import com.syvitia.android.fenbevo.model.ContactCountBean;
import com.syvitia.android.fenbevo.ui.add.SearchContactActivity;
import com.syvitia.android.fenbevo.ui.chat.chatroom.ChatRoomRecentActivity;
import com.syvitia.android.fenbevo.ui.contacts.ContactFragment;
import com.syvitia.android.fenbevo.ui.contacts.ContactSubActivity;
import com.syvitia.android.fenbevo.ui.nearby.NearbyActivity;
import com.syvitia.android.fenbevo.ui.search.LocalSearchActivity;
import com.syvitia.android.fenbevo.ui.setting.GameMastActivity;
import com.syvitia.android.fenbevo.ui.setting.ManualBindGamesActivity;
import com.syvitia.android.fenbevo.ui.union.GroupsByRecommendActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.GameRoomInfo;
import com.syvitia.im.core.dao.model.PubUserInfo;
import com.syvitia.im.core.dao.model.FenneVanInfo;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.dao.model.UserInfo;

import app.analytics2.IGGAgent;
import app.chat.navigation.ChatLauncher;
import findfriend.contract.ContactSearchView;
import app.gameroom.profile.GameRoomNavigator;
import app.login.tips.LoginTipsManager;
import app.parse.util.ToastUtil;
import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;
import app.fennevan.join.JoinFenneVanDialog;
import app.ui.adapter.SearchResultAdapter2;
import app.ui.dialog.DialogFactory;
import app.union.profile.listener.UnionProfileOpener;
import app.util.DeviceUtils;

public class ContactFragmentListener implements SearchResultAdapter2.SearchItemListener {
    /**
     * UnionJoinDialogListener and FenneVanCallback read this field to reach the fragment's dialogs
     * and search view.
     */
    public final ContactFragment fragment;

    public ContactFragmentListener(ContactFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Each getActivity() check skips navigation when the fragment is no longer attached to an
     * activity.
     */
    @Override
    public void onGameRoomHeadClick() {
        if (fragment.getActivity() != null) {
            ManualBindGamesActivity.start(fragment.getActivity());
        }
    }

    /**
     * A click on "more" only hides the search view's loading indicator.
     */
    @Override
    public void onMoreClick() {
        ((ContactSearchView) ContactFragment.b(fragment)).setLoadingVisible(false);
    }

    /**
     * Search clicks open the search-all screen without an activity check.
     */
    @Override
    public void onSearchClick() {
        IGGAgent.getInstance().onEvent("02010030");
        LocalSearchActivity.launchSearchAll(fragment.getActivity());
    }

    @Override
    public void onUnionClick(final UnionInfo unionInfo) {
        if (fragment.getActivity() != null) {
            // The dialog gets a text field, and UnionJoinDialogListener becomes its send handler.
            // That handler later finds the same field and uses its text as the join message.
            EditText passwordField = DialogFactory.findPasswordField(DialogFactory.createCheckedNoticeDialog(fragment.getActivity(), 0, R.string.common_btn_send, R.string.btn_cancel, false, 40, new UnionJoinDialogListener(this, unionInfo), null));
            // The hint is set only when the dialog actually contains the field.
            if (passwordField != null) {
                passwordField.setHint(R.string.group_profile_txt_applicationtips);
            }
        }
    }

    @Override
    public void onFriendClick(final UserInfo userInfo) {
        if (fragment.getActivity() != null) {
            IGGAgent.getInstance().onEvent("02010012");
            // onPubUserClick passes the same 125 and empty-string arguments for public users.
            ProfileRouter.openProfile(fragment.getActivity(), userInfo.getUserName(), 125, "");
        }
    }

    @Override
    public void onUnionJoinClick(UnionInfo unionInfo) {
        if (fragment.getActivity() != null) {
            IGGAgent.getInstance().onEvent("02020000");
            // This opens the union profile rather than sending a join request, as
            // onRecommendUnionClick does.
            UnionProfileOpener.openProfileCopy(this.fragment.getActivity(), unionInfo.getUnionId());
        }
    }

    @Override
    public void onInviteClick() {
        InvitePopupDialog.showDialog(ContactFragment.h(fragment));
    }

    @Override
    public void onFindGuildClick() {
        if (fragment.getActivity() != null) {
            // A true result means a login tip was shown instead, so the search screen is not
            // opened.
            if (LoginTipsManager.getInstance().showLoginTipsNoCode(ContactFragment.a(fragment), fragment.getString(R.string.contacs_btn_findguild), true)) {
                return;
            }
            SearchContactActivity.start(fragment.getActivity(), -1);
        }
    }

    @Override
    public void onGameRoomClick(GameRoomInfo game) {
        if (fragment.getActivity() != null) {
            IGGAgent.getInstance().onEvent("02010011");
            GameRoomNavigator.openGameRoomProfile(fragment.getActivity(), game.getRoomId());
        }
    }

    @Override
    public void onRecommendUnionClick(UnionInfo unionInfo) {
        if (fragment.getActivity() != null) {
            // This logs the same event id as onGameRoomClick.
            IGGAgent.getInstance().onEvent("02010011");
            UnionProfileOpener.openProfileCopy(fragment.getActivity(), unionInfo.getUnionId());
        }
    }

    @Override
    public void onPubUserClick(PubUserInfo userInfo) {
        if (fragment.getActivity() != null) {
            IGGAgent.getInstance().onEvent("02010017");
            ProfileRouter.openProfile(fragment.getActivity(), userInfo.getPcUserName(), 125, "");
        }
    }

    @Override
    public void onFenneVanClick(FenneVanInfo fenneVanInfo) {
        // While the search view reports a search in progress, a click only shows a toast, and
        // nothing is joined or opened.
        boolean isSearching = ((ContactSearchView) ContactFragment.j(fragment)).isSearching();
        if (isSearching) {
            ToastUtil.showResShort(R.string.blacklist_err_user);
            return;
        }

        ContactFragment.trackEvent("02020100");
        // Rooms already joined open the chat directly. Otherwise the join dialog is shown, and
        // FenneVanCallback runs on confirm.
        if (fenneVanInfo.isJoinTalk()) {
            ChatLauncher.startChat(ContactFragment.k(fragment), fenneVanInfo.getPcTalkUserName());
        } else {
            JoinFenneVanDialog.createJoinDialog(fragment.getContext(), fenneVanInfo, new FenneVanCallback(this, fenneVanInfo));
        }
    }

    @Override
    public void onContactCountClick(ContactCountBean item) {
        // Each case logs its event and then opens the list that matches item.getType(). The login
        // and network checks below decide whether it opens at all.
        switch (item.getType()) {
            case FRIEND:
                IGGAgent.getInstance().onEvent("02010031");
                // Friends and official accounts open only when showLoginTipsAt returns false. If a
                // tip is shown, the case ends there.
                boolean friendLoginExt = LoginTipsManager.getInstance().showLoginTipsAt(ContactFragment.m(fragment), fragment.getString(R.string.common_friends_p), 3, true);
                if (friendLoginExt) {
                    break;
                }
                ContactSubActivity.start(fragment.getActivity(), item.getType());
                break;

            case PUBUSER:
                IGGAgent.getInstance().onEvent("02010035");
                boolean officialLoginTips = LoginTipsManager.getInstance().showLoginTipsAt(ContactFragment.n(fragment), fragment.getString(R.string.contacts_list_txt_officialaccounts), 4, true);
                if (officialLoginTips) {
                    break;
                }
                ContactSubActivity.start(fragment.getActivity(), item.getType());
                break;

            // Game rooms open with no login or network check.
            case GAMEROOM:
                IGGAgent.getInstance().onEvent("02010036");
                ContactSubActivity.start(fragment.getActivity(), item.getType());
                break;

            // Chat rooms open ChatRoomRecentActivity with source type 1 and record the click
            // through ContactFragment.trackClickEvent instead of IGGAgent.
            case CHATROOM:
                ChatRoomRecentActivity.startWithSourceType(fragment.getContext(), 1);
                ContactFragment.trackClickEvent("03400006");
                break;

            // Recommended groups and game users need a connection. When offline, only the network
            // error toast appears.
            case RECOMMEND:
                IGGAgent.getInstance().onEvent("02100101");
                if (!DeviceUtils.isNetworkConnected(fragment.getActivity())) {
                    ToastUtil.showResShort(R.string.network_tips_error);
                } else {
                    GroupsByRecommendActivity.start(fragment.getActivity());
                }
                break;

            case GAMEUSER:
                IGGAgent.getInstance().onEvent("02010050");
                if (!DeviceUtils.isNetworkConnected(fragment.getActivity())) {
                    ToastUtil.showResShort(R.string.network_tips_error);
                } else {
                    GameMastActivity.start(fragment.getActivity());
                }
                break;

            case NEARUSER:
                IGGAgent.getInstance().onEvent("02010051");
                if (!DeviceUtils.isNetworkConnected(fragment.getActivity())) {
                    ToastUtil.showResShort(R.string.network_tips_error);
                } else {
                    // Nearby users are checked for the network first and then for the login tip.
                    // The break inside this if leaves the whole switch, so NearbyActivity is
                    // skipped.
                    boolean nearLoginTips = LoginTipsManager.getInstance().showLoginTipsAt(ContactFragment.c(fragment), fragment.getString(R.string.nearby_txt_title), 6, true);
                    if (nearLoginTips) {
                        break;
                    }
                    NearbyActivity.start(fragment.getActivity());
                }
                break;

            // Any other type is ignored.
            default:
                break;
        }
    }
}

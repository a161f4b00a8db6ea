/*
 * Shows the contacts tab: a scrolling list of contact rows, count rows and placeholders topped by
 * a search header, filled from what ContactMainPresenter reports to searchCallback. actionListener
 * turns adapter taps into analytics events, navigation and presenter requests: reloading, applying
 * to join a union, and entering a FenneVan. The presenter answers those requests through
 * searchCallback, which also hides the waiting dialog shown before a join or enter request.
 * onCreateView attaches the adapter and listener before the first loadContactList, because
 * onContactsLoaded writes straight into the adapter. accountInfo is read once there and reused by
 * onDataChanged for later reloads.
 */
package com.syvitia.android.fenbevo.ui.contacts;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.facebook.FacebookSdk;
import com.syvitia.agent.IggAgent;
import com.syvitia.android.fenbevo.adapter.ContactsAdapter;
import com.syvitia.android.fenbevo.model.ContactBeanType;
import com.syvitia.android.fenbevo.model.ContactCountBean;
import com.syvitia.android.fenbevo.model.SearchBean;
import com.syvitia.android.fenbevo.ui.add.SearchContactActivity;
import com.syvitia.android.fenbevo.ui.chat.navigation.ChatLauncher;
import com.syvitia.android.fenbevo.ui.contacts.list.ContactMainView;
import com.syvitia.android.fenbevo.ui.contacts.list.presenter.ContactMainPresenter;
import com.syvitia.android.fenbevo.ui.gameroom.profile.GameRoomProfileLauncher;
import com.syvitia.android.fenbevo.ui.nearby.NearbyActivity;
import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;
import com.syvitia.android.fenbevo.ui.search.LocalSearchActivity;
import com.syvitia.android.fenbevo.ui.setting.GameMastActivity;
import com.syvitia.android.fenbevo.ui.setting.ManualBindGamesActivity;
import com.syvitia.android.fenbevo.ui.fennevan.FenneVanJoinDialog;
import com.syvitia.android.fenbevo.ui.union.GroupsByRecommendActivity;
import com.syvitia.android.fenbevo.ui.union.profile.UnionProfileLauncher;
import com.syvitia.android.im.core.response.VerifyChatRoomMemberResponse;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.skin.BaseSkinFragment;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.WrapRecyclerView;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.GameRoomInfo;
import com.syvitia.im.core.dao.model.PubUserInfo;
import com.syvitia.im.core.dao.model.FenneVanInfo;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.dao.model.UserInfo;
import com.syvitia.im.core.util.ChatIdUtil;
import com.syvitia.util2.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

public class ContactFragment extends BaseSkinFragment {

    private ContactsAdapter adapter;
    /**
     * The current account, read in onCreateView. If it or its user name is null, no initial load
     * is made.
     */
    private AccountInfo accountInfo;
    private WrapRecyclerView recyclerView;

    /**
     * Most handlers open a screen only when getActivity() is non-null, since a tap can arrive
     * while the fragment is detached.
     */
    ContactsAdapter.OnContactItemClickListener actionListener = new ContactsAdapter.OnContactItemClickListener() {
        @Override
        public void onSearchClick() {
            IggAgent.getInstance().onEvent("02010030");
            LocalSearchActivity.startSearchAll(getActivity());
        }

        @Override
        public void onNullGroupClick() {
            if (getActivity() != null) {
                SearchContactActivity.startWithType(getActivity(), -1);
            }
        }

        @Override
        public void onNoGameRoomClick() {
            if (getActivity() != null) {
                ManualBindGamesActivity.start(getActivity());
            }
        }

        // Asks the presenter to reload. The new list arrives through onContactsLoaded, like the
        // first load.
        @Override
        public void onMoreRecommendClick() {
            ((ContactMainView) getPresenter()).reloadContacts(false);
        }

        @Override
        public void onInviteClick() {
            InviteShareDialog.showDialog(getSafeActivity());
        }

        @Override
        public void onUserClick(UserInfo userInfo) {
            if (getActivity() != null) {
                IggAgent.getInstance().onEvent("02010012"); //个人资料页面
                ProfileRouter.openProfile(getActivity(), userInfo.getUserName(), 125, "");
            }
        }

        @Override
        public void onUserMessageClick(UserInfo userInfo) {

        }

        @Override
        public void onUnionClick(final UnionInfo unionInfo) {
            if (getActivity() != null) {
                IggAgent.getInstance().onEvent("02010011");
                // Opens the same union profile as onUnionJoinClick; only the analytics event
                // differs.
                UnionProfileLauncher.open(getActivity(), unionInfo.getUnionId());
            }
        }

        @Override
        public void onUnionJoinClick(final UnionInfo unionInfo) {
            if (getActivity() != null) {
                IggAgent.getInstance().onEvent("02020000");
                UnionProfileLauncher.open(getActivity(), unionInfo.getUnionId());
            }
        }

        @Override
        public void onUnionIconClick(final UnionInfo unionInfo) {
            if (getActivity() != null) {
                // A password-style dialog is reused as a text prompt for the join-request message.
                // The send handler below runs when the send button is pressed.
                final Dialog dialog = DialogUtils.createPasswordDialog(
                        getActivity(),
                        0,
                        R.string.common_btn_send,
                        R.string.btn_cancel,
                        false,
                        40,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                EditText editText = DialogUtils.findPasswordField(dialog);
                                String message = editText.getText().toString();
                                // An empty message is replaced by the default join-request text,
                                // so every application carries some text.
                                if (TextUtils.isEmpty(message)) {
                                    message = getString(R.string.group_profile_join_request);
                                }
                                // When offline, a toast is shown and the dialog dismissed without
                                // sending. No waiting dialog appears, so nothing waits for
                                // onApplyResult.
                                if (!DeviceUtil.isNetworkConnected(getActivity())) {
                                    ToastUtil.showNoNetworkTip();
                                    dialog.dismiss();
                                } else {
                                    ((ContactMainView) getPresenter()).applyToRoom(unionInfo.getUnionId(), message);
                                    dialog.dismiss();
                                    // This waiting dialog stays up until onApplyResult hides it.
                                    showWaitingDialog(true);
                                }
                            }
                        }, null);

                EditText editText = DialogUtils.findPasswordField(dialog);
                // The field lookup is null-checked, so a dialog without that field simply gets no
                // hint.
                if (null != editText) {
                    editText.setHint(R.string.group_profile_txt_applicationtips);
                }
            }
        }

        @Override
        public void onGameRoomClick(GameRoomInfo gameRoomInfo) {
            if (getActivity() != null) {
                IggAgent.getInstance().onEvent("02010011"); //进群资料页面
                GameRoomProfileLauncher.launch(getActivity(), gameRoomInfo.getRoomId());
            }
        }

        @Override
        public void onPubUserClick(PubUserInfo pubUserInfo) {
            if (getActivity() != null) {
                IggAgent.getInstance().onEvent("02010017");//打开官方公众号的profile
                ProfileRouter.openProfile(getActivity(), pubUserInfo.getPcUserName(), 125, "");
            }
        }

        @Override
        public void onFenneVanClick(final FenneVanInfo fenneVanInfo) {
            // The blacklist check comes first. A blacklisted user only gets a toast, and neither
            // chat nor the join dialog opens.
            if (((ContactMainView) getPresenter()).isBlackListed2()) {
                ToastUtil.showToastRes(R.string.blacklist_err_user);
            } else {
                IggAgent.getInstance().onEvent("02020100");
                // Members go straight to the chat by talk user name. Non-members get the join
                // dialog, whose confirm starts the presenter's enter flow.
                if (fenneVanInfo.isJoinTalk()) {
                    ChatLauncher.openChat(getSafeActivity(), fenneVanInfo.getPcTalkUserName());
                } else {
                    FenneVanJoinDialog.showJoinDialog(getContext(), fenneVanInfo, new FenneVanJoinDialog.JoinListener() {
                        @Override
                        public void onJoin() {
                            // Hidden again by onEnterFenneVan or onEnterFenneVanError.
                            showWaitingDialog(true);
                            ((ContactMainView) getPresenter()).enterFenneVan(fenneVanInfo.getPcTalkUserName());
                        }
                    });
                }
            }
        }

        @Override
        public void onContactCountClick(ContactCountBean beanInfo) {
            // FRIEND, PUBUSER and GAMEROOM open ContactSubActivity for that type with no network
            // check. RECOMMEND, GAMEUSER and NEARUSER need a connection and show a network toast
            // otherwise. Any other type is ignored.
            switch (beanInfo.getType()) {
                case FRIEND:
                    IggAgent.getInstance().onEvent("02010031");
                    ContactSubActivity.start(getActivity(), beanInfo.getType());
                    break;
                case PUBUSER:
                    IggAgent.getInstance().onEvent("02010035");
                    ContactSubActivity.start(getActivity(), beanInfo.getType());
                    break;
                case GAMEROOM:
                    IggAgent.getInstance().onEvent("02010036");
                    ContactSubActivity.start(getActivity(), beanInfo.getType());
                    break;
                case RECOMMEND:   //推荐群
                    IggAgent.getInstance().onEvent("02100101");
                    if (!DeviceUtil.isNetworkConnected(getActivity())) {
                        ToastUtil.showToastRes(R.string.network_tips_error);
                    } else {
                        GroupsByRecommendActivity.start(getActivity());
                    }
                    break;
                case GAMEUSER:
                    IggAgent.getInstance().onEvent("02010050");
                    if (!DeviceUtil.isNetworkConnected(getActivity())) {
                        ToastUtil.showToastRes(R.string.network_tips_error);
                    } else {
                        GameMastActivity.startActivity(getActivity());
                    }
                    break;
                case NEARUSER:
                    IggAgent.getInstance().onEvent("02010051");
                    if (!DeviceUtil.isNetworkConnected(getActivity())) {
                        ToastUtil.showToastRes(R.string.network_tips_error);
                    } else {
                        NearbyActivity.start(getActivity());
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Receives the presenter's replies. It is the object handed to ContactMainPresenter in
     * createPresenter, not the fragment itself.
     */
    private ContactMainView.ContactMainCallback searchCallback = new ContactMainView.ContactMainCallback() {
        @Override
        public void onContactsLoaded(List<SearchBean> beanList, int friendCount,
                int pubuserCount, int gameroomCount, int headPosition) {
            // items ends up holding the same entries as beanList in a separate list, so the
            // inserts below do not change the presenter's list.
            final List<SearchBean> items = new ArrayList<>(beanList);
            items.clear();
            items.addAll(beanList);

            // Placeholders go in at headPosition. With headPosition 2 and both counts zero,
            // HEADGAMEROOM is inserted at 2 and then HEAD is inserted at 2. That pushes
            // HEADGAMEROOM to 3, so HEAD is shown first.
            if (gameroomCount == 0) {
                SearchBean simpleInfo = new SearchBean();
                simpleInfo.setType(ContactBeanType.HEADGAMEROOM);
                items.add(headPosition, simpleInfo);
            }

            if (pubuserCount == 0) {
                SearchBean simpleInfo = new SearchBean();
                simpleInfo.setType(ContactBeanType.HEAD);
                items.add(headPosition, simpleInfo);
            }

            //add searchview
            if (items.size() > 0) {
                // The search header is added only when the list is non-empty after the
                // placeholders, so an empty beanList with nonzero counts shows no header.
                SearchBean tip = new SearchBean();
                tip.setType(ContactBeanType.HEADSEARCH);
                items.add(0, tip);
            }
            adapter.setItems(items);
        }

        @Override
        public void onDataChanged() {
            ((ContactMainView) getPresenter()).loadContactList(accountInfo.getUserName());
        }

        @Override
        public void onApplyResult(int code, VerifyChatRoomMemberResponse response) {
            // Hides the dialog shown in the union join prompt. Code 0 shows a success toast; any
            // other code goes to ErrorMessages.
            showWaitingDialog(false);
            if (code == 0) {
                ToastUtil.showToast(getString(R.string.group_profile_txt_applicasuccess));
            } else {
                ErrorMessages.tryShowErrorToast(code);
            }
        }

        // Failure half of the FenneVan join flow: hides the waiting dialog from onJoin and shows
        // the message for the error code.
        @Override
        public void onEnterFenneVanError(int errorCode) {
            showWaitingDialog(false);
            ToastUtil.showToast(ErrorMessages.getErrorMessage(errorCode));
        }

        // Success half: hides the waiting dialog and opens the chat under an id built from roomId.
        @Override
        public void onEnterFenneVan(long roomId) {
            showWaitingDialog(false);
            ChatLauncher.openChat(getSafeActivity(), ChatIdUtil.buildFenneVanId(roomId));
        }
    };

    @Override
    protected final ActivityPresenter createPresenter() {
        // Binding the presenter to searchCallback is what routes every load and join result into
        // the callbacks above.
        return new ContactMainPresenter(searchCallback);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The Facebook SDK is initialized only when it is not already initialized, so recreating
        // the view does not repeat that setup.
        if (!FacebookSdk.isInitialized()) {
            FacebookSdk.sdkInitialize(getActivity());
        }
        View view = inflater.inflate(R.layout.fragment_contacts_sort, null);

        accountInfo = CoreModuleHolder.getInstance().getAccountModule().getCurrentAccount();

        recyclerView = (WrapRecyclerView) view.findViewById(R.id.lv_contact);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ContactsAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        adapter.listener = actionListener;
        // 在 Recyclerview 添加与 tabbar 等高的 footer
        View footerView = new View(getContext());
        // Giving the footer the tab bar's height lets the last rows scroll clear of the bottom
        // tabs.
        footerView.setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.main_tab_height));
        recyclerView.addFooterView(footerView);
        setPresenterActive(false);

        // Without an account name the list stays empty until something triggers onDataChanged.
        if (null != accountInfo && null != accountInfo.getUserName()) {
            ((ContactMainView) getPresenter()).loadContactList(accountInfo.getUserName());
        }
        return view;
    }

    @Override
    public final void onResume() {
        // Resuming only delegates and does not refresh the list. Refreshes come through
        // onDataChanged.
        super.onResume();
    }
}

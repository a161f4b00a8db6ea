/*
 * Base for the bottom layer of a live room screen: subclasses supply the chat, gift and input
 * views through the abstract hooks, while the shared code here handles taps from the chat list and
 * from the audience member card. Taps go to the presenter from getPresenter(), and to the host
 * screen through the Callback passed to setCallback. showMemberDialog asks the presenter for a
 * chosen member and may query that member again. It then hands the acting member, the target and
 * the room to showAudienceDialog. That method builds the member card and routes each of its
 * buttons back into presenter calls. The card reads the back key helper from the Callback, so
 * setCallback must run before any card is shown.
 */
package com.syvitia.app.live.ui.live;

import app.analytics2.IGGAgent;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.SdkManager;
import com.syvitia.app.framework.lm.ui.BaseFragment;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.lm.ui.widget.OfficeTextView;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.app.live.broadcast.LiveImageHelper;
import com.syvitia.app.live.broadcast.ScreenOrientationController;
import com.syvitia.app.live.ui.live.adapter.ChatAdapter;
import com.syvitia.app.live.ui.live.presenter.LiveRoomView;
import com.syvitia.app.live.ui.live.presenter.model.RecvGiftModel;
import com.syvitia.app.live.ui.widget.AudienceDialogs;
import com.syvitia.app.live.ui.widget.AudienceDialogs$1;
import com.syvitia.app.live.ui.widget.AudienceDialogs$2;
import com.syvitia.app.live.ui.widget.AudienceDialogs$3;
import com.syvitia.app.live.ui.widget.AudienceDialogs$4;
import com.syvitia.app.live.ui.widget.AudienceDialogs$5;
import com.syvitia.app.live.ui.widget.AudienceDialogs$6;
import com.syvitia.app.live.ui.widget.AudienceDialogs$7;
import com.syvitia.app.live.ui.widget.AudienceDialogs$8;
import com.syvitia.livecore.model.ChatMsgBean;
import com.syvitia.livecore.model.Gifts;
import com.syvitia.livecore.model.LiveRoomModel;
import com.syvitia.livecore.model.RoomAudienceModel;
import com.syvitia.livecore.model.UserModel;
import com.syvitia.livecore.util.LiveAccessUtil;
import com.syvitia.livecore.util.SharedPreferencesUtils;

import java.util.List;

public abstract class LiveBottomFragment extends BaseFragment<LiveRoomView> {

    /**
     * Host screen callback, null until setCallback runs. The chat tap handlers check it for null,
     * but showAudienceDialog reads it directly.
     */
    protected Callback listener;
    /**
     * Handles taps coming from the chat list. Each handler logs its analytics event before doing
     * anything else.
     */
    protected ChatAdapter.ChatListener actionListener = new ChatAdapter.ChatListener() {
        @Override
        public final void onShareClicked() {
            IGGAgent.getInstance().onEvent("04050710");
            if (LiveBottomFragment.this.listener != null) {
                LiveBottomFragment.this.listener.openLiveCenter(getSafeActivity());
            }
        }

        @Override
        public final void onFocusClicked() {
            IGGAgent.getInstance().onEvent("04050711");
            LiveRoomModel mRoomProfile = getPresenter().getLiveRoomModel();
            if (mRoomProfile != null) {
                // When the anchor is already followed, only a toast is shown. The else branch runs
                // only when isfollow != 1, so the conditional third argument there is always 1.
                if (mRoomProfile.isfollow == 1) {
                    ToastUtil.show(R.string.live_attention_success);
                } else {
                    getPresenter().sendChatMessage(mRoomProfile.wgusername, mRoomProfile.userid,
                            mRoomProfile.isfollow == 1 ? 0 : 1);
                }
            }
            // Runs whether or not a room model exists, so every focus tap ends with the host title
            // bar shown.
            LiveBottomFragment.this.updateProfileView(true);
        }

        @Override
        public final void onCaseClicked(int userid) {
            IGGAgent.getInstance().onEvent("04050764");
            if (LiveBottomFragment.this.listener != null) {
                LiveBottomFragment.this.listener.onMemberTapped(userid);
            }
        }
    };

    /**
     * Replaces any earlier callback. It must be set before a member card opens, because
     * showAudienceDialog dereferences it.
     */
    public final void setCallback(Callback cb) {
        this.listener = cb;
    }

    /**
     * Forwards the model to the presenter without keeping a copy here. Every later read goes
     * through getPresenter().getLiveRoomModel().
     */
    public void setLiveRoomModel2(LiveRoomModel model) {
        getPresenter().setLiveRoomModel(model);
    }

    public void updateUserModel(UserModel model) {
        getPresenter().setUserModel(model);
    }

    public abstract void onRoomUpdated(LiveRoomModel roomProfile);

    public abstract void onAudienceUpdated(RoomAudienceModel newmem);

    public abstract void onViewReady();

    public abstract void onResumeView();

    public abstract void onPauseView();

    public abstract void appendMessages(boolean head, List<ChatMsgBean> msgs);

    public abstract void onStatusChanged(int code);

    public abstract void onStatusChanged2(int code);

    public abstract void onTitleText(String text);

    public abstract void onNoticeText(String text);

    /** Nothing calls this; a layout without gift counters keeps it empty. */
    public void updateGiftCount(int prepaidGiftCount, int bonusGiftCount) {
    }

    public abstract boolean isInputEnabled();

    public abstract void updateButtons(boolean isAnchor2, int chatType, int giftCount);

    public abstract void setInputVisible(boolean visible);

    /** Nothing calls this; a layout keeps it empty unless it has its own bottom bar to switch. */
    public void setBottomEnabled(boolean enabled) {
    }

    public abstract int getFlag();

    public abstract void updateFlags(boolean keyboard, boolean menu);

    public abstract int getDefaultViewStatus();

    public abstract void onTimeUpdate(long currentTime, long startTime, long endTime);

    public final void followUser(int userid, String nickName, int flag) {
        // Always sends 1 as the last argument, the same value a chat focus tap sends for a member
        // who is not yet followed.
        getPresenter().sendChatMessage(nickName, userid, 1);
    }

    public abstract void onMessageReceived(final int state, final String nickName, final int mType);

    public abstract void onAudienceJoined(int code, RoomAudienceModel mem);

    /** The follow state of the room's anchor changed (type, then the new follow state). */
    public abstract void onSeatChanged(int type, int isFollowed);

    public abstract void onGiftSent(RoomAudienceModel roomAudienceModel, Gifts giftInfo, int sendCount, int sendResult);

    /**
     * Acts only when the host activity is a LiveCenterProfileActivity, and then asks it to show
     * its title bar with true. Other hosts, or a detached fragment whose activity is null, are
     * left unchanged.
     */
    protected final void updateProfileView(boolean show) {
        FragmentActivity activity = getSafeActivity();
        if (activity != null && activity instanceof LiveCenterProfileActivity) {
            ((LiveCenterProfileActivity) activity).showTitleBar(true);
        }
    }

    /**
     * Two-step flow. The presenter first returns the chosen member. If the viewer holds both admin
     * and agent rights, the presenter is asked to query that member again, and the card is built
     * from the query result. Any missing piece ends in the already-left toast instead of a card.
     */
    public final void showMemberDialog(final int userid) {
        getPresenter()
                .showAudienceList(userid, new LiveRoomView.AudienceSelectListener() {
                    @Override
                    public final void onAudienceSelected(final RoomAudienceModel audience) {
                        // The viewer's own member record, read when the selection arrives rather
                        // than when the list opened.
                        RoomAudienceModel selfAudience = getPresenter().getCurrentAudience();
                        // The query path needs both admin and agent rights at once. With only one
                        // of them, or none, the member record from the list is used as it is.
                        if (audience != null && LiveAccessUtil.isAdmin(selfAudience) && LiveAccessUtil.isAgent(selfAudience)) {
                            getPresenter()
                                    .queryAudience(
                                            audience,
                                            new LiveRoomView.AudienceSelectListener() {
                                                @Override
                                                public final void onAudienceSelected(RoomAudienceModel result) {
                                                    final LiveRoomModel room = getPresenter().getLiveRoomModel();
                                                    // Room and acting member are read again after the
                                                    // query returns, so a viewer who left meanwhile gets
                                                    // the toast instead of a card.
                                                    final RoomAudienceModel agent = getPresenter().getCurrentAudience();
                                                    if (agent != null && room != null) {
                                                        showAudienceDialog(agent, result, room);
                                                    } else {
                                                        ToastUtil.show(R.string.live_scene_txt_alreadyleave);
                                                    }
                                                }
                                            });
                        } else {
                            final LiveRoomModel room = getPresenter().getLiveRoomModel();
                            // All three values must be present; a null selection from the list
                            // also lands on the toast.
                            if (audience != null && selfAudience != null && room != null) {
                                showAudienceDialog(selfAudience, audience, room);
                            } else {
                                ToastUtil.show(R.string.live_scene_txt_alreadyleave);
                            }
                        }
                    }
                });
    }

    /**
     * Builds the member card for audience, as seen by self, inside room. It fills avatar, name,
     * level, follow state and the admin row, then shows it full screen. Its buttons call back into
     * the listener declared first.
     */
    protected final void showAudienceDialog(
            final RoomAudienceModel self,
            final RoomAudienceModel audience,
            final LiveRoomModel room) {
        // With no attached activity, nothing is built and no toast appears.
        if (getSafeActivity() != null) {
            Context context = getSafeActivity();
            // Button handlers for the card. Each one dismisses the card first, so a follow-up
            // notice or confirmation never stacks on top of it.
            AudienceDialogs.AudienceActionListener memberCallback = new AudienceDialogs.AudienceActionListener() {

                @Override
                public final void onClose(Dialog dialog) {
                    dialog.dismiss();
                    updateProfileView(true);
                }

                @Override
                public final void onFirstAction(Dialog dialog, RoomAudienceModel audience) {
                    dialog.dismiss();
                    // A userid of 0 is treated as no real member, so nothing is sent. Example:
                    // followed == 1 sends 0, and any other value sends 1.
                    if (audience != null && audience.userid != 0) {
                        getPresenter().sendChatMessage(
                                audience.username,
                                audience.userid,
                                audience.followed == 1 ? 0 : 1);
                    }
                    updateProfileView(true);
                }

                @Override
                public final void onSecondAction(Dialog dialog, RoomAudienceModel audience) {
                    dialog.dismiss();
                    updateProfileView(true);
                    // Compares the acting member with the target. On one's own card this starts
                    // the SDK activity; on another member's card it opens the SDK dialog keyed by
                    // that member's username.
                    if (self.userid == audience.userid) {
                        SdkManager.onActivityStart(getSafeActivity());
                    } else {
                        SdkManager.showDialog(getSafeActivity(), audience.username);
                    }
                }

                @Override
                public final void onThirdAction(Dialog dialog, final RoomAudienceModel audience) {
                    dialog.dismiss();
                    // Admins, and then daemons, get their own refusal notice and no presenter
                    // call. The checks run in that order, so an account that is both gets the
                    // admin notice.
                    if (LiveAccessUtil.isAdmin(audience)) {
                        DialogUtils.createResMessageDialog(
                                getSafeActivity(),
                                R.string.live_sence_txt_cantkickout1,
                                R.string.login_txt_account_locked_i_know,
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dlg, int which) {
                                        dlg.dismiss();
                                    }
                                }).show();
                    } else if (LiveAccessUtil.isDaemon(audience)) {
                        DialogUtils.createResMessageDialog(
                                getSafeActivity(),
                                R.string.live_sence_txt_cantkickout2,
                                R.string.login_txt_account_locked_i_know,
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dlg, int which) {
                                        dlg.dismiss();
                                    }
                                }).show();
                    } else {
                        // The confirmation text is filled with the presenter's online count. The
                        // presenter call runs only from the OK button, because cancel is given a
                        // null listener.
                        String message = getString(
                                R.string.live_sence_txt_surekickout,
                                String.valueOf(getPresenter().getOnlineCount()));
                        // The OK handler logs its event before dismissing, then makes the
                        // presenter call.
                        DialogUtils.createTitleResDialog(getSafeActivity(), message, R.string.dlg_title_notice,
                                R.string.btn_ok, R.string.btn_cancel, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dlg, int which) {
                                        IGGAgent.getInstance().onEvent("04050704");
                                        dlg.dismiss();
                                        // kick
                                        getPresenter().enterRoom(room, audience);
                                    }
                                }, null).show();
                    }
                }

                @Override
                public final void onFourthAction(Dialog dialog, final RoomAudienceModel audience) {
                    dialog.dismiss();
                    if (LiveAccessUtil.isAdmin(audience)) {
                        DialogUtils.createResMessageDialog(
                                getSafeActivity(),
                                R.string.live_sence_txt_cannotbanned1,
                                R.string.login_txt_account_locked_i_know,
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dlg, int which) {
                                        dlg.dismiss();
                                    }
                                }).show();
                    } else if (LiveAccessUtil.isDaemon(audience)) {
                        DialogUtils.createResMessageDialog(
                                getSafeActivity(),
                                R.string.live_sence_txt_cannotbanned2,
                                R.string.login_txt_account_locked_i_know,
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dlg, int which) {
                                        dlg.dismiss();
                                    }
                                }).show();
                    } else {
                        // Ban state is tested against the current time in whole seconds; for
                        // example, 5,250 ms becomes 5. A member who is already banned is unbanned
                        // at once with no confirmation, while a new ban waits for OK.
                        if (LiveAccessUtil.isBanned(audience, System.currentTimeMillis() / 1000)) {
                            // remove ban
                            getPresenter().enterRoomWithState(room, audience, false);
                        } else {
                            String message = getString(
                                    R.string.live_sence_txt_surebanned,
                                    String.valueOf(getPresenter().getMeldeLorCount()));
                            DialogUtils.createTitleResDialog(getSafeActivity(), message, R.string.dlg_title_notice,
                                    R.string.btn_ok, R.string.btn_cancel, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dlg, int which) {
                                            dlg.dismiss();
                                            IGGAgent.getInstance().onEvent("04050705");
                                            // ban
                                            getPresenter().enterRoomWithState(room, audience, true);
                                        }
                                    }, null).show();
                        }
                    }
                }

                @Override
                public final void onFifthAction(Dialog dialog, final RoomAudienceModel audience) {
                    dialog.dismiss();
                    // Toggles admin rights: the flag is false to take them from an admin and true
                    // to grant them to anyone else.
                    if (LiveAccessUtil.isAdmin(audience)) {
                        // unset
                        getPresenter().exitRoom(room, audience, false);
                    } else {
                        // set
                        getPresenter().exitRoom(room, audience, true);
                    }
                }
            };

            // Read through listener with no null check, so setCallback must have run before this
            // point. The helper it returns may itself be null.
            ScreenOrientationController backKeyHelper = listener.getBackKeyHelper();
            // The card is inflated with no parent; the full-screen dialog created below becomes
            // its container.
            View linearLayout = View.inflate(context, R.layout.dialog_live_member, null);
            TextView tvTitleId = (TextView) linearLayout.findViewById(R.id.tv_title_id);
            AvatarImageView imageView = (AvatarImageView) linearLayout.findViewById(R.id.iv_avatar);
            OfficeTextView textView = (OfficeTextView) linearLayout.findViewById(R.id.tv_name);
            TextView tvFocus = (TextView) linearLayout.findViewById(R.id.tv_follow);
            View llBottom = linearLayout.findViewById(R.id.ll_bottom);
            TextView tvKick = (TextView) linearLayout.findViewById(R.id.tv_kick);
            TextView tvBanned = (TextView) linearLayout.findViewById(R.id.tv_banned);
            TextView tvManager = (TextView) linearLayout.findViewById(R.id.tv_manager);
            ImageView ivMemberLevel = (ImageView) linearLayout.findViewById(R.id.iv_memeber_level);

            // no follow button for the room's IM user
            if (room != null && room.im != null
                    && !TextUtils.isEmpty(room.im.iuin) && audience != null) {
                // iuin must parse as a decimal int, otherwise parseInt throws
                // NumberFormatException. If any guarded value is missing, the follow button keeps
                // its layout visibility.
                if (audience.userid == Integer.parseInt(room.im.iuin)) {
                    tvFocus.setVisibility(View.GONE);
                } else {
                    tvFocus.setVisibility(View.VISIBLE);
                }
            }

            // display audience
            if (audience != null) {
                // The stored image prefix is joined with the member's avatar path to form the full
                // URL handed to the avatar view.
                String imgPrefix = SharedPreferencesUtils.getLiveImgPrefix(context);
                String avatarUrl = SharedPreferencesUtils.getImgFullUrl(imgPrefix,
                        audience.avtar);
                imageView.displayAvatar(String.valueOf(audience.userid),
                        audience.gender, avatarUrl);

                textView.setTextWithIdentity(audience.nickname, audience.username);
                ivMemberLevel.setImageDrawable(LiveImageHelper
                        .resolveAnchorDrawable(context, audience.lv));
                // followed == 1 shows the cancel-follow label in gray; any other value shows the
                // follow label in green. This matches the 0 or 1 that onFirstAction sends.
                if (audience.followed == 1) {
                    tvFocus.setText(context.getString(R.string.me_game_btn_cancelattention));
                    tvFocus.setBackgroundResource(R.drawable.bg_round_corners_gray);
                    tvFocus.setTextColor(context.getResources().getColor(R.color.title_text_color));
                } else {
                    tvFocus.setText(context.getString(R.string.publichomepage_unfollow_txt_btn));
                    tvFocus.setBackgroundResource(R.drawable.bg_round_corners_green);
                    tvFocus.setTextColor(context.getResources().getColor(R.color.color_live_follow));
                }

                // Only agents and admins see the bottom action row. It stays hidden on their own
                // card and on the room owner's card. Every branch calls AudienceDialogs.hideLandLine
                // with false.
                if (LiveAccessUtil.isAgent(self) || LiveAccessUtil.isAdmin(self)) {
                    // The room owner check reads room.userid, so room must be non-null whenever
                    // the viewer is an agent or admin; showMemberDialog only passes a non-null
                    // room.
                    if (self.userid == audience.userid) {
                        llBottom.setVisibility(View.GONE);
                        AudienceDialogs.hideLandLine(false, linearLayout);
                    } else if (room.userid == audience.userid) {
                        llBottom.setVisibility(View.GONE);
                        AudienceDialogs.hideLandLine(false, linearLayout);
                    } else {
                        llBottom.setVisibility(View.VISIBLE);
                        AudienceDialogs.hideLandLine(false, linearLayout);
                    }
                    // The manager button is only for agents. An admin who is not an agent can
                    // still see the row, but not the manager toggle.
                    if (LiveAccessUtil.isAgent(self)) {
                        tvManager.setVisibility(View.VISIBLE);
                    } else {
                        tvManager.setVisibility(View.GONE);
                    }
                } else {
                    llBottom.setVisibility(View.GONE);
                    AudienceDialogs.hideLandLine(false, linearLayout);
                }

                // The label follows the target's current admin state, which is the same test
                // onFifthAction uses to choose grant or revoke.
                if (LiveAccessUtil.isAdmin(audience)) {
                    tvManager.setText(context.getString(R.string.gamelive_app_btn_cancelmanager));
                } else {
                    tvManager.setText(context.getString(R.string.gamelive_app_btn_setmanager));
                }
                // room id
                if (LiveAccessUtil.isAgent(audience)) {
                    // The room id title is set only when the target is an agent; otherwise the
                    // layout's own text stays.
                    tvTitleId.setText(context.getString(
                            R.string.live_sence_txt_liveroomid, String.valueOf(room.studioid)));
                }

                // ban
                if (LiveAccessUtil.isBanned(audience, System.currentTimeMillis() / 1000)) {
                    // Uses the same seconds-based ban test as onFourthAction, so the label names
                    // the action a tap on this button will take.
                    tvBanned.setText(context.getString(R.string.gamelive_app_btn_cancelbanned));
                } else {
                    tvBanned.setText(context.getString(R.string.gamelive_app_btn_setbanned));
                }

                // create display
                Dialog dialog = DialogUtils.createFullScreenDialog(
                        context, linearLayout, true);

                // callbacks
                if (backKeyHelper != null) {
                    // The back key helper is disabled while the card is open, and the same helper
                    // is passed to the dismiss and cancel listeners below.
                    backKeyHelper.disable();
                }
                dialog.setOnDismissListener(new AudienceDialogs$1(backKeyHelper));
                dialog.setOnCancelListener(new AudienceDialogs$2(backKeyHelper));

                // Each click handler receives memberCallback and this dialog. Every handler except
                // the close button's also receives the target member.
                linearLayout.findViewById(R.id.iv_close).setOnClickListener(new AudienceDialogs$3(memberCallback, dialog));
                linearLayout.findViewById(R.id.tv_follow).setOnClickListener(new AudienceDialogs$4(memberCallback, dialog, audience));
                linearLayout.findViewById(R.id.tv_personal).setOnClickListener(new AudienceDialogs$5(memberCallback, dialog, audience));
                tvKick.setOnClickListener(new AudienceDialogs$6(memberCallback, dialog, audience));
                tvBanned.setOnClickListener(new AudienceDialogs$7(memberCallback, dialog, audience));
                tvManager.setOnClickListener(new AudienceDialogs$8(memberCallback, dialog, audience));

                dialog.show();
            } else {
                // A null target never builds a dialog; the follow button is hidden and only the
                // error toast appears.
                tvFocus.setVisibility(View.GONE);
                ToastUtil.show(R.string.live_scene_toast_errorcode7);
            }
        }
    }

    public abstract void showGiftPanel();

    /** Reached only from the screen's onRoomInfoUpdated, which nothing sends yet; layouts keep it empty. */
    public void updateRoomInfo(int value) {
    }

    /**
     * Implemented by the host screen. Of its methods, the shown code calls only getBackKeyHelper,
     * openLiveCenter and onMemberTapped.
     */
    public interface Callback {

        LiveRoomView getSharedPresenter();

        /**
         * Returns a boolean, which the chat tap path does not read.
         */
        boolean onMemberTapped(int userid);

        void setEmojiPanelHeight(int height);

        void onInputOpened();

        void onKeyboardHidden();

        void onUserUpdated(long userId, String text);

        void setTouchEnabled(boolean enable);

        void onGiftPanelChanged(boolean shown);

        void setTopBarShown(boolean shown);

        void setGiftHidden(boolean hidden);

        void setChatHidden(boolean hidden);

        void onSeatChanged(int selectGift, int giftCount);

        void showGiftEffect(RecvGiftModel model);

        void openLiveCenter(Activity activity);

        RoomAudienceModel getAudienceModel();

        ScreenOrientationController getBackKeyHelper();

        boolean isChatHidden();

        void requestRefresh();

        boolean isGiftHidden();

        /** The gift picker or the keyboard took the bottom: the title bar goes away. */
        void hideTopBar();
    }
}

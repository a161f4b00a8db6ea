/*
 * Drives the bottom control bar of a broadcaster's live screen: a chat list, a text input row, and
 * buttons for chat settings, member management, closing, pausing, occlusion and a gift bag. The
 * host activity must be a GoLiveProfileActivity, and the fragment must be given the "across" int
 * and "isActive" boolean arguments. Clicks go through onClick. It sends chat text and gifts
 * through the GoLiveBottomPresenter built in createPresenter, and it reads room and user state
 * from the activity's GoLivePresenter, which getChatView fetches lazily and caches. setFlagStatus
 * switches the bar between its collapsed state 1 and its editing state 3.
 */
package com.syvitia.app.live.ui.golive;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syvitia.agent.IggAgent;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseFragment;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.WrapRecyclerView;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.app.live.ui.golive.contract.GoLiveBottomPresenter;
import com.syvitia.app.live.ui.golive.contract.impl.GoLiveBottomPresenterImpl;
import com.syvitia.app.live.ui.golive.contract.impl.GoLivePresenter;
import com.syvitia.app.live.ui.golive.contract.impl.PropsVoiceCallBack;
import com.syvitia.app.live.ui.golive.occlusion.LiveOcclusionEditActivity;
import com.syvitia.app.live.ui.live.adapter.ChatAdapter;
import com.syvitia.app.live.ui.profile.balance.PurchaseActivity;
import com.syvitia.app.live.ui.widget.MeldeLorDialog;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.livecore.LiveCore;
import com.syvitia.livecore.util.SharedPreferencesUtils;
import com.syvitia.util2.LogUtils;
import com.syvitia.util2.ScreenUtil;
import com.syvitia.widget.PressedImageButton;
import com.android.igg.rtl.RtlHelper;

public class GoLiveBottomFragment extends BaseFragment implements View.OnClickListener,
        GoLiveBottomPresenter.GoLiveBottomHost {

    ChatAdapter chatAdapter;
    WrapRecyclerView chatList;
    private TextView inputText;
    private ImageView sendButton;
    ImageView msgButton;
    private ImageView manageButton;
    ImageView liveStatusButton;
    ImageView occlusionButton;
    private ImageView beautyButton;
    private EditText chatEdit;
    private View editLayout;
    private View rightLayout;
    private View beautyLayout;
    private View chatListLayout;
    private View rootView;
    /**
     * Seven view ids, blur_level0 to blur_level6 in ascending order, set once in the constructor.
     */
    private int[] blurLevelIds;

    /**
     * Read from the "across" argument in onCreateView; the value 1 makes the chat list full width
     * with a fixed 110dp height.
     */
    private int acrossMode;
    /**
     * Read from the "isActive" argument; when true, the one-time voice tip popup is not shown.
     */
    private boolean active;
    /**
     * The host activity's GoLivePresenter, cached by the first getChatView call that finds an
     * attached activity and then kept.
     */
    private GoLivePresenter presenter12;
    /**
     * Last value passed to setFlagStatus; it starts at 1, the collapsed state.
     */
    private int flagStatus = 1;

    private ImageView meldeLorButton;
    private ImageView closeButton;
    /**
     * The dialog from the most recent gift bag click; each new click replaces it.
     */
    Dialog giftDialog;

    /**
     * Fragments need a public no-argument constructor so the system can recreate them, so setup
     * that needs no context is done here.
     */
    public GoLiveBottomFragment() {
        blurLevelIds = new int[]{
                R.id.blur_level0,
                R.id.blur_level1,
                R.id.blur_level2,
                R.id.blur_level3,
                R.id.blur_level4,
                R.id.blur_level5,
                R.id.blur_level6};
    }

    @Override
    protected ActivityPresenter createPresenter() {
        // Passes this fragment as the host, so the presenter can call back into it.
        return new GoLiveBottomPresenterImpl(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The super call's return value is dropped; the layout inflated below is the view this
        // fragment returns.
        super.onCreateView(inflater, container, savedInstanceState);
        // getArguments() must be non-null here, or this line throws NullPointerException; missing
        // keys yield 0 and false.
        acrossMode = getArguments().getInt("across");
        active = getArguments().getBoolean("isActive");
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        rootView = inflater.inflate(R.layout.fragment_golive_bottom, container, false);
        editLayout = rootView.findViewById(R.id.ll_edit);
        rightLayout = rootView.findViewById(R.id.ll_right);
        beautyLayout = rootView.findViewById(R.id.ll_beauty);
        chatList = (WrapRecyclerView) rootView.findViewById(R.id.lv_live_chat_list);
        chatAdapter = new ChatAdapter(getSafeActivity(), 1);
        chatList.setLayoutManager(new LinearLayoutManager(getSafeActivity()));
        chatList.setAdapter(chatAdapter);
        // All four animation durations are zero, so rows appear, move, vanish and change at once
        // and a fast chat feed queues no animations.
        chatList.getItemAnimator().setMoveDuration(0);
        chatList.getItemAnimator().setAddDuration(0);
        chatList.getItemAnimator().setRemoveDuration(0);
        chatList.getItemAnimator().setChangeDuration(0);
        //取消Item触发闪烁动画：当Item更新时，会走全新绑定，也就是说，参加ViewHolder借口的回收/重新使用
        ((SimpleItemAnimator) chatList.getItemAnimator()).setSupportsChangeAnimations(false);

        inputText = (TextView) rootView.findViewById(R.id.tv_input_edit);
        sendButton = (ImageView) rootView.findViewById(R.id.iv_btn_send);
        chatEdit = (EditText) rootView.findViewById(R.id.et_chat);
        chatListLayout = rootView.findViewById(R.id.ll_chat_list);
        msgButton = (ImageView) rootView.findViewById(R.id.iv_msg);
        manageButton = (ImageView) rootView.findViewById(R.id.iv_manage);
        closeButton = (ImageView) rootView.findViewById(R.id.iv_close);
        liveStatusButton = (ImageView) rootView.findViewById(R.id.iv_live_status);
        occlusionButton = (ImageView) rootView.findViewById(R.id.iv_occlusion);
        beautyButton = (ImageView) rootView.findViewById(R.id.iv_live_beauty);
        meldeLorButton = (ImageView) rootView.findViewById(R.id.iv_gift_bag);

        // Eight views send their clicks to onClick, which tells them apart by view id.
        msgButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        manageButton.setOnClickListener(this);
        inputText.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        liveStatusButton.setOnClickListener(this);
        meldeLorButton.setOnClickListener(this);
        occlusionButton.setOnClickListener(this);

        // The pause/resume button starts hidden, so its onClick branch only runs after other code
        // makes it visible.
        liveStatusButton.setVisibility(View.GONE);
        // The null check covers a layout without ll_chat_list; otherwise, in across mode 1, the
        // list spans the parent width and is 110dp tall.
        if (chatListLayout != null && acrossMode == 1) {
            ViewGroup.LayoutParams layoutParams = chatListLayout.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ScreenUtil.dpToPx(110.0F);
            chatListLayout.setLayoutParams(layoutParams);
        }
        // Asks LiveCore for the voice list in the configured or default language, handing the
        // result to a PropsVoiceCallBack built on the room presenter; this is skipped while no
        // presenter can be obtained.
        if (getChatView() != null) {
            GoLivePresenter presenter = getChatView();
            LiveCore.getInstance().getVoiceList(MingleConfig.getLanguageOrDefault(), new PropsVoiceCallBack(presenter, null));
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Shows the voice tip popup at most once: only while the stored first-time flag is false
        // and the fragment was not opened as active. The flag is saved as soon as the popup is
        // scheduled, before it actually appears.
        if(!SharedPreferencesUtils.isGoLiveVoiceFirst(getContext()) && !active){
            final int width = ScreenUtil.dpToPx(226.0F);
            final View view = View.inflate(getActivity(), R.layout.layout_popup_golive_voice,null);
            view.setLayoutParams(new WindowManager.LayoutParams(width, WindowManager.LayoutParams.WRAP_CONTENT));
            // Passing true makes the popup focusable, so it takes input focus while shown.
            final PopupWindow window = new PopupWindow(view, width, WindowManager.LayoutParams.WRAP_CONTENT, true);
            PressedImageButton cancel = (PressedImageButton) view.findViewById(R.id.iv_cancel);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    window.dismiss();
                }
            });
            window.setTouchable(true);
            window.setOutsideTouchable(true);
            // A non-null background lets outside touches dismiss the popup on older platform
            // versions; ColorDrawable(0) is fully transparent.
            window.setBackgroundDrawable(new ColorDrawable(0));

            // measure(0,0) measures both axes as UNSPECIFIED, which gives the popup's natural
            // height for the y position below.
            view.measure(0,0);
            // Posted to msgButton because showAtLocation needs the anchor's window token, which
            // exists only once the button is attached.
            msgButton.post(new Runnable() {
                @Override
                public void run() {
                    LogUtils.debug("GoLiveBottomFragment","GoLiveBottomFragment showPopView:"+view.getMeasuredHeight());
                    int x;
                    // In RTL the popup's left edge sits 40dp from the left; otherwise its right
                    // edge sits 40dp from the right. At 3 px per dp on a 1080px screen, width is
                    // 678 and x = 1080 - 678 - 120 = 282.
                    if (RtlHelper.isRtlLayout()) {
                        x = ScreenUtil.dpToPx(40.0F);
                    } else {
                        x = ScreenUtil.getScreenWidth() - width - ScreenUtil.dpToPx(40.0F);
                    }
                    // Subtracting half the measured height puts the popup's vertical center 156dp
                    // above the screen bottom.
                    window.showAtLocation(msgButton, Gravity.NO_GRAVITY, x , ScreenUtil.getScreenHeight() - ScreenUtil.dpToPx(156.0F) - view.getMeasuredHeight()/2);
                }
            });
            SharedPreferencesUtils.setGoLiveVoiceFirst(getContext(), true);
        }
    }

    private static void setBeautyViewVisibility(View view) {
        ((View) null).setVisibility(View.INVISIBLE);
        ((View) null).setVisibility(View.INVISIBLE);
        ((View) null).setVisibility(View.INVISIBLE);
        ((View) null).setVisibility(View.VISIBLE);
    }


    private void setBeautyButtonColor(Button button) {
        ((Button) null).setTextColor(getResources().getColor(R.color.golive_beauty_default_txt));
        ((Button) null).setTextColor(getResources().getColor(R.color.golive_beauty_default_txt));
        ((Button) null).setTextColor(getResources().getColor(R.color.golive_beauty_default_txt));
        ((Button) null).setTextColor(getResources().getColor(R.color.white));
    }

    @TargetApi(16)
    public void setFlagStatus(int flag) {
        LogUtils.error("GoLiveBottomFragment", "GoLiveBottomFragment setFlagStatue:flag:"+flag);
        this.flagStatus = flag;
        // State 1 collapses the bar: the input hint and right buttons show, the edit row and
        // beauty panel hide, and chatEdit drops focus and its keyboard.
        if (flag == 1) {
            inputText.setVisibility(View.VISIBLE);
            editLayout.setVisibility(View.GONE);
            rightLayout.setVisibility(View.VISIBLE);
            chatEdit.clearFocus();
            chatList.setVisibility(View.VISIBLE);
            beautyLayout.setVisibility(View.GONE);
            // getContext() is used without a check, so this must run while the fragment is
            // attached.
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(chatEdit.getWindowToken(), 0);
        } else if (flag == 3) {
            inputText.setVisibility(View.GONE);
            editLayout.setVisibility(View.VISIBLE);
            rightLayout.setVisibility(View.GONE);
            chatList.setVisibility(View.VISIBLE);
            beautyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_input_edit:
                // chatEdit gets focus first so the keyboard types into it; SHOW_FORCED keeps the
                // keyboard up until it is hidden explicitly, as setFlagStatus(1) does.
                chatEdit.requestFocus();
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(chatEdit, InputMethodManager.SHOW_FORCED);
                break;
            case R.id.iv_btn_send:
                // TextUtils.isEmpty only rejects empty text, so whitespace is still sent; empty
                // text shows a toast. Either way the bar then collapses.
                if (!TextUtils.isEmpty(chatEdit.getText().toString())) {
                    IggAgent.getInstance().onEvent("08010601");
                    ((GoLiveBottomPresenter) getPresenter()).sendTextMsg(chatEdit.getText().toString());
                    // Clearing after sending keeps the same text from being sent twice on the next
                    // tap.
                    chatEdit.setText("");
                } else {
                    ToastUtil.show(R.string.photoedit_txt_taptoedit);
                }
                setFlagStatus(1);
                break;
            case R.id.iv_msg: //聊天室设置
                // getSafeActivity can yield null while detached; these settings branches then do
                // nothing and log no event.
                if (getSafeActivity() == null) {
                    break;
                }
                IggAgent.getInstance().onEvent("08010401");
                // The current orientation is passed on to the chat settings screen.
                GoLiveMsgSettingActivity.start(getSafeActivity(), getResources().getConfiguration().orientation);
                break;
            case R.id.iv_manage: //成员管理
                if (getSafeActivity() == null || getChatView() == null) {
                    break;
                }
                IggAgent.getInstance().onEvent("08010301");
                // The member screen gets the room model held by the room presenter, so both null
                // checks above must pass first.
                GoLiveMemberSettingActivity.start(getSafeActivity(), getChatView().mLiveRoomModel, getResources().getConfiguration().orientation);
                break;
            case R.id.iv_close: //关闭
                if (getSafeActivity() == null) {
                    break;
                }
                ((GoLiveProfileActivity)getSafeActivity()).showExitDialog();
                break;
            case R.id.iv_gift_bag:
                IggAgent.getInstance().onEvent("04050722");
                // The click event is logged first. Without the room presenter or its user model,
                // no dialog opens.
                if (getChatView() != null && getChatView().mUserModel != null) {
                    // The dialog shows the online count and the balance at open time; its callback
                    // reads the balance again when the user sends.
                    giftDialog = MeldeLorDialog.showMeldeLorDialog(getSafeActivity(), getChatView().onlineCount, getChatView().mUserModel.balance, new MeldeLorDialog.MeldeLorCallback() {
                        @Override
                        public void onSend(Dialog dialog, int type, int gifts) {
                            dialog.dismiss();
                            // gifts is compared with the balance as a cost. With balance 50, gifts
                            // 80 opens the coins-out notice whose confirm button opens purchase,
                            // while gifts 30 is sent.
                            if (getChatView().mUserModel.balance < gifts) {
                                DialogUtils.createNoticeResDialog(getSafeActivity(), R.string.live_scene_button_coinsout, R.string.live_scene_button_gorecharge, R.string.btn_cancel, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        PurchaseActivity.start(getSafeActivity(), 7569);
                                    }
                                }, null).show();
                            } else {
                                IggAgent.getInstance().onEvent("04050723");
                                ((GoLiveBottomPresenter) getPresenter()).sendMeldeLor2(type, gifts, getChatView().mStudioId);
                                setFlagStatus(1);
                            }
                        }

                        @Override
                        public void onAddCoin(Dialog dialog) {
                            dialog.dismiss();
                            PurchaseActivity.start(getSafeActivity(), 7569);
                        }
                    }, null);
                }
                break;
            case R.id.iv_live_status: {
                FragmentActivity activity = getSafeActivity();
                if (activity != null) {
                    // A liveStatus of 1 calls suspendLive(true) and logs an event; any other value
                    // calls continueLive without logging.
                    if (getChatView().liveStatus == 1) {
                        IggAgent.getInstance().onEvent("08010801");
                        ((GoLiveProfileActivity) activity).suspendLive(true);
                    } else {
                        ((GoLiveProfileActivity) activity).continueLive();
                    }
                }
            }
            // This case and the ones after it return instead of break, which has the same effect
            // because nothing follows the switch.
            return;
            case R.id.iv_live_beauty:
                return;
            case R.id.iv_occlusion:
                ((GoLiveProfileActivity)getSafeActivity()).suspendLive(false);

                IggAgent.getInstance().onEvent("08010901");
                boolean portrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
                LiveOcclusionEditActivity.launch(getSafeActivity(), portrait, 101);
                return;
            case R.id.btn_choose_effect:
                setBeautyButtonColor(null);
                setBeautyViewVisibility(null);
                return;
            case R.id.btn_choose_color_level:
                setBeautyButtonColor(null);
                setBeautyViewVisibility(null);
                return;
            case R.id.btn_choose_face_shape:
                setBeautyButtonColor(null);
                setBeautyViewVisibility(null);
                return;
            default:
                break;
        }
    }

    @Override
    public GoLivePresenter getChatView() {
        FragmentActivity activity;
        if (presenter12 == null && (activity = getSafeActivity()) != null) {
            presenter12 = (GoLivePresenter) ((GoLiveProfileActivity) activity).getPresenter();
        }
        return presenter12;
    }

}

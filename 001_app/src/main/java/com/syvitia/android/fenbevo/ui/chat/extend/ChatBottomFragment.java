/*
 * Runs the bottom bar of a chat screen: the text input with its send and voice buttons, an emoji
 * panel and a media panel hosted as child fragments in bottomContainer, a hold-to-talk voice mode,
 * an optional public-account menu bar, an admin button and a collection bar. The host sets the
 * public callbacks inputCallback, panelListener and actionListener, then calls setChatInfo once
 * the view exists; that call fills chatBean, which most methods read to pick the layout for the
 * chat type. onClick switches between keyboard, emoji panel, media panel and voice mode.
 * resetInputState is the common way back to plain text input: it closes the panel, restores the
 * buttons and returns the window to resize mode. User actions leave through the three callbacks.
 */
package com.syvitia.android.fenbevo.ui.chat.extend;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewCompat;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitia.agent.IggAgent;
import com.syvitia.android.fenbevo.ui.chat.ChatSkinFragment;
import com.syvitia.android.fenbevo.ui.chat.listener.ChatBubbleCallback;
import com.syvitia.android.fenbevo.ui.chat.emoji.EmoticonsFragment;
import com.syvitia.android.fenbevo.ui.chat.model.ChatBottomBean;
import com.syvitia.android.fenbevo.ui.chat.navigation.ChatLauncher;
import com.syvitia.android.fenbevo.ui.widget.VoiceRecordHintView;
import com.syvitia.android.fenbevo.utils.ChatTextUtils;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.skin.SkinUtils;
import com.syvitia.app.framework.util.EmojiParser;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.PubUserInfo;
import com.syvitia.im.core.module.account.PubUserModule;
import com.syvitia.im.core.module.account.model.PubUserMenu;
import com.syvitia.im.core.module.chat.helper.ChatSettings;
import com.syvitia.im.core.module.contact.lookup.ContactLookup;
import com.syvitia.im.core.util.ChatIdUtil;
import com.syvitia.util2.DeviceUtil;
import com.syvitia.util2.KeyboardUtil;
import com.syvitia.util2.LogUtils;
import com.syvitia.util2.ScreenUtil;

import java.util.Arrays;
import java.util.List;

/**
 * 聊天页文字输入,表情选择和底部菜单
 * 
 */
public class ChatBottomFragment extends ChatSkinFragment implements View.OnClickListener, EmoticonsFragment.EmojiSpanListener {

    private final String TAG = ChatBottomFragment.class.getSimpleName();

    /**
     * Set by the host. onClick calls onPanelShown on it without a null check whenever the emoji or
     * media panel opens, so it must be set before those buttons can be tapped.
     */
    public PanelListener panelListener;

    private ImageView menuEnterButton;
    private PubUserMenuView pubUserMenuView;
    private View chatBarLayout;
    private ViewStub menuBarStub;

    private ImageView emojiButton;
    private ImageView showKeyboardButton;
    private ImageView editKeyboardButton;
    public ImageView sendButton;

    ImageView voiceButton;
    RelativeLayout voiceInputLayout;
    private ImageView voiceInputButton;
    private ImageView voiceForKeyboardButton;
    private TextView voiceTextView;
    private VoiceRecordHintView voiceHintView;
    /**
     * Created lazily by enterVoiceMode and then reused. resetInputState reads its fields to cancel
     * a recording that is still being pressed.
     */
    private VoiceRecordTouchListener voiceRecordHelper;

    /**
     * Frame that holds the emoji and media child fragments. isBottomShown reports its visibility,
     * resetInputState hides it, and voice mode hides it too.
     */
    public View bottomContainer;
    private EmoticonsFragment emoticonsFragment;
    private MediaFragment mediaFragment;
    private FragmentManager fragmentManager;
    private ImageView mediaButton;
    private ImageView mediaRedDot;
    private View wartimeBackground;
    /**
     * Last values passed to updateSpeakState; that method compares against them to tell whether
     * the speaking state changed.
     */
    private boolean shutUp;
    private boolean isCanSpeak = true;

    /**
     * Host callback for sending and for text changes. It is handed on to the emoji fragment, the
     * media fragment and the voice recorder each time one of them is shown.
     */
    public InputCallback inputCallback;

    public EditText messageEditText;

    /**
     * Receives collection-bar events. BubbleAttachClickListener and the collect button call
     * onBubbleAttached, hideCollectionLayout calls onBubbleDetached, and checkInputCallback reads
     * isLongClickEnabled.
     */
    public ChatBubbleCallback actionListener;

    private ImageView adminRedDot;
    public ImageView adminButton;
    public TextView otherChatCountView;
    /**
     * Set by updateChatTypeUi when the admin button is shown. The text watcher uses it to hide the
     * button while text is typed and to show it again once the input is empty.
     */
    private boolean hasAdminButton;
    public ViewStub collectionStub;
    public LinearLayout collectionLayout;
    public TextView collectButton;
    private LinearLayout rightLayout;
    private LinearLayout mediaKeyboardLayout;

    public ChatBottomBean chatBean;

    /**
     * Entry IDs that refreshRedDots checks before any chat-type rule. The first active one alone
     * decides the media red dot.
     */
    public long[] redDotIds = new long[]{51000102L, 51000202L};
    /**
     * Counts stored by setRedDotCount under their keys. The same map instance is passed to
     * MediaFragment, both when the media panel opens and while it is visible.
     */
    private android.support.v4.util.ArrayMap<Integer, Integer> redDotCounts = new android.support.v4.util.ArrayMap<>();

    /**
     * Set by the host. On the next onResume it makes the fragment refocus the input and show the
     * keyboard once, unless voice mode is showing; onResume then clears it.
     */
    public boolean restoreFocusPending = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Child manager for the "emoji" and "media" fragments. onClick looks them up by tag each
        // time, so instances the manager already holds are reused.
        fragmentManager = getChildFragmentManager();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.fragment_chat_bottom, null);

        mainView.setOnClickListener(this);
        chatBarLayout = mainView.findViewById(R.id.rl_chat_bar);
        menuEnterButton = (ImageView) mainView.findViewById(R.id.chat_menu_enter);
        menuBarStub = (ViewStub) mainView.findViewById(R.id.rl_chat_menu_bar);

        emojiButton = (ImageView) mainView.findViewById(R.id.chat_view_emoji_btn);
        editKeyboardButton = (ImageView) mainView.findViewById(R.id.btn_edit_keyboard);
        sendButton = (ImageView) mainView.findViewById(R.id.chat_view_btn_send);
        showKeyboardButton = (ImageView) mainView.findViewById(R.id.btn_show_keybord);
        voiceButton = (ImageView) mainView.findViewById(R.id.chat_view_voice_btn);
        voiceForKeyboardButton = (ImageView) mainView.findViewById(R.id.chat_view_voice_for_keybord);
        voiceInputLayout = (RelativeLayout) mainView.findViewById(R.id.rl_voice_input);
        voiceTextView = (TextView) mainView.findViewById(R.id.tv_voice_text);
        voiceInputButton = (ImageView) mainView.findViewById(R.id.btn_voice_input);
        messageEditText = (EditText) mainView.findViewById(R.id.chat_view_media_etit_message);
        messageEditText.clearFocus();
        bottomContainer = mainView.findViewById(R.id.fl_chat_bottom);
        // Fixes the panel container at 200 dp, converted to pixels for this screen, whichever
        // panel it hosts.
        bottomContainer.getLayoutParams().height = ScreenUtil.dpToPx(200.0F);
        mediaButton = (ImageView) mainView.findViewById(R.id.btn_media);
        mediaRedDot = (ImageView) mainView.findViewById(R.id.iv_media_red);
        wartimeBackground = mainView.findViewById(R.id.bg_wartime);
        rightLayout = (LinearLayout) mainView.findViewById(R.id.ll_right);
        mediaKeyboardLayout = (LinearLayout) mainView.findViewById(R.id.chat_view_media_keybord);

        adminButton = (ImageView) mainView.findViewById(R.id.chat_admin_btn);
        otherChatCountView = (TextView) mainView.findViewById(R.id.tv_otherChatCnt);
        adminRedDot = (ImageView) mainView.findViewById(R.id.iv_adminchannel_red);
        collectionStub = (ViewStub) mainView.findViewById(R.id.ll_collection);

        // When the input gains focus outside voice mode, any open panel is closed through
        // resetInputState. The send or voice button is then chosen from the trimmed text; for
        // example, input of only spaces trims to empty, so the voice button is shown.
        messageEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && voiceInputLayout.getVisibility() == View.GONE) {
                    if (hasFocus) {
                        LogUtils.debug("keybord", "onFocusChange");
                        resetInputState();
                    }
                    String txt = messageEditText.getText().toString().trim();
                    if (TextUtils.isEmpty(txt)) {
                        sendButton.setVisibility(View.INVISIBLE);
                        voiceButton.setVisibility(View.VISIBLE);
                    } else {
                        voiceButton.setVisibility(View.INVISIBLE);
                        sendButton.setVisibility(View.VISIBLE);
                    }
                    if (inputCallback != null) {
                        InputCallback callback = inputCallback;
                    }
                }
            }
        });
        // textWatcher is a field initialiser, so it already exists at this point. It is also the
        // watcher passed on by setupInputMethod.
        messageEditText.addTextChangedListener(textWatcher);

        chatBarLayout.setOnClickListener(this);
        adminButton.setOnClickListener(this);
        wartimeBackground.setOnClickListener(this);
        mediaButton.setOnClickListener(this);
        messageEditText.setOnClickListener(this);
        voiceButton.setOnClickListener(this);
        showKeyboardButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        editKeyboardButton.setOnClickListener(this);
        emojiButton.setOnClickListener(this);
        menuEnterButton.setOnClickListener(this);
        voiceForKeyboardButton.setOnClickListener(this);

        //update red dots
        resetInputState();
        // The resetInputState call above returns early while the fragment has no host, so the red
        // dots are refreshed here directly as well. With chatBean still null, refreshRedDots hides
        // the media dot.
        refreshRedDots();

        return mainView;
    }

    /**
     * On the first call it inflates the menu bar from menuBarStub and wires item picks to
     * inputCallback and the exit button to toggleMenuBar. Later calls only update the account
     * name. Callers use pubUserMenuView right afterwards, so the stub must exist on the first
     * call.
     */
    private void updatePubUserMenu() {
        if (pubUserMenuView == null && menuBarStub != null) {
            pubUserMenuView = (PubUserMenuView) SkinUtils.inflateStub(menuBarStub);
            if (chatBean != null) {
                pubUserMenuView.setPubUserName(chatBean.chatUsername);
            }
            pubUserMenuView.setOnPublicMenuListener(new PubUserMenuView.PublicMenuListener() {
                @Override
                public void onMenuItemSelected(String menuName, int menuKey) {
                    // inputCallback is used here without a null check and must be set by the time
                    // a menu item is picked.
                    inputCallback.onPubMenuItemClick(menuName, menuKey);
                }

                @Override
                public void onExitClicked() {
                    toggleMenuBar();
                }
            });
        } else if (chatBean != null) {
            pubUserMenuView.setPubUserName(chatBean.chatUsername);
        }
    }

    /**
     * Shows the menu bar in place of the chat bar only when the chat is a public name whose stored
     * info has a non-empty PC menu, and whose menu is enabled with at least one item. In every
     * other case it hides the menu bar if one exists and restores the chat bar. It does nothing
     * while chatBean is null.
     */
    public final void updateMenuVisibility() {
        if (chatBean != null) {
            boolean havePubUserMenu = false;
            if (ContactLookup.isPublicName(chatBean.chatUsername)) {
                CoreModuleHolder.getInstance().getPubUserModule();
                String chatUsername = chatBean.chatUsername;
                PubUserInfo pubUserInfo = PubUserModule.queryUserInfo(chatUsername);
                if (pubUserInfo != null && !TextUtils.isEmpty(pubUserInfo.getPcMenu())) {
                    PubUserMenu menu = PubUserModule.getPubUserMenu(chatUsername);
                    havePubUserMenu = menu != null && menu.enabled != 0
                            && menu.menulist != null && menu.menulist.size() != 0;
                }
            }

            if (havePubUserMenu) {
                updatePubUserMenu();
                pubUserMenuView.setVisibility(View.VISIBLE);
                chatBarLayout.setVisibility(View.GONE);
                menuEnterButton.setVisibility(View.VISIBLE);
            } else {
                if (pubUserMenuView != null) {
                    pubUserMenuView.setVisibility(View.GONE);
                }
                chatBarLayout.setVisibility(View.VISIBLE);
                menuEnterButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Decides whether the media button shows a red dot. Nothing shows unless entry 13000500 is
     * active and a chat is set. If any ID in redDotIds is active, the first such ID alone gives
     * the answer. Only when none is active do the chat-type rules run, and they apply only to
     * room, offline, public and group names. Afterwards the media fragment refreshes its own
     * reminder dots.
     */
    public final void refreshRedDots() {
        boolean reddot = false;
        if (isShowRedots(13000500L) && chatBean != null) {
            boolean foundDot = false;
            for (long dot : redDotIds) {
                if (isShowRedots(dot)) {
                    // this entry is not offered below Lollipop
                    reddot = !(dot == 51000202L && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP);
                    // The loop stops at the first active ID even when it yields false. For
                    // example, if 51000202 is active below Lollipop, no dot shows and the
                    // chat-type rules below are skipped.
                    foundDot = true;
                    break;
                }
            }
            if (!foundDot) {
                String username = chatBean.chatUsername;
                if (ChatIdUtil.isRoomId(username) || ContactLookup.isOfflineName(username) || ContactLookup.isPublicName(username) || ChatIdUtil.isGroupId(username)) {
                    if (isShowRedots(13000187L) || isShowRedots(13000019L)) {
                        reddot = true;
                    } else if (isShowRedots(13000015L)) {
                        reddot = !ContactLookup.isPublicName(username) && !ContactLookup.isOfflineName(username);
                    } else if (ChatIdUtil.isChatRoomId(username) || ChatIdUtil.isGameRoomId(username)) {
                        reddot =
                                (isShowRedots(13000013L) || isShowRedots(13000520L) ||
                                        (isShowRedots(13000018L) && isCurrentUserManager()) ||
                                        (isShowRedots(13000510L) && isCurrentUserManager()) ||
                                        (isShowRedots(13000180L) && !ChatIdUtil.isAdminChannelId(username)));
                    }
                }
            }
        }
        if (reddot) {
            mediaRedDot.setVisibility(View.VISIBLE);
        } else {
            mediaRedDot.setVisibility(View.GONE);
        }
        // mItems stays null until the media click builds it with ensureMediaItemBean, so the panel
        // is refreshed only after it has been opened at least once.
        if (mediaFragment != null) {
            if (mediaFragment.mItems != null) {
                mediaFragment.mItems.refreshRemindRedots();
                mediaFragment.refreshMedia();
            }
        }
    }

    /**
     * Asks the Dravavik manager whether an entry has an active item; refreshRedDots uses it for
     * every check it makes.
     */
    private static boolean isShowRedots(long entryID) {
        return CoreModuleHolder.getInstance().getDravavikManager().hasActiveDravavik(entryID);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Passes the result on to each non-null child fragment so the hosted panels see it as
        // well; a null list is skipped.
        FragmentManager fm = getChildFragmentManager();
        List<Fragment> fragmentList = fm.getFragments();
        if (fragmentList != null) {
            for (Fragment fragment : fragmentList) {
                if (fragment != null) {
                    fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks that arrive after the fragment has lost its activity are dropped, because several
        // branches use the activity's window or start an activity.
        if (getSafeActivity() == null) {
            return;
        }

        switch (v.getId()) {
            case R.id.chat_menu_enter:
                toggleMenuBar();
                break;

            case R.id.chat_view_media_etit_message: {
                messageEditText.requestFocus();
                if (bottomContainer.getVisibility() == View.VISIBLE) {
                    // While a panel is open, a tap on the input focuses it, and resetInputState
                    // closes the panel 100 ms later, setting the window back to resize mode.
                    bottomContainer.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            resetInputState();
                        }
                    }, 100);
                }
            }
            break;

            case R.id.chat_view_emoji_btn: {
                // Opens the emoji panel. It leaves voice mode, swaps the emoji button for the
                // keyboard button, and reuses or adds the "emoji" fragment. It then binds that
                // fragment's callbacks to this fragment, shows it and hides the media fragment in
                // one transaction. Finally it hides the keyboard while the window is set to
                // ADJUST_NOTHING.
                exitVoiceMode();
                emojiButton.setVisibility(View.INVISIBLE);
                editKeyboardButton.setVisibility(View.VISIBLE);
                showKeyboardButton.setVisibility(View.GONE);
                mediaButton.setVisibility(View.VISIBLE);
                refreshRedDots();

                // Both fragments are looked up by tag rather than taken from the fields, so a
                // fragment already held by the manager is found and no second copy is added to the
                // container.
                emoticonsFragment = (EmoticonsFragment) fragmentManager.findFragmentByTag("emoji");
                mediaFragment = (MediaFragment) fragmentManager.findFragmentByTag("media");

                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                LogUtils.debugLink("=====exprFragment======" + emoticonsFragment);
                if (emoticonsFragment == null) {
                    LogUtils.debugLink("=====exprFragment======");
                    emoticonsFragment = new EmoticonsFragment();
                    fragmentTransaction.add(R.id.fl_chat_bottom, emoticonsFragment, "emoji");
                }
                emoticonsFragment.chatBottomCallback = inputCallback;
                if (emoticonsFragment.pagerAdapter != null) {
                    emoticonsFragment.pagerAdapter.notifyDataSetChanged();
                }
                if (emoticonsFragment.getView() != null) {
                    emoticonsFragment.getView().clearAnimation();
                    emoticonsFragment.getView().clearFocus();
                }
                if (emoticonsFragment.viewPager != null) {
                    emoticonsFragment.updateIndicator(emoticonsFragment.viewPager.getCurrentItem(), 1);
                }
                // Picked emoji come back through onSpanSelected, which inserts them at the cursor.
                emoticonsFragment.emojiSpanListener = this;
                if (emoticonsFragment.systemEmojiFragment != null) {
                    emoticonsFragment.systemEmojiFragment.emojiSelectListener = this;
                }
                fragmentTransaction.show(emoticonsFragment);
                if (mediaFragment != null) {
                    fragmentTransaction.hide(mediaFragment);
                }
                // commitAllowingStateLoss lets the transaction run even after the activity state
                // has been saved; if the activity is then recreated, this panel change can be
                // lost.
                fragmentTransaction.commitAllowingStateLoss();
                messageEditText.setOnClickListener(this);

                // The window stops resizing for the keyboard while a panel is shown.
                // resetInputState sets ADJUST_RESIZE again.
                if (DeviceUtil.isSdkAtLeast11() && getSafeActivity() != null) {
                    getSafeActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
                }

                bottomContainer.setVisibility(View.VISIBLE);
                KeyboardUtil.hideKeyboard(messageEditText);
                String txt = messageEditText.getText().toString().trim();
                if (TextUtils.isEmpty(txt)) {
                    sendButton.setVisibility(View.INVISIBLE);
                    voiceButton.setVisibility(View.VISIBLE);
                } else {
                    voiceButton.setVisibility(View.INVISIBLE);
                    sendButton.setVisibility(View.VISIBLE);
                }
                checkInputCallback();
                panelListener.onPanelShown();
            }
            break;

            case R.id.btn_edit_keyboard:
                openKeyboardInput();
                break;

            case R.id.btn_media: {
                // Opens the media panel. For a service chat, voice mode is not left here, and the
                // emoji button is not shown further down.
                if (chatBean != null && !ContactLookup.isServiceName(chatBean.chatUsername)) {
                    exitVoiceMode();
                }
                emoticonsFragment = (EmoticonsFragment) fragmentManager.findFragmentByTag("emoji");
                mediaFragment = (MediaFragment) fragmentManager.findFragmentByTag("media");

                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                if (mediaFragment == null) {
                    mediaFragment = new MediaFragment();
                    fragmentTransaction.add(R.id.fl_chat_bottom, mediaFragment, "media");
                }
                mediaFragment.setRedDotCount(redDotCounts);
                // chatBean is dereferenced without a check, so setChatInfo must have run before
                // the media button is tapped.
                String chatUsername = chatBean.chatUsername;
                // If the fragment was last used for another chat, its adapter and items are
                // dropped so ensureMediaItemBean builds them for this chat.
                if (mediaFragment.chatId == null || !mediaFragment.chatId.equals(chatUsername)) {
                    mediaFragment.adapter = null;
                    mediaFragment.mItems = null;
                }
                mediaFragment.chatId = chatUsername;
                mediaFragment.ensureMediaItemBean();
                // mItems is used directly after ensureMediaItemBean, so that call must leave it
                // non-null.
                Integer[] hideTypes = mediaFragment.mItems.resetHidesData(chatUsername);
                if (hideTypes != null) {
                    int oldSize = mediaFragment.hideTypes.size();
                    mediaFragment.hideTypes.clear();
                    mediaFragment.hideTypes.addAll(Arrays.asList(hideTypes));
                    // Items are dropped again only when an earlier non-empty list changes size.
                    // For example, 2 hidden types becoming 3 drops them, while 0 becoming 3 keeps
                    // them, and refreshMedia runs in both cases.
                    if (oldSize != 0 && oldSize != mediaFragment.hideTypes.size()) {
                        mediaFragment.mItems = null;
                    }
                    mediaFragment.refreshMedia();
                }
                mediaFragment.chatBottomListener = panelListener;
                mediaFragment.bottomCallback = inputCallback;
                fragmentTransaction.show(mediaFragment);
                if (emoticonsFragment != null) {
                    fragmentTransaction.hide(emoticonsFragment);
                }
                fragmentTransaction.commitAllowingStateLoss();

                if (DeviceUtil.isSdkAtLeast11() && getSafeActivity() != null) {
                    getSafeActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
                }

                bottomContainer.setVisibility(View.VISIBLE);
                KeyboardUtil.hideKeyboard(messageEditText);
                // The panel replaces the media button and its dot with the show-keyboard button.
                // refreshRedDots brings the dot back when the media button returns.
                mediaRedDot.setVisibility(View.GONE);
                mediaButton.setVisibility(View.GONE);
                showKeyboardButton.setVisibility(View.VISIBLE);
                if(!ContactLookup.isServiceName(chatBean.chatUsername)) {
                    emojiButton.setVisibility(View.VISIBLE);
                }
                editKeyboardButton.setVisibility(View.INVISIBLE);
                checkInputCallback();

                panelListener.onPanelShown();
            }
            break;

            case R.id.btn_show_keybord:
                // Goes from the media panel back to the keyboard. It restores the media button and
                // its red dot, then runs the keyboard path, which also closes the panel.
                showKeyboardButton.setVisibility(View.GONE);
                refreshRedDots();
                mediaButton.setVisibility(View.VISIBLE);
                checkInputCallback();
                openKeyboardInput();
                break;

            case R.id.chat_view_voice_btn:
            case R.id.chat_view_voice_for_keybord: {
                IggAgent.getInstance().onEvent("01010028");

                // Both voice buttons toggle voice mode. The host's checkVoicePermission can stop
                // the toggle, in either direction, before anything changes.
                if (panelListener != null && !panelListener.checkVoicePermission()) {
                    return;
                }

                if (!isVoiceInputShown()) {
                    // Entering voice mode hides both panel fragments and the keyboard. Leaving
                    // restores the text controls through exitVoiceMode.
                    enterVoiceMode();

                    emoticonsFragment = (EmoticonsFragment) fragmentManager.findFragmentByTag("emoji");
                    mediaFragment = (MediaFragment) fragmentManager.findFragmentByTag("media");
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    if (mediaFragment != null) {
                        fragmentTransaction.hide(mediaFragment);
                    }
                    if (emoticonsFragment != null) {
                        fragmentTransaction.hide(emoticonsFragment);
                    }
                    fragmentTransaction.commitAllowingStateLoss();

                    KeyboardUtil.hideKeyboard(messageEditText);
                    chatBarLayout.measure(0, 0);

                    checkInputCallback();
                } else {
                    exitVoiceMode();
                }
            }
            break;

            case R.id.chat_admin_btn:
                // With a chat set, this closes any panel and marks entry 13000104 read, which is
                // the entry updateAdminRedDot checks. It then opens otherUsername's chat in a new
                // task when this is an admin channel or a partner name is known. Otherwise it
                // passes the tap to the host's management handler.
                if (chatBean != null) {
                    resetInputState();
                    CoreModuleHolder.getInstance().getDravavikManager().markDravavikRead(13000104L);
                    if (chatBean.isAdminChannel() || !TextUtils.isEmpty(chatBean.otherUsername)) {
                        if (ChatIdUtil.isAdminChannelId(chatBean.otherUsername)) {
                            IggAgent.getInstance().onEvent("01030101");
                        }
                        ChatLauncher.openChatInNewTask(getSafeActivity(), chatBean.otherUsername);
                    } else {
                        if (panelListener != null) {
                            panelListener.onManagerClick();
                        }
                    }
                }
                break;

            case R.id.chat_view_btn_send:
                // The raw, untrimmed text goes to the host; this branch does not clear the input.
                String msg = messageEditText.getText().toString();
                if (inputCallback != null) {
                    inputCallback.onSendText(msg);
                }
                checkInputCallback();
                break;

            case R.id.bg_wartime:
                // The overlay shown while speaking is blocked takes taps on the input area and
                // answers them with a toast.
                ToastUtil.showToast(R.string.group_meeting_msg_shutup);
                break;

            default:
                break;
        }
    }

    /**
     * Shows the soft keyboard for text input and restores the text input buttons.
     */
    private void openKeyboardInput() {
        // The panel state is reset 100 ms after the keyboard is asked to show. For service chats
        // the emoji, focus and send/voice changes are skipped, so the layout isInputDisabled set
        // for them stays in place.
        KeyboardUtil.showKeyboard(messageEditText);
        messageEditText.postDelayed(new Runnable() {
            @Override
            public void run() {
                resetInputState();
            }
        }, 100);

        if (chatBean != null && !ContactLookup.isServiceName(chatBean.chatUsername)) {
            editKeyboardButton.setVisibility(View.INVISIBLE);
            emojiButton.setVisibility(View.VISIBLE);
            messageEditText.requestFocus();
            voiceButton.setVisibility(View.VISIBLE);
            String txt = messageEditText.getText().toString().trim();
            if (TextUtils.isEmpty(txt)) {
                voiceButton.setVisibility(View.VISIBLE);
                sendButton.setVisibility(View.INVISIBLE);
            } else {
                voiceButton.setVisibility(View.INVISIBLE);
                sendButton.setVisibility(View.VISIBLE);
            }
        }
        checkInputCallback();
    }

    public final void toggleMenuBar() {
        // Switches between the chat bar and the public menu bar. Going to the menu bar also closes
        // any panel and the keyboard. updatePubUserMenu runs first so pubUserMenuView exists in
        // both branches.
        updatePubUserMenu();
        if (chatBarLayout.getVisibility() == View.VISIBLE) {
            chatBarLayout.setVisibility(View.GONE);
            pubUserMenuView.setVisibility(View.VISIBLE);
            resetInputState();
            KeyboardUtil.hideKeyboard(messageEditText);
        } else {
            chatBarLayout.setVisibility(View.VISIBLE);
            pubUserMenuView.setVisibility(View.GONE);
        }
    }

    private void enterVoiceMode() {
        // Switches to hold-to-talk. The voice panel replaces the text controls and the panel
        // container is hidden. Each time, the recorder is pointed at the current views, callback,
        // hint view and chat. The chat's voice-input setting is then stored as on, so
        // restoreInputMode reopens voice mode later.
        messageEditText.setHint("");
        voiceInputLayout.setVisibility(View.VISIBLE);
        voiceInputButton.setColorFilter(null);
        emojiButton.setVisibility(View.GONE);
        editKeyboardButton.setVisibility(View.GONE);
        showKeyboardButton.setVisibility(View.GONE);
        mediaButton.setVisibility(View.VISIBLE);
        voiceForKeyboardButton.setVisibility(View.VISIBLE);
        voiceButton.setVisibility(View.GONE);
        bottomContainer.setVisibility(View.GONE);
        sendButton.setVisibility(View.INVISIBLE);
        if (voiceRecordHelper == null) {
            voiceRecordHelper = new VoiceRecordTouchListener(getSafeActivity());
        }
        voiceRecordHelper.mPressButtonText = voiceTextView;
        voiceRecordHelper.mVoiceButton = voiceInputButton;
        voiceRecordHelper.mVoiceButton.setOnTouchListener(voiceRecordHelper);
        voiceRecordHelper.mVoiceButton.setClickable(true);
        voiceRecordHelper.mVoiceSendListener = inputCallback;
        // getVoiceHintView inflates the hint view from the activity layout on first use and
        // returns the cached view after that.
        voiceRecordHelper.mHintView = getVoiceHintView();
        if (voiceRecordHelper.mHintView != null) {
            voiceRecordHelper.mHintView.setClickable(true);
        }
        if (chatBean != null) {
            voiceRecordHelper.mSessionName = chatBean.chatUsername;
            ChatSettings.setChatVoiceInput(chatBean.chatUsername, true);
        }
    }

    private void exitVoiceMode() {
        // updateChatTypeUi runs first because enterVoiceMode cleared the hint, and the admin
        // branches set their hints again. The stored voice-input flag for the chat is then turned
        // off.
        updateChatTypeUi();
        voiceInputLayout.setVisibility(View.GONE);
        emojiButton.setVisibility(View.VISIBLE);
        voiceForKeyboardButton.setVisibility(View.GONE);
        voiceButton.setVisibility(View.VISIBLE);
        if (chatBean != null) {
            ChatSettings.setChatVoiceInput(chatBean.chatUsername, false);
        }
    }

    /**
     * Only returns the listener's isLongClickEnabled, or false with no listener; it changes no
     * state.
     */
    public final boolean checkInputCallback() {
        boolean isBubbleShow = false;
        if (actionListener != null) {
            isBubbleShow = actionListener.isLongClickEnabled();
        }

        return isBubbleShow;
    }

    private boolean isVoiceInputShown() {
        return voiceInputLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * isCanSpeak is true unless shutUp is set and canSpeak is false. For example, (true, false)
     * shows the overlay, sets the muted hint, clears focus and closes the panel and keyboard,
     * while (true, true) hides the overlay. When neither flag changed, only the hint or the
     * overlay is refreshed from canSpeak.
     */
    public final void updateSpeakState(boolean shutUp, boolean canSpeak) {
        if (shutUp != this.shutUp || canSpeak != isCanSpeak) {
            this.shutUp = shutUp;
            isCanSpeak = !shutUp || canSpeak;
            if (this.chatBean != null && !isCurrentUserManager() && !ChatIdUtil.isAdminChannelId(this.chatBean.chatUsername)) {
                messageEditText.setHint("");
            }
            // The voice hint view takes its mode from shutUp, not from isCanSpeak. This call also
            // inflates the hint view if needed, which requires an attached activity.
            getVoiceHintView().setMode(this.shutUp);
            messageEditText.setOnTouchListener(null);
            if (!isCanSpeak) {
                wartimeBackground.setVisibility(View.VISIBLE);
                messageEditText.setHint(R.string.group_meeting_txt_shutup);
                messageEditText.clearFocus();
                resetInputState();
                KeyboardUtil.hideKeyboard(messageEditText);
            } else {
                wartimeBackground.setVisibility(View.GONE);
                messageEditText.setOnTouchListener(null);
            }
        } else if (!canSpeak) {
            messageEditText.setHint(R.string.group_meeting_txt_shutup);
        } else {
            wartimeBackground.setVisibility(View.GONE);
        }
    }

    private VoiceRecordHintView getVoiceHintView() {
        // Inflates the activity's chat_view_voice stub on the first call and caches the result
        // hidden. A ViewStub can inflate only once, so later calls must return the cached view.
        if (voiceHintView == null) {
            voiceHintView = (VoiceRecordHintView) ((ViewStub) getSafeActivity().findViewById(R.id.chat_view_voice)).inflate();
            voiceHintView.setVisibility(View.GONE);
        }
        return voiceHintView;
    }

    public final void showKeyboard() {
        // Does nothing before the view exists or without an activity. Otherwise it focuses the
        // input, forces the keyboard with SHOW_FORCED and closes any open panel.
        if (messageEditText == null || getSafeActivity() == null) {
            return;
        }
        messageEditText.requestFocus();
        FragmentActivity act = getSafeActivity();
        InputMethodManager imm = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(messageEditText, InputMethodManager.SHOW_FORCED);
        }
        resetInputState();
    }

    public final void resetInputState() {
        // Returns the bar to plain text input and is called from many places, so it does nothing
        // while the fragment has no host.
        if (getHost() == null) {
            return;
        }

        if (voiceRecordHelper != null) {
            VoiceRecordTouchListener helper = voiceRecordHelper;
            // mIsPressing means a recording is still held down. Stopping it and deleting
            // mVoicePath discards the partial recording and restores the hint and button text.
            if (helper.mIsPressing) {
                helper.stopRecord();
                helper.deleteVoiceFile(helper.mVoicePath);
                helper.mHintView.setHintViewState(VoiceRecordHintView.HintState.GONE);
                helper.mPressButtonText.setText(R.string.chat_input_btn_pressspeak);
                helper.mVoiceButton.setVisibility(View.VISIBLE);
            }
        }
        showKeyboardButton.setVisibility(View.GONE);
        mediaButton.setVisibility(View.VISIBLE);
        editKeyboardButton.setVisibility(View.INVISIBLE);
        bottomContainer.setVisibility(View.GONE);
        // The emoji button is brought back only outside voice mode and not for service chats.
        if (!isVoiceInputShown()) {
            if (chatBean == null || !ContactLookup.isServiceName(chatBean.chatUsername)) {
                emojiButton.setVisibility(View.VISIBLE);
            }
        }
        FragmentActivity fa = getSafeActivity();
        if (fa != null) {
            fa.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        refreshRedDots();
    }

    public final boolean isInputDisabled() {
        // For no chat or a service chat, besides returning true, it removes the voice controls and
        // the emoji button and forces the send button visible. The text watcher calls it on every
        // change, so this layout is applied again after each edit.
        if (chatBean == null || ContactLookup.isServiceName(chatBean.chatUsername)) {
            voiceInputLayout.setVisibility(View.INVISIBLE);
            emojiButton.setVisibility(View.GONE);
            voiceForKeyboardButton.setVisibility(View.INVISIBLE);
            voiceButton.setVisibility(View.GONE);
            voiceButton.setVisibility(View.GONE);
            sendButton.setVisibility(View.VISIBLE);
            return true;
        }
        return false;
    }

    public final void restoreInputMode() {
        // Any non-null value stored under the voice-input key for this chat reopens voice mode; a
        // null value exits it.
        if (chatBean != null && ChatSettings.getSetting(chatBean.chatUsername, "chat_voice_input_statu") != null) {
            enterVoiceMode();
        } else {
            exitVoiceMode();
        }
    }

    /**
     * Picks the admin button from the chat type. An admin channel gets the return icon and the
     * channel hint. A room the current user manages gets the management icon and the room hint,
     * unless the room has no admin. Every other chat hides the button. hasAdminButton records the
     * outcome and is reset first, even when chatBean is null.
     */
    public final void updateChatTypeUi() {
        hasAdminButton = false;
        if (chatBean != null) {
            if (chatBean.isAdminChannel()) {
                setAdminLayout(View.VISIBLE);
                SkinUtils.setSrc(SkinUtils.wrapView(adminButton, skinHost), R.drawable.ic_chat_management_return);
                hasAdminButton = true;
                messageEditText.setHint(R.string.groupchat_txt_mcinputtips);
            } else if (!ChatIdUtil.isRoomId(chatBean.chatUsername)){
                setAdminLayout(View.GONE);
            } else {
                if (ChatIdUtil.isNoAdminRoomId(chatBean.chatUsername)) {
                    setAdminLayout(View.GONE);
                } else if (isCurrentUserManager()) {
                    hasAdminButton = true;
                    setAdminLayout(View.VISIBLE);
                    SkinUtils.setSrc(SkinUtils.wrapView(adminButton, skinHost), R.drawable.skin_ic_chat_management);
                    messageEditText.setHint(R.string.groupchat_txt_gcinputtips);
                } else {
                    setAdminLayout(View.GONE);
                }
            }
        }
    }

    public final void setAdminLayout(int visibility) {
        // When the button is hidden, the hint is cleared unless the user is a manager or the chat
        // is an admin channel.
        if (chatBean != null && visibility == View.GONE) {
            if (!isCurrentUserManager() && !ChatIdUtil.isAdminChannelId(chatBean.chatUsername)) {
                messageEditText.setHint("");
            }
        }

        RelativeLayout.LayoutParams sendLayoutParams = (RelativeLayout.LayoutParams) sendButton.getLayoutParams();
        // A visible admin button uses the first set of margins and red-dot offset; a hidden one
        // uses the second set. Both sets are applied to the right-hand layout, the media/keyboard
        // layout, the send button and the media red dot.
        if (visibility == View.VISIBLE) {
            int margin = getResources().getDimensionPixelOffset(R.dimen.chat_bottom_marg);
            ViewCompat.setPaddingRelative(rightLayout, margin, 0, margin, 0);
            ViewCompat.setPaddingRelative(mediaKeyboardLayout, margin, 0, margin, 0);
            sendLayoutParams.leftMargin = margin;
            sendLayoutParams.rightMargin = margin;
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mediaRedDot.getLayoutParams();
            com.android.igg.rtl.RtlHelper.setLeftMargin(lp, getResources().getDimensionPixelOffset(R.dimen.chat_bottom_red_marg));
            mediaRedDot.setLayoutParams(lp);
        } else {
            int margin = getResources().getDimensionPixelOffset(R.dimen.chat_bottom_marg2);
            int sendMargin = getResources().getDimensionPixelOffset(R.dimen.chat_bottom_send_marg);
            ViewCompat.setPaddingRelative(rightLayout, margin, 0, margin, 0);
            ViewCompat.setPaddingRelative(mediaKeyboardLayout, margin, 0, margin, 0);
            sendLayoutParams.leftMargin = sendMargin;
            sendLayoutParams.rightMargin = sendMargin;
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mediaRedDot.getLayoutParams();
            com.android.igg.rtl.RtlHelper.setLeftMargin(lp, getResources().getDimensionPixelOffset(R.dimen.chat_bottom_red_marg2));
            mediaRedDot.setLayoutParams(lp);
        }
        sendButton.setLayoutParams(sendLayoutParams);

        adminButton.setVisibility(visibility);
        // The other-chat count follows the admin button only while it has text; an empty count
        // always stays hidden.
        int count = otherChatCountView.getText().toString().length();
        if (count > 0) {
            otherChatCountView.setVisibility(visibility);
        } else {
            otherChatCountView.setVisibility(View.GONE);
        }
        updateAdminRedDot();
    }

    public final void updateAdminRedDot() {
        // The admin dot shows only when entry 13000104 is active, the chat is not an admin
        // channel, the admin button is visible and the other-chat count is hidden.
        if (!CoreModuleHolder.getInstance().getDravavikManager().hasActiveDravavik(13000104L)) {
            adminRedDot.setVisibility(View.GONE);
        } else if (chatBean != null && ChatIdUtil.isAdminChannelId(chatBean.chatUsername)) {
            adminRedDot.setVisibility(View.GONE);
        } else if (otherChatCountView.getVisibility() == View.VISIBLE || adminButton.getVisibility() != View.VISIBLE) {
            adminRedDot.setVisibility(View.GONE);
        } else {
            adminRedDot.setVisibility(View.VISIBLE);
        }
    }

    public final void setCollectCount(int count) {
        // Does nothing before the collection bar is inflated. For example, a count of 3 shows
        // collect1 followed by collect2 formatted with "3" and enables the button; a count of 0
        // shows collect1 alone and disables it.
        if (collectButton != null) {
            if (count != 0) {
                collectButton.setEnabled(true);
                collectButton.setText(getString(R.string.message_collection_button_collect1)
                        + getString(R.string.message_collection_button_collect2, String.valueOf(count)));
            } else {
                collectButton.setText(getString(R.string.message_collection_button_collect1));
                collectButton.setEnabled(false);
            }
        }
    }

    /**
     * Shows the collect bar, inflated from its stub on first use; its button collects the picked
     * messages through actionListener (hideCollectionLayout leaves the mode again).
     */
    public final void showCollectionPanel() {
        if (collectionLayout == null) {
            collectionLayout = (LinearLayout) collectionStub.inflate();
            collectButton = (TextView) collectionLayout.findViewById(R.id.tv_collect);
            collectButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // actionListener is read at tap time and must be non-null by then.
                    actionListener.onBubbleAttached();
                }
            });
        }
        collectionLayout.setVisibility(View.VISIBLE);
    }

    public final boolean hideCollectionLayout() {
        // Returns true and notifies onBubbleDetached only when it actually closed a visible bar.
        // setChatInfo calls it on each chat switch for chats that allow input.
        boolean hasCollection = false;
        if (collectionLayout != null && collectionLayout.getVisibility() == View.VISIBLE) {
            collectionLayout.setVisibility(View.GONE);
            actionListener.onBubbleDetached();
            hasCollection = true;
        }
        return hasCollection;
    }

    private boolean isCurrentUserManager() {
        // Game rooms are checked for game-room ownership and other rooms for union ownership. No
        // chat, no current user name, or a non-room chat gives false.
        if (chatBean != null) {
            long roomId = ChatIdUtil.parseRoomId(chatBean.chatUsername);
            String myUsername = CoreModuleHolder.getInstance().getCurrentUser().getUserName();
            if (myUsername != null) {
                if (ChatIdUtil.isGameRoomId(chatBean.chatUsername)) {
                    return CoreModuleHolder.getInstance().getGameRoomModule().isOwner(roomId, myUsername);
                } else if (ChatIdUtil.isRoomId(chatBean.chatUsername)) {
                    return CoreModuleHolder.getInstance().getChatRoomModule().isUnionOwner(roomId, myUsername);
                }
            }
        }
        return false;
    }

    public final void setChatInfo(String chatUsername, String otherUsername) {
        // Binds a new chat and must run after onCreateView, since it touches views. A chat for
        // which isInputDisabled is true stops after the admin setup, so the red dots, menu bar,
        // collection bar and voice mode from the previous chat are not updated.
        chatBean = new ChatBottomBean(chatUsername, otherUsername);
        updateChatTypeUi();
        boolean disabled = isInputDisabled();
        if (!disabled) {
            //show red dots
            refreshRedDots();
            //update pubUser menu
            updateMenuVisibility();
            hideCollectionLayout();
            restoreInputMode();
        }
    }

    @Override
    public final void onSpanSelected(SpannableString spannableString) {
        // Inserts the emoji at the cursor. At the end of the text it just appends. Elsewhere it
        // rebuilds the text as before + emoji + after and places the cursor right after the emoji,
        // capped at the text length. For example, "abcd" with the cursor at 2 and a span of length
        // 2 gives a text of length 6 with the cursor at 4.
        int innerPos = messageEditText.getSelectionStart();
        Editable et = messageEditText.getText();
        if (innerPos == et.length()) {
            messageEditText.append(spannableString);
        } else {
            SpannableStringBuilder sb = new SpannableStringBuilder();
            sb.append(et.subSequence(0, innerPos));
            sb.append(spannableString);
            sb.append(et.subSequence(innerPos, et.length()));
            messageEditText.setText(sb, TextView.BufferType.SPANNABLE);
            // 查找插入的字符以后的索引值，查不到时索引等于总长度
            int nextInnerPos = innerPos + spannableString.length();
            if (nextInnerPos > messageEditText.length()) {
                nextInnerPos = messageEditText.length();
            }
            messageEditText.setSelection(nextInnerPos);
        }
    }

    public final void setupInputMethod() {
        // Reads the default input method id from secure settings and passes it, with the input and
        // textWatcher, to ChatTextUtils. Any exception is only logged. The text watcher triggers
        // this on every pure deletion.
        FragmentActivity activity = getSafeActivity();
        if (activity != null) {
            String inputMethod = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
            try {
                ChatTextUtils.removeAtMentionOnDelete(activity, inputMethod, messageEditText, textWatcher);
            } catch (Exception e) {
                LogUtils.debug(TAG, e.getMessage());
            }
        }
    }

    /**
     * Hides the keyboard of the message input; true only when it was showing.
     */
    public final boolean hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) messageEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        return imm != null && imm.hideSoftInputFromWindow(messageEditText.getWindowToken(), 0);
    }

    public final void setRedDotCount(int dayKey, int dayCount) {
        // The count is always stored. The fragment gets the map now only if it is visible;
        // otherwise it gets it the next time the media panel opens.
        redDotCounts.put(dayKey, dayCount);
        if (mediaFragment != null && mediaFragment.isVisible()) {
            mediaFragment.setRedDotCount(redDotCounts);
        }
    }

    @Override
    public final void onPause() {
        // The keyboard is hidden before the fragment pauses.
        KeyboardUtil.hideKeyboard(messageEditText);

        super.onPause();
    }

    /**
     * 重置调用
     */
    @Override
    public final void onResume() {
        super.onResume();
        // Runs only when the view exists and is visible. After closing any panel, it either hides
        // the keyboard or, when restoreFocusPending is set and voice mode is off, clears the flag
        // and reopens the keyboard on the input.
        if (messageEditText != null && isVisible()) {
            resetInputState();
            if (!restoreFocusPending || voiceInputLayout.getVisibility() == View.VISIBLE) {
                KeyboardUtil.hideKeyboard(messageEditText);
            } else {
                restoreFocusPending = false;
                messageEditText.requestFocus();
                KeyboardUtil.showKeyboard(messageEditText);
            }
        }
    }

    /**
     * Host side of the input. This fragment calls onSendText, onTextChanged2 and
     * onPubMenuItemClick, and hands the whole callback to the emoji, media and voice helpers.
     */
    public interface InputCallback {
        void onSendMessage(String message, String atUserList, String atMentionText, boolean isSaveInput);
        void onSendText(String message);
        void onTextChanged2(String text, int pos, CharSequence deleteText, int charCount);
        void onMediaPanelOpen();
        void onEmoticonPanelOpen();
        void onVoiceModeOpen();
        void onPubMenuItemClick(String menuName, int menuKey);
        void onMenuItemSelected(String type, int resourceId);
    }

    /**
     * onPanelShown follows the opening of the emoji or media panel, onManagerClick comes from the
     * admin button, and checkVoicePermission can stop the voice toggle.
     */
    public interface PanelListener {
        void onPanelShown();

        void onManagerClick();

        void onInputReset();

        boolean checkVoicePermission();
    }

    public final void clearInput() {
        // Setting empty text fires the text watcher, which switches back to the voice button and
        // notifies the host.
        messageEditText.setText("");
        messageEditText.setSelection(0);
    }

    public final String getInputText() {
        return messageEditText.getText().toString();
    }

    public final void appendEmoticon(String msg) {
        messageEditText.setVisibility(View.VISIBLE);

        // Converts emoji codes in msg to spans, appends them at the end whatever the cursor
        // position, and moves the cursor to the end.
        Spannable spannable = EmojiParser.parseEmoji(getSafeActivity(), msg);
        messageEditText.append(spannable);
        messageEditText.setSelection(messageEditText.length());
    }

    /**
     * 输入文本变化监听
     */
    public TextWatcher textWatcher = new TextWatcher() {

        // Values carried from the earlier callbacks into afterTextChanged for onTextChanged2: the
        // text that was removed, the count of inserted characters, and the index of the last
        // changed character.
        private CharSequence deleteText;
        private int charCount;
        private int pos;

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // pos is the index of the last inserted character, or the index just before the edit
            // when nothing was inserted. For example, typing one character at 5 gives 5, deleting
            // at 5 gives 4, and deleting at 0 gives -1.
            charCount = count;
            if (count > 0) {
                pos = start + count - 1;
            } else {
                pos = start - 1;
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Captures the text about to be replaced. A value of zero for after means a pure
            // deletion, which triggers setupInputMethod.
            deleteText = s.subSequence(start, start + count);
            if (after == 0) {
                setupInputMethod();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Outside disabled and voice modes, trimmed-empty text shows the voice button and the
            // admin controls. Any other text shows the send button and hides the admin button and
            // the other-chat count. The host is notified in every case.
            String txt = s.toString();
            if (!isInputDisabled() && !isVoiceInputShown()) {
                if (TextUtils.isEmpty(txt.trim())) {
                    voiceButton.setVisibility(View.VISIBLE);
                    sendButton.setVisibility(View.INVISIBLE);
                    messageEditText.setSelected(false);
                    if (hasAdminButton) {
                        adminButton.setVisibility(View.VISIBLE);
                        if (otherChatCountView.getText().toString().length() > 0) {
                            otherChatCountView.setVisibility(View.VISIBLE);
                        }
                        updateAdminRedDot();
                    }
                } else {
                    voiceButton.setVisibility(View.INVISIBLE);
                    if (hasAdminButton) {
                        adminButton.setVisibility(View.INVISIBLE);
                        updateAdminRedDot();
                    }
                    otherChatCountView.setVisibility(View.GONE);
                    sendButton.setVisibility(View.VISIBLE);
                    messageEditText.setSelected(true);
                }
            }
            if (inputCallback != null) {
                inputCallback.onTextChanged2(txt, pos, deleteText, charCount);
            }
        }
    };

    /** Whether the panel under the input (emoji, media, voice) is open. */
    public final boolean isBottomShown() {
        // INVISIBLE also counts as shown; only GONE means closed.
        return bottomContainer.getVisibility() != View.GONE;
    }
}

/*
 * Runs the bottom control layer of a live room screen: the chat list, the gift panel, chat input
 * with an emoji panel, like animations, the coin balance and the charm count. The fragment takes
 * the host's shared presenter or makes its own, registers itself as that presenter's listener, and
 * turns the LiveRoomListener callbacks into view updates. An integer view status chooses which
 * controls are visible: 1 full, 2 gift, 3 keyboard, and 4 or 5 for rooms whose olstatus is not 1.
 * setViewStatue applies a status, and onViewReady returns to the default that setLiveRoomModel2
 * derives from olstatus. initViews assigns every view field, so callbacks that touch views depend
 * on onCreateView having run.
 */
package com.syvitia.app.live.ui.live;

import app.analytics2.IGGAgent;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.WrapRecyclerView;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.app.live.broadcast.ScreenOrientationController;
import com.syvitia.app.live.ui.live.adapter.ChatAdapter;
import com.syvitia.app.live.ui.live.emoji.LiveSystemEmojiFragment;
import com.syvitia.app.live.ui.live.presenter.LiveRoomView;
import com.syvitia.app.live.ui.live.presenter.impl.LiveBottomPresenter;
import com.syvitia.app.live.ui.live.presenter.model.RecvGiftModel;
import com.syvitia.app.live.ui.profile.balance.PurchaseActivity;
import com.syvitia.app.live.ui.widget.ComeEffectView;
import com.syvitia.app.live.ui.widget.FlowAnimView;
import com.syvitia.app.live.ui.widget.MeldeLorDialog;
import com.syvitia.app.live.ui.widget.GiftEffectView;
import com.syvitia.im.core.module.live.model.LiveListBean;
import com.syvitia.im.core.util.LanguageUtil;
import com.syvitia.livecore.model.ChatMsgBean;
import com.syvitia.livecore.model.Gifts;
import com.syvitia.livecore.model.GuardModel;
import com.syvitia.livecore.model.LiveRoomModel;
import com.syvitia.livecore.model.NewContributionTop;
import com.syvitia.livecore.model.RoomAudienceModel;
import com.syvitia.livecore.model.UserModel;
import com.syvitia.livecore.util.LiveAccessUtil;
import com.syvitia.util2.LogUtils;
import com.syvitia.util2.ScreenUtil;
import com.syvitia.widget.PressedImageButton;

import java.util.List;

/**
 * Most LiveRoomListener callbacks are left empty here. The ones that do work either update this
 * fragment's views or pass the event on to the host listener.
 */
public class LiveBottomFullScreenFragment extends LiveBottomFragment implements
		View.OnClickListener, LiveRoomView.LiveRoomListener {
	/**
	 * This is the only named status. Statuses 2 (gift), 3 (keyboard), 4 and 5 appear as literals
	 * in setViewStatue, onClick and setLiveRoomModel2.
	 */
	private final int VIEW_STATUS_FULL = 1;

	private View rootView;

	private ImageView hideGiftButton;
	private ImageView hideChatButton;

	private WrapRecyclerView chatListView;
	private ImageView likeButton, giftButton, sendButton,meldeLorButton;
	private RelativeLayout bottomLayout;
	private View chatListLayout, editLayout, waveLayout;
	private TextView inputTextView, charmNumTextView, addCoinTextView, myCoinTextView;
	private EditText chatEditText;

	private LiveGiftView giftView;

	private Dialog dialog = null;
	private GiftEffectView giftEffectView1;
	private GiftEffectView giftEffectView2;
	private ComeEffectView comeEffectView;

	private ChatAdapter chatAdapter;
	private LinearLayoutManager chat_llm;

	private Animation fadeOutAnim;
	private Animation fadeOutBottomAnim;
	private Animation fadeInAnim;

	private boolean bottomHidden;

	/**
	 * Stays 0 until setLiveRoomModel2 gets a non-null model. Status 0 matches no branch in
	 * setViewStatue, so an earlier onViewReady only records 0 and changes no view.
	 */
	private int defaultViewStatus;// 默认的status

	// 当前显示状态
	private int viewStatus = VIEW_STATUS_FULL;

	/**
	 * Set only by onGiftsLoaded. onCreateView keeps the gift button invisible while this is false.
	 */
	private boolean giftsLoaded = false;

	// 聊天列表被暂停标记
	private boolean chatListPaused = false;

	// 消息未读数量
	private int unreadMessageCount;
	// 是否有未读消息
	private boolean hasUnreadMessages;
	// 未读消息提示。显示未读消息数量，点击之后跳到底部。
	private TextView unreadMessageBubble;

	private PressedImageButton emojiButton;
	private LiveSystemEmojiFragment emojiFragment;
	private FrameLayout emojitLayout;
	// 是否正在显示表情框
	private boolean showingEmoji;
	// 需要显示表情框
	private boolean pendingEmoji;

	/**
	 * Used only to post scrollToBottomTask with a delay, so that many scroll requests close
	 * together become one scroll.
	 */
	private Handler mHandler = new Handler();


	private FlowAnimView favAnimView;

	/**
	 * Prefers the host's shared presenter, so this fragment sees the same room, chat and user
	 * state as the host. It builds its own LiveBottomPresenter only when there is no listener or
	 * the listener returns null.
	 */
	@Override
	protected LiveRoomView createPresenter() {
		LiveRoomView presenter = null;
		if (listener != null) {
			presenter = listener.getSharedPresenter();
			if(presenter != null){
				return presenter;
			}
		}
		presenter = new LiveBottomPresenter(getActivity(), this);
		return presenter;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		rootView = inflater.inflate(R.layout.fragment_live_bottom, container,
				false);

		// 初始化视图
		if (getPresenter() != null) {
			// Registers this fragment for presenter callbacks before initViews builds the views
			// those callbacks update.
			getPresenter().setListener(this);
		}
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			initViews(true);
		} else {
			initViews(false);
		}
		// setLiveRoomModel2 below calls onGiftsLoaded for a non-null model, so the button stays
		// hidden only while there is no room model.
		if (!giftsLoaded) {
			giftButton.setVisibility(View.INVISIBLE);
		}

		// A room with olstatus 1 makes this button visible again through setViewStatue(1) in
		// setLiveRoomModel2; statuses 4 and 5 set it to GONE.
		meldeLorButton.setVisibility(View.INVISIBLE);

		// A null room model leaves every view in its initial state.
		setLiveRoomModel2(getPresenter().getLiveRoomModel());
		return rootView;
	}

	/**
	 * The last room model applied. setBottomPanelShown, the like button and the gift-bag dialog
	 * read it, so those paths do nothing or differ until it is set.
	 */
	LiveRoomModel mLiveRoomModel;

	/**
	 * When the fragment is shown again, it takes back the presenter listener and reloads charms
	 * and the whole chat list. Passing info true to updateButtons adds no like animation.
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			if (getPresenter() != null) {
				getPresenter().setListener(this);
				// refresh view
				this.mLiveRoomModel = getPresenter().getLiveRoomModel();
				if (this.mLiveRoomModel != null) {
					updateButtons(true, this.mLiveRoomModel.charms, 0);
				}
				if (chatAdapter != null) {
					chatAdapter.setItems(getPresenter().getChatMessages());
					scrollChatToBottom();
				}
			}

			// Recomputes the vertical position, because the screen height may have changed while
			// the fragment was hidden.
			layoutWaveAndLikeViews();
		}
	}

	private void initViews(boolean firstInit) {
		chatListView = (WrapRecyclerView) rootView.findViewById(R.id.lv_live_chat_list);

		chatListView.addOnScrollListener(new RecyclerView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(RecyclerView av, int i) {

				// The unread count and bubble are cleared only when a scroll comes to rest with
				// the last chat item visible. A fling that stops short of the end keeps the bubble
				// showing.
				if (i == RecyclerView.SCROLL_STATE_IDLE) {
					if(chat_llm.findLastVisibleItemPosition()==chatAdapter.getItemCount()-1) {
						unreadMessageCount = 0;
						hasUnreadMessages = false;
						unreadMessageBubble.setVisibility(View.GONE);
					}
				}

				super.onScrollStateChanged(av, i);
			}
		});

		Context ctx = getContext();
		chatAdapter = new ChatAdapter(ctx, 1);

		chat_llm = new LinearLayoutManager(ctx);
		chatListView.setLayoutManager(chat_llm);
		chatListView.setAdapter(chatAdapter);

		chatAdapter.listener = actionListener;
		//disable動畫
		chatListView.getItemAnimator().setAddDuration(0);
		chatListView.getItemAnimator().setChangeDuration(0);
		chatListView.getItemAnimator().setMoveDuration(0);
		chatListView.getItemAnimator().setRemoveDuration(0);
		((SimpleItemAnimator)chatListView.getItemAnimator()).setSupportsChangeAnimations(false);


		giftView = (LiveGiftView) rootView.findViewById(R.id.view_livegift);
		waveLayout = rootView.findViewById(R.id.ll_wave);
		chatListLayout = rootView.findViewById(R.id.ll_chat_list);
		editLayout = rootView.findViewById(R.id.ll_edit);
		bottomLayout = (RelativeLayout) rootView.findViewById(R.id.ll_bottom);
		inputTextView = (TextView) rootView.findViewById(R.id.tv_input_edit);
		addCoinTextView = (TextView) rootView.findViewById(R.id.tv_add_coin);
		charmNumTextView = (TextView) rootView.findViewById(R.id.tv_charm_num);
		myCoinTextView = (TextView) rootView.findViewById(R.id.tv_my_coin);
		giftButton = (ImageView) rootView.findViewById(R.id.iv_btn_gift);
		meldeLorButton = (ImageView) rootView.findViewById(R.id.iv_btn_gift_bag);
		giftEffectView1 = (GiftEffectView) rootView.findViewById(R.id.layout_effect_1);
		giftEffectView2 = (GiftEffectView) rootView.findViewById(R.id.layout_effect_2);
		comeEffectView = (ComeEffectView) rootView.findViewById(R.id.eff_come);

		unreadMessageBubble = (TextView) rootView.findViewById(R.id.tv_bubble);

		likeButton = (ImageView) rootView.findViewById(R.id.iv_btn_like);
		sendButton = (ImageView) rootView.findViewById(R.id.iv_btn_send);
		chatEditText = (EditText) rootView.findViewById(R.id.et_chat);

		hideChatButton = (ImageView) rootView.findViewById(R.id.btn_hidechat);
		hideGiftButton = (ImageView) rootView.findViewById(R.id.btn_hidegift);
		if (hideChatButton != null) {
			hideChatButton.setOnClickListener(this);
		}
		if (hideGiftButton != null) {
			hideGiftButton.setOnClickListener(this);
		}

		emojiButton = (PressedImageButton) rootView.findViewById(R.id.iv_emoji);
		emojitLayout = (FrameLayout) rootView.findViewById(R.id.fl_full_emoji);

		this.favAnimView = (FlowAnimView) rootView.findViewById(R.id.fav_anim_view);
		// These thirteen drawables are the images FlowAnimView picks from for each like it floats
		// up.
		this.favAnimView.setParams(R.drawable.ic_live_profile_good1, R.drawable.ic_live_profile_good2,
				R.drawable.ic_live_profile_good3, R.drawable.ic_live_profile_good4, R.drawable.ic_live_profile_good5, R.drawable.ic_live_profile_good6,
				R.drawable.ic_live_profile_good7, R.drawable.ic_live_profile_good8, R.drawable.ic_live_profile_good9, R.drawable.ic_live_profile_good10,
				R.drawable.ic_live_profile_good11, R.drawable.ic_live_profile_good12, R.drawable.ic_live_profile_good13);

		inputTextView.setOnClickListener(this);
		giftButton.setOnClickListener(this);
		meldeLorButton.setOnClickListener(this);
		likeButton.setOnClickListener(this);
		sendButton.setOnClickListener(this);
		addCoinTextView.setOnClickListener(this);
		waveLayout.setOnClickListener(this);
		unreadMessageBubble.setOnClickListener(this);
		emojiButton.setOnClickListener(this);

		// Starts hidden; setViewStatue makes it visible for statuses 1, 4 and 5.
		waveLayout.setVisibility(View.GONE);

		fadeOutAnim = new AlphaAnimation(1.0f, 0.0f);
		fadeOutAnim.setDuration(500);

		fadeOutBottomAnim = new AlphaAnimation(1.0f, 0.0f);
		fadeOutBottomAnim.setDuration(500);
		// The end of the fade-out hides the bottom panel only if no reveal happened in the
		// meantime. The reveal branch of setBottomPanelShown sets bottomHidden, and the flag is
		// reset here afterwards.
		fadeOutBottomAnim.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				if (!bottomHidden) {
					bottomLayout.setVisibility(View.GONE);
				}
				bottomHidden = false;
			}
		});

		fadeInAnim = new AlphaAnimation(0.0f, 1.0f);
		fadeInAnim.setDuration(500);

		// Losing focus in the chat field, for example when another view takes focus, sends the
		// layout back to its default status.
		chatEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View view, boolean hgf) {
				if (!hgf) {
					onViewReady();
				}
			}
		});

		giftView.setEffectViews(giftEffectView1, giftEffectView2);
		giftView.setCallback(new LiveGiftView.GiftCallback() {

			@Override
			public void onSendGift(Gifts gift) {
				// 判断是否登录
				if (!checkLogin(true)) {
					return;
				}
				if (gift != null) {
					getPresenter().sendGift2(gift);
				}
			}

			@Override
			public void onGiftAreaClick() {
				// A tap on the gift area closes the gift or keyboard mode, but only when the
				// current status is not the default.
				if (viewStatus != defaultViewStatus) {
					onViewReady();
				}
			}

		});

		// 初始化隐藏礼物和聊天按钮
		if (listener != null) {
			updateFlags(listener.isGiftHidden(), listener.isChatHidden());
		}
	}

	/**
	 * Going by the code, shown true fades out and hides the wave layout and the bottom panel, and
	 * shown false fades them in. The animation plays only when animate is false; when it is true
	 * the views switch at once. The bottom panel is touched only for a room with olstatus 1.
	 * Nothing happens before initViews has created the animations.
	 */
	public void setBottomPanelShown(boolean shown, boolean animate) {
		if (fadeOutAnim != null) {
			if (shown) {
				fadeOutAnim.cancel();
				fadeInAnim.cancel();
				fadeOutBottomAnim.cancel();
				bottomHidden = false;
				// When the fade plays, the panel is first set INVISIBLE and then GONE by the
				// fade-out listener. When there is no fade it becomes GONE at once.
				if (mLiveRoomModel != null && mLiveRoomModel.olstatus == 1) {
					bottomLayout.clearAnimation();
					if (!animate) {
						bottomLayout.startAnimation(fadeOutBottomAnim);
						bottomLayout.setVisibility(View.INVISIBLE);
					} else {
						bottomLayout.setVisibility(View.GONE);
					}
				}
				waveLayout.clearAnimation();
				if (!animate) {
					waveLayout.startAnimation(fadeOutAnim);
				}
				waveLayout.setVisibility(View.INVISIBLE);
			} else {
				fadeInAnim.cancel();
				fadeOutAnim.cancel();
				fadeOutBottomAnim.cancel();
				bottomHidden = true;

				if (mLiveRoomModel != null && mLiveRoomModel.olstatus == 1) {
					bottomLayout.clearAnimation();
					if (!animate) {
						bottomLayout.startAnimation(fadeInAnim);
					}
					bottomLayout.setVisibility(View.VISIBLE);
				}
				waveLayout.clearAnimation();
				if (!animate) {
					waveLayout.startAnimation(fadeInAnim);
				}
				waveLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public int getDefaultViewStatus() {
		return defaultViewStatus;
	}


	@Override
	public void onViewReady() {
		setViewStatue(defaultViewStatus);
	}

	/**
	 * The status is stored before the views change, so getFlag reports it even if an exception is
	 * caught below. Status 1 shows meldeLorButton again but leaves likeButton, charmNumTextView
	 * and the hide buttons as earlier statuses set them. Unknown values change no view.
	 */
	public void setViewStatue(int viewstatus) {
		viewStatus = viewstatus;
		try {
			if (viewstatus == VIEW_STATUS_FULL) {
				if (listener != null) {
					listener.setTopBarShown(true);
				}
				bottomLayout.setVisibility(View.VISIBLE);
				inputTextView.setVisibility(View.VISIBLE);
				waveLayout.setVisibility(View.VISIBLE);
				editLayout.setVisibility(View.GONE);
				meldeLorButton.setVisibility(View.VISIBLE);


				giftView.hide();
				chatEditText.clearFocus();
				// Closing the emoji panel also tells the host its height is now 0, so the host can
				// lay out again without the panel.
				if (emojitLayout.getVisibility() == View.VISIBLE) {
					emojitLayout.setVisibility(View.GONE);
					adjustEmojiPanelHeight(false);
					emojiButton.setImageResource(R.drawable.ic_chat_expression);
				}
				onPauseView();
				// Gives touch back to the host, which the input tap in onClick turned off while
				// typing.
				listener.setTouchEnabled(true);
			} else if (viewstatus == 2) {    //VIEW_STATUS_GIFT
				if (listener != null) {
					listener.hideTopBar();
				}
				inputTextView.setVisibility(View.VISIBLE);

				waveLayout.setVisibility(View.GONE);
				editLayout.setVisibility(View.GONE);

				// Status 2 keeps the top bar hidden and the input row visible, with the gift panel
				// open over the bottom area.
				giftView.show();
			} else if (viewstatus == 3) {     //VIEW_STATUS_KEYBOARD
				if (listener != null) {
					listener.hideTopBar();
				}
				inputTextView.setVisibility(View.GONE);
				waveLayout.setVisibility(View.GONE);
				editLayout.setVisibility(View.VISIBLE);
				giftView.hide();
			} else if (viewstatus == 4) {
				if (listener != null) {
					listener.setTopBarShown(true);
				}
				// Statuses 4 and 5 keep only the wave area and the top bar. The interactive
				// controls are hidden or made invisible, and status 4 also hides the input hint.
				bottomLayout.setVisibility(View.INVISIBLE);
				inputTextView.setVisibility(View.GONE);
				waveLayout.setVisibility(View.VISIBLE);
				editLayout.setVisibility(View.INVISIBLE);

				charmNumTextView.setVisibility(View.GONE);
				likeButton.setVisibility(View.GONE);
				meldeLorButton.setVisibility(View.GONE);

				if (hideChatButton != null) {
					hideChatButton.setVisibility(View.GONE);
					hideGiftButton.setVisibility(View.GONE);
				}

				giftView.hide();

				onPauseView();
				listener.setTouchEnabled(true);
			} else if (viewstatus == 5) {
				if (listener != null) {
					listener.setTopBarShown(true);
				}
				bottomLayout.setVisibility(View.INVISIBLE);
				waveLayout.setVisibility(View.VISIBLE);
				editLayout.setVisibility(View.GONE);
				charmNumTextView.setVisibility(View.GONE);

				charmNumTextView.setVisibility(View.GONE);
				likeButton.setVisibility(View.GONE);
				meldeLorButton.setVisibility(View.GONE);

				if (hideChatButton != null) {
					hideChatButton.setVisibility(View.GONE);
					hideGiftButton.setVisibility(View.GONE);
				}

				giftView.hide();
				onPauseView();
				listener.setTouchEnabled(true);
			}
		} catch (Throwable e) {
			e.printStackTrace();
			LogUtils.errorLink(e.getMessage());
		}
	}

	/**
	 * olstatus 1 maps to status 1, 3 to status 5, and any other value to status 4. The chosen
	 * status becomes the default that onViewReady returns to. mLiveRoomModel is assigned only
	 * after the status is applied.
	 */
	@Override
	public void setLiveRoomModel2(LiveRoomModel liveRoomModel) {
		if (liveRoomModel != null) {
			charmNumTextView.setText(LiveAccessUtil.getFormattedCoin(liveRoomModel.charms));

			if (liveRoomModel.olstatus == 1) {
				setViewStatue(VIEW_STATUS_FULL);
				defaultViewStatus = VIEW_STATUS_FULL;
			} else if (liveRoomModel.olstatus == 3) {
				setViewStatue(5);
				defaultViewStatus = 5;
			} else {
				setViewStatue(4);
				defaultViewStatus = 4;
			}

			layoutWaveAndLikeViews();

			onGiftsLoaded(getPresenter().getGifts2());

			this.mLiveRoomModel = liveRoomModel;

			// 判断用户余额
			UserModel liveUserModel = getPresenter().getUserModel();
			if (liveUserModel != null) {
				// The shown balance is balance minus preusecoin; for example 500 and 120 display
				// "380".
				onNoticeReceived(String.valueOf(liveUserModel.balance - liveUserModel.preusecoin));
			}

			if (chatAdapter != null) {
				chatAdapter.setItems(getPresenter().getChatMessages());
				scrollChatToBottom();
			}
		}
	}

	/**
	 * measure(0, 0) measures with UNSPECIFIED specs and centres the wave layout vertically. For
	 * example, a screen of 1920 and a measured height of 400 give a top margin of 760. The like
	 * view's top margin is then set so that its bottom edge is 55dp below the wave layout's top.
	 */
	private void layoutWaveAndLikeViews() {
		waveLayout.measure(0, 0);
		int marginTop = (ScreenUtil.getScreenHeight() - waveLayout.getMeasuredHeight()) / 2;
		((ViewGroup.MarginLayoutParams) waveLayout.getLayoutParams()).topMargin = marginTop;
		waveLayout.requestLayout();

		ViewGroup.MarginLayoutParams likeParams = (ViewGroup.MarginLayoutParams) favAnimView.getLayoutParams();
		likeParams.topMargin = marginTop - (likeParams.height - ScreenUtil.dpToPx(55.0f));
		favAnimView.requestLayout();
	}

	@Override
	public void updateButtons(boolean info, int charmNum, int fastNum) {
		if (!info) {
			int i = 0;
			while (i < fastNum) {
				favAnimView.addLikeView();
				i++;
			}
		}
		charmNumTextView.setText(LiveAccessUtil.getFormattedCoin(charmNum));
	}

	@Override
	public int getFlag() {
		return viewStatus;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.tv_input_edit) {
			// Focus, status 3 and the keyboard come before host touch is turned off. Touch comes
			// back when setViewStatue returns to a status that enables it.
			chatEditText.requestFocus();
			setViewStatue(3);
			showKeyboard();
			listener.setTouchEnabled(false);
		} else if (id == R.id.iv_btn_gift) {
			IGGAgent.getInstance().onEvent("04030611");
			// The gift panel opens only when the gift view already holds gifts from onGiftsLoaded.
			if (giftView.hasGifts()) {
				setViewStatue(2);
			}
		} else if (id == R.id.iv_emoji_direct) {
			setViewStatue(3);
			showEmojiPanel();
			chatEditText.requestFocus();
		} else if (id == R.id.iv_emoji) {
			// When the emoji panel is visible, the tap hides it and brings the keyboard back.
			// Otherwise the button is turned off until showEmojiPanel turns it back on, so
			// repeated taps are ignored in between.
			if (emojitLayout.getVisibility() == View.VISIBLE) {
				emojiButton.setImageResource(R.drawable.ic_chat_expression);
				emojitLayout.setVisibility(View.GONE);
				adjustEmojiPanelHeight(false);
				showKeyboard();
			} else {
				emojiButton.setEnabled(false);
				emojiButton.setImageResource(R.drawable.ic_chat_keyboard);

				// If the keyboard is up, the panel is deferred: the keyboard is hidden, and
				// setInputVisible(false) shows the panel once the keyboard has gone.
				if (showingEmoji) {
					pendingEmoji = true;
					onPauseView();
				} else {
					showingEmoji = true;
					showEmojiPanel();
				}
			}
		} else if(id== R.id.iv_btn_gift_bag){
			IGGAgent.getInstance().onEvent("04050720");
			UserModel liveUserModel = getPresenter().getUserModel();
			// The dialog opens only with a user model. It gets the available coins, balance minus
			// preusecoin.
			if(liveUserModel!=null){
				ScreenOrientationController controller = listener != null ? listener.getBackKeyHelper():null;
				dialog = MeldeLorDialog.showMeldeLorDialog(getSafeActivity(), mLiveRoomModel.viewer,
						liveUserModel.balance - liveUserModel.preusecoin,
						new MeldeLorDialog.MeldeLorCallback() {
							@Override
							public void onSend(Dialog dlg, int id, int coins) {
								dlg.dismiss();
								UserModel user = getPresenter().getUserModel();
								// The balance is checked again against a fresh user model. For
								// example, balance 100 and preusecoin 30 give 70 available, so
								// sending 80 coins opens the recharge prompt instead of updating
								// the contribution.
								if (user.balance - user.preusecoin < coins) {
									DialogUtils.createNoticeResDialog(getSafeActivity(),
											R.string.live_scene_button_coinsout,
											R.string.live_scene_button_gorecharge,
											R.string.btn_cancel,
											new DialogInterface.OnClickListener() {
												@Override
												public void onClick(DialogInterface dialog, int which) {
													dialog.dismiss();
													PurchaseActivity.start(getSafeActivity(), 7563);
												}
											}, null).show();
								} else {
									IGGAgent.getInstance().onEvent("04050721");
									getPresenter().updateContribution(id, coins, mLiveRoomModel.studioid);
									setViewStatue(1);
								}
							}

							@Override
							public void onAddCoin(Dialog dlg) {
								dlg.dismiss();
								PurchaseActivity.start(getSafeActivity(), 0);

							}
						}, controller);

			}

		} else if (id == R.id.tv_add_coin) {
			PurchaseActivity.start(getSafeActivity(), 7563);
			IGGAgent.getInstance().onEvent("04030613");
			onViewReady();
		} else if (id == R.id.iv_btn_like) {
			//判断是否为自己
			UserModel liveUserModel = getPresenter().getUserModel();
			if (liveUserModel != null && mLiveRoomModel != null) {
				// Liking your own room shows an error toast and changes nothing.
				if (liveUserModel.userid == mLiveRoomModel.userid) {
					ToastUtil.show(R.string.live_scene_toast_errorcode13);
				} else {
					updateProfileView(true);
					getPresenter().setMicEnabled(false);
					favAnimView.addLikeView();
					// Each tap adds exactly one floating like directly. updateButtons with info
					// true adds none, and the pre-increment changes the stored model's charms in
					// place.
					updateButtons(true, ++mLiveRoomModel.charms, 1);
				}
			}
		} else if (id == R.id.iv_btn_send) {
			// Only non-empty text goes to the presenter and clears the field. Every branch then
			// returns to the default status, which hides the keyboard.
			if (!TextUtils.isEmpty(chatEditText.getText().toString())) {
				getPresenter().showNotice(chatEditText.getText().toString());
				chatEditText.setText("");
			} else {
				//编辑框内容为空提示:点击输入编辑
				ToastUtil.show(R.string.photoedit_txt_taptoedit);
			}

			onViewReady();
		} else if (id == R.id.rl_pager || id == R.id.ll_wave) {
			if (viewStatus != defaultViewStatus) {
				onViewReady();
			}
		} else if (id == R.id.tv_bubble) {
			scrollChatToBottom();
		} else if (id == R.id.btn_hidegift) {
			if (listener != null) {
				// Flips the host's gift-hidden flag and swaps the icon. onGiftReceived reads the
				// same flag to skip gift display.
				boolean bHidden = !listener.isGiftHidden();
				listener.setGiftHidden(bHidden);
				if (bHidden) {
					hideGiftButton.setImageResource(R.drawable.ic_live_hide_gift_en);
				} else {
					hideGiftButton.setImageResource(R.drawable.ic_live_hide_gift);
				}
			}
		} else if (id == R.id.btn_hidechat) {
			if (listener != null) {
				boolean bHidden = !listener.isChatHidden();
				listener.setChatHidden(bHidden);
				if (bHidden) {
					hideChatButton.setImageResource(R.drawable.ic_live_hide_chat_en);
				} else {
					hideChatButton.setImageResource(R.drawable.ic_live_hide_chat);
				}
				// Applies the new chat-hidden flag to the chat list at once.
				showGiftPanel();
			}
		}
	}

	/**
	 * The emoji fragment is created and attached only on the first call, using
	 * commitAllowingStateLoss, and is handed the chat field to insert into. Later calls only show
	 * the container again. Both paths turn the emoji button back on after onClick turned it off.
	 */
	private void showEmojiPanel() {
		if (emojiFragment == null) {
			emojiFragment = new LiveSystemEmojiFragment();
			emojiFragment.listener = new LiveSystemEmojiFragment.SystemEmojiListener() {};

			emojitLayout.setVisibility(View.VISIBLE);
			adjustEmojiPanelHeight(true);

			FragmentTransaction fm = getChildFragmentManager().beginTransaction();
			fm.replace(R.id.fl_full_emoji, emojiFragment, LiveBottomFullScreenFragment.class.getSimpleName());
			fm.commitAllowingStateLoss();

			emojiFragment.inputEdit = chatEditText;
		} else {
			emojitLayout.setVisibility(View.VISIBLE);
			adjustEmojiPanelHeight(true);
		}

		emojiButton.setEnabled(true);
	}

	private void adjustEmojiPanelHeight(boolean show) {
		if (listener != null) {
			if (show) {
				// Tells the host the emoji panel takes 273dp, so the host can make room for it.
				listener.setEmojiPanelHeight(ScreenUtil.dpToPx(273.0f));
			} else {
				listener.setEmojiPanelHeight(0);
			}
		}
	}

	@Override
	public void onAudienceUpdated(RoomAudienceModel model) {
		comeEffectView.show(model.lv, model.access, model.nickname);
	}

	@Override
	public void onNoticeText(String chn) {
		comeEffectView.showNameOnly(chn);
	}

	@Override
	public void onGiftReceived(RecvGiftModel recvGiftModel) {
		// Only gifts with continuity 1 are shown, and none are shown while the host hides gifts.
		if (!listener.isGiftHidden() && recvGiftModel.gift.continuity == 1) {
			giftView.showGift(recvGiftModel);
		}
	}

	private void scrollChatToBottom() {
		// Removing any pending task before posting means a burst of calls gives a single scroll,
		// 100 ms after the last call.
		mHandler.removeCallbacks(scrollToBottomTask);
		mHandler.postDelayed(scrollToBottomTask, 100);
	}

	@Override
	public void onStatusChanged(int level) {
		if (giftView != null) {
			giftView.setLevel(level);
		}
	}

	@Override
	public void onLiveStopped() {
		if (listener != null) {
			listener.requestRefresh();
		}
	}

	@Override
	public void onGiftSent(RecvGiftModel model) {
		if (listener != null) {
			listener.showGiftEffect(model);
		}
	}

	@Override
	public void onUserUpdated(long pk, final String pkStage) {
		if (listener != null) {
			listener.onUserUpdated(pk, pkStage);
		}
	}

	@Override
	public void onAudienceListUpdated(List<RoomAudienceModel> newUsers) {
	}

	@Override
	public void onAudienceJoined(int type, RoomAudienceModel viewer) {
	}

	@Override
	public void appendMessages(boolean paused, final List<ChatMsgBean> chatMsgBeens) {
		if (chat_llm != null && chatAdapter != null) {
			// A list that is not paused and not showing its last item means the user has scrolled
			// up. New messages are added without scrolling, and the unread bubble counts them.
			if (!paused && chat_llm.findLastVisibleItemPosition() != chatAdapter.getItemCount() - 1) {
				appendChatMessages(chatMsgBeens);
				final int newMsgSize = unreadMessageCount + chatMsgBeens.size();
				if (!hasUnreadMessages) {
					hasUnreadMessages = true;
				}
				unreadMessageCount = newMsgSize;
				if (unreadMessageCount > 0) {
					unreadMessageBubble.setVisibility(View.VISIBLE);
					// For example, 7 unread plus 5 new gives 12: the bubble shows "12" with the
					// large background. Above 99 it shows "99+", and 9 or fewer uses the small
					// background.
					if (unreadMessageCount > 99) {
						unreadMessageBubble.setText("99+");
					} else {
						unreadMessageBubble.setText(String.valueOf(unreadMessageCount));
					}
					if (unreadMessageCount > 9) {
						unreadMessageBubble.setBackgroundResource(R.drawable.ic_chat_bubble_large);
					} else {
						unreadMessageBubble.setBackgroundResource(R.drawable.ic_chat_bubble);
					}
				}
			} else {
				// Here the paused flag is only stored. setInputVisible(false) later does the
				// scroll that was held back.
				chatListPaused = paused;
				appendChatMessages(chatMsgBeens);
				scrollChatToBottom();
			}
		}

		// The presenter receives the messages even when the chat views do not exist yet.
		getPresenter().showChatMessages(chatMsgBeens);
	}

	private void appendChatMessages(List<ChatMsgBean> newMessages) {
		chatAdapter.addMessages(newMessages);
	}

	@Override
	public void onGiftSent(RoomAudienceModel audience, Gifts gifts, int num, int currentCoinNum) {
		RecvGiftModel praiseObj = getPresenter().buildRecvGift(audience, gifts, num, currentCoinNum);
		onGiftReceived(praiseObj);
	}

	@Override
	public void updateUserModel(final UserModel userModel) {
		super.updateUserModel(userModel);
		// Shows the available coins after the superclass has handled the new user model.
		onNoticeReceived(String.valueOf(userModel.balance - userModel.preusecoin));
	}

	private Runnable scrollToBottomTask = new Runnable() {
		@Override
		public void run() {
			if (chatListView != null) {
				int lastItemIndex = chatAdapter.getItemCount() - 1;
				// Guards against an empty list, where the last index would be -1.
				if (lastItemIndex >= 0) {
					chatListView.smoothScrollToPosition(lastItemIndex);
				}
			}
		}
	};

	@Override
	public void onGiftsLoaded(List<Gifts> gifts) {
		giftsLoaded = true;
		// The button and the gift data are set on every call, including repeated loads.
		giftButton.setVisibility(View.VISIBLE);
		giftView.setData(gifts);
	}


	private String balance;

	@Override
	public void onNoticeReceived(String balance) {
		// A null or empty string leaves the previous balance on screen.
		if (!TextUtils.isEmpty(balance)) {
			this.balance = balance;
			myCoinTextView.setText(balance);
		}
	}

	@Override
	public void onBalanceShortage() {
		// Offers recharge through a notice dialog; the cancel button gets no listener.
		DialogUtils.createNoticeResDialog(getSafeActivity(),
				R.string.live_scene_button_coinsout,
				R.string.live_scene_button_gorecharge,
				R.string.btn_cancel,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						PurchaseActivity.start(getSafeActivity(), 7563);
					}
				}, null).show();
	}

	@Override
	public boolean isInputEnabled() {
		// The gift-bag dialog from onClick is the only value ever assigned to dialog. The result
		// is true only while that dialog is showing.
		return dialog != null && dialog.isShowing();
	}

	@Override
	public void setInputVisible(boolean show) {
		// When the keyboard goes away, a held-back chat scroll runs and a deferred emoji panel
		// opens. When it appears, a visible emoji panel is hidden, but only if the keyboard was
		// not already marked as showing.
		if (!show) {
			if (chatListPaused) {
				chatListPaused = false;
				scrollChatToBottom();
			}
			if (pendingEmoji) {
				pendingEmoji = false;
				showEmojiPanel();
			}
		} else {
			if (!showingEmoji && emojitLayout.getVisibility() == View.VISIBLE) {
				emojiButton.setImageResource(R.drawable.ic_chat_expression);
				emojitLayout.setVisibility(View.GONE);
			}
		}
		showingEmoji = show;
	}

	@Override
	public void setLoading(boolean pause) {
	}

	@Override
	public void updateFlags(boolean hiddenGift, boolean hiddenChat) {
		// Returns early when the layout has no hide-gift button.
		if (hideGiftButton == null) {
			return;
		}
		if (hiddenGift) {
			hideGiftButton.setImageResource(R.drawable.ic_live_hide_gift_en);
		} else {
			hideGiftButton.setImageResource(R.drawable.ic_live_hide_gift);
		}
		if (hiddenChat) {
			hideChatButton.setImageResource(R.drawable.ic_live_hide_chat_en);
		} else {
			hideChatButton.setImageResource(R.drawable.ic_live_hide_chat);
		}
		showGiftPanel();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// Applies the current language again, then applies the current status to the views so it
		// survives the configuration change.
		LanguageUtil.applyCurrentLanguage(getSafeActivity());
		setViewStatue(viewStatus);
	}

	@Override
	public void onTitleText(String txt) {
	}

	@Override
	public void showGiftPanel() {
		if (listener != null) {
			if (listener.isChatHidden()) {
				chatListView.setVisibility(View.GONE);
			} else {
				chatListView.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onGuardInfo(int audienceCount, String theLeastGuard, GuardModel gm) {
	}

	@Override
	public void onLiveResumed() {
	}

	@Override
	public void onGuardUpdated(int msg, String guardLevelMsg) {
	}

	@Override
	public void onCountChanged(int currentCount) {
	}

	@Override
	public void onRoomUpdated(LiveRoomModel newRoom) {
	}

	@Override
	public void onTimeUpdate(long curr2, long totalTime, long totalTime2) {
	}


	@Override
	public void onStatusChanged2(int status) {
	}

	@Override
	public void onResumeView() {
	}

	@Override
	public void onSeatChanged(int seat, int status) {
		if (listener != null) {
			listener.onSeatChanged(seat, status);
		}
	}

	@Override
	public void onMessageReceived(int nErrCode, String touser, int seat) {
	}

	@Override
	public void onContributionRefresh(int msg, String topContributionFreshMsg,
									  List<NewContributionTop> contributionTopsModels, boolean wasSuccess) {
	}

	@Override
	public void onContributionTop(int msg, String topContribution,
								  List<NewContributionTop> atmFanList, boolean valueOf) {
	}

	@Override
	public void onContributionMore(int msg, String message, List<NewContributionTop> page, boolean isEnd) {
	}

	@Override
	public void onLiveListUpdated(int nSeq, List<LiveListBean> data) {
	}

	private void showKeyboard() {
		Context context = getContext();
		if (context != null) {
			InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
			if (inputManager != null) {
				// SHOW_IMPLICIT asks for the soft keyboard for the chat field without forcing it.
				inputManager.showSoftInput(chatEditText, InputMethodManager.SHOW_IMPLICIT);
			}
		}
	}

	@Override
	public void onPauseView() {
		// Hides the keyboard for the chat field's window and notifies the host. It does nothing
		// once the fragment has no context.
		Context context = getContext();
		if (context != null) {
			InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
			if (inputManager != null) {
				inputManager.hideSoftInputFromWindow(chatEditText.getWindowToken(), 0);
			}
			if (listener != null) {
				listener.onKeyboardHidden();
			}
		}
	}
}

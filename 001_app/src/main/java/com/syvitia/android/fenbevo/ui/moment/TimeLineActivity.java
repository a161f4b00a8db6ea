/*
 * Shows a single-page timeline of moments for a union, for a game tag, or, when neither id is set,
 * for the source named by the intent's tab flag. onCreate reads the intent extras and sets up the
 * title bar for the chosen mode. It creates or reuses one TimeLineFragment and a shared comment
 * bar fragment, wires them to each other and to this activity, then installs the timeline through
 * a one-page pager adapter. Results from screens it starts arrive in onActivityResult, where
 * request codes select how the fragment is updated, partly through moments loaded on a background
 * task.
 */
package com.syvitia.android.fenbevo.ui.moment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvitia.android.fenbevo.adapter.IconMenuAdapter;
import com.syvitia.android.fenbevo.ui.common.PopMenu;
import com.syvitia.android.fenbevo.ui.moment.presenter.EmptyMomentListener;
import com.syvitia.android.fenbevo.ui.moment.presenter.MomentPresenter;
import com.syvitia.android.fenbevo.ui.photo.PhotoBrowserFragment;
import com.syvitia.android.fenbevo.ui.union.UnionNoticeEditActivity;
import com.syvitia.android.fenbevo.utils.SpanUtils;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.app.framework.lm.skin.SkinUtils;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.widget.IndexViewPager;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.d.skin.listener.SkinViewProvider;
import com.syvitia.d.skin.resource.SkinManager;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.dao.model.UnionNotice;
import com.syvitia.im.core.thread.ResultTask;
import com.syvitia.im.core.thread.ThreadManager;
import com.syvitia.im.core.util.MomentUtils;
import com.syvitia.util2.LogUtils;
import com.syvitia.widget.ResizeRelativeLayout;

@SuppressWarnings("deprecation")
public class TimeLineActivity extends BaseActivity implements View.OnClickListener {
	private final String TAG = TimeLineActivity.class.getSimpleName();

	private String unionId;
	/**
	 * Selected pager position. It is saved under "extra_tag" and restored in onCreate, though the
	 * pager only ever has page 0 because tabTitles holds one entry.
	 */
	private int currentTab = 0;
	/**
	 * Kept so that a second tap on the add button while the menu is showing does not open another
	 * one; it is reset to null after an item is picked.
	 */
	private Dialog popupDialog;
	private UnionInfo unionInfo;
	private AccountInfo accountInfo;
	private TextView msgCountText;

	private ResizeRelativeLayout containerLayout;
	TimeLineFragment timelineFragment;
	public MomentCommentBottomFragment commentBarFragment;
	private TimelinePagerAdapter pagerAdapter;
	private IndexViewPager pager;
	private String[] tabTitles;
	String gametagId;
	private String gametagTxt;
	private String gametagJsonTxt;
	private String gametagIcon;
	private String gametagUsername;
	private FragmentManager fragmentManager;
	/**
	 * Static, so the value outlives any single instance. It only changes when the measured gap
	 * exceeds 100 pixels, so it keeps the last keyboard height after the keyboard closes, and
	 * stays 0 until a keyboard is first seen.
	 */
	public static int keyboardHeight = 0;
	
	private boolean isInitialized = false;
	private Handler mHandler = new Handler();
	
	@Override
	protected ActivityPresenter createPresenter() {
		// onMomentsPaged refreshes the union's unread count after each page of moments.
		// onNoticeLoaded passes the notice and the fragment's notice moments to timelineFragment,
		// so it needs onCreate to have set that field before a notice arrives.
		EmptyMomentListener listener = new EmptyMomentListener() {
			@Override
			public void onMomentsPaged(int type, int count, int index, boolean isEnd, boolean hasNew) {
				((MomentPresenter)getPresenter()).loadUnionUnreadCount(unionId);
			}

            @Override
        	public void onNoticeLoaded(boolean res, UnionNotice data) {
        		super.onNoticeLoaded(res, data);
        		timelineFragment.updateUnionNotice(data, timelineFragment.noticeMoments);
        	}
		};
		PresenterDelegate presenter = new MomentPresenter(listener);
		presenter.mUnbindJniOnPause = false;
		return presenter;
	}
	
    /**
     * From an Activity the screen is started for a result with requestCode. From any other
     * Context, FLAG_ACTIVITY_NEW_TASK is needed and requestCode goes unused.
     */
    public static void launchForUnion(Context context, int requestCode, String unionId) {
        Intent intent = new Intent(context, TimeLineActivity.class);
        intent.putExtra("extra_unionId", unionId);
		if (context instanceof Activity) {
			((Activity)context).startActivityForResult(intent, requestCode);
		} else {
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
    }
	/**
	 * Follows the same start rules as launchForUnion; the five game tag values travel as extras
	 * that onCreate reads back.
	 */
	public static void launchForGametag(Context context, int requestCode, String gametagId , String gametagTxt , String gametagJsonTxt , String gametagIcon , String gametagUsername) {
		Intent intent = new Intent(context, TimeLineActivity.class);
		intent.putExtra("extra_gametag_id", gametagId);
		intent.putExtra("extra_gametag_txt", gametagTxt);
		intent.putExtra("extra_gametag_json_txt", gametagJsonTxt);
		intent.putExtra("extra_gametag_icon", gametagIcon);
		intent.putExtra("extra_gametag_username_txt", gametagUsername);


		if (context instanceof Activity) {
			((Activity)context).startActivityForResult(intent, requestCode);
		} else {
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_time_line);

        // With ADJUST_RESIZE the window shrinks when the keyboard opens, and that shrinking is
        // what the global layout listener below measures.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		Intent intent = getIntent();
        unionId = intent.getStringExtra("extra_unionId");
		gametagId = intent.getStringExtra("extra_gametag_id");
		gametagIcon = intent.getStringExtra("extra_gametag_icon");
		gametagTxt = intent.getStringExtra("extra_gametag_txt");
		gametagJsonTxt = intent.getStringExtra("extra_gametag_json_txt");
		gametagUsername = intent.getStringExtra("extra_gametag_username_txt");

        // On a first launch the tab comes from the intent; after recreation the saved value is
        // used instead.
        if (savedInstanceState == null) {
			currentTab = intent.getIntExtra("extra_tag", 0);
        } else {
        	currentTab = savedInstanceState.getInt("extra_tag");
        }
        
		// In union mode an unknown union shows a toast and finishes the screen. The early return
		// stops onCreate before any view or fragment setup, so later code can rely on unionInfo
		// being set whenever unionId is non-empty.
		if (!TextUtils.isEmpty(unionId)) {
	        unionInfo = MomentUtils.getUnionById(unionId);
			if (unionInfo == null) {
				ToastUtil.showResId(R.string.moments_notgroupmember_txt_msg);
				finish();
				return;
			}
		} 
        
        accountInfo = ((MomentPresenter) getPresenter()).getAccount();
        
        fragmentManager = getSupportFragmentManager();
        containerLayout = (ResizeRelativeLayout)findViewById(R.id.container);
        pager = (IndexViewPager)findViewById(R.id.timeline_pager);
        // After recreation the fragment manager has already restored the comment bar under this
        // tag, so a new one is only added when this lookup returns null.
        commentBarFragment = (MomentCommentBottomFragment) fragmentManager.findFragmentByTag("tag_userpage_comment_bar");

        setBackClickListener(this);
        
        if (!TextUtils.isEmpty(unionId)) {
            setTitleClickListener(this);
            setTitle(unionInfo.getPcChatRoomName());

            View rightView = LayoutInflater.from(this).inflate(R.layout.layout_timeline_title_right, null);
			View v_msg = rightView.findViewById(R.id.msg_view);
			msgCountText = (TextView)rightView.findViewById(R.id.msgcount_txt);
            ImageView imgAdd = (ImageView) rightView.findViewById(R.id.add_img);
			v_msg.setOnClickListener(this);
            imgAdd.setOnClickListener(this);

			msgCountText.setVisibility(View.GONE);
            setTitleRightView(rightView);
            
			// The publish icon is the default. When clearNoticeRead returns true, the icon becomes
			// the "more" icon, and onClick runs the same check to show a menu instead of posting
			// directly.
			int resId = R.drawable.skin_ic_titlebar_publishing;
			if (MomentPresenter.clearNoticeRead(Long.parseLong(unionId), accountInfo.getUserName())) {
				resId = R.drawable.skin_ic_titlebar_more;
			}

			boolean isNight = app.skin.SkinUtils.isNightMode(this);
			SkinViewProvider skin = getSkin();
			SkinUtils.setBackgroundWhen(SkinUtils.wrapView(msgCountText, skin), R.drawable.skin_ic_chat_bubbles4, isNight);
			SkinUtils.setSrcWhen(SkinUtils.wrapView(v_msg, skin), R.drawable.skin_ic_titlebar_news, isNight);
			SkinUtils.setSrc(SkinUtils.wrapView(imgAdd, skin), resId);
			v_msg.setVisibility(View.GONE);
		} else if (!TextUtils.isEmpty(gametagId)) {
			setTitle(gametagTxt);
			setTitleRightImage(R.drawable.skin_ic_titlebar_publishing);
			setTitleRightImageBtnClickListener(this);
		}

        // One title means one page, because getCount returns tabTitles.length.
        tabTitles = new String[] {getString(R.string.group_moments_txt_momentsheet)};
        
		if (commentBarFragment == null) {
            commentBarFragment = MomentCommentBottomFragment.addCommentBar(fragmentManager, "tag_userpage_comment_bar", false);
        }
		commentBarFragment.mHandler = mHandler;

		// The tag matches the one FragmentPagerAdapter stores its pages under, for example
		// "android:switcher:<pager id>:0". After recreation this finds the restored page fragment;
		// otherwise a new one is made.
		Fragment restored = fragmentManager.findFragmentByTag(makeFragmentName(R.id.timeline_pager, 0));
		timelineFragment = restored instanceof TimeLineFragment ? (TimeLineFragment) restored : new TimeLineFragment();
		Bundle args = new Bundle();
		if (!TextUtils.isEmpty(unionId)) {
			// The tab flag tells the fragment which source to load. If neither id is set, the
			// intent's tab flag is passed on (0, the groups' timeline, when it has none).
			args.putInt("extra_flag_tab", 1);
			args.putString("extra_unionId", unionId);
			args.putString("extra_union_username", unionInfo.getUserName());
		} else if (!TextUtils.isEmpty(gametagId)) {
			args.putInt("extra_flag_tab", 5);
			args.putString("extra_gametag_id", gametagId);
			args.putString("extra_gametag_txt", gametagTxt);
			args.putString("extra_gametag_username_txt", gametagUsername);
			args.putString("extra_gametag_icon", gametagIcon);
		} else {
			args.putInt("extra_flag_tab", intent.getIntExtra("extra_flag_tab", 0));
		}

		// A fragment restored after recreation keeps the arguments it was created with.
		if (timelineFragment != restored) {
			timelineFragment.setArguments(args);
		}
		// The timeline fragment needs the comment bar reference to drive comment input from its
		// list items.
		timelineFragment.commentBottomFragment = commentBarFragment;
        
        pagerAdapter = new TimelinePagerAdapter(fragmentManager);
        pager.setAdapter(pagerAdapter);
        pager.setOnPageChangeListener(pageChangeListener);

		// Example: a root height of 1920 with a visible frame from 60 to 1100 gives 1920 - 1040 =
		// 880, which is stored. With the keyboard closed and a frame from 60 to 1920, the gap is
		// 60, which is under the threshold and ignored. Any exception is logged so that the layout
		// pass is not interrupted.
		containerLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {
				try {
					Rect r = new Rect();
					containerLayout.getWindowVisibleDisplayFrame(r);
					int screenHeight = containerLayout.getRootView().getHeight();

					// r.bottom is the position above soft keypad or device button.
					// if keypad is shown, the r.bottom is smaller than that before.
					int keypadHeight = screenHeight - (r.bottom - r.top);

					if (keypadHeight > 100) {
						keyboardHeight = keypadHeight;
					}
				} catch (Exception e) {
					LogUtils.errorLink("TimeLineActivity setViewListener" + e.getMessage());
				}
			}
		});

        // After a comment is sent, the bar is hidden with true passed to onReplyStateChanged; when
        // the fragment asks to hide the panel, false is passed.
        timelineFragment.commentSentListener = new TimeLineFragment.CommentSentListener() {
			@Override
			public void onCommentSent() {
				hideCommentBar(true);
			}

			@Override
			public void hideCommentPanel() {
				hideCommentBar(false);
			}
		};

		// The keyboard is closed before the photo browser covers the screen.
		timelineFragment.photoBrowseListener = new TimeLineFragment.PhotoBrowseListener() {
			@Override
			public void onBeforePhotoBrowse() {
				commentBarFragment.hideKeyboard();
			}
		};

		// ViewPager clamps an out-of-range tab to its single page.
		pager.setCurrentItem(currentTab);
	}
	
	/**
	 * Shared by the comment listeners and onPause. The reply state is updated before the bar is
	 * hidden.
	 */
	final void hideCommentBar(boolean cancel) {
		commentBarFragment.onReplyStateChanged(cancel);
		commentBarFragment.hide();
	}

	@Override
	protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK is handled. While a photo browser fragment is present it receives the
		// result, and none of the request codes below are processed.
		if (resultCode == RESULT_OK) {
			Fragment browser = getSupportFragmentManager().findFragmentByTag(PhotoBrowserFragment.class.getSimpleName());
			if (browser != null) {
				browser.onActivityResult(requestCode, resultCode, data);
			} else {
				switch (requestCode) {
					// Request code 1 comes from posting screens, started by the add button, the
					// popup menu and the game tag right button. The new moment is loaded by client
					// id on a background thread, then handed to the fragment.
					case 1:
						if (data != null) {
							if (data.getBooleanExtra("result_quit_union", false)) {
								SpanUtils.quitGroupResult(this);
							} else {
								final String clientId = (String) data.getSerializableExtra("extra_clientid_add");
								if (!TextUtils.isEmpty(clientId)) {
									MomentPresenter.getSnsModule().lastUnionId = unionId;
									ThreadManager.submit(new ResultTask(clientId) {

										@Override
										protected void onPostResult(Object object) {
											Moment moment = (Moment)object;
											// The load finishes later, so a finishing activity
											// skips the update.
											if (!isFinishing()) {
												if (TextUtils.isEmpty(gametagId)) {
													timelineFragment.repostMoment(moment, true);
												} else {
													boolean isExsistMomenttag = false;
													if (moment != null && !TextUtils.isEmpty(moment.getPllTagId())) {
														String[] pllTagIdList = moment.getPllTagId().split("\u2465");
														for (int j = 0; j < pllTagIdList.length; j++) {
															String pllTagId = pllTagIdList[j];
															if (pllTagId.equals(gametagId)) {
																//说明是该订阅下的动态
																isExsistMomenttag = true;
																break;
															}
														}
													}
													timelineFragment.repostMoment(moment, isExsistMomenttag);
												}
											}
										}

										@Override
										protected Object doInBackground(Object object) {
											String clientId = (String) object;
											return ((MomentPresenter) getPresenter()).getMomentByMomentId(clientId);
										}
									});
								}
								// A new post jumps the pager back to page 0.
								if (currentTab != 0) {
									currentTab = 0;
									pager.setCurrentItem(currentTab);
								}
							}
						}
						break;
					// Request code 3 reports changes to one moment. A delete removes it at once,
					// while a like or comment reloads it by local id and replaces it. In union
					// mode the union moment is also refreshed.
					case 3:
						if (data != null) {
							if (data.getBooleanExtra("result_quit_union", false)) {
								SpanUtils.quitGroupResult(this);
							} else {
								final boolean isDelete = data.getBooleanExtra("result_is_delete", false);
								final boolean isLike = data.getBooleanExtra("result_is_liked", false);
								final boolean isComment = data.getBooleanExtra("result_is_commented", false);
								final String clientId = data.getStringExtra("extrs_moment_id");

								if (isDelete) {
									timelineFragment.removeMoment(clientId);
								}

								if (isLike || isComment) {
									ThreadManager.submit(new ResultTask(clientId) {

										@Override
										protected void onPostResult(Object object) {
											Moment moment = (Moment)object;
											if (!isFinishing() && moment != null) {
												timelineFragment.updateMoment(moment);
											}
										}

										@Override
										protected Object doInBackground(Object object) {
											String clientId = (String)object;
											return ((MomentPresenter)getPresenter()).getMomentByLocalId(clientId);
										}
									});
								}
								
								if (!TextUtils.isEmpty(unionId)) {
									timelineFragment.refreshUnionMoment(clientId);
								}
							}
						}
						break;

					// Request code 4 is used for notice editing from the popup menu. The reload
					// ends in the listener's onNoticeLoaded, which updates the fragment.
					case 4:
						((MomentPresenter) getPresenter()).loadUnionNotice(unionId);
						break;
					// Only a quit result matters for this request code.
					case 55:
						if (data != null && data.getBooleanExtra("result_quit_union", false)) {
							SpanUtils.quitGroupResult(this);
						}
						break;
					case 99: {
						timelineFragment.reloadUnionData();
						break;
					}
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		// The title bar back button cancels any reply before finishing. A title tap scrolls to the
		// top. The right image button, set only in game tag mode, starts posting with request code
		// 1.
		if (v.getId() == R.id.rl_title_bar_back) {
			commentBarFragment.onReplyStateChanged(true);
			finish();
		} else if (v.getId() == R.id.title_bar_title) {
			timelineFragment.scrollToTop();
		} else if (v.getId() == R.id.title_bar_right_btn) {
			MomentAddActivity.startWithGameTag(TimeLineActivity.this, 1, "", false, true , gametagId ,gametagJsonTxt , gametagIcon);
		}

		// A second dispatch on the same id. add_img exists only in union mode, so unionId is
		// non-empty and Long.parseLong runs on it here.
		switch (v.getId()) {
			case R.id.add_img:
				// 添加
				if (!MomentPresenter.clearNoticeRead(Long.parseLong(unionId), accountInfo.getUserName())) {
					MomentSendActivity.startSubMoment(this, 1, unionId, true, false);
				} else {
					if (popupDialog != null && popupDialog.isShowing()) {
						return;
					}
					String[] popData = { getString(R.string.group_profile_btn_editnotice), getString(R.string.group_moments_txt_postmoment) };
					IconMenuAdapter popAdapter = new IconMenuAdapter(getApplicationContext(), popData, new int[] {
							R.drawable.btn_union_edit_notice_nor, R.drawable.ic_moment_send });
					// The menu is anchored to the title bar's right image button and keeps its
					// dialog in popupDialog for the guard above.
					popupDialog = PopMenu.show(titleBar.getTitleRightImageBtn(), popAdapter, true,
							getResources().getColor(R.color.popmenu_background), new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

							// The item id is compared with the notice icon resource. Notice
							// editing uses request code 4, and any other item starts posting with
							// request code 1.
							if (id == R.drawable.btn_union_edit_notice_nor) {
								UnionNoticeEditActivity.start(TimeLineActivity.this, Long.parseLong(unionId), 4);
							} else {
								MomentSendActivity.startSubMoment(TimeLineActivity.this, 1, unionId, true, false);
							}

							// Cleared so the next tap on the add button can open a new menu.
							popupDialog.dismiss();
							popupDialog = null;
						}

					});
				}
				break;
			
			default:
				break;
		}
	}

	@Override
	public void onBackPressed() {
		// Back first closes an open comment bar and cancels its reply; only a second press
		// finishes.
		if (commentBarFragment.isShown()) {
			commentBarFragment.hide();
			commentBarFragment.onReplyStateChanged(true);
		} else {
			finish();
		}
	}

	@Override
	protected void onResume() {
		// The unread count is reloaded each time the screen comes back to the front.
		super.onResume();
		((MomentPresenter)getPresenter()).loadUnionUnreadCount(unionId);
	}

	@Override
	protected void onPause() {
		// The comment bar never stays open behind another screen; its reply state gets false, not
		// a cancel.
		super.onPause();
		hideCommentBar(false);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// onCreate reads only "extra_tag" from this bundle; unionId is always taken from the
		// intent.
		super.onSaveInstanceState(outState);
		outState.putString("extra_unionId", unionId);
		outState.putInt("extra_tag", currentTab);
	}

	// Tag under which the pager's fragment manager stores the page at the given position
	private String makeFragmentName(int viewId, int position) {
		return "android:switcher:" + viewId + ":" + position;
	}

	/**
	 * Serves the single timeline page. getCount and getPageTitle both follow tabTitles, so adding
	 * a title means getItem must also handle the new position.
	 */
	private final class TimelinePagerAdapter extends FragmentPagerAdapter {
        private FragmentManager fm;
        
		public TimelinePagerAdapter(FragmentManager fm) {
			super(fm);

            this.fm = fm;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return tabTitles[position];
		}

		@Override
		public int getCount() {
			return tabTitles.length;
		}

		@Override
		public Fragment getItem(int position) {
            // Reuses a fragment already stored under this tag, for example after recreation, which
            // onCreate also took as timelineFragment. Positions other than 0 return null.
            String tag = makeFragmentName(R.id.timeline_pager, position);
            Fragment fragment = fm.findFragmentByTag(tag);
			if (fragment == null) {
				switch (position) {
					case 0:
						fragment = timelineFragment;
						break;
					default:
						break;
				}
			}
			return fragment;
		}
	}

	/**
	 * Only onPageSelected does anything: it keeps currentTab in step with the pager for saving
	 * state.
	 */
	private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			currentTab = position;
		}

	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event is handled, not auto-repeats. With a photo browser open, the
		// whole back stack is popped and false is returned, so onBackPressed does not also run.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			FragmentManager fm = getSupportFragmentManager();
			if (fm.findFragmentByTag(PhotoBrowserFragment.SIMPLE_NAME) != null) {
				fm.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
				return false;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

}

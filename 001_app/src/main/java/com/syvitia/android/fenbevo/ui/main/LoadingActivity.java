/*
 * Decides where the app goes at launch and, when configured, first shows a start-page image with a
 * skip countdown. onCreate reads deep-link query parameters and the cached start-page settings,
 * and onResume starts or reauthenticates the session. The session callbacks, a 5-second timer, the
 * countdown handler and clicks all lead to checkAndNavigate or launchTarget. launchTarget holds
 * navigation back while a cached start page is still counting down, so the end of the countdown is
 * what finally moves on. jumpDone, startPageDone and the deep-link fields are the state these
 * entry points share.
 */
package com.syvitia.android.fenbevo.ui.main;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syvitia.agent.IggAgent;
import com.syvitia.android.fenbevo.analytics.AnalyticsInit;
import com.syvitia.android.fenbevo.model.JumpParamBean;
import com.syvitia.android.fenbevo.ui.login.LoginActivity;
import com.syvitia.android.fenbevo.ui.login.PreLoginActivity;
import com.syvitia.android.fenbevo.ui.widget.ImageViewCrop;
import com.syvitia.android.fenbevo.utils.BadgeUtils;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.util.ActivityStack;
import com.syvitia.app.live.ui.golive.GoLiveGuard;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.notify.NotifyCallbackAdapter;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.module.account.AccountModule;
import com.syvitia.im.core.module.account.LoginManager2;
import com.syvitia.im.core.module.account.model.LoginInfo;
import com.syvitia.im.core.module.chat.helper.ChatXmlUtil;
import com.syvitia.im.core.module.chat.helper.XmlParser;
import com.syvitia.im.core.module.chat.model.JumpParam;
import com.syvitia.im.core.module.chat.xml.XmlTagHandler;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.im.core.event.ChannelReport;
import com.syvitia.im.core.event.InstallReport;
import com.syvitia.im.core.event.StartPageClickReport;
import com.syvitia.im.core.util.ValueUtils;
import com.syvitia.util2.DeviceUtil;
import com.syvitia.util2.LogUtils;
import com.syvitia.util2.ScreenUtil;
import com.syvitia.util2.xml.XmlAttributes;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 加载页面，通常用于欢迎页面或者广告
 */
public class LoadingActivity extends BaseActivity implements View.OnClickListener {

	private ImageViewCrop startPageView;
	private TextView skipView;
	private ImageView iconView;
	private View iconLayout;

	/**
	 * Once true, checkAndNavigate does nothing. Only the -73 connect result sets it here, and the
	 * skip and start-page clicks still call launchTarget directly.
	 */
	boolean jumpDone = false;
	/**
	 * False only while a cached start-page image is on screen and its countdown is running.
	 * launchTarget will not leave until this is true.
	 */
	private boolean startPageDone = false;
	private boolean inStartPagePeriod;
	private String startPageJumpParam;
	/**
	 * Seconds to show the start page. It is read with a default of -1 and multiplied by 1000 for
	 * the countdown message.
	 */
	private long startPageShowTime;
	private String startPageUrl;
	private File startPageFile;
	private String roomId;
	private String mUserName;
	private String sid;
	private String activeId;
	private String isModal;
	private String url;
	private String eventId;
	private String giftId;

	private Timer startTimer;
	/**
	 * Drives the skip countdown on the main thread with message 8888, whose obj holds the
	 * remaining milliseconds.
	 */
	Handler handler = new Handler() {
		@Override
		public final void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 8888:
					// obj arrives as a Long from onCreate and as an Integer from later ticks, so
					// it is read through its string form.
					int countTime = Integer.parseInt(String.valueOf(msg.obj));
					skipView.setText(getResources().getString(R.string.common_skip) + " " + (countTime / 1000) + " s");
					skipView.setVisibility(View.VISIBLE);

					Message nextMsg = Message.obtain();
					nextMsg.what = 8888;
					nextMsg.obj = (countTime - 1000);
					//decrease the time
					if (countTime / 1000 > 1) {
						sendMessageDelayed(nextMsg, 1000);
					} else {
						startPageDone = true;
						checkAndNavigate();
					}
					break;
			}
		}
	};

    public final boolean needCheckLogin() {
        return false;
    }

    @Override
    protected final void checkEmailVerify(long scene) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        //如果不是新建的application
        if (!isTaskRoot()) {
            //根据jason的intent启动
            if (handleJasonIntent()) {
                // The jason intent was handled and launchTarget already ran, so the layout, start
                // page and session binding below are skipped. inStartPagePeriod is still false, so
                // launchTarget's start-page check passes.
                return;
            } else if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(intent.getAction())) {
                //已有任务在运行，直接结束
                finish();
                return;
            }
        }

        //更新角标
        BadgeUtils.updateBadge(this);

        //全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_loading);

        //获取添加得到屏幕高宽
        MingleConfig config = MingleConfig.getInstance();
        // Screen size is measured once and stored. A stored width of 0 or less means it has not
        // been recorded yet.
        if (config.getInt("display_width_new", 0) <= 0) {
            DisplayMetrics dm = new DisplayMetrics();
            ((WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
            int width = dm.widthPixels;
            int height = ScreenUtil.getRealScreenHeight(this);
            // Falls back to the metrics height when the real screen height comes back as 0.
            if (height == 0) {
                height = dm.heightPixels;
            }
            config.putInt2("display_width_new", width);
            config.putInt2("display_height_new", height);
            config.apply();
        }

        startPageView = (ImageViewCrop) findViewById(R.id.iv_startpage);
        startPageView.setOnClickListener(this);

        skipView = (TextView) findViewById(R.id.tv_skip);
        skipView.setOnClickListener(this);
        skipView.setVisibility(View.GONE);

        iconView = (ImageView) findViewById(R.id.iv_icon);
        iconLayout = findViewById(R.id.ll_icon);

        MingleConfig mingleConfig = MingleConfig.getInstance();
        // Times are compared in seconds, with both bounds inclusive. With no stored period both
        // bounds default to 0, so any current time lies outside it.
        long now = System.currentTimeMillis()/1000;
        long startPageBeginTime = mingleConfig.getLong("startpage_begintime", 0);
        long startPageEndTime = mingleConfig.getLong("startpage_endtime", 0);
        inStartPagePeriod = now >= startPageBeginTime && now <= startPageEndTime;
        if (inStartPagePeriod) {
            startPageUrl = config.getString("startpage_url", "");
            startPageShowTime = config.getLong("startpage_showtime", -1);
            startPageJumpParam = config.getString("startpage_jump_param", "");
            startPageFile = DiskCacheUtils.findInCache(startPageUrl, ImageLoader.getInstance().getDiskCache());
            // A countdown runs only for an image already in the disk cache. Without one, the start
            // page does not hold up navigation.
            if (startPageFile == null || !startPageFile.exists()) {
                startPageDone = true;
            } else {
                startPageDone = false;
                iconView.setVisibility(View.GONE);
                iconLayout.setVisibility(View.VISIBLE);
            }
        } else {
            startPageDone = true;
        }

        if (inStartPagePeriod && !TextUtils.isEmpty(startPageUrl)) {
            if (startPageFile != null && startPageFile.exists()) {
                //显示已缓存的启动页图片
                String path = startPageFile.getPath();
                startPageView.setAlignMode(1);
                startPageView.setCropSize(ScreenUtil.getScreenWidth(), ScreenUtil.getScreenHeight());
                DisplayImageOptions localOptions = new DisplayImageOptions.Builder()
                        .cacheInMemory(true)
                        .cacheOnDisk(true)
                        .bitmapConfig(Bitmap.Config.RGB_565)
                        .build();
                // The image is shown from the local cache file, and the first countdown tick is
                // posted one second later.
                ImageLoader.getInstance().displayImage("file://" + path, startPageView, localOptions);
                Message msg = handler.obtainMessage();
                msg.what = 8888;
                // Converts the stored seconds to milliseconds; for example, 5 becomes 5000.
                msg.obj = startPageShowTime * 1000;
                handler.sendMessageDelayed(msg, 1000);
            } else {
                DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
                        .cacheInMemory(true)
                        .cacheOnDisk(true)
                        .bitmapConfig(Bitmap.Config.RGB_565)
                        .build();
                // The image is not cached yet, so it is fetched from the URL with disk caching on,
                // where findInCache can find it on a later launch. No countdown runs.
                ImageLoader.getInstance().displayImage(startPageUrl, startPageView, imageOptions);
            }
        }

        // Session callbacks: reasons 0, -1 and -65534 continue navigation, and -73 sets jumpDone,
        // which blocks later checkAndNavigate calls. Any other reason clears the login flag and
        // goes to the login flow.
        bindModel(CoreModuleHolder.getInstance().getAccountSessionModule(), new NotifyCallbackAdapter() {
            @Override
            public void onConnectResult(int reason, String errorMsg) {
                if (reason == 0
                    || reason == -1
                    || reason == -65534) {
                    checkAndNavigate();
                } else if (reason == -73) {
                    jumpDone = true;
                } else {
                    CoreModuleHolder.getInstance().getAccountSessionModule().cleanLoginFlag();
                    launchTarget(0, null);
                }
            }

            @Override
            public void onConnectStateChanged(int state) {
                super.onConnectStateChanged(state);
                //连接成功、网络异常或未连接时继续跳转
                if (state == 0 || state == -1
                    || state == -65534 || state == -65535) {
                    checkAndNavigate();
                }
            }
        });

        setPresenterActive(false);

        if (intent != null) {
            Uri scheme = intent.getData();
            // Deep-link query parameters are kept in fields and read later by dispatchLaunchTarget
            // and launchTarget. A missing parameter stays null.
            if (scheme != null) {
                roomId = scheme.getQueryParameter("roomId");
                mUserName = scheme.getQueryParameter("selfUserName");
                sid = scheme.getQueryParameter("sid");
                activeId = scheme.getQueryParameter("activeid");
                isModal = scheme.getQueryParameter("ismodal");
                url = scheme.getQueryParameter("url");
                eventId = scheme.getQueryParameter("eventId");
                giftId = scheme.getQueryParameter("giftId");
            }
        }
	}

	@Override
	protected void onResume() {
		super.onResume();
        AccountModule currentModule = CoreModuleHolder.getInstance().getAccountModule();
        LoginManager2 iLoginManager = CoreModuleHolder.getInstance().getAccountSessionModule();
        // There are three cases: an account exists but the session is not logged in, no account
        // exists, or the session is ready.
        boolean isSdkReady = iLoginManager.isLogined();
        AccountInfo aInfo = currentModule.getCurrentAccount();
		if (!isSdkReady && aInfo != null) {
            // When offline, this navigates at once instead of waiting for reauth.
            skipIfOffline();
            iLoginManager.reauth();

			// Timer.schedule throws IllegalStateException if the timer was already cancelled, and
			// that case is ignored.
			try {
				if (startTimer == null) {
					startTimer = new Timer();
				}
				// As a fallback, this navigates after 5 seconds even if reauth has not reported
				// back. The task runs on the Timer's own thread, not the main thread.
				startTimer.schedule(new TimerTask() {
					@Override
					public void run() {
                        checkAndNavigate();
					}
				}, 5000);
			} catch (IllegalStateException ignored) {
			}
        } else if (aInfo == null) {
            // checkAndNavigate rechecks the account through getAccountInfo and, finding none,
            // launches target 0.
            checkAndNavigate();
		} else {
            skipIfOffline();
            // The session is already ready, so this goes straight to the deep-link or main-screen
            // target.
            dispatchLaunchTarget();
		}

        AnalyticsInit.init(this);

        //安装上报
        InstallReport reportEvent = new InstallReport(getApplicationContext());
        IggAgent.getInstance().onEvent(reportEvent);

        //android渠道上报
        MingleConfig mingleConfig = MingleConfig.getInstance();
        // The channel is reported only while is_report_channel is false and a non-empty af_channel
        // value is stored.
        if (!mingleConfig.getBoolean("is_report_channel", false)){
            String afChannel = mingleConfig.getString("af_channel", null);
            if (!TextUtils.isEmpty(afChannel)){
                ChannelReport channelReport = new ChannelReport();
                channelReport.from = afChannel;
                IggAgent.getInstance().onEvent(channelReport);
            }
        }
	}
	
	/**
	 * Shared entry point for the callbacks, timer and countdown. It sends users without an account
	 * to target 0 and others through dispatchLaunchTarget, unless jumpDone is set. It can run more
	 * than once, and launchTarget's finishing check stops later calls from navigating again.
	 */
	final void checkAndNavigate() {
        AccountInfo aInfo = CoreModuleHolder.getInstance().getAccountInfo();

        if (!jumpDone) {
            if (aInfo == null) {
                LogUtils.debugLink("===================loading null == aInfo PreLoginActivity.startPreLoginActivity");
                launchTarget(0, null);
            } else {
				dispatchLaunchTarget();
			}
		}
	}

	/**
	 * Without a network, this stops the fallback timer and navigates immediately.
	 */
	private void skipIfOffline() {
		if (!DeviceUtil.isNetworkConnected(getApplicationContext())) {
			cancelTimer();
			checkAndNavigate();
		}
	}

	private void cancelTimer() {
		if (startTimer != null) {
			startTimer.cancel();
			startTimer = null;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stops the 5-second fallback so it cannot fire while the screen is paused. onResume may
		// schedule a new one.
		cancelTimer();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		cancelTimer();
		try {
			// Drops pending countdown ticks so the handler stops touching views after destruction.
			handler.removeCallbacksAndMessages(null);
		} catch (Exception e) {

		}
	}

	@Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_startpage: {
                // A start-page tap navigates only with a non-empty jump parameter and an account.
                // Otherwise it is ignored and the countdown continues.
                if (!TextUtils.isEmpty(startPageJumpParam) && CoreModuleHolder.getInstance().getAccountInfo() != null) {
                    JumpParamBean jumpParamBean = parseJumpParam(startPageJumpParam);
                    // parseJumpParam returns a bean for any non-empty input, even when parsing
                    // fails.
                    if (jumpParamBean != null) {
                        //start page click report
                        String startPageId = String.valueOf(MingleConfig.getInstance().getLong("startpage_id", 0));
                        StartPageClickReport event = new StartPageClickReport();
                        event.id = startPageId;
                        IggAgent.getInstance().onEvent(event);

                        // Marking the start page done lets launchTarget pass its start-page check.
                        startPageDone = true;
                        launchTarget(9, jumpParamBean);
                    }
                }
            }
            break;
            case R.id.tv_skip:
                // Skipping bypasses jumpDone and calls launchTarget directly.
                startPageDone = true;
                if (CoreModuleHolder.getInstance().getAccountInfo() == null) {
                    launchTarget(0, null);
                } else {
                    dispatchLaunchTarget();
                }
                break;
        }
    }

    /**
     * Analysis jump param
     */
    private JumpParamBean parseJumpParam(String jumpParam) {
        if (TextUtils.isEmpty(jumpParam)) {
            return null;
        }
        // Fields left unset, because no jump tag is found or parsing throws, keep their defaults.
        final JumpParamBean jumpParamBean = new JumpParamBean();
        try {
            XmlParser.parseXml(jumpParam, new XmlTagHandler() {
                @Override
                public void onParserStartTag(XmlAttributes attrs) {
                    super.onParserStartTag(attrs);
                    String tagName = attrs.getName();
                    // Only jump tags are read. If several appear, the last one's values win.
                    if ("jump".equalsIgnoreCase(tagName)) {
                        String type = attrs.getAttributeValue("", "type");
                        String url = attrs.getAttributeValue("", "url");
						String pageId = attrs.getAttributeValue("", "pageid");
                        String param1 = attrs.getAttributeValue("", "param1");
                        String param2 = attrs.getAttributeValue("", "param2");
                        jumpParamBean.jumpType = ValueUtils.parseInt(type);
                        jumpParamBean.jumpUrl = url;
                        jumpParamBean.jumpPageId = ValueUtils.parseInt(pageId);
                        jumpParamBean.jumpParam1 = param1;
                        jumpParamBean.jumpParam2 = param2;
                    }
                }
            });
        } catch (Exception ignored) {
        }
        return jumpParamBean;
    }

    /**
     * Jump type
     */
    final void launchTarget(int target, Object extraData) {
		// Target 9, a start-page tap, goes ahead even while the activity is finishing or
		// destroyed. Every other target is dropped then, which stops repeated navigation.
		if ((!isFinishing() && !destroyed)
				|| target == 9) {
			// Navigation proceeds unless a cached start-page image is still counting down within
			// its period.
			if (!inStartPagePeriod || startPageDone || TextUtils.isEmpty(startPageUrl)
					|| startPageFile == null || !startPageFile.exists()) {
				switch (target) {
					case 0:
						// A saved account name or a login type above 0 leads to LoginActivity and
						// clears the other activities, returning before this activity's own
						// finish(). Otherwise PreLoginActivity opens.
						LoginInfo loginInfo = CoreModuleHolder.getInstance().getAccountSessionModule().getLoginInfo();
						if (loginInfo != null && (!TextUtils.isEmpty(loginInfo.account) || loginInfo.type > 0)) {
							LoginActivity.start(this);
							ActivityStack.getInstance().finishAllExcept(LoginActivity.class);
							return;
						}
						PreLoginActivity.start(this);
						break;
					case 1:
						MainActivity.startNewTask(LoadingActivity.this);
						break;
					case 2: {
						String userId = (String) extraData;
						MainActivity.startWithChatUser(LoadingActivity.this, userId);
					}
					break;
                    case 3: {
                        String partyId = (String) extraData;
                        MainActivity.startWithUnion(LoadingActivity.this, partyId);
                    }
                    break;
					case 5: {
						String partyId = (String) extraData;
						// When checkGoLiveAllowed returns false, the live room opens now.
						// Otherwise the party id is stored under key_deeplink_liveid instead.
						if (!GoLiveGuard.checkGoLiveAllowed()) {
							MainActivity.startWithLiveRoom(LoadingActivity.this, partyId);
						} else {
							MingleConfig.getInstance().putString2("key_deeplink_liveid", partyId);
							MingleConfig.getInstance().apply();
						}
					}
					break;
					case 4: {
						// 跳到个人页
						String userId = (String) extraData;
						MainActivity.startWithProfile(LoadingActivity.this, userId);
					}
					break;
					case 6: {
						// Target 6 reads the giftId field rather than extraData.
						MainActivity.startWithMeldeLor(LoadingActivity.this, giftId);
					}
					break;
					case 7: {
						// Target 7 ignores extraData and passes activeId, isModal and url from the
						// deep link.
						MainActivity.startWithActivityUrl(LoadingActivity.this, activeId, isModal, url);
					}
					break;
					case 9: {
						JumpParamBean jumpParamBean = (JumpParamBean) extraData;
						MainActivity.startWithJump(LoadingActivity.this, jumpParamBean);
					}
					break;
					case 10: {
						JumpParam jumpParam = (JumpParam) extraData;
						MainActivity.startWithAction(LoadingActivity.this, jumpParam);
					}
					break;
				}
				// Reached for every target except the saved-login case. This includes unhandled
				// values such as 8, which just close this screen.
				finish();
			}
		}
	}

    /**
     * Dispatch Jump type by diffence param
     */
    private void dispatchLaunchTarget() {
        // Checked in a fixed order where the first match wins; for example, a link with both
        // roomId and sid opens target 3. Event 1 needs a gift id too, and with none of these set
        // the main screen opens as target 1.
        if (!TextUtils.isEmpty(roomId)) {
            launchTarget(3, roomId);
        } else if (!TextUtils.isEmpty(mUserName)) {
            launchTarget(4, mUserName);
        } else if (!TextUtils.isEmpty(sid)) {
            launchTarget(5, sid);
        } else if (!TextUtils.isEmpty(activeId)) {
            launchTarget(7, activeId);
        } else if (!TextUtils.isEmpty(eventId) && ValueUtils.parseInt(eventId) == 1 && !TextUtils.isEmpty(giftId)) {
            launchTarget(6, giftId);
        } else {
            launchTarget(1, null);
        }
    }

    /**
     * Jump from the "jason" intent extra
     */
    private boolean handleJasonIntent() {
        Intent intent = getIntent();
        // onCreate calls this only when the activity is not the task root.
        if (intent != null && intent.hasExtra("jason")) {
            try {
				ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
				// The clipboard is replaced with empty plain text before the extra is read.
				ClipData clip = ClipData.newPlainText(null, "");
				cm.setPrimaryClip(clip);

				AccountInfo accountInfo = CoreModuleHolder.getInstance().getAccountInfo();
				// An account is required. Without one this returns false and onCreate goes on
				// normally.
				if (accountInfo != null) {
					String json = intent.getStringExtra("jason");
					if (!TextUtils.isEmpty(json)) {
						JsonObject rootObject = new JsonParser().parse(json).getAsJsonObject();
						// A non-empty jumpParam string takes priority over roomid.
						JsonElement elementType = rootObject.get("jumpParam");
						if (elementType != null) {
							String jumpParam = elementType.getAsString();
							if (!TextUtils.isEmpty(jumpParam)) {
								JumpParam result = ChatXmlUtil.parseJumpParam(jumpParam);
								launchTarget(10, result);
								return true;
							}
						}
						JsonElement roomidElement = rootObject.get("roomid");
						if (roomidElement != null) {
							String partyId = roomidElement.toString();
							launchTarget(5, partyId);
							return true;
						}
					}
				}
            } catch (Exception e) {
                // Any parsing failure is logged and treated as unhandled, such as a value that is
                // not a JSON object. onCreate then continues.
                e.printStackTrace();
            }
        }
        return false;
    }
}

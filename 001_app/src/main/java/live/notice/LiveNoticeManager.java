/*
 * Presenter for live notices and live-related settings. Settings are kept in the private live_pref
 * SharedPreferences, which whichever accessor first needs them opens lazily; per-account values
 * use keys ending in the current username. attach reads every setting once into fields and then
 * sets loaded, after which the getters answer from those fields. Notices are parsed from XML by
 * SystemNoticeParser, stored through the account's LiveNotificationDao and reported through the
 * host's connection manager. Listener updates go out as ListenerTask objects passed to
 * addCallback.
 */
package live.notice;

import android.content.Context;
import android.content.SharedPreferences;

import com.syvitia.im.core.dao.LiveNotificationDao;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.dao.model.LiveNotification;
import com.syvitia.im.core.dao.model.ResendTable;
import com.syvitia.im.core.module.live.model.LiveListBean;

import app.chat.msg.helper.MessageHelper;
import app.chat.msgxml.ChatMsgUtil;
import app.chat.msgxml.XmlUtil;
import app.chat.room.ChatRoomUtils;
import app.chat.room.ConvertUtil;
import app.chat.send.ChatMsgSender;
import app.game.storage.MingleConfig;
import app.game.storage.PrefsConfig;
import app.presenter.CallbackPresenter;
import app.resources.strings.CoreProvider;
import app.resources.strings.ExtendedCoreFacade;
import app.ui.listener.NoOpListener;
import com.syvitia.util2.LogUtils;
import app.util.TimeUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.HashMap;
import java.util.List;

public class LiveNoticeManager extends CallbackPresenter<NoOpListener> {

  public int lastState = -1;
  public HashMap<Integer, Long> timeCache = new HashMap<>();
  /**
   * Cached copies of the settings, filled by attach; they are only consulted once loaded is true.
   */
  public int noticeSetting;
  public boolean showMsgNotice;
  public boolean showGiftNotice;
  public boolean showGiftSound;
  public boolean showGuardSound;
  public String defaultCover;
  /**
   * Set at the end of attach. While it is false the getters read from storage; afterwards they
   * return the cached fields above.
   */
  public boolean loaded;

  /**
   * Starts null and is created on first use by each accessor below, so every accessor runs its own
   * null check before touching it.
   */
  public SharedPreferences sharedPreferences;

  /**
   * Stored under key openlive with apply(), which writes asynchronously; no method in this class
   * reads the value back.
   */
  public void saveOpenLive(long type) {
    if (sharedPreferences == null) {
      sharedPreferences = getContext().getSharedPreferences("live_pref", Context.MODE_PRIVATE);
    }
    SharedPreferences.Editor editor = sharedPreferences.edit();
    editor.putLong("openlive", type);
    editor.apply();
  }

  /**
   * iFlag is only logged. Listeners receive isLoggedIn() as evaluated when LoginFlagCallback
   * notifies them, not this argument.
   */
  public void refreshRanking(long iFlag) {
    LogUtils.errorLink("RankingFuncFlag iFlag = " + iFlag);

    addCallback(new LoginFlagCallback(this));
  }

  public boolean isNoRtmp() {
    if (sharedPreferences == null) {
      sharedPreferences = getContext().getSharedPreferences("live_pref", Context.MODE_PRIVATE);
    }
    // Defaults to false when the nortmp key was never written.
    return sharedPreferences.getBoolean("nortmp", false);
  }

  public void setDefaultCover(String cover) {
    if (sharedPreferences == null) {
      sharedPreferences = getContext().getSharedPreferences("live_pref", Context.MODE_PRIVATE);
    }
    SharedPreferences.Editor editor = sharedPreferences.edit();
    editor.putString("default_cover", cover);
    editor.apply();
    // Updates the cached field as well, so getDefaultCover stays consistent after attach has set
    // loaded.
    defaultCover = cover;
  }

  /**
   * Static accessors that let SystemNoticeParser reach the host facade and the DAO; the three core
   * accessors all return the same host.
   */
  public static ExtendedCoreFacade coreForSystem(LiveNoticeManager manager) {
    return manager.host;
  }

  public static LiveNotificationDao daoOf(LiveNoticeManager manager) {
    return manager.getDao();
  }

  public static ExtendedCoreFacade coreForClear(LiveNoticeManager manager) {
    return manager.host;
  }

  public static ExtendedCoreFacade coreForMsg(LiveNoticeManager manager) {
    return manager.host;
  }

  /**
   * Every notice parsed from this text gets the same time, since the parser receives it once.
   */
  public void fetchNotices(String text, long time) {
    XmlUtil.parseXml(text, new SystemNoticeParser(this, time));
  }

  public int sendTextMessage(String toUser, String text) {
    String usernameOrError = host.getCommandQueue().getUserName();
    // The client message id is built from the text tag, sender, recipient and current
    // milliseconds, and it is passed to sendMsg too, so the local copy and the request share one
    // key.
    String clientMsgId = ChatMsgUtil.buildMsgKey("IGG_TEXT", usernameOrError, toUser, TimeUtils.currentMillis());
    // Creates the local message with type 35 and a time in seconds, while the key above uses
    // milliseconds.
    ChatMsg msg = MessageHelper.getInstance().createMsg(clientMsgId, TimeUtils.currentSeconds(), 35, toUser, text, null, false);
    if (ChatRoomUtils.isRoomId(toUser)) {
      // For room recipients, the sender is recorded as the group member name.
      msg.setGroupMemberName(usernameOrError);
    }
    // The message is stored locally before any send attempt, so it exists even when offline.
    host.getConfig().insertMsgWithNotify(msg, false, true);

    ChatMsgSender sender = host.getTaskScheduler();
    int requestResult;
    // When not logged in, no request is made and the sender's offline error code becomes the
    // result.
    if (host.getGroupManager().isLogined()) {
      requestResult = sender.sendMsg(142, usernameOrError, toUser, text, clientMsgId, null, 0, null,
          null, 0);
    } else {
      requestResult = sender.getOfflineErrorCode();
    }
    // queueMsg receives the outcome in both cases, and the same code is returned to the caller.
    sender.queueMsg(msg, requestResult);
    return requestResult;
  }

  public void saveLiveUrls(String pcLiveSvrUrl, String pcLiveWebUrl) {
    LogUtils.debugLink("saveLiveConfig pcLiveSvrUrl = " + pcLiveSvrUrl);
    LogUtils.debugLink("saveLiveConfig pcLiveWebUrl = " + pcLiveWebUrl);

    // applyChanges runs once, after both URLs have been put.
    PrefsConfig prefs = MingleConfig.getInstance();
    prefs.putString2("key_live_svrurl", pcLiveSvrUrl);
    prefs.putString2("key_live_weburl", pcLiveWebUrl);
    prefs.applyChanges();
  }

  public void clearNotices() {
    // Deletes every row, then notifies the connection manager with 5, the same code deleteNotice
    // sends when the table becomes empty.
    getDao().deleteAll();
    host.getConnectionManager().notifyChange(5);
  }

  public String getDefaultCover() {
    if (loaded) {
      return defaultCover;
    }
    // A missing default_cover key yields an empty string.
    if (sharedPreferences == null) {
      sharedPreferences = getContext().getSharedPreferences("live_pref", Context.MODE_PRIVATE);
    }
    return sharedPreferences.getString("default_cover", "");
  }

  public void setFlagState(boolean showing) {
    addCallback(new BoolFlagCallback(this, showing));
  }

  public int getNoticeSetting() {
    if (loaded) {
      return noticeSetting;
    }
    if (sharedPreferences == null) {
      sharedPreferences = getContext().getSharedPreferences("live_pref", Context.MODE_PRIVATE);
    }
    // Without an account or username the setting is 0. Otherwise it reads key notice_setting_ plus
    // the username, e.g. user u1 reads notice_setting_u1, defaulting to 0.
    AccountInfo accountInfo = CoreProvider.getInstance().getAccountInfo();
    if (accountInfo == null) {
      return 0;
    }
    return accountInfo.getUserName() == null ? 0 : sharedPreferences.getInt("notice_setting_" + accountInfo.getUserName(), 0);
  }

  public void setNoRtmp(boolean no) {
    if (sharedPreferences == null) {
      sharedPreferences = getContext().getSharedPreferences("live_pref", Context.MODE_PRIVATE);
    }
    SharedPreferences.Editor editor = sharedPreferences.edit();
    editor.putBoolean("nortmp", no);
    editor.apply();
  }

  public final LiveNotificationDao getDao() {
    // Looks the DAO up through the current account's session on every call rather than caching it.
    return host.getAccountManager().getDaoSession().getLiveNotificationDao();
  }

  public List<LiveNotification> listNotices() {
    LiveNotificationDao dao = getDao();

    QueryBuilder<LiveNotification> builder = dao.queryBuilder();
    // Newest first, by the Time column.
    builder.orderDesc(LiveNotificationDao.Properties.Time);
    return builder.list();
  }

  public boolean isGiftNoticeEnabled() {
    if (loaded) {
      return showGiftNotice;
    }
    if (sharedPreferences == null) {
      sharedPreferences = getContext().getSharedPreferences("live_pref", Context.MODE_PRIVATE);
    }
    // Returns false with no account or username, but true when an account exists and the key was
    // never written.
    AccountInfo accountInfo = CoreProvider.getInstance().getAccountInfo();
    if (accountInfo == null) {
      return false;
    }
    return accountInfo.getUserName() != null && sharedPreferences.getBoolean("show_gift_notice_" + accountInfo.getUserName(), true);
  }

  /**
   * Returns a new bean on each call; if the text contains no msg tag, the bean comes back as
   * constructed.
   */
  public LiveListBean loadLiveList(String text, int roomType) {
    LiveListBean result = new LiveListBean();
    LiveMsgParser r = new LiveMsgParser(this, roomType, result);

    XmlUtil.parseXml(text, r);

    return result;
  }

  public boolean isGiftSoundEnabled() {
    if (loaded) {
      return showGiftSound;
    }
    if (sharedPreferences == null) {
      sharedPreferences = getContext().getSharedPreferences("live_pref", Context.MODE_PRIVATE);
    }
    AccountInfo accountInfo = CoreProvider.getInstance().getAccountInfo();
    if (accountInfo == null) {
      return false;
    }
    // Key show_gift_notice_sound_ plus the username, with the same null and default rules as
    // isGiftNoticeEnabled.
    return accountInfo.getUserName() != null && sharedPreferences.getBoolean("show_gift_notice_sound_" + accountInfo.getUserName(), true);
  }

  public boolean isGuardSoundEnabled() {
    if (loaded) {
      return showGuardSound;
    }
    if (sharedPreferences == null) {
      sharedPreferences = getContext().getSharedPreferences("live_pref", Context.MODE_PRIVATE);
    }
    AccountInfo accountInfo = CoreProvider.getInstance().getAccountInfo();
    if (accountInfo == null) {
      return false;
    }
    // Key show_guard_in_sound_ plus the username, with the same null and default rules as
    // isGiftNoticeEnabled.
    return accountInfo.getUserName() != null && sharedPreferences.getBoolean("show_guard_in_sound_" + accountInfo.getUserName(), true);
  }

  public boolean isMsgNoticeEnabled() {
    if (loaded) {
      return showMsgNotice;
    }
    if (sharedPreferences == null) {
      sharedPreferences = getContext().getSharedPreferences("live_pref", Context.MODE_PRIVATE);
    }
    AccountInfo accountInfo = CoreProvider.getInstance().getAccountInfo();
    if (accountInfo == null) {
      return false;
    }
    // Key show_msg_notice_ plus the username, with the same null and default rules as
    // isGiftNoticeEnabled.
    return accountInfo.getUserName() != null && sharedPreferences.getBoolean("show_msg_notice_" + accountInfo.getUserName(), true);
  }

  @Override public void attach(ExtendedCoreFacade core) {
    super.attach(core);
    // Each getter here still reads storage because loaded is false; setting loaded only after all
    // of them is what makes later calls return these cached values.
    noticeSetting = getNoticeSetting();
    showMsgNotice = isMsgNoticeEnabled();
    showGiftNotice = isGiftNoticeEnabled();
    showGiftSound = isGiftSoundEnabled();
    showGuardSound = isGuardSoundEnabled();
    defaultCover = getDefaultCover();
    loaded = true;
  }

  public void deleteNotice(LiveNotification notice) {
    AbstractDao master = getDao();
    QueryBuilder builder = master.queryBuilder();
    builder.where(LiveNotificationDao.Properties.Id.eq(notice.getId()));
    // Deletes by id with a query, so cached entity objects in the DAO's identity scope are not
    // detached.
    builder.buildDelete().executeDeleteWithoutDetachingEntities();
    // Listeners are notified only when the last notice is gone, not on every delete.
    if (master.count() == 0L) {
      host.getConnectionManager().notifyChange(5);
    }
  }

  public int resendMessage(ResendTable msg) {
    String usernameOrError = host.getCommandQueue().getUserName();

    int requestResult = 0;
    // getLength is unboxed, so a null length throws NullPointerException. A length of 3 selects
    // request type 143, and any other length selects 142.
    if (msg.getLength().intValue() == 3) {
      requestResult = host.getTaskScheduler()
          .sendMsg(143, usernameOrError, msg.getChatFriend(), msg.getContent(), msg.getClientMsgID(), null, 0, null,
          null);
    } else {
      requestResult = host.getTaskScheduler()
          .sendMsg(142, usernameOrError, msg.getChatFriend(), msg.getContent(), msg.getClientMsgID(), null, 0, null, null);
    }
    return requestResult;
  }

  public boolean canShowNotice() {
    // Unconditionally false; no setting is consulted.
    return false;
  }

  // true when bit 1 is set in the stored login flags
  public boolean isLoggedIn() {
    long flags = MingleConfig.getInstance().getLong("key_login_flag", -1L);
    // -1 is the default passed to getLong, so it marks an absent key and is treated as not logged
    // in.
    if (flags == -1) {
      return false;
    }
    return ConvertUtil.hasFlag(1, flags);
  }

  public void reloadNotices() {
    addCallback(new ReloadCallback(this));
  }
}

/*
 * Runs a floating window where the user picks a game and a title before going live, and then opens
 * the live profile screen with those choices. The constructor picks a startup path from the type:
 * 11 checks the user's room and may load games, 12 ends the pending live event and then loads
 * games, and 13 shows the given game at once. getGameList fetches games on a background thread,
 * with retries, and passes the result back on the UI thread, where getDefaultBean picks a
 * selection and updateViews fills the avatar, game name and title. onClick either moves to the
 * game list window, falls back to the small window, or starts the broadcast.
 */
package com.syvitia.android.fenbevo.ui.widget.assist;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitia.android.fenbevo.model.FloatListBean;
import com.syvitia.android.fenbevo.model.SelectGameBean;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.util.ActivityStack;
import com.syvitia.app.framework.util.LanguageUtil;
import com.syvitia.app.framework.util.NotifyTipManager;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.app.live.LiveCoreInitializer;
import com.syvitia.app.live.login.LiveErrorHelper;
import com.syvitia.app.live.ui.golive.GoLiveProfileActivity;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.livecore.LiveApiCallBack;
import com.syvitia.livecore.LiveCore;
import com.syvitia.livecore.im.bean.respones.ClarityResponse;
import com.syvitia.livecore.model.LiveGame;
import com.syvitia.livecore.model.LiveGameName;
import com.syvitia.livecore.model.LiveGameResponse;
import com.syvitia.livecore.model.LiveRoomModel;
import com.syvitia.livecore.model.RequestGoLiveRtmpModel;
import com.syvitia.livecore.model.UserModel;
import com.syvitia.livecore.util.SharedPreferencesUtils;
import com.syvitia.util2.LogUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import bolts.Continuation;
import bolts.Task;

/**
 * Content view for the go-live settings float window; each exit path removes this window through
 * FloatWindowManager before or after opening the next one.
 */
public final class FloatAssistGoLiveSettingView extends LinearLayout implements View.OnClickListener {
   /**
    * Static, so every new instance overwrites the size read by the previous one.
    */
   public static int floatWidth;
   public static int floatHeight;
   /**
    * May start out null. It is replaced by getDefaultBean whenever a non-empty game list loads, so
    * a bean passed to the constructor survives only on the type 13 path or when loading fails.
    */
   FloatListBean selectedBean;
   WindowManager windowManager;
   WindowManager.LayoutParams layoutParams;
   RelativeLayout floatLayout;
   private LinearLayout selectLayout;
   private AvatarImageView avatarView;
   private TextView titleView;
   private TextView okView;
   private EditText titleEdit;
   private LinearLayout loadingLayout;
   private LinearLayout floatContentLayout;
   private Context mContext;
   /**
    * Startup mode: 11, 12 or 13. Any other value makes no request and never calls updateViews.
    */
   private int mType;
   /**
    * When non-empty, this takes priority over the generated nickname-and-game title in
    * updateViews.
    */
   private String defaultTitle;
   /**
    * Handed to the game list window when the user taps the selector. The 11 and 12 paths replace
    * it with the background result, which can be null.
    */
   private List<SelectGameBean> gameList;

   public FloatAssistGoLiveSettingView(Context context, List<SelectGameBean> gameList, int type, FloatListBean selectedBean, String defaultTitle) {
      super(context);
      this.mContext = context;
      // "window" is the WINDOW_SERVICE system service name.
      this.windowManager = (WindowManager)context.getSystemService("window");
      LayoutInflater.from(context).inflate(R.layout.layout_assist_golive_setting_float_window, this);
      this.floatLayout = (RelativeLayout)this.findViewById(R.id.rl_assist_float);
      this.loadingLayout = (LinearLayout)this.findViewById(R.id.ll_loading);
      this.selectLayout = (LinearLayout)this.findViewById(R.id.ll_select);
      this.floatContentLayout = (LinearLayout)this.findViewById(R.id.ll_assist_float);
      this.avatarView = (AvatarImageView)this.findViewById(R.id.avatar_view);
      this.titleView = (TextView)this.findViewById(R.id.tv_title);
      this.okView = (TextView)this.findViewById(R.id.tv_ok);
      this.titleEdit = (EditText)this.findViewById(R.id.et_title);
      this.selectedBean = selectedBean;
      floatWidth = this.floatLayout.getLayoutParams().width;
      floatHeight = this.floatLayout.getLayoutParams().height;
      this.mType = type;
      this.defaultTitle = defaultTitle;
      this.gameList = gameList;
      this.floatLayout.setOnClickListener(this);
      this.selectLayout.setOnClickListener(this);
      this.okView.setOnClickListener(this);
      // Must run before the LiveCore calls that the startup paths make below.
      LiveCoreInitializer.init(context);
      if (this.mType == 11) {
         this.getSelfInfo();
      } else if (this.mType == 12) {
         // End the pending live event first, then load the game list
         LiveCore.getInstance().getPushStreamRtmpsUrl(0, new LiveApiCallBack(null) {
            @Override
            public final void onResult(int code, String message, Object data) {
               // The cast happens before the code check, so a null data value is only tolerated
               // because the failure branch never reads the model.
               RequestGoLiveRtmpModel model = (RequestGoLiveRtmpModel)data;
               if (code == 0) {
                  int eventId = model.getEventid();
                  // The event id from the push-stream request is reported as ended, and games load
                  // only after the server confirms.
                  LiveCore.getInstance().reportLiveEnd(eventId, new LiveApiCallBack(null) {
                     @Override
                     public final void onResult(int code, String message, Object data) {
                        if (code == 0) {
                           FloatAssistGoLiveSettingView.this.getGameList();
                        } else {
                           // A failure at either step shows the error, closes this window and
                           // drops back to the small window with mode 0.
                           LiveErrorHelper.showErrorToast(code, message);
                           FloatWindowManager.removeGoLiveSettingWindow();
                           FloatWindowManager.createSmallWindow(0);
                        }

                     }
                  });
               } else {
                  LiveErrorHelper.showErrorToast(code, message);
                  FloatWindowManager.removeGoLiveSettingWindow();
                  FloatWindowManager.createSmallWindow(0);
               }

            }
         });
      } else if (this.mType == 13) {
         // No network call is made here: the game list and selected bean given to the constructor
         // are shown as they are.
         this.updateViews();
      }

   }

   @Override
   public final void onClick(View view) {
      String title;
      // The typed title is passed along so the game list window can carry it back when the
      // settings window is recreated.
      if (view.getId() == R.id.ll_select) {
         title = this.titleEdit.getText().toString();
         FloatWindowManager.removeGoLiveSettingWindow();
         FloatWindowManager.createGoLiveGameListWindow(this.gameList, this.selectedBean, title);
      } else if (view.getId() == R.id.rl_assist_float) {
         // Tapping the outer layout dismisses the settings back to the small window.
         FloatWindowManager.removeGoLiveSettingWindow();
         FloatWindowManager.createSmallWindow(0);
      } else {
         if (view.getId() != R.id.tv_ok) {
            return;
         }

         title = this.titleEdit.getText().toString();
         // With an empty title nothing happens and the window stays open.
         if (TextUtils.isEmpty(title)) {
            return;
         }

         List<ClarityResponse> clarityList = LiveCore.getInstance().getClarityListSet();
         ClarityResponse clarity = null;

         // Pick the "sd" clarity setting
         for(int i = 0; i < clarityList.size(); ++i) {
            // The name is checked for null and emptiness before comparing, and the first entry
            // named "sd" wins.
            if (clarityList.get(i) != null && !TextUtils.isEmpty(clarityList.get(i).name) && clarityList.get(i).name.equals("sd")) {
               clarity = clarityList.get(i);
               break;
            }
         }

         // The broadcast starts only with a selected game, an "sd" clarity and a cover URL. If any
         // of these is missing, the window is still removed at the end without starting anything.
         if (this.selectedBean != null && clarity != null && !TextUtils.isEmpty(this.getDefaultCoverUrl())) {
            MingleConfig config = MingleConfig.getInstance();
            SharedPreferencesUtils.saveFloatSelectGameId(this.getContext(), this.selectedBean.gameId);
            // If the flag is false, every activity on the stack is finished first, and the negated
            // flag is also passed to the profile screen.
            boolean isActive = config.getBoolean("is_active", false);
            if (!isActive) {
               ActivityStack.getInstance();
               ActivityStack.finishAll();
            }

            Context context = this.mContext;
            String gameId = this.selectedBean.gameId;
            String coverUrl = this.getDefaultCoverUrl();
            int orientation;
            // Configuration value 1 is portrait and maps to 0, while any other value maps to 1;
            // for example, landscape (2) gives 1.
            if (this.mContext.getResources().getConfiguration().orientation == 1) {
               orientation = 0;
            } else {
               orientation = 1;
            }

            // Height is passed before width, followed by fps, bitrate, the negated active flag and
            // true.
            GoLiveProfileActivity.start(context, gameId, title, coverUrl, orientation, clarity.resolution.height, clarity.resolution.width, clarity.fps, clarity.bitrate, !isActive, true);
         }

         FloatWindowManager.removeGoLiveSettingWindow();
      }

   }

   public final void setParams(WindowManager.LayoutParams params) {
      this.layoutParams = params;
   }

   /**
    * Not private, so the anonymous API callbacks can call it.
    */
   final void getGameList() {
      Task.callInBackground(new Callable<List<SelectGameBean>>() {
         @Override
         public final List<SelectGameBean> call() throws Exception {
            String packageName = "";
            // Without usage-stats permission the package name stays empty, so the request carries
            // no foreground app.
            if (FloatWindowManager.checkUsageStatsPermission(FloatAssistGoLiveSettingView.this.getContext())) {
               Context context = FloatAssistGoLiveSettingView.this.getContext();
               packageName = NotifyTipManager.getTopPackageName(context);
            }

            ArrayList<SelectGameBean> result = null;

            // Up to three attempts while the server answers -1 or 403
            int attempt;
            // Only results of -1 or 403 are retried. Any other code builds the list and breaks
            // out. If all three attempts return -1 or 403, result stays null and gameList becomes
            // null.
            for(attempt = 0; attempt < 3; ++attempt) {
               LiveGameResponse response = LiveCore.getInstance().getGameList(CoreModuleHolder.getInstance().getAccountInfo().getAccountHelpInfo().getUserId(), packageName);
               int code = response.result;
               if (code != -1 && code != 403) {
                  List<LiveGame> games = response.data.List;
                  result = new ArrayList<>();
                  // A null or empty server list still yields an empty, non-null result, so
                  // getDefaultBean then leaves the selection unchanged.
                  if (games != null && games.size() != 0) {
                     Iterator<LiveGame> gameIterator = games.iterator();
                     String language = LanguageUtil.getLanguage(FloatAssistGoLiveSettingView.this.getContext());

                     while(gameIterator.hasNext()) {
                        LiveGame game = gameIterator.next();
                        if (game != null) {
                           SelectGameBean bean = new SelectGameBean();
                           bean.pkgId = game.GameItemId;
                           bean.displayAvatar = game.GameItemIconThumb;
                           bean.isSimpleServer = game.IsSimpleServer;
                           // Looks for a name entry whose Lan equals the device language. If none
                           // matches, or no names are listed, the game's own GameItemName is used.
                           if (game.NameCount > 0) {
                              Iterator<LiveGameName> nameIterator = game.NameList.iterator();

                              boolean found;
                              while(true) {
                                 // The flag is reset on each pass, so it ends true only when the
                                 // loop breaks on a language match.
                                 found = false;
                                 if (!nameIterator.hasNext()) {
                                    break;
                                 }

                                 LiveGameName name = nameIterator.next();
                                 if (name.Lan.equals(language)) {
                                    bean.displayName = name.GameItemName;
                                    found = true;
                                    break;
                                 }
                              }

                              if (!found) {
                                 bean.displayName = game.GameItemName;
                              }
                           } else {
                              bean.displayName = game.GameItemName;
                           }

                           result.add(bean);
                        }
                     }
                  }
                  break;
               }
            }

            return result;
         }
      }).continueWith(new Continuation<List<SelectGameBean>, Object>() {
         @Override
         public final Object then(Task<List<SelectGameBean>> task) throws Exception {
            // On the UI thread. If the background call failed, task.getResult() returns null.
            FloatAssistGoLiveSettingView.this.gameList = task.getResult();
            // The default is picked before updateViews so the views show the new selection.
            FloatAssistGoLiveSettingView.this.getDefaultBean();
            FloatAssistGoLiveSettingView.this.updateViews();
            return null;
         }
      }, Task.UI_THREAD_EXECUTOR, null);
   }

   // Prefers the first simple-server game, then the saved game id, else the first game
   private void getDefaultBean() {
      // A null or empty list leaves selectedBean as it was.
      if (this.gameList != null && this.gameList.size() > 0) {
         Iterator<SelectGameBean> iterator = this.gameList.iterator();

         SelectGameBean bean;
         // Scans for the first game with isSimpleServer equal to 1. When none is found, it falls
         // through to the saved id and then to the first entry. For example, with [A(0), B(1)], B
         // is picked. With [A(0), C(0)] and saved id C, C is picked with curFlag 2. Otherwise A is
         // picked.
         do {
            if (!iterator.hasNext()) {
               String savedGameId = SharedPreferencesUtils.getFloatSelectGameId(this.getContext());
               searchSaved: {
                  if (!TextUtils.isEmpty(savedGameId)) {
                     Iterator<SelectGameBean> savedIterator = this.gameList.iterator();

                     while(true) {
                        if (!savedIterator.hasNext()) {
                           break searchSaved;
                        }

                        SelectGameBean savedBean = savedIterator.next();
                        if (savedBean != null && savedGameId.equals(savedBean.pkgId)) {
                           this.selectedBean = new FloatListBean();
                           this.selectedBean.gameId = savedBean.pkgId;
                           this.selectedBean.cname = savedBean.displayName;
                           this.selectedBean.imgSrc = savedBean.displayAvatar;
                           // A match on the saved id is marked with curFlag 2, while the other
                           // branches copy the game's isSimpleServer value.
                           this.selectedBean.curFlag = 2;
                           return;
                        }
                     }
                  }
               }

               this.selectedBean = new FloatListBean();
               this.selectedBean.gameId = this.gameList.get(0).pkgId;
               this.selectedBean.cname = this.gameList.get(0).displayName;
               this.selectedBean.imgSrc = this.gameList.get(0).displayAvatar;
               this.selectedBean.curFlag = this.gameList.get(0).isSimpleServer;
               return;
            }

            bean = iterator.next();
         } while(bean.isSimpleServer != 1);

         this.selectedBean = new FloatListBean();
         this.selectedBean.gameId = bean.pkgId;
         this.selectedBean.cname = bean.displayName;
         this.selectedBean.imgSrc = bean.displayAvatar;
         this.selectedBean.curFlag = bean.isSimpleServer;
      }

   }

   private void updateViews() {
      // Swaps the loading layout for the content, even when no game is selected.
      this.loadingLayout.setVisibility(GONE);
      this.floatContentLayout.setVisibility(VISIBLE);
      if (this.selectedBean != null) {
         if (!TextUtils.isEmpty(this.selectedBean.imgSrc)) {
            // The avatar is loaded only when an image URL exists, with the default game head as
            // placeholder.
            this.avatarView.loadAvatarInternal(this.selectedBean.gameId, 3, this.selectedBean.imgSrc, R.drawable.game_default_head);
         }

         if (!TextUtils.isEmpty(this.selectedBean.cname)) {
            this.titleView.setText(this.selectedBean.cname);
         }
      }

      // The title comes from defaultTitle first, then from the formatted nickname and game name;
      // if neither is available, the edit keeps its current text. The cursor is placed at the end.
      if (!TextUtils.isEmpty(this.defaultTitle)) {
         this.titleEdit.setText(this.defaultTitle);
         this.titleEdit.setSelection(this.defaultTitle.length());
      } else if (this.selectedBean != null && !TextUtils.isEmpty(CoreModuleHolder.getInstance().getCurrentUser().getNickName()) && !TextUtils.isEmpty(this.selectedBean.cname)) {
         String title = String.format(this.getContext().getResources().getString(R.string.wg_susball_bc_txt_defaultname), CoreModuleHolder.getInstance().getCurrentUser().getNickName(), this.selectedBean.cname);
         this.titleEdit.setText(title);
         this.titleEdit.setSelection(title.length());
      }

   }

   /**
    * Returns the account's large head image URL when it is non-empty, and otherwise the live
    * module's default cover. onClick refuses to start when the result is empty.
    */
   public final String getDefaultCoverUrl() {
      AccountInfo accountInfo = CoreModuleHolder.getInstance().getAccountInfo();
      String url = null;
      if (accountInfo != null) {
         url = accountInfo.getPcBigHeadImgUrl();
      }

      return url != null && !TextUtils.isEmpty(url) ? url : CoreModuleHolder.getInstance().getLiveModule().getDefaultCover();
   }

   /**
    * Fetches member info to get the studio id, then fetches that room. An online room switches to
    * the one-change window in mode 12 with the current selection, an offline room loads the game
    * list, and a failure at either step shows a toast and returns to the small window.
    */
   private void getSelfInfo() {
      LogUtils.debug("FloatWindowAssistGoLiveSettingDialogView", "FloatWindowAssistGoLiveSettingDialogViewgetSelfInfo");
      LiveCore.getInstance().getMemberInformation(0, new LiveApiCallBack(null) {
         @Override
         public final void onResult(int code, String message, Object data) {
            // Cast before the code check; the model is only read when the code is 0.
            UserModel user = (UserModel)data;
            if (code == 0) {
               // Kept so the nested callback can call getGameList on this view.
               FloatAssistGoLiveSettingView view = FloatAssistGoLiveSettingView.this;
               int studioId = user.studioid;
               LiveCore.getInstance().getLiveRoomInfo(studioId, new LiveApiCallBack(null) {
                  @Override
                  public final void onResult(int code, String message, Object data) {
                     LiveRoomModel room = (LiveRoomModel)data;
                     if (code == 0) {
                        if (room.isOnline()) {
                           FloatWindowManager.removeGoLiveSettingWindow();
                           FloatWindowManager.createOneChangeWindow(12, FloatAssistGoLiveSettingView.this.selectedBean);
                        } else {
                           view.getGameList();
                        }
                     } else {
                        ToastUtil.show(R.string.live_scene_toast_errorcode4);
                        FloatWindowManager.removeGoLiveSettingWindow();
                        FloatWindowManager.createSmallWindow(0);
                     }

                  }
               });
            } else {
               ToastUtil.show(R.string.live_scene_toast_errorcode4);
               FloatWindowManager.removeGoLiveSettingWindow();
               FloatWindowManager.createSmallWindow(0);
            }

         }
      });
   }
}

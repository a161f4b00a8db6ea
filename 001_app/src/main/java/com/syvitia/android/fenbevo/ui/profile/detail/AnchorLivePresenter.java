/*
 * Abstract presenter for a profile page that turns a UserInfo into callbacks on a
 * ProfileActionView: live-room state, the latest ask, the talent signature and the newest
 * information-timeline entry. updateLiveStatus keeps a small cache of history videos keyed by
 * anchor id and room id, and reuses it for 20 seconds of uptime. HistoryVideoCallback fills that
 * cache and stamps the fetch time. The asynchronous loads pass getApiRecycler() to their callbacks
 * and check the view for null again when the result arrives. updateTalentSignature stores the
 * gamer tags, and getGamerTags hands them back.
 */
package com.syvitia.android.fenbevo.ui.profile.detail;

import android.os.SystemClock;
import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.profile.game.ProfileActionView;
import com.syvitia.android.fenbevo.ui.profile.game.ProfileInfoView;
import com.syvitia.android.im.core.model.AskContent;
import com.syvitia.android.im.core.model.HistoryVideoItem;
import com.syvitia.android.im.core.model.TopGamerTagInfo;
import com.syvitia.android.im.core.response.InformationTimeLineResp;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.MyAskEntity;
import com.syvitia.im.core.dao.model.ProfileAnchorInfo;
import com.syvitia.im.core.dao.model.UserInfo;
import com.syvitia.im.core.module.ask.model.MyAskAndReplyBean;
import com.syvitia.im.core.module.live.LiveModule;
import com.syvitia.im.core.util.ValueUtils;

import java.util.List;

public abstract class AnchorLivePresenter extends PresenterDelegate
   implements ProfileInfoView
{
   /**
    * Anchor id of the cached history, kept together with mRoomId as the cache key; both are set
    * when a fetch starts, before its result arrives.
    */
   private long anchorUserId;

   /**
    * Uptime in milliseconds of the last successful history fetch, written by HistoryVideoCallback
    * and compared against the 20-second reuse window.
    */
   long lastVideoFetchTime;
   private long mRoomId;

   public static int pageSize;
   ProfileActionView view;
   /**
    * Total count reported with the cached history; zero until a fetch succeeds.
    */
   long videoTotalCount = 0;

   /**
    * Top gamer tags of the last user passed to updateTalentSignature; getGamerTags returns this
    * same array reference.
    */
   private TopGamerTagInfo[] topGamerTags;

   static
   {
      AnchorLivePresenter.pageSize = 2;
   }

   /**
    * Cached video list, null when the last successful fetch returned none; only
    * HistoryVideoCallback assigns it.
    */
   List<HistoryVideoItem> videoHistory;
   public AnchorLivePresenter(final ProfileActionView aView)
   {
      this.view = aView;
   }

   /**
    * Reports in two steps: first the history-video state through notifyLiveInfo, then one
    * onRecordResult code derived from the room status. A forbidden anchor reports code 4 and stops
    * there. This method reads userinfo.getUserName() before any null check, so userinfo must not
    * be null.
    */
   final protected void updateLiveStatus(final UserInfo userinfo)
   {
      if (this.view != null)
      {
         final ProfileAnchorInfo anchorInfo = userinfo.profileAnchorInfo;
         final String  userName = userinfo.getUserName();

         if (anchorInfo != null)
         {
            if (anchorInfo.isForbid)
            {
               this.notifyLiveInfo(0L, 0L, null, 0L, true);
               this.view.onRecordResult(4, 0, null, null);
               return;
            }
            else
            {
               final long anchorId = anchorInfo.getICAUId();
               final long roomId = anchorInfo.getIRoomId();

               // An anchor id of 0 or a non-positive room id leaves nothing to fetch, but
               // available is still true because anchor info exists.
               if ((anchorId == 0L) || (roomId <= 0L))
               {
                  // No valid anchor or room: report without history.
                  this.notifyLiveInfo(anchorId, roomId, null, 0L, true);
               }
               else if ((this.anchorUserId == anchorId) && (mRoomId == roomId) && (Math.abs(SystemClock.uptimeMillis() - this.lastVideoFetchTime) <= 20000L))
               {
                  // Same anchor and room within 20000 ms of uptime reuses the cache: fetched at
                  // 100000, now 115000, difference 15000, so no request is made.
                  this.notifyLiveInfo(this.anchorUserId, mRoomId, this.videoHistory, this.videoTotalCount, true);
               }
               else
               {
                  // Cached history is for another room or expired; fetch again.
                  this.anchorUserId = anchorId;
                  mRoomId = roomId;
                  CoreModuleHolder.getInstance().getLiveModule();
                  // Requests the first page (offset 0, 2 items); the callback captures this anchor
                  // and room so its report names the ids that were asked for.
                  LiveModule.getHistoryVideo(anchorId, roomId, 0L, 2,
                          new HistoryVideoCallback(this, this.getApiRecycler(), anchorId, roomId));
               }
            }
         }
         else
         {
            // No anchor info for this user.
            this.notifyLiveInfo(0L, 0L, null, 0L, false);
         }

         // Room status mapping: no room gives 2, status 0 gives 3, status 1 gives 1, status 2
         // gives 0. Codes 1 and 0 also carry the parsed wealth level, room name and cover. An
         // empty user name, missing anchor info or any other status falls through to code 3.
         if (!TextUtils.isEmpty(userName) && (anchorInfo != null))
         {
            if (anchorInfo.getIRoomId() <= 0L)
            {
               this.view.onRecordResult(2, 0, null, null);
               return;
            }
            else
            {
               final long status = anchorInfo.getIRoomStatus();
               if (status == 0L)
               {
                  this.view.onRecordResult(3, 0, null, null);
                  return;
               }
               else if (status == 1L)
               {
                  this.view.onRecordResult(1, ValueUtils.parseInt(anchorInfo.getIWealthLevel()), anchorInfo.getPcRoomName(), anchorInfo.getPcRoomCover());
                  return;
               }
               else if (status == 2L)
               {
                  this.view.onRecordResult(0, ValueUtils.parseInt(anchorInfo.getIWealthLevel()), anchorInfo.getPcRoomName(), anchorInfo.getPcRoomCover());
                  return;
               }
            }
         }

         this.view.onRecordResult(3, 0, null, null);
      }
   }

   /**
    * Loads the user's ask page and reports only its first entry: the small image URL of the first
    * picture, if there is one, and the title. Null data, an empty list, or a null entry or content
    * yields onUserIdUpdated(null, null). Nothing is reported once the view is gone.
    */
   protected final void loadLatestAsk(final String userName)
   {
      CoreModuleHolder.getInstance().getAskModule()
                      .loadUserPage(userName, 4L, -1L, new ResultCallback(this.getApiRecycler())
                      {
                         @Override
                         public final void onResult(final int nErrCode, final Object objData)
                         {
                            final MyAskAndReplyBean data = (MyAskAndReplyBean) objData;
                            if (AnchorLivePresenter.this.view != null)
                            {
                               if (data != null)
                               {
                                  final List<MyAskEntity> infos = data.getAskInfos();
                                  if (!infos.isEmpty())
                                  {
                                     final MyAskEntity info = infos.get(0);
                                     if ((info != null) && (info.askContentBean != null))
                                     {
                                        final AskContent content = info.askContentBean;
                                        String cocosI14NKey;
                                        // The image URL stays null when the list is null or empty,
                                        // or when it starts with a null element; the title is
                                        // still sent.
                                        if ((content.ptImgList != null) && (content.ptImgList.length > 0) && (content.ptImgList[0] != null))
                                        {
                                           cocosI14NKey = content.ptImgList[0].pcSmallImgUrl;
                                        }
                                        else
                                        {
                                           cocosI14NKey = null;
                                        }
                                        AnchorLivePresenter.this.view.onUserIdUpdated(cocosI14NKey, content.pcTitle);
                                        return;
                                     }
                                  }
                               }
                               AnchorLivePresenter.this.view.onUserIdUpdated(null, null);
                            }
                         }
                      });
   }

   /**
    * Stores the tags first so getGamerTags matches the latest user. It then shows the talent
    * signature only when the talent flag is set and clears it otherwise. A null user clears both.
    */
   protected final void updateTalentSignature(final UserInfo userInfo)
   {
      if (this.view != null)
      {
         if (userInfo != null)
         {
            this.topGamerTags = userInfo.ptTopGamerTag;
         }
         else
         {
            this.topGamerTags = null;
         }
         if (AnchorLivePresenter.hasTalentFlag(userInfo))
         {
            this.view.onAvatarChanged(userInfo.getTalentSignature());
         }
         else
         {
            this.view.onAvatarChanged(null);
         }
      }
   }

   /**
    * True for a non-null user whose identity flag passes ValueUtils.hasFlag with value 1.
    */
   protected static boolean hasTalentFlag(final UserInfo userInfo)
   {
      return (userInfo != null) && ValueUtils.hasFlag(userInfo.getIIdentityFlag(), 1L);
   }

   /**
    * Single exit for history results, used by updateLiveStatus and HistoryVideoCallback; it does
    * nothing once the view is null.
    */
   final void notifyLiveInfo(final long userId, final long roomId, final List<HistoryVideoItem> videos, final long total, final boolean available)
   {
      if (this.view != null)
      {
         this.view.onHistoryLoaded(userId, roomId, videos, total, available);
      }
   }

   @Override
   public final boolean isLiveForbid()
   {
      // A null result from getAnchorInfo counts as not forbidden.
      final ProfileAnchorInfo profileAnchorInfo = this.getAnchorInfo();
      return (profileAnchorInfo != null) && profileAnchorInfo.isForbid;
   }

   @Override
   public final TopGamerTagInfo[] getGamerTags()
   {
      return this.topGamerTags;
   }

   /**
    * Shows the newest information-timeline entry for a user, falling back to the signed-in account
    * when userInfo is null. Only identities with bit 8 set are queried: flag 9 gives 9 & 8 = 8 and
    * proceeds, while flag 7 gives 0 and reports (null, 0) at once.
    */
   protected final void loadInformationTimeline(UserInfo userInfo)
   {
      String userId;
      if (userInfo == null)
      {
         final AccountInfo account = CoreModuleHolder.getInstance().getAccountInfo();
         if ((account == null) || ((account.getIIdentityFlag() & 8L) == 0L))
         {
            this.view.onInfoLoaded(null, 0L);
            return;
         }
         userId = account.getUserName();
      }
      else
      {
         if ((userInfo.getIIdentityFlag() & 8L) == 0L)
         {
            this.view.onInfoLoaded(null, 0L);
            return;
         }
         userId = userInfo.getUserName();
      }
      // On success the first entry and the user's total are reported, and an empty list still
      // reports the total. Any error or a null response reports (null, 0).
      CoreModuleHolder.getInstance().getNewsManager().loadTimeline(4, 0L, 0L, 0L, 0L, userId, new ResultCallback(this.getApiRecycler())
      {
         @Override
         public final void onResult(final int nErrCode, final Object objData)
         {
            final InformationTimeLineResp resp = (InformationTimeLineResp) objData;
            if ((nErrCode == 0) && (resp != null) && (AnchorLivePresenter.this.view != null))
            {
               if (resp.ptInformationList.length > 0)
               {
                  AnchorLivePresenter.this.view.onInfoLoaded(resp.ptInformationList[0], resp.iUserTotalInfoCount);
               }
               else
               {
                  AnchorLivePresenter.this.view.onInfoLoaded(null, resp.iUserTotalInfoCount);
               }
            }
            else if (AnchorLivePresenter.this.view != null)
            {
               AnchorLivePresenter.this.view.onInfoLoaded(null, 0L);
            }
         }
      });
   }
}

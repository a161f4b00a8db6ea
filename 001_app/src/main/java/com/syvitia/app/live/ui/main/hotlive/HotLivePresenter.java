/*
 * Drives the hot-live tab: it builds the room list grouped under headers, and it fetches three
 * ranking lists for a RankingView.RankingCallback. buildItems walks each page of rooms and drops
 * those whose "room_" key is already in seenIds. It puts a header before the first room of each
 * followed tag, and before the first room of the one hot group shared by unfollowed tags; tagList
 * remembers which groups already have a header. loadPage and refresh clear tagList before handing
 * on to the superclass. loadRankings logs in first, then starts three requests whose callbacks
 * report to presenterView.
 */
package com.syvitia.app.live.ui.main.hotlive;

import com.syvitia.android.im.core.model.GameLiveRoomItem;
import com.syvitia.android.im.core.model.GameLiveTagInfo;
import com.syvitia.android.im.core.response.GetLiveListResponse;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.live.login.LiveLoginHelper;
import com.syvitia.app.live.ui.main.livelist.LiveListView;
import com.syvitia.app.live.ui.main.livelist.RankingView;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.module.live.LiveModule;
import com.syvitia.im.core.module.live.callback.LiveCallbackAdapter;
import com.syvitia.im.core.module.live.model.LiveListBean;
import com.syvitia.livecore.LiveCore;

import java.util.ArrayList;
import java.util.List;

public final class HotLivePresenter extends LiveListPresenter implements RankingView {
   /**
    * buildItems marks the hot group in tagList with this same value, 100000.
    */
   private final long hotTagId = 100000L;
   public List<Long> tagList = new ArrayList();
   /**
    * Package-private so the three ranking callbacks in this package can reach the view.
    */
   RankingView.RankingCallback presenterView;

   public HotLivePresenter(LiveListView.LiveListCallback listCallback, RankingView.RankingCallback rankingCallback) {
      super(listCallback);
      this.presenterView = rankingCallback;
   }

   @Override
   public final void onActivityReady() {
      super.onActivityReady();
      super.registerModule(CoreModuleHolder.getInstance().getLiveModule(), new LiveCallbackAdapter() {
         @Override
         public final void onRecommendChanged(boolean changed) {
            super.onRecommendChanged(changed);
            // Recommendation changes from the live module reach the view as finished rankings.
            HotLivePresenter.this.presenterView.onRankingsFinished(changed);
         }
      }, 0);
   }

   @Override
   public final boolean hasMoreRankings() {
      CoreModuleHolder.getInstance().getLiveModule();
      return LiveModule.isFuncFlagOn();
   }

   @Override
   public final void loadPage(ArrayList<String> seenIds, long lastId) {
      this.tagList.clear();
      super.loadPage(seenIds, lastId);
   }

   @Override
   public final void refresh(ArrayList<String> seenIds) {
      this.tagList.clear();
      super.refresh(seenIds);
   }

   @Override
   public final int getListType() {
      return 6;
   }

   @Override
   protected final ArrayList<LiveListBean> buildItems(GetLiveListResponse response, ArrayList<String> seenIds, LiveListBean lastBean) {
      ArrayList items = new ArrayList();
      // lastBean must not be null: its running counts seed this page's counters, so numbering
      // carries on from the previous page.
      int roomItemCount = lastBean.roomItemCount;
      // position is the index within the current group and picks the column; e.g. roomItemCount 10
      // with 9 seen ids gives 1, so the next non-header room gets subIndex 2.
      int position = lastBean.roomItemCount - seenIds.size();
      int recommendHotCount = lastBean.recommendHotCount;
      int groupSize = 0;
      LiveListBean header = null;
      if(response.ptRoomList != null && response.ptRoomList.length > 0) {
         GameLiveRoomItem[] rooms = response.ptRoomList;
         int roomCount = rooms.length;

         for(int index = 0; index < roomCount; ++index) {
            GameLiveRoomItem room = rooms[index];
            String roomKey = "room_" + room.iRoomID;
            GameLiveTagInfo tag = room.tRoomTag;
            // Each room whose tag is not followed raises the count, whether seen or not; rooms
            // without a tag do not.
            if(tag != null && tag.iFollowed != 1L) {
               ++recommendHotCount;
            }

            // A repeated room is skipped but still counted in roomItemCount below.
            if(!seenIds.contains(roomKey)) {
               LiveListBean item = new LiveListBean();
               item.roomItem = room;
               item.roomItemCount = roomItemCount + 1;
               // A null tag, or one whose iFollowed is neither 0 nor 1, never opens a group; such
               // a room joins the current group.
               item.recommendHotCount = recommendHotCount;
               // A new group header starts when the room's tag (or the hot group) has not been shown yet
               if(tag != null && (tag.iFollowed == 1L && !this.tagList.contains(tag.iTagId) || tag.iFollowed == 0L && !this.tagList.contains(Long.valueOf(100000L)))) {
                  // Every header after the first since tagList was last cleared gets a divider
                  // above it.
                  if(this.tagList.size() > 0) {
                     LiveListBean divider = new LiveListBean();
                     divider.itemViewType = 2;
                     items.add(divider);
                  }

                  header = new LiveListBean();
                  header.itemViewType = 1;
                  // A followed tag heads its own group with the room's tag; all unfollowed rooms
                  // share one synthetic header with tag id -1 and the localized hot-live title.
                  if(tag.iFollowed == 1L) {
                     header.mLiveRecommentTag = tag;
                     this.tagList.add(Long.valueOf(tag.iTagId));
                  } else {
                     header.mLiveRecommentTag = new GameLiveTagInfo();
                     header.mLiveRecommentTag.iTagId = -1L;
                     header.mLiveRecommentTag.pcTagName = this.getAppContext().getString(R.string.live_list_title_hotlive);
                     this.tagList.add(Long.valueOf(100000L));
                  }

                  // The opening room of a group is always subIndex 1, and position becomes 1 after
                  // the increment below.
                  groupSize = 1;
                  items.add(header);
                  item.subIndex = 1;
                  position = 0;
               } else {
                  // The fourth room of a group sets isShowMore. A group begun on an earlier page
                  // has no header in this call, so its flag is left alone.
                  if(++groupSize >= 4 && header != null) {
                     header.isShowMore = true;
                  }

                  // After the opening room, subIndex runs 2, 1, 2, and so on.
                  if(position % 2 == 0) {
                     item.subIndex = 1;
                  } else {
                     item.subIndex = 2;
                  }
               }

               ++position;
               items.add(item);
               seenIds.add(roomKey);
            }

            ++roomItemCount;
         }

         // A null or empty room list leaves iEndFlag as it was received.
         if(items.size() == 0) {
            response.iEndFlag = 1L;
         }
      }

      return items;
   }

   @Override
   public final void loadRankings() {
      if(this.isReadyToUse(true)) {
         // Login failure does nothing, so the view gets no ranking callback at all.
         LiveLoginHelper.loginWithCallback(this.getAppContext(), false, new LiveLoginHelper.LoginCallback() {
            @Override
            public final void onLoginFailure() {
            }

            @Override
            public final void onLoginSuccess() {
               // The three requests run independently and may answer in any order: type 1 feeds
               // onTopRankings, type 4 feeds onWeekRankings and the fans list feeds onAllRankings.
               LiveCore.getInstance().getRankingList(1, new RankingListCallback(HotLivePresenter.this, HotLivePresenter.this.getApiRecycler()));
               LiveCore.getInstance().getRankingList(4, new WeekRankingListCallback(HotLivePresenter.this, HotLivePresenter.this.getApiRecycler()));
               CoreModuleHolder.getInstance().getLiveModule();
               LiveModule.getFansList(0, new FansRankingCallback(HotLivePresenter.this, HotLivePresenter.this.getApiRecycler()));
            }
         }, this.getApiRecycler());
      }

   }
}

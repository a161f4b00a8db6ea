/*
 * Base for the live-list tab fragments: it builds a two-column RecyclerView inside a
 * pull-to-refresh frame and shows what a list presenter returns through the
 * LiveListView.LiveListCallback methods. Subclasses supply the adapter, requestData and
 * onRefreshBegin. RefreshHandler, LoadMoreListener, ScrollListener, SlideListener and
 * HolderListener each keep a reference back to the fragment and read or call its package-level
 * members. Results switch the screen between the list, an empty layout and a network-error layout.
 * The hasMore and lastRefreshTime values those results set steer later load-more and refresh
 * decisions.
 */
package com.syvitia.app.live.ui.main.tab;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.agent.IggAgent;
import com.syvitia.android.im.core.model.GameLiveTagInfo;
import com.syvitia.android.im.core.model.HistoryVideoItem;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.skin.BaseSkinFragment;
import com.syvitia.app.framework.lm.skin.SkinUtils;
import com.syvitia.app.framework.lm.ui.widget.pullrefresh.PtrListManager;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.app.framework.util.image.ImageFileUtils;
import com.syvitia.app.live.ui.live.LiveCenterProfileActivity;
import com.syvitia.app.live.ui.main.adapter.GridSpacingDecoration;
import com.syvitia.app.live.ui.main.adapter.LiveHolderAdapter;
import com.syvitia.app.live.ui.main.livelist.LiveListView;
import com.syvitia.app.live.ui.main.provider.LiveStatsProvider;
import com.syvitia.im.core.module.live.model.LiveListBean;
import com.syvitia.im.core.util.ValueUtils;
import com.syvitia.skin.attr.SkinAttr;
import com.syvitia.skin.attr.SkinAttrHandler;
import com.syvitia.d.skin.resource.SkinResourceAccess;
import com.syvitia.util2.DeviceUtil;
import com.syvitia.util2.ScreenUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import ext.recyclerview.adapter.wrapper.AdapterWrapper;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class LiveBaseFragment extends BaseSkinFragment implements LiveListView.LiveListCallback {
   protected ArrayList<String> seenRoomIds = new ArrayList();
   /**
    * Pixel height from R.dimen.title_height, set in initViews; snapHeader settles the offset at 0
    * or this value, splitting at its half.
    */
   int titleHeight;
   /**
    * Cached root, so createView inflates and runs initViews only on its first call.
    */
   private View view;
   protected PtrClassicFrameLayout ptrFrameLayout;
   /**
    * Written by the two list callbacks and read by LoadMoreListener.
    */
   protected boolean hasMore;
   protected RecyclerView recyclerView;
   protected com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF ptrAdapter;
   private TextView noDataText;
   private PtrListManager pullHelper;
   private View emptyPlaceholder;
   private LinearLayout nearEmptyLayout;
   /**
    * Set only by onListAppended; it starts at 0, so the first non-forced refreshIfStale always
    * refreshes.
    */
   private long lastRefreshTime;
   /**
    * Stays null unless set from outside; while it is null, scrolling, sliding and snapHeader skip
    * their header work.
    */
   public LiveStatsProvider scrollController;
   public View noDataView;
   public ImageView noDataImage;

   // Moves the header offset to either end once scrolling has settled
   void snapHeader() {
      if(this.scrollController != null) {
         // A distance of 0 or exactly titleHeight means the header already rests at an end. With
         // titleHeight 120, a distance of 80 is past 60, so the offset is stepped up through
         // getCountAt until it exceeds 120; a distance of 40 is stepped down until it reaches 0 or
         // below.
         int offset = -this.scrollController.getTotalCount();
         int distance = Math.abs(offset);
         if(distance != 0 && distance != this.titleHeight) {
            if(distance > this.titleHeight / 2) {
               while(offset <= this.titleHeight) {
                  offset = this.scrollController.getCountAt(offset) + 1;
               }
            } else {
               while(offset > 0) {
                  offset = this.scrollController.getCountAt(offset) - 1;
               }
            }
         }
      }

   }

   public final View createView(LayoutInflater inflater, int layoutId, ViewGroup container, Bundle savedInstanceState) {
      // super.onCreateView is still called every time, even when the cached root is returned.
      super.onCreateView(inflater, container, savedInstanceState);
      if(this.view == null) {
         this.view = inflater.inflate(layoutId, container, false);
         this.initViews(this.view);
      }

      return this.view;
   }

   /**
    * getListAdapter is used here unconditionally, so the subclass adapter must exist by the time
    * the root is first built.
    */
   protected void initViews(View root) {
      this.titleHeight = this.getResources().getDimensionPixelOffset(R.dimen.title_height);
      this.noDataView = root.findViewById(R.id.ll_no_data);
      this.noDataView.setVisibility(View.GONE);
      this.noDataImage = (ImageView)root.findViewById(R.id.iv_no_data);
      this.noDataText = (TextView)root.findViewById(R.id.tv_no_data);
      this.ptrFrameLayout = (PtrClassicFrameLayout)root.findViewById(R.id.pull_fl);
      this.recyclerView = (RecyclerView)root.findViewById(R.id.rv_hot_live_list);
      this.initRecyclerLayout();
      this.recyclerView.setVerticalFadingEdgeEnabled(false);
      this.recyclerView.setHasFixedSize(true);
      this.ptrAdapter = this.createPtrAdapter();
      LoadMoreListener loadMoreListener;
      // Only when createPtrAdapter returns null is the subclass adapter wrapped, first in an
      // AdapterWrapper and then in a RecyclerAdapterWithHF.
      if(this.ptrAdapter == null) {
         AdapterWrapper wrapper = this.addPresenter(this.getListAdapter());
         this.ptrAdapter = new com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF(wrapper);
      }

      this.recyclerView.setAdapter(this.ptrAdapter);
      // With load-more off, PtrListManager gets a null load-more handler.
      if(this.shouldEnableLoadMore()) {
         loadMoreListener = new LoadMoreListener(this);
      } else {
         loadMoreListener = null;
      }

      RefreshHandler refreshHandler = new RefreshHandler(this);
      this.pullHelper = new PtrListManager(this.ptrFrameLayout);
      this.pullHelper.setupWithData(refreshHandler, loadMoreListener, this.getListAdapter());
      this.pullHelper.setupAlphaWithSlide(this.noDataView);
      this.pullHelper.setLoadMoreEnabled(true);
      // Starts the first load as soon as the views exist, through RefreshHandler and the
      // subclass's onRefreshBegin.
      this.ptrFrameLayout.autoRefresh();
      Context context = this.getContext();
      // This placeholder, one main-tab height tall, goes to the adapter's bD; onListAppended shows
      // it while there are items and hides it when there are none.
      View placeholder = new View(context);
      placeholder.setMinimumHeight(context.getResources().getDimensionPixelSize(R.dimen.main_tab_height));
      this.emptyPlaceholder = placeholder;
      this.ptrAdapter.bD(this.emptyPlaceholder);
      this.nearEmptyLayout = (LinearLayout)root.findViewById(R.id.layout_near_location_empty);
      this.nearEmptyLayout.setVisibility(View.GONE);
      // Each of these helpers keeps this fragment so it can reach the shared fields and methods.
      this.getListAdapter().setHolderListener(new HolderListener(this));
      this.recyclerView.addOnScrollListener(new ScrollListener(this));
      this.ptrFrameLayout.getHeader().setOnSlideListener(new SlideListener(this));
   }

   protected void initRecyclerLayout() {
      // Two spans with 8 dp spacing; the decoration is final so the skin handler below can
      // recolour it.
      GridLayoutManager layoutManager = new GridLayoutManager(this.getSafeActivity(), 2);
      this.recyclerView.setLayoutManager(layoutManager);
      final GridSpacingDecoration decoration = new GridSpacingDecoration(layoutManager.getSpanCount(), ScreenUtil.dpToPx(8.0F));
      this.recyclerView.addItemDecoration(decoration);
      decoration.setDividerColor(this.getResources().getColor(R.color.skin_color_c4));
      // Re-reads skin_color_c4 from the active skin resources each time the attribute is applied,
      // so the divider follows skin changes.
      SkinUtils.wrapViewForContext(this.recyclerView).addAttr(new SkinAttrHandler() {
         @Override
         public final void apply(View target, List<SkinAttr> attrs, SkinResourceAccess resources) {
            decoration.setDividerColor(resources.getColor(R.color.skin_color_c4));
         }
      }, true);
   }

   /**
    * Hook for subclasses: a non-null adapter returned here is used as it is, skipping the wrapper
    * built in initViews.
    */
   public com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF createPtrAdapter() {
      return null;
   }

   public final AdapterWrapper addPresenter(LiveHolderAdapter adapter) {
      return new AdapterWrapper<>(adapter, this.recyclerView);
   }

   protected abstract LiveHolderAdapter getListAdapter();

   @Override
   public final void onPause() {
      super.onPause();
      ImageLoader.getInstance().resume();
      ImageFileUtils.getInstance().resume();
   }

   /**
    * Subclasses return false to omit LoadMoreListener and to leave the load-more footer untouched
    * when the list is empty.
    */
   protected boolean shouldEnableLoadMore() {
      return true;
   }

   public void refreshIfStale(boolean force) {
      // Does nothing before initViews. Otherwise it always scrolls to the top, then refreshes when
      // forced or when more than 300000 ms (five minutes) have passed since the last
      // onListAppended.
      if(this.ptrFrameLayout != null) {
         this.recyclerView.scrollToPosition(0);
         if(force) {
            this.ptrFrameLayout.autoRefresh();
         } else if(System.currentTimeMillis() - this.lastRefreshTime > 300000L) {
            this.ptrFrameLayout.autoRefresh();
         }
      }
   }

   protected abstract void requestData();

   protected final void setLoadingState(boolean enabled) {
      // A no-op until initViews has created pullHelper.
      if(this.pullHelper != null) {
         this.pullHelper.finishLoadMore(enabled);
      }

   }

   protected abstract void onRefreshBegin(PtrFrameLayout frame);

   protected final LiveListBean getLastItem() {
      List items = this.getListAdapter().getItems();
      LiveListBean lastItem;
      // Returns null for a null or empty list.
      if(items != null && items.size() > 0) {
         lastItem = (LiveListBean)items.get(items.size() - 1);
      } else {
         lastItem = null;
      }

      return lastItem;
   }

   @Override
   public void onListAppended(ArrayList<LiveListBean> items, boolean hasMore) {
      // Replaces the adapter's items rather than adding to them, and stamps the time that
      // refreshIfStale checks.
      this.lastRefreshTime = System.currentTimeMillis();
      this.hasMore = hasMore;
      this.getListAdapter().setItems(items);
      this.setLoadingState(!hasMore);
      // On an empty result the no-data area shows only the near-location empty layout, with image
      // and text hidden, unlike the error state in onLoadError.
      if(this.getListAdapter().getItems().isEmpty()) {
         this.setLoadingState(false);
         this.recyclerView.setVisibility(View.GONE);
         this.noDataView.setVisibility(View.VISIBLE);
         this.noDataImage.setVisibility(View.GONE);
         this.noDataText.setVisibility(View.GONE);
         this.nearEmptyLayout.setVisibility(View.VISIBLE);
      } else {
         this.recyclerView.setVisibility(View.VISIBLE);
         this.noDataView.setVisibility(View.GONE);
      }

      ViewGroup.LayoutParams layoutParams = this.recyclerView.getLayoutParams();
      if(this.getListAdapter().getItems().size() > 0) {
         // MATCH_PARENT when there are items; WRAP_CONTENT and a hidden load-more footer when
         // empty.
         layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
         this.emptyPlaceholder.setVisibility(View.VISIBLE);
      } else {
         if(this.shouldEnableLoadMore()) {
            in.srain.cube.views.loadmore.LoadMoreListContainer loadMoreContainer = this.ptrFrameLayout.getLoadMoreContainer();
            if(loadMoreContainer != null && loadMoreContainer.getView() != null) {
               loadMoreContainer.getView().setVisibility(View.GONE);
            }
         }

         layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
         this.emptyPlaceholder.setVisibility(View.GONE);
      }

      // The params were changed in place; passing them back makes the view apply the new height.
      this.recyclerView.setLayoutParams(layoutParams);
   }

   @Override
   public void onLoadError(int errorCode) {
      // The toast shows on every error, but the error layout replaces the list only when the
      // adapter has no items, so data already on screen stays visible.
      ToastUtil.showText(ErrorMessages.getErrorMessage(errorCode));
      // Ends the pull-to-refresh indicator.
      this.ptrFrameLayout.refreshComplete();
      if(this.getListAdapter().getItemCount() == 0) {
         this.setLoadingState(false);
         this.recyclerView.setVisibility(View.GONE);
         this.noDataView.setVisibility(View.VISIBLE);
         this.noDataImage.setImageResource(R.drawable.ic_no_network);
         this.noDataText.setText(R.string.common_txt_serviceerror);
         this.noDataImage.setVisibility(View.VISIBLE);
         this.noDataText.setVisibility(View.VISIBLE);
         this.nearEmptyLayout.setVisibility(View.GONE);
      }

   }

   @Override
   public void onListRefreshed(ArrayList<LiveListBean> items, boolean hasMore) {
      // Adds to the adapter's items instead of replacing them, and leaves lastRefreshTime and the
      // empty and error views unchanged.
      this.hasMore = hasMore;
      this.getListAdapter().appendItems(items);
      this.setLoadingState(!hasMore);
   }

   protected final void onItemClick(final LiveListBean bean) {
      // With no network a toast is shown. On a connection without Wi-Fi the user is asked first:
      // Cancel does nothing, and Yes dismisses the dialog and opens the room. With Wi-Fi the room
      // opens at once.
      if(!DeviceUtil.isNetworkConnected(this.getContext())) {
         ToastUtil.showTextRes(R.string.announcement_network_txt);
      } else if(DeviceUtil.isNetworkConnected(this.getContext()) && !DeviceUtil.isWifiEnabled2(this.getContext())) {
         DialogInterface.OnClickListener confirmListener = new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
               dialog.dismiss();
               LiveBaseFragment.this.openRoom(bean);
            }
         };
         DialogUtils.createNoticeResDialog(this.getContext(), R.string.moments_watchvideo_nowifi_msg, R.string.btn_cancel, R.string.btn_yes, (DialogInterface.OnClickListener)null, confirmListener).show();
      } else {
         this.openRoom(bean);
      }

   }

   private void openRoom(LiveListBean bean) {
      GameLiveTagInfo tag = null;
      if(bean.roomItem != null) {
         // A room with a positive video id and a non-empty video URL opens as a video; any other
         // room opens the live profile.
         if(bean.roomItem.iVideoId > 0L && !TextUtils.isEmpty(bean.roomItem.pcVideoUrl)) {
            LiveCenterProfileActivity.startVideo(this.getSafeActivity(), (int)bean.roomItem.iVideoId, bean.roomItem.pcVideoUrl, bean.getRoomId(), bean.getRoomCover(), bean.getAdminNickName(), bean.getAdminHeadImg(), (int)bean.roomItem.iMemberCount, bean.roomItem.iFollowed, bean.roomItem.pcAdminUserName, bean.getAdminLevel(), bean.roomItem.pcRoomName, bean.getTagId(), bean.roomItem.iCAUid);
         } else {
            LiveCenterProfileActivity.start(this.getSafeActivity(), bean.getRoomId(), bean.getAdminHeadImg(), bean.getAdminNickName(), bean.getRoomCover());
         }

         tag = bean.roomItem.tRoomTag;
      }

      if(bean.videoItem != null) {
         HistoryVideoItem videoItem = bean.videoItem;
         // The view count goes through ValueUtils.parseInt, while the other long ids and counts
         // are cast to int, which keeps only their low 32 bits.
         LiveCenterProfileActivity.startVideo(this.getSafeActivity(), (int)videoItem.iVideoId, videoItem.pcVideoUrl, bean.getRoomId(), bean.getRoomCover(), bean.getAdminNickName(), bean.getAdminHeadImg(), ValueUtils.parseInt(Long.valueOf(videoItem.iViewCount)), (int)videoItem.iFollowed, videoItem.pcAdminUserName, bean.getAdminLevel(), videoItem.pcVideoTitle, bean.getTagId(), videoItem.iAnchorUin);
         // When both items are set, the video item's tag is the one used for the event below.
         tag = bean.videoItem.tVideoTag;
      }

      // Only recommended items with a tag log an analytics event, with one event id for followed
      // tags and another for the rest.
      if(bean.isRecommend && tag != null) {
         if(tag.iFollowed == 1L) {
            IggAgent.getInstance().onEvent("04050750");
         } else {
            IggAgent.getInstance().onEvent("04050751");
         }
      }

   }
}

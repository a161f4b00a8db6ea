/*
 * Shows a two-column grid of live rooms and videos for one tag. The list loads lazily through
 * LazyFragment and pages through a LoadMoreHelper that drives pull-to-refresh and load-more.
 * Arguments fix the tag and whether the list sits inside a game profile, which switches the empty
 * view, the spacing colour and a go-live button. Requests go to the presenter from
 * createPresenter. Its callbacks onListLoaded, onListRefreshed and onLoadError update the adapter,
 * the empty state and the helper through finishLoading. Taps open a room or video, with a
 * confirmation dialog on connections other than wifi.
 */
package com.syvitia.app.live.ui.main.tab;

import a.b.i.b.c_2;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syvitia.app.framework.lm.ui.BaseFragment;
import com.syvitia.app.framework.lm.ui.LazyFragment;
import com.syvitia.app.live.ui.live.LiveCenterProfileActivity;
import com.syvitia.im.core.module.live.model.LiveListBean;

import d.app.data.base.util.ValueUtil;
import d.app.skin.engine.manager.SkinManager;
import d.app.ui.common.toast.SkinHelper;
import d.app.ui.framework.core.ExpectGameController;
import d.app.ui.framework.core.error.ErrorToastUtil;
import d.app.ui.framework.core.module.host.ActivityCallback;
import d.app.ui.framework.core.module.login.LoginManager;
import app.kit.widget.view.refresh.LoadMoreHelper;
import d.app.ui.framework.util.DialogUtil;
import d.app.ui.live.Colors;
import d.app.ui.live.Drawables;
import core.res.app.IdRes;
import core.res.app.LayoutRes;
import d.app.ui.live.Strings;
import d.app.ui.live.module.broadcast.LiveStarter;
import d.app.ui.live.module.list.adapter.GridSpaceDecoration;
import d.app.ui.live.module.list.adapter.LiveBaseAdapter;
import d.app.ui.live.module.list.adapter.LiveListAdapter;
import d.app.ui.live.module.list.listener.CopyUrlListener;
import d.app.ui.live.module.list.listener.LiveItemClickListener;
import d.app.ui.live.module.list.listener.LiveListLoadMoreListener;
import d.app.ui.live.module.list.listener.LiveListRefreshListener;
import d.app.ui.live.module.list.listener.LiveListScrollListener;
import d.app.ui.live.module.list.listener.NoWifiConfirmListener;
import d.app.ui.live.module.list.presenter.LiveListPresenter;
import d.app.ui.live.module.list.presenter.TagLivePresenter;
import d.app.ui.live.module.list.presenter.impl.TagLivePresenterImpl;
import d.app.util.DisplayUtil;
import d.app.util.NetworkUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class LiveListForTagFragment extends LazyFragment<LiveListPresenter> implements TagLivePresenter.ViewCallback {
    public RecyclerView recyclerView;
    public LiveListAdapter listAdapter;
    /**
     * Second wrapper layered over the h.a.a.a.b_2 wrapper of listAdapter. This is the adapter
     * actually set on the RecyclerView.
     */
    public d.c.a.a.b.b_2 wrapperAdapter;

    public LoadMoreHelper pageStateHelper;
    public long iTagId;
    /**
     * Passed together with iTagId on every list and load-more request.
     */
    public ArrayList<String> tags = new ArrayList<>();
    /**
     * Set from arguments. It chooses the game-profile empty layout and go-live button over the
     * shared empty view.
     */
    public boolean inGameProfile = false;
    /**
     * Only looked up when inGameProfile is true, so it stays null otherwise.
     */
    public LinearLayout emptyLayout;
    public ActivityCallback activityCallback;
    public String gameName;
    public String gameThumbUrl;
    public PtrClassicFrameLayout refreshLayout;

    /**
     * Static forwarders that let outside objects reach this fragment's adapter, callback, list
     * requests, host activity, event reporting and room opening.
     */
    public static LiveListAdapter accessListAdapter(LiveListForTagFragment fragment) {
        return fragment.listAdapter;
    }

    public static ActivityCallback accessActivityCallback(LiveListForTagFragment fragment) {
        return fragment.activityCallback;
    }

    public static void accessReloadList(LiveListForTagFragment fragment) {
        fragment.reloadList();
    }

    public static void accessLoadMore(LiveListForTagFragment fragment) {
        fragment.loadMore();
    }

    public static FragmentActivity accessHostActivity(LiveListForTagFragment fragment) {
        return fragment.getHostActivity();
    }

    public static void accessReportEvent(String eventId) {
        BaseFragment.reportEvent(eventId);
    }

    public static void accessOpenRoom(LiveListForTagFragment fragment, LiveListBean liveListBean) {
        fragment.openRoom(liveListBean);
    }

    public static void accessOpenRoomDetail(LiveListForTagFragment fragment, LiveListBean liveListBean) {
        fragment.openRoomDetail(liveListBean);
    }

    @Override
    public TagLivePresenter createPresenter() {
        return new TagLivePresenterImpl(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initViews must run before initPresenter, which sets the item listener on the adapter
        // that initViews creates.
        initViews(getView());
        initPresenter();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host is kept as the callback only if it implements ActivityCallback; otherwise the
        // field stays null.
        if (context instanceof ActivityCallback) {
            activityCallback = (ActivityCallback) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments the tag id stays 0, inGameProfile stays false, and the game name and
        // thumbnail stay null.
        if (bundle != null){
            iTagId = bundle.getLong("extrs_tag_id");
            inGameProfile = bundle.getBoolean("extrs_in_game_profile", false);
            gameName = bundle.getString("extrs_game_name");
            gameThumbUrl = bundle.getString("extrs_game_thumb_url");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(LayoutRes.fragment_live_listfortag, container, false);
    }

    /** 下拉刷新控件和状态控制器*/
    public final void initViews(View view){
        // In a game profile the custom empty layout starts hidden and its button starts the
        // go-live flow. It is shown later only by onListLoaded or onLoadError.
        if(inGameProfile) {
            emptyLayout = view.findViewById(IdRes.ll_nor_empty);
            emptyLayout.setVisibility(View.GONE);
            ImageView ivTip = emptyLayout.findViewById(IdRes.iv_empty_tip);
            TextView tvTip = emptyLayout.findViewById(IdRes.tv_empty_tip);
            TextView tvFind = emptyLayout.findViewById(IdRes.tv_find);
            tvTip.setText(Strings.gameprofile_txt_nolive);
            ivTip.setImageResource(Drawables.skin_ic_more_btn_startbroadcasting);
            tvFind.setText(Strings.gameprofile_btn_golive);
            tvFind.setOnClickListener(v -> onGoLiveClick());
        }

        /** 下拉刷新*/
        refreshLayout = view.findViewById(IdRes.pull_fl);
        if (inGameProfile) {
            refreshLayout.setInterruptVertical(true);
        }

        recyclerView = view.findViewById(IdRes.rv_live_list);
        // Two columns. The decoration receives layoutManager.Tw() and an 8 dp gap converted to
        // pixels.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);
        GridSpaceDecoration spaceItemDecoration = new GridSpaceDecoration(
            layoutManager.Tw(), DisplayUtil.dpToPx(8f));
        // Both branches use skin_color_c4 for the gap colour: SkinManager resolves it in a game
        // profile, and c_2.l with the context resolves it elsewhere.
        if (inGameProfile) {
            spaceItemDecoration.setSpaceColor(SkinManager.getInstance().getColor(Colors.skin_color_c4));
        } else {
            spaceItemDecoration.setSpaceColor(
                c_2.l(getContext(), Colors.skin_color_c4));
        }
        recyclerView.a(spaceItemDecoration);
        recyclerView.setVerticalFadingEdgeEnabled(false);
        recyclerView.setHasFixedSize(true);

        // 适配器
        listAdapter = new LiveListAdapter(getContext());
        listAdapter.setTagMode(true);
        // listAdapter is wrapped twice and only the outer wrapper reaches the RecyclerView. Data
        // is still read from and written to listAdapter directly.
        h.a.a.a.b_2 sourceWrapperAdapter = wrapAdapter(listAdapter);
        wrapperAdapter = new d.c.a.a.b.b_2(sourceWrapperAdapter);
        recyclerView.setAdapter(wrapperAdapter);
        recyclerView.a(new LiveListScrollListener(this));

        // 状态监听器
        initStateHelper();
    }

    public final void initPresenter(){
        listAdapter.setItemListener(new LiveItemClickListener(this));
    }

    /**
     * Must run after the adapter and refreshLayout exist, since the helper is built on
     * refreshLayout and given listAdapter.
     */
    public final void initStateHelper(){
        pageStateHelper = new LoadMoreHelper(refreshLayout);
        pageStateHelper.setup(new LiveListRefreshListener(this), new LiveListLoadMoreListener(this), listAdapter);
        pageStateHelper.setLoadMoreEnabled(true);
        // The alpha target matches the empty view in use: emptyLayout in a game profile, or the
        // shared view from getEmptyView otherwise.
        if (inGameProfile) {
            pageStateHelper.setupAlphaWithSlide(emptyLayout);
        } else {
            pageStateHelper.setupAlphaWithSlide(getEmptyView());
        }
    }

    public h.a.a.a.b_2 wrapAdapter(LiveBaseAdapter source) {
        h.a.a.a.b_2 adapter = new h.a.a.a.b_2(source);
        return adapter;
    }

    /**
     * Requests the list from scratch for the current tags and tag id.
     */
    public final void reloadList(){
        ((LiveListPresenter) getPresenter()).requestList(tags, iTagId);

    }

    public final void loadMore(){
        List<LiveListBean> datas = listAdapter.getDataList();
        // The last loaded item serves as the cursor for the next page. With 20 items pos is 19; an
        // empty list gives -1, so nothing is requested.
        int pos = datas.size() - 1;
        if (pos >= 0) {
            LiveListBean liveListBean = datas.get(pos);
            ((LiveListPresenter) getPresenter()).requestMore(tags, iTagId, liveListBean);
        }
    }

    /**
     * Each guard returns early: first checkNotLogin returning true, then a blacklisted presenter,
     * then a failed network check. Only after all three pass is the loading indicator shown, an
     * event reported and a live request sent.
     */
    public final void onGoLiveClick() {
        if(LoginManager.getInstance().checkNotLogin(getHostActivity())){
            return;
        }
        // The cast expects the presenter returned by createPresenter.
        TagLivePresenterImpl p = (TagLivePresenterImpl) getPresenter();
        if(p.isBlacklisted()){
            SkinHelper.showShort(Strings.blacklist_err_user);
            return;
        }
        if (!checkNetwork(true)){
            return;
        }
        showLoading(true);
        BaseFragment.reportEvent("08010100");
        p.requestLive();
    }

    @Override
    public void onEmptyAction(int errorCode, boolean isShowLiveList) {
        // errorCode 0 is handled as success. Every other code hides the loading indicator and
        // shows an error toast for that code.
        if (errorCode == 0) {
            showLoading(false);
            if (!isShowLiveList) {
                // Masking drops the alpha byte before hex formatting. For example, 0xFF3399FF
                // becomes 3399ff, which becomes the colour of the font tag wrapped around the
                // text.
                String tab = "<font color=\"#%s\">%s</font>";
                String url = "www.portal.example";
                String urlText = String.format(tab, Integer.toHexString(
                    getResources().getColor(Colors.content_text_clickable_color) & 0x00ffffff), url);
                // The dialog's copy button is wired to a CopyUrlListener holding this fragment.
                String message = getString(Strings.live_mainblock_txt_tothewebsite, urlText);
                DialogUtil.buildTextDialog(getHostActivity(), message,
                    Strings.group_profile_share_txt_copyurl,
                    Strings.btn_cancel, new CopyUrlListener(this), null).show();
            } else {
                // When the list is allowed, broadcasting is refused while the screen is being
                // recorded. Otherwise LiveStarter receives the tag id as a string plus the game
                // name and thumbnail.
                if(ExpectGameController.isScreenRecording(getHostActivity())) {
                    SkinHelper.showWithDuration(Strings.screenrec_txt_forbidden, Toast.LENGTH_LONG);
                } else {
                    LiveStarter.start(getHostActivity(), null, String.valueOf(iTagId), gameName, gameThumbUrl);
                }
            }
        } else {
            showLoading(false);
            ErrorToastUtil.showError(errorCode);
        }
    }

    /**
     * 刷新深度
     *
     * @param isDeepRefresh 是否深度刷新 true 先刷视图再请求接口,false 直接请求接口
     */
    @Override
    public void refresh(boolean isDeepRefresh) {
        // Returns early before initViews has built refreshLayout, and also whenever
        // refreshLayout.eka() returns true.
        if (refreshLayout == null) {
            return;
        }
        if (refreshLayout.eka()) {
            return;
        }
        if(isDeepRefresh) {
            refreshLayout.Xja();
        } else {
            reloadList();
        }
    }

    @Override
    public void lazyLoad() {
        // loaded is set before refreshing, so later visibility or resume events skip lazyLoad.
        // This holds even if refresh returned early because the view was not built yet.
        setLoaded(true);
        refresh(true);
    }

    @Override
    public void onListRefreshed(ArrayList<LiveListBean> dataList, boolean moreItem) {
        // Callbacks that arrive after the fragment lost its activity or was detached are dropped.
        if (getActivity() == null || isDetached()){
            return;
        }

        // This callback appends the page to the existing data, while onListLoaded replaces it.
        listAdapter.addData(dataList);
        // finishLoading receives the negation of moreItem, so moreItem true passes false.
        finishLoading(!moreItem);
    }

    @Override
    public void onListLoaded(ArrayList<LiveListBean> dataList, boolean moreItem) {
        if (getActivity() == null || isDetached()){
            return;
        }
        listAdapter.setData(dataList);

        List<LiveListBean> newItems = listAdapter.getDataList();
        // An empty result hides the grid and shows either the game-profile layout or the shared
        // empty text. Any data shows the grid and hides both empty views.
        if (newItems.isEmpty()) {
            if(inGameProfile) {
                if(emptyLayout != null) {
                    emptyLayout.setVisibility(View.VISIBLE);
                }
            }else{
                setEmptyText(Strings.live_mainblock_newest_norelatelive);
            }
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            setEmptyVisible(false);
            if(emptyLayout != null) {
                emptyLayout.setVisibility(View.GONE);
            }
        }
        finishLoading(!moreItem);

    }

    @Override
    public void onExtraListLoaded(ArrayList<LiveListBean> dataList, boolean moreItem, long ftime, long sid) {

    }

    @Override
    public void onLoadError(int code) {
        if (getActivity() == null || isDetached()){
            return;
        }
        // The toast and refreshLayout.mA() run on every error. The empty state changes only when
        // the adapter has no items, so a failed page keeps existing items on screen.
        SkinHelper.showText(ErrorToastUtil.get(code));
        refreshLayout.mA();
        if (listAdapter.getItemCount() == 0) {
            finishLoading(false);

            if (inGameProfile) {
                // emptyLayout is set here, because initViews looks it up whenever inGameProfile is
                // true.
                emptyLayout.setVisibility(View.VISIBLE);
            } else {
                setEmptyText(Strings.common_txt_serviceerror);
                setEmptyImage(Drawables.ic_no_network_global);
                if(emptyLayout != null) {
                    emptyLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    public final void finishLoading(boolean addMore){
        // loadCallback fires only when refreshLayout.eka() is false. The helper is told to finish
        // in both cases once it exists.
        if (!refreshLayout.eka()){
            if (loadCallback != null){
                loadCallback.onLoad();
            }
        }

        if (pageStateHelper != null) {
            pageStateHelper.finishLoad(addMore);
        }
    }

    public final void openRoom(LiveListBean liveListBean){
        // With no network, only a toast is shown. A non-wifi connection asks first through a
        // dialog whose confirm listener carries the item. Wifi opens the item directly.
        if(!NetworkUtil.isNetworkAvailable(getContext())){
            SkinHelper.showShort(Strings.announcement_network_txt);
        }else if(NetworkUtil.isNetworkAvailable(getContext()) && !NetworkUtil.isWifi(getContext())){
            showWifiDialog(new NoWifiConfirmListener(this, liveListBean));
        }
        else{

            openRoomDetail(liveListBean);
        }

    }

    public final void openRoomDetail(LiveListBean liveListBean) {
        // A room with a positive video id and a non-empty video URL opens as a video; any other
        // room opens as a room. videoItem is checked separately afterwards.
        if (liveListBean.roomItem != null) {
            if(liveListBean.roomItem.iVideoId > 0 && !TextUtils.isEmpty(liveListBean.roomItem.pcVideoUrl)) {
                LiveCenterProfileActivity.startVideo(getActivity(), (int) liveListBean.roomItem.iVideoId,
                    liveListBean.roomItem.pcVideoUrl, liveListBean.getRoomId(), liveListBean.getRoomCover(), liveListBean.getAdminNickName(),
                    liveListBean.getAdminHeadImg(), (int) liveListBean.roomItem.iMemberCount, (int) liveListBean.roomItem.iFollowed, liveListBean.roomItem.pcAdminUserName,
                    liveListBean.getAdminLevel(), liveListBean.roomItem.pcRoomName, liveListBean.getTagId(), liveListBean.roomItem.iCAUid);
            } else {
                LiveCenterProfileActivity.startRoom(getActivity(), liveListBean.getRoomId(),
                    liveListBean.getAdminHeadImg(), liveListBean.getAdminNickName(), liveListBean.getRoomCover());
            }
        }
        if (liveListBean.videoItem != null) {
            // The view count goes through ValueUtil.toInt, while the other numeric fields are cast
            // to int.
            LiveCenterProfileActivity.startVideo(getActivity(), (int) liveListBean.videoItem.iVideoId,
                liveListBean.videoItem.pcVideoUrl, liveListBean.getRoomId(), liveListBean.getRoomCover(), liveListBean.getAdminNickName(),
                liveListBean.getAdminHeadImg(), ValueUtil.toInt(liveListBean.videoItem.iViewCount), (int) liveListBean.videoItem.iFollowed,
                liveListBean.videoItem.pcAdminUserName, liveListBean.getAdminLevel(),
                liveListBean.videoItem.pcVideoTitle, liveListBean.getTagId(), liveListBean.videoItem.iAnchorUin);
        }
    }

    /**
     * The positive button uses the given listener; the cancel button gets null.
     */
    public final void showWifiDialog(DialogInterface.OnClickListener listener){
        DialogUtil.buildDialog(getActivity(), Strings.moments_watchvideo_nowifi_msg, Strings.btn_yes, Strings.btn_cancel, listener, null).show();
    }
}

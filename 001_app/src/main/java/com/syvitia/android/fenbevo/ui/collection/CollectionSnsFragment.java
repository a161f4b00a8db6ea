/*
 * Shows the user's saved collection items in a list driven by a presenter, and keeps moment rows
 * in step with like, reward, comment, share and edit events that come back through the view
 * contract. initViews builds the list and the bottom action bar, then setupMode loads the first
 * page, caches its moments in momentMap and asks the presenter to sync them. When the arguments
 * carry a non-empty "extra_name", the screen starts in multi-select mode and the bottom bar offers
 * only sending the selection to that user; otherwise forward, tag and delete act on the selection.
 * Most update callbacks find a row by scanning the adapter's items and then call refreshItem at
 * that index. Video playback reuses one lazily created player view, which is moved between rows by
 * adapter position plus the header count.
 */
package com.syvitia.android.fenbevo.ui.collection;

import app.moment.ui.SnsDetailLauncher;
import app.chat.room.MomentUtils;
import app.analytics.event.ClientCommentEvent;
import app.analytics2.IGGAgent;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.syvitia.android.fenbevo.ui.ask.AskDetailActivity;
import com.syvitia.android.fenbevo.ui.chat.ForwardActivity;
import com.syvitia.android.fenbevo.ui.setting.NewPointsActivity;
import com.syvitia.android.fenbevo.ui.sns.comment.MomentCommentReplyActivity;
import com.syvitia.android.fenbevo.ui.sns.details.MomentGalleryActivity;
import com.syvitia.android.fenbevo.ui.sns.share.MomentShareActivity;
import com.syvitia.android.fenbevo.ui.view.PlayVideoView;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.CollectionBean;
import com.syvitia.im.core.dao.model.Moment;
import com.pelvobex.appres.base.BaseFragment;
import com.pelvobex.appres.base.BaseSkinFragment;

import app.ui.recycler.HeaderWrapperAdapter;
import core.app.android.client.translate.TranslationCache;
import core.app.android.client.ui.collection.CollectionAdapterListener;
import core.app.android.client.ui.collection.CollectionRefreshListener;
import core.app.android.client.ui.collection.DeleteConfirmListener;
import core.app.android.client.ui.collection.VideoFragmentListener;
import core.app.android.client.ui.collection.adapter.CollectionListAdapter;
import core.app.android.client.ui.collection.adapter.item.holder.CollectionMomentViewHolder;
import core.app.android.client.ui.collection.adapter.item.holder.MomentViewHolder;
import core.app.android.client.ui.collection.callback.CollectionAdapterCallback;
import core.app.android.client.ui.collection.contract.CollectionContract;
import core.app.android.client.ui.collection.contract.presenter.CollectionPresenter;
import core.app.android.client.ui.reward.pay.PriceChecker;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.common.widget.toast.error.ErrorToast;
import app.util.Logger;
import com.syvitia.util.NetworkUtils;
import app.resources.strings.CoreProvider;
import core.app.im.sdk.AccountManager;
import com.syvitia.im.core.util.ValueUtils;
import core.common.lib.net.NetworkUtil;
import com.syvitia.app.framework.util.DialogUtils;
import app.kit.widget.view.refresh.LoadMoreHelper;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves both as the contract view the presenter calls back into and as the click listener for the
 * four bottom-bar controls; createPresenter binds the presenter to this fragment.
 */
public class CollectionSnsFragment extends BaseSkinFragment<CollectionContract> implements CollectionContract.CollectionContractView, View.OnClickListener {

    /**
     * Maps moment id to moment for moment rows; cacheMoments fills it and onMomentUpdated reads
     * it, so an id can only refresh a row after it has been cached here.
     */
    public HashMap<String, Moment> momentMap = new HashMap<>();
    /**
     * Time of the last accepted like tap in milliseconds; likeMomentView drops any tap that comes
     * less than 1000 ms after it.
     */
    public long lastLikeClickTime = 0L;

    /**
     * Passed as the entry type to the ask and detail launchers in handleMomentTap and
     * openTagTranslate.
     */
    public int collectType = 13;

    /**
     * Set while playVideo attaches the player; a second playVideo call during that window returns
     * at once.
     */
    public boolean videoLoading = false;

    public CollectionListAdapter adapter;
    public LoadMoreHelper helper;

    public LinearLayout bottomLayout;
    public LinearLayout forwardLayout;
    public LinearLayout addTagLayout;
    public LinearLayout deleteLayout;
    public TextView sendText;
    public RecyclerView recyclerView;
    public PtrClassicFrameLayout pullRefreshLayout;
    public HeaderWrapperAdapter adapterHeaderWrapper;
    /**
     * Read from the "extra_name" argument in initViews; setupMode, forwardSelected, onNetworkDone,
     * exitEditMode and updateEmptyState each branch on whether it is empty.
     */
    public String username;// 如果不为空，代表多选发送名片

    /**
     * Snapshot of the selection made by forwardSelected; onSendResult reads it after the forward
     * picker returns, so it has to survive until then and is cleared once a send starts.
     */
    public ArrayList<CollectionBean> selectedBeans;

    /**
     * Compared with the new position in playVideo to decide whether a running player must be
     * stopped; updated only after the player is attached.
     */
    public int lastPlayedPosition;// 上次播放位置
    /**
     * Adapter position without headers; the header count is added before any view-holder lookup.
     */
    public int playingPosition;
    public PlayVideoView videoPlayView;
    /**
     * Kept so handleCommentFail can show an existing dialog again instead of building another;
     * onRewardError replaces it each time.
     */
    public Dialog rewardsDialog;
    public View view;
    /**
     * Handler on the looper of the thread that creates the fragment; handed to the like animation
     * in likeMomentView.
     */
    public Handler mHandler = new Handler();

    /**
     * 列表项点击事件监听
     */
    public CollectionAdapterCallback adapterCallback = new CollectionAdapterListener(this);


    @Override
    public CollectionContract createPresenter() {
        return new CollectionPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Stored in the view field because initViews finds every child view through it rather than
        // through the onViewCreated parameter.
        view = inflater.inflate(R.layout.fragment_collection, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews also loads and shows the first page, so list data is requested every time the
        // view is created.
        initViews();
    }


    /**
     * 处理网络请求结果
     */
    public final void handleCommentFail(int nCode, Moment moment, int actionType) {
        Logger.d("CollectionBaseFragment", "onSnsCommentFail-nCode:" + nCode + ",strMomentId:" + moment.getMomentId());
        if (nCode == -102) {
            if (actionType == 2) {
                ToastUtil.showRes(R.string.err_txt_sns_comment_too_large);
            } else {
                ToastUtil.showRes(R.string.err_txt_sns_like_too_large);
            }
        } else if (nCode == 205) {
            if (actionType == 1) {
                ToastUtil.showRes(R.string.dynamic_like_failure);
            } else {
                ToastUtil.showRes(R.string.dynamic_comment_failure);
            }
        } else if (nCode == 344 || nCode == 345) {
            // A rewards dialog already on screen is left alone, so repeated failures do not stack
            // dialogs.
            if (rewardsDialog != null && rewardsDialog.isShowing()) {
                return;
            }
            // A built but hidden dialog is shown again as it is, keeping the message chosen when
            // it was created even if this code differs.
            if (rewardsDialog != null && !rewardsDialog.isShowing()) {
                rewardsDialog.setCanceledOnTouchOutside(false);
                rewardsDialog.show();
            } else {
                int msgId;
                // 345 selects one message and 344 the other; e.g. a first failure with 344 builds
                // the dialog with the points text and both buttons dismiss before their event is
                // logged.
                if (nCode == 345) {
                    msgId = R.string.wenet_rewards_txt_four;
                } else {
                    msgId = R.string.wenet_rewards_txt_points;
                }

                rewardsDialog = DialogUtils.createDialog(getSafeActivity(), msgId, R.string.wenet_rewards_btn_earn, R.string.rateapp_btn_later,

                        (dialog, which) -> {
                            dialog.dismiss();
                            IGGAgent.getInstance().onEvent("03010021");
                            NewPointsActivity.start(getSafeActivity());
                        },
                        (dialog, which) -> {
                            dialog.dismiss();
                            IGGAgent.getInstance().onEvent("03010022");
                        });
                rewardsDialog.setCanceledOnTouchOutside(false);
                rewardsDialog.show();
            }
        } else {
            ErrorToast.showCommentError(nCode);
        }
        // Only rows of collection type 12 are searched, and the loop stops at the first row whose
        // moment id matches.
        if (adapter != null && adapter.getItemCount() > 0) {
            List<CollectionBean> moments = adapter.getItems();
            Gson gson = new Gson();
            for (int i = 0; i < moments.size(); i++) {
                CollectionBean collectionBean = moments.get(i);
                if (collectionBean.getICollectionType() == 12 && collectionBean.mMoment != null) {
                    try {
                        Moment mMoment = getMoment(collectionBean);
                        if (mMoment != null && mMoment.getMomentId().equals(moment.getMomentId())) {
                            // The passed moment replaces the row's moment and is set as its own
                            // collect moment before the row is redrawn.
                            collectionBean.mMoment = moment;
                            collectionBean.mMoment.setCollectMoment(moment);
                            adapter.refreshItem(collectionBean, i, true);
                            break;
                        }
                    } catch (JsonSyntaxException e) {
                    }
                }
            }
        }
    }

    /**
     * Returns the embedded moment only for rows isMomentType accepts (type 12 or 13 with a
     * non-null moment) and null otherwise, so callers can treat null as "not a moment row".
     */
    public final Moment getMoment(CollectionBean bean) {
        if (!isMomentType(bean)) {
            return null;
        } else {
            return bean.mMoment;
        }
    }


    /**
     * Reads the send target from the arguments, builds the list with the adapter wrapped in a
     * header adapter, finds the bottom-bar controls, sets up refresh and clicks, and only then
     * lets setupMode fill the list, since setupMode uses the views found here.
     */
    public final void initViews(){
        Bundle arguments = getArguments();
        if (arguments!=null){
            username=arguments.getString("extra_name");
        }

        pullRefreshLayout = (PtrClassicFrameLayout) view.findViewById(R.id.pull_fl);

        recyclerView = (RecyclerView) view.findViewById(R.id.rv_collection_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getSafeActivity()));
        adapter = new CollectionListAdapter(getSafeActivity());
        adapter.addItems(new ArrayList<>());
        adapter.setCallback(adapterCallback);
        // The RecyclerView sees this wrapper, not the inner adapter, so every view-holder lookup
        // in this class adds adapterHeaderWrapper.getHeaderCount() to an adapter position.
        adapterHeaderWrapper = new HeaderWrapperAdapter(adapter);
        recyclerView.setAdapter(adapterHeaderWrapper);

        bottomLayout = (LinearLayout) view.findViewById(R.id.ll_collection_bottom);
        forwardLayout = (LinearLayout) view.findViewById(R.id.ll_more_forward);
        addTagLayout = (LinearLayout) view.findViewById(R.id.ll_more_addtag);
        deleteLayout = (LinearLayout) view.findViewById(R.id.ll_more_delete);
        sendText = (TextView) view.findViewById(R.id.tv_send);

        // initSlideHelper reads pullRefreshLayout and the adapter, so it has to run after both are
        // set.
        initSlideHelper();
        bindClickListeners();

        setupMode();
    }

    /**
     * Adjust interface according to entrance
     */
    public final void setupMode() {
        List<CollectionBean> lstContacts;
        if (!TextUtils.isEmpty(username)) {
            getSafeActivity().setTitle(R.string.my_collection_title_send);

            // The middle argument is true here and false in the other branch, the same value as
            // the !TextUtils.isEmpty(username) test passed by reloadList and onDataChanged.
            lstContacts = getPresenter().loadCollections(false, true, true);
            adapter.startEdit(null);
            forwardLayout.setVisibility(View.GONE);
            addTagLayout.setVisibility(View.GONE);
            deleteLayout.setVisibility(View.GONE);
            sendText.setText(R.string.common_txt_send);
            sendText.setVisibility(View.VISIBLE);
            sendText.setEnabled(false);
            bottomLayout.setVisibility(View.VISIBLE);
        } else {
            lstContacts = getPresenter().loadCollections(false, false, true);
        }

        adapter.clear();
        adapter.addItems(lstContacts);
        adapterHeaderWrapper.notifyDataSetChanged();
        cacheMoments(lstContacts, true);
        getPresenter().syncMoments(lstContacts);
    }

    @Override
    public void onLoadError(int nCode) {
        // Ends the pull-refresh state, shows the mapped error text and re-evaluates the empty
        // view, so a failed load on an empty list shows the no-posts tip.
        pullRefreshLayout.cN();
        ToastUtil.showText(ErrorToast.get(nCode));
        updateEmptyState();
    }

    /**
     * Appends the presenter's next page to the current items; when ensureLogin(true) fails or the
     * device is offline it only ends the refresh and loads nothing.
     */
    public final void reloadList() {
        if (!ensureLogin(true) || NetworkUtil.isOffline()) {
            pullRefreshLayout.cN();
            return;
        }

        List<CollectionBean> lstContacts = getPresenter().loadNextPage(!TextUtils.isEmpty(username), true);
        adapter.addItems(lstContacts);
        adapterHeaderWrapper.notifyDataSetChanged();
        updateEmptyState();
    }

    @Override
    public void onDeleteError(int errcode) {
        // Hides the waiting indicator raised before the delete request and shows the mapped error
        // text; the list is left as it was.
        showWaiting(false);
        ToastUtil.showText(ErrorToast.get(errcode));
    }

    @Override
    public void onSendError(int code) {
        // Same handling for a failed send: the waiting indicator goes away and the selection,
        // already cleared, is not restored.
        showWaiting(false);
        ToastUtil.showText(ErrorToast.get(code));
    }

    @Override
    public void onRewardError(int errorCode) {
        // For 344 and 345 a new rewards dialog is built each time and stored in rewardsDialog,
        // unlike handleCommentFail; any other code goes to ErrorToast.showRewardError.
        showProgressDialog("", false);
        if (errorCode == 344 || errorCode == 345) {
            int msgId;
            if (errorCode == 345) {
                msgId = R.string.wenet_rewards_txt_four;
            } else {
                msgId = R.string.wenet_rewards_txt_points;
            }

            rewardsDialog = DialogUtils.createDialog(getSafeActivity(), msgId, R.string.wenet_rewards_btn_earn, R.string.rateapp_btn_later,

                    (dialog, which) -> {
                        dialog.dismiss();
                        NewPointsActivity.start(getSafeActivity());
                    },
                    (dialog, which) -> dialog.dismiss());
            rewardsDialog.setCanceledOnTouchOutside(false);
            rewardsDialog.show();
        } else {
            ErrorToast.showRewardError(errorCode);
        }
    }

    public final void clearVideoView() {
        // Empties the video container of the row at playingPosition and shows its info layout
        // again; when the lookup returns no holder or the row has no container, nothing changes.
        int nLastPlayPos = this.playingPosition + adapterHeaderWrapper.getHeaderCount();
        RecyclerView.ViewHolder lastVideoViewHolder = recyclerView.xk(nLastPlayPos);
        if (lastVideoViewHolder != null && lastVideoViewHolder.itemView != null) {
            FrameLayout lastVideoLayout = (FrameLayout) lastVideoViewHolder.itemView.findViewById(R.id.fragment_video);
            if (lastVideoLayout != null) {
                lastVideoLayout.removeAllViews();
                lastVideoViewHolder.itemView.findViewById(R.id.video_info_layout).setVisibility(View.VISIBLE);
            }
        }
    }

    public final void bindClickListeners(){
        // All four controls route to onClick, which dispatches by view id.
        forwardLayout.setOnClickListener(this);
        addTagLayout.setOnClickListener(this);
        deleteLayout.setOnClickListener(this);
        sendText.setOnClickListener(this);
    }

    /**
     * 多选发送界面中点击发送
     */
    @Override
    public void onNetworkDone() {
        // Called after a send finishes: in normal mode a sent toast is shown and the screen stays;
        // in send mode the hosting activity is closed.
        showWaiting(false);
        if (TextUtils.isEmpty(username)) {
            ToastUtil.showRes(R.string.contact_newfriends_txt_send);
        } else {
            if (getSafeActivity() != null) {
                getSafeActivity().finish();
            }
        }
    }

    /**
     * 删除多个收藏
     */
    @Override
    public void onCollectsRemoved(List<Long> collectIdList) {
        // Each id is looked up again before removal because earlier removals shift positions; ids
        // not in the list are skipped, and notifyRemoved is issued before the item leaves the
        // list.
        showWaiting(false);
        for (Long id : collectIdList) {
            int pos = adapter.indexOfCollection(id);
            if (pos == -1) {
                continue;
            }
            adapter.notifyRemoved(pos);
            adapter.getItems().remove(pos);
        }
        updateEmptyState();
    }

    /**
     * 删除一个收藏
     */
    @Override
    public void onCollectDeleted(long nCollectionId) {
        // An id that is no longer listed is ignored, but the empty state is still re-evaluated.
        showWaiting(false);
        int nPos = adapter.indexOfCollection(nCollectionId);
        if (nPos != -1) {
            adapter.notifyRemoved(nPos);
            adapter.getItems().remove(nPos);
        }
        updateEmptyState();
    }

    /**
     * Returns false before initViews has found the bottom bar.
     */
    public boolean isBottomVisible() {
        if (bottomLayout == null) {
            return false;
        } else {
            return bottomLayout.getVisibility() == View.VISIBLE;
        }
    }

    /**
     * Entering edit mode logs an event, shows the bottom bar and starts selection; leaving
     * delegates to exitEditMode.
     */
    public void setEditing(boolean editing) {
        if (editing) {
            BaseFragment.trackEvent("04020529");
            bottomLayout.setVisibility(View.VISIBLE);
            adapter.startEdit(null);
        } else {
            exitEditMode();
        }
    }

    @Override
    public void showList(List<CollectionBean> list) {
        // Appends the delivered list to the current items rather than replacing them.
        pullRefreshLayout.cN();
        adapter.addItems(list);
        adapterHeaderWrapper.notifyDataSetChanged();
        updateEmptyState();
    }

    @Override
    public void onRefreshComplete() {
        pullRefreshLayout.cN();
    }
    @Override
    public void onMomentChanged(Moment moment) {
        refreshMomentItem(moment);
    }

    @Override
    public void onMomentUpdated(String momentId) {
        // Only moments cached by cacheMoments can be refreshed here; refreshMomentItem uses just
        // the cached object's id and reloads the moment itself.
        if (momentMap.containsKey(momentId)) {
            refreshMomentItem(momentMap.get(momentId));
        }
    }

    /**
     * 退出编辑模式
     */
    public void exitEditMode() {
        // Hides the bottom bar and stops selection; in normal mode with a CollectionNewActivity
        // host it also calls findTitleBarTextView with the edit label.
        bottomLayout.setVisibility(View.GONE);
        adapter.stopEdit();
        if (getSafeActivity() != null && getSafeActivity() instanceof CollectionNewActivity) {
            if (TextUtils.isEmpty(username)) {
                (((CollectionNewActivity) getSafeActivity())).findTitleBarTextView(R.string.common_edit);
            }
        }
    }

    /**
     * Copies the selection into selectedBeans; if every selected item has collection type 2, a
     * cannot-forward toast is shown and edit mode ends. E.g. two type-2 items and one other give a
     * count of 2 of 3, so all three go ahead.
     */
    public void forwardSelected() {
        Map<Long, CollectionBean> selecteds = adapter.getSelectedItems();
        if (selecteds == null) {
            return;
        }

        selectedBeans = new ArrayList<>(selecteds.values());
        if (selectedBeans.size() == 0) {
            return;
        }

        int nCount = 0;
        for (CollectionBean collectionBean : selectedBeans) {
            if (collectionBean.getICollectionType() == 2) {
                nCount = nCount + 1;
            }
        }

        if (nCount == selectedBeans.size()) {
            ToastUtil.showRes(R.string.my_collection_msg_cantforward);
            selectedBeans.clear();
            exitEditMode();
        } else {
            // Send mode sends straight to username; normal mode opens the forward picker for
            // result with request code 103, and onSendResult later uses selectedBeans.
            if (!TextUtils.isEmpty(username)) {
                showWaiting(true);
                // A copy is passed because selectedBeans is cleared on the next line.
                getPresenter().sendCollections(username, new ArrayList<>(selectedBeans));
                selectedBeans.clear();
                BaseFragment.trackEvent("04020533");
            } else {
                ForwardActivity.startForResult(getSafeActivity(), getString(R.string.chat_btn_transfer_send), false, 103);
            }
        }
    }

    @Override
    public void onDataChanged(int op) {
        // Only op 0 triggers a reload, and only while the fragment is attached; a null or empty
        // reload leaves the current rows and momentMap as they are.
        if (op == 0) {
            if (isAdded()) {
                List<CollectionBean> lstContacts = getPresenter().loadCollections(false, !TextUtils.isEmpty(username), true);
                if (lstContacts != null && lstContacts.size() > 0) {
                    adapter.clear();
                    adapter.addItems(lstContacts);
                    adapterHeaderWrapper.notifyDataSetChanged();

                    cacheMoments(lstContacts, true);
                    updateEmptyState();
                }
            }
        }
    }

    public final void forwardMoment(Moment moment) {
        if (moment == null) {
            return;
        }


        // A repost carries its original in sourceMoment; the share and most report fields use that
        // source, while the union and moment ids reported first come from the outer moment.
        Moment sMoment = moment.sourceMoment;
        if (sMoment == null) {
            sMoment = moment;
        }
        ClientCommentEvent.reportClientComment("create", "forward", moment.getUnionId(), moment.getMomentId(),
            sMoment.getIGameId(), sMoment.getUnionId(), "10999", sMoment.getPllTagId(),
            sMoment.getTagActivitIds(), sMoment.getIAuthorFollowed());

        // Shares from the source moment rather than the outer one when a source exists.
        MomentShareActivity.startMomentShareFromSource(getSafeActivity(), sMoment, 3,13,88);
    }

    public void onSendResult(Intent intent) {
        // Depends on selectedBeans set by forwardSelected; an empty result_username sends nothing
        // and keeps both edit mode and the selection.
        String selectedUsername = intent.getStringExtra("result_username");
        if (TextUtils.isEmpty(selectedUsername)) {
            return;// 代表错误
        }

        showWaiting(true);
        getPresenter().sendCollections(selectedUsername, new ArrayList<>(selectedBeans));
        selectedBeans.clear();
        exitEditMode();
    }

    /**
     * 添加标签
     */
    public final void addLabelSelected() {
        // One selected id opens the single-item label screen with request code 100, more than one
        // opens the multi screen with 102; with none, nothing happens and edit mode stays.
        ArrayList<Integer> sTypeIdList = getSelectedIds();
        if (sTypeIdList.size() > 0) {
            if (sTypeIdList.size() > 1) {
                AddLabelActivity.startForMulti(getSafeActivity(), sTypeIdList, 102);
            } else {
                AddLabelActivity.startForSingle(getSafeActivity(), sTypeIdList.get(0), 100);
            }
            exitEditMode();
        }
    }

    /**
     * Every matching row of type 12 or 13 is updated, without stopping at the first, and its
     * moment is reloaded through the SNS module by id instead of being taken from the argument.
     */
    public final void refreshMomentItem(Moment moment) {
        if (moment == null) {
            return;
        }
        if (adapter == null || adapter.getItemCount() == 0) {
            return;
        }

        List<CollectionBean> moments = adapter.getItems();
        Gson gson = new Gson();
        for (int i = 0; i < moments.size(); i++) {
            CollectionBean collectionBean = moments.get(i);
            if (isMomentType(collectionBean)) {
                try {
                    Moment mMoment = getMoment(collectionBean);
                    if (mMoment != null && mMoment.getMomentId().equals(moment.getMomentId())) {
                        collectionBean.mMoment = CoreProvider.getInstance().getCore().getSnsModule().getMomentById(moment.getMomentId());
                        collectionBean.mMoment.setCollectMoment(collectionBean.mMoment);
                        adapter.refreshItem(collectionBean, i, true);
                    }
                } catch (JsonSyntaxException e) {
                }
            }
        }

    }

    /**
     * Applies the counts and flags returned by a detail screen to the row whose collection id
     * equals result_collect_id; missing int extras fall back to 0. A JsonSyntaxException here ends
     * the whole method rather than moving on to the next row.
     */
    public void onMomentResult(Intent intent) {
        if (intent == null) {
            return;
        }
        boolean isHava = intent.getBooleanExtra("result_collect_hava", false);
        int likeFlag = intent.getIntExtra("result_collect_like_flag", 0);
        int awardFlag = intent.getIntExtra("result_reward_flag", 0);
        int likeCount = intent.getIntExtra("result_collect_like_num", 0);
        int awardCount = intent.getIntExtra("result_reward_num", 0);
        int commentCount = intent.getIntExtra("result_comment_num", 0);
        String collect_id = intent.getStringExtra("result_collect_id");
        if (adapter == null || adapter.getItemCount() == 0 || TextUtils.isEmpty(collect_id)) {
            return;
        }
        List<CollectionBean> moments = adapter.getItems();
        Gson gson = new Gson();
        for (int i = 0; i < moments.size(); i++) {
            CollectionBean collectionBean = moments.get(i);
            // ValueUtils.toLong turns the string id into a number for the comparison; only the
            // first matching row that has a moment is changed.
            if (collectionBean.getICollectionId().longValue() == ValueUtils.toLong(collect_id)) {
                try {
                    Moment mMoment = getMoment(collectionBean);
                    if (mMoment != null) {
                        mMoment.setLikeCount(likeCount);
                        mMoment.setLikeFlag(likeFlag);
                        mMoment.setIAwardCount(awardCount);
                        mMoment.setIAwardFlag(awardFlag);
                        mMoment.setCommentCount(commentCount);
                        //更新翻译
                        CharSequence cacheTrans = TranslationCache.getContentTranslation(mMoment.getMomentId());
                        String cacheTitleTrans = TranslationCache.getTitleTranslation(mMoment.getMomentId());
                        // With cached content text, it and the cached title (or an empty title)
                        // are applied; with none, the content translation is set to empty and the
                        // title is left as it was.
                        boolean hasTrans = cacheTrans != null && cacheTrans.length() > 0;
                        if (hasTrans) {
                            mMoment.setTranslation(cacheTrans.toString(), true, false);
                            if (!TextUtils.isEmpty(cacheTitleTrans)) {
                                mMoment.setTranslationTitle(cacheTitleTrans, true, false);
                            } else {
                                mMoment.setTranslationTitle("", true, false);
                            }
                        } else {
                            mMoment.setTranslation("", false, false);
                        }
                        collectionBean.mMoment.setCollectMoment(mMoment);
                        // result_collect_hava is passed through as the third argument of
                        // refreshItem, where the other callers pass true.
                        adapter.refreshItem(collectionBean, i, isHava);
                        break;
                    }
                } catch (JsonSyntaxException e) {
                    return;
                }
            }
        }
    }

    /**
     * The reloaded collections replace the existing items. The delete is sent only when
     * both "extrs_msgid" and the "delete" flag are present.
     */
    public void onResultDeleted(Intent intent) {
        adapter.clear();
        // Reloaded with the normal-mode middle argument false, even when username is set.
        adapter.addItems(getPresenter().loadCollections(false, false, true));
        adapter.notifyDataSetChanged();
        if (intent != null) {
            String sId = intent.getStringExtra("extrs_msgid");
            if (!TextUtils.isEmpty(sId) && intent.getBooleanExtra("delete", false)) {
                showWaiting(true);
                getPresenter().deleteCollection(ValueUtils.toLong(sId));
            }
        }
    }

    /**
     * Replaces one row in place with the presenter's fresh copy; a zero or absent collect_id, an
     * id not in the list, or a null lookup leaves the list unchanged.
     */
    public void onCollectUpdated(Intent intent) {
        long updatedCollectId = intent.getLongExtra("collect_id", 0L);
        if (updatedCollectId == 0) {
            return;
        }
        int position = adapter.indexOfCollection(updatedCollectId);
        if (position == -1) {
            return;
        }
        CollectionBean collectionNew = getPresenter().getCollection(updatedCollectId);
        if (collectionNew == null) {
            return;
        }
        adapter.replaceItem(position, collectionNew);
    }

    /**
     * A row counts as a moment only for collection type 12 or 13 with a non-null mMoment; e.g.
     * type 13 with a null mMoment gives false.
     */
    public final boolean isMomentType(CollectionBean bean) {
        return null != bean && (bean.getICollectionType() == 12 || bean.getICollectionType() == 13) && bean.mMoment != null;
    }

    /**
     * 删除
     *
     */
    public final void deleteSelected() {
        // Shows a confirm dialog whose positive button hands the selected ids to
        // DeleteConfirmListener; cancel has no listener, and with no selection no dialog appears.
        ArrayList<Integer> delLists = getSelectedIds();
        if (delLists.size() == 0) {
            return;
        }
        DialogInterface.OnClickListener positiveListener = new DeleteConfirmListener(this, delLists);
        Dialog dialog = DialogUtils.createDialog(getSafeActivity(),
                R.string.my_collection_txt_confirmdelete2,
                R.string.btn_ok,
                R.string.btn_cancel,
                positiveListener, null);
        dialog.show();
    }

    /**
     * 获取选中的删除的id
     *
     * @return
     */
    public final ArrayList<Integer> getSelectedIds() {
        // Converts each Long selection key with ValueUtils.toInt and returns an empty list, not
        // null, when nothing is selected.
        Map<Long, CollectionBean> selecteds = adapter.getSelectedItems();
        ArrayList<Integer> delTypeList = new ArrayList<>();
        if (selecteds == null) {
            return delTypeList;
        }
        for (long id : selecteds.keySet()) {
            delTypeList.add(ValueUtils.toInt(id));

        }
        return delTypeList;
    }

    /**
     * 创建布局滑动淡出渐显处理回调
     */
    public final void initSlideHelper() {
        // LoadMoreHelper wraps pullRefreshLayout and sends refresh events to
        // CollectionRefreshListener, and the empty view fades with sliding; the empty-adapter
        // branch runs here while the adapter still holds only the empty list from initViews.
        helper = new LoadMoreHelper(pullRefreshLayout);
        helper.setRefreshListener(new CollectionRefreshListener(this));
        helper.setupAlphaWithSlide(getEmptyView());
        if (adapter.getItemCount() == 0) {
            pullRefreshLayout.Ue(true);
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Forward and send share one handler because forwardSelected itself branches on send mode.
        if (i == R.id.ll_more_forward || i == R.id.tv_send) {
            forwardSelected();

        } else if (i == R.id.ll_more_addtag) {
            addLabelSelected();

        } else if (i == R.id.ll_more_delete) {
            deleteSelected();

        }
    }

    @Override
    public void onMomentStatusChanged(int nType, final Moment moment) {
        // Does nothing when detached or given no moment; only status type 7 acts, redrawing the
        // first type-12 row with the same moment id after setting its moment as its own collect
        // moment, with no other data change.
        if (moment == null || !isAdded()) {
            return;
        }
        if (nType == 7) {
            if (adapter == null || adapter.getItemCount() == 0) {
                return;
            }

            List<CollectionBean> moments = adapter.getItems();
            Gson gson = new Gson();
            for (int i = 0; i < moments.size(); i++) {
                CollectionBean collectionBean = moments.get(i);
                if (collectionBean.getICollectionType() == 12 && collectionBean.mMoment != null) {
                    try {
                        Moment mMoment = getMoment(collectionBean);
                        if (mMoment != null && mMoment.getMomentId().equals(moment.getMomentId())) {
                            collectionBean.mMoment.setCollectMoment(collectionBean.mMoment);
                            adapter.refreshItem(collectionBean, i, true);
                            break;
                        }
                    } catch (JsonSyntaxException e) {
                    }
                }
            }
        }

    }

    @Override
    public void onLikeUpdated(int nType, String momentId, long clientId, long likeCount, long flag
    ) {
        // Matches by turning the row's moment id into a long and comparing it with clientId; the
        // first matching type-12 row gets the new count and flag, narrowed to int, and is redrawn.
        if (adapter != null && adapter.getItemCount() > 0) {
            List<CollectionBean> moments = adapter.getItems();
            Gson gson = new Gson();
            for (int i = 0; i < moments.size(); i++) {
                CollectionBean collectionBean = moments.get(i);
                if (collectionBean.getICollectionType() == 12 && collectionBean.mMoment != null) {
                    try {
                        Moment mMoment = getMoment(collectionBean);
                        if (mMoment != null && ValueUtils.toLong(mMoment.getMomentId()) == clientId) {
                            mMoment.setLikeCount((int) likeCount);
                            mMoment.setLikeFlag((int) flag);
                            collectionBean.mMoment.setCollectMoment(mMoment);
                            adapter.refreshItem(collectionBean, i, true);
                            break;
                        }
                    } catch (JsonSyntaxException e) {
                    }
                }
            }
        }
    }

    @Override
    public void onSharedPending(int type, String momentId, long clientId, String unionId,  boolean isPendingApi
    ) {
        // Marks the share as pending with the union id as the third argument of updateShareState.
        if (adapter == null) {
            return;
        }
        adapter.updateShareState(true, momentId, unionId, isPendingApi, null);
    }

    @Override
    public void onSharedEvent(int type, String momentId, long clientId, String unionId, boolean isPendingApi
    ) {
        // The finished event passes false, an empty string in the pending call's union-id slot,
        // and the union id as the last argument.
        if (adapter == null) {
            return;
        }
        adapter.updateShareState(false, momentId, "", isPendingApi, unionId);
    }

    @Override
    public void onCommentFail(int nCode, int actionType, Moment moment) {
        // Skipped when detached, and when no moment is given, because handleCommentFail reads the
        // moment id right away.
        if (!isAdded()) {
            return;
        }

        if (moment != null) {
            handleCommentFail(nCode, moment, actionType);
        }
    }

    /**
     * 更新列表空状态布局
     */
    public final void updateEmptyState() {
        // With no items the bottom bar is hidden and the no-posts tip shown; with items the
        // refresh ends, the tip hides and, only in send mode, the bottom bar is shown again,
        // leaving its state in normal mode to edit mode.
        if (adapter.getItemCount() == 0) {
            bottomLayout.setVisibility(View.GONE);
            setEmptyText(R.string.me_collection_txt_noposttips);
            setEmptyVisible(true);
        } else {
            pullRefreshLayout.cN();
            setEmptyVisible(false);
            if (!TextUtils.isEmpty(username)) {
                bottomLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * A null or empty list returns before anything changes, including the waiting indicator;
     * otherwise the waiting indicator is hidden.
     */
    public final void cacheMoments(List<CollectionBean> contacts, boolean clear) {
        if (contacts == null || contacts.size() == 0) {
            return;
        }
        showWaiting(false);
        // With clear set, only moments from the given list remain; a later moment with the same id
        // overwrites the earlier entry.
        if (clear) {
            momentMap.clear();
        }
        Gson gson = new Gson();
        for (int i = 0; i < contacts.size(); i++) {
            CollectionBean collectionBean = contacts.get(i);
            if (isMomentType(collectionBean)) {
                Moment moment = getMoment(collectionBean);
                if (moment != null) {
                    momentMap.put(moment.getMomentId(), moment);
                }
            }
        }
    }

    public final void playVideo(Moment moment, int position) {
        // Moments with isCanViewFlag set and calls made while videoLoading is set are ignored; the
        // URL comes from momentVideo when isExistVideo holds, otherwise from the live history
        // share bean, and without a URL nothing plays.
        if (moment == null || moment.isCanViewFlag() || videoLoading) {
            return;
        }
        String videoUrl = null;
        String coverUrl = null;
        if (moment.isExistVideo()) {
            videoUrl = moment.momentVideo.getVideoUrl(moment, getPresenter().getUserName());
            coverUrl = moment.momentVideo.imgShowUrl;
        } else if (moment.isExistHistoryVideo()) {
            videoUrl = moment.liveHistoryShareBean.videourl;
            coverUrl = moment.liveHistoryShareBean.videocover;
        }
        if (TextUtils.isEmpty(videoUrl)) {
            Logger.d("CollectionBaseFragment", "clickPlay_return_videoUrl is null");
            return;
        }
        initVideoView();
        // With the player running, a position other than the last played one stops it, and a tap
        // on the row still playing returns; e.g. last 4 and playing 4, a tap on 4 returns while a
        // tap on 6 stops and moves the player.
        if (videoPlayView.isPlaying()) {
            if (position != lastPlayedPosition) {
                videoPlayView.stop();
            } else if (position == playingPosition) {
                return;
            }
        }
        playingPosition = position;
        videoLoading = true;
        Logger.d("CollectionBaseFragment", "clickPlay:" + playingPosition);
        // The field starts at 0, so this branch also runs on the first play, when the new player
        // has no parent yet.
        if (lastPlayedPosition != -1) {
            ViewGroup parent = (ViewGroup) videoPlayView.getParent();
            if (parent != null) {
                parent.removeAllViews();
                // The container's parent is taken as the row layout holding video_info_layout,
                // which is shown again as the player leaves.
                View videoLayout = (View) parent.getParent();
                if (videoLayout != null) {
                    View videoInfoLayout = videoLayout.findViewById(R.id.video_info_layout);
                    videoInfoLayout.setVisibility(View.VISIBLE);
                }
            }
        }
        if (videoPlayView.getParent() != null) {
            ((ViewGroup) videoPlayView.getParent()).removeAllViews();
        }

        int nPlayPos = playingPosition + adapterHeaderWrapper.getHeaderCount();
        RecyclerView.ViewHolder videoViewHolder = recyclerView.xk(nPlayPos);
        View view = videoViewHolder.itemView;
        FrameLayout videoLayout = (FrameLayout) view.findViewById(R.id.fragment_video);
        // A row without a video container clears videoLoading so later taps are not blocked.
        if (videoLayout == null) {
            videoLoading = false;
            return;
        }
        videoLayout.removeAllViews();
        videoLayout.addView(videoPlayView);
        view.findViewById(R.id.video_info_layout).setVisibility(View.GONE);
        videoPlayView.play(coverUrl, videoUrl);

        // Recorded only after a successful attach so the next call can compare positions.
        lastPlayedPosition = position;

        videoLoading = false;
    }

    /**
     * Creates the shared player once; later calls return at once, so every row reuses the same
     * PlayVideoView and its listener.
     */
    public final void initVideoView() {
        if (videoPlayView != null) {
            return;
        }
        videoPlayView = new PlayVideoView(getSafeActivity());
        videoPlayView.initPlayer();
        videoPlayView.setOnVideoFragmentListener(new VideoFragmentListener(this));
    }

    /**
     * Routes a tapped moment by type. With isCanViewFlag set it opens detail when isAlbum holds,
     * else starts pay-to-view. Type 101 opens ask detail, 103 opens ask detail at a reply in the
     * source, 102 opens comment reply when privacy is above 0 or goes through SnsDetailLauncher
     * with request code 105, 14 opens detail or the gallery, and other types go to
     * openTagTranslate. 102 and 103 do nothing without a source moment.
     */
    public final void handleMomentTap(final Moment moment, final boolean isAlbum, final CollectionBean collectionBean) {
        if (moment == null) {
            return;
        }
        if (moment.isCanViewFlag()) {
            if (isAlbum) {
                SnsDetailLauncher.openDetailForResult(this, 0, moment.getMomentId(), false, 10, false);
            } else {
                awardPay(moment);
            }
            return;
        }
        if (moment.getType().intValue() == 101) {
            scrollToMoment(moment);
            AskDetailActivity.startForResult(getSafeActivity(), moment.getClientId(), collectType
                , collectionBean.getTagContent(), 107);
        } else if (moment.getType().intValue() == 103) {
            if (moment.sourceMoment != null) {
                scrollToMoment(moment);
                AskDetailActivity.startWithReply(getSafeActivity(), moment.sourceMoment.getClientId(), ValueUtils.toLong(moment.getClientId()), collectType);
            }
        } else if (moment.getType().intValue() == 102) {
            if (moment.sourceMoment != null) {
                if (moment.getPrivacy().intValue() > 0) {
                    MomentCommentReplyActivity.start(getSafeActivity(), 13,
                        moment.sourceMoment.getMomentId(), ValueUtils.toLong(moment.getClientId()),
                        0, moment.getUserName(), moment.getNickName(), moment.sourceMoment.getUserName(),
                        200);
                } else {
                    SnsDetailLauncher.b(getSafeActivity(), moment.sourceMoment.getMomentId(),
                        2, ValueUtils.toLong(moment.getClientId()),
                        collectType, 105);
                }
            }
        } else if (moment.getType().intValue() == 14) {
            if (isAlbum) {
                SnsDetailLauncher.openDetailForResult(this, 103, moment.getMomentId(), false, 10, false);
            } else {
                MomentGalleryActivity.launch(getSafeActivity(), 103, moment.getMomentId(), 0,13, false, false);
            }
            scrollToMoment(moment);
        } else {
            scrollToMoment(moment);
            openTagTranslate(false, moment.getMomentId(), isAlbum, collectionBean);
        }
    }

    public final void openTagTranslate(boolean isShowProgress, String momentId, boolean isAlbum, CollectionBean collectionBean) {
        // Passes request code 106, collectType, the row's tag content and its collection id as a
        // string.
        SnsDetailLauncher.a(getSafeActivity(), 106, momentId, isShowProgress, collectType,
            isAlbum, collectionBean.getTagContent(), String.valueOf(collectionBean.getICollectionId()));
    }

    /**
     * Scrolls nothing: it finds the bound row for the moment by index plus header count and only
     * logs an event when that row is a collection holder with expanded content.
     */
    public final void scrollToMoment(Moment moment) {
        if (recyclerView != null && adapter != null) {
            int pos = adapter.indexOfMoment(moment);
            pos += adapterHeaderWrapper.getHeaderCount();
            RecyclerView.ViewHolder lastVideoViewHolder = recyclerView.xk(pos);
            if (lastVideoViewHolder instanceof CollectionMomentViewHolder) {
                if (((CollectionMomentViewHolder) lastVideoViewHolder).isContentExpanded()) {
                    BaseFragment.trackEvent("04103001");
                }
            }
        }
    }

    /**
     * Checks connectivity, then runs PriceChecker.check with the moment's view price; progress and
     * the presenter's pay-to-view request happen only inside its callback.
     */
    public final void awardPay(final Moment moment) {
        if (!NetworkUtils.isConnected(getSafeActivity())) {
            ToastUtil.showRes(R.string.announcement_network_txt);
            return;
        }
        IGGAgent.getInstance().onEvent("03010027");
        PriceChecker priceChecker = new PriceChecker();
        priceChecker.check(getSafeActivity(), moment.getIViewPrice().intValue(), () -> {
            IGGAgent.getInstance().onEvent("03010028");
            showProgress(R.string.msg_waiting, true);
            getPresenter().payToView(moment);
        });
    }

    /**
     * 打赏
     */
    public final void awardMomentView(Moment moment, MomentViewHolder holder) {
        // Blocks use while offline and rewarding one's own moment, plays the reward animation for
        // collection holders, then stops for hidden moments before reporting and asking the
        // presenter to reward, so the animation also plays for hidden moments.
        if (!NetworkUtils.isConnected(getSafeActivity())) {
            ToastUtil.showRes(R.string.announcement_network_txt);
            return;
        }
        String presenterUserName = getPresenter().getUserName();
        if (!TextUtils.isEmpty(presenterUserName) && presenterUserName.equals(moment.getUserName())) {
            ToastUtil.showRes(R.string.wenet_rewards_txt_own);
            return;
        }
        if (holder instanceof CollectionMomentViewHolder) {
            ((CollectionMomentViewHolder) holder).rewardView.playAnimation();
        }
        if (MomentUtils.isMomentHidden(moment)) {
            return;
        }
        ClientCommentEvent.reportClientComment("create", "award", moment.getUnionId(), moment.getMomentId(),
            moment.getIGameId(), moment.getUserName(), "10999", moment.getPllTagId(),
            moment.getTagActivitIds(), moment.getIAuthorFollowed());
        getPresenter().rewardMoment(moment);
    }

    /**
     * 点赞
     */
    public final void likeMomentView(Moment moment, MomentViewHolder holder) {
        // isCanceled ends up true when likeFlag is not 1, meaning a new like: the like animation
        // plays and a create report is sent; an already liked moment shows unlike and sends a
        // delete report. likeMoment is called in both cases.
        if (moment == null) {
            return;
        }
        if (!NetworkUtils.isConnected(getSafeActivity())) {
            ToastUtil.showRes(R.string.announcement_network_txt);
            return;
        }
        if (MomentUtils.isMomentHidden(moment)) {
            return;
        }
        // ignore repeated taps within one second
        if (System.currentTimeMillis() - lastLikeClickTime < 1000L) {
            return;
        }
        if (!NetworkUtils.isConnected(getSafeActivity())) {
            return;
        }
        boolean isCanceled = true;
        if (moment.getLikeFlag() == 1) {
            isCanceled = false;
        }
        if (holder instanceof CollectionMomentViewHolder) {
            if (isCanceled) {
                ((CollectionMomentViewHolder) holder).playLikeAnimation(mHandler);
            } else {
                ((CollectionMomentViewHolder) holder).showUnlike(moment.getCommentCount());
            }
        }
        // Stamped before the presenter call, so a tap during the request is already throttled.
        lastLikeClickTime = System.currentTimeMillis();
        getPresenter().likeMoment(moment);
        if (isCanceled) {
            ClientCommentEvent.reportClientComment("create", "good", moment.getUnionId(), moment.getMomentId(),
                moment.getIGameId(), moment.getUserName(), "10999", moment.getPllTagId(),
                moment.getTagActivitIds(), moment.getIAuthorFollowed());
        } else {
            ClientCommentEvent.reportClientComment("delete", "good", moment.getUnionId(), moment.getMomentId(),
                moment.getIGameId(), moment.getUserName(), "10999", moment.getPllTagId(),
                moment.getTagActivitIds(), moment.getIAuthorFollowed());
        }
    }

}

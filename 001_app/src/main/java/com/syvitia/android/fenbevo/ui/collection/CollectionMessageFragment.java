/*
 * Lists the user's saved collection items and runs forward, tag and delete actions on the selected
 * ones. A non-empty "extra_name" argument switches the screen into send mode. In that mode
 * selection is on from the start, only the send button shows, and forwarding goes straight to that
 * user through the presenter. Without it, the list is a normal one whose bottom bar appears
 * through setEditMode(). initViews() builds the adapter, the empty view and the listeners, then
 * loads the data, and the presenter's callbacks then update the adapter and refresh the empty
 * state. The adapter's selected map is the state shared by forwardSelected(), addLabelToSelected()
 * and deleteSelected().
 */
package com.syvitia.android.fenbevo.ui.collection;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvitia.android.fenbevo.ui.chat.ForwardActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.CollectionBean;
import com.syvitia.im.core.dao.model.Moment;
import com.pelvobex.appres.base.BaseFragment;
import com.pelvobex.appres.base.BaseSkinFragment;

import app.ui.recycler.HeaderWrapperAdapter;
import core.im.app.ui.feature.collection.CollectionAdapterListenerImpl;
import core.im.app.ui.feature.collection.CollectionRefreshListener;
import core.im.app.ui.feature.collection.DeleteConfirmListener;
import core.im.app.ui.feature.collection.adapter.CollectionAdapter;
import core.im.app.ui.feature.collection.listener.CollectionAdapterListener;
import core.im.app.ui.feature.collection.presenter.CollectionPresenter;
import core.im.app.ui.feature.collection.presenter.impl.CollectionPresenterImpl;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.common.widget.toast.error.ErrorToast;
import core.im.base.mvp.support.presenter.BasePresenter;
import com.syvitia.im.core.util.ValueUtils;
import core.ui.kit.net.NetworkUtil;
import com.syvitia.app.framework.util.DialogUtils;
import app.kit.widget.view.refresh.LoadMoreHelper;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CollectionMessageFragment extends BaseSkinFragment<CollectionPresenter> implements CollectionPresenter.CollectionView, View.OnClickListener {

    /**
     * Set in onCreateView(). initViews() reads it, so it runs from onViewCreated(), after the view
     * exists.
     */
    public View rootView;
    public PtrClassicFrameLayout refreshLayout;
    public LoadMoreHelper emptyViewHelper;
    public RecyclerView recyclerView;
    public LinearLayout bottomLayout;
    public LinearLayout forwardLayout;
    public LinearLayout addTagLayout;
    public LinearLayout deleteLayout;
    public TextView sendView;

    public CollectionAdapter collectionAdapter;
    public HeaderWrapperAdapter wrapperAdapter;

    /**
     * Filled by forwardSelected(). It is cleared in the blocked and send-mode branches but left
     * filled when the contact picker is opened.
     */
    public ArrayList<CollectionBean> selectedBeans;//要转发的数据
    /**
     * Keyed by moment id and rebuilt by updateMomentMap(). If two entries share an id, the later
     * one wins.
     */
    public HashMap<String, Moment> momentMap = new HashMap<>();
    public long lastLoadTime = 0;
    public int momentType = 13;
    /**
     * Read from the "extra_name" argument. Non-empty means send mode everywhere else in this
     * class.
     */
    public String username;

    public static void reloadListOf(CollectionMessageFragment fragment) {
        fragment.reloadList();
    }

    public static String getUsername(CollectionMessageFragment fragment) {
        return fragment.username;
    }

    public static TextView getSendView(CollectionMessageFragment fragment) {
        return fragment.sendView;
    }

    public static LinearLayout getForwardLayout(CollectionMessageFragment fragment) {
        return fragment.forwardLayout;
    }

    public static LinearLayout getAddTagLayout(CollectionMessageFragment fragment) {
        return fragment.addTagLayout;
    }

    public static LinearLayout getDeleteLayout(CollectionMessageFragment fragment) {
        return fragment.deleteLayout;
    }

    public static BasePresenter getPresenterOf(CollectionMessageFragment fragment) {
        return fragment.getPresenter();
    }

    public static BasePresenter getPresenterFor(CollectionMessageFragment fragment) {
        return fragment.getPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_collection, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    public final void initViews() {
        // 获取参数
        Bundle arguments = getArguments();
        if (arguments != null) {
            username = arguments.getString("extra_name");
        }

        // The order below matters. The adapter must exist before initEmptyView() reads its item
        // count and before loadData() fills it. The layouts must be found before
        // bindClickListeners() and loadData() touch them.
        refreshLayout = (PtrClassicFrameLayout) rootView.findViewById(R.id.pull_fl);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_collection_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getSafeActivity()));
        collectionAdapter = new CollectionAdapter(getSafeActivity());
        collectionAdapter.setItems(new ArrayList<CollectionBean>());
        collectionAdapter.setListener(collectionListener);
        wrapperAdapter = new HeaderWrapperAdapter(collectionAdapter);
        // The wrapper is what the RecyclerView shows, so full refreshes are signalled on
        // wrapperAdapter rather than on collectionAdapter.
        recyclerView.setAdapter(wrapperAdapter);

        bottomLayout = (LinearLayout) rootView.findViewById(R.id.ll_collection_bottom);
        forwardLayout = (LinearLayout) rootView.findViewById(R.id.ll_more_forward);
        addTagLayout = (LinearLayout) rootView.findViewById(R.id.ll_more_addtag);
        deleteLayout = (LinearLayout) rootView.findViewById(R.id.ll_more_delete);
        sendView = (TextView) rootView.findViewById(R.id.tv_send);

        initEmptyView();

        bindClickListeners();

        loadData();
    }

    public final void loadData() {
        List<CollectionBean> list;
        // 是转发到menu里面的收藏消息
        if (!TextUtils.isEmpty(username)) {
            getSafeActivity().setTitle(R.string.my_collection_title_send);
            list = getPresenter().loadCollections(false, true, false);
            collectionAdapter.startSelectMode(null);
            forwardLayout.setVisibility(View.GONE);
            addTagLayout.setVisibility(View.GONE);
            deleteLayout.setVisibility(View.GONE);
            sendView.setText(R.string.common_txt_send);
            sendView.setVisibility(View.VISIBLE);
            sendView.setEnabled(false);
            bottomLayout.setVisibility(View.VISIBLE);
        }
        else {
            list = getPresenter().loadCollections(false, false, false);
        }
        collectionAdapter.clear();
        collectionAdapter.setItems(list);
        wrapperAdapter.notifyDataSetChanged();
        // 查找moment信息
        updateMomentMap(list, true);
    }

    /**
     * Used by pull-to-refresh. When ensureLogin(true) fails or isNetworkUnavailable() is true, it
     * only stops the refresh indicator. Otherwise it replaces the items from the presenter,
     * passing true in send mode.
     */
    public final void reloadList() {
        // 是否登录
        if(ensureLogin(true)) {
            if(NetworkUtil.isNetworkUnavailable()) {
                refreshLayout.refreshComplete();
            } else {
                collectionAdapter.setItems(getPresenter().getCollections(!TextUtils.isEmpty(username), false));
                wrapperAdapter.notifyDataSetChanged();
                refreshEmptyState();
            }
        } else {
            refreshLayout.refreshComplete();
        }
    }

    public final void bindClickListeners() {
        forwardLayout.setOnClickListener(this);
        addTagLayout.setOnClickListener(this);
        deleteLayout.setOnClickListener(this);
        sendView.setOnClickListener(this);
    }

    public CollectionAdapterListener collectionListener = new CollectionAdapterListenerImpl(this);

    /**
     * A null or empty list returns at once, so the map keeps its old entries and the waiting
     * indicator is left as it was. Only beans that pass isCollectMoment() are added.
     */
    public final void updateMomentMap(List<CollectionBean> list, boolean clearFirst) {
        if (list == null || list.size() == 0) {
            return;
        }
        showWaiting(false);
        if (clearFirst) {
            momentMap.clear();
        }
        // 开始查找
        Gson gson = new Gson();
        for (int i = 0; i < list.size(); i++) {
            CollectionBean bean = list.get(i);
            if (isCollectMoment(bean)) {
                Moment moment = getMomentOf(bean);
                if (moment != null) {
                    momentMap.put(moment.getMomentId(), moment);
                }
            }
        }
    }

    /**
     * Returns false until initViews() has found the bottom bar.
     */
    public boolean isBottomVisible() {
        if (bottomLayout == null) {
            return false;
        }
        return bottomLayout.getVisibility() == View.VISIBLE;
    }

    public void setEditMode(boolean edit) {
        if (edit) {
            // 进入编辑模式
            BaseFragment.trackEvent("04020529");
            bottomLayout.setVisibility(View.VISIBLE);
            collectionAdapter.startSelectMode(null);
        } else {
            exitEditMode();
        }
    }

    /**
     * Also resets the host's title button to the edit label, but only when the host is a
     * CollectionNewActivity and the screen is not in send mode.
     */
    public void exitEditMode() {
        // 退出编辑模式
        bottomLayout.setVisibility(View.GONE);
        collectionAdapter.exitSelectMode();
        if (getSafeActivity() != null && getSafeActivity() instanceof CollectionNewActivity && TextUtils.isEmpty(username)) {
            CollectionNewActivity collectionNewActivity = (CollectionNewActivity) getSafeActivity();
            collectionNewActivity.findTitleBarTextView(R.string.common_edit);
        }
    }

    /**
     * Only collection types 12 and 13 that carry a non-null mMoment count, so getMomentOf() never
     * returns a bean's null moment.
     */
    public final boolean isCollectMoment(CollectionBean bean) {
        // 是否收藏的moment
        return bean != null &&
                (bean.getICollectionType() == 12 || bean.getICollectionType() == 13) && bean.mMoment != null;
    }

    public final Moment getMomentOf(CollectionBean bean) {
        if (!isCollectMoment(bean)) {
            return null;
        }

        return bean.mMoment;
    }

    @Override
    public void onRefreshDone() {
        refreshLayout.refreshComplete();
    }

    @Override
    public void onCollectionLoaded(List<CollectionBean> beans) {
        onRefreshDone();
        collectionAdapter.setItems(beans);
        wrapperAdapter.notifyDataSetChanged();
        refreshEmptyState();
    }

    @Override
    public void onMomentError(int error) {
        onRefreshDone();
        ToastUtil.showMessage(ErrorToast.get(error));
        refreshEmptyState();
    }

    /**
     * Reloads the list after a forward. If the result carries a non-empty "extrs_msgid" and
     * "delete" is true, it shows waiting and asks the presenter to delete by that id, parsed with
     * ValueUtils.toLong.
     */
    public void onForwardResult(Intent intent) {
        collectionAdapter.setItems(getPresenter().loadCollections(false, false, false));
        collectionAdapter.notifyDataSetChanged();

        if (intent != null) {
            String msgId = intent.getStringExtra("extrs_msgid");
            // 如果转发后要删除消息
            if (!TextUtils.isEmpty(msgId) && intent.getBooleanExtra("delete", false)) {
                showWaiting(true);
                getPresenter().deleteByMessageId(ValueUtils.toLong(msgId));
            }
        }
    }

    @Override
    public void onForwardError(int errCode) {
        showWaiting(false);
        ToastUtil.showMessage(ErrorToast.get(errCode));
    }

    /**
     * Updates one row in place. It does nothing when "collect_id" is missing or 0, when the id is
     * not in the adapter, or when the presenter has no record for it.
     */
    public void onCollectionUpdated(final Intent intent) {
        long collectId = intent.getLongExtra("collect_id", 0);
        if (collectId == 0) {
            return;
        }
        int position = collectionAdapter.getPositionById(collectId);
        if (position == -1) {
            return;
        }
        CollectionBean collection = getPresenter().getCollection(collectId);
        if (collection == null) {
            return;
        }
        collectionAdapter.updateItem(position, collection);
    }

    @Override
    public void onCollectionRemoved(long collectId) {
        showWaiting(false);
        // notifyRemoved() is called with the position before the item leaves the list. A missing
        // id (-1) is skipped, but the empty state is refreshed either way.
        int removePos = collectionAdapter.getPositionById(collectId);
        if (removePos != -1) {
            collectionAdapter.notifyRemoved(removePos);
            collectionAdapter.getItems().remove(removePos);
        }
        refreshEmptyState();
    }

    @Override
    public void onCollectionsRemoved(List<Long> collectIds) {
        showWaiting(false);
        for (Long collectId : collectIds) {
            // Each position is looked up again after earlier removals. For example, ids at
            // positions 2 and 5: after 2 is removed, the second id is found at 4.
            int removePos = collectionAdapter.getPositionById(collectId);
            if (removePos == -1) {
                continue;
            }
            collectionAdapter.notifyRemoved(removePos);
            collectionAdapter.getItems().remove(removePos);
        }
        refreshEmptyState();
    }

    @Override
    public void onAddTagError(int error) {
        showWaiting(false);
        ToastUtil.showMessage(ErrorToast.get(error));
    }

    @Override
    public void onSendDone() {
        showWaiting(false);
        // In normal mode a toast confirms the send. In send mode the host activity is closed
        // instead.
        if (TextUtils.isEmpty(username)) {
            ToastUtil.showMessageRes(R.string.contact_newfriends_txt_send);
        }
        else if (getSafeActivity() != null) {
            getSafeActivity().finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_more_forward:
            case R.id.tv_send:
                forwardSelected();
                break;
            case R.id.ll_more_addtag:
                addLabelToSelected();
                break;
            case R.id.ll_more_delete:
                deleteSelected();
                break;
            default:
                break;
        }

    }

    /**
     * Does nothing when there is no selection. When every selected bean has type 2, forwarding is
     * refused. For example, 3 selected with 3 of type 2 gives count 3 == size 3, so it is blocked,
     * while 2 of 3 lets it go ahead. Send mode hands a copy to the presenter before clearing, and
     * normal mode opens the contact picker with request code 103.
     */
    public void forwardSelected() {
        Map<Long, CollectionBean> map = collectionAdapter.getSelectedMap();
        if (map == null) {
            return;
        }

        selectedBeans = new ArrayList<>(map.values());
        if (selectedBeans.size() == 0) {
            return;
        }
        int selectedVoiceCount = 0;
        for (CollectionBean bean : selectedBeans) {
            if (bean.getICollectionType() == 2) {
                selectedVoiceCount++;
            }
        }

        // 不能转发
        if (selectedVoiceCount == selectedBeans.size()) {
            ToastUtil.showMessageRes(R.string.my_collection_msg_cantforward);
            selectedBeans.clear();
            exitEditMode();
        }
        // 转发到menu里面
        else if (!TextUtils.isEmpty(username)) {
            showWaiting(true);
            getPresenter().sendCollections(username, new ArrayList<>(selectedBeans));
            selectedBeans.clear();
            BaseFragment.trackEvent("04020533");
        } else {
            // 选择联系人转发
            ForwardActivity.startForResult(getSafeActivity(), getString(R.string.chat_btn_transfer_send), false,
                    103);
        }

    }

    /**
     * With no selection nothing happens. One id opens the single-item label screen with request
     * code 100, and several ids use request code 102. In both cases edit mode is then left.
     */
    public final void addLabelToSelected() {
        ArrayList<Integer> ids = getSelectedIds();
        if (ids.size() > 0) {
            if (ids.size() > 1) {
                AddLabelActivity.startWithIds(getSafeActivity(), ids, 102);
            } else {
                AddLabelActivity.startWithId(getSafeActivity(), ids.get(0), 100);
            }

            exitEditMode();
        }
    }

    public final void deleteSelected() {
        final ArrayList<Integer> ids = getSelectedIds();
        if (ids.size() == 0) {
            return;
        }
        // The confirm dialog's listener receives the id list. Cancelling passes null, so the
        // dialog simply closes.
        DialogUtils.createDialog(getSafeActivity(), R.string.my_collection_txt_confirmdelete2, R.string.btn_ok, R.string.btn_cancel, new DeleteConfirmListener(this, ids), null).show();
    }

    /**
     * Never returns null. The long keys are narrowed to int through ValueUtils.toInt.
     */
    public final ArrayList<Integer> getSelectedIds() {
        Map<Long, CollectionBean> selectedBeans = collectionAdapter.getSelectedMap();
        ArrayList<Integer> ids = new ArrayList<>();
        if (selectedBeans == null) {
            return ids;
        }

        Set<Long> set = selectedBeans.keySet();
        for (Long id : set) {
            // The order follows the iteration order of the adapter's selected map. The empty list
            // returned above covers a null map.
            ids.add(ValueUtils.toInt(id));
        }
        return ids;
    }

    //region 下拉刷新
    public final void initEmptyView() {
        // Runs from initViews() before loadData(). The refresh listener routes pull-to-refresh
        // into this fragment.
        emptyViewHelper = new LoadMoreHelper(refreshLayout);
        emptyViewHelper.setRefreshListener(new CollectionRefreshListener(this));
        emptyViewHelper.setupAlphaWithSlide(getEmptyView());
        if (collectionAdapter.getItemCount() == 0) {
            refreshLayout.Ue(true);
        }
        setEmptyText(R.string.me_collection_txt_nomsgtips);
    }

    /**
     * An empty list hides the bottom bar and shows the empty view. A non-empty list stops
     * refreshing and hides the empty view. It shows the bottom bar again only in send mode, and in
     * normal mode leaves the bar as edit mode set it.
     */
    public final void refreshEmptyState() {
        if (collectionAdapter.getItemCount() == 0) {
            bottomLayout.setVisibility(View.GONE);
            setEmptyVisible(true);
        } else {
            onRefreshDone();
            setEmptyVisible(false);
            if (!TextUtils.isEmpty(username)) {
                bottomLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public CollectionPresenter createPresenter() {
        return new CollectionPresenterImpl(this);
    }
    //endregion
}

/*
 * Shows a group's activities in a pull-to-refresh list that also loads more pages, and lets admins
 * bulk-delete them. A presenter does the loading and calls back into this screen through
 * ActivityListView.ActivityListListener: appendActivities and showActivities fill the adapter,
 * onSendMomentChanged and onListLoadFailed end the refresh, and onActivityChanged reacts when the
 * room is no longer bound. EventBus events with numeric action codes pass the current items
 * through presenter methods and put the result back in the adapter. The flags editMode and
 * selectable are shared by the item click handler, the bottom bar click and setEditMode, and
 * together they decide whether a bottom bar tap deletes, opens the data ranking or does nothing.
 */
package com.syvitia.android.fenbevo.ui.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvitia.agent.IggAgent;
import com.syvitia.android.fenbevo.adapter.ActivitiesListAdapter;
import com.syvitia.android.fenbevo.model.ActivitiesListBean;
import com.syvitia.android.fenbevo.ui.activities.groupactivity.ActivityListView;
import com.syvitia.android.fenbevo.ui.activities.groupactivity2.GroupActivityListPresenter;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.skin.SkinUtils;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.widget.pullrefresh.PtrListManager;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.ActivitiesDetail;
import com.syvitia.im.core.eventbus.model.ActivitiesEvent;
import com.syvitia.im.core.module.activities.ActivityModule;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.android.im.core.response.DeleteActivityResponse;
import com.syvitia.d.skin.listener.SkinViewProvider;
import com.syvitia.d.skin.resource.SkinManager;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UnionActiviesListActivity extends BaseActivity implements View.OnClickListener, ActivityListView.ActivityListListener {
    ActivitiesListAdapter listAdapter;
    private RecyclerView recyclerView;
    private View noDataView, participateView, moreButton, postButton;
    private PtrClassicFrameLayout ptrFrame;
    private PtrListManager pullRefreshHelper;
    /**
     * Wraps listAdapter and is the adapter actually set on the RecyclerView, so list changes are
     * announced through this wrapper rather than through listAdapter.
     */
    private com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF loadMoreAdapter;
    /**
     * Request codes for started screens, matched in onActivityResult; the literal 2 passed to
     * startCreate in onClick equals REQUEST_CREATE.
     */
    private final int REQUEST_DETAIL = 1, REQUEST_CREATE = 2;
    private ImageView bottomImage;
    private TextView bottomText;
    /**
     * Created once by onActivityChanged and reused afterwards, and dismissed in onDestroy if still
     * showing.
     */
    private Dialog dialog;

    @Subscribe(threadMode = ThreadMode.MAIN)//默认是POSTING，这里要更新UI所以指定MAIN。
    public void onEventMainThread(ActivitiesEvent activitiesEvent) {
        // Each action code selects one presenter call, and four of them send the presenter's
        // result list through appendActivities, which replaces the adapter's whole item list;
        // codes 2001 and 2004 only set a key on the presenter and leave the list as it is.
        ActivityListView presenter = (ActivityListView) getPresenter();
        if (activitiesEvent != null) {
            switch (activitiesEvent.action) {
                case 2000:
                    appendActivities(presenter.filterActivities(activitiesEvent.activitiesID, listAdapter.getItems()));
                    break;
                case 2002:
                    appendActivities(presenter.loadActivities(activitiesEvent.activitiesID, listAdapter.getItems()));
                    break;
                case 2001:
                    presenter.setSearchKey("0");
                    break;
                case 2003:
                    appendActivities(presenter.sortActivities(activitiesEvent.activitiesID, listAdapter.getItems()));
                    break;
                case 2005:
                    appendActivities(presenter.mergeActivities(activitiesEvent.activitiesID, listAdapter.getItems()));
                    break;
                case 2004:
                    presenter.setSortKey(activitiesEvent.activitiesID);
                    break;
            }
        }
    }

    /**
     * When true, item taps toggle selection instead of opening the detail screen; it is only
     * changed through setEditMode.
     */
    boolean editMode = false;
    /**
     * Gates the bottom bar: while false, taps on participateView do nothing, whether in edit mode
     * or not.
     */
    boolean selectable = false;
    BaseListAdapter.OnItemClickListener itemClickListener = new BaseListAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            ActivityListView presenter = (ActivityListView) getPresenter();

            // Every tap first checks room membership; a user who is no longer bound gets a toast
            // and the screen closes.
            if (presenter.isRoomBound()) {
                List<ActivitiesListBean> data = listAdapter.getItems();
                ActivitiesListBean activitiesListBean = data.get(position);
                if (activitiesListBean != null && activitiesListBean.detail != null) {
                    if (editMode) {
                        // The adapter is notified straight away so the checkbox redraws before the
                        // selection state is worked out.
                        activitiesListBean.bSelected = !activitiesListBean.bSelected;
                        listAdapter.notifyDataSetChanged();
                        // bAll stays true only if every item with status 1 now has the same
                        // selection as the tapped one. Example with three status-1 items where
                        // only A was selected: tapping A clears it, all three are now unselected,
                        // so the bar becomes unselectable; if B were still selected, bAll would be
                        // false and the bar keeps its state.
                        boolean bAll = true;
                        for (ActivitiesListBean list : data) {
                            if (list.bSelected != activitiesListBean.bSelected && list.detail.getIActivityStatus() == 1) {
                                bAll = false;
                                break;
                            }
                        }
                        if (bAll) {
                            if (!activitiesListBean.bSelected) {
                                setSelectable(false);
                            }
                        }
                        // Selecting any status-1 item turns the delete bar on again; selecting an
                        // item with another status does not.
                        if (activitiesListBean.bSelected && activitiesListBean.detail.getIActivityStatus() == 1) {
                            setSelectable(true);
                        }
                    } else {
                        // The detail screen is started for REQUEST_DETAIL, so a quit result from
                        // it closes this list.
                        UnionAcitiviesDetailActivity.start(UnionActiviesListActivity.this, REQUEST_DETAIL,
                                activitiesListBean.detail.getLlActivityId(), presenter.getRoomId(), false);
                    }
                }
            } else {
                ToastUtil.showResId(R.string.moments_notgroupmember_txt_msg);
                finish();
            }
        }

        @Override
        public boolean onItemLongClick(int position) {
            return false;
        }
    };

    @Override
    protected ActivityPresenter createPresenter() {
        return new GroupActivityListPresenter(this);
    }

    /**
     * The id is read back in onCreate under the same "groupId" key, with 0 used when it is
     * missing.
     */
    public static void start(Activity activity, long groupId) {
        Intent intent = new Intent(activity, UnionActiviesListActivity.class);
        intent.putExtra("groupId", groupId);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acitvities_list);
        final ActivityListView presenter = (ActivityListView) getPresenter();

        // Registered here and unregistered in onDestroy, so events only reach the screen while it
        // exists.
        EventBus.getDefault().register(this);
        setBackClickListener(this);
        setTitle(R.string.group_function_txt_groupactivity);
        View right = LayoutInflater.from(this).inflate(R.layout.layout_activities_right_menu, null);
        postButton = right.findViewById(R.id.iv_activities_title_bar_post);
        postButton.setOnClickListener(this);
        moreButton = right.findViewById(R.id.iv_activities_title_bar_more);
        moreButton.setOnClickListener(this);
        setTitleRightView(right);

        SkinViewProvider skin = getSkin();
        // The skinned icons are only applied when a skin is active.
        SkinUtils.setSrcWhen(SkinUtils.wrapView(postButton, skin), R.drawable.skin_ic_titlebar_add, SkinManager.getInstance().isSkinApplied());
        SkinUtils.setSrcWhen(SkinUtils.wrapView(moreButton, skin), R.drawable.skin_ic_titlebar_more, SkinManager.getInstance().isSkinApplied());
        noDataView = findViewById(R.id.ll_no_data);
        noDataView.setVisibility(View.GONE);

        participateView = findViewById(R.id.ll_participating_data);
        participateView.setOnClickListener(this);

        ptrFrame = (PtrClassicFrameLayout) findViewById(R.id.detail_pull_fl);
        recyclerView = (RecyclerView) findViewById(R.id.rv_activities_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        listAdapter = new ActivitiesListAdapter(this);
        listAdapter.setItemClickListener(itemClickListener);

        // The load-more footer comes from this wrapper, which is why the recycler gets it and not
        // listAdapter.
        loadMoreAdapter = new com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF(listAdapter);
        recyclerView.setAdapter(loadMoreAdapter);
        bottomImage = (ImageView) findViewById(R.id.iv_bottom_img);
        bottomText = (TextView) findViewById(R.id.tv_bottom_text);
        pullRefreshHelper = new PtrListManager(ptrFrame);
        pullRefreshHelper.setupWithData(new in.srain.cube.views.ptr.PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(in.srain.cube.views.ptr.PtrFrameLayout frame) {
                // A pull-down with a logged-in user asks the presenter to reload from search key
                // "0"; without a login, loading is stopped and no more pages are offered.
                if (checkLogin(true)) {
                    presenter.setSearchKey("0");
                } else {
                    stopRefresh(false);
                }
            }
        }, new in.srain.cube.views.loadmore.LoadMoreHandler() {
            @Override
            public void onLoadMore(in.srain.cube.views.loadmore.LoadMoreContainer container) {
                List<ActivitiesListBean> data = listAdapter.getItems();
                // The next page is keyed by the activity id of the last loaded item; with an empty
                // or null list there is no key, so load more is ended instead.
                if (checkLogin(true) && data != null && !data.isEmpty()) {
                    ActivitiesListBean posData = data.get(data.size() - 1);
                    presenter.setFilterKey(posData.detail.getLlActivityId());
                } else {
                    stopRefresh(false);
                }
            }
        }, listAdapter);
        pullRefreshHelper.setupAlphaWithSlide(noDataView);
        pullRefreshHelper.setLoadMoreEnabled(true);
        // Only admins see the bottom bar at start; onSendMomentChanged decides again once data
        // arrives.
        if (presenter.isAdmin()) {
            participateView.setVisibility(View.VISIBLE);
        } else {
            participateView.setVisibility(View.GONE);
        }
        // The refresh is started before the room id is set; the room id comes from the starting
        // intent and is followed by a direct refreshList call.
        ptrFrame.autoRefresh(true);
        ActivityListView presenter1 = (ActivityListView) getPresenter();
        presenter1.setRoomId(getIntent().getLongExtra("groupId", 0));
        presenter1.refreshList();
        // Must run after moreButton, listAdapter and the bottom views exist, since setEditMode
        // uses all of them.
        setEditMode(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // A dialog still showing when the activity goes away is dismissed here so its window does
        // not outlive the screen.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        ActivityListView presenter = (ActivityListView) getPresenter();
        // Every button except none needs room membership; otherwise the user is told and the
        // screen closes.
        if (presenter.isRoomBound()) {
            if (v.getId() == R.id.iv_activities_title_bar_post) {
                IggAgent.getInstance().onEvent("04020241");
                // Only admins can create; others get an information dialog.
                if (((GroupActivityListPresenter) getPresenter()).isAdmin()) {
                    CreateUnionActiveActivity.startCreate(this, 2, presenter.getRoomId());//enter create
                } else {
                    DialogUtils.createResMessageDialog(this, R.string.group_function_txt_activitymsg,
                            R.string.login_txt_account_locked_i_know, null).show();
                }
            } else if (v.getId() == R.id.ll_participating_data) {
                // In edit mode with at least one status-1 item chosen, the bar asks to confirm
                // deletion; outside edit mode it opens the data ranking screen.
                if (selectable) {
                    if (editMode) {
                        DialogUtils.createMessageResDialog(this, R.string.group_activity_txt_suredelete, R.string.dlg_title_notice,
                                R.string.btn_ok, R.string.btn_cancel, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        IggAgent.getInstance().onEvent("04050741");
                                        //delete
                                        if (!((GroupActivityListPresenter) getPresenter()).isAdmin()) {
                                            ToastUtil.showResId(R.string.group_activity_tip_onlyadmin);
                                        } else {
                                            GroupActivityListPresenter presenter = (GroupActivityListPresenter) getPresenter();
                                            List<ActivitiesListBean> data = listAdapter.getItems();
                                            List<ActivitiesDetail> details = new ArrayList<>();
                                            for (ActivitiesListBean bean : data) {
                                                // Only selected items with status 1 are sent;
                                                // selected items with any other status are skipped.
                                                if (bean.bSelected && bean.detail.getIActivityStatus() == 1) {
                                                    details.add(bean.detail);
                                                }
                                            }
                                            // When nothing qualifies no request is sent, but the
                                            // confirm dialog is still dismissed below.
                                            if (details.size() > 0) {
                                                UnionActiviesListActivity.this.showWaitingDialog(true);
                                                CoreModuleHolder.getInstance().getActivityModule();
                                                ActivityModule.deleteActivities(presenter.groupId, details,
                                                        new ResultCallback<DeleteActivityResponse>(presenter.getApiRecycler()) {

                                                            @Override
                                                            public void onResult(int errCode, DeleteActivityResponse response) {
                                                                if (errCode == 0) {
                                                                    presenter.refreshList();
                                                                    // Hides the waiting dialog, shows the deletealready
                                                                    // toast, leaves edit mode and reloads from the server.
                                                                    onListActionFailed(errCode);
                                                                } else {
                                                                    // The waiting dialog is hidden here, and the error
                                                                    // code is turned into the delete-result toast.
                                                                    showWaitingDialog(false);
                                                                    onListActionFailed(errCode);
                                                                }
                                                            }

                                                        });
                                            }
                                        }
                                        dialog.dismiss();
                                    }
                                }, null).show();
                    } else {
                        IggAgent.getInstance().onEvent("04020256");
                        UnionActivityDataRankActivity.launch(this, presenter.getRoomId());
                    }
                }
            } else if (v.getId() == R.id.iv_activities_title_bar_more) {
                setEditMode(true);
            } else if (v.getId() == R.id.rl_title_bar_back) {
                finish();
            }

        } else {
            ToastUtil.showResId(R.string.moments_notgroupmember_txt_msg);
            finish();
        }
    }

    /**
     * Stores the flag and colours the bottom bar to show whether a tap on it will act.
     */
    private void setSelectable(boolean selectable) {
        this.selectable = selectable;
        if (selectable) {
            participateView.setBackgroundColor(getResources().getColor(R.color.popmenu_background));
        } else {
            participateView.setBackgroundColor(getResources().getColor(R.color.tip_text_B_color));
        }
    }

    @Override
    public void appendActivities(List<ActivitiesListBean> activitiesList) {
        listAdapter.setItems(activitiesList);
        loadMoreAdapter.notifyDataSetChanged();
    }

    @Override
    public void showActivities(List<ActivitiesListBean> activitiesList) {
        listAdapter.addItems(activitiesList);
        loadMoreAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSendMomentChanged(boolean hasMore) {
        List<ActivitiesListBean> data = listAdapter.getItems();
        if (data != null && data.size() != 0) {
            noDataView.setVisibility(View.GONE);
            if (((GroupActivityListPresenter) getPresenter()).isAdmin()) {
                participateView.setVisibility(View.VISIBLE);
            } else {
                participateView.setVisibility(View.GONE);
            }
        } else {
            noDataView.setVisibility(View.VISIBLE);
            participateView.setVisibility(View.GONE);
        }
        stopRefresh(hasMore);
    }

    @Override
    public void onListLoadFailed(int errorCode) {
        ErrorMessages.tryShowErrorToast(errorCode);
        ptrFrame.refreshComplete();
        ptrFrame.getLoadMoreContainer().loadMoreError(-1, null);
    }

    void stopRefresh(boolean hasMore) {
        // Does nothing until onCreate has created the helper.
        if (pullRefreshHelper != null) {
            pullRefreshHelper.finishLoadMore(hasMore);
        }
    }

    @Override
    public void onActivityChanged(String strConID, boolean bSend, boolean bKick) {
        // A call arriving after the screen is destroyed is ignored, so no dialog is shown on a
        // dead window.
        if (destroyed) {
            return;
        }
        GroupActivityListPresenter presenter = (GroupActivityListPresenter) getPresenter();
        if (!presenter.isRoomBound()) {
            int message = R.string.moments_notgroupmember_txt_msg;
            // A kick picks the dissolution message over the not-member one.
            if (bKick) {
                message = R.string.moments_dissolutiongroup_txt_msg;
            }
            // The message is fixed when the dialog is first built: if a first call has bKick false
            // and a later one true, the same not-member dialog is shown again.
            if (dialog == null) {
                dialog = DialogUtils.createResMessageDialog(this, message, R.string.login_txt_account_locked_i_know, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                finish();
                            }
                        }
                );
                // Not cancelable, so the user can only leave through the button, which also closes
                // the screen.
                dialog.setCancelable(false);
            }
            dialog.show();
        }
    }

    @Override
    public void onListActionFailed(int errorCode) {
        showWaitingDialog(false);
        if (errorCode == 0) {
            ToastUtil.showResId(R.string.group_activity_txt_deletealready);
        } else {
            ToastUtil.showResId(R.string.group_activity_txt_deletefail);
        }
        setEditMode(false);
        ptrFrame.autoRefresh(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results that carry an intent are looked at; either request closes the list when
        // the quit-union flag is set.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == REQUEST_DETAIL) {
                boolean isQuit = data.getBooleanExtra("result_quit_union", false);
                if (isQuit) {
                    finish();
                }
            } else if (requestCode == REQUEST_CREATE) {
                boolean isQuit = data.getBooleanExtra("result_quit_union", false);
                if (isQuit) {
                    finish();
                }
            }
        }
    }

    private void setEditMode(boolean edit) {
        // The more button is shown or hidden by admin rights first, and the branches below may
        // hide it again.
        if (!((GroupActivityListPresenter) getPresenter()).isAdmin()) {
            moreButton.setVisibility(View.GONE);
        } else {
            moreButton.setVisibility(View.VISIBLE);
        }
        editMode = edit;
        listAdapter.selectMode = editMode;
        listAdapter.notifyDataSetChanged();
        // Edit mode with items turns the bar into a delete button that starts unselectable until
        // an item is chosen. Edit mode on an empty list still sets editMode, but the bar keeps the
        // data sheet look and stays selectable.
        if (editMode && listAdapter.getItemCount() > 0) {
            bottomImage.setImageResource(R.drawable.group_activity_del);
            bottomText.setText(getString(R.string.btn_delete));
            setSelectable(false);
            moreButton.setVisibility(View.GONE);

        } else {
            bottomImage.setImageResource(R.drawable.ic_activity_join_data);
            bottomText.setText(getString(R.string.group_activity_title_datasheet));
            setSelectable(true);
            // With no items there is nothing to edit, so the more button is hidden even for
            // admins.
            if (listAdapter.getItemCount() == 0) {
                moreButton.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press event is handled: in edit mode it leaves edit mode and keeps
        // the screen, otherwise it closes it.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (editMode) {
                setEditMode(false);
            } else {

                finish();
            }
        }
        // Returns false for every key, so the event is reported as not handled.
        return false;
    }

    /**
     * Static accessors that give other classes the package-level adapter and edit flag of a given
     * instance.
     */
    public static ActivitiesListAdapter getListAdapter(UnionActiviesListActivity o) {
        return o.listAdapter;
    }

    public static boolean isEditMode(UnionActiviesListActivity o) {
        return o.editMode;
    }
}

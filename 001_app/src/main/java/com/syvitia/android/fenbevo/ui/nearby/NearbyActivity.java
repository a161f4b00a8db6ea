/*
 * Shows players near the user's location in a pull-to-refresh list, optionally narrowed to a saved
 * set of game ids. Every load goes through requestLocationAndLoad. It guards with the loading flag
 * and asks for fine location permission for a first page. It then calls loadNearbyPlayers, which
 * starts a location request and a data load through NearbyPresenter. The presenter answers through
 * the NearbyView callbacks, which fill NearbyAdapter, show empty or location messages and clear
 * loading. The game filter is chosen in GameFilterActivity, stored per user as a JSON array in
 * preferences and read back in onCreate.
 */
package com.syvitia.android.fenbevo.ui.nearby;

import app.analytics2.IGGAgent;
import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.syvitia.android.fenbevo.adapter.IconMenuAdapter;
import com.syvitia.android.fenbevo.ui.common.PopMenu;
import com.syvitia.android.fenbevo.ui.nearby.lbs.NearbyGameCallback;
import com.syvitia.android.fenbevo.ui.nearby.lbs.NearbyLocationCallback;
import com.syvitia.android.fenbevo.ui.nearby.lbs.NearbyPresenter;
import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;
import com.syvitia.android.im.core.model.LbsContactInfo;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.widget.pullrefresh.PtrListManager;
import com.syvitia.app.framework.util.ClipboardUtils;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.android.fenbevo.utils.permission.PermissionCallback;
import com.syvitia.android.fenbevo.utils.permission.PermissionManager;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.module.lbs.LbsManager;
import com.syvitia.im.core.module.system.ConfigUtil;
import com.syvitia.im.core.module.system.LocationModule;
import com.syvitia.im.core.module.system.MingleConfig;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.Iterator;
import java.util.List;

/**
 * 附近游戏人
 */
public class NearbyActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, NearbyPresenter.NearbyView {

    private PtrClassicFrameLayout refreshLayout;
    PtrListManager pullRefreshHelper;
    private ListView listView;
    private TextView emptyView;

    private NearbyAdapter adapter;
    Dialog menuDialog;

    private View locationNoteView;

    /**
     * Null means no game filter; otherwise these ids are passed to the presenter with every load.
     */
    long[] selectedGameIds;

    private ConfigUtil prefs;

    /**
     * True from the start of a load until finishRefresh, showLoadFailure, onContactsError or the
     * logged-out load-more path clears it; while true, requestLocationAndLoad ignores new
     * requests.
     */
    boolean loading;

    /**
     * Set when location settings were opened, so onResume retries the load on return.
     */
    private boolean pendingLocationCheck;

    @Override
    protected final ActivityPresenter createPresenter() {
        return new NearbyPresenter(this);
    }

    /**
     * The first time for a user key, a notice dialog is shown instead. Only its OK handler stores
     * the flag and opens the screen, so later calls open the screen directly.
     */
    public static void start(Context context) {
        if (context != null) {
            if (MingleConfig.getInstance().getBoolean(MingleConfig.getUserKey("lbs_nearby_players_tip_"), false)) {
                context.startActivity(new Intent(context, NearbyActivity.class));
            } else {
                DialogUtils.createResMessageDialog(context, R.string.nearby_txt_notice, R.string.btn_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        MingleConfig config = MingleConfig.getInstance();
                        config.putBoolean2(MingleConfig.getUserKey("lbs_nearby_players_tip_"), true);
                        config.apply();

                        context.startActivity(new Intent(context, NearbyActivity.class));
                    }
                }).show();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearby);
        setTitle(R.string.nearby_txt_title);
        setTitleRightImage(R.drawable.skin_ic_titlebar_more);
        setTitleRightImageBtnClickListener(this);
        setBackFinish();

        emptyView = (TextView) findViewById(R.id.layout_empty);
        emptyView.setVisibility(View.GONE);

        listView = (ListView) findViewById(R.id.lv_lbs);

        locationNoteView = findViewById(R.id.tv_note_location);
        locationNoteView.setOnClickListener(this);

        adapter = new NearbyAdapter(this);

        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.load_more_list_view_ptr_frame);
        pullRefreshHelper = new PtrListManager(refreshLayout);
        // A pull-down reloads from the first page; without login it goes straight to the failure
        // state.
        pullRefreshHelper.setupWithData(new PtrDefaultHandler() {
            @Override
            public final void onRefreshBegin(PtrFrameLayout frame) {
                if (checkLogin(false)) {
                    requestLocationAndLoad(false);
                } else {
                    showLoadFailure();
                }
            }
        }, new LoadMoreHandler() {
            // Load more without login clears loading and the footer state here, because no load is
            // started whose callbacks would reset them.
            @Override
            public final void onLoadMore(LoadMoreContainer loadMoreContainer) {
                if (!checkLogin(false)) {
                    loading = false;
                    if (pullRefreshHelper != null) {
                        pullRefreshHelper.clearLoadMoreState();
                    }
                } else {
                    requestLocationAndLoad(true);
                }
            }
        }, adapter);
        pullRefreshHelper.setLoadMoreEnabled(true);
        refreshLayout.setupAlphaWithSlide(emptyView);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        // 加载保存的游戏筛选过滤
        prefs = new ConfigUtil(this, "nearby_player_filter");
        // The filter is saved as a JSON array string; "[12,40]" becomes {12, 40}. A missing or
        // empty string, or an empty array, leaves the ids null, meaning no filter.
        String selected = prefs.getString(MingleConfig.getUserKey("lbs_nearby_players_games_"), null);
        long[] ids = null;
        if (!TextUtils.isEmpty(selected)) {
            JsonArray array = new JsonParser().parse(selected).getAsJsonArray();
            if (array != null && array.size() > 0) {
                ids = new long[array.size()];
                Iterator<JsonElement> elements = array.iterator();
                int i = 0;
                while (elements.hasNext()) {
                    ids[i] = elements.next().getAsLong();
                    i++;
                }
            }
        }
        selectedGameIds = ids;
        // The first load goes through the permission path as a first page.
        requestLocationAndLoad(false);
    }

    @Override
    public void onClick(final View v) {
        int vId = v.getId();
        if (vId == R.id.title_bar_right_btn) {
            int[] titles = new int[] { R.string.faqcommunity_txt_filter_game, R.string.nearby_txt_clearandexit };
            int[] drawables = new int[] { R.drawable.ic_np_filter, R.drawable.ic_np_exit };
            menuDialog = PopMenu.show(v, new IconMenuAdapter(this, titles, drawables), true, getResources().getColor(
                    R.color.popmenu_background), new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    menuDialog.dismiss();
                    switch ((int) id) {
                        case R.string.faqcommunity_txt_filter_game:
                            IGGAgent.getInstance().onEvent("03030104");
                            GameFilterActivity.startFilter(NearbyActivity.this, selectedGameIds, 100);
                            break;
                        case R.string.nearby_txt_clearandexit:
                            IGGAgent.getInstance().onEvent("03030103");
                            // The waiting dialog shown here is dismissed by the view callbacks,
                            // such as onGameError.
                            if (checkLogin(true)) {
                                showWaitingDialog(true);

                                NearbyPresenter presenter = (NearbyPresenter) getPresenter();
                                CoreModuleHolder.getInstance().getLbsManager();
                                LbsManager.requestLbsCount(new NearbyGameCallback(presenter, presenter.getApiRecycler()));
                            }
                            break;
                    }
                }
            });
        } else if (vId == R.id.rl_title_bar_back) {
            finish();
        } else if (vId == R.id.tv_note_location) {
            // When neither GPS nor network provider is active, location settings are opened and
            // the returned flag is kept, so onResume reloads when it is true; otherwise the load
            // is retried at once.
            if (!LocationModule.isGpsOrNetwork(CoreModuleHolder.getInstance().getLocationModule().getProvider())) {
                pendingLocationCheck = ClipboardUtils.openLocationSettings(this);
            } else {
                requestLocationAndLoad(false);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (pendingLocationCheck) {
            pendingLocationCheck = false;
            requestLocationAndLoad(false);
        }
    }

    /**
     * The guard comes first, so overlapping refresh, load-more, resume and result triggers start
     * only one request. Next pages skip the permission prompt. A denial lands in
     * onLocationDisabled, whose finishRefresh clears loading.
     */
    final void requestLocationAndLoad(boolean nextPage) {
        if (!loading) {
            loading = true;
            if (nextPage) {
                loadNearbyPlayers(true);
            } else {
                PermissionManager.getInstance().requestPermissions(this, new String[] { Manifest.permission.ACCESS_FINE_LOCATION }, new PermissionCallback() {
                    @Override
                    public final void onPermissionsGranted() {
                        loadNearbyPlayers(false);
                    }

                    @Override
                    public final void onPermissionDenied(String permission) {
                        onLocationDisabled();
                    }
                });
            }
        }
    }

    /**
     * 获取 Nearby Players
     */
    private void loadNearbyPlayers(boolean nextPage) {
        // Hides the location note and empty text at the start of every load.
        locationNoteView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        if (checkLogin(true)) {
            final NearbyPresenter presenter = (NearbyPresenter) getPresenter();
            // Captures the filter once, so the location callback and the load get the same ids.
            long[] tempIds = selectedGameIds;

            // First pages (fromCache true) always start a new location request; a next page reuses
            // lastLocation and requests one only if none is held.
            boolean fromCache = !nextPage;
            if (fromCache || presenter.lastLocation == null) {
                LocationModule lbsModule = CoreModuleHolder.getInstance().getLocationModule();
                // The previous listener is removed before being replaced, so the location module
                // does not keep delivering to an older NearbyLocationCallback.
                if (presenter.locationListener != null) {
                    lbsModule.removeListener(presenter.locationListener);
                }
                presenter.locationListener = new NearbyLocationCallback(presenter, tempIds);
                presenter.lastLocation = lbsModule.requestLocation(presenter.locationListener);
            }
            // The load is requested straight away, even while the location request may still be
            // pending.
            presenter.loadNearby(tempIds, fromCache, false);

            // A null lastLocation after the request means no position yet, so a locating progress
            // message is shown.
            if (presenter.lastLocation == null) {
                showProgressRes(R.string.nearby_txt_location2, true);
            }
        } else {
            showLoadFailure();
        }
    }

    /**
     * With rows already shown, only the footer is finished and the list is kept. With an empty
     * list, the refresh header is closed and the network error text goes into the load-more
     * footer.
     */
    final void showLoadFailure() {
        loading = false;

        if (adapter.getCount() > 0) {
            finishRefresh(false);
        } else {
            this.refreshLayout.refreshComplete();
            String errorMsg = getString(R.string.announcement_network_txt);
            if (pullRefreshHelper != null) {
                pullRefreshHelper.showLoadMoreState(false, errorMsg);
            }
        }
    }

    private void finishRefresh(boolean noMoreData) {
        loading = false;
        if (pullRefreshHelper != null) {
            pullRefreshHelper.finishLoadMore(noMoreData);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results for request code 100 are used. A select-all result drops the
        // filter to null. Otherwise the ids are saved as a JSON array, so {12, 40} becomes
        // "[12,40]". With no filter a null string is stored, which onCreate reads back as null
        // ids.
        if (resultCode == Activity.RESULT_OK && requestCode == 100 && data != null) {
            selectedGameIds = data.getLongArrayExtra("selected_games");
            if (data.getBooleanExtra("selected_all", false)) {
                selectedGameIds = null;
            }
            // 保存游戏筛选过滤
            String games = null;
            if (selectedGameIds != null && selectedGameIds.length > 0) {
                JsonArray array = new JsonArray();
                for (long gameId : selectedGameIds) {
                    array.add(Long.valueOf(gameId));
                }
                games = array.toString();
            }
            prefs.putString2(MingleConfig.getUserKey("lbs_nearby_players_games_"), games);
            prefs.apply();

            // Reloads from the first page with the new filter; this is ignored if a load is still
            // running.
            requestLocationAndLoad(false);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Object item = adapterView.getItemAtPosition(position);
        if (item != null) {
            IGGAgent.getInstance().onEvent("03030101");
            LbsContactInfo info = (LbsContactInfo) item;
            ProfileRouter.openProfile(this, info.pcUserName, 125, "");
        }
    }

    @Override
    public final void onContactsLoaded(List<LbsContactInfo> result, ArrayMap<Long, String> iconMap, boolean noMoreData) {
        // The icon map is set before the rows are replaced, so rows drawn from the new data can
        // find their game icons.
        adapter.gameIconMap = iconMap;
        if (null != result && result.size() > 0) {
            adapter.replaceData(result);
            emptyView.setVisibility(View.GONE);
        } else {
            IGGAgent.getInstance().onEvent("03030102");
            showEmptyMessage();
            adapter.clearItems();
        }
        // Both branches end in finishRefresh, which clears loading and passes noMoreData to the
        // footer.
        finishRefresh(noMoreData);
    }

    private void showEmptyMessage() {
        emptyView.setText(R.string.nearby_txt_blank);
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onContactsError(int error) {
        loading = false;

        // finishLoadWithCheck judges the error code; the blank message is shown only when it
        // returns false.
        if (pullRefreshHelper != null && !pullRefreshHelper.finishLoadWithCheck(error)) {
            showEmptyMessage();
        }
    }

    @Override
    public final void showLoading(boolean showProgress) {
        // The waiting dialog is always dismissed; with showProgress, the empty text is hidden and
        // the refresh layout's automatic refresh is started.
        showWaitingDialog(false);
        if (showProgress) {
            emptyView.setVisibility(View.GONE);
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public final void onLocationDisabled() {
        // Shows the tappable location note with a failure text, and finishes with noMoreData true
        // while there is no location.
        showWaitingDialog(false);

        locationNoteView.setVisibility(View.VISIBLE);

        emptyView.setText(R.string.nearby_txt_locationfailure2);
        emptyView.setVisibility(View.VISIBLE);

        finishRefresh(true);
    }

    @Override
    public final void onGameError(int errorCode) {
        showWaitingDialog(false);
        // Code 0 shows the notice and closes the screen once OK is tapped; other codes go to the
        // shared error toast.
        if (errorCode == 0) {
            DialogUtils.createResMessageDialog(this, R.string.nearby_txt_removenotice, R.string.btn_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    finish();
                }
            }).show();
        } else {
            ErrorMessages.tryShowErrorToast(errorCode);
        }
    }

}

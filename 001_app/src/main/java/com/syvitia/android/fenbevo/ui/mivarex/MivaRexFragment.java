/*
 * Shows the sticker shop list: a ListView backed by MivaRexAdapter, with pull-to-refresh,
 * load-more in pages of 20 and a looping banner of favourite stickers as its header. Pages are
 * requested from the sticker module in loadStickerPage, and the AllStickersCallback given to
 * AllStickersPresenter fills the adapter, stores the next offset and turns load-more on only after
 * a full page. A second presenter, TaskProgressPresenter, handles the three row actions and opens
 * StickerMissionActivity when a task reports progress. The hosting activity sets listener and
 * viewPager and drives reloads through needsRefresh and refreshOnReturn.
 */
package com.syvitia.android.fenbevo.ui.mivarex;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.syvitia.android.fenbevo.adapter.MivaRexAdapter;
import com.syvitia.android.fenbevo.ui.mivarex.presenter.impl.AllStickersPresenter;
import com.syvitia.android.fenbevo.ui.mivarex.presenter.impl.AllStickersPresenter$1;
import com.syvitia.android.fenbevo.ui.mivarex.presenter.impl.TaskProgressPresenter;
import com.syvitia.android.fenbevo.ui.widget.cycleviewpager.CycleViewPager;
import com.syvitia.android.fenbevo.ui.widget.cycleviewpager.CycleViewThreePagerIndicator;
import com.syvitia.android.im.core.model.SKBuiltinString_t;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.BaseFragment;
import com.syvitia.app.framework.lm.ui.widget.IndexViewPager;
import com.syvitia.app.framework.lm.ui.widget.pullrefresh.PtrListManager;
import com.syvitia.app.framework.util.image.ImageOptions;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.StickerInfo;
import com.syvitia.im.core.module.sticker.model.StickerDetailInfo;
import com.syvitia.util2.LogUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有贴图商店
 */
public class MivaRexFragment extends BaseFragment implements MivaRexAdapter.OnStickerActionListener {

    private PtrClassicFrameLayout ptrFrame;
    /**
     * Holds pull-to-refresh and load-more state; it is null until onCreateView, which
     * setLoadMoreEnabled checks for.
     */
    private PtrListManager loadMoreHelper;

    ListView listView;
    MivaRexAdapter stickerAdapter;
    private TaskProgressPresenter taskProgressPresenter;

    /**
     * The banner carousel and indicator come from the header layout in onCreateView; viewPager is
     * the host pager, assigned by the activity.
     */
    CycleViewPager cycleViewPager;
    IndexViewPager viewPager;
    CycleViewThreePagerIndicator indicator;

    /**
     * Read from the arguments; when true, loadStickers fetches from the server even if the adapter
     * has entries, and refreshOnReturn clears it.
     */
    private boolean forceRefresh;
    /**
     * Offset for the next load-more request; 0 means none is stored yet, and onLoadMore then uses
     * the adapter's count.
     */
    long loadOffset = 0;
    /**
     * Set at the end of loadStickers, so refreshOnReturn does nothing before the view is built.
     */
    private boolean initialized = false;
    /**
     * Set by the activity when sticker data changed elsewhere and cleared by refreshOnReturn when
     * it reloads.
     */
    public boolean needsRefresh = false;

    MivaRexListener listener;

    /**
     * Creates the task-progress presenter and registers it with addPresenter, then returns the
     * list presenter as the main one; loadStickerPage later casts getPresenter to that type.
     */
    @Override
    protected final ActivityPresenter createPresenter() {
        taskProgressPresenter = new TaskProgressPresenter(new TaskProgressPresenter.TaskProgressCallback() {

            // Source type 2 opens the mission screen for a result and passes the total size; any
            // other type opens it without one.
            @Override
            public void onTaskProgress(int sourceType, String url, String name, long totalSize) {
                showWaitingDialog(false);
                if (sourceType == 2) {
                    StickerMissionActivity.startForResult(getActivity(), sourceType, url, name, totalSize);
                } else {
                    StickerMissionActivity.start(getActivity(), sourceType, url, name);
                }
            }

            @Override
            public void onTaskError(int errorCode, String errMsg) {
                showWaitingDialog(false);
                ErrorMessages.tryShowErrorToast(errorCode);
            }

            @Override
            public void onTaskComplete(long taskId, SKBuiltinString_t[] splitUrl) {
                showWaitingDialog(false);
            }
        });
        addPresenter(taskProgressPresenter);
        return new AllStickersPresenter(new AllStickersPresenter.AllStickersCallback() {
            @Override
            public void onLoadSuccess() {
                showWaitingDialog(false);
                LogUtils.debug("MivaRexFragment", "onUpdateEmoticonsOK");
            }

            @Override
            public void onLoadError(int errorCode, String errMsg) {
                LogUtils.debug("MivaRexFragment", "onUpdateEmoticonsFail");
                showWaitingDialog(false);
                ErrorMessages.tryShowErrorToast(errorCode);
            }

            // The banner is padded for looping: the last sticker goes first and the first sticker
            // last, around every sticker with a non-empty url, and the indicator counts views
            // minus the two pads. Stickers A, B, C build C, A, B, C, A and show 3 dots; an empty
            // list hides the banner and indicator.
            @Override
            public void onFavoriteStickers(List<StickerDetailInfo> stickers) {
                if (stickers.size() > 0) {
                    List<View> views = new ArrayList<>();
                    int length = stickers.size();
                    views.add(createStickerView(stickers.get(length - 1)));
                    for (int i = 0; i < length; i++) {
                        if (!TextUtils.isEmpty(stickers.get(i).getUrl())) {
                            views.add(createStickerView(stickers.get(i)));
                        }
                    }
                    views.add(createStickerView(stickers.get(0)));
                    cycleViewPager.setCycle(true);
                    cycleViewPager.setControlledPager(viewPager);
                    cycleViewPager.setData(views);
                    cycleViewPager.setWheel(true);
                    cycleViewPager.setTime(3000);
                    indicator.setCount(views.size() - 2);
                    indicator.setVisibility(View.VISIBLE);
                    cycleViewPager.setVisibility(View.VISIBLE);
                } else {
                    indicator.setVisibility(View.GONE);
                    cycleViewPager.setVisibility(View.GONE);
                }
            }

            // Shows the list the presenter passes back and turns load-more off.
            @Override
            public void onStickersError(int errorCode, List<StickerDetailInfo> current) {
                ErrorMessages.tryShowErrorToast(errorCode);
                showWaitingDialog(false);
                stickerAdapter.setData(current);
                stickerAdapter.notifyDataSetChanged();
                setLoadMoreEnabled(false);
            }

            // The adapter takes the full list passed in. A loadCount under 20 means the last page
            // and turns load-more off, and 20 or more keeps it on; nextOffset is stored for the
            // next onLoadMore.
            @Override
            public void onStickersLoaded(List<StickerDetailInfo> stickers, long loadCount, long nextOffset) {
                stickerAdapter.setData(stickers);
                stickerAdapter.notifyDataSetChanged();
                if (loadCount < 20) {
                    setLoadMoreEnabled(false);
                } else {
                    setLoadMoreEnabled(true);
                }
                showWaitingDialog(false);
                loadOffset = nextOffset;
            }
        });
    }

    /**
     * The banner header is added before setAdapter, which older ListView versions require; the
     * first load starts before the view is returned.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_sticker_shop, null);
        // init views
        listView = (ListView) rootView.findViewById(R.id.lv_stickers);
        stickerAdapter = new MivaRexAdapter(getActivity());
        stickerAdapter.actionListener = this;
        ptrFrame = (PtrClassicFrameLayout) rootView.findViewById(R.id.load_more_list_view_ptr_frame);
        // Keeps horizontal swipes on the banner from starting a pull-to-refresh.
        ptrFrame.disableWhenHorizontalMove(true);
        loadMoreHelper = new PtrListManager(ptrFrame);
        loadMoreHelper.setupWithData(
                new PtrDefaultHandler() {
                    @Override
                    public void onRefreshBegin(final PtrFrameLayout frame) {
                        // When checkLogin(false) fails, the pull ends with load-more off and
                        // nothing is loaded.
                        if (!checkLogin(false)) {
                            setLoadMoreEnabled(false);
                            return;
                        }
                        reloadStickers();
                    }
                },
                new LoadMoreHandler() {
                    @Override
                    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                        if (!checkLogin(false)) {
                            setLoadMoreEnabled(false);
                            return;
                        }
                        if (!checkLogin(true)) {
                            setLoadMoreEnabled(true);
                            return;
                        }
                        // With no stored offset, the adapter count serves as the offset; for
                        // example, 20 loaded rows give offset 20.
                        if (loadOffset == 0) {
                            loadOffset = stickerAdapter.getCount();
                        }
                        loadStickerPage((int) loadOffset, 20);
                    }
                },
                stickerAdapter);

        View bannerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_banner, listView, false);
        cycleViewPager = (CycleViewPager) bannerView.findViewById(R.id.cycle_view_pager);
        indicator = (CycleViewThreePagerIndicator) bannerView.findViewById(R.id.indicator);
        cycleViewPager.setPagerIndicator(indicator);
        listView.addHeaderView(bannerView);
        listView.setAdapter(stickerAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position counts the header, so the ListView's getItemAtPosition is used
                // rather than the adapter's to reach the right sticker.
                StickerInfo stickerInfo = (StickerInfo) parent.getItemAtPosition(position);
                StickerDetailActivity.start(getActivity(), stickerInfo.getStickId());
            }
        });
        Bundle args = getArguments();
        if (args != null) {
            boolean value = args.getBoolean(MivaRexActivity.KEY_EXTRA_STICKER_REFRESH);
            forceRefresh = value;
        }

        loadStickers();
        return rootView;
    }

    /**
     * Passes the flag to the helper's finishLoadMore, and does nothing before onCreateView has
     * built the helper.
     */
    final void setLoadMoreEnabled(boolean loadMoreEnabled) {
        if (loadMoreHelper != null) {
            loadMoreHelper.finishLoadMore(loadMoreEnabled);
        }
    }

    /**
     * Both flags are cleared before loading, so repeated calls reload only once per needsRefresh.
     */
    public final void refreshOnReturn() {
        if (initialized && needsRefresh) {
            forceRefresh = false;
            needsRefresh = false;
            loadStickers();
        }
    }

    /**
     * Starts over from offset 0; when checkLogin(true) fails it only leaves load-more on.
     */
    public final void reloadStickers() {
        if (!checkLogin(true)) {
            setLoadMoreEnabled(true);
            return;
        }
        loadOffset = 0;
        loadStickerPage(0, 20);
    }

    /**
     * Each row action maps to a source number for the task presenter: three to 1, two to 0 and one
     * to 2. The waiting dialog shows only when requestTaskProgress returns true, and the
     * TaskProgressCallback methods hide it.
     */
    @Override
    public final void onSourceThree(StickerDetailInfo sticker, String pkgId) {
        if (taskProgressPresenter.requestTaskProgress((BaseActivity) getActivity(), sticker, 1, pkgId)) {
            showWaitingDialog(true);
        }
    }

    @Override
    public final void onSourceTwo(StickerDetailInfo sticker, String pkgId) {
        if (taskProgressPresenter.requestTaskProgress((BaseActivity) getActivity(), sticker, 0, pkgId)) {
            showWaitingDialog(true);
        }
    }

    @Override
    public final void onSourceOne(StickerDetailInfo sticker, String pkgId) {
        if (taskProgressPresenter.requestTaskProgress((BaseActivity) getActivity(), sticker, 2, pkgId)) {
            showWaitingDialog(true);
        }
    }

    /**
     * Empties the adapter, then fetches the first page when forceRefresh is set or fewer than two
     * entries remain, provided checkLogin(true) passes. Otherwise it hides the dialog and turns
     * load-more off, and initialized is set either way.
     */
    private void loadStickers() {
        showWaitingDialog(true);
        stickerAdapter.clear();
        if (forceRefresh || stickerAdapter.getCount() < 2) {
            LogUtils.debug("MivaRexFragment", "refresh stickers");
            if (checkLogin(true)) {
                loadStickerPage(0, 20);
            } else {
                showWaitingDialog(false);
            }
        } else {
            showWaitingDialog(false);
            setLoadMoreEnabled(false);
        }

        initialized = true;
    }

    /**
     * Requests entries from the sticker module at the given offset with a count of 20 and 0L,
     * using a callback built from the current AllStickersPresenter and its api recycler.
     */
    final void loadStickerPage(int offset, int pageSize) {
        AllStickersPresenter presenter = (AllStickersPresenter) getPresenter();
        CoreModuleHolder.getInstance().getStickerModule().getDecalsList(offset, 20, 0L, new AllStickersPresenter$1(presenter, presenter.getApiRecycler()));
    }

    /**
     * The view carries its sticker as its tag, and the click handler reads it back from there. The
     * cover is loaded by its md5 value through ImageLoader, and the detail screen opens only while
     * getSafeActivity returns an activity.
     */
    private ImageView createStickerView(StickerDetailInfo sticker) {
        ImageView cover = new ImageView(getActivity());
        String md5 = sticker.getCoverMd5();
        ImageLoader.getInstance().displayImage(md5, cover, ImageOptions.getDisplayOptions(true));
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cover.setTag(sticker);
        cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StickerDetailInfo sticker = (StickerDetailInfo) view.getTag();
                if (getSafeActivity() != null) {
                    StickerDetailActivity.start(getSafeActivity(), sticker.getStickId());
                }
            }
        });
        return cover;
    }

    /**
     * The hosting activity implements both calls by reloading the own-stickers page.
     */
    public interface MivaRexListener {
        void onStickerStarted();
        void onStickerFinished();
    }
}

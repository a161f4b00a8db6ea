/*
 * Shows another user's cards in a four-column grid with pull-to-refresh and paging, keyed by the
 * user name given to start. onCreate builds an outer RecyclerView plus a header frame holding a
 * second, inner RecyclerView, each with its own CardListAdapter and CardSpanLookup.
 * UserAlbumRefreshHandler and UserAlbumLoadMoreListener ask the presenter for cards with the
 * stored userName, and results return through the ListCallback methods. onCardsLoaded fills the
 * outer list, while onCardsAppended fills the outer list when it is empty and the inner one
 * otherwise. The error callbacks and updateEmptyView switch the shared no-data view and its text.
 */
package com.syvitia.android.fenbevo.ui.card.album;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.syvitia.android.fenbevo.ui.card.adapter.CardListAdapter;
import com.syvitia.android.fenbevo.ui.card.presenter2.CardListView;
import com.syvitia.android.fenbevo.ui.card.presenter.CardAlbumPresenter2;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.widget.pullrefresh.PtrListManager;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.GridSpacingDecoration;
import com.syvitia.app.framework.util.ViewUtil;
import com.syvitia.app.live.ui.main.adapter.LiveHolderAdapter;
import com.syvitia.im.core.module.card.model.CardInfoModel;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;

public class CardUserAlbumActivity extends BaseActivity implements CardListView.ListCallback {
    private TextView emptyText;
    private RecyclerView recyclerView;
    private PtrClassicFrameLayout ptrLayout;
    private PtrListManager pullRefresh;
    private CardListAdapter albumAdapter;
    private CardListAdapter innerAdapter;
    private View noDataView;

    /**
     * Package-private so the refresh and load-more handlers can read it when they call the
     * presenter.
     */
    String userName;
    private String nickName;

    /**
     * Writes the same extra keys that onCreate reads and onSaveInstanceState writes, so a restored
     * activity finds the names under the same keys.
     */
    public static void start(Context context, String userName, String nickName) {
        Intent intent = new Intent(context, CardUserAlbumActivity.class);
        intent.putExtra("extrs_card_username", userName);
        intent.putExtra("extrs_card_nickname", nickName);
        context.startActivity(intent);
    }

    @Override
    protected final ActivityPresenter createPresenter() {
        // Both handler classes cast getPresenter() to CardListView, so this presenter must
        // implement that interface.
        return new CardAlbumPresenter2(this);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_useralbum);

        // A saved bundle takes priority over the launching intent, and the intent must carry
        // extras when no state was saved, since data is dereferenced below.
        Bundle data = savedInstanceState;
        if (data == null) {
            data = getIntent().getExtras();
        }
        userName = data.getString("extrs_card_username");
        nickName = data.getString("extrs_card_nickname");

        titleBar.setBackClickFinish(this);
        // The nick name is formatted into the title string.
        setTitle(getString(R.string.mycard_txt_album_other, nickName));
        titleBar.setTitleBarResId(R.color.transparent);

        emptyText = (TextView) findViewById(R.id.tv_empty);
        ptrLayout = (PtrClassicFrameLayout) findViewById(R.id.pull_fl);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        noDataView = findViewById(R.id.view_nodata);

        recyclerView.setVerticalFadingEdgeEnabled(false);
        recyclerView.setHasFixedSize(true);
        // Four columns; CardSpanLookup uses the same number as its full-row span.
        GridLayoutManager layoutManger = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(layoutManger);

        int margin = getResources().getDimensionPixelSize(R.dimen.card_item_horizontal_space);
        int verMargin = getResources().getDimensionPixelSize(R.dimen.card_item_vertical_space);
        GridSpacingDecoration decoration = new GridSpacingDecoration(margin, verMargin, 4);
        recyclerView.addItemDecoration(decoration);

        albumAdapter = new CardListAdapter(this, 4, margin);
        final RecyclerAdapterWithHF wrapper = new RecyclerAdapterWithHF(albumAdapter);
        recyclerView.setAdapter(wrapper);

        // Header frame with the card background, holding an inner grid that onCardsAppended fills
        // while the outer list already has rows.
        FrameLayout header = new FrameLayout(this);
        header.setBackgroundColor(getResources().getColor(R.color.color_card_item_bg));
        RecyclerView inner = new RecyclerView(this);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = params.rightMargin = getResources().getDimensionPixelOffset(R.dimen.card_left_margin);
        header.addView(inner, params);
        inner.setLayoutManager(new GridLayoutManager(this, 4));

        margin = getResources().getDimensionPixelSize(R.dimen.card_item_horizontal_space);
        verMargin = getResources().getDimensionPixelSize(R.dimen.card_item_vertical_space);
        decoration = new GridSpacingDecoration(margin, verMargin, 4);
        inner.addItemDecoration(decoration);

        innerAdapter = new CardListAdapter(this, 4, margin);
        RecyclerAdapterWithHF innerWrapper = new RecyclerAdapterWithHF(innerAdapter);
        inner.setAdapter(innerWrapper);
        // Each wrapper gets a lookup bound to its own adapter, because span sizes are read from
        // that adapter's items.
        innerWrapper.setSpanSizeLookup(new CardSpanLookup(innerWrapper, innerAdapter));

        wrapper.bD(header);
        wrapper.setSpanSizeLookup(new CardSpanLookup(wrapper, albumAdapter));

        UserAlbumLoadMoreListener loadMoreListener = new UserAlbumLoadMoreListener(this);

        pullRefresh = new PtrListManager(ptrLayout);
        pullRefresh.setupWithData(new UserAlbumRefreshHandler(this), loadMoreListener, albumAdapter);
        pullRefresh.setupAlphaWithSlide(noDataView);
        pullRefresh.setLoadMoreEnabled(true);
        // Called only after the handlers are registered with setupWithData.
        ptrLayout.autoRefresh();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Save values
        if (!TextUtils.isEmpty(userName)) {
            // Skipped when userName is empty; onCreate then reads both names from this non-null
            // bundle and gets null, because it uses the intent only when no bundle exists.
            outState.putString("extrs_card_username", userName);
            outState.putString("extrs_card_nickname", nickName);
        }
    }

    @Override
    public final boolean isStatusBarEnabled() {
        return false;
    }

    @Override
    public final void onCancel2() {
        ViewUtil.apply(this, 0, null);
    }

    @Override
    public final void onCardsLoaded(ArrayList<CardInfoModel> cardLst, boolean isRefresh, Boolean bMore, long iAlbumCount, long iAllAlbumCount) {
        // The counts are copied onto the adapter for every page, refresh or not.
        albumAdapter.iAlbumCount = iAlbumCount;
        albumAdapter.iAllAlbumCount = iAllAlbumCount;

        if (isRefresh) {
            // A refresh that brings cards removes the background and padding that onCardsAppended
            // applies when it fills an empty outer list.
            if (cardLst.size() > 0) {
                recyclerView.setBackgroundColor(getResources().getColor(R.color.transparent));
                recyclerView.setPadding(0, 0, 0, 0);
            }
            // setItems replaces the list on refresh; addItems appends a follow-up page.
            albumAdapter.setItems(cardLst);
        } else {
            albumAdapter.addItems(cardLst);
        }
        // Called after the adapter update, so an empty refresh leaving no rows shows the no-cards
        // text.
        updateEmptyView(cardLst);

        // bMore is a Boolean and is unboxed here, so the presenter must not pass null; its value
        // goes on to finishLoadMore.
        setRefreshing(bMore);
    }

    /**
     * onCardsLoaded calls this after the adapter is updated; onCardsAppended calls it before, so
     * getItemCount still counts the previous rows. The empty view shows only when both the new
     * batch and the current rows are empty.
     */
    private void updateEmptyView(ArrayList<CardInfoModel> cardLst) {
        if (cardLst.isEmpty() && albumAdapter.getItemCount() == 0) {
            noDataView.setVisibility(View.VISIBLE);
            emptyText.setText(R.string.mycard_txt_none);
        } else {
            noDataView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onCardsAppended(ArrayList<CardInfoModel> cardLst, boolean isRefresh, boolean bMore) {
        updateEmptyView(cardLst);
        // Example: with no rows in the outer list, a batch of 3 cards becomes its content with the
        // card background and side padding; with 10 rows present, the same 3 cards replace the
        // inner grid's contents and the outer rows are kept.
        if (albumAdapter.getItemCount() == 0) {
            recyclerView.setBackgroundColor(getResources().getColor(R.color.color_card_item_bg));
            int margin = getResources().getDimensionPixelOffset(R.dimen.card_left_margin);
            recyclerView.setPadding(margin, 0, margin, 0);
            albumAdapter.setItems(cardLst);
        } else {
            innerAdapter.setItems(cardLst);
        }
        // Passes false to finishLoadMore after either branch.
        setRefreshing(false);
    }

    @Override
    public final void onLoadError(int code) {
        ErrorMessages.tryShowErrorToast(code);
        setRefreshing(false);

        // Existing rows stay visible; the failure text replaces the empty message only when the
        // outer list has no rows.
        if (albumAdapter.getItemCount() == 0) {
            noDataView.setVisibility(View.VISIBLE);
            emptyText.setText(R.string.gamelive_app_title_prloadfailtips);
        }
    }

    @Override
    public final void onRefreshError(int code) {
        // Handled the same way as onLoadError.
        ErrorMessages.tryShowErrorToast(code);
        setRefreshing(false);

        if (albumAdapter.getItemCount() == 0) {
            noDataView.setVisibility(View.VISIBLE);
            emptyText.setText(R.string.gamelive_app_title_prloadfailtips);
        }
    }

    private void setRefreshing(boolean isRefresh) {
        // The null check covers calls before onCreate has built the manager; the flag goes
        // straight to finishLoadMore.
        if (pullRefresh != null) {
            pullRefresh.finishLoadMore(isRefresh);
        }
    }

    /**
     * Span lookup for a four-column grid that widens items with a non-zero itemViewType to the
     * full row and remembers the size given to each position.
     */
    final class CardSpanLookup extends RecyclerAdapterWithHF.HFSpanSizeLookup {
        private LiveHolderAdapter<CardInfoModel, RecyclerView.ViewHolder> dataAdapter;
        /**
         * Maps an adapter position to the span last computed while the adapter had items.
         */
        HashMap<Integer, Integer> spanCache = new HashMap<>();

        public CardSpanLookup(RecyclerAdapterWithHF wrapper, LiveHolderAdapter adapter) {
            super(wrapper);
            this.dataAdapter = adapter;
        }

        @Override
        public final int getSpanSize(int position) {
            // Starts from the span the header/footer lookup returns for this position.
            int spanSize = super.getSpanSize(position);

            // Items with a non-zero view type fill the whole row; sizes are cached for use while the list is empty
            if (dataAdapter.getItems().size() == 0) {
                // A position never cached while data existed keeps the wrapper's span.
                Integer size =  spanCache.get(position);
                if (size != null) {
                    spanSize = size;
                }
            } else {
                // Example: an item with itemViewType 2 whose base span is 1 gets 4 and sits alone
                // on its row, while an itemViewType 0 item keeps 1, so four share a row; a base
                // span other than 1 is kept as is.
                if (spanSize == 1 && dataAdapter.getItems().get(position).itemViewType != 0) {
                    spanSize = 4;
                }

                // Stored on every call with data, so the same size can still be answered after the
                // adapter is emptied.
                spanCache.put(position, spanSize);
            }

            return spanSize;
        }
    }
}

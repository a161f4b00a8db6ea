/*
 * Shows a grid of cards the user can pick from and reports the picked card. onViewCreated builds
 * the views and a four-column grid adapter. onResume then fills the adapter from cardInfos or
 * shows the empty view instead. Each card click from the adapter arrives in onClick, which passes
 * the card's inner cardInfo on to cardSelectListener.
 */
package com.syvitia.android.fenbevo.ui.card.view;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvitia.android.fenbevo.ui.card.adapter.CardAdapter;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.BaseFragment;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.SpaceItemDecoration;
import com.syvitia.im.core.module.card.model.CardInfoModel;

import java.util.ArrayList;

/**
 * 选择名片
 */
public class CardFragment extends BaseFragment implements CardAdapter.OnCardClickListener {
    private View noDataView;
    private RecyclerView recyclerView;
    private CardAdapter adapter;
    private com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF wrapperAdapter;
    private SpaceItemDecoration spaceItemDecoration;

    public CardFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_select_card, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        noDataView = view.findViewById(R.id.view_nodata);
        recyclerView.setVerticalFadingEdgeEnabled(false);
        recyclerView.setHasFixedSize(true);
        // The column count 4 is repeated in the item decoration and in the adapter below, so all
        // three must be changed together.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivityContext(), 4);
        recyclerView.setLayoutManager(gridLayoutManager);

        // One pixel size is passed twice to the decoration and once to the adapter, so a single
        // dimension resource controls every gap in the grid.
        int horizontalSpace = getResources().getDimensionPixelSize(R.dimen.card_item_horizontal_space);
        spaceItemDecoration = new SpaceItemDecoration(horizontalSpace, horizontalSpace, 4);
        recyclerView.addItemDecoration(spaceItemDecoration);

        adapter = new CardAdapter(getActivityContext(), 4, horizontalSpace);
        // The adapter is switched to selectable mode, and its clicks are routed back to this
        // fragment's onClick.
        adapter.selectable = true;
        adapter.onCardClickListener = this;
        wrapperAdapter = new com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF(adapter);
        recyclerView.setAdapter(wrapperAdapter);
    }

    /**
     * This is read on every onResume, so a list set before the fragment resumes is shown. A null
     * or empty list leaves the adapter untouched and makes the empty view visible.
     */
    ArrayList<CardInfoModel> cardInfos;

    @Override
    public void onResume() {
        super.onResume();
        if (cardInfos != null && !cardInfos.isEmpty()) {
            adapter.setData(cardInfos);
        } else {
            noDataView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * This listener is optional; while it is null, card clicks are silently dropped.
     */
    CardSelector.CardSelectCallback cardSelectListener;

    @Override
    public void onClick(View v, CardInfoModel cardInfo) {
        if (cardSelectListener != null) {
            cardSelectListener.onCardSelected(cardInfo.cardInfo);
        }
    }

}

/*
 * Builds a card picker panel inside a container the caller supplies: tabs on a view pager, with
 * one grid page of cards per tab. The constructor inflates the layout, styles the tab strip and
 * makes the view_empty element close the panel. The page adapter reads the public titles, cardMap
 * and listener fields when it builds pages, and nothing in this class sets them. Each page is a
 * CardFragment that lists the cards stored under its tab title. It reports the tapped card's info
 * through CardSelectListener.
 */
package com.syvitia.android.fenbevo.ui.card.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.syvitia.android.fenbevo.ui.card.adapter.CardListAdapter2;
import com.syvitia.android.im.core.model.CardInfo;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.BaseFragment;
import com.syvitia.app.framework.lm.ui.widget.IndexViewPager;
import com.syvitia.app.framework.lm.ui.widget.PagerSlidingTabStrip;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.GridSpacingDecoration;
import com.syvitia.im.core.module.card.model.CardInfoModel;
import com.syvitia.util2.ScreenUtil;

import java.util.ArrayList;
import java.util.HashMap;

public final class DialogCardSelect {
    public Context context;
    public ViewGroup rootView;
    public PagerSlidingTabStrip tabStrip;
    public IndexViewPager viewPager;
    public CardTabAdapter pagerAdapter;
    /**
     * Tab titles. Each title is also the key into cardMap for its page's cards.
     */
    public String[] titles;
    public HashMap<String, ArrayList<CardInfoModel>> cardMap;
    public CardSelectListener listener;

    public DialogCardSelect(ViewGroup rootView) {
        this.rootView = rootView;
        context = rootView.getContext();
        // The layout is added as children of rootView itself, so rootView is the whole panel, and
        // hide() acts on it.
        View.inflate(context, R.layout.dialog_card_select, rootView);
        tabStrip = (PagerSlidingTabStrip) rootView.findViewById(R.id.view_tab);
        viewPager = (IndexViewPager) rootView.findViewById(R.id.view_pager);

        tabStrip.setShouldExpand(false);
        tabStrip.setAllCaps(false);
        tabStrip.setTextSize(context.getResources().getDimensionPixelOffset(R.dimen.title_text_size));
        tabStrip.setIndicatorHeight(ScreenUtil.dpToPx(2));
        tabStrip.setTextColorResource(R.drawable.title_card_tab_selector2);
        tabStrip.setIndicatorColor(context.getResources().getColor(R.color.color_card_title_txt_press2));
        tabStrip.setNeedDrawDivider(false);
        tabStrip.setTabPaddingLeftRight(ScreenUtil.dpToPx(18));
        tabStrip.setIndicatorWidth(ScreenUtil.dpToPx(24));
        tabStrip.setIndicatorSticky(true);

        // A click on the view_empty element hides the whole panel.
        rootView.findViewById(R.id.view_empty).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
    }

    public final class CardTabAdapter extends FragmentPagerAdapter {
        public CardTabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final Fragment getItem(int position) {
            // Looks up the page's cards by its title, so a title with no entry gives a null list,
            // which CardFragment shows as empty. The listener is read when the page is created, so
            // it must be set before the pages are built.
            return new CardFragment(cardMap.get(getPageTitle(position)), listener);
        }

        @Override
        public final int getCount() {
            return titles == null ? 0 : titles.length;
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    public final void hide() {
        // Acts only while the panel is visible, so repeated calls do not replay the fade-out.
        if (rootView.getVisibility() == View.VISIBLE) {
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.anim_screen_shot_out_alpha);
            rootView.startAnimation(animation);
            rootView.setVisibility(View.GONE);
        }
    }

    /**
     * Cards and the picker's listener come in through the constructor rather than arguments. The
     * ValidFragment lint check flags this, and the annotation silences it.
     */
    @SuppressLint("ValidFragment")
    public static class CardFragment extends BaseFragment implements CardListAdapter2.OnCardClickListener {
        private RecyclerView recyclerView;
        private View emptyView;
        private CardListAdapter2 cardAdapter;
        private com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF wrapperAdapter;
        private GridSpacingDecoration spacingDecoration;
        /**
         * Cards and the listener arrive only through the two-argument constructor. An instance
         * made through the no-argument constructor has neither, so it shows the empty view and
         * ignores taps.
         */
        private ArrayList<CardInfoModel> cards;
        private CardSelectListener listener;

        public CardFragment() {
        }

        public CardFragment(ArrayList<CardInfoModel> cards, CardSelectListener listener) {
            this.cards = cards;
            this.listener = listener;
        }

        @Override
        public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            super.onCreateView(inflater, container, savedInstanceState);
            return inflater.inflate(R.layout.fragment_select_card, container, false);
        }

        @Override
        public final void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
            emptyView = view.findViewById(R.id.view_nodata);

            recyclerView.setVerticalFadingEdgeEnabled(false);
            recyclerView.setHasFixedSize(true);

            // Four columns. The same count and spacing go to the layout manager, the decoration
            // and the adapter, so all three agree on the grid.
            int spanCount = 4;
            int cardHZSpace = getResources().getDimensionPixelSize(R.dimen.card_item_horizontal_space);

            // 布局
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getSafeActivity(), spanCount);
            recyclerView.setLayoutManager(gridLayoutManager);
            // spacing
            spacingDecoration = new GridSpacingDecoration(cardHZSpace, cardHZSpace, spanCount);
            recyclerView.addItemDecoration(spacingDecoration);
            // adapter
            cardAdapter = new CardListAdapter2(getSafeActivity(), spanCount, cardHZSpace);
            cardAdapter.isOwnerView = true;
            cardAdapter.clickListener = this;
            wrapperAdapter = new com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF(cardAdapter);
            recyclerView.setAdapter(wrapperAdapter);
        }

        @Override
        public final void onResume() {
            super.onResume();
            // Runs on every resume. A null or empty list shows the empty view; otherwise the same
            // list is handed to the adapter again.
            if (cards == null || cards.isEmpty()) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                cardAdapter.setItems(cards);
            }
        }

        @Override
        public void onClick(View view, CardInfoModel cardInfoModel) {
            // Passes on only the CardInfo inside the tapped model. Without a listener the tap is
            // ignored.
            if (listener != null) {
                listener.onCardSelected(cardInfoModel.cardInfo);
            }
        }
    }


    /**
     * Receives the card chosen on any tab's page.
     */
    public interface CardSelectListener {
        void onCardSelected(CardInfo cardInfo);
    }
}

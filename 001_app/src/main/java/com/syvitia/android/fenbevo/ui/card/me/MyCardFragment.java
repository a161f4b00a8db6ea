/*
 * Shows the user's cards in a four-column grid inside a pull-to-refresh layout, with a header
 * button that opens card extraction. Each refresh asks the presenter, cast to CardDetailView, to
 * load the free-draw status and the card list, and results come back through onCardsLoaded,
 * onLoadError, onToggleResult, onUpdateError and onCardUpdated. Tapping a card opens one of two
 * lazily created, reused dialogs: a synthesis dialog for type 1 cards, or a detail dialog coloured
 * by rarity. The last loaded list is kept in cardList so the grid's span lookup can give some
 * items a full row.
 */
package com.syvitia.android.fenbevo.ui.card.me;

import app.analytics2.IGGAgent;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.syvitia.android.fenbevo.ui.card.adapter.CardListAdapter2;
import com.syvitia.android.fenbevo.ui.card.presenter2.CardDetailView;
import com.syvitia.android.fenbevo.ui.card.presenter.CardListPresenter;
import com.syvitia.android.fenbevo.ui.card.view.CardDrawSuccessDialog;
import com.syvitia.android.fenbevo.ui.card.view.CardInfoDialog;
import com.syvitia.android.fenbevo.ui.card.view.CardSynthesisDialog;
import com.syvitia.android.im.core.model.CardInfo;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.app.framework.lm.ui.BaseFragment;
import com.syvitia.app.framework.lm.ui.widget.pullrefresh.PtrListManager;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.GridSpacingDecoration;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.image.ImageOptions;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.module.card.model.CardInfoModel;
import com.syvitia.util2.ScreenUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The fragment is both the adapter's click listener and the presenter's callback target, so every
 * card tap and load result arrives here.
 */
public class MyCardFragment extends BaseFragment implements CardListAdapter2.OnCardClickListener, CardDetailView.DetailCallback {
    private PtrClassicFrameLayout pullRefreshLayout;
    private RecyclerView recyclerView;
    private View emptyView;

    private PtrListManager refreshHelper;
    private CardListAdapter2 cardAdapter;
    private RecyclerAdapterWithHF headerAdapter;

    private View headerView;
    private ImageView freeImage;

    /**
     * Both dialogs are built on the first tap that needs them and reused afterwards, so each tap
     * must reset every field it shows.
     */
    private CardInfoDialog cardDetailDialog;
    private CardSynthesisDialog synthesisDialog;

    /**
     * Null until the first successful load; HeaderSpanSizeLookup reads it on each layout pass to
     * decide span sizes.
     */
    private ArrayList<CardInfoModel> cardList;

    /**
     * The presenter is handed this fragment for callbacks; later calls cast getPresenter() to
     * CardDetailView to reach its load methods.
     */
    @Override
    protected final PresenterDelegate createPresenter() {
        return new CardListPresenter(this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_card, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pullRefreshLayout = (PtrClassicFrameLayout) view.findViewById(R.id.pull_fl);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        emptyView = view.findViewById(R.id.view_nodata);

        recyclerView.setVerticalFadingEdgeEnabled(false);
        recyclerView.setHasFixedSize(true);
        // The column count 4 is repeated in the decoration, the adapter and the full-row span in
        // HeaderSpanSizeLookup, so all of them must change together.
        GridLayoutManager recyclerViewLayoutManager = new GridLayoutManager(getSafeActivity(), 4);
        recyclerView.setLayoutManager(recyclerViewLayoutManager);

        int horizontalSpace = getResources().getDimensionPixelSize(R.dimen.card_item_horizontal_space);
        int verticalSpace = getResources().getDimensionPixelSize(R.dimen.card_item_vertical_space);
        GridSpacingDecoration itemDecoration = new GridSpacingDecoration(horizontalSpace, verticalSpace, 4);
        recyclerView.addItemDecoration(itemDecoration);

        cardAdapter = new CardListAdapter2(getSafeActivity(), 4, horizontalSpace);
        cardAdapter.clickListener = this;
        headerAdapter = new RecyclerAdapterWithHF(cardAdapter);
        // Inflated with no parent because RecyclerAdapterWithHF attaches it as a header row.
        headerView = LayoutInflater.from(getSafeActivity()).inflate(R.layout.layout_card_head,null);
        freeImage = (ImageView) headerView.findViewById(R.id.iv_free);
        headerView.findViewById(R.id.btn_getcard).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records an analytics event before the extraction screen opens.
                IGGAgent.getInstance().onEvent("04020801");
                // Launched from this fragment so its result comes back to onActivityResult here.
                CardExtractActivity.launch(MyCardFragment.this);
            }
        });
        // Stays hidden until onCardsLoaded, so a first load that fails shows only the empty view.
        headerView.setVisibility(View.GONE);
        headerAdapter.addHeader(headerView);
        recyclerView.setAdapter(headerAdapter);
        // Header rows get their span from the base lookup, and card rows are adjusted in
        // HeaderSpanSizeLookup.
        headerAdapter.setSpanSizeLookup(new HeaderSpanSizeLookup(headerAdapter));

        refreshHelper = new PtrListManager(pullRefreshLayout);
        refreshHelper.setup(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                CardDetailView view = (CardDetailView) getPresenter();
                view.loadFreeStatus();
                view.loadCardList();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return super.checkCanDoRefresh(frame, content, header);
            }
        }, null, 0);
        // The empty view fades along with the pull gesture so it does not sit under the refresh
        // header.
        refreshHelper.setupAlphaWithSlide(emptyView);

        refreshHelper.setLoadMoreEnabled(true);

        // Starts the first load at once by running onRefreshBegin as if the user had pulled.
        pullRefreshLayout.autoRefresh();
    }

    @Override
    public final void onCardsLoaded(ArrayList<CardInfoModel> cards) {
        // Stored before setItems so the span lookup sees the same list the adapter is about to lay
        // out.
        cardList = cards;
        headerView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        refreshHelper.finishLoadMore(false);
        cardAdapter.setItems(cards);

    }


    @Override
    public final void onLoadError(int err) {
        refreshHelper.finishLoadMore(false);
        ErrorMessages.tryShowErrorToast(err);
        if (cardAdapter.getItemCount() == 0) {
            headerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onToggleResult(boolean showed) {
        // When shown, the free badge starts bobbing after 2000 ms: a 0 to 10 px downward move over
        // 200 ms that reverses forever, so one full down-and-up cycle takes 400 ms.
        if (showed) {
            freeImage.setVisibility(View.VISIBLE);
            freeImage.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AnimationSet animSet = new AnimationSet(true);
                    TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, 10);
                    translateAnimation.setDuration(200);
                    translateAnimation.setRepeatCount(Animation.INFINITE);
                    translateAnimation.setRepeatMode(Animation.REVERSE);

                    animSet.addAnimation(translateAnimation);
                    animSet.startNow();

                    freeImage.startAnimation(animSet);
                }
            }, 2000);
        } else {
            freeImage.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onUpdateError(int err) {
        showWaitingDialog(false);
        ErrorMessages.tryShowErrorToast(err);
    }

    @Override
    public final void onCardUpdated(CardInfo cardInfo) {
        showWaitingDialog(false);
        ((CardDetailView) getPresenter()).loadCardList();

        CardDrawSuccessDialog cardDialog = new CardDrawSuccessDialog(getContext());
        cardDialog.setExplosion(false);
        cardDialog.bindCard(cardInfo);
        cardDialog.show();
        CoreModuleHolder.getInstance().getCardModule().albumNeedsRefresh = true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        ((CardDetailView) getPresenter()).loadFreeStatus();
    }

    /**
     * Reloads only the card list; the free-draw status is left unchanged.
     */
    public final void reloadCards() {
        CardDetailView view = (CardDetailView) getPresenter();
        view.loadCardList();
    }

    /**
     * Card rows whose itemViewType is not 0 span all 4 columns, and the rest take one. For
     * example, with one header row, adapter position 5 maps to cardList index 4; if that item's
     * type is 2, the row spans 4.
     */
    final class HeaderSpanSizeLookup extends RecyclerAdapterWithHF.HFSpanSizeLookup {
        /**
         * Span sizes keyed by adapter position, filled whenever data is present and read back
         * while cardList is null or empty.
         */
        HashMap<Integer, Integer> spanSizeCache = new HashMap<>();
        public HeaderSpanSizeLookup(RecyclerAdapterWithHF adapter) {
            super(adapter);
        }

        @Override
        public final int getSpanSize(int position) {
            int spanSize = super.getSpanSize(position);
            if (cardList != null && cardList.size() != 0) {
                // Only positions the base lookup sized as 1 are card rows; others, such as the
                // header, keep the base span.
                if (spanSize == 1) {
                    // cardList holds no header, so the adapter position is shifted by
                    // headerAdapter.getHeadSize() to index into it.
                    int newPosition = position - headerAdapter.getHeadSize();

                    int itemType = cardList.get(newPosition).itemViewType;
                    if (itemType != 0) {
                        spanSize = 4;
                    }
                }
                spanSizeCache.put(position, spanSize);
                return spanSize;
            } else {
                // Without data, reuse the span size last computed for this position
                Integer size = spanSizeCache.get(position);
                return size != null ? size : spanSize;
            }
        }
    }

    @Override
    public void onClick(View v, CardInfoModel cardInfoModel) {
        // Models without cardInfo get no dialog.
        if (cardInfoModel.cardInfo != null) {
            // Type 1 cards are combined from chips
            if (cardInfoModel.cardInfo.iCardType == 1L) {
                if (synthesisDialog == null) {
                    synthesisDialog = new CardSynthesisDialog(getContext());
                    synthesisDialog.setSynthesisListener(new CardSynthesisDialog.SynthesisListener() {
                        @Override
                        public void onClick(CardInfo cardInfo) {
                            // The waiting dialog stays up until onCardUpdated or onUpdateError
                            // closes it.
                            showWaitingDialog(true);
                            ((CardDetailView) getPresenter()).showCard(cardInfo);
                        }
                    });
                }

                CardInfo cardInfo = cardInfoModel.cardInfo;
                // The selected card is stored on the dialog so its listener gets back this card
                // when the user confirms.
                synthesisDialog.selectedCard = cardInfo;
                synthesisDialog.tipText.setText(synthesisDialog.getResources()
                        .getString(R.string.mycard_txt_combine_d, String.valueOf(cardInfo.iNeedCount)));
                // Synthesis is allowed only when enough unused copies exist, for example need 5
                // and own 3 gives a disabled button, while need 5 and own 5 enables it.
                synthesisDialog.buttonView.setEnabled(cardInfo.iNeedCount <= cardInfo.iUnUseCount);
                synthesisDialog.card1.setOwnedInfo(cardInfo.iUnUseCount, cardInfo.iNeedCount);
                synthesisDialog.card1.setCardImage(cardInfo.pcChipImg);
                synthesisDialog.card2.setCardImage(cardInfo.pcSmallImg);
                // The full-screen wrapper is created once and then shown again on later taps.
                if (synthesisDialog.dialog == null) {
                    synthesisDialog.dialog = DialogUtils.createFullScreenDialog(synthesisDialog.getContext(), synthesisDialog, true);
                }
                synthesisDialog.dialog.show();
            } else {
                if (cardDetailDialog == null) {
                    cardDetailDialog = new CardInfoDialog(getContext());
                }

                CardInfo cardInfo = cardInfoModel.cardInfo;
                // The big image loads with a loading drawable shown in its place, and the dialog's
                // listener gets loading callbacks.
                DisplayImageOptions options = ImageOptions.createResourceOptions(true, R.drawable.ic_card_loading_big);
                ImageLoader.getInstance().displayImage(cardInfo.pcBigImg, cardDetailDialog.cardImage, options,
                        cardDetailDialog.getLoadingListener());
                cardDetailDialog.levelText.setText(CardInfoDialog.getRarityStringRes(cardInfo.iRareLevel));
                cardDetailDialog.cardNameText.setText(cardInfo.pcCardName);
                cardDetailDialog.cardNoText.setText(String.format("No. %s", String.valueOf(cardInfo.iCardId)));
                // The owned count is capped for display, so 1200 unused copies show as "999".
                if (cardInfo.iUnUseCount > 999L) {
                    cardDetailDialog.cardNumText.setText("999");
                } else {
                    cardDetailDialog.cardNumText.setText(String.valueOf(cardInfo.iUnUseCount));
                }

                // Levels 0 to 3 pick the common, rare, epic and legend colours for each text and
                // badge; any other level yields colour 0.
                long rareLevel = cardInfo.iRareLevel;
                Resources res = cardDetailDialog.getResources();
                cardDetailDialog.levelText.setTextColor(rareLevel == 0L ? res.getColor(R.color.color_card_level_name_commom)
                        : rareLevel == 1L ? res.getColor(R.color.color_card_level_name_rare)
                        : rareLevel == 2L ? res.getColor(R.color.color_card_level_name_epic)
                        : rareLevel == 3L ? res.getColor(R.color.color_card_level_name_legend) : 0);
                cardDetailDialog.cardNameText.setTextColor(rareLevel == 0L ? res.getColor(R.color.color_card_name_commom)
                        : rareLevel == 1L ? res.getColor(R.color.color_card_name_rare)
                        : rareLevel == 2L ? res.getColor(R.color.color_card_name_epic)
                        : rareLevel == 3L ? res.getColor(R.color.color_card_name_legend) : 0);
                cardDetailDialog.cardNoText.setTextColor(rareLevel == 0L ? res.getColor(R.color.color_card_no_commom)
                        : rareLevel == 1L ? res.getColor(R.color.color_card_no_rare)
                        : rareLevel == 2L ? res.getColor(R.color.color_card_no_epic)
                        : rareLevel == 3L ? res.getColor(R.color.color_card_no_legend) : 0);
                int numColor = rareLevel == 0L ? res.getColor(R.color.color_card_num_commom)
                        : rareLevel == 1L ? res.getColor(R.color.color_card_num_rare)
                        : rareLevel == 2L ? res.getColor(R.color.color_card_num_epic)
                        : rareLevel == 3L ? res.getColor(R.color.color_card_num_legend) : 0;
                cardDetailDialog.cardNumText.setTextColor(numColor);
                // The count badge background must be a GradientDrawable; its 3 dp stroke reuses
                // the count text colour, and its fill comes from the matching background colour.
                GradientDrawable countBackground = (GradientDrawable) cardDetailDialog.cardNumText.getBackground();
                countBackground.setStroke(ScreenUtil.dpToPx(3.0F), numColor);
                countBackground.setColor(rareLevel == 0L ? res.getColor(R.color.color_card_num_bg_commom)
                        : rareLevel == 1L ? res.getColor(R.color.color_card_num_bg_rare)
                        : rareLevel == 2L ? res.getColor(R.color.color_card_num_bg_epic)
                        : rareLevel == 3L ? res.getColor(R.color.color_card_num_bg_legend) : 0);

                if (cardDetailDialog.dialog == null) {
                    cardDetailDialog.dialog = DialogUtils.createFullScreenDialog(cardDetailDialog.getContext(), cardDetailDialog, true);
                }
                cardDetailDialog.dialog.show();
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            CardDetailView view = (CardDetailView) getPresenter();
            view.loadFreeStatus();
            view.loadCardList();
            CoreModuleHolder.getInstance().getCardModule().albumNeedsRefresh = true;
        }
    }
}

/*
 * Drives a card draw screen: it loads the current draw rule, fetches recent draws, performs a draw
 * and turns each rule into one of three view states. drawRule holds the latest rule, taken from
 * loadDrawRule or from a draw response. drawCard reads the rule's draw type, so a rule must be
 * loaded before drawing. layoutTable is a fixed table of positions computed once when the class
 * loads.
 */
package com.syvitia.android.fenbevo.ui.card.presenter;

import static com.syvitia.util2.ScreenUtil.dpToPx;

import com.syvitia.android.fenbevo.ui.card.presenter2.CardDrawView;
import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.model.CardInfo;
import com.syvitia.android.im.core.model.DrawCardInfo;
import com.syvitia.android.im.core.model.DrawCardRule;
import com.syvitia.android.im.core.request.GetRecentDrawCardListReq;
import com.syvitia.android.im.core.response.DrawCardResp;
import com.syvitia.android.im.core.response.GetCurDrawCardRuleResp;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.api.ApiManager;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.card.CardModule;
import com.syvitia.im.core.module.card.RecentDrawCardCallback;
import com.syvitia.util2.ScreenUtil;

public final class CardDrawPresenter extends PresenterDelegate implements CardDrawView {

    /**
     * Read once at class initialisation; later changes to the screen width are not reflected in
     * layoutTable.
     */
    private static int screenWidth = ScreenUtil.getScreenWidth();
    /**
     * Sixteen rows of three values: the first two columns are converted from dp, and the third is
     * used as given. Rows 8 to 15 mirror rows 0 to 7 against the right edge. They keep the same
     * second and third columns and set x = screenWidth - dpToPx(left offset + 10), so row 0 at
     * dpToPx(40) pairs with row 8 at screenWidth - dpToPx(50).
     */
    public static int[][] layoutTable = new int[][]{
            {dpToPx(40), dpToPx(2), 36},
            {dpToPx(20), dpToPx(10), 36},
            {dpToPx(52), dpToPx(30), 50},
            {dpToPx(30), dpToPx(75), 36},
            {dpToPx(35), dpToPx(55), 52},
            {dpToPx(45), dpToPx(100), 26},
            {dpToPx(35), dpToPx(140), 43},
            {dpToPx(55), dpToPx(160), 52},

            {screenWidth - dpToPx(50), dpToPx(2), 36},
            {screenWidth - dpToPx(30), dpToPx(10), 36},
            {screenWidth - dpToPx(62), dpToPx(30), 50},
            {screenWidth - dpToPx(40), dpToPx(75), 36},
            {screenWidth - dpToPx(45), dpToPx(55), 52},
            {screenWidth - dpToPx(55), dpToPx(100), 26},
            {screenWidth - dpToPx(45), dpToPx(140), 43},
            {screenWidth - dpToPx(65), dpToPx(160), 52}
    };
    private DrawCallback view;
    /**
     * Latest rule from the server; null until loadDrawRule succeeds, and replaced by the next rule
     * after a successful or limited draw.
     */
    private DrawCardRule drawRule;

    public CardDrawPresenter(DrawCallback view) {
        this.view = view;
    }

    @Override
    public void loadDrawRule() {
        CoreModuleHolder.getInstance().getCardModule().getCurDrawCardRule(new ResultCallback(getApiRecycler()) {
            @Override
            public void onResult(int errCode, Object result) {
                GetCurDrawCardRuleResp resp = (GetCurDrawCardRuleResp) result;
                if (errCode == 0) {
                    drawRule = resp.tCurDrawCardRule;
                    // A rule that forbids drawing shows the countdown to the next free draw. An
                    // allowed draw of type 0 is shown as free, and any other type shows its cost
                    // alongside the free draw time.
                    if (drawRule.iCanDrawCard == 0) {
                        view.showCountdown(drawRule.iFreeDrawTimeSect);
                    } else {
                        if (drawRule.iDrawCardType == 0) {
                            view.showFreeDraw();
                        } else {
                            view.showDrawCost(drawRule.iDrawCardCost, drawRule.iFreeDrawTimeSect);
                        }
                    }
                } else {
                    // On failure the stored rule keeps its previous value and the view gets no
                    // callback; only an error toast may appear.
                    ErrorMessages.tryShowErrorToast(errCode);
                }
            }
        });
    }

    @Override
    public void loadRecentDraws() {
        CardModule cardModule = CoreModuleHolder.getInstance().getCardModule();
        ResultCallback<DrawCardInfo[]> callback = new ResultCallback<DrawCardInfo[]>(getApiRecycler()) {
            @Override
            public void onResult(int errCode, DrawCardInfo[] result) {
                if (errCode != 0) {
                    ErrorMessages.tryShowErrorToast(errCode);
                } else {
                    view.onRecentDraws(result);
                }
            }
        };
        // Sent straight through ApiManager rather than through a card module method.
        // RecentDrawCardCallback wraps the module and the typed callback, which either reports the
        // error or passes the draw array to the view.
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetRecentDrawCardList, new GetRecentDrawCardListReq(), new RecentDrawCardCallback(cardModule, callback));
    }

    @Override
    public void drawCard() {
        // Reads the draw type of the stored rule, so loadDrawRule must have succeeded first.
        CoreModuleHolder.getInstance().getCardModule().drawCard(drawRule.iDrawCardType, new ResultCallback(getApiRecycler()) {
            @Override
            public void onResult(int errCode, Object result) {
                DrawCardResp resp = (DrawCardResp) result;
                // Code -422 still carries the next rule, so the view state is refreshed before the
                // limit notice is shown. Code -423 shows the unavailable state and leaves the
                // stored rule as it was.
                if (errCode == -422) {
                    drawRule = resp.tNextDrawCardRule;
                    if (drawRule.iCanDrawCard == 0) {
                        view.showCountdown(drawRule.iFreeDrawTimeSect);
                    } else {
                        if (drawRule.iDrawCardType == 0) {
                            view.showFreeDraw();
                        } else {
                            view.showDrawCost(drawRule.iDrawCardCost, drawRule.iFreeDrawTimeSect);
                        }
                    }
                    view.showDrawLimit();
                } else if (errCode == -423) {
                    view.showDrawUnavailable();
                } else if (errCode != 0) {
                    // Other error codes go to the view unchanged, with no rule update.
                    view.onDrawError(errCode);
                } else {
                    // On success the next rule is stored and the view state is updated before the
                    // drawn card is shown.
                    drawRule = resp.tNextDrawCardRule;
                    if (drawRule.iCanDrawCard == 0) {
                        view.showCountdown(drawRule.iFreeDrawTimeSect);
                    } else {
                        if (drawRule.iDrawCardType == 0) {
                            view.showFreeDraw();
                        } else {
                            view.showDrawCost(drawRule.iDrawCardCost, drawRule.iFreeDrawTimeSect);
                        }
                    }
                    CardInfo card = resp.tDrawedCardInfo;
                    view.onCardDrawn(card);
                }
            }
        });
    }

}

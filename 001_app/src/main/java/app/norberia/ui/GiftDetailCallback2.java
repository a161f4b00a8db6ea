/*
 * Receives the gift presenter's callbacks and writes each result into the detail activity's views,
 * reaching every view through the activity's static accessors. A true setLoading asks the
 * presenter to loadGiftInfo, and the other callbacks then fill in the header, conditions, prices,
 * status, ticket list and share button. Claiming a gift runs through showSelectableGames, which
 * calls exchangeGift directly or first lets the user pick a game in a dialog. The activity is the
 * only state held, so every callback depends on it still being alive.
 */
package app.norberia.ui;

import android.text.TextUtils;
import android.view.View;

import com.syvitia.android.fenbevo.model.SelectGameBean;
import com.syvitia.android.fenbevo.ui.norberia.NorbeRiaDetailActivity;
import com.syvitia.android.fenbevo.ui.norberia.NorbeRiaMyDetailActivity;
import com.syvitia.android.im.core.model.GiftInfo;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.MeltaVikGiftInfo;
import com.syvitia.im.core.dao.model.SelectGameDetail;
import com.syvitia.imageshow.ImageShow;

import app.norberia.ui.widget.GiftDetailPresenter;
import app.parse.util.ToastUtil;
import app.error.ErrorMessages;
import app.imageshow.glide.RequestOptionsFactory;
import app.profile.listener.SelectGameDialog;
import com.syvitia.util2.LogUtils;
import app.norberia.ui.widget.GiftDetailPresenter.GiftActionCallback;
import ui.statusbar.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class GiftDetailCallback2 implements GiftDetailPresenter.GiftDetailView {

    /**
     * Every view, string, presenter and lifecycle call below goes through this activity; nothing
     * is cached here, so views are looked up again on each callback.
     */
    public final NorbeRiaDetailActivity activity;

    public GiftDetailCallback2(NorbeRiaDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showError(int error) {
        // Any error reported here ends the screen: after the toast the spinner is hidden and the
        // activity finishes, so no half-filled page stays visible.
        ErrorMessages.tryShowErrorToast(error);
        activity.showLoading(false);
        activity.finish();
    }

    @Override
    public void setLoading(boolean group) {
        // A false flag only hides the spinner; a true flag starts a load only when
        // checkLoadState(true) returns true.
        if (!group) {
            activity.showLoading(false);
        } else if (activity.checkLoadState(true)) {
            // Content is pushed down by the background image height minus the status bar height,
            // e.g. a 600 px image under a 60 px status bar gives an offset of 540.
            activity.setContentTopOffset(NorbeRiaDetailActivity.getBgImage(activity).getHeight() - StatusBarUtil.getStatusBarViewHeight(activity));
            activity.getPresenter().loadGiftInfo();
        }
    }

    @Override
    public void showGiftDetail(MeltaVikGiftInfo detail, long giftId) {
        // giftId acts as a status selector here: 0 logs and closes, 2 shows the empty text with a
        // removal toast and closes, any other value renders the full detail.
        if (giftId == 0) {
            LogUtils.errorLink("error no shelve");
            activity.finish();
        } else if (giftId == 2) {
            NorbeRiaDetailActivity.getEmptyText(activity).setVisibility(View.VISIBLE);
            NorbeRiaDetailActivity.applyTitleBarAlpha(activity, 1f);
            NorbeRiaDetailActivity.getScrollView(activity).setVisibility(View.GONE);
            ToastUtil.showResShort(R.string.store_txt_remove);
            activity.finish();
        } else {
            NorbeRiaDetailActivity.getEmptyText(activity).setVisibility(View.GONE);
            NorbeRiaDetailActivity.getScrollView(activity).setVisibility(View.VISIBLE);
            ImageShow.getInstance().displayImage(
                activity, detail.getPcCoverImgUrl(), NorbeRiaDetailActivity.getBgImage(activity),
                RequestOptionsFactory.resourceOptions(false, R.drawable.ic_default_bg, R.drawable.ic_default_bg));

            // The receive flag picks the condition line: 1 and 4 format the game name, 3 the
            // member limit, 5 the grade; any other flag hides the condition layout.
            if (detail.getIReceiveFlag() == 1 || detail.getIReceiveFlag() == 4) {
                NorbeRiaDetailActivity.getBindUserOnlyText(activity).setText(activity.getString(R.string.lm_bdlb_condition, detail.getPcGameName()));
                NorbeRiaDetailActivity.getBindUserOnlyLayout(activity).setVisibility(View.VISIBLE);
            } else if (detail.getIReceiveFlag() == 3) {
                NorbeRiaDetailActivity.getBindUserOnlyText(activity).setText(activity.getString(R.string.lm_ghlb_conditiontxt, String.valueOf(detail.getIMemberLimit())));
                NorbeRiaDetailActivity.getBindUserOnlyLayout(activity).setVisibility(View.VISIBLE);
            } else if (detail.getIReceiveFlag() == 5) {
                NorbeRiaDetailActivity.getBindUserOnlyText(activity).setText(activity.getString(R.string.bundle_txt_llupx, String.valueOf(detail.getIGrade())));
                NorbeRiaDetailActivity.getBindUserOnlyLayout(activity).setVisibility(View.VISIBLE);
            } else {
                NorbeRiaDetailActivity.getBindUserOnlyLayout(activity).setVisibility(View.GONE);
            }

            NorbeRiaDetailActivity.applyLocationRemark(activity, detail.getPcMeldeLorMark());
            NorbeRiaDetailActivity.applyIntroduce(activity, detail.getPcGameIntroduce());

            NorbeRiaDetailActivity.getTitleText(activity).setText(detail.getPcMeldeLorName());
            NorbeRiaDetailActivity.getContentText(activity).setText(detail.getPcIntroduce());

            NorbeRiaDetailActivity.bindExchangeAddr(activity, detail);

            // Only a discount strictly between 0 and 1 shows the discount label and original
            // price; 0, 1 or anything outside that range falls to the plain price branch.
            if (detail.getFDiscount() > 0.0f && detail.getFDiscount() < 1.0f) {
                NorbeRiaDetailActivity.getDiscountText(activity).setVisibility(View.VISIBLE);
                NorbeRiaDetailActivity.getOrgPriceText(activity).setVisibility(View.VISIBLE);

                // The label is the share taken off as a negative whole percent: a discount of 0.8
                // gives round((1 - 0.8) * -100) = -20, shown as "-20%".
                String sale = Math.round((1 - detail.getFDiscount()) * (-100)) + "%";
                NorbeRiaDetailActivity.getDiscountText(activity).setText(sale);
                NorbeRiaDetailActivity.getOrgPriceText(activity).setText(String.valueOf(detail.getIPointsSpent()));
                String temp = String.valueOf(detail.getIDiscountPoints());

                // Flag 2 appends the game-name condition after two spaces to the discounted
                // points; other flags show the points alone.
                if (detail.getIReceiveFlag() == 2) {
                    temp = temp + "  " + activity.getString(R.string.lm_ghlb_condition, detail.getPcGameName());
                }

                NorbeRiaDetailActivity.getNowPriceText(activity).setText(temp);
            } else {
                NorbeRiaDetailActivity.getDiscountText(activity).setVisibility(View.GONE);
                NorbeRiaDetailActivity.getOrgPriceText(activity).setVisibility(View.GONE);
                String temp = "";

                // Without a discount, a cost of zero or less hides the price text and its icon,
                // and temp holds the points string only for the flag 2 suffix below.
                if (detail.getIPointsSpent() > 0) {
                    NorbeRiaDetailActivity.getNowPriceText(activity).setText(String.valueOf(detail.getIPointsSpent()));
                    NorbeRiaDetailActivity.getNowPriceText(activity).setVisibility(View.VISIBLE);
                    temp = String.valueOf(detail.getIPointsSpent());
                    NorbeRiaDetailActivity.getNowPriceImage(activity).setVisibility(View.VISIBLE);
                } else {
                    NorbeRiaDetailActivity.getNowPriceText(activity).setText("");
                    NorbeRiaDetailActivity.getNowPriceText(activity).setVisibility(View.GONE);
                    NorbeRiaDetailActivity.getNowPriceImage(activity).setVisibility(View.GONE);
                }

                // Flag 2 shows the price text and icon again even for a zero cost; then temp is
                // empty, so the text starts with two spaces followed by the condition.
                if (detail.getIReceiveFlag() == 2) {
                    NorbeRiaDetailActivity.getNowPriceText(activity).setText(temp + "  " + activity.getString(R.string.lm_ghlb_condition, detail.getPcGameName()));
                    NorbeRiaDetailActivity.getNowPriceText(activity).setVisibility(View.VISIBLE);
                    NorbeRiaDetailActivity.getNowPriceImage(activity).setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void showGiftState(MeltaVikGiftInfo detail, long state) {
        // A null detail hides both the empty text and the scroll view, leaving neither shown;
        // otherwise the countdown manager renders the state.
        if (detail == null) {
            NorbeRiaDetailActivity.getEmptyText(activity).setVisibility(View.GONE);
            NorbeRiaDetailActivity.getScrollView(activity).setVisibility(View.GONE);
            return;
        }

        NorbeRiaDetailActivity.getCountdownManager(activity).bindGiftState(detail, state, false);
    }

    /**
     * The code list and both flags are ignored by this overload.
     */
    @Override
    public void setLoading(List<String> codeList, boolean available, boolean included) {
    }

    @Override
    public void showGiftList(List<GiftInfo> codeList, boolean showError) {
        // codeList must be non-null; an empty list hides the tickets layout, a non-empty one is
        // handed to setTickets.
        if (codeList.size() > 0) {
            NorbeRiaDetailActivity.getLeftTicketsLayout(activity).setVisibility(View.VISIBLE);
            NorbeRiaDetailActivity.setTickets(activity, codeList);
            // With showError the change text becomes visible and gets a ReloadClickListener built
            // on this callback; otherwise it is hidden.
            if (showError) {
                NorbeRiaDetailActivity.getChangeText(activity).setVisibility(View.VISIBLE);
                NorbeRiaDetailActivity.getChangeText(activity).setOnClickListener(new ReloadClickListener(this));
            } else {
                NorbeRiaDetailActivity.getChangeText(activity).setVisibility(View.GONE);
            }
        } else {
            NorbeRiaDetailActivity.getLeftTicketsLayout(activity).setVisibility(View.GONE);
        }
    }

    @Override
    public void showGiftCount(int errorCode, long state) {
        // The spinner is hidden first, so every outcome below, success or error, ends the loading
        // state.
        activity.showLoading(false);

        // With errorCode 0 the state picks the outcome: 0 toasts and opens the my-detail screen
        // for the same gift id, 1 toasts and closes, 2 and 3 only toast, 4 shows the points hint,
        // 7 toasts without closing, other states do nothing.
        if (errorCode == 0) {
            if (state == 0) {
                ToastUtil.showResShort(R.string.store_btn_havegot);
                NorbeRiaMyDetailActivity.start(NorbeRiaDetailActivity.getContext(activity), activity.getPresenter().getGiftId(), false);
            } else if (state == 1) {
                ToastUtil.showResShort(R.string.store_txt_remove);
                activity.finish();
            } else if (state == 2) {
                ToastUtil.showResShort(R.string.store_err_onlyone);
            } else if (state == 3) {
                ToastUtil.showResShort(R.string.store_err_over);
            } else if (state == 4) {
                NorbeRiaDetailActivity.triggerPointsHint(activity);
            } else if (state == 7) {
                ToastUtil.showResShort(R.string.store_txt_remove);
            }

            // Returning here keeps successful calls out of the error mapping below.
            return;
        }

        // Non-zero codes map to prompts: -136 shows the same points hint as state 4, -150 to -153
        // and -459 each open their own hint or dialog, and any other code falls back to the
        // generic error toast.
        if (errorCode == -136) {
            NorbeRiaDetailActivity.triggerPointsHint(activity);
        } else if (errorCode == -150) {
            NorbeRiaDetailActivity.triggerIpLimitHint(activity);
        } else if (errorCode == -151) {
            NorbeRiaDetailActivity.triggerUnbindDialog(activity);
        } else if (errorCode == -152) {
            NorbeRiaDetailActivity.triggerFollowDialog(activity);
        } else if (errorCode == -153) {
            NorbeRiaDetailActivity.triggerInviteDialog(activity);
        } else if (errorCode == -459) {
            NorbeRiaDetailActivity.triggerLevelUpDialog(activity);
        } else {
            ErrorMessages.tryShowErrorToast(errorCode);
        }
    }

    @Override
    public void showGiftActions(MeltaVikGiftInfo detail) {
        // The detail is stored on the activity first; each call then replaces the share button
        // listener with a new one tied to this callback.
        NorbeRiaDetailActivity.setGiftInfo(activity, detail);
        activity.setTitleRightImageBtnClickListener(new ShareClickListener(this));
    }

    @Override
    public void showExchangeResult(int error, GiftActionCallback action) {
        // Only a zero error marks follow as checked, yet the action, if given, is told the code
        // even when it is 0, so it hears success and failure alike.
        if (error == 0) {
            NorbeRiaDetailActivity.setFollowChecked(activity, true);
        }

        if (action != null) {
            action.onActionError(error);
        }
    }

    @Override
    public void showSelectableGames(int error, long giftId, ArrayList<SelectGameDetail> games, GiftActionCallback action) {
        // On success the game count decides the path: none, or a single entry without a game id,
        // exchanges with a null game id and third argument 1; one entry with an id exchanges for
        // that id with 0; two or more open the selection dialog.
        if (error == 0) {
            if (games == null || games.isEmpty()) {
                activity.getPresenter().exchangeGift(giftId, null, 1, action);
            } else if (games.size() == 1) {
                SelectGameDetail detail = games.get(0);

                if (detail == null || TextUtils.isEmpty(detail.getPcGameId())) {
                    activity.getPresenter().exchangeGift(giftId, null, 1, action);
                } else {
                    activity.getPresenter().exchangeGift(giftId, detail.getPcGameId(), 0, action);
                }
            } else {
                // The spinner is hidden before the dialog waits on the user; the choice goes to
                // GameBindSelectListener and closing goes to DismissListener, both holding this
                // callback and the action.
                activity.showLoading(false);

                SelectGameDialog dialog = new SelectGameDialog();
                SelectGameBean bean = new SelectGameBean();
                bean.mGameDetails = games;
                dialog.setOnDismissListener(new DismissListener(this, action));
                dialog.show(activity, bean, true, new GameBindSelectListener(this, games, action));
            }
        } else if (action != null) {
            action.onActionError(error);
        }
    }

}

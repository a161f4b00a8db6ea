/*
 * Turns collection, like, share, action, delete and moment-change results for a MomentWebActivity
 * into activity state and toasts. Every callback works through the activity's static accessors.
 * Collection results update the collected flag, the collection id and the moment's
 * mIsCollectMoment. Like and share results refresh the moment view. onActionDone steps the
 * activity's action flags, and several callbacks first hide the loading state.
 */
package app.moment.ui;

import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.sns.details.MomentWebActivity;
import com.syvitia.android.im.core.response.AddCollectionResp;
import com.syvitia.android.im.core.response.BatchModCollectionResp;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.CollectionBean;
import com.syvitia.im.core.dao.model.Moment;

import album.media.MomentTextUtils;
import app.error.ErrorMessages;
import app.parse.util.ToastUtil;
import app.resources.strings.CoreProvider;
import app.sns.moment.MomentCollectionView;
import com.syvitia.app.framework.util.DialogUtils;

public class MomentWebCallback2 implements MomentCollectionView.MomentCollectionListener {
    public final MomentWebActivity activity;

    public MomentWebCallback2(MomentWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCollectionLoaded(CollectionBean collectionBean) {
        // A null bean clears the collected flag on the activity and, if one is loaded, on the
        // moment; the stored collection id is left as it was.
        if (collectionBean == null) {
            MomentWebActivity.setCollected(activity, false);
            if (MomentWebActivity.getMoment(activity) != null) {
                MomentWebActivity.getMoment(activity).mIsCollectMoment = false;
            }
            return;
        }

        MomentWebActivity.setCollectionId(activity, collectionBean.getICollectionId());
        // The collection id is stored in any case, but the page only counts as collected when the
        // bean's moment id equals the activity's.
        MomentWebActivity.setCollected(activity, collectionBean.getMomentId().equals(MomentWebActivity.getMomentId(activity)));
        if (MomentWebActivity.getMoment(activity) != null) {
            MomentWebActivity.getMoment(activity).mIsCollectMoment = MomentWebActivity.isCollected(activity);
        }
    }

    @Override
    public void onCollectionSaved(int errorCode, AddCollectionResp resp, BatchModCollectionResp batchResp) {
        activity.showLoading(false);
        // With a response, success stores the new collection id and marks the page collected;
        // without one, success only clears the flag and keeps the old id.
        if (resp != null) {
            if (errorCode == 0) {
                MomentWebActivity.setCollectionId(activity, resp.iCollectionId);
                MomentWebActivity.setCollected(activity, true);
                if (MomentWebActivity.getMoment(activity) != null) {
                    MomentWebActivity.getMoment(activity).mIsCollectMoment = MomentWebActivity.isCollected(activity);
                }
                // The success toast is skipped for moments whose type is 13.
                if (MomentWebActivity.getMoment(activity) != null
                        && MomentWebActivity.getMoment(activity).getType() != 13) {
                    ToastUtil.showResShort(R.string.message_collection_msg_success);
                }
            } else {
                if (errorCode == -341) {
                    ToastUtil.showResShort(R.string.message_collection_msg_fail1);
                } else if (errorCode == -345) {
                    ToastUtil.showResShort(R.string.message_collection_msg_fail2);
                } else {
                    ToastUtil.showShort(ErrorMessages.get(errorCode));
                }
            }
        } else {
            if (errorCode == 0) {
                MomentWebActivity.setCollected(activity, false);
                if (MomentWebActivity.getMoment(activity) != null) {
                    MomentWebActivity.getMoment(activity).mIsCollectMoment = MomentWebActivity.isCollected(activity);
                }
            } else {
                ToastUtil.showShort(ErrorMessages.get(errorCode));
            }
        }
    }

    @Override
    public void onMomentLiked(int errorCode, Moment resp) {
        // On success the activity's moment and the moment view are both given the returned moment;
        // on failure neither is touched.
        if (errorCode == 0) {
            MomentWebActivity.setMoment(activity, resp);
            MomentWebActivity.getMomentView(activity).setMoment(resp);
        } else {
            ErrorMessages.tryShowErrorToast(errorCode);
        }
    }

    @Override
    public void onMomentShared(int errorCode, Moment baseResp) {
        // The view is redrawn from the activity's own moment, not the callback's, and only when
        // the view exists.
        if (MomentWebActivity.getMomentView(activity) != null) {
            MomentWebActivity.getMomentView(activity).setMoment(MomentWebActivity.getMoment(activity));
        }
    }

    @Override
    public void onActionDone(int errorCode, int ntype, String iGroupmid) {
        activity.showLoading(false);
        if (errorCode == 0) {
            ToastUtil.showResShort(R.string.msg_operated_succ);
            // Starting from 0, 64, 128 or their sum 192, each ntype adds or removes one part: 1
            // adds 128, 2 removes 128, 3 adds 64 and 4 removes 64. A step that does not apply
            // leaves the value unchanged, so 192 with ntype 2 gives 64, and 64 with ntype 1 gives
            // 192 again. Any value other than 192, 128 or 64 is handled like 0.
            if (MomentWebActivity.getActionFlags(activity) == 192) {
                if (ntype == 2) {
                    MomentWebActivity.setActionFlags(activity, 64);
                } else if (ntype == 4) {
                    MomentWebActivity.setActionFlags(activity, 128);
                }
            } else if (MomentWebActivity.getActionFlags(activity) == 128) {
                if (ntype == 2) {
                    MomentWebActivity.setActionFlags(activity, 0);
                } else if (ntype == 3) {
                    MomentWebActivity.setActionFlags(activity, 192);
                }
            } else if (MomentWebActivity.getActionFlags(activity) == 64) {
                if (ntype == 1) {
                    MomentWebActivity.setActionFlags(activity, 192);
                } else if (ntype == 4) {
                    MomentWebActivity.setActionFlags(activity, 0);
                }
            } else {
                if (ntype == 1) {
                    MomentWebActivity.setActionFlags(activity, 128);
                } else if (ntype == 3) {
                    MomentWebActivity.setActionFlags(activity, 64);
                }
            }
            // ntype 0 leaves the flags alone and instead marks the moment changed and notifies the
            // activity.
            if (ntype == 0) {
                MomentWebActivity.setMomentChanged(activity, true);
                MomentWebActivity.notifyMomentChanged(activity);
            }
        } else {
            ErrorMessages.tryShowErrorToast(errorCode);
        }
    }

    @Override
    public void onDeleteDone(String iGroupmid) {
        // Returns without hiding loading or showing a toast once the page has finished.
        if (MomentWebActivity.isPageFinished(activity)) {
            return;
        }
        activity.showLoading(false);
        // An empty string shows the report_post_txt_submit text; any other string is shown as the
        // toast itself.
        if (TextUtils.isEmpty(iGroupmid)) {
            ToastUtil.showResShort(R.string.report_post_txt_submit);
        } else {
            ToastUtil.showShort(iGroupmid);
        }
    }

    @Override
    public void onCollectionError(int statusCode) {
        activity.showLoading(false);
        // Status 0 asks the presenter to update the loaded moment, passing the status along; with
        // no moment loaded nothing happens.
        if (statusCode == 0) {
            if (MomentWebActivity.getMoment(activity) != null) {
                activity.getPresenter().updateMoment(MomentWebActivity.getMoment(activity), statusCode);
            }
        } else {
            ErrorMessages.tryShowErrorToast(statusCode);
        }
    }

    @Override
    public void onMomentChanged(int errerCode, int type, Moment moment) {
        // Codes are matched in order: -102 and 205 choose a message by type, 344 and 345 go
        // through the tip dialog, 208, 8, 202 and -35 call exitUnavailableGroup, and all others go
        // to ErrorMessages.
        if (errerCode == -102) {
            // For -102 only type 2 gets the comment message, while for 205 only type 1 gets the
            // like message, so every other type gets the other message.
            if (type == 2) {
                ToastUtil.showResShort(R.string.err_txt_sns_comment_too_large);
            } else {
                ToastUtil.showResShort(R.string.err_txt_sns_like_too_large);
            }
        } else if (errerCode == 205) {
            if (type == 1) {
                ToastUtil.showResShort(R.string.dynamic_like_failure);
            } else {
                ToastUtil.showResShort(R.string.dynamic_comment_failure);
            }
        } else if (errerCode == 344 || errerCode == 345) {
            // An existing dialog is reused: it is left alone while showing, or shown again if
            // hidden, so its text is not rebuilt when the other of the two codes arrives.
            if (MomentWebActivity.getTipDialog(activity) != null && MomentWebActivity.getTipDialog(activity).isShowing()) {
                return;
            } else if (MomentWebActivity.getTipDialog(activity) != null && !MomentWebActivity.getTipDialog(activity).isShowing()) {
                MomentWebActivity.getTipDialog(activity).setCanceledOnTouchOutside(false);
                MomentWebActivity.getTipDialog(activity).show();
            } else {
                String msg = activity.getString(R.string.wenet_rewards_txt_points);
                int okbtn = R.string.wenet_rewards_btn_earn;

                // 345 swaps in the level text, filled with iGrade from getUrlConfig(7L), and the
                // level-up button; 344 keeps the wenet_rewards_txt_points text.
                if (errerCode == 345) {
                    String levelStr = String.valueOf(CoreProvider.getInstance().getLoginModule().getUrlConfig(7L).iGrade);
                    msg = String.format(activity.getString(R.string.userlevel_toast_needlv9), levelStr);
                    okbtn = R.string.userlevel_btn_levelup;
                }
                MomentWebActivity.setTipDialog(activity, DialogUtils.createDialog(activity, msg, okbtn, R.string.rateapp_btn_later,
                        new PointsDialogListener(this),
                        new DismissEventListener(this)));
                MomentWebActivity.getTipDialog(activity).setCanceledOnTouchOutside(false);
                MomentWebActivity.getTipDialog(activity).show();
            }
        } else if (errerCode == 208 || errerCode == 8 || errerCode == 202 || errerCode == -35) {
            // The second argument is true only for code 202.
            MomentTextUtils.exitUnavailableGroup(activity, errerCode == 202);
        } else {
            ErrorMessages.tryShowErrorToast(errerCode);
        }
    }
}

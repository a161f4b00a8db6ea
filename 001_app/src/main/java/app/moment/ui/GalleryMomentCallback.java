/*
 * Receives the presenter's results for the moment shown in MomentGalleryActivity and mirrors them
 * into the activity's static state and the UI. Collection results keep the activity's collected
 * flag and the moment's mIsCollectMoment field in step. Action results move a two-bit status flag,
 * and like results replace the moment and redraw the view. Several handlers first hide the loading
 * indicator that the menu and dialog listeners turned on before calling the presenter. Non-zero
 * result codes go to ErrorMessages unless a handler gives them specific handling.
 */
package app.moment.ui;

import android.text.TextUtils;
import android.view.View;

import com.syvitia.android.fenbevo.ui.sns.details.MomentGalleryActivity;
import com.syvitia.android.im.core.response.AddCollectionResp;
import com.syvitia.android.im.core.response.BatchModCollectionResp;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.CollectionBean;
import com.syvitia.im.core.dao.model.Moment;

import app.analytics.event.SnsUserEvent;
import app.error.ErrorMessages;
import app.parse.util.ToastUtil;
import app.sns.moment.MomentCollectionView;

public class GalleryMomentCallback implements MomentCollectionView.MomentCollectionListener {

    private final MomentGalleryActivity activity;

    public GalleryMomentCallback(MomentGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCollectionError(int iRet) {
        activity.showLoading(false);
        if (iRet == 0) {
            if (MomentGalleryActivity.getMoment(activity) != null) {
                activity.getPresenter().updateMoment(MomentGalleryActivity.getMoment(activity), 0);
            }
        } else {
            ErrorMessages.tryShowErrorToast(iRet);
        }
    }

    @Override
    public void onDeleteDone(String errMsg) {
        // While the activity reports a delete in progress, this returns early and leaves the
        // loading indicator and toasts untouched.
        if (MomentGalleryActivity.isDeleting(activity)) {
            return;
        }
        activity.showLoading(false);
        // A null or empty message counts as success and shows the submitted text. Otherwise the
        // given message is shown as it is.
        if (TextUtils.isEmpty(errMsg)) {
            ToastUtil.showResShort(R.string.report_post_txt_submit);
        } else {
            ToastUtil.showShort(errMsg);
        }
    }

    @Override
    public void onCollectionSaved(int iRet, AddCollectionResp addCollectionResp, BatchModCollectionResp batchModCollectionResp) {
        activity.showLoading(false);
        // A non-null add response marks an add attempt. A null one is handled as a removal, where
        // only code 0 changes state, by clearing the collected flag.
        if (addCollectionResp != null) {
            if (iRet == 0) {
                // The activity flag is set first and then copied into the moment, so the two
                // agree. The moment may be null, hence the checks.
                MomentGalleryActivity.setCollectMoment(activity, true);
                if (MomentGalleryActivity.getMoment(activity) != null) {
                    MomentGalleryActivity.getMoment(activity).mIsCollectMoment = MomentGalleryActivity.isCollected(activity);
                }
                // Moments of type 13 are collected without a success toast.
                if (MomentGalleryActivity.getMoment(activity) != null &&
                        MomentGalleryActivity.getMoment(activity).getType() != 13) {
                    ToastUtil.showResShort(R.string.message_collection_msg_success);
                }
            } else if (iRet == -341) {
                ToastUtil.showResShort(R.string.message_collection_msg_fail1);
            } else if (iRet == -345) {
                ToastUtil.showResShort(R.string.message_collection_msg_fail2);
            } else {
                ToastUtil.showShort(ErrorMessages.get(iRet));
            }
        } else if (iRet == 0) {
            MomentGalleryActivity.setCollectMoment(activity, false);
            if (MomentGalleryActivity.getMoment(activity) != null) {
                MomentGalleryActivity.getMoment(activity).mIsCollectMoment = MomentGalleryActivity.isCollected(activity);
            }
        } else {
            ToastUtil.showShort(ErrorMessages.get(iRet));
        }
    }

    @Override
    public void onActionDone(int iRet, int sourceType, String newMomentId) {
        activity.showLoading(false);
        if (iRet == 0) {
            ToastUtil.showResShort(R.string.msg_operated_succ);
            // status flags: 128 is set by action 1 and cleared by 2, 64 is set by 3 and cleared by 4
            if (MomentGalleryActivity.getStatusFlag(activity) == 192L) {
                if (sourceType == 2) {
                    MomentGalleryActivity.setStatusFlag(activity, (64L));
                } else if (sourceType == 4) {
                    MomentGalleryActivity.setStatusFlag(activity, (128L));
                }
            } else if (MomentGalleryActivity.getStatusFlag(activity) == 128L) {
                if (sourceType == 2) {
                    MomentGalleryActivity.setStatusFlag(activity, (0L));
                } else if (sourceType == 3) {
                    MomentGalleryActivity.setStatusFlag(activity, (192L));
                }
            } else if (MomentGalleryActivity.getStatusFlag(activity) == 64L) {
                if (sourceType == 1) {
                    MomentGalleryActivity.setStatusFlag(activity, (192L));
                } else if (sourceType == 4) {
                    MomentGalleryActivity.setStatusFlag(activity, (0L));
                }
            } else {
                if (sourceType == 1) {
                    MomentGalleryActivity.setStatusFlag(activity, (128L));
                } else if (sourceType == 3) {
                    MomentGalleryActivity.setStatusFlag(activity, (64L));
                }
            }
            // Action 0 also ends the gallery after the success toast and marks that a refresh is
            // needed.
            if (sourceType == 0) {
                MomentGalleryActivity.setRefreshNeeded(activity, true);
                MomentGalleryActivity.finishWithResult(activity);
            }
        } else {
            ErrorMessages.tryShowErrorToast(iRet);
        }
    }

    @Override
    public void onMomentShared(int iRet, Moment shareMoment) {

    }

    @Override
    public void onCollectionLoaded(CollectionBean collection) {
        // A null collection clears only the moment's field. The activity's collected flag and
        // collection id keep their previous values.
        if (collection == null) {
            if (MomentGalleryActivity.getMoment(activity) != null) {
                MomentGalleryActivity.getMoment(activity).mIsCollectMoment = false;
            }
        } else {
            MomentGalleryActivity.setCollectionId(activity, collection.getICollectionId());
            // The collected flag is true only when the loaded collection's moment id equals the
            // activity's moment id.
            MomentGalleryActivity.setCollectMoment(activity, (collection.getMomentId().equals(MomentGalleryActivity.getMomentId(activity))));
            if (MomentGalleryActivity.getMoment(activity) != null) {
                MomentGalleryActivity.getMoment(activity).mIsCollectMoment = MomentGalleryActivity.isCollected(activity);
            }
        }
    }

    @Override
    public void onMomentChanged(int iRet, int sourceType, Moment moment) {

    }

    @Override
    public void onMomentLiked(int iRet, Moment moment) {
        if (iRet == 0) {
            // On success the new moment replaces both the activity's copy and the presenter's copy
            // before the view is redrawn, so later reads see the new like state.
            MomentGalleryActivity.setMoment(activity, moment);
            MomentGalleryActivity.getMomentPresenter(activity).setMoment(moment);
            MomentGalleryActivity.refreshView(activity);
            // The event reports status 0 and the fixed type "clickphoto". The last field is the
            // moment type mapped through ReasonCodeMapper.
            long momentStatus = 0L;
            String typeId = "clickphoto";

            SnsUserEvent.report(typeId,
                    MomentGalleryActivity.getMoment(activity).getUnionId(),
                    MomentGalleryActivity.getMoment(activity).getMomentId(),
                    momentStatus,
                    MomentGalleryActivity.getMoment(activity).getIGameId(),
                    MomentGalleryActivity.getMoment(activity).getUserName(),
                    ReasonCodeMapper.toReasonCode(MomentGalleryActivity.getMomentType(activity)));
        } else if (211 == iRet || -430 == iRet) {
            // Codes 211 and -430 swap the comment frame for the bottom comment bar instead of
            // showing a toast. This branch does not touch the loading indicator.
            activity.findViewById(R.id.fl_bottom_comment).setVisibility(View.GONE);
            MomentGalleryActivity.getBottomCommentBar(activity).setVisibility(View.VISIBLE);
        } else {
            // Only this failure branch hides loading; the success branch leaves it as it is.
            ErrorMessages.tryShowErrorToast(iRet);
            activity.showLoading(false);
        }
    }
}

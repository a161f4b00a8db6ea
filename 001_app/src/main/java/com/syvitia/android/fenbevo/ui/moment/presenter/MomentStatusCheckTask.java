/*
 * Rechecks moments that were being published and sorts them into a retry list and a done list. A
 * status 11 moment may be posted again from the database, and a failed re-post gives it tempStatus
 * 13 for retry. Otherwise the stored copy found by client id decides the outcome: 12 or 5 adds a
 * reloaded copy to the done list, and 13 or 15 marks a retry. A status 13 or 15 moment whose
 * stored copy is back at 11 is queued again with isJustRePost set. onPostResult passes both lists
 * and the changed flag to the view.
 */
package com.syvitia.android.fenbevo.ui.moment.presenter;

import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentMedia;
import com.syvitia.im.core.dao.model.MomentVideo;
import com.syvitia.im.core.module.system.WebProxyManager;
import com.syvitia.im.core.thread.ResultTask;
import com.syvitia.im.core.util.MomentUtils;

import java.util.ArrayList;
import java.util.List;

public final class MomentStatusCheckTask extends ResultTask {
    final MomentPresenter presenter;
    /**
     * Filled in doInBackground and read in onPostResult; these same list objects are what the view
     * receives.
     */
    private List<Moment> retryMoments;
    private List<Moment> doneMoments;

    public MomentStatusCheckTask(MomentPresenter presenter, List list) {
        super(list);
        this.retryMoments = new ArrayList<>();
        this.doneMoments = new ArrayList<>();
        this.presenter = presenter;
    }

    @Override
    protected void onPostResult(Object result) {
        boolean ok = (Boolean) result;
        if (presenter.view == null) {
            return;
        }
        presenter.view.onMomentListRefreshed(ok, retryMoments, doneMoments);
    }

    @Override
    protected Object doInBackground(Object arg) {
        List<Moment> moments = (List<Moment>) arg;
        boolean changed = false;
        // A null or empty input returns false and leaves both lists empty.
        if (moments != null && moments.isEmpty() == false) {
            int len = moments.size();
            for (int i = 0; i < len; i++) {
                Moment moment = moments.get(i);
                if (moment == null) {
                    continue;
                }
                if (moment.getStatus() == 11) {
                    if (moment.isExistVideo()) {
                        MomentVideo momentVideo = moment.momentVideo;
                        // For a pending video, the moment is re-posted only while no upload is
                        // running, and the loop then moves on without checking the stored copy. A
                        // video with any other status falls through to the stored-copy check.
                        if (momentVideo.getStatus() == 11) {
                            boolean uploading = MomentUtils.isVideoUploading(momentVideo);
                            if (!uploading) {
                                boolean ret = MomentPublisher.postMomentFromDb(moment.getClientId());
                                if (!ret) {
                                    moment.tempStatus = 13;
                                    retryMoments.add(moment);
                                    changed = true;
                                }
                            }
                            continue;
                        }
                    } else if (moment.isExistMedias()) {
                        boolean isMediaUploaded = false;
                        boolean hasPending = false;
                        // Counts media that are already uploaded (status 12) or status 11 with a
                        // live web proxy task; when the count equals the media total, every upload
                        // is done or still running.
                        int count = 0;
                        for (MomentMedia media : moment.medias) {
                                if (media.getStatus() == 12) {
                                    count++;
                                } else if (media.getStatus() == 11) {
                                    // hasPending keeps the answer for the last status 11 media
                                    // checked, and that answer decides the skip further down.
                                    hasPending = WebProxyManager.queryTask(media.getClientId());
                                    if (hasPending) {
                                        count++;
                                    }
                                }
                            }
                        isMediaUploaded = count == moment.medias.size();
                        long timeNow = System.currentTimeMillis();
                        // 图片未全部上传或超过10分钟则重新发送
                        if (!isMediaUploaded || timeNow - moment.getTimestamp() * 1000L > 10 * 60 * 1000) {
                            boolean ret = MomentPublisher.postMomentFromDb(moment.getClientId());
                            if (!ret) {
                                moment.tempStatus = 13;
                                retryMoments.add(moment);
                                changed = true;
                            }
                            continue;
                        }

                        // A recent moment whose uploads are all accounted for but still running
                        // skips the stored-copy check.
                        if (hasPending) {
                            continue;
                        }
                    }
                    Moment storedMoment = presenter.getMomentByClientId(moment.getClientId());
                    if (storedMoment != null) {
                        Integer stat = storedMoment.getStatus();
                        if (stat == 12
                                || stat == 5) {
                            // The done list gets a fresh copy from getMomentByLocalId, not the
                            // object passed in.
                            storedMoment = presenter.getMomentByLocalId(storedMoment.getMomentId());
                            doneMoments.add(storedMoment);
                            changed = true;
                        } else if (stat == 13) {
                            moment.tempStatus = 13;
                            retryMoments.add(moment);
                            changed = true;
                        } else if(stat == 15){
                            moment.tempStatus = 15;
                            retryMoments.add(moment);
                            changed = true;
                        }
                    }
                } else if (moment.getStatus() == 13
                        || moment.getStatus() == 15) {
                    Moment storedMoment = presenter.getMomentByClientId(moment.getClientId());
                    if (storedMoment != null) {
                        Integer stat = storedMoment.getStatus();
                        if (stat == 12
                                || stat == 5) {
                            storedMoment = presenter.getMomentByLocalId(storedMoment.getMomentId());
                            doneMoments.add(storedMoment);
                            changed = true;
                        } else if (stat == 11) {
                            moment.tempStatus = 11;
                            moment.isJustRePost = true;
                            retryMoments.add(moment);
                            changed = true;
                        }
                    }
                }
            }
            // Recomputed from the lists, so the result is true exactly when at least one moment
            // was sorted.
            changed = !retryMoments.isEmpty() || !doneMoments.isEmpty();
        }
        return changed;
    }
}

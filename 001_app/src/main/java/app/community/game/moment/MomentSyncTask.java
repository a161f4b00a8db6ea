/*
 * Compares a batch of moments with their stored snapshots in the background and sorts them into
 * changedMoments, whose tempStatus is set to the status they should show, and refreshedMoments,
 * which are reloaded by moment id. MomentPresenter.checkMoments starts the task; onResult hands
 * the flag and both lists to the presenter's listener. The flag is TRUE only when at least one
 * list is non-empty.
 */
package app.community.game.moment;

import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentMedia;
import com.syvitia.im.core.dao.model.MomentVideo;

import app.game.storage.WebProxyManager;
import app.chat.room.MomentUtils;
import app.task.async.SimpleBackgroundTask;

import java.util.ArrayList;
import java.util.List;

public class MomentSyncTask extends SimpleBackgroundTask<List<Moment>, Boolean> {
    public List<Moment> changedMoments = new ArrayList();
    public final MomentPresenter presenter;
    public List<Moment> refreshedMoments = new ArrayList();

    public MomentSyncTask(MomentPresenter momentPresenter, List<Moment> list) {
        super(list);
        this.presenter = momentPresenter;
    }

    @Override
    public Boolean doInBackground(List<Moment> params) {
        if (params == null || params.isEmpty()) {
            return Boolean.FALSE;
        }
        int size = params.size();
        for (int i = 0; i < size; i++) {
            Moment moment = params.get(i);
            if (moment != null) {
                Moment snapshot;
                // Status 11 moments check their media first; only those the media check does not
                // settle fall through to the snapshot comparison. getStatus is unboxed, so it must
                // not be null.
                if (moment.getStatus().intValue() == 11) {
                    if (moment.isExistVideo()) {
                        MomentVideo momentVideo = moment.momentVideo;
                        // A video with status 11 ends this moment's handling here: the moment is
                        // marked 13 when the video is not recent and is not uploading. A video
                        // with any other status falls through to the snapshot.
                        if (momentVideo.getStatus().intValue() == 11) {
                            if (!MomentUtils.isVideoRecent(momentVideo) && !MomentPresenter.isHidden(this.presenter, moment.getClientId())) {
                                moment.tempStatus = Integer.valueOf(13);
                                this.changedMoments.add(moment);
                            }
                            continue;
                        }
                    } else if (moment.isExistMedias()) {
                        // count totals the media with status 12, or with status 11 and a queued
                        // upload task; hasUploadTask keeps the answer for the last status-11 item
                        // checked. For example, statuses 12, 11 (queued) and 12 give a count of 3
                        // out of 3.
                        int count = 0;
                        boolean hasUploadTask = false;
                        for (MomentMedia next : moment.medias) {
                            if (next.getStatus().intValue() != 12) {
                                if (next.getStatus().intValue() != 11) {
                                    continue;
                                }
                                hasUploadTask = WebProxyManager.queryTask(next.getClientId());
                                if (!hasUploadTask) {
                                    continue;
                                }
                            }
                            count++;
                        }
                        long now = System.currentTimeMillis();
                        // Not every media item is done or still uploading, or the moment is older than ten minutes
                        if (count != moment.medias.size() || now - moment.getTimestamp() * 1000L > 600000) {
                            if (!MomentPresenter.isBlocked(this.presenter, moment.getClientId())) {
                                moment.tempStatus = Integer.valueOf(13);
                                this.changedMoments.add(moment);
                            }
                            continue;
                        }
                        // Every media item is done or queued and the moment is recent; a last item
                        // still queued defers the snapshot check to a later run.
                        if (hasUploadTask) {
                            continue;
                        }
                    }
                    snapshot = this.presenter.getMomentSnapshot(moment.getClientId());
                    if (snapshot != null) {
                        int status = snapshot.getStatus().intValue();
                        // A snapshot status of 12 or 5 swaps in the stored moment found by the
                        // snapshot's moment id. Statuses 13 and 15 are copied to tempStatus, and
                        // any other status leaves the moment out of both lists.
                        if (status == 12 || status == 5) {
                            Moment momentById = this.presenter.getMomentById(snapshot.getMomentId());
                            this.refreshedMoments.add(momentById);
                        } else if (status == 13) {
                            moment.tempStatus = Integer.valueOf(13);
                            this.changedMoments.add(moment);
                        } else if (status == 15) {
                            moment.tempStatus = Integer.valueOf(15);
                            this.changedMoments.add(moment);
                        }
                    }
                } else if (moment.getStatus().intValue() == 13 || moment.getStatus().intValue() == 15) {
                    snapshot = this.presenter.getMomentSnapshot(moment.getClientId());
                    if (snapshot != null) {
                        int status = snapshot.getStatus().intValue();
                        if (status == 12 || status == 5) {
                            Moment momentById = this.presenter.getMomentById(snapshot.getMomentId());
                            this.refreshedMoments.add(momentById);
                        } else if (status == 11) {
                            moment.tempStatus = Integer.valueOf(11);
                            moment.isJustRePost = true;
                            this.changedMoments.add(moment);
                        }
                    }
                }
            }
        }
        if (this.changedMoments.isEmpty() && this.refreshedMoments.isEmpty()) {
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }

    @Override
    public void onResult(Boolean bool) {
        // When the presenter's listener is null, both lists are dropped.
        if (MomentPresenter.getShowCallback(this.presenter) != null) {
            MomentPresenter.getShowCallback(presenter).onMomentListReady(bool.booleanValue(), this.changedMoments, this.refreshedMoments);
        }
    }
}

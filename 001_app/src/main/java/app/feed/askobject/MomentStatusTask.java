/*
 * Checks off the calling thread which moments have changed upload state. It collects them into
 * pendingMoments, with tempStatus set to the state to show, or resolvedMoments, holding the
 * presenter's copy looked up by moment id. Each decision uses the moment's own status, its video
 * or media statuses, queued WebProxyManager tasks, its age and the locally stored copy's status.
 * onResult passes both lists to the view.
 */
package app.feed.askobject;

import app.chat.room.MomentUtils;
import app.game.storage.WebProxyManager;
import app.task.async.SimpleBackgroundTask;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentMedia;
import com.syvitia.im.core.dao.model.MomentVideo;

import java.util.ArrayList;
import java.util.List;

public class MomentStatusTask extends SimpleBackgroundTask<List<Moment>, Boolean> {

    public final SnsPresenter presenter;
    public List<Moment> pendingMoments = new ArrayList<Moment>();
    public List<Moment> resolvedMoments = new ArrayList<Moment>();

    public MomentStatusTask(SnsPresenter presenter, List<Moment> momentList) {
        super(momentList);
        this.presenter = presenter;
    }

    @Override
    public Boolean doInBackground(List<Moment> momentList) {
        // A null or empty list returns false and leaves both lists empty.
        if (momentList == null || momentList.isEmpty()) {
            return false;
        }
        int size = momentList.size();
        for (int i = 0; i < size; i++) {
            Moment moment = momentList.get(i);
            if (moment == null) {
                continue;
            }
            if (moment.getStatus() == 11) {
                if (moment.isExistVideo()) {
                    MomentVideo momentVideo = moment.momentVideo;
                    if (momentVideo.getStatus() == 11) {
                        // A status-11 video that is not recent and not a pending post is marked 13
                        // and queued. Otherwise the moment is skipped without the local-copy
                        // check.
                        if (!MomentUtils.isVideoRecent(momentVideo) && !presenter.isPendingPost(moment.getClientId())) {
                            moment.tempStatus = 13;
                            pendingMoments.add(moment);
                            continue;
                        } else {
                            continue;
                        }
                    }
                } else if (moment.isExistMedias()) {
                    boolean hasInTask = false;
                    // resNum counts media at status 12 plus status-11 media that still have a
                    // queued task. hasInTask keeps only the result for the last status-11 media
                    // checked.
                    int resNum = 0;
                    for (MomentMedia media : moment.medias) {
                        if (media.getStatus() != 12) {
                            if (media.getStatus() == 11) {
                                hasInTask = WebProxyManager.queryTask(media.getClientId());
                                if (hasInTask) {
                                    resNum++;
                                }
                            }
                        } else {
                            resNum++;
                        }
                    }
                    long now = System.currentTimeMillis();
                    // The timestamp is in seconds and is scaled to milliseconds before the
                    // ten-minute test. Three media with two counted, or a post from eleven minutes
                    // ago, gets marked 13 unless it is a pending post.
                    if (resNum != moment.medias.size() || (now - moment.getTimestamp() * 1000L) > 10 * 60 * 1000) {
                        if (!presenter.isPendingPost(moment.getClientId())) {
                            moment.tempStatus = 13;
                            pendingMoments.add(moment);
                            continue;
                        } else {
                            continue;
                        }
                    } else {
                        if (hasInTask) {
                            continue;
                        }
                    }
                }

                Moment localMoment = presenter.getLocalMoment(moment.getClientId());
                if (localMoment != null) {
                    Integer status = localMoment.getStatus();
                    // Status 12 or 5 on the local copy resolves the moment. Status 13 or 15 is
                    // copied into tempStatus and the moment is queued; any other status leaves it
                    // out.
                    if (status == 12 || status == 5) {
                        Moment resolvedMoment = presenter.getMomentById(localMoment.getMomentId());
                        resolvedMoments.add(resolvedMoment);

                    } else if (status == 13) {
                        moment.tempStatus = 13;
                        pendingMoments.add(moment);

                    } else if (status == 15) {
                        moment.tempStatus = 15;
                        pendingMoments.add(moment);
                    }
                }

            } else if (moment.getStatus() == 13 || moment.getStatus() == 15) {
                Moment localMoment = presenter.getLocalMoment(moment.getClientId());
                if (localMoment != null) {
                    Integer status = localMoment.getStatus();
                    if (status == 12 || status == 5) {
                        Moment resolvedMoment = presenter.getMomentById(localMoment.getMomentId());
                        resolvedMoments.add(resolvedMoment);
                    } else if (status == 11) {
                        moment.tempStatus = 11;
                        moment.isJustRePost = true;
                        pendingMoments.add(moment);
                    }
                }
            }
        }

        return !pendingMoments.isEmpty() || !resolvedMoments.isEmpty();

    }

    @Override
    public void onResult(Boolean result) {
        if (presenter.view != null) {
            presenter.view.onRefreshed(result, pendingMoments, resolvedMoments);
        }
    }

}

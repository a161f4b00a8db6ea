/*
 * Sorts a batch of moments by local sending state in the background and hands the outcome to the
 * presenter's view. pendingList receives the passed moments themselves with tempStatus set.
 * syncedList receives the stored detail of moments the store shows as status 12 or 5. onResult
 * reports both lists and whether either is non-empty.
 */
package app.feed.askobject;

import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentMedia;
import com.syvitia.im.core.dao.model.MomentVideo;

import app.moment.view.MomentView;
import app.chat.room.MomentUtils;
import app.game.storage.WebProxyManager;
import app.task.async.SimpleBackgroundTask;

import java.util.ArrayList;
import java.util.List;

public class MomentStatusClassifier extends SimpleBackgroundTask<List<Moment>, Boolean> {
    private final GameRankSnsPresenter presenter;
    /**
     * One task per addMoments call fills these; they are never cleared.
     */
    private List<Moment> pendingList = new ArrayList<Moment>();
    private List<Moment> syncedList = new ArrayList<Moment>();

    public MomentStatusClassifier(GameRankSnsPresenter presenter, List<Moment> list) {
        super(list);
        this.presenter = presenter;
    }

    @Override
    public Boolean doInBackground(List<Moment> entities) {
        // A null or empty batch gives false, and onResult then reports two empty lists.
        if (entities == null || entities.isEmpty()) {
            return false;
        }
        int size = entities.size();
        for (int i = 0; i < size; i++) {
            Moment entity = entities.get(i);
            if (entity == null) {
                continue;
            }
            boolean canRePost = false;
            // Status 11 moments are checked for upload progress first, and only those not settled
            // there reach the store lookup below.
            if (entity.getStatus() == 11) {
                if (entity.isExistVideo()) {
                    MomentVideo ref = entity.momentVideo;
                    if (ref.getStatus() == 11) {
                        // A video at status 11 always ends this moment's check. It goes to pending
                        // only when isVideoRecent is false and no post with its client id is
                        // pending.
                        if (!MomentUtils.isVideoRecent(ref) && !presenter.isPendingPost(entity.getClientId())) {
                            entity.tempStatus = 13;
                            pendingList.add(entity);
                        }
                        continue;
                    }
                } else if (entity.isExistMedias()) {
                    int uploadedCount = 0;
                    List<MomentMedia> medias = entity.medias;
                    // Counts media at 12, plus media at 11 whose task WebProxyManager still
                    // reports. canRePost keeps only the last such answer. For example, media at
                    // 12, 12 and 11 with a live task give uploadedCount 3 and canRePost true.
                    for (MomentMedia media : medias) {
                        if (media.getStatus() == 12) {
                            uploadedCount++;
                        } else if (media.getStatus() == 11) {
                            canRePost = WebProxyManager.queryTask(media.getClientId());
                            if (canRePost) {
                                uploadedCount++;
                            }
                        }
                    }
                    long valueNow = System.currentTimeMillis();
                    // The timestamp is in seconds and is scaled by 1000 against a 600000 ms limit,
                    // so a moment 700 seconds old counts as stale even when all its media are
                    // uploaded.
                    if (uploadedCount != entity.medias.size()
                            || valueNow - entity.getTimestamp() * 1000L > 10 * 60 * 1000) {
                        canRePost = presenter.isPendingPost(entity.getClientId());
                        if (!canRePost) {
                            entity.tempStatus = 13;
                            pendingList.add(entity);
                        }
                        continue;
                    }
                    if (canRePost) {
                        continue;
                    }
                }
                // Reached when a status 11 moment has no media or video, has a video not at 11, or
                // has media all at 12 and is still recent.
                Moment remoteEntity = presenter.getLocalMoment(entity.getClientId());
                if (remoteEntity != null) {
                    Integer sts = remoteEntity.getStatus();
                    if (sts == 12 || sts == 5) {
                        Moment translated = presenter.getTranslatedMoment(remoteEntity.getMomentId());
                        syncedList.add(translated);
                    } else if (sts == 13) {
                        entity.tempStatus = 13;
                        pendingList.add(entity);
                    } else if (sts == 15) {
                        entity.tempStatus = 15;
                        pendingList.add(entity);
                    }
                }
            } else if (entity.getStatus() == 13 || entity.getStatus() == 15) {
                Moment remoteEntity = presenter.getLocalMoment(entity.getClientId());
                if (remoteEntity != null) {
                    Integer sts = remoteEntity.getStatus();
                    if (sts == 12 || sts == 5) {
                        Moment translated = presenter.getTranslatedMoment(remoteEntity.getMomentId());
                        syncedList.add(translated);
                    } else if (sts == 11) {
                        entity.tempStatus = 11;
                        entity.isJustRePost = true;
                        pendingList.add(entity);
                    }
                }
            }
        }
        return !pendingList.isEmpty() || !syncedList.isEmpty();
    }

    @Override
    public void onResult(Boolean result) {
        // The view is read when the result arrives, so the result is dropped if the presenter's
        // view is null by then.
        MomentView.MomentViewCallback view = this.presenter.view;
        if (view != null) {
            view.onRefreshed(result, pendingList, syncedList);
        }
    }
}

/*
 * Cuts a batch of cached comments down to the presenter's content type off the UI thread and fills
 * each kept comment with account and language details through the presenter's model. On the UI
 * thread, the kept comments are then put at the head of the presenter's comment list. Without an
 * AccountInfo nothing is kept and the result is false. The view is told only when something was
 * kept or a type-2 comment was seen.
 */
package app.sns.moment;

import android.text.TextUtils;

import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.MomentCommentMine;

import app.chat.room.LanguageUtil;
import app.resources.strings.CoreProvider;
import app.task.async.SimpleBackgroundTask;

import java.util.ArrayList;
import java.util.List;

public class MineCommentFilterTask extends SimpleBackgroundTask<List<MomentCommentMine>, Boolean> {

    private final MomentCommentPresenter2 presenter;
    public boolean hasMineComment = false;
    private List<MomentCommentMine> matchedComments = new ArrayList<>();

    public MineCommentFilterTask(MomentCommentPresenter2 presenter, List commentListCache) {
        super(commentListCache);
        this.presenter = presenter;
    }

    @Override
    public Boolean doInBackground(List<MomentCommentMine> list) {
        boolean hasData = false;
        final AccountInfo myInfo = CoreProvider.getInstance().getAccountInfo();
        if (myInfo == null) {
            return hasData;
        }
        String languageTag = LanguageUtil.getLanguageTag();
        List<MomentCommentMine> tempList = new ArrayList<>();
        for(MomentCommentMine item : list){
            // This check runs before the content-type filter, so a type-2 comment sets
            // hasMineComment even when it is then filtered out.
            if (item.getType() == 2) {
                hasMineComment = true;
            }
            if (item.getType() != MomentCommentPresenter2.getContentType(presenter)) continue;
            // source type 0 only keeps comments that belong to a union
            if (1 == MomentCommentPresenter2.getSourceType(presenter)
                    || (MomentCommentPresenter2.getSourceType(presenter) == 0
                    && !TextUtils.isEmpty(item.getUnionId())
                    && !"0".equals(item.getUnionId()))
                    || MomentCommentPresenter2.getSourceType(presenter) != 0) {
                MomentCommentMine setCache = MomentCommentPresenter2.getModel(presenter).fillCommentMineInfo(item, MomentCommentPresenter2.getSourceType(presenter), myInfo, languageTag);
                // fillCommentMineInfo can return null, and such items are dropped.
                if (setCache != null) {
                    tempList.add(setCache);
                }
            }
        }
        if (!tempList.isEmpty()) {
            // Inserted in onResult as one block at index 0, so the matches keep their order ahead
            // of the existing entries.
            matchedComments = tempList;
        }
        // Becomes true when a type-2 comment was seen or any comment was kept; onResult uses it to
        // decide whether to notify the view.
        hasData = hasMineComment || !tempList.isEmpty();
        return hasData;
    }

    @Override
    public void onResult(Boolean hasData) {
        if (!matchedComments.isEmpty()) {
            // The insert happens before the view check, so the presenter's list gains the matches
            // even when no view is attached.
            MomentCommentPresenter2.getComments(presenter).addAll(0, matchedComments);
        }
        if(MomentCommentPresenter2.getView(presenter) != null){
            if(hasData){
                MomentCommentPresenter2.getView(presenter).onMineCommentsLoaded(MomentCommentPresenter2.getComments(presenter), hasMineComment);
            }
        }
    }
}

package app.sns;

import java.util.concurrent.Callable;

/**
 * Renames a stored game tag in the background once the server has given it an id; see
 * SnsManager.updateGameTagId.
 */
public class GameTagUpdateTask implements Callable<Boolean> {
    public final SnsManager snsManager;
    public final String tagId;
    public final String tagContent;
    public final String newContent;

    public GameTagUpdateTask(SnsManager snsManager, String tagId, String tagContent, String newContent) {
        this.snsManager = snsManager;
        this.tagId = tagId;
        this.tagContent = tagContent;
        this.newContent = newContent;
    }

    @Override
    public Boolean call() {
        SnsManager.updateGameTagIdOf(snsManager, tagContent, tagId, newContent);
        return true;
    }
}

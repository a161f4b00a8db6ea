/*
 * Declares what a game select screen shows: a tag list, a loading indicator, game details and
 * selected tags.
 */
package login.gameselect.view;

import app.lifecycle.delegate.ActivityDelegate;

import com.syvitia.android.im.core.model.AiTagInfo;
import com.syvitia.im.core.dao.model.SelectGameDetail;

import java.util.List;

public interface GameSelectView extends ActivityDelegate {

    void showTags(List<String> tags);

    void showLoading();

    void hideLoading();

    void showGameDetails(List<SelectGameDetail> games);

    void showSelectedTags(List<String> selectedTags);

    /**
     * Each TagView callback names the affected row by position; onTagsLoaded also passes the
     * AiTagInfo array.
     */
    interface TagView {

        void onTagSelected(int position);

        void onTagDeselected(int position);

        void onTagsLoaded(int position, AiTagInfo[] tags);

        void onTagError(int position);

        void onTagRemoved(int position);
    }

}

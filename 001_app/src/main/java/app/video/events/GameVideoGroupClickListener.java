package app.video.events;

import android.view.View;
import android.widget.ExpandableListView;

import com.syvitia.android.fenbevo.ui.video.GameVideoActivity;

/**
 * Group-click handler for the game video ExpandableListView. It returns true, which consumes every
 * group tap, so the list's default expand and collapse on tap never runs.
 */
public class GameVideoGroupClickListener implements ExpandableListView.OnGroupClickListener {
    private final GameVideoActivity activity;

    public GameVideoGroupClickListener(GameVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
    }
}

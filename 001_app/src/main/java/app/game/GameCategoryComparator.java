/*
 * Orders category content items by ascending getIndex(); equal indexes compare as 0.
 */
package app.game;

import com.syvitia.im.core.dao.model.GameCategoryContentInfo;

import java.util.Comparator;

/**
 * 游戏分类项比较器
 */
public class GameCategoryComparator implements Comparator<GameCategoryContentInfo> {

    public final GameAssistantPresenter presenter;

    public GameCategoryComparator(final GameAssistantPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public int compare(final GameCategoryContentInfo first, final GameCategoryContentInfo second) {
        // Explicit comparisons are used instead of subtracting indexes, which avoids overflow when
        // the values are far apart.
        return first.getIndex() < second.getIndex() ? -1 : (first.getIndex() > second.getIndex() ? 1 : 0);
    }
}

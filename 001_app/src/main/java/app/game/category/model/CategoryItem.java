package app.game.category.model;

import com.syvitia.android.im.core.model.GameCategory;

/**
 * One row of the recommend-to-follow list: its kind (1 hot game, 2 other game, 3 feed card, 4 to 6
 * section titles, 7 section bottom), its column within its section, and the game it shows (none
 * for titles and bottoms).
 */
public class CategoryItem {
    private int type;
    private int itemIndex;
    private GameCategory gameCategory;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getItemIndex() {
        return itemIndex;
    }

    public void setItemIndex(int itemIndex) {
        this.itemIndex = itemIndex;
    }

    public GameCategory getGameCategory() {
        return gameCategory;
    }

    public void setGameCategory(GameCategory gameCategory) {
        this.gameCategory = gameCategory;
    }
}

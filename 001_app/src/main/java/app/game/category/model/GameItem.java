package app.game.category.model;

/**
 * One game in a recommendation row: its belong id, the icon shown as its avatar (name), the
 * name shown under it, and its play count.
 */
public class GameItem {
    private final long gameId;
    private final String name;
    private final String showName;
    private final long count;

    public GameItem(long gameId, String name, String showName, long count) {
        this.gameId = gameId;
        this.name = name;
        this.showName = showName;
        this.count = count;
    }

    public long getGameId() {
        return gameId;
    }

    public String getName() {
        return name;
    }

    public String getShowName() {
        return showName;
    }

    public long getCount() {
        return count;
    }
}

/*
 * Plain public-field holder for one game task: ids, text, time values and the flags isFirst,
 * isLast and itemViewType, which defaults to 0.
 */
package app.points;

public class GameTaskItem {

    public int itemViewType = 0;

    public boolean isLast;

    public boolean isFirst;

    public long gameId;

    public long showType;

    public long isFinish;

    public long startTime;

    public long endTime;

    public long lastTime;

    public String title;

    public String desc;

    public String thumb;

    public String tagId;

    public String label;
}

package lib.app.common.base.widget.list.expandable;

/** The parts of a two-level (group and child) list. */
public interface ExpandableList {

    /** A group row and the child rows under it. */
    interface Group<T> {
        int getChildCount();

        /** Whether the group can be opened to show its children. */
        boolean isExpandable();

        T getChildAt(int index);
    }
}

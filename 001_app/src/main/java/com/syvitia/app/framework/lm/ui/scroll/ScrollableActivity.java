package com.syvitia.app.framework.lm.ui.scroll;

public interface ScrollableActivity {
    /**
     * Item count, paired with getValueAt, which returns the height of the item at a position.
     */
    int getCount();

    /**
     * 获取指定位置item的高度
     * @param position 列表中的位置
     * @return 指定位置item的高度
     */
    int getValueAt(int position);
}

/*
 * Holds the callback interface that reports which list position was clicked.
 */
package com.syvitia.android.fenbevo.ui.news;

/**
 * 点击Item的所有监听器
 */
public final class NewsItemListeners {

    public interface ItemSelectListener {
        /**
         * 点击Item
         *
         * @param position 点击Item位置
         */
        void onItemSelected(int position);
    }
}

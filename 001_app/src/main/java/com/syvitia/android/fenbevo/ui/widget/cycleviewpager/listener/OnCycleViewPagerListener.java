package com.syvitia.android.fenbevo.ui.widget.cycleviewpager.listener;

/**
 * 循环滚动监听设置接口
 */
public interface OnCycleViewPagerListener {
}

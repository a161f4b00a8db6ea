package com.pelvobex.appres.base;

/**
 * A screen that colours its own status bar: BaseActivity, which fragments and helpers ask to set
 * the colour or to apply it again.
 */
public interface PresenterView {
    void setStatusBarColorRes(int statusColor);

    void updateStatusBar();

    void setStatusBarColor(int color);
}

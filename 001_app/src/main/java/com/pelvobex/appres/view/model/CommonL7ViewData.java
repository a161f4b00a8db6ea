/*
 * Plain data holder with public fields for title, second tip, show-more flag, page and a Fragment.
 */
package com.pelvobex.appres.view.model;

import android.support.v4.app.Fragment;

/**
 * 标题+二级tip
 */

public class CommonL7ViewData {

    public String strTitle; // 标题
    public String strSecondTip;

    public boolean isShowMore; // 配置的单个是否显示更多
    public int page;

    public Fragment fragment;



}

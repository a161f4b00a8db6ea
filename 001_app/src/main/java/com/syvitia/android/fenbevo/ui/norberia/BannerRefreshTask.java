/*
 * Runnable that redraws the fragment's banner pager from the gift list the fragment currently
 * holds.
 */
package com.syvitia.android.fenbevo.ui.norberia;

final class BannerRefreshTask implements Runnable{
    final NorbeRiaProfileFragment fragment;

    BannerRefreshTask(NorbeRiaProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override public final void run() {
        fragment.showBanners(fragment.giftList);
    }
}

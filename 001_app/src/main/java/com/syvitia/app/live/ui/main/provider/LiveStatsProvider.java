/*
 * Supplies a total count and a separate count per list position.
 */
package com.syvitia.app.live.ui.main.provider;

public interface LiveStatsProvider {

    int getTotalCount();

    int getCountAt(int position);
}

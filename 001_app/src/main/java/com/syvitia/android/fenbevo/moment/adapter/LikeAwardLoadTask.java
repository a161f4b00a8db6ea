/*
 * Walks every comment in a LikeAwardAdapter in the background and resets each one's user info from
 * the adapter's account info and current user name. It then calls notifyDataSetChanged on the
 * adapter so the rows redraw.
 */
package com.syvitia.android.fenbevo.moment.adapter;

import com.syvitia.im.core.dao.model.MomentComment;
import com.syvitia.im.core.thread.ResultTask;

/**
 * 重置点赞人员的用户信息后刷新列表
 */

public final class LikeAwardLoadTask extends ResultTask {
    final LikeAwardAdapter adapter;

    public LikeAwardLoadTask(LikeAwardAdapter adapter) {
        super(adapter.getCount());
        this.adapter = adapter;
    }

    @Override
    protected Object doInBackground(Object arg) {
        // The argument is cast to Integer, so this task needs the item count as an Integer.
        int count = (Integer) arg;
        for (int i = 0; i < count; i++) {
            MomentComment item = adapter.getItem(i);
            item.reSetUserInfo(adapter.accountInfo, adapter.currentUserName);
        }
        return null;
    }

    @Override
    protected void onPostResult(Object result) {
        adapter.notifyDataSetChanged();
    }
}

/*
 * Continuation on a task yielding a list of strings, such as the URL list from
 * StickerThumbsLoader. It wraps task.getResult() in a new StickerActionCallback, stores it on
 * StickerDetailActivity, sets it as the sticker grid's adapter and notifies it. It uses the result
 * directly, so it relies on the earlier task having completed with one.
 */
package app.sticker.shop;

import com.syvitia.android.fenbevo.ui.mivarex.StickerDetailActivity;

import app.mivarex.adapter.StickerActionCallback;

import bolts.Continuation;
import bolts.Task;

import java.util.ArrayList;

public class StickerDetailContinuation implements Continuation<ArrayList<String>, Void> {

    private final StickerDetailActivity activity;

    public StickerDetailContinuation(StickerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public Void then(Task<ArrayList<String>> task) throws Exception {
        StickerDetailActivity.setStickerInfo(activity, new StickerActionCallback(activity, task.getResult()));
        activity.gridStickers.setAdapter(StickerDetailActivity.getStickerInfo(activity));
        StickerDetailActivity.getStickerInfo(activity).notifyDataSetChanged();
        return null;
    }
}

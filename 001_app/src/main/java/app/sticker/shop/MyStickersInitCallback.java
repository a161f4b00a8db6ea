/*
 * Continuation for the first sticker load of the my-stickers fragment. It hands the task's sticker
 * list to applyStickers and logs that init is complete.
 */
package app.sticker.shop;

import com.syvitia.android.fenbevo.ui.mivarex.MyStickersFragment;

import app.sticker.model.StickerBean;
import com.syvitia.util2.LogUtils;

import bolts.Continuation;
import bolts.Task;

import java.util.List;

public class MyStickersInitCallback implements Continuation<List<StickerBean>, Void> {
    public final MyStickersFragment fragment;

    public MyStickersInitCallback(MyStickersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Void then(Task<List<StickerBean>> task) throws Exception {
        // Unlike MyStickersLoadContinuation, this does not change which list view is visible.
        MyStickersFragment.applyStickers(fragment, task.getResult());
        LogUtils.debugLink("====init complete");
        return null;
    }
}

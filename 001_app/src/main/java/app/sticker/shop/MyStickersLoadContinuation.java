/*
 * Continuation that applies loaded stickers to the my-stickers fragment, then hides the imported
 * list view and shows the sticker list view.
 */
package app.sticker.shop;

import android.view.View;

import com.syvitia.android.fenbevo.ui.mivarex.MyStickersFragment;

import app.sticker.model.StickerBean;

import bolts.Continuation;
import bolts.Task;

import java.util.List;

public class MyStickersLoadContinuation implements Continuation<List<StickerBean>, Void> {
    public final MyStickersFragment fragment;

    public MyStickersLoadContinuation(MyStickersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Void then(Task<List<StickerBean>> task) throws Exception {
        // The stickers are applied before the sticker list is made visible, so it appears with the
        // new data.
        MyStickersFragment.applyStickers(fragment, task.getResult());
        MyStickersFragment.getImportedListView(fragment).setVisibility(View.GONE);
        MyStickersFragment.getStickerListView(fragment).setVisibility(View.VISIBLE);
        return null;
    }
}

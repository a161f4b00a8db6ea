/*
 * Builds full thumbnail URLs for the detail screen's sticker. The comma-separated thumbs string is
 * split into the activity's urls array, and each part is prefixed with the sticker's icon URL
 * prefix: for example prefix "x/" and thumbs "a.png,b.png" give "x/a.png" and "x/b.png".
 */
package app.sticker.shop;

import com.syvitia.android.fenbevo.ui.mivarex.StickerDetailActivity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class StickerThumbsLoader implements Callable<ArrayList<String>> {

    private final StickerDetailActivity activity;

    public StickerThumbsLoader(StickerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public ArrayList<String> call() throws Exception {
        String iconPath = StickerDetailActivity.getSticker(activity).getPcEmojiIconUrlPrefix();
        ArrayList<String> listUrls = new ArrayList<>();
        // When thumbs is null the urls array is not replaced, so the loop reads whatever array the
        // activity already holds.
        if (StickerDetailActivity.getSticker(activity).getThumbs() != null) {
            StickerDetailActivity.setUrls(activity, StickerDetailActivity.getSticker(activity).getThumbs().split(","));
        }
        for (int i = 0; i < StickerDetailActivity.getUrls(activity).length; i++) {
            listUrls.add(iconPath + StickerDetailActivity.getUrls(activity)[i]);
        }
        return listUrls;
    }
}

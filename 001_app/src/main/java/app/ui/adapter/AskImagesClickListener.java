/*
 * Opens the photo browser for a tapped ask image. On click it copies the big and small URL of
 * every adapter item, in adapter order, into two parallel arrays and launches the browser at this
 * listener's position.
 */
package app.ui.adapter;

import android.view.View;

import com.syvitia.android.fenbevo.ui.photo.PhotoBrowserActivity;
import com.syvitia.android.im.core.model.AskImg;

public class AskImagesClickListener implements View.OnClickListener {
   public final AskImgAdapter adapter;
   public final int position;

   public AskImagesClickListener(AskImgAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
   }

   @Override
   public void onClick(View v) {
      int count = adapter.getCount();
      // An empty adapter launches nothing, so the browser never receives empty arrays.
      if (count > 0) {
         String[] bigUrls = new String[count];
         String[] smallUrls = new String[count];
         for (int i = 0; i < count; i++) {
            AskImg askImg = adapter.getItem(i);
            bigUrls[i] = askImg.pcBigImgUrl;
            smallUrls[i] = askImg.pcSmallImgUrl;
         }

         PhotoBrowserActivity.launchWithPicType(AskImgAdapter.getContext(adapter), position, 
        		 bigUrls, smallUrls, false, null);
      }
   }
}

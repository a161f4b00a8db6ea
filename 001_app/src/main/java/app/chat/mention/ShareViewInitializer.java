/*
 * Rebuilds the image share dialog on the UI thread from the helper's current image paths: a count
 * title shown only for two or more images, a pager over the images and its dot indicator. It also
 * stores the edit box, pager and indicator in the helper, where the confirm listener reads the
 * edit box.
 */
package app.chat.mention;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.concurrent.Callable;

import app.chat.adapter.ImagePagerAdapter;

public class ShareViewInitializer implements Callable<Boolean> {
    public final ShareHelper shareHelper;

    public ShareViewInitializer(ShareHelper shareActivity) {
        shareHelper = shareActivity;
    }

    @Override
    public Boolean call() throws Exception {
        TextView title = (TextView) shareHelper.getDialog().findViewById(R.id.tv_title);
        title.setText(shareHelper.getActivity().getString(R.string.system_share_send_number4_txt, String.valueOf(shareHelper.getImagePaths().size())));
        if (shareHelper.getImagePaths().size() > 1) {
            title.setVisibility(View.VISIBLE);
        } else {
            title.setVisibility(View.GONE);
        }

        shareHelper.setContentEdit( (EditText) shareHelper.getDialog().findViewById(R.id.et_edit_area));
        shareHelper.setPager( (ViewPager) shareHelper.getDialog().findViewById(R.id.pager));
        shareHelper.setPageIndicator( (CirclePageIndicator) shareHelper.getDialog().findViewById(R.id.indicator));

        ImagePagerAdapter adapter = new ImagePagerAdapter(shareHelper.getActivity(), shareHelper.getImagePaths());
        shareHelper.getPager().setAdapter(adapter);

        shareHelper.getPageIndicator().setViewPager(shareHelper.getPager());
        int imageSize = adapter.getCount();
        // Only an adapter count of exactly one hides the indicator, and nothing here shows it
        // again, so a later rebuild with more images keeps it hidden.
        if (imageSize == 1) {
            shareHelper.getPageIndicator().setVisibility(View.GONE);
        }

        return null;
    }
}

/*
 * Receives parsed long-text data and fills a referenced-moment view. The image is the long text's
 * first image, or the moment's head image when there is none, shown with the skin placeholder; the
 * text is the moment's title.
 */
package app.moment.link;

import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.widget.moment.MomentReferView;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.module.sns.model.LongtextSimpleBean;
import com.syvitia.imageshow.ImageShow;

import app.moment.xml.LongtextXmlUtil;
import app.skin3.SkinManager;

public class MomentReferLoader implements LongtextXmlUtil.LongtextCallback {
    private final MomentReferView referView;
    private final Moment moment;

    public MomentReferLoader(MomentReferView referView, Moment moment) {
        this.referView = referView;
        this.moment = moment;
    }

    @Override public void onParsed(LongtextSimpleBean longtextBean) {
        String imgUrl = longtextBean.getFirstImg();
        // Covers both a null and an empty first image.
        if (TextUtils.isEmpty(imgUrl)) {
            imgUrl = moment.getHeadImgUrl();
        }

        ImageShow.getInstance().displayImage(referView.getContext(), imgUrl, referView.getAvatarView(), SkinManager.getPlaceholder(referView.getContext()));
        referView.getContentView().setText(moment.getPcTitle());
    }
}

package app.moment.detail;

import android.text.TextUtils;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.Moment;

import app.translate.CachedTranslator;
import app.parse.util.ToastUtil;
import app.util.DeviceUtils;

/**
 * Receives the translation of the whole moment text that LongTextView requests when the details
 * are shown translated: the text goes on the bound moment, shown. A failure is reported once, as
 * the element translations do.
 */
public class ContentTranslateCallback implements CachedTranslator.ResultListener {

    public final LongTextView longTextView;

    public ContentTranslateCallback(LongTextView longTextView) {
        this.longTextView = longTextView;
    }

    @Override
    public void onSuccess(int type, String strId, long commentId, String value) {
        Moment moment = LongTextView.getMoment(longTextView);
        if (moment != null && TextUtils.equals(moment.getMomentId(), strId)) {
            moment.setTranslation(value, true, false);
        }
    }

    @Override
    public void onFailure(int type, String strId, long commentId, String errMsg) {
        if (LongTextView.isPendingTranslation(longTextView)) {
            return;
        }
        LongTextView.setPendingTranslation(longTextView, true);
        if (!DeviceUtils.isNetworkConnected(LongTextView.getContext(longTextView))) {
            ToastUtil.showResShort(R.string.network_tips_error);
        } else if (!TextUtils.isEmpty(errMsg)) {
            ToastUtil.showShort(errMsg);
        } else {
            ToastUtil.showResShort(R.string.message_chat_msg_transfai);
        }
    }
}

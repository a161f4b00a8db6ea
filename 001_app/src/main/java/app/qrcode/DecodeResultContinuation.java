/*
 * Finishes a background decode of a QR image on a bolts task. It hides the loading indicator, then
 * passes the decoded text to CaptureActivity, or shows a long wrong-QR-code toast when the result
 * is null.
 */
package app.qrcode;

import android.widget.Toast;

import com.syvitia.android.fenbevo.ui.qrcode.CaptureActivity;
import com.syvitia.android.pelvobex.R;

import app.parse.util.ToastUtil;

/**
 * 类说明：处理图片解码结果
 */
public class DecodeResultContinuation implements bolts.Continuation<d.i.f.i_2, Void> {

    public final CaptureActivity activity;

    public DecodeResultContinuation(CaptureActivity activity) {
        this.activity = activity;
    }


    @Override
    public Void then(bolts.Task<d.i.f.i_2> task) throws Exception {
        activity.showLoading(false);
        d.i.f.i_2 decodeResult = task.getResult();
        // QrDecodeCallable returns null when both of its decode attempts fail.
        if (decodeResult != null) {
            String qrCode = decodeResult.toString();
            CaptureActivity.onQrCodeDecoded(activity, qrCode);
        } else {
            ToastUtil.showResMessage(R.string.addfriend_txt_QRcode_wrong, Toast.LENGTH_LONG);
        }
        return null;
    }
}

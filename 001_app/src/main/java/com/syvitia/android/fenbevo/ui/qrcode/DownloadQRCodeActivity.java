/*
 * Shows an invitation QR code for one user name, taken from the launching intent, the saved state,
 * or else the signed-in account. The code's content is a fixed link prefix followed by the
 * AES-encrypted string linkp= plus the name. The image is sized as a fraction of the screen
 * against an 818-unit reference width. Tapping the code counts taps for a debug export in
 * non-release builds.
 */
package com.syvitia.android.fenbevo.ui.qrcode;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.crypto.CryptoUtils;
import com.syvitia.util2.AppConfig;
import com.syvitia.util2.FileUtils;
import com.syvitia.util2.ScreenUtil;

import java.io.File;

public class DownloadQRCodeActivity extends BaseActivity implements View.OnClickListener {
    private static final String KEY_USER_NAME = "userName";

    private ImageView    qrImageView;
    private Bitmap       qrBitmap;
    private String       strUserName;
    private View         qrContainer;
    private int copy = 0;
    /**
     * Counts taps only in non-release builds; the export runs once, on the tenth tap, because the
     * counter keeps rising past 10 and is never reset.
     */
    View.OnClickListener debugExportListener = new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
            if (!AppConfig.isRelease) {
                copy++;
                if (copy == 10) {
                    exportDatabase(DownloadQRCodeActivity.this);
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            if (intent != null) {
                strUserName = intent.getStringExtra(KEY_USER_NAME);
            }
        } else {
            strUserName = savedInstanceState.getString(KEY_USER_NAME);
        }
        // isEmpty also covers a missing extra (null), so an absent or blank name falls back to the
        // signed-in account.
        if (TextUtils.isEmpty(strUserName)) {
            strUserName = CoreModuleHolder.getInstance().getAccountModule().getUserName();
        }

        setContentView(R.layout.activity_download_qrcode);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setTitle(R.string.add_btn_invite_nearby_title);

        qrImageView = (ImageView) findViewById(R.id.iv_qr);
        qrContainer = findViewById(R.id.layout_qrcode);

        setBackFinish();

        if (qrBitmap == null || qrBitmap.isRecycled()) {
            String qrcode = "http://qrlink.example/qr/00" + CryptoUtils.encryptAes("linkp=" + strUserName);
            // Scale from the 818-unit reference to pixels, using the screen width minus two
            // margins of 26dp plus 18dp. With a 1080 px screen where 26dp is 78 px and 18dp is 54
            // px, this is (1080 - 264) / 818, about 0.998.
            double qrScale = (ScreenUtil.getScreenWidth() - (ScreenUtil.dpToPx(26) + ScreenUtil.dpToPx(18)) * 2) / 818D;
            // The code is encoded at 484 pixels, and its view is then scaled to 484 times qrScale.
            int size = 818 - 334;
            qrBitmap = QrCodeUtil.encodeQrBitmap(qrcode, size, 0xFF7B4300, -1);
            qrImageView.setImageBitmap(qrBitmap);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) qrImageView.getLayoutParams();
            // The top margin is 92 reference units, so about 91 px at the scale above; width and
            // height become 484 x 0.998, truncated to 482 px.
            layoutParams.topMargin = (int) ((255.5D - 163.5D) * qrScale);
            layoutParams.width = (int) (size * qrScale);
            layoutParams.height = (int) (size * qrScale);
            qrImageView.setLayoutParams(layoutParams);
        } else {
            qrImageView.setImageBitmap(qrBitmap);
        }


        qrImageView.setOnClickListener(debugExportListener);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_USER_NAME, strUserName);
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Copies the app's data directory into AppData/db under external storage.
     */
    public static void exportDatabase(Context context){
        String path = Environment.getExternalStorageDirectory().getPath() + File.separator + "AppData";
        String targetPath = path + File.separator + "db";
        FileUtils.copyFileOrDirByPath("/data/data/" + context.getPackageName(), targetPath);
    }

}

/*
 * Shows a full-screen QR scanner. onCreate places a camera scanner view inside content_frame and
 * wires the close, photo-picker and flash controls. A layout named in the serialized config can
 * replace the control panel. Scanning starts in onStart once the needed permissions are held,
 * either at once or after the permission callback reports that all were granted. Starting
 * registers a broadcast receiver for close and flash actions, makes this activity the scan result
 * handler and sets up the image loader; onStop unregisters the receiver. Scan results and close
 * events go to the callback held by ScanCallbackManager. Close code 1 comes from the back press or
 * close button, and code 2 from a broadcast.
 */
package com.syvitia.sdk.qrcode;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.photoselector.model.PhotoModel;
import com.photoselector.ui.PhotoSelectorActivity;

import d.i.f.i_2;

import com.syvitia.android.pelvobex.R;
import sdk.internal.core.qrcode.ScanCallbackManager;
import sdk.internal.core.qrcode.ScannerRestartTask;

import java.util.ArrayList;
import java.util.List;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/**
 * IGG QRCode Scanner Activity
 */
public class IGGQRCodeScannerActivity extends Activity implements View.OnClickListener, ZXingScannerView.a_2 {

    // Scanner view
    public ZXingScannerView scannerView;
    // Close view
    public TextView closeView;
    // Open photo view
    public TextView openPhotoView;
    // Flash toggle view
    public TextView flashView;
    // Operation panel
    public RelativeLayout operationPanel;
    // Scanner configuration
    public IGGQRCodeScannerConfig scannerConfig;
    // Scanner action receiver
    public ScannerActionReceiver actionReceiver;

    @Override
    public void onCreate(Bundle state) {

        super.onCreate(state);

        // Request window features
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Set screen content view
        setContentView(R.layout.activity_qrcode_scanner);

        // Restore scanner configuration
        scannerConfig = (IGGQRCodeScannerConfig)getIntent().getSerializableExtra("scanner_config");

        // Initialize views
        ViewGroup contentFrame = (ViewGroup) findViewById(R.id.content_frame);
        scannerView = new ZXingScannerView(this);
        // The config is null when the intent carries no "scanner_config" extra. Border margin and
        // color are passed together and only when a config exists.
        if (scannerConfig!=null){
            scannerView.Wb(scannerConfig.borderMargin, scannerConfig.borderColor);
        }
        contentFrame.addView(scannerView);
        operationPanel = (RelativeLayout) findViewById(R.id.rl_operation_panel);
        // A layoutId of 0 keeps the default panel. A custom layout replaces every child of the
        // panel, and the lookups below run after the swap, so tv_close, tv_open_photo_picker and
        // tv_toggle_flash must still be found, because setOnClickListener is called on them
        // without null checks. Inflating with a null parent means the custom root's own layout
        // parameters are not applied.
        if (scannerConfig!=null && scannerConfig.layoutId != 0){
            operationPanel.removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(this);
            View overall =  inflater.inflate(scannerConfig.layoutId, null);
            operationPanel.addView(overall);
        }
        closeView = (TextView) findViewById(R.id.tv_close);
        openPhotoView = (TextView) findViewById(R.id.tv_open_photo_picker);
        flashView = (TextView) findViewById(R.id.tv_toggle_flash);
        closeView.setOnClickListener(this);
        openPhotoView.setOnClickListener(this);
        flashView.setOnClickListener(this);

        // Print debug info
        Log.i("QRCodeScannerActivity", "onCreate");
    }

    @Override
    public void onStart() {

        super.onStart();

        // Request camera permissions
        boolean requestedCameraPermissions = requestCameraPermissions();
        // true means a request is pending, and onRequestPermissionsResult starts scanning only if
        // every permission is granted. false means nothing was needed, so scanning starts now.
        // onStart runs on each return to the foreground, so each start registers a fresh receiver,
        // and onStop unregisters it.
        if (!requestedCameraPermissions) {
            // If permissions already allowed, start scanning
            startScanning();
        }

        // Print debug info
        Log.i("QRCodeScannerActivity", "onStart");
    }

    @Override
    public void onResume() {

        super.onResume();

        // Print debug info
        Log.i("QRCodeScannerActivity", "onResume");
    }

    @Override
    public void onPause() {

        super.onPause();

        // Print debug info
        Log.i("QRCodeScannerActivity", "onPause");
    }

    @Override
    public void onStop() {

        super.onStop();

        // Stop camera preview
        scannerView.gda();

        // Unregister action receiver
        if (actionReceiver!=null) {
            // actionReceiver stays null until scanning first starts, for example while the first
            // permission request is still pending, hence the check.
            unregisterReceiver(actionReceiver);
        }

        // Print debug info
        Log.i("QRCodeScannerActivity", "onStop");
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
    }

    /**
     * Start scanning process.
     */
    public final void startScanning() {

        // Register action receiver
        registerActionReceiver();

        // Set result handler
        scannerView.setResultHandler(this);

        // Start scanning
        scannerView.fda();

        // Intialize image loader (for loading photo from gallery)
        initImageLoader();
    }

    /**
     * Initialize image loader, used for loading photo for decoding.
     */
    public final void initImageLoader() {

        // Images are cached in memory and on disk and rotated according to their EXIF data.
        // Placeholder drawables are shown while an image loads and when it fails.
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder().considerExifParams(true).cacheInMemory(true).cacheOnDisk(true).resetViewBeforeLoading(false).showImageOnLoading(R.drawable.ic_picture_loading).showImageOnFail(R.drawable.ic_picture_loadfailed).delayBeforeLoading(0).build();

        // Images held in the memory cache are limited to 480x800 pixels, and loading uses five
        // threads. The configuration goes to the process-wide ImageLoader singleton each time
        // scanning starts.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext()).defaultDisplayImageOptions(defaultOptions).memoryCacheExtraOptions(480, 800).threadPoolSize(5).build();

        ImageLoader.getInstance().init(config);
    }

    /**
     * Register activity action receiver.
     */
    public final void registerActionReceiver() {

        actionReceiver = new ScannerActionReceiver();

        IntentFilter filter = new IntentFilter();
        filter.addAction("close");
        filter.addAction("decodebitmap");
        filter.addAction("toggleflash");
        // On API 33 and above the export state must be declared, and RECEIVER_NOT_EXPORTED accepts
        // only broadcasts from this app. The action strings must match the literals compared in
        // ScannerActionReceiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(actionReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(actionReceiver, filter);
        }
    }

    /**
     * Request camera and storage permissions.
     * @return true if a permission request was issued
     */
    @TargetApi(23)
    public final boolean requestCameraPermissions() {

        // Compare target API level
        boolean needCompatRuntimePermissions = false;
        int targetVersion = getApplicationInfo().targetSdkVersion;
        // Runtime permissions are requested only when both the device and the app's target are at
        // API 23 or higher. Otherwise the method reports no request, and scanning starts at once.
        if ( (Build.VERSION.SDK_INT >= 23) && (targetVersion >= 23) ) {
            needCompatRuntimePermissions = true;
        }

        // Request for camera permissions
        if (needCompatRuntimePermissions) {
            // Only permissions not yet granted are collected. Storage permissions are left out
            // only when the device and the target are both at API 33 or higher. For example,
            // device 34 with target 33 asks for the camera alone, while device 34 with target 32
            // also asks for both storage permissions.
            List<String> permissions = new ArrayList<String>();
            // Legacy storage permissions can no longer be granted on API 33+ when targeting it.
            boolean needStoragePermissions = !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && targetVersion >= Build.VERSION_CODES.TIRAMISU);
            if (checkSelfPermission(Manifest.permission.CAMERA)!=PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CAMERA);
            }
            if (needStoragePermissions && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)!=PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (needStoragePermissions && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)!=PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (permissions.size() == 0) {
                return false;
            } else {
                // The list is copied into an array for requestPermissions. Request code 10001 is
                // matched in onRequestPermissionsResult.
                String[] permissionArray = new String[permissions.size()];
                for (int i=0; i<permissions.size(); i++) {
                    permissionArray[i] = permissions.get(i);
                }
                requestPermissions(permissionArray, 10001);
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Open photo picker.
     */
    public void openPhotoPicker() {

        Intent intent = new Intent(this, PhotoSelectorActivity.class);
        // Request code 0 ties this launch to the 0x00 check in onActivityResult.
        startActivityForResult(intent, 0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A single denied permission returns without starting scanning. The scanner then stays
        // idle until onStart runs again and asks anew.
        if (requestCode == 10001) {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }
            startScanning();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 0x00) {
            if (resultCode == RESULT_OK) {
                if (data != null && data.getExtras() != null) {
                    @SuppressWarnings("unchecked")
                    final List<PhotoModel> photos = (List<PhotoModel>) data.getExtras().getSerializable("photos");
                    // Only the first selected photo's original path is passed on. A canceled
                    // picker, missing extras or an empty list do nothing.
                    if (photos != null && !photos.isEmpty()) {
                        scannerView.Cg(photos.get(0).getOriginalPath());
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {

        // super finishes the activity, and the callback then receives close code 1, the same code
        // the close button sends.
        super.onBackPressed();

        // Notify scanner closed
        ScanCallbackManager.ScanCallback scanCallback = ScanCallbackManager.sharedInstance().getCallback();
        if (scanCallback != null) {
            scanCallback.onClose(1);
        }
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.tv_close) {
            // Notify scanner closed
            ScanCallbackManager.ScanCallback scanCallback = ScanCallbackManager.sharedInstance().getCallback();
            if (scanCallback != null) {
                scanCallback.onClose(1);
            }
            // The callback is told about the close before finish is called.
            finish();
        }
        if (id == R.id.tv_open_photo_picker) {
            openPhotoPicker();
        }
        if (id == R.id.tv_toggle_flash) {
            scannerView.ida();
            // Only a CheckedTextView flash control shows state. After the toggle, its check mark
            // follows getFlash, so a lit flash shows as checked. A plain TextView keeps no visual
            // state.
            if (flashView instanceof CheckedTextView) {
                if (scannerView.getFlash()) {
                    ((CheckedTextView) flashView).setChecked(true);
                    Log.i( "QRCodeScannerActivity", "Checked(true)");
                }else{
                    ((CheckedTextView) flashView).setChecked(false);
                    Log.i( "QRCodeScannerActivity", "Checked(false)");
                }
            }
        }
    }

    // Called by the scanner view with each scan result
    @Override
    public void a(i_2 rawResult) {

        // Restart scanner after a delay
        Handler handler = new Handler();
        // Each result schedules a ScannerRestartTask for this activity 2000 ms later on the
        // calling thread's looper. This is posted before the callback runs.
        handler.postDelayed(new ScannerRestartTask(this), 2000L);

        // Notify camera preview result
        ScanCallbackManager.ScanCallback scanCallback = ScanCallbackManager.sharedInstance().getCallback();
        if (scanCallback != null) {
            String result = null;
            // A null raw result is forwarded to the callback as a null string rather than skipped.
            if (rawResult != null) {
                result = rawResult.getText();
            }
            scanCallback.onResult(result);
        }
    }

    /**
     * Scanner action broadcast receiver.
     */
    private class ScannerActionReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();

            /* handle close button click */
            if ("close".equals(action)) {
                // Notify scanner closed
                ScanCallbackManager.ScanCallback scanCallback = ScanCallbackManager.sharedInstance().getCallback();
                // A broadcast close reports code 2, which tells it apart from the on-screen button
                // and the back press, which both report 1.
                if (scanCallback != null) {
                    scanCallback.onClose(2);
                }
                finish();
            }

            /* handle toggle flash button click */
            if("toggleflash".equals(action)) {
                scannerView.ida();
                // Same flash handling as the on-screen button, used for toggles that arrive by
                // broadcast.
                if (flashView instanceof CheckedTextView) {
                    if (scannerView.getFlash()) {
                        ((CheckedTextView) flashView).setChecked(true);
                        Log.i( "QRCodeScannerActivity", "Checked(true)");
                    }else{
                        ((CheckedTextView) flashView).setChecked(false);
                        Log.i( "QRCodeScannerActivity", "Checked(false)");
                    }
                }
            }

            /* decode bitmap action: nothing to do */
            if ("decodebitmap".equals(action)) {
            }
        }
    }
}

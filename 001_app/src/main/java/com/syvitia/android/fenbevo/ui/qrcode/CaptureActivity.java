/*
 * Scans QR codes from the live camera preview or from a photo picked in the album, and sends the
 * decoded text to the screen it points at. onResume builds a fresh CameraManager and either sets
 * up the camera at once, when the preview surface already exists, or waits for surfaceCreated.
 * initCamera posts a delayed runnable on the main handler. That runnable opens and configures the
 * camera, creates the CaptureActivityHandler, resizes the preview surface and starts the
 * viewfinder scan-line animation. onPause and onFinish undo this through releaseCamera. Decoded
 * text goes through handleScanResult, which hands group and PC-login requests to QrLoginPresenter;
 * the presenter answers through the QrLoginListener callbacks at the end of the class.
 */
package com.syvitia.android.fenbevo.ui.qrcode;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.Toast;

import bolts.Continuation;
import bolts.Task;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.syvitia.agent.IggAgent;
import com.syvitia.android.fenbevo.adapter.IconMenuAdapter;
import com.syvitia.android.fenbevo.ui.chat.group.DiscussionGroupProfileActivity;
import com.syvitia.android.fenbevo.ui.chat.navigation.ChatLauncher;
import com.syvitia.android.fenbevo.ui.common.PopMenu;
import com.syvitia.android.fenbevo.ui.gameroom.profile.GameRoomProfileLauncher;
import com.syvitia.android.fenbevo.ui.photo.SelectAlbumActivity;
import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;
import com.syvitia.android.fenbevo.ui.qrcode.camera.CameraConfigurationManager;
import com.syvitia.android.fenbevo.ui.qrcode.camera.CameraManager;
import com.syvitia.android.fenbevo.ui.qrcode.camera.FocusCallbackHandler;
import com.syvitia.android.fenbevo.ui.qrcode.login.GroupQrScanCallable;
import com.syvitia.android.fenbevo.ui.qrcode.login.GroupQrScanContinuation;
import com.syvitia.android.fenbevo.ui.qrcode.login.QrLoginPresenter;
import com.syvitia.android.fenbevo.ui.union.profile.UnionProfileLauncher;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.common.AppConfig;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.media.MediaItem;
import com.syvitia.app.framework.lm.ui.media.MediaPicker;
import com.syvitia.app.framework.util.ClipboardUtils;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.android.fenbevo.utils.permission.PermissionCallback;
import com.syvitia.android.fenbevo.utils.permission.PermissionManager;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.crypto.CryptoUtils;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.util.ChatIdUtil;
import com.syvitia.util2.DeviceUtil;
import com.syvitia.util2.LogUtils;
import com.syvitia.util2.RegexUtil;
import com.nineoldandroids.animation.ValueAnimator;

import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.concurrent.Callable;

/**
 * 二维码扫描页面
 */
public final class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback, View.OnClickListener, QrLoginPresenter.QrLoginListener {

    /**
     * Popup menu dialog from the title bar button, kept in a field so the item-click listener can
     * dismiss it.
     */
    private Dialog dialog;
    /**
     * Decode pipeline created by the camera runnable; null means no pipeline is running. onResume
     * clears it, and releaseCamera tears it down and clears it again.
     */
    private CaptureActivityHandler captureHandler;
    private Result decodeResult;
    /**
     * True between surfaceCreated and surfaceDestroyed; onResume uses it to choose between setting
     * up the camera at once and waiting for the surface callback.
     */
    private boolean hasSurface;
    private Collection<BarcodeFormat> decodeFormats;
    private String characterSet;
    /**
     * Its updateState is called on each resume.
     */
    BeepManager uiHelper;
    /**
     * Replaced on every onResume, so framing rects and configuration from an earlier resume are
     * not carried over.
     */
    private CameraManager cameraManager;
    ViewfinderView viewfinderView;
    View hintView;
    /**
     * Cleared on each resume; while it is non-null, the back key finishes the activity directly.
     */
    Result scanResult;
    private View previewContent;
    /**
     * Created lazily on the first initCamera call and reused after that; onResume and
     * releaseCamera remove it from mainHandler so a pending setup does not run after a pause.
     */
    private Runnable initCameraRunnable;
    /**
     * Parallel arrays for the popup menu; index 0 is the only entry and opens the album picker.
     */
    private String[] menuTitles;
    private int[] menuIcons;
    /**
     * Request code passed to SelectAlbumActivity and matched in onActivityResult.
     */
    private final int albumRequestCode = 2;
    /**
     * Created with the activity on the main thread, so the posted camera setup runs on the UI
     * thread.
     */
    private Handler mainHandler = new Handler();
    /**
     * Set from the linkg value of an encrypted group QR and used again by onAlreadyInGroup to open
     * the chat.
     */
    String groupId = "";
    private long timeStamp;//二维码时间戳
    /**
     * Login token from a PC-login QR, kept so onQrLoginFailed can pass it to the confirmation
     * screen.
     */
    private String token;
    private SurfaceView mSurfaceView;//预览画面

    /**
     * Shortcut for startWithSource with source 0.
     */
    public static void start(Activity activity, boolean finishAfter) {
        startWithSource(activity, 0, finishAfter);
    }

    /**
     * The scanner opens only once the camera permission is granted. The source goes into the
     * "enter_source" extra, and handleUnionLink reads it back: a value of 1 reports an extra event
     * when a gid is found.
     */
    public static void startWithSource(final Activity activity, final int source, final boolean finishAfter) {
        // A denied permission shows an explanation dialog; when finishAfter is set, the calling
        // activity is finished and the notice is a toast instead.
        PermissionManager.getInstance().requestPermissions(activity, new String[] {"android.permission.CAMERA"}, new PermissionCallback() {
            @Override
            public final void onPermissionsGranted() {
                Intent intent = new Intent(activity, CaptureActivity.class);
                intent.putExtra("enter_source", source);
                activity.startActivity(intent);

                if (finishAfter) {
                    activity.finish();
                }
            }

            @Override
            public final void onPermissionDenied(String mess) {
                if (finishAfter) {
                    Toast.makeText(activity.getApplicationContext(), R.string.chat_txt_accessright_camera, Toast.LENGTH_LONG).show();
                    activity.finish();
                } else {
                    DialogUtils.createResMessageDialog(activity, R.string.chat_txt_accessright_camera, R.string.btn_ok, null).show();
                }
            }
        });
    }

    @Override
    protected final ActivityPresenter createPresenter() {
        return new QrLoginPresenter(this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 没有相机则退出
        if (!getPackageManager().hasSystemFeature("android.hardware.camera")) {
            ToastUtil.showToast(R.string.err_txt_withoutcamera, Toast.LENGTH_SHORT);
            finish();
            return;
        }

        // 禁止手机休眠
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.capture_activity);

        // One title and one icon; the position of this entry (0) is what onClick's menu listener
        // switches on.
        menuTitles = new String[] {getString(R.string.addfriend_btn_QRcode_photo)};
        menuIcons = new int[] {R.drawable.ic_qrcode_save};
        setTitle(R.string.addfriend_txt_QRcode_title);
        hintView = findViewById(R.id.rl_hint);
        findViewById(R.id.tv_mycode).setOnClickListener(this);
        setBackFinish();
        previewContent = findViewById(R.id.preview_content);
        setTitleRightImage(R.drawable.skin_ic_titlebar_more);
        setTitleRightImageBtnClickListener(this);

        // Stays false until surfaceCreated, so the first onResume registers the surface callback
        // rather than opening the camera early.
        hasSurface = false;
        uiHelper = new BeepManager(this);
    }

    @Override
    protected final void onResume() {
        super.onResume();

        // releaseCamera released the previous manager's camera on pause, so each resume starts
        // from a new manager with no open camera.
        cameraManager = new CameraManager(getApplication());

        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
        viewfinderView.setCameraManager(cameraManager);
        viewfinderView.setHintView(hintView);

        // Clearing the handler here makes the camera runnable build a new CaptureActivityHandler
        // for this resume.
        captureHandler = null;
        scanResult = null;
        // Drops any setup still pending from an earlier resume before a new one may be posted.
        mainHandler.removeCallbacks(initCameraRunnable);

        viewfinderView.setEnabled(true);
        scanResult = null;

        mSurfaceView = (SurfaceView)findViewById(R.id.preview_view); //预览画面
        SurfaceHolder surfaceHolder = mSurfaceView.getHolder();
        if (hasSurface) {
            // The surface already exists, so init the camera here.
            initCamera(surfaceHolder);
        } else {
            // Install the callback and wait for surfaceCreated() to init the
            // camera.
            surfaceHolder.addCallback(this);
            // Push-buffer surfaces are needed for camera preview on old platform versions; newer
            // versions ignore this setting.
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }

        uiHelper.updateState();

        // Decode hints are reset on every resume; the handler is constructed with null hints.
        decodeFormats = null;
        characterSet = null;
    }

    @Override
    protected final void onPause() {
        super.onPause();

        // A later onFinish calls releaseCamera again; by then captureHandler and the camera are
        // already null, so that call only stops the animation and removes the pending runnable.
        releaseCamera();
    }

    @Override
    protected final void onFinish() {
        super.onFinish();

        releaseCamera();
    }

    /**
     * Shuts down in order: animation, pending setup, decode handler, autofocus, preview, decode
     * thread, camera. The decode thread is stopped before the camera is released, so it is not
     * left decoding frames from a released camera.
     */
    private void releaseCamera() {
        viewfinderView.stopAnimation();
        mainHandler.removeCallbacks(initCameraRunnable);

        if (captureHandler != null) {
            CaptureActivityHandler handler = captureHandler;
            // The handler is marked DONE before its camera and thread are torn down.
            handler.state = CaptureActivityHandler.State.DONE;
            CameraManager manager = handler.cameraManager;
            FocusCallbackHandler focusCallback = manager.autoFocusCallback;
            // A messageId of 0 means no autofocus message is registered; otherwise any queued
            // autofocus message is removed so it cannot reach the handler after release.
            if (focusCallback.handler != null && focusCallback.messageId != 0) {
                focusCallback.handler.removeMessages(focusCallback.messageId);
            }
            manager.autoFocusCallback.setHandlerAndMessageId(null, 0);
            if (manager.camera != null) {
                // cancelAutoFocus can throw on some devices; the error is caught so the rest of
                // the release still runs.
                try {
                    manager.camera.cancelAutoFocus();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            // The preview is stopped only while previewing is set. The one-shot callback and the
            // preview handler are cleared too, so no new frames are queued for decoding.
            if (manager.camera != null && manager.previewing) {
                manager.camera.setOneShotPreviewCallback(null);
                manager.camera.stopPreview();
                manager.previewCallback.setHandlerAndMessageId(null, 0);
                manager.previewing = false;
            }
            // 结束解码线程并等待
            Message.obtain(handler.decodeThread.getHandler(), R.id.quit).sendToTarget();
            try {
                // Waits at most 500 ms for the decode thread; an interrupt is ignored and release
                // continues even if the thread is still alive.
                handler.decodeThread.join(500L);
            } catch (InterruptedException e) {
            }
            // Drops results that the decode thread posted before it received the quit message, so
            // a late result cannot trigger handling after release.
            handler.removeMessages(R.id.decode_succeeded);
            handler.removeMessages(R.id.decode_failed);
            captureHandler = null;
        }

        // Framing rects are cleared with the camera so that the next setup recomputes them.
        CameraManager manager = cameraManager;
        if (manager.camera != null) {
            manager.camera.release();
            manager.camera = null;
            manager.framingRect = null;
            manager.framingRectInPreview = null;
        }

        // With no live surface, the surface callback is unregistered; the next onResume registers
        // it again and waits for surfaceCreated.
        if (!hasSurface) {
            if (mSurfaceView == null) {
                mSurfaceView = (SurfaceView)findViewById(R.id.preview_view); //预览画面
            }
            SurfaceHolder surfaceHolder = mSurfaceView.getHolder();
            surfaceHolder.removeCallback(this);
            hasSurface = false;
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity once a result exists. Focus and camera keys are consumed so
        // they do not reach the system while scanning.
        switch (keyCode) {
        case KeyEvent.KEYCODE_BACK:
            if (scanResult != null) {
                finish();
                return true;
            }
            break;
        case KeyEvent.KEYCODE_FOCUS:
        case KeyEvent.KEYCODE_CAMERA:
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {}

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        // The hasSurface guard means a surface gets only one setup, even if surfaceCreated is
        // delivered again before surfaceDestroyed.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        // The camera is not released here; onPause does that.
        hasSurface = false;
    }

    /**
     * Checks run in a fixed order: gid links, the QR link prefix, the game group URL, any
     * well-formed URL, and finally plain text. A link that has a gid with a number is handled as a
     * union link even if it also has the QR prefix.
     */
    final void handleScanResult(String scanResult) {
        // The event is reported before the null check, so it fires even for a null result.
        IggAgent.getInstance().onEvent("01010006");
        if (scanResult == null) {
            return;
        }

        if (scanResult.contains("gid=")) {
            // If the gid cannot be parsed, handleUnionLink returns false and the text falls
            // through to the checks below.
            if (handleUnionLink(scanResult)) {
                return;
            }
        }

        if (scanResult.startsWith("http://qrlink.example/qr/")) {
            // From here on, scanResult holds only the text after the prefix.
            scanResult = scanResult.split("http://qrlink.example/qr/")[1];
            if (scanResult.contains("pctool/")) {
                // The path after "pctool/" holds key and value segments in turn. For example,
                // "pctool/k/abc/d/123" gives k=abc and d=123, and a trailing key with no value is
                // dropped.
                String[] requestParams = scanResult.split("pctool/");
                HashMap<String, String> maps = new HashMap<String, String>();
                if (requestParams.length > 1) {
                    String[] params = requestParams[1].split("/");
                    for (int j = 0; j < params.length; j += 2) {
                        if (params.length > j + 1) {
                            maps.put(params[j], params[j + 1]);
                        }
                    }

                    // 验证参数是否合法，并且请求PC登陆接口，否则显示提示
                    if(maps.get("k") != null && maps.get("d") != null){
                        // 发请求
                        if (checkLogin(true)) {
                            showWaitingDialog(true);
                            try {
                                // A d value that is not a number hides the waiting dialog and
                                // shows the wrong-QR toast instead of sending the request.
                                timeStamp = Long.parseLong(maps.get("d"));
                            } catch (NumberFormatException e) {
                                showWaitingDialog(false);
                                ToastUtil.showToastRes(R.string.addfriend_txt_QRcode_wrong);
                                return;
                            }
                            token = maps.get("k");

                            QrLoginPresenter presenter = (QrLoginPresenter) getPresenter();
                            // The scan request runs off the UI thread; its continuation runs on
                            // the UI thread with the same presenter.
                            Task.callInBackground(new GroupQrScanCallable(presenter, token, timeStamp)).
                                    continueWith(new GroupQrScanContinuation(presenter), Task.UI_THREAD_EXECUTOR, null);
                        }
                    }else{
                        ToastUtil.showToastRes(R.string.addfriend_txt_QRcode_wrong);
                    }
                }else{
                    ToastUtil.showToastRes(R.string.addfriend_txt_QRcode_wrong);
                }
            } else {
                // The first two characters are a type code and the rest is AES-encrypted text. The
                // length check keeps substring(0, 2) from throwing on short input.
                if (scanResult.length() < 2) {
                    ToastUtil.showToastRes(R.string.addfriend_txt_QRcode_wrong);
                    return;
                }
                String type = scanResult.substring(0, 2);
                String result = CryptoUtils.decryptAes(scanResult.substring(2));
                // The decrypted text is a list of key=value pairs separated by '&'.
                String[] params = result.split("&");
                boolean isParam = false;
                String linkgu = null;
                String linkgt = null;
                for (String param : params) {
                    // Pairs with no '=' value are skipped. A value that itself contains '=' keeps
                    // only the part before its first '='.
                    String[] kv = param.split("=");
                    if (kv.length < 2) {
                        continue;
                    }
                    String k = kv[0];
                    // 个人资料
                    if ("linkp".equals(k)) {
                        // Opens the personal profile and finishes, but the loop still goes on
                        // through the remaining pairs.
                        ProfileRouter.openProfile(this, kv[1], 125, "");
                        finish();
                    } else {
                        if ("linkg".equals(k)) {
                            String value = kv[1];
                            // Any of the group keys marks the payload as a group QR even when its
                            // value is empty; an empty value keeps the field's previous content.
                            isParam = true;
                            if (!TextUtils.isEmpty(value)) {
                                groupId = value;
                            }
                        } else if ("linkgu".equals(k)) {
                            String value = kv[1];
                            isParam = true;
                            if (!TextUtils.isEmpty(value)) {
                                linkgu = value;
                            }
                        } else if ("linkgt".equals(k)) {
                            String value = kv[1];
                            isParam = true;
                            if (!TextUtils.isEmpty(value)) {
                                linkgt = value;
                            }
                        } else if ("linkcr".equals(k)) {
                            UnionProfileLauncher.open(this, Long.parseLong(kv[1]));
                            finish();
                        }
                    }
                }
                // 群组二维码
                if (isParam) {
                    // Type "00" needs only the group id. Type "01" also needs linkgu and linkgt.
                    // Any other type shows the upgrade toast and finishes.
                    if ("00".equals(type)) {
                        showWaitingDialog(true);
                        try {
                            long value = Long.parseLong(groupId);
                            // When handleGroupQrScan returns false, the dialog is hidden here.
                            // When it returns true, the dialog stays up until one of the listener
                            // callbacks hides it.
                            if(!((QrLoginPresenter)getPresenter()).handleGroupQrScan(value, "", 0)){
                                showWaitingDialog(false);
                            }
                        } catch (Exception e) {
                            showWaitingDialog(false);
                            e.printStackTrace();
                            finish();
                        }
                    } else if ("01".equals(type)) {
                        // A "01" code missing either value is treated like an unsupported version.
                        if(linkgu == null || linkgt == null){
                            ToastUtil.showToast(R.string.qrcode_txt_upgrade, Toast.LENGTH_LONG);
                            finish();
                        } else {
                            showWaitingDialog(true);
                            try {
                                long value = Long.parseLong(groupId);
                                long linkgtValue = Long.parseLong(linkgt);
                                if (!((QrLoginPresenter)getPresenter()).handleGroupQrScan(value, linkgu, linkgtValue)) {
                                    showWaitingDialog(false);
                                }
                            } catch (Exception e) {
                                showWaitingDialog(false);
                                e.printStackTrace();
                                finish();
                            }
                        }
                    } else {
                        // 需要版本升级
                        ToastUtil.showToast(R.string.qrcode_txt_upgrade, Toast.LENGTH_LONG);
                        finish();
                    }
                }
            }

            // Text with the QR prefix never reaches the URL or plain-text checks below.
            return;
        }

        // Game group URLs go to handleUnionLink, and its return value is ignored here.
        if (scanResult.startsWith(AppConfig.gameGroupInfoUrl)) {
            handleUnionLink(scanResult);
            return;
        }

        // Any other well-formed URL is opened; remaining text is shown as-is on
        // QRShowTextActivity.
        if (RegexUtil.isWellFormedUrl(scanResult)) {
            ClipboardUtils.openUrl(this, scanResult);
            return;
        }

        QRShowTextActivity.start(this, scanResult);
    }

    /**
     * Opens the union or game room profile for a link with a gid parameter.
     * @return whether the link was handled
     */
    private boolean handleUnionLink(String scanResult) {
        // The query is the part between the first and the second '?'. For example,
        // "...?gid=42&isunion=2" gives gid 42 with isunion 2, so the game room profile opens.
        String[] t = scanResult.split("\\?");
        if (t.length > 1) {
            String granid = null;
            boolean exit = true;
            // An enter_source of 1 reports an extra event for each gid pair found.
            int entersource = getIntent().getIntExtra("enter_source", 0);
            for (String pair : t[1].split("&")) {
                String[] ps = pair.split("=");
                if (ps.length > 1) {
                    if (ps[0].equals("gid")) {
                        granid = ps[1];
                        if (entersource == 1) {
                            IggAgent.getInstance().onEvent("05010104");
                        }
                    }
                }
            }
            // Only the first isunion pair counts. A missing isunion, or any value other than "2",
            // opens the union profile.
            for (String pair : t[1].split("&")) {
                String[] ps = pair.split("=");
                if (ps.length > 1) {
                    if (ps[0].equals("isunion")) {
                        exit = ps[1].equals("2") ? false : true;
                        break;
                    }
                }
            }
            // An empty or missing gid, or one that is not a number, returns false so the caller
            // keeps checking the text.
            if (!TextUtils.isEmpty(granid)) {
                long gid;
                try {
                    gid = Long.parseLong(granid);
                } catch (NumberFormatException e) {
                    return false;
                }
                if (exit) {
                    UnionProfileLauncher.open(this, gid);
                } else {
                    GameRoomProfileLauncher.launch(this, gid);
                }
                finish();
                return true;
            }
        }
        return false;
    }

    /**
     * Clears decodeResult whatever the state of captureHandler; the bitmap and result arguments
     * are not read.
     */
    private void clearSavedResult(Bitmap bitmap, Result result) {
        if (captureHandler == null) {
            decodeResult = null;
        } else {
            decodeResult = null;
        }
    }

    /**
     * The runnable is built only on the first call and captures the holder from that call; later
     * calls post the same runnable again. It runs 80 ms later on the main thread, where it can
     * read previewContent's laid-out size.
     */
    private void initCamera(final SurfaceHolder surfaceHolder) {
        final Runnable initCameraRunnable = this.initCameraRunnable;
        if (initCameraRunnable == null) {
            this.initCameraRunnable = new Runnable() {
                @Override
                public final void run() {
                    try {
                        CameraManager manager = cameraManager;
                        SurfaceHolder holder = surfaceHolder;
                        Camera camera = manager.camera;
                        if (camera == null) {
                            // Camera.open() returns null when there is no back-facing camera; that
                            // case is turned into an IOException so it gets the same error dialog
                            // as other open failures.
                            camera = Camera.open();
                            if (camera == null) {
                                throw new IOException();
                            }
                            manager.camera = camera;
                        }
                        camera.setPreviewDisplay(holder);
                        // From API 9, camera 0's info is read: for a back-facing camera (facing 0)
                        // its mounting orientation is used, and for any other camera a fixed 90
                        // degrees.
                        if (DeviceUtil.isSdkAtLeast9()) {
                            Camera.CameraInfo info = new Camera.CameraInfo();
                            Camera.getCameraInfo(0, info);
                            if (info.facing == 0) {
                                manager.camera.setDisplayOrientation(info.orientation);
                            } else {
                                manager.camera.setDisplayOrientation(90);
                            }
                        }
                        // One-time setup per CameraManager: preview format, screen resolution, and
                        // the best preview size for that screen.
                        if (!manager.initialized) {
                            manager.initialized = true;
                            CameraConfigurationManager configManager = manager.configManager;
                            Camera.Parameters parameters = camera.getParameters();
                            configManager.previewFormat = parameters.getPreviewFormat();
                            configManager.previewFormatString = parameters.get("preview-format");
                            configManager.screenResolution = CameraConfigurationManager.getScreenResolution(
                                    ((WindowManager) configManager.context.getSystemService("window")).getDefaultDisplay());
                            // 横屏方向的屏幕尺寸
                            Point point = new Point();
                            point.x = configManager.screenResolution.x;
                            point.y = configManager.screenResolution.y;
                            // Camera preview sizes are landscape, so a portrait screen of
                            // 1080x1920 is searched as 1920x1080.
                            if (configManager.screenResolution.x < configManager.screenResolution.y) {
                                point.x = configManager.screenResolution.y;
                                point.y = configManager.screenResolution.x;
                            }
                            configManager.cameraResolution = CameraConfigurationManager.findPreviewSize(parameters, point);
                            // A pending framing size is clamped to the screen and centred. For
                            // example, 800x600 on a 1080x1920 screen gives left 140 and top 660,
                            // so the rect is (140, 660, 940, 1260). The request is then cleared.
                            if (manager.requestedFramingRectWidth > 0 && manager.requestedFramingRectHeight > 0) {
                                int width = manager.requestedFramingRectWidth;
                                int height = manager.requestedFramingRectHeight;
                                // initialized was set just above, so the clamping branch is the
                                // one taken here.
                                if (manager.initialized) {
                                    Point screenResolution = manager.configManager.screenResolution;
                                    if (width > screenResolution.x) {
                                        width = screenResolution.x;
                                    }
                                    if (height > screenResolution.y) {
                                        height = screenResolution.y;
                                    }
                                    int left = (screenResolution.x - width) / 2;
                                    int top = (screenResolution.y - height) / 2;
                                    manager.framingRect = new Rect(left, top, width + left, height + top);
                                    manager.framingRectInPreview = null;
                                } else {
                                    manager.requestedFramingRectWidth = width;
                                    manager.requestedFramingRectHeight = height;
                                }
                                manager.requestedFramingRectWidth = 0;
                                manager.requestedFramingRectHeight = 0;
                            }
                        }
                        // Parameters are applied on every run, not just the first, since each
                        // resume opens the camera again.
                        CameraConfigurationManager configManager = manager.configManager;
                        Camera.Parameters parameters = camera.getParameters();
                        if (parameters != null) {
                            CameraConfigurationManager.applyParameters(parameters);
                            CameraConfigurationManager.applyExtraParameters(parameters);
                            parameters.setPreviewSize(configManager.cameraResolution.x, configManager.cameraResolution.y);
                            camera.setParameters(parameters);
                            // The size is read back because the driver may pick a different one.
                            // cameraResolution is then updated to the size actually in use, so
                            // later coordinate mapping uses real preview dimensions.
                            Camera.Size previewSize = camera.getParameters().getPreviewSize();
                            if (previewSize != null
                                    && (configManager.cameraResolution.x != previewSize.width || configManager.cameraResolution.y != previewSize.height)) {
                                LogUtils.errorLink("Camera only supported preview size " + previewSize.width + "x"
                                        + previewSize.height);
                                configManager.cameraResolution.x = previewSize.width;
                                configManager.cameraResolution.y = previewSize.height;
                            }
                        }

                        // Built at most once per resume, since onResume cleared the field; it is
                        // given null decode formats and a null character set.
                        if (captureHandler == null) {
                            captureHandler = new CaptureActivityHandler(CaptureActivity.this, null, null, cameraManager);
                        }

                        // Stretches the surface so the preview keeps its aspect ratio across the
                        // content width. This step is skipped while the content view has no size
                        // yet.
                        int width = previewContent.getWidth();
                        int height = previewContent.getHeight();
                        if (width != 0 && height != 0) {
                            CameraManager currentManager = cameraManager;
                            Camera.Size previewSize;
                            if (currentManager.camera != null) {
                                previewSize = currentManager.camera.getParameters().getPreviewSize();
                            } else {
                                previewSize = null;
                            }
                            int shortSide = Math.min(previewSize.width, previewSize.height);
                            int longSide = Math.max(previewSize.width, previewSize.height);
                            if (shortSide != 0 && longSide != 0) {
                                // Example: a 1920x1080 preview in content 1080 wide and 1600 tall
                                // gives round(1.7778 × 1080) − 1600 = 320, so the offset is −160.
                                // Negative top and bottom margins of 160 let the surface overflow
                                // evenly, and previewOffset becomes 160. A content view taller
                                // than the scaled preview gives positive margins instead.
                                int resize = Math.round((longSide / (float) shortSide) * width) - height;
                                int offset = -resize / 2;
                                CameraManager offsetManager = cameraManager;
                                offsetManager.previewOffset = Math.abs(offset);
                                // Cleared so the preview-space framing rect is recomputed with the
                                // new offset.
                                offsetManager.framingRectInPreview = null;
                                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) mSurfaceView.getLayoutParams();
                                marginLayoutParams.topMargin = offset;
                                marginLayoutParams.bottomMargin = offset;
                                mSurfaceView.setLayoutParams(marginLayoutParams);
                            }
                        }
                        clearSavedResult(null, null);
                    } catch (IOException e) {
                        DialogUtils.createTitledDialog(CaptureActivity.this, getString(R.string.err_txt_camera_forbidden), getString(R.string.igg_app_name_link), R.string.btn_ok, 0, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        }, null).show();
                        LogUtils.errorLink("CaptureActivity initCamera IOException " + e.toString());
                    } catch (RuntimeException e) {
                        DialogUtils.createTitledDialog(CaptureActivity.this, getString(R.string.err_txt_camera_forbidden), getString(R.string.igg_app_name_link), R.string.btn_ok, 0, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        }, null).show();
                        LogUtils.errorLink("CaptureActivity initCamera RuntimeException " + e.toString());
                    }catch (Exception e) {
                        DialogUtils.createTitledDialog(CaptureActivity.this, getString(R.string.err_txt_camera_forbidden), getString(R.string.igg_app_name_link), R.string.btn_ok, 0, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        }, null).show();
                        LogUtils.errorLink("CaptureActivity initCamera Exception" + e.toString());
                    }
                    // 扫描线动画
                    ViewfinderView view = viewfinderView;
                    // This runs after the try block, so the scan line starts even after a setup
                    // failure whenever a framing rect is available.
                    Rect rect = view.cameraManager.getFramingRect();
                    if (rect != null) {
                        // The scan line spans the frame's width. Its height is the frame height
                        // scaled by the bitmap's height-to-width ratio: for example, a 600 px
                        // frame and a 300x20 bitmap give a 40 px line.
                        view.scanLineRect = new Rect(rect.left, 0, rect.right,
                                rect.height() * view.scanBitmap.getHeight() / view.scanBitmap.getWidth());
                        // The line moves from the frame top down to the last position where it
                        // still fits, taking 2.5 s per pass and restarting forever, with the view
                        // as update listener.
                        view.scanAnimator = ValueAnimator.ofInt(rect.top, rect.bottom - view.scanLineRect.height());
                        view.scanAnimator.addUpdateListener(view);
                        view.scanAnimator.setDuration(2500L);
                        view.scanAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                        view.scanAnimator.setRepeatMode(ValueAnimator.RESTART);
                        view.scanAnimator.setRepeatCount(ValueAnimator.INFINITE);
                        view.scanAnimator.start();
                    }
                }
            };
        }

        // Each call schedules one more run after 80 ms; onResume and releaseCamera remove pending
        // runs first.
        mainHandler.postDelayed(this.initCameraRunnable, 80);
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.tv_mycode) {
            // Opens the user's own QR page when account info exists; the scanner finishes in
            // either case.
            IggAgent.getInstance().onEvent("01010005");
            // 我的帐号
            AccountInfo accountInfo = CoreModuleHolder.getInstance().getAccountInfo();
            if (accountInfo != null) {
                PersonQRCodeActivity.startWithUserName(this, accountInfo.getUserName());
            }
            finish();
        } else if (R.id.title_bar_right_btn == v.getId()) {
            // 右上角 popmenu
            dialog = PopMenu.showAboveView(v, new IconMenuAdapter(getApplicationContext(), menuTitles, menuIcons), new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    dialog.dismiss();
                    switch (position) {
                    case 0:
                        // 从相册获取
                        SelectAlbumActivity.startAlbumDefault(CaptureActivity.this, albumRequestCode, 1, false);
                        break;
                    default:
                        break;
                    }
                }
            }, 0);
        }
    }

    @Override
    protected final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful album picks are handled. The first picked item is taken from the
        // MediaPicker singleton, and the picker is reset so that the next pick starts empty.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
            case albumRequestCode: {
                // 获取选择照片的路径
                String path = "";
                if (MediaPicker.getInstance().getCount() > 0) {
                    MediaItem mediaItem = MediaPicker.getInstance().getItem(0);
                    // A null item leaves the path as an empty string, and decoding then gives no
                    // result.
                    path = mediaItem != null ? mediaItem.path : path;
                    MediaPicker.getInstance().reset();
                    showWaitingDialog(true);
                    final String qrPath = path;
                    // Decoding runs in the background: a plain decode first, then a binarized
                    // decode as a fallback. An OutOfMemoryError is caught and gives a null result,
                    // which shows the wrong-QR toast.
                    Task.callInBackground(new Callable<Result>() {
                        @Override
                        public Result call() throws Exception {
                            Result result = null;
                            try {
                                // 先获取二维码
                                result = QrCodeUtil.decodeQrFromPath(qrPath);
                                if (result == null) {
                                    result = QrCodeUtil.decodeQrBinarized(qrPath);
                                }
                            } catch (OutOfMemoryError e) {
                                e.printStackTrace();
                            }
                            return result;
                        }
                    }).continueWith(new Continuation<Result, Object>() {
                        @Override
                        public Object then(Task<Result> task) throws Exception {
                            showWaitingDialog(false);
                            Result result = task.getResult();
                            if (result != null) {
                                String scanResult = result.toString();
                                CaptureActivity.this.handleScanResult(scanResult);
                            } else {
                                ToastUtil.showToast(R.string.addfriend_txt_QRcode_wrong, Toast.LENGTH_LONG);
                            }
                            return null;
                        }
                    }, Task.UI_THREAD_EXECUTOR, null);
                } else {
                    MediaPicker.getInstance().reset();
                }
            } break;
            default:
                break;
            }
        }
    }

    @Override
    public final void onGroupInfoLoaded(long disid, String disptitle, long roomid, String ownerfriendrequest, long time, String descgameid) {
        showWaitingDialog(false);
        DiscussionGroupProfileActivity.start(this, disid, disptitle, roomid, ownerfriendrequest, time, descgameid);
        finish();
    }

    @Override
    public final void onGroupInfoError(int errCode) {
        // Error -89 still opens the group profile, with empty values; every other code shows its
        // mapped error toast. In both cases the activity finishes.
        if (errCode == -89) {
            DiscussionGroupProfileActivity.start(this, 0, "", 0, "", 0, "");
        } else {
            ErrorMessages.tryShowErrorToast(errCode);
        }
        showWaitingDialog(false);
        finish();
    }

    @Override
    public final void onAlreadyInGroup() {
        showWaitingDialog(false);
        // A bare id is turned into a chat id. For example, "12345" becomes "12345@group", while an
        // id that is already a group id is kept as it is.
        groupId = !ChatIdUtil.isGroupId(groupId) ? String.format("%s%s", groupId, "@group") : groupId;
        ChatLauncher.openChat(this, groupId);
        finish();
    }

    @Override
    public final void onQrLoginFailed(int errCode, String errMess, int cmdId) {
        // Only command 3 is handled. Error codes 0 and -5 both open the PC login confirmation with
        // the stored token, differing only in the boolean flag; other codes show the server
        // message and keep the scanner open.
        if (cmdId == 3) {
            showWaitingDialog(false);
            if (errCode == 0) {
                // 跳入pc登录确认页面
                PocketLoginQRCodeActivity.start(CaptureActivity.this, false, token);
                finish();
            } else if (errCode == -5) {
                // 跳入pc登录确认页面
                PocketLoginQRCodeActivity.start(CaptureActivity.this, true, token);
                finish();
            } else {
                ToastUtil.showToastText(errMess);
            }
        }
    }

    @Override
    public final void onLoadError(int errCode, String errMess, int cmdId) {
    }

    @Override
    public final void onSessionExpired() {
    }
}

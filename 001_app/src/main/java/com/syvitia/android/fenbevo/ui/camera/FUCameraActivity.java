/*
 * Runs a full-screen camera preview with a props (effects) picker, beauty controls, tap-to-focus,
 * flash and front/back switching. onCreate builds the views, attaches a GLSurfaceView renderer and
 * asks the presenter to load props. The presenter later calls back through onPropsLoaded,
 * onDownloadProgress, onCoinsInsufficient and hideLoading. onResume opens the camera chosen by a
 * stored front/back preference and onPause releases it; openCamera throws if a camera is already
 * held, so every open must follow a release. When CameraHandler gets message 1, it wires the
 * camera to a SurfaceTexture; from then on each preview frame is stored in previewData and
 * triggers a GL redraw. The beauty values and the chosen effect id live in fields that the
 * listeners write.
 */
package com.syvitia.android.fenbevo.ui.camera;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitia.agent.IggAgent;
import com.syvitia.android.fenbevo.ui.camera.contract.CameraContract;
import com.syvitia.android.fenbevo.ui.camera.presenter.CameraPresenter;
import com.syvitia.android.fenbevo.ui.camera.props.PropsAdapter;
import com.syvitia.android.fenbevo.ui.camera.props.PropsSortAdapter;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.PaintDividerDecoration;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.live.broadcast.CameraUtils;
import com.syvitia.app.live.ui.profile.balance.PurchaseActivity;
import com.syvitia.app.live.ui.widget.AspectFrameLayout;
import com.syvitia.livecore.model.PropsModel;
import com.syvitia.livecore.model.PropsSort;
import com.syvitia.livecore.util.DeviceLiveUtil;
import com.syvitia.livecore.util.SharedPreferencesUtils;
import com.syvitia.util2.LogUtils;
import com.syvitia.util2.ScreenUtil;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

/**
 * Activity that is the camera view for CameraPresenter; the presenter reaches it through the
 * CameraContract.View2 callbacks, and it also serves as the frame, preview, click and touch
 * listener.
 */
@Deprecated
public class FUCameraActivity extends BaseActivity implements SurfaceTexture.OnFrameAvailableListener, Camera.PreviewCallback, View.OnClickListener, View.OnTouchListener, CameraContract.View2 {
    /**
     * Tag that CameraHandler uses for its preview-start log.
     */
    private final String TAG = "FUCameraActivity";
    /**
     * Request code that onActivityResult compares against; a result with any other code, or one
     * not RESULT_OK, is passed over.
     */
    private final int cameraRequestCode = 0xC9;

    private TextView backText;
    private TextView distanceText;
    private FrameLayout beautySelectLayout;
    private LinearLayout selectTitleLayout;

    //demo部分
    GLSurfaceView glSurfaceView;
    /**
     * onResume first sets these to the requested 1280x720 and then overwrites them with the size
     * the camera really chose; a camera switch reuses them as the size it requests.
     */
    int previewWidth, previewHeight;
    PreviewRenderer renderer;
    /**
     * Latest NV-style buffer handed to onPreviewFrame; it is replaced on every frame and cleared
     * to null on a camera switch so a frame from the old camera is not kept.
     */
    byte[] previewData;
    CameraHandler cameraHandler;
    //异步记录存在长延时操作类
    HandlerThread itemThread;
    Handler itemHandler;
    /**
     * Facing of the camera that openCamera last opened; a switch opens the other side based on it,
     * and torch mode at capture is allowed only when it is the back camera.
     */
    int cameraFacing;
    //demo部分
    private RecyclerView effectRecyclerView;
    private RecyclerView effectTitleRecyclerView;
    private PropsAdapter effectAdapter;
    private PropsSortAdapter effectSortAdapter;
    private View colorLevelBlock, faceShapeBlock, effectSelectBlock;
    private Button chooseEffectButton, chooseColorLevelButton, chooseFaceShapeButton;
    private ImageView takePictureButton, switchCameraButton, flashButton, beautyButton, focusImage;
    protected TextView faceDetectText;
    //美颜效果
    private TextView[] blurLevelTexts;
    /**
     * Seven blur-level tabs; a tab's array index becomes the blur level, so the tab at index 4
     * sets blurLevel to 4.0f.
     */
    private int[] blurLevelIds = {R.id.blur_level0, R.id.blur_level1, R.id.blur_level2, R.id.blur_level3
            , R.id.blur_level4, R.id.blur_level5, R.id.blur_level6};
    //道具id
    public final String noEffectId = "none";
    /**
     * Static, so it outlives one activity instance; onDestroy resets it to "none" so the next
     * screen starts with no effect recorded. It holds a prop id as a string.
     */
    static String lastEffectId = "none";
    /**
     * Set to true whenever the selected prop's id differs from lastEffectId.
     */
    boolean effectChanged = true;
    boolean firstFrame = true;
    boolean cameraSwitching = false;
    //美肤 磨皮效果
    final int blurLevelOne = 1;
    /**
     * Derived levels evaluate to 1, 2, 3 and 4, so blurLevelMax starts at 4.
     */
    final int blurLevelTwo = blurLevelOne + 1;
    final int blurLevelThree = blurLevelOne + 2;
    final int blurLevelFour = blurLevelOne + 3;
    int blurLevelMax = blurLevelFour;

    boolean purchasing = false;
    int effectIndex = 0;
    long lastTapTime = 0;

    //美颜参数
    float colorLevel = 0.0f; //美白 默认0
    float blurLevel = 0.0f; //磨皮 默认0
    float cheekThinLevel = 1.0f; //瘦脸 默认 1
    float enlargeEyeLevel = 0.0f; //大眼 默认0
    float skinLevel = 0.0f; // 腐皮 默认0
    float filterStrength = 1.0f; // 滤镜 默认1
    // 脸型，默认3
    int faceShapeIndex = 3;
    private RelativeLayout cameraLayout;
    private Animation focusAnimation;
    private RelativeLayout.LayoutParams focusLayoutParams;

    @Override
    public final boolean isStatusBarEnabled() {
        return false;
    }
    static int[] frameSize = {0, 0};
    boolean photoTaken = false;
    //相机
    Camera mCamera;
    static int focusLockCount = 0;
    static int recordCount = 0;

    /**
     * Gate for the switch button: it is cleared on a switch and set again by enableSwitchRunnable
     * 500 ms later, so taps inside that window are dropped.
     */
    private boolean canSwitchCamera = true;
    /**
     * Toggled by the flash button; it is read only when a picture is taken, where it decides
     * between torch and off.
     */
    private boolean flashOn = false;
    static int flashModeIndex = 0;
    private boolean effectSelected = false;
    private boolean beautyOn = false;
    private int comeFrom = 0;

    private boolean torchAllowed = true;
    int pendingFrames;

    /**
     * getPresenter() is cast to CameraPresenter throughout this class, so returning any other
     * presenter type here would make those casts throw.
     */
    @Override
    protected final ActivityPresenter createPresenter() {
        return new CameraPresenter(this);
    }

    /**
     * Created during construction, so it is bound to the main looper. Message 101 hides the
     * distance hint, and onFinish clears any pending 101; the same handler also runs the delayed
     * capture flag and the switch re-enable.
     */
    Handler mHandler = new Handler() {
        @Override
        public final void handleMessage(Message msg) {
            switch (msg.what) {
                case 101: {
                    distanceText.setVisibility(View.GONE);
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Window features are requested before super.onCreate and setContentView because Android
     * rejects requestWindowFeature once content has been added.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fu_camera);
        // Entry path from the launching intent, defaulting to 0; only 1, 2 and 3 map to an
        // analytics event at capture.
        comeFrom = getIntent().getIntExtra("come_path", 0);
        faceDetectText = (TextView) findViewById(R.id.iv_face_detect);

        renderer = new PreviewRenderer();
        glSurfaceView = (GLSurfaceView) findViewById(R.id.glsv);
        // Requests an OpenGL ES 2 context, and RENDERMODE_WHEN_DIRTY draws only when requestRender
        // is called; onFrameAvailable calls it once per camera frame.
        glSurfaceView.setEGLContextClientVersion(2);
        glSurfaceView.setRenderer(renderer);
        glSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        glSurfaceView.setOnTouchListener(this);

        cameraHandler = new CameraHandler(this);
        // The thread must be started before getLooper, because HandlerThread returns a null looper
        // for a thread that has not started.
        itemThread = new HandlerThread("CreateItemThread");
        itemThread.start();
        itemHandler = new ItemCreateHandler(itemThread.getLooper(), this);
        // The focus indicator is built in code and hidden; it is added to cameraLayout so onTouch
        // can move it with margins.
        focusImage = new ImageView(this);
        focusImage.setVisibility(View.GONE);
        focusAnimation = AnimationUtils.loadAnimation(this, R.anim.scale_anim);
        focusAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                LogUtils.debug("FUCameraActivity", "FUCameraActivity onAnimationStart");
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                LogUtils.debug("FUCameraActivity", "FUCameraActivity onAnimationEnd");
                // Hides the indicator once the scale animation ends, so each tap shows it only for
                // one animation run.
                focusImage.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                LogUtils.debug("FUCameraActivity", "FUCameraActivity onAnimationRepeat");
            }
        });
        focusLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Anchors the indicator to the parent's left edge, so the leftMargin and topMargin that
        // onTouch writes act as offsets from the layout's top-left corner.
        focusLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 1);
        focusImage.setImageResource(R.drawable.ic_fu_camera_focus);
        cameraLayout = (RelativeLayout) findViewById(R.id.rl_fu_camera);
        cameraLayout.addView(focusImage);
        takePictureButton = (ImageView) findViewById(R.id.iv_take_picture);
        switchCameraButton = (ImageView) findViewById(R.id.iv_switch);
        flashButton = (ImageView) findViewById(R.id.iv_flash);
        beautyButton = (ImageView) findViewById(R.id.iv_beauty);
        backText = (TextView) findViewById(R.id.tv_back);
        distanceText = (TextView) findViewById(R.id.tv_distance);
        beautySelectLayout = (FrameLayout) findViewById(R.id.effect_beauty_select);
        selectTitleLayout = (LinearLayout) findViewById(R.id.ll_select_title);
        effectRecyclerView = (RecyclerView) findViewById(R.id.effect_recycle_view);
        effectTitleRecyclerView = (RecyclerView) findViewById(R.id.effect_title_recycle_view);
        effectRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        effectTitleRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        effectAdapter = new PropsAdapter(effectRecyclerView, this);

        // Initial look matches beautyOn being false: the panels are gone and the face-detect text
        // is invisible but still takes its space.
        beautyButton.setImageResource(R.drawable.ic_fu_camera_no_beauty);
        beautySelectLayout.setVisibility(View.GONE);
        selectTitleLayout.setVisibility(View.GONE);
        faceDetectText.setVisibility(View.INVISIBLE);

        // Prop id 0 stands for no effect and clears effectSelected. Any other id marks an effect
        // as chosen, which later decides whether capture sends analytics and what onActivityResult
        // returns.
        effectAdapter.listener = new PropsAdapter.PropsSelectListener() {
            @Override
            public void onItemSelected(int position, PropsModel props) {
                Log.d("FUCameraActivity", "effect item selected " + position);
                if (props.id == 0) {
                    effectSelected = false;
                } else {
                    effectSelected = true;
                }
                String effectId = String.valueOf(props.id);
                // Only a real change of id counts; for example, picking prop 12 after "none"
                // cancels any queued itemHandler message 1, stores "12" and marks the effect
                // changed, while re-picking 12 leaves both untouched.
                if (!effectId.equals(lastEffectId)) {
                    if (itemHandler != null) {
                        itemHandler.removeMessages(1);
                    }
                    lastEffectId = effectId;
                    effectChanged = true;
                }
                // A prop with a distance hint shows it for 3 s; removing the pending 101 first
                // restarts the timer on each selection instead of letting an older timer hide it
                // early.
                if (!TextUtils.isEmpty(props.distance)) {
                    distanceText.setVisibility(View.VISIBLE);
                    mHandler.removeMessages(101);
                    mHandler.sendEmptyMessageDelayed(101, 3000);
                }
            }

            // Free props are bought at once. Paid props first show a confirm dialog that includes
            // the coin price, and only "yes" opens the waiting dialog and buys; the presenter
            // closes that dialog through hideLoading.
            @Override
            public void onPropsClicked(final PropsModel props, final boolean free) {
                if (free) {
                    ((CameraPresenter) getPresenter()).buyProps2(props.id, true);
                } else {
                    String coinsNum = String.valueOf(props.coinprice);
                    String tips = getResources().getString(R.string.gamelive_app_txt_buypropstips, coinsNum);
                    DialogUtils.createNoticeDialog(FUCameraActivity.this, tips, R.string.btn_yes, R.string.btn_cancel,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    showWaitingDialog(true);
                                    ((CameraPresenter) getPresenter()).buyProps2(props.id, false);
                                }
                            }, null).show();
                }
            }
        };
        effectRecyclerView.setAdapter(effectAdapter);
        effectSortAdapter = new PropsSortAdapter(this);
        // Choosing a sort swaps the props list to that sort's props and asks the presenter to
        // download that sort's images by its cid.
        effectSortAdapter.setItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                PropsSort sort = (PropsSort) effectSortAdapter.getItems().get(pos);
                effectAdapter.setProps(sort.props);
                ((CameraPresenter) getPresenter()).downloadSortImages(sort.cid);
            }

            @Override
            public boolean onItemLongClick(int pos) {
                return false;
            }
        });
        effectTitleRecyclerView.a(new PaintDividerDecoration(this, 1, ScreenUtil.dpToPx(20.0F), 0));
        effectTitleRecyclerView.setAdapter(effectSortAdapter);

        chooseEffectButton = (Button) findViewById(R.id.btn_choose_effect);
        chooseColorLevelButton = (Button) findViewById(R.id.btn_choose_color_level);
        chooseFaceShapeButton = (Button) findViewById(R.id.btn_choose_face_shape);

        colorLevelBlock = findViewById(R.id.color_level_select_block);
        faceShapeBlock = findViewById(R.id.lin_face_shape);
        effectSelectBlock = findViewById(R.id.effect_select_block);
        // The index is copied into a final local so each listener keeps its own tab position.
        blurLevelTexts = new TextView[blurLevelIds.length];
        for (int i = 0; i < blurLevelIds.length; i++) {
            blurLevelTexts[i] = (TextView) findViewById(blurLevelIds[i]);
            final int index = i;
            blurLevelTexts[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextView tv = blurLevelTexts[index];
                    // All tabs are reset to their idle backgrounds first, with tab 0 using its own
                    // no-level drawable, so exactly the tapped tab ends up highlighted.
                    blurLevelTexts[0].setBackground(getResources().getDrawable(R.drawable.ic_golive_blur_nolevel_default));
                    for (int only = 1; only < blurLevelIds.length; only++) {
                        blurLevelTexts[only].setBackground(getResources().getDrawable(R.drawable.ic_golive_blur_default));
                    }
                    if (tv == blurLevelTexts[0]) {
                        tv.setBackground(getResources().getDrawable(R.drawable.ic_golive_blur_nolevel_ic_golive_select));
                    } else {
                        tv.setBackground(getResources().getDrawable(R.drawable.ic_golive_blur_select));
                    }
                    // The level equals the tab index; for example, tapping the third tab (index 2)
                    // sets 2.0f. There are seven tabs, so the default branch is not reached.
                    switch (index) {
                        case 0:
                            blurLevel = 0.0f;
                            break;
                        case 1:
                            blurLevel = 1.0f;
                            break;
                        case 2:
                            blurLevel = 2.0f;
                            break;
                        case 3:
                            blurLevel = 3.0f;
                            break;
                        case 4:
                            blurLevel = 4.0f;
                            break;
                        case 5:
                            blurLevel = 5.0f;
                            break;
                        case 6:
                            blurLevel = 6.0f;
                            break;
                        default:
                            break;
                    }
                }
            });
        }

        // 美白
        ((DiscreteSeekBar) findViewById(R.id.color_level_seekbar)).setOnProgressChangeListener(new DiscreteSeekBar.c() {
            @Override
            public void a(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                LogUtils.error("FUCameraActivity", "FUCameraActivitycolorLevelSeekbar:" + value);
                // Multiplying by 1.0f first makes the division float; integer division would turn
                // every value below 100 into 0. For example, 35 becomes 0.35f.
                colorLevel = 1.0f * value / 100;
            }
        });

        // 瘦脸
        ((DiscreteSeekBar) findViewById(R.id.cheekthin_level_seekbar)).setOnProgressChangeListener(new DiscreteSeekBar.c() {
            @Override
            public void a(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                // Replaces the default of 1.0f with the bar's progress divided by 100.
                cheekThinLevel = 1.0f * value / 100;
            }
        });

        // 大眼
        ((DiscreteSeekBar) findViewById(R.id.enlarge_eye_level_seekbar)).setOnProgressChangeListener(new DiscreteSeekBar.c() {
            @Override
            public void a(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                enlargeEyeLevel = 1.0f * value / 100;
            }
        });

        ((CameraPresenter) getPresenter()).loadProps();// 获取道具列表

        // The buttons all route into onClick, which dispatches on view id.
        takePictureButton.setOnClickListener(FUCameraActivity.this);
        switchCameraButton.setOnClickListener(FUCameraActivity.this);
        flashButton.setOnClickListener(FUCameraActivity.this);
        beautyButton.setOnClickListener(FUCameraActivity.this);

        chooseEffectButton.setOnClickListener(this);
        chooseColorLevelButton.setOnClickListener(this);
        chooseFaceShapeButton.setOnClickListener(this);

        backText.setOnClickListener(this);
    }

    /**
     * Renderer for the GL surface; its callbacks run on the GLSurfaceView render thread, not the
     * UI thread. onClick sets blurLevelIndex back to 0 whenever the beauty panel opens.
     */
    final class PreviewRenderer implements GLSurfaceView.Renderer {

        int blurLevelIndex = 0;

        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
            Log.e("FUCameraActivity", "onSurfaceChanged " + width + " " + height);
        }

        @Override
        public void onDrawFrame(GL10 gl) {
        }
    }


    /**
     * Static with a weak context reference, so a message still queued on itemThread does not keep
     * a finished activity in memory; what=1 is the message that a new effect selection removes.
     */
    static final class ItemCreateHandler extends Handler {
        WeakReference<Context> mContext;

        ItemCreateHandler(Looper looper, Context context) {
            super(looper);
            mContext = new WeakReference<Context>(context);
        }

        @Override
        public final void handleMessage(Message message) {
            super.handleMessage(message);

            switch (message.what) {
                case 1: {
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Built in onCreate without a looper, so it handles messages on the main thread. Its weak
     * reference lets a finished activity be collected, and the handler then drops messages.
     */
    static final class CameraHandler extends Handler {

        private WeakReference<FUCameraActivity> activityRef;

        CameraHandler(FUCameraActivity activity) {
            activityRef = new WeakReference<FUCameraActivity>(activity);
        }

        @Override
        public final void handleMessage(Message message) {
            super.handleMessage(message);
            FUCameraActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            switch (message.what) {
                // obj must be the SurfaceTexture to preview into. If the camera has been released,
                // for example after onPause, the message is ignored. The texture is attached
                // before startPreview; an IOException is logged and preview is started anyway.
                // Autofocus runs last, once preview is live.
                case 1: {
                    SurfaceTexture surfaceTexture = (SurfaceTexture) message.obj;
                    if (activity.mCamera != null) {
                        Log.e(activity.TAG, "handleCameraStartPreview");
                        activity.mCamera.setPreviewCallback(activity);
                        try {
                            activity.mCamera.setPreviewTexture(surfaceTexture);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        surfaceTexture.setOnFrameAvailableListener(activity);
                        activity.mCamera.startPreview();
                        activity.startAutoFocus();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * mCamera must be open, since its parameters are read right away. A single autofocus pass runs
     * only on devices that list auto mode, and a successful pass is cancelled so the lens is not
     * left locked. The method is called after preview start and on each tap.
     */
    private void startAutoFocus() {
        Camera.Parameters parameters = mCamera.getParameters();
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            mCamera.autoFocus(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera camera) {
                    if (success) {
                        camera.cancelAutoFocus();
                    }
                }
            });
        }
    }

    /**
     * The front camera has no flash control, so the flash button is hidden for it. The stored
     * preference makes the screen reopen on the side last chosen by a switch.
     */
    @Override
    protected void onResume() {
        super.onResume();
        previewWidth = 1280;
        previewHeight = 720;

        boolean isCameraFront = SharedPreferencesUtils.isCameraFront(this);
        if (isCameraFront) {
            flashButton.setVisibility(View.GONE);
            openCamera(Camera.CameraInfo.CAMERA_FACING_FRONT, previewWidth, previewHeight);
        } else {
            flashButton.setVisibility(View.VISIBLE);
            openCamera(Camera.CameraInfo.CAMERA_FACING_BACK, previewWidth, previewHeight);
        }
        //get actual size after open camera
        Camera.Size size = mCamera.getParameters().getPreviewSize();
        // The camera may not support 1280x720, so the real preview size is read back from the open
        // camera.
        previewWidth = size.width;
        previewHeight = size.height;
        // The aspect frame gets height over width; for a 1280x720 preview that is 720/1280 =
        // 0.5625.
        Log.e("FUCameraActivity", "open camera size " + previewWidth + " " + previewHeight);
        ((AspectFrameLayout) findViewById(R.id.afl)).setAspectRatio(1.0f * previewHeight / previewWidth);
        // Paired with glSurfaceView.onPause in onPause so the GL thread resumes along with the
        // activity.
        glSurfaceView.onResume();
        cameraSwitching = false;
    }

    /**
     * The preview callback is cleared before stopping so no frame reaches a released camera.
     * mCamera is nulled so that the next onResume can open a camera without openCamera throwing.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mCamera != null) {
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
        glSurfaceView.onPause();
    }

    /**
     * Resets the static effect id for the next instance and stops the item thread's looper.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        lastEffectId = noEffectId;
        itemThread.quit();
    }

    /**
     * Drops a pending hide of the distance hint so it does not run after the screen is finishing.
     */
    @Override
    protected final void onFinish() {
        mHandler.removeMessages(101);
        super.onFinish();
    }

    /**
     * Called for each new camera frame on the texture; with RENDERMODE_WHEN_DIRTY this gives one
     * draw per frame.
     */
    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        glSurfaceView.requestRender();
    }

    /**
     * Keeps a reference to the camera's buffer, not a copy, and replaces it on the next frame.
     */
    @Override
    public void onPreviewFrame(byte[] bytes, Camera camera) {
        previewData = bytes;
    }

    /**
     * Precondition: no camera is held, otherwise this throws. The first camera whose facing
     * matches is opened and the loop stops. Every non-matching camera met before it recomputes the
     * display orientation, and if index 0 matches, 90 is kept. For example, asking for the front
     * camera on a device with back at 0 and front at 1 computes the orientation at i=0 and opens
     * camera 1. No match throws.
     */
    private void openCamera(int cameraID, int width, int height) {
        if (mCamera != null) {
            throw new RuntimeException("camera already initialized");
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        int displayOritation = 90;
        int cameraNum = Camera.getNumberOfCameras();
        for (int i = 0; i < cameraNum; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == cameraID) {
                mCamera = Camera.open(i);
                cameraFacing = cameraID;
                break;
            } else {
                int rotation = DeviceLiveUtil.getDisplayRotation(this);
                displayOritation = DeviceLiveUtil.getDisplayOritation(rotation, 1);
            }
        }
        if (mCamera == null) {
            throw new RuntimeException("unable to open camera");
        }

        Camera.Parameters parameters = mCamera.getParameters();
        //增加预览帧率设置
        parameters.setPreviewFrameRate(20);
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }
        mCamera.setDisplayOrientation(displayOritation);
        CameraUtils.setPreviewSizeIfSupported(parameters, width, height);
        mCamera.setParameters(parameters);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_choose_effect) {
            // The tab buttons each highlight themselves and show their block, keeping the effect,
            // whitening and face-shape panels mutually exclusive.
            highlightTabButton(chooseEffectButton);
            showSelectBlock(effectSelectBlock);
        } else if (v.getId() == R.id.btn_choose_color_level) {
            highlightTabButton(chooseColorLevelButton);
            showSelectBlock(colorLevelBlock);
        } else if (v.getId() == R.id.btn_choose_face_shape) {
            highlightTabButton(chooseFaceShapeButton);
            showSelectBlock(faceShapeBlock);
        } else if (v.getId() == R.id.iv_take_picture) {
            // Flash applies only at capture. Torch mode is used when it is allowed and the back
            // camera is open; otherwise flash is set off. Failures from setParameters are caught
            // and printed so the capture path continues.
            if (flashOn && mCamera != null) {
                try {
                    Camera.Parameters parameters = mCamera.getParameters();
                    if (torchAllowed && cameraFacing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                    } else {
                        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                    }
                    mCamera.setParameters(parameters);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            // photoTaken is set 500 ms after the tap, on the main handler.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    photoTaken = true;

                }
            }, 500);
            //上传统计数据
            if (effectSelected) {
                // Sends an analytics event only when an effect is selected and the entry path is
                // 1, 2 or 3; any other path sends nothing.
                if (comeFrom == 1) {
                    IggAgent.getInstance().onEvent("05130102");
                } else if (comeFrom == 2) {
                    IggAgent.getInstance().onEvent("05130103");
                } else if (comeFrom == 3) {
                    IggAgent.getInstance().onEvent("05130109");
                }
            }
        } else if (v.getId() == R.id.iv_switch) {
            // The camera is released the same way as in onPause before openCamera is called,
            // because openCamera throws while a camera is held. The other side is opened at the
            // previously negotiated size, and the choice is saved so onResume reopens it.
            if (canSwitchCamera) {
                canSwitchCamera = false;
                mHandler.postDelayed(enableSwitchRunnable, 500);

                Log.d("FUCameraActivity", "onCameraChange");
                cameraSwitching = true;
                if (mCamera != null) {
                    mCamera.setPreviewCallback(null);
                    mCamera.stopPreview();
                    mCamera.release();
                    mCamera = null;
                    Log.e("FUCameraActivity", "release camera");
                }
                previewData = null;
                pendingFrames = 0;
                if (cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    flashButton.setVisibility(View.VISIBLE);
                    openCamera(Camera.CameraInfo.CAMERA_FACING_BACK, previewWidth, previewHeight);
                    // 记录前后相机状态, 前相机为1,后相机为0
                    SharedPreferencesUtils.setCameraFront(this, false);
                } else {
                    flashButton.setVisibility(View.GONE);
                    openCamera(Camera.CameraInfo.CAMERA_FACING_FRONT, previewWidth, previewHeight);
                    // 记录前后相机状态, 前相机为1,后相机为0
                    SharedPreferencesUtils.setCameraFront(this, true);
                }
                // Posts a task to the GL render thread so it runs in order with drawing.
                glSurfaceView.queueEvent(new Runnable() {
                    @Override
                    public void run() {
                        PreviewRenderer currentRenderer = renderer;
                    }
                });
                cameraSwitching = false;

            }
        } else if (v.getId() == R.id.iv_flash) {
            // Only flips the flag and icon; the camera's flash mode changes at the next capture.
            flashOn = !flashOn;
            if (flashOn) {
                flashButton.setImageResource(R.drawable.ic_camera_light_on);
            } else {
                flashButton.setImageResource(R.drawable.ic_camera_light_off);
            }
        } else if (v.getId() == R.id.tv_back) {
            finish();
        } else if (v.getId() == R.id.iv_beauty) {
            // Opening the beauty panel shows both panel layouts and the face-detect text and
            // resets the renderer's blur index to 0; closing it hides them again.
            beautyOn = !beautyOn;
            if (beautyOn) {
                beautyButton.setImageResource(R.drawable.ic_fu_camera_beauty);
                beautySelectLayout.setVisibility(View.VISIBLE);
                selectTitleLayout.setVisibility(View.VISIBLE);
                renderer.blurLevelIndex = 0;
                faceDetectText.setVisibility(View.VISIBLE);
            } else {
                beautyButton.setImageResource(R.drawable.ic_fu_camera_no_beauty);
                beautySelectLayout.setVisibility(View.GONE);
                selectTitleLayout.setVisibility(View.GONE);
                faceDetectText.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Acts only on ACTION_DOWN on the GL view. It starts autofocus and centres the indicator on
     * the raw touch point, clamped inside cameraLayout. For example, with a layout width of 1080
     * and an indicator width of 120, x=30 gives left 0, x=1050 gives 960 and x=500 gives 440. The
     * event is consumed so no other handler sees it.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (view.getId() == R.id.glsv && event.getAction() == MotionEvent.ACTION_DOWN) {
            startAutoFocus();
            int x = (int) event.getRawX();
            int y = (int) event.getRawY();
            focusImage.clearAnimation();
            // Before the indicator has been measured these read 0, so the first tap puts its
            // top-left corner right at the touch point.
            int focusImageW = focusImage.getMeasuredWidth();
            int focusImageH = focusImage.getMeasuredHeight();
            int cameraW = cameraLayout.getMeasuredWidth();
            int lm;
            if (x < focusImageW / 2) {
                lm = 0;
            } else if (x > cameraW - focusImageW / 2) {
                lm = cameraW - focusImageW;
            } else {
                lm = x - focusImageW / 2;
            }
            focusLayoutParams.leftMargin = lm;
            if (y < focusImageH / 2) {
                focusLayoutParams.topMargin = 0;
            } else if (y > cameraLayout.getMeasuredHeight() - focusImageH / 2) {
                focusLayoutParams.topMargin = cameraLayout.getMeasuredHeight() - focusImageH;
            } else {
                focusLayoutParams.topMargin = y - focusImageH / 2;
            }
            focusImage.setLayoutParams(focusLayoutParams);
            focusImage.setVisibility(View.VISIBLE);
            focusImage.startAnimation(focusAnimation);
            return true;
        }
        return false;
    }

    /**
     * Posted 500 ms after a switch so the switch button works again.
     */
    Runnable enableSwitchRunnable = new Runnable() {
        @Override
        public void run() {
            canSwitchCamera = true;
        }
    };

    /**
     * The blocks are made INVISIBLE rather than GONE so the panel keeps its height while the shown
     * block changes.
     */
    private void showSelectBlock(View view) {
        effectSelectBlock.setVisibility(View.INVISIBLE);
        faceShapeBlock.setVisibility(View.INVISIBLE);
        colorLevelBlock.setVisibility(View.INVISIBLE);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Resets all three tab texts to the default colour, then marks the given one as selected.
     */
    private void highlightTabButton(Button button) {
        chooseEffectButton.setTextColor(getResources().getColor(R.color.golive_beauty_default_txt));
        chooseColorLevelButton.setTextColor(getResources().getColor(R.color.golive_beauty_default_txt));
        chooseFaceShapeButton.setTextColor(getResources().getColor(R.color.golive_beauty_default_txt));
        button.setTextColor(getResources().getColor(R.color.fu_camera_sel_btn));
    }

    /**
     * A null or empty list is ignored. With id 0, the props of the sort at the adapter's selected
     * position are shown. Otherwise every sort is searched, and each sort holding a prop with that
     * id is shown with the prop selected; if none matches, the props list is left as it was.
     */
    @Override
    public final void onPropsLoaded(List<PropsSort> sorts, int id) {
        if (sorts != null && sorts.size() > 0) {
            if (effectSortAdapter != null) {
                effectSortAdapter.setItems(sorts);
                if (id == 0) {
                    effectAdapter.setProps(sorts.get(effectSortAdapter.selectedPosition).props);
                } else {
                    for (PropsSort sort : sorts) {
                        if (sort.props != null && sort.props.size() > 0) {
                            for (PropsModel pro : sort.props) {
                                if (pro.id == id && effectSortAdapter != null) {
                                    effectAdapter.setPropsAndSelect(sort.props, id);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Closes the waiting dialog opened before a paid purchase.
     */
    @Override
    public final void hideLoading() {
        showWaitingDialog(false);
    }

    /**
     * Offers to open the purchase screen when the presenter reports that there are too few coins;
     * cancel only closes the dialog.
     */
    @Override
    public final void onCoinsInsufficient() {
        //金币不足提示
        DialogUtils.createNoticeResDialog(FUCameraActivity.this, R.string.live_scene_button_coinsout, R.string.btn_ok, R.string.btn_cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        PurchaseActivity.start(FUCameraActivity.this, 0);
                    }
                }, null).show();
    }

    /**
     * A propId of 0 is ignored, as is a prop that is not in the currently shown list (index -1).
     * Otherwise the progress is stored on the prop and the item is selected again so the adapter
     * shows it.
     */
    @Override
    public final void onDownloadProgress(int result, int propId) {
        if (propId == 0) {
            return;
        }

        int position = effectAdapter.indexOfProp(propId);
        if (position != -1) {
            PropsModel propData = effectAdapter.props.get(position);
            propData.progress = result;
            effectAdapter.selectItem(position, propData);
        }
    }

    /**
     * On a matching successful result, this returns whether an effect was chosen, along with the
     * image_path extra, which is null here, and then finishes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && cameraRequestCode == requestCode) {
            Intent intent = new Intent();
            String imagePath = null;
            intent.putExtra("is_fucamera", effectSelected);
            intent.putExtra("image_path", imagePath);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}

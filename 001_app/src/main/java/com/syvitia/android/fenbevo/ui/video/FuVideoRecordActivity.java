/*
 * Runs a full-screen, 15-second-limited camera recording screen that returns a result to its
 * caller. onResume opens the front camera at a requested 1280x720 preview and sizes the aspect
 * frame to the size the camera actually accepted. A what-1 message to weakHandler binds the camera
 * to a SurfaceTexture and starts preview, and each frame then triggers a GL render. The presenter
 * loads prop sorts into the two lists, while the buttons, level views and seekbars update the
 * beauty fields. The first record tap starts a half-second timer, and a second tap or the time
 * limit calls finishRecording, which sets the result and finishes one second later.
 */
package com.syvitia.android.fenbevo.ui.video;

import app.analytics2.IGGAgent;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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

import com.syvitia.android.fenbevo.ui.camera.props.PropsAdapter;
import com.syvitia.android.fenbevo.ui.camera.props.PropsSortAdapter;
import com.syvitia.android.fenbevo.ui.video.presenter.VideoRecordContract;
import com.syvitia.android.fenbevo.ui.video.presenter.impl.VideoRecordPresenter;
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
import com.syvitia.util2.LogUtils;
import com.syvitia.util2.ScreenUtil;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

/**
 * 录像页
 *
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class FuVideoRecordActivity extends BaseActivity implements SurfaceTexture.OnFrameAvailableListener, Camera.PreviewCallback, View.OnClickListener, View.OnTouchListener, VideoRecordContract.VideoView {

    // GLSurfaceView
    GLSurfaceView glSurfaceView;

    // Camera
    int previewWidth, previewHeight; // 预览画面宽高
    /**
     * Non-null only between openCamera and a release in onPause or switchCamera. openCamera throws
     * if this is still set, so any reopen must release first.
     */
    Camera mCamera;
    /**
     * Reset to 0 whenever the camera is switched.
     */
    int frameCounter;

    // 创建道具
    HandlerThread createItemThread;
    /**
     * Bound to createItemThread's looper, so its messages run off the UI thread. Selecting a
     * different prop removes its queued what-1 messages.
     */
    Handler createItemHandler;

    // 相机面向
    int cameraFacing;

    @Override
    protected final ActivityPresenter createPresenter() {
        // Gives the presenter this activity as its view. The casts to VideoRecordPresenter in the
        // listeners below rely on this being the presenter type.
        return new VideoRecordPresenter(this);
    }

    /**
     * 特效选择
     */
    private RecyclerView effectRecyclerView;
    private RecyclerView effectTitleRecyclerView;
    /**
     * Shows the props of one sort at a time. It is refilled by a sort click and by onPropsLoaded.
     */
    PropsAdapter effectAdapter;
    PropsSortAdapter effectTitleAdapter;

    /**
     * 高级美颜选项可见性
     */
    private View colorLevelBlock;
    private View faceShapeBlock;
    private View effectSelectBlock;

    /**
     * 切换功能TAB
     */
    private Button chooseEffectButton; // 滤镜
    private Button chooseColorLevelButton; // 美颜
    private Button chooseFaceShapeButton; // 美型

    private ImageView takePictureView; // 录像
    private ImageView switchView; // 切换摄像头
    private ImageView beautyView; // 美颜开关

    private TextView backText; // 返回

    ImageView focusImage;
    private Animation focusAnimation;
    private RelativeLayout.LayoutParams focusLayoutParams;

    // 摄像头画面容器
    private RelativeLayout cameraLayout;

    private FrameLayout beautySelectLayout; // 美颜选项
    private LinearLayout beautyTitleLayout; // 美颜TITLE

    @Override
    public final boolean isStatusBarEnabled() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this and the fullscreen flag
        // come before super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fu_video_record);

        faceDetectText = (TextView) findViewById(R.id.iv_face_detect);

        renderer = new RecordRenderer();
        glSurfaceView = (GLSurfaceView) findViewById(R.id.glsv);
        // The GLES 2 context version has to be chosen before setRenderer, which starts the render
        // thread.
        glSurfaceView.setEGLContextClientVersion(2);
        glSurfaceView.setRenderer(renderer);
        // With WHEN_DIRTY, a frame is drawn only on requestRender, which onFrameAvailable calls
        // once per camera frame.
        glSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        glSurfaceView.setOnTouchListener(this);

        weakHandler = new WeakActivityHandler(this);

        createItemThread = new HandlerThread("CreateItemThread");
        createItemThread.start();
        // The HandlerThread must be started before getLooper, or there is no looper to bind the
        // handler to.
        createItemHandler = new CreateItemHandler(createItemThread.getLooper(), this);

        // 聚焦图标
        focusImage = new ImageView(this);
        focusImage.setVisibility(View.GONE);
        focusAnimation = AnimationUtils.loadAnimation(this, R.anim.scale_anim);
        // Hiding the icon in onAnimationEnd means each tap shows the focus icon only while its
        // scale animation runs.
        focusAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                LogUtils.debug("VideoRecordActivity", "VideoRecordActivity " + "onAnimationStart");
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                LogUtils.debug("VideoRecordActivity", "VideoRecordActivity " + "onAnimationEnd");
                focusImage.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                LogUtils.debug("VideoRecordActivity", "VideoRecordActivity " + "onAnimationRepeat");
            }
        });
        focusLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Anchors the icon to the top-left of cameraLayout, so the leftMargin and topMargin set in
        // onTouch place it directly.
        focusLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 1);
        focusImage.setImageResource(R.drawable.ic_fu_camera_focus);

        cameraLayout = (RelativeLayout) findViewById(R.id.rl_fu_camera);
        cameraLayout.addView(focusImage);

        takePictureView = (ImageView) findViewById(R.id.iv_take_picture);
        switchView = (ImageView) findViewById(R.id.iv_switch);
        beautyView = (ImageView) findViewById(R.id.iv_beauty);
        backText = (TextView) findViewById(R.id.tv_back);
        beautySelectLayout = (FrameLayout) findViewById(R.id.effect_beauty_select);
        beautyTitleLayout = (LinearLayout) findViewById(R.id.effect_beauty_title);
        // These use the same ids as beautySelectLayout and beautyTitleLayout, so both pairs point
        // at the same two views: the beauty toggle shows and hides them through one pair, and a
        // record tap hides them through the other.
        beautySelectFrame = (FrameLayout) findViewById(R.id.effect_beauty_select);
        beautyTitleFrame = (LinearLayout) findViewById(R.id.effect_beauty_title);

        effectRecyclerView = (RecyclerView) findViewById(R.id.effect_recycle_view);
        effectTitleRecyclerView = (RecyclerView) findViewById(R.id.effect_title_recycle_view);
        effectRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        effectTitleRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // 道具列表
        effectAdapter = new PropsAdapter(effectRecyclerView, this);
        effectAdapter.listener = new PropsAdapter.PropsSelectListener() {
            @Override
            public void onItemSelected(int position, PropsModel props) {
                Log.d("VideoRecordActivity", "effect item selected " + position);

                // A prop id of 0 turns fuCameraEnabled off. Any other id turns it on. The flag is
                // returned as is_fucamera and decides whether the record-start event is sent.
                if (props.id == 0) {
                    fuCameraEnabled = false;
                } else {
                    fuCameraEnabled = true;
                }

                final String effectId = String.valueOf(props.id);
                // Re-selecting the current prop changes nothing. lastEffectId is static, so the
                // last choice also carries over to later instances of this screen.
                if (!effectId.equals(lastEffectId)) {

                    if (createItemHandler != null) {
                        // Drops queued what-1 messages so that nothing left over from the previous
                        // selection is handled after the switch.
                        createItemHandler.removeMessages(1);
                    }

                    lastEffectId = effectId;
                    effectChanged = true;
                }
            }

            @Override
            public void onPropsClicked(final PropsModel propsModel, boolean canBuy) {
                // When canBuy is true, the purchase request goes straight to the presenter with
                // true. Otherwise a notice dialog shows the coin price, and only its yes button
                // shows the waiting dialog and sends the request with false.
                if (canBuy) {
                    ((VideoRecordPresenter) getPresenter()).buyProps3(propsModel.id, true);
                } else {
                    String msg = getResources().getString(R.string.gamelive_app_txt_buypropstips, String.valueOf(propsModel.coinprice));
                    DialogUtils.createNoticeDialog(FuVideoRecordActivity.this,
                            msg, R.string.btn_yes, R.string.btn_cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    showWaitingDialog(true);
                                    ((VideoRecordPresenter) getPresenter()).buyProps3(propsModel.id, false);
                                }
                            }, null).show();
                }
            }
        };
        effectRecyclerView.setAdapter(effectAdapter);

        // 道具分类列表
        effectTitleAdapter = new PropsSortAdapter(this);
        effectTitleAdapter.setItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes the sort adapter's items. That sort's props are shown at once,
                // and then the presenter is asked to download them by cid.
                PropsSort sort = effectTitleAdapter.getItems().get(position);
                effectAdapter.setProps(sort.props);
                ((VideoRecordPresenter) getPresenter()).downloadSortProps(sort.cid);
            }

            @Override
            public boolean onItemLongClick(int position) {
                return false;
            }
        });
        // The divider is 20dp wide and fully transparent, so it works only as spacing between sort
        // titles.
        effectTitleRecyclerView.addItemDecoration(new PaintDividerDecoration(this, 1, ScreenUtil.dpToPx(20.0F), 0x00000000));
        effectTitleRecyclerView.setAdapter(effectTitleAdapter);

        chooseEffectButton = (Button) findViewById(R.id.btn_choose_effect);
        chooseColorLevelButton = (Button) findViewById(R.id.btn_choose_color_level);
        chooseFaceShapeButton = (Button) findViewById(R.id.btn_choose_face_shape);
        colorLevelBlock = findViewById(R.id.color_level_select_block);
        faceShapeBlock = findViewById(R.id.lin_face_shape);
        effectSelectBlock = findViewById(R.id.effect_select_block);

        // 美肤
        blurLevelViews = new TextView[blurLevelIds.length];
        // Gives each level view its own listener. index is a final copy of i so the inner class
        // can capture it.
        for (int i = 0; i < blurLevelIds.length; i++) {
            blurLevelViews[i] = (TextView) findViewById(blurLevelIds[i]);
            final int index = i;
            blurLevelViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextView textView = blurLevelViews[index];
                    // Resets every view to its unselected background first. View 0 uses the
                    // no-level drawable and the rest use the default, then only the tapped view is
                    // highlighted.
                    blurLevelViews[0].setBackground(getResources().getDrawable(R.drawable.ic_golive_blur_nolevel_default));
                    for (int j = 1; j < blurLevelIds.length; j++) {
                        blurLevelViews[j].setBackground(getResources().getDrawable(R.drawable.ic_golive_blur_default));
                    }
                    if (textView == blurLevelViews[0]) {
                        textView.setBackground(getResources().getDrawable(R.drawable.ic_golive_blur_nolevel_ic_golive_select));
                    } else {
                        textView.setBackground(getResources().getDrawable(R.drawable.ic_golive_blur_select));
                    }

                    // blurLevel equals the tapped view's index, from 0f for view 0 up to 6f for
                    // view 6.
                    switch (index) {
                        case 0:
                            blurLevel = 0f;
                            break;
                        case 1:
                            blurLevel = 1f;
                            break;
                        case 2:
                            blurLevel = 2f;
                            break;
                        case 3:
                            blurLevel = 3f;
                            break;
                        case 4:
                            blurLevel = 4f;
                            break;
                        case 5:
                            blurLevel = 5f;
                            break;
                        case 6:
                            blurLevel = 6f;
                            break;
                    }
                }
            });
        }

        // 磨皮
        DiscreteSeekBar colorLevelSeekbar = ((DiscreteSeekBar) findViewById(R.id.color_level_seekbar));
        colorLevelSeekbar.setOnProgressChangeListener(new DiscreteSeekBar.c() {
            @Override
            public void a(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                LogUtils.error("VideoRecordActivity", "VideoRecordActivity" + "colorLevelSeekbar:" + value);
                // Scales the slider value by 1/100; for example, a value of 50 gives colorLevel
                // 0.5.
                colorLevel = 1f * value / 100f;
            }
        });

        DiscreteSeekBar cheekThinSeekbar = ((DiscreteSeekBar) findViewById(R.id.cheekthin_level_seekbar));
        cheekThinSeekbar.setOnProgressChangeListener(new DiscreteSeekBar.c() {
            @Override
            public void a(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                // Same scaling as colorLevel; a value of 80 gives 0.8.
                cheekThinLevel = 1f * value / 100f;
            }
        });

        DiscreteSeekBar enlargeEyeLevelSeekbar = ((DiscreteSeekBar) findViewById(R.id.enlarge_eye_level_seekbar));
        enlargeEyeLevelSeekbar.setOnProgressChangeListener(new DiscreteSeekBar.c() {
            @Override
            public void a(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                // Same scaling; a value of 25 gives 0.25.
                enlargeEyeLevel = 1f * value / 100f;
            }
        });

        // 道具下载
        ((VideoRecordPresenter) getPresenter()).loadProps();

        takePictureView.setOnClickListener(this);
        switchView.setOnClickListener(this);
        beautyView.setOnClickListener(this);
        chooseEffectButton.setOnClickListener(this);
        chooseColorLevelButton.setOnClickListener(this);
        chooseFaceShapeButton.setOnClickListener(this);
        backText.setOnClickListener(this);

        recordTimeText = (TextView) findViewById(R.id.video_record_time);
        recordStateView = (ImageView) findViewById(R.id.video_record_state);
        // A recreated activity takes the id from its saved state rather than the intent, so the id
        // returned by finishRecording survives recreation.
        if (savedInstanceState != null) {
            videoClientId = savedInstanceState.getString("key_video_client_id");
        } else {
            videoClientId = getIntent().getStringExtra("key_video_client_id");
        }

        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        // The accelerometer, despite the field name, feeds SensorListener, which turns gravity
        // into screenOrientation.
        rotationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

        // 注册一个加速度传感器监听器
        sensorListener = new SensorListener();
        // Orientation is sampled at UI rate for as long as the listener stays registered. It is
        // removed on the first record tap, while paused, or in onFinish.
        sensorManager.registerListener(sensorListener, rotationSensor, SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 1280x720 is only a request. openCamera applies it only if supported, and the size
        // actually set is read back below.
        previewWidth = 1280;
        previewHeight = 720;
        // Always reopens the front camera, because onPause released whichever camera was open.
        openCamera(Camera.CameraInfo.CAMERA_FACING_FRONT, previewWidth, previewHeight);
        Camera.Size size = mCamera.getParameters().getPreviewSize();
        previewWidth = size.width;
        previewHeight = size.height;

        Log.e("VideoRecordActivity", "open camera size " + size.width + " " + size.height);

        AspectFrameLayout afl = (AspectFrameLayout) findViewById(R.id.afl);
        // Height over width; for example, 720 / 1280 gives 0.5625.
        float aspectRatio = 1f * previewHeight / previewWidth;
        afl.setAspectRatio(aspectRatio);
        glSurfaceView.onResume();
        // Re-registers only while idle, so once a record tap has changed recordState, resuming
        // leaves orientation sampling off.
        if (recordState == modeIdle) {
            sensorManager.registerListener(sensorListener, rotationSensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops preview and clears the preview callback before release, so no frames reach this
        // activity after the camera is gone. Setting mCamera to null lets the next openCamera
        // proceed.
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.setPreviewCallback(null);
            mCamera.release();
            mCamera = null;
        }
        glSurfaceView.onPause();
        sensorManager.unregisterListener(sensorListener);
    }

    @Override
    protected final void onFinish() {
        // hideControlsTask is created lazily and stays null if no control that hides controls was
        // ever tapped.
        if (null != hideControlsTask) {
            mHandler.removeCallbacks(hideControlsTask);
        }

        // Removes any pending timer tick so it cannot update views or finish after this point.
        mHandler.removeCallbacks(timerTask);

        try {
            // Unregistering is wrapped so that a failure here does not stop createItemThread from
            // being quit.
            sensorManager.unregisterListener(sensorListener);
        } catch (Exception ignore) {
        }
        // Ends the background looper, and any messages still queued for createItemHandler are not
        // handled.
        createItemThread.quit();
    }

    /**
     * Covers back, switch and record only; the tab and beauty buttons stay clickable.
     */
    private void setControlsClickable(boolean clickable) {
        backText.setClickable(clickable);
        switchView.setClickable(clickable);
        takePictureView.setClickable(clickable);
    }

    // 暂时禁用按钮点击，1秒后恢复
    private void hideControlsDelayed() {
        setControlsClickable(false);
        // Created once and reused, so onFinish can remove the same Runnable instance.
        if (hideControlsTask == null) {
            hideControlsTask = new Runnable() {
                @Override
                public void run() {
                    setControlsClickable(true);
                }
            };
        }
        // Each call posts another re-enable, so rapid taps queue several. The first one to run
        // makes the controls clickable again.
        mHandler.postDelayed(hideControlsTask, 1000L);
    }

    private TextView recordTimeText;
    private ImageView recordStateView;
    private FrameLayout beautySelectFrame;
    private LinearLayout beautyTitleFrame;
    private String videoClientId;

    //默认滤镜 none
    static String lastEffectId = "none";

    static int sharedIntA = 0;
    static int sharedIntB = 0;
    static int sharedIntC = 0;
    static int[] sharedIntPair = {0, 0};

    TextView[] blurLevelViews;
    int[] blurLevelIds = {R.id.blur_level0, R.id.blur_level1, R.id.blur_level2, R.id.blur_level3,
            R.id.blur_level4, R.id.blur_level5, R.id.blur_level6};

    public final String defaultEffectId = "none";

    // RecordRenderer
    RecordRenderer renderer;
    WeakActivityHandler weakHandler;

    byte[] previewFrameData;
    /**
     * Starts true and is set true again whenever a prop with a different id is selected.
     */
    boolean effectChanged = true;
    boolean cameraReady = true;
    boolean cameraSwitching = false;

    // 录像状态
    final int modeVideoStart = 1;
    final int modeRecording = 2;
    final int modeStopped = 3;
    final int modeIdle = 4;
    int recordState = modeIdle;
    /**
     * XOR-toggled between 0 and 1 on each record tap. 0 means the next tap starts recording, and 1
     * means it finishes.
     */
    private int recordingFlag = 0;

    boolean flagE = false;
    int flagF = 0;

    long lastTapTime = 0;

    // 磨皮级别
    float colorLevel = 0f;
    float blurLevel = 0f;
    float cheekThinLevel = 1f;
    float enlargeEyeLevel = 0f;
    float faceShapeLevel = 0f;
    int faceShapeMode = 3;
    float faceShapeRatio = 0.5f;
    /**
     * 人脸检测状态
     */
    protected TextView faceDetectText;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Persists the client id under the same key that onCreate reads back.
        outState.putString("key_video_client_id", videoClientId);
    }

    /**
     * Built during construction on the main thread, so timer, finish and re-enable tasks posted
     * here run on the UI thread.
     */
    private Handler mHandler = new Handler();

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        // Called once per camera frame. requestRender may be called from any thread and schedules
        // one onDrawFrame under RENDERMODE_WHEN_DIRTY.
        glSurfaceView.requestRender();
    }

    final class RecordRenderer implements GLSurfaceView.Renderer {
        int beautyLevel = 0;

        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        }

        @Override
        public void onSurfaceChanged(GL10 gl, int w, int h) {
            Log.e("VideoRecordActivity", "onSurfaceChanged " + w + " " + h);
        }

        @Override
        public void onDrawFrame(GL10 gl) {
        }
    }

    /**
     * Maps gravity to one of four screenOrientation values (0, 90, 180 or 270). It only writes
     * that field, and readings that match no range keep the previous value.
     */
    public final class SensorListener implements SensorEventListener {
        @Override
        public void onSensorChanged(SensorEvent event) {
            float[] values = event.values;
            float ax = -values[0];
            float ay = -values[1];
            float az = -values[2];
            // Squared horizontal gravity. The check below needs it to be at least a quarter of z
            // squared, so a device lying near flat gives -1.
            float magnitude = ax * ax + ay * ay;
            int oritation = -1;
            if (magnitude * 4 >= az * az) {
                // 57.29577951 converts radians to degrees. For example, values[0] = 9.8 with the
                // others 0 gives ax = -9.8, ay = 0, atan2 = 180, 90 - 180 = -90, then +360 = 270,
                // which falls between 225 and 315 and sets screenOrientation to 0.
                float angle = (float) Math.atan2(-ay, ax);
                angle *= 57.29577951f;
                angle = 90 - Math.round(angle);
                while (angle >= 360) {
                    angle -= 360;
                }
                while (angle < 0) {
                    angle += 360;
                }
                oritation = (int) angle;
            }
            // The ranges are open, so exactly 0, 45, 135, 225 or 315, and also -1, match none of
            // them and leave screenOrientation unchanged.
            if (oritation > 45 && oritation < 135) {
                LogUtils.debugLink("切换成横屏 180");
                screenOrientation = 180;
            } else if (oritation > 135 && oritation < 225) {
                LogUtils.debugLink("切换成竖屏 270");
                screenOrientation = 270;
            } else if (oritation > 225 && oritation < 315) {
                LogUtils.debugLink("切换成横屏 0");
                screenOrientation = 0;
            } else if ((oritation > 315 && oritation < 360) || (oritation > 0 && oritation < 45)) {
                LogUtils.debugLink("切换成竖屏 90");
                screenOrientation = 90;
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    }

    /**
     * Holds the activity weakly so queued messages do not keep a finished activity alive. If it
     * has been collected, the message is dropped.
     */
    final static class WeakActivityHandler extends Handler {
        private WeakReference<FuVideoRecordActivity> activityRef;

        WeakActivityHandler(FuVideoRecordActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            FuVideoRecordActivity activity = activityRef.get();
            if (activity != null) {
                switch (msg.what) {
                    // A what-1 message carries the SurfaceTexture in obj. The callback and texture
                    // are bound before startPreview so the first frames have somewhere to go, and
                    // autoFocus runs only once preview has started.
                    case 1: {
                        SurfaceTexture texture = (SurfaceTexture) msg.obj;
                        if (activity.mCamera != null) {
                            Log.e("VideoRecordActivity", "handleCameraStartPreview");

                            activity.mCamera.setPreviewCallback(activity);
                            try {
                                activity.mCamera.setPreviewTexture(texture);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            texture.setOnFrameAvailableListener(activity);
                            activity.mCamera.startPreview();
                            activity.autoFocus();
                        }
                    }
                    break;
                }
            }
        }
    }

    /**
     * cameraSwitching is true only for the length of this method. The old camera is fully released
     * first, because openCamera throws while mCamera is set.
     */
    private void switchCamera() {
        Log.d("VideoRecordActivity", "onCameraChange");

        cameraSwitching = true;

        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.setPreviewCallback(null);
            mCamera.release();
            mCamera = null;
            Log.e("VideoRecordActivity", "release camera");
        }

        // Drops the last frame from the old camera so no stale buffer is kept after the switch.
        previewFrameData = null;

        frameCounter = 0;

        // Toggles facing. The current previewWidth and previewHeight, which hold the size read
        // back in onResume, are requested again.
        if (cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT) {

            openCamera(Camera.CameraInfo.CAMERA_FACING_BACK, previewWidth, previewHeight);

        } else {

            openCamera(Camera.CameraInfo.CAMERA_FACING_FRONT, previewWidth, previewHeight);
        }

        glSurfaceView.queueEvent(new Runnable() {
            @Override
            public void run() {
                RecordRenderer currentRenderer = renderer;
            }
        });

        cameraSwitching = false;

    }

    /**
     * Opens the first camera whose facing matches. It throws if a camera is already open or if no
     * camera with that facing exists, and stores the facing only on success.
     */
    private void openCamera(int facing, int previewWidth, int previewHeight) {

        if (mCamera != null) {
            throw new RuntimeException("camera already initialized");
        }

        Camera.CameraInfo info = new Camera.CameraInfo();
        int numCameras = Camera.getNumberOfCameras();

        int degrees = 90;

        for (int i = 0; i < numCameras; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                mCamera = Camera.open(i);
                cameraFacing = facing;

                break;
            } else {
                degrees = DeviceLiveUtil.getDisplayOritation(DeviceLiveUtil.getDisplayRotation(this), 1);
            }
        }

        if (mCamera == null) {
            throw new RuntimeException("unable to open camera");
        }

        Camera.Parameters params = mCamera.getParameters();

        // Requests 20 fps. Continuous video focus is set only if the device lists it as supported.
        params.setPreviewFrameRate(20);
        List<String> focusModes = params.getSupportedFocusModes();
        if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
            params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
        }
        mCamera.setDisplayOrientation(degrees);

        // The size is applied only if supported, otherwise the camera keeps its current preview
        // size. setParameters below commits every change made to params.
        CameraUtils.setPreviewSizeIfSupported(params, previewWidth, previewHeight);
        mCamera.setParameters(params);
    }

    private final int finishDelay = 500;
    /**
     * Posted by finishRecording so the activity closes one second after the result is set.
     */
    private Runnable finishTask = new Runnable() {

        @Override
        public void run() {
            finish();
        }
    };
    private Runnable hideControlsTask;

    private long startTime = 0L;

    private long elapsedSeconds = 0L;
    private final int maxSeconds = 15;
    private boolean iconVisible = true;

    /**
     * Re-posts itself every 500 ms on mHandler. The first run only records startTime, so
     * elapsedSeconds stays 0. Later runs use whole seconds since startTime; for example, 12.7 s
     * gives 12.
     */
    private Runnable timerTask = new Runnable() {
        @Override
        public void run() {
            if (0L == startTime) {
                startTime = System.currentTimeMillis();
            } else {
                elapsedSeconds = (System.currentTimeMillis() - startTime) / 1000L;
            }

            // At 15 whole seconds the timer stops and finishRecording sets the result.
            if (elapsedSeconds >= maxSeconds) {
                stopTimer();
                finishRecording();
                return;
            } else {
                if (elapsedSeconds == 60){
                    recordTimeText.setText("1:00");
                }else {
                    // Pads single digits; for example, 3 shows "0:03" and 12 shows "0:12".
                    recordTimeText.setText("0:" + (elapsedSeconds >= 10 ? elapsedSeconds : "0" + elapsedSeconds));
                }
                // Toggles the state icon each 500 ms tick, so it blinks once per second while
                // recording.
                if (iconVisible) {
                    recordStateView.setBackgroundDrawable(null);
                    iconVisible = false;
                } else {
                    recordStateView.setBackgroundResource(R.drawable.video_record_state_up);
                    iconVisible = true;
                }
            }
            mHandler.postDelayed(timerTask, 500L);
        }
    };

    private void stopTimer() {
        mHandler.removeCallbacks(timerTask);
    }

    boolean fuCameraEnabled = false;
    private boolean beautyEnabled = true;

    /**
     * The back, switch and record cases call hideControlsDelayed first, which blocks repeat taps
     * on those three controls for a second.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Returns RESULT_CANCELED with an empty intent and finishes at once, without the
            // recording extras.
            case R.id.tv_back: {
                hideControlsDelayed();
                recordState = modeStopped;
                Intent intent = new Intent();
                setResult(RESULT_CANCELED, intent);
                finish();
            }

            break;
            // Resets the record button background after swapping cameras.
            case R.id.iv_switch: {
                hideControlsDelayed();
                switchCamera();
                takePictureView.setBackgroundResource(R.drawable.chat_record_video_normal_btn);
            }

            break;
            // Each tab highlights its own button and shows only its panel.
            case R.id.btn_choose_effect: {
                highlightTabButton(chooseEffectButton);
                showOnlyPanel(effectSelectBlock);
            }
            break;
            case R.id.btn_choose_color_level: {
                highlightTabButton(chooseColorLevelButton);
                showOnlyPanel(colorLevelBlock);
            }
            break;
            case R.id.btn_choose_face_shape: {
                highlightTabButton(chooseFaceShapeButton);
                showOnlyPanel(faceShapeBlock);
            }
            break;
            case R.id.iv_beauty: {
                // 美颜设置开启关闭
                beautyEnabled = !beautyEnabled;
                if (beautyEnabled) {
                    beautyView.setImageResource(R.drawable.ic_fu_camera_beauty);
                    beautySelectLayout.setVisibility(View.VISIBLE);
                    beautyTitleLayout.setVisibility(View.VISIBLE);
                    renderer.beautyLevel = 0;
                    faceDetectText.setVisibility(View.VISIBLE);
                }else {
                    beautyView.setImageResource(R.drawable.ic_fu_camera_no_beauty);
                    beautySelectLayout.setVisibility(View.GONE);
                    beautyTitleLayout.setVisibility(View.GONE);
                    faceDetectText.setVisibility(View.INVISIBLE);
                }
            }
            break;
            case R.id.iv_take_picture: {
                hideControlsDelayed();
                // The first tap hides the switch button and option views, sets modeRecording and
                // runs timerTask at once.
                if (recordingFlag == 0) {
                    switchView.setVisibility(View.GONE);
                    takePictureView.setImageResource(R.drawable.camera_take_recording_up);
                    recordState = modeRecording;
                    mHandler.postDelayed(timerTask, 0);
                    // 录像按钮按下，根据情况隐藏筛选图标
                    beautySelectFrame.setVisibility(View.GONE);
                    beautyTitleFrame.setVisibility(View.GONE);
                    recordingFlag = recordingFlag ^ 1;
                    // The analytics event is sent only when a non-zero prop is active at record
                    // start.
                    if (fuCameraEnabled) {
                        IGGAgent.getInstance().onEvent("05130106");
                    }
                } else {
                    // The second tap ends recording early, and elapsedSeconds holds the time
                    // reached so far.
                    finishRecording();
                    recordingFlag = recordingFlag ^ 1;
                }
                // Orientation sampling stops on every record tap, whether it starts or stops
                // recording.
                sensorManager.unregisterListener(sensorListener);
            }

            break;
            default:
                break;
        }
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Only a touch-down on the GL view is handled. It refocuses, moves the focus icon there
        // and consumes the event. Other events return false.
        if (v.getId() == R.id.glsv && event.getAction() == MotionEvent.ACTION_DOWN) {
            autoFocus();
            // Raw coordinates are screen-relative and are clamped against cameraLayout's measured
            // size.
            int x = (int) event.getRawX();
            int y = (int) event.getRawY();
            int width = focusImage.getMeasuredWidth();
            int height = focusImage.getMeasuredHeight();
            focusImage.clearAnimation();
            // Keeps the focus icon inside cameraLayout. With icon width 100 and layout width 1080:
            // x = 30 gives 0, x = 500 gives 450 (centered), and x = 1050 gives 980.
            if (x < width / 2) {
                focusLayoutParams.leftMargin = 0;
            } else if (x > cameraLayout.getMeasuredWidth() - width / 2) {
                focusLayoutParams.leftMargin = cameraLayout.getMeasuredWidth() - width;
            } else {
                focusLayoutParams.leftMargin = x - width / 2;
            }
            // Clamps vertically the same way, against cameraLayout's measured height.
            if (y < height / 2) {
                focusLayoutParams.topMargin = 0;
            } else if (y > cameraLayout.getMeasuredHeight() - height / 2) {
                focusLayoutParams.topMargin = cameraLayout.getMeasuredHeight() - height;
            } else {
                focusLayoutParams.topMargin = y - height / 2;
            }
            focusImage.setLayoutParams(focusLayoutParams);
            focusImage.setVisibility(View.VISIBLE);
            focusImage.startAnimation(focusAnimation);
            return true;
        }

        return false;
    }

    /**
     * Built in onCreate on createItemThread's looper. The context argument is not stored.
     */
    static final class CreateItemHandler extends Handler {

        CreateItemHandler(Looper looper, Context context) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            int what = msg.what;
        }

    }

    /**
     * INVISIBLE rather than GONE keeps each panel's space, so switching tabs does not move the
     * layout.
     */
    private void showOnlyPanel(View panel) {
        effectSelectBlock.setVisibility(View.INVISIBLE);
        faceShapeBlock.setVisibility(View.INVISIBLE);
        colorLevelBlock.setVisibility(View.INVISIBLE);
        panel.setVisibility(View.VISIBLE);
    }

    /**
     * Resets all three tab colors, then highlights only the given button.
     */
    private void highlightTabButton(Button button) {
        chooseEffectButton.setTextColor(getResources().getColor(R.color.golive_beauty_default_txt));
        chooseColorLevelButton.setTextColor(getResources().getColor(R.color.golive_beauty_default_txt));
        chooseFaceShapeButton.setTextColor(getResources().getColor(R.color.golive_beauty_default_txt));
        button.setTextColor(getResources().getColor(R.color.fu_camera_sel_btn));
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Keeps a reference to the latest preview buffer. It is replaced on each frame and cleared
        // by switchCamera.
        previewFrameData = data;
    }

    /**
     * 自动聚焦
     */
    private void autoFocus() {
        // Needs an open camera. It is called after preview starts and on each tap. Switching to
        // AUTO replaces the continuous-video mode set in openCamera, and runtime failures are only
        // logged.
        Camera.Parameters params = mCamera.getParameters();
        List<String> focusModes = params.getSupportedFocusModes();
        if (focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            try {
                mCamera.setParameters(params);
                mCamera.autoFocus(new Camera.AutoFocusCallback() {
                    @Override
                    public void onAutoFocus(boolean success, Camera camera) {
                        if (success) {
                            // Once focus succeeds, the focus lock is released so the camera can
                            // focus again on the next tap.
                            camera.cancelAutoFocus();
                        }
                    }
                });
            } catch (RuntimeException e) {
                Log.e("VideoRecordActivity", "autoFocus failed", e);
            }
        }
    }

    /**
     * Stops the timer, moves the state to stopped only from recording, and sets RESULT_OK with the
     * client id, duration and prop flag. The activity then finishes after 1000 ms.
     */
    private void finishRecording() {
        stopTimer();
        if (modeRecording == recordState) {
            recordState = modeStopped;
            takePictureView.setBackgroundResource(R.drawable.camera_take_normal);
        }
        Intent intent = new Intent();
        intent.putExtra("key_video_client_id", videoClientId);
        // elapsedSeconds is narrowed to int for the extra. Under the 15-second limit it fits
        // easily.
        intent.putExtra("key_video_time_length", (int)elapsedSeconds);
        intent.putExtra("is_fucamera", fuCameraEnabled);
        setResult(RESULT_OK, intent);
        mHandler.postDelayed(hideControlsTask, 1000);
        mHandler.postDelayed(finishTask, 1000);
    }

    /**
     * Defaults to 90 until SensorListener writes a value.
     */
    private int screenOrientation = 90;

    private Sensor rotationSensor;
    private SensorListener sensorListener;
    private SensorManager sensorManager;

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
    }

    /**
     * Shown when the presenter starts a load.
     */
    @Override
    public void onLoadStart() {
        showWaitingDialog(false);
    }

    @Override
    public void onLoadEnd() {
        // The OK button opens PurchaseActivity with 0. Cancel passes null, so it only closes the
        // dialog.
        DialogUtils.createNoticeResDialog(this, R.string.live_scene_button_coinsout, R.string.btn_ok, R.string.btn_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                PurchaseActivity.start(FuVideoRecordActivity.this, 0);
            }
        }, null).show();
    }

    @Override
    public void onPropsLoaded(List<PropsSort> list, int selectId) {
        // A null or empty list is ignored. A selectId of 0 shows the props of the sort at the
        // adapter's selected position.
        if (list != null && list.size() > 0 && effectTitleAdapter != null) {
            effectTitleAdapter.setItems(list);
            if (selectId == 0) {
                effectAdapter.setProps(list.get(effectTitleAdapter.selectedPosition).props);
            } else {
                // Each sort holding a prop with selectId triggers setPropsAndSelect. If several
                // sorts hold that id, the last one scanned is shown.
                for (PropsSort sort : list) {
                    if (sort.props != null && sort.props.size() > 0) {
                        for (PropsModel propsModel : sort.props) {
                            if (propsModel.id == selectId) {
                                if (effectTitleAdapter != null) {
                                    effectAdapter.setPropsAndSelect(sort.props, selectId);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onSelectionChanged(int progress, int propsId) {
        // A propsId of 0 is ignored, as is any id not found in the props currently shown.
        // Otherwise the progress is stored on that prop and it is selected.
        if (propsId != 0) {
            int index = effectAdapter.indexOfProp(propsId);
            if (index == -1) {
                return;
            }
            PropsModel propsModel = effectAdapter.props.get(index);
            propsModel.progress = progress;
            effectAdapter.selectItem(index, propsModel);
        }
    }
}

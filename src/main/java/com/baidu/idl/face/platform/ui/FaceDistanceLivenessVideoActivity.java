/*
 * Runs a distance-based face liveness screen: a camera preview sits inside a round overlay,
 * detector status drives on-screen tips and a looping progress ring, and the final result leads to
 * a success, failure or timeout path. onCreate builds the views and resolves sound, language and
 * ID display. onResume starts the preview and onPause stops it, and the language button reuses
 * that pair to restart with new strings. onCollectCompletion and setTimeDistance move their work
 * onto the UI thread. mIsCompletion and the stored image maps carry an OK result from
 * onCollectCompletion to onEnd, and status events go to the shared liveness callback whenever one
 * is registered.
 */
package com.baidu.idl.face.platform.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.FaceStatusNewEnum;
import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.baidu.idl.face.platform.model.ActionLiveInfo;
import com.baidu.idl.face.platform.model.FaceExtInfo;
import com.baidu.idl.face.platform.model.ImageInfo;
import com.baidu.idl.face.platform.ui.utils.IntentUtils;
import com.baidu.idl.face.platform.ui.utils.ViewUtils;
import com.baidu.idl.face.platform.ui.utils.VolumeUtils;
import com.baidu.idl.face.platform.ui.widget.FaceDistanceDetectRoundView;
import com.baidu.idl.face.platform.utils.Base64Utils;
import com.baidu.idl.facelive.api.FaceLiveManager;
import com.baidu.idl.facelive.api.entity.FaceLiveConfig;
import com.baidu.idl.facelive.api.entity.LivenessResult;
import com.baidu.idl.facelive.api.entity.LivenessStatus;
import com.baidu.idl.facelive.api.manager.FaceCallbackManager;
import com.baidu.liantian.ac.LH;
import com.baidu.liantian.ac.RequestInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 操作界面
 */
public class FaceDistanceLivenessVideoActivity extends BaseRecordActivity
        implements VolumeUtils.VolumeCallback {
    public static final String TAG = FaceDistanceLivenessVideoActivity.class.getSimpleName();

    /**
     * Taken from FaceSDKManager in onCreate; setTimeDistance reads its total detection time to
     * compute the countdown.
     */
    protected FaceConfig mFaceConfig;

    // 摄像头图像
    protected FaceDistanceDetectRoundView mFaceDetectRoundView;
    protected FrameLayout mFrameLayout;
    protected View mRootView;
    private TextureView mTextureView;

    protected ImageView mCloseView;
    protected ImageView mSoundView;
    // 提示页
    protected TextView mTextTime;
    protected TextView mTipsTopView;
    protected ImageView mSuccessView;
    protected ImageView mImageTime;
    private ImageView mImageFrame;
    protected LinearLayout mImageLayout;
    protected LinearLayout mImageLayout2;


    protected BroadcastReceiver mVolumeReceiver;
    /**
     * Screen size in pixels, captured once in onCreate and used only to size the preview
     * TextureView.
     */
    protected int mDisplayWidth = 0;
    protected int mDisplayHeight = 0;

    // 声音
    protected volatile boolean mIsEnableSound = true;
    /**
     * Set on the first OK result so later completion callbacks are ignored; onPause resets it so a
     * resumed session can accept a new result.
     */
    protected volatile boolean mIsCompletion = false;


    private Context mContext;
    /**
     * Both maps are filled only when an OK status arrives and are passed to setLivenessResult in
     * onEnd's success branch; they stay null if onEnd comes first.
     */
    private HashMap<String, ImageInfo> mBase64ImageCropMap; // 抠图
    private HashMap<String, ImageInfo> mBase64ImageSrcMap; // 原图
    /**
     * Defaults to false when the intent lacks the extra, in which case onResume shows the failure
     * tip and never starts the preview.
     */
    private boolean mInitSuccess;  // 是否初始化成功

    private float mLiveScore = 0; // 活体分
    /**
     * Read from the config's liveness value model in getIntentData.
     */
    private float mLiveScoreThreshold; // 活体分数阈值

    private TextView textName;
    private TextView textIdcardNum;
    private ImageView butLanguage;
    private HashMap<String, Integer> actionMap = new HashMap<String, Integer>();

    private RelativeLayout mRelativeAddImageView;

    private int drawLineType = 0;// 动画文字和字体颜色改变type


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is changed before setContentView so the inflated layout picks it up.
        ViewUtils.changeTheme(this);
        setScreenBright();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_face_distance_v3100);
        mContext = this;

        // Registered under the same key that onDestroy removes, so the two strings must match.
        IntentUtils.addDestroyActivity(this, "FaceDistanceLivenessVideoActivity");
        getIntentData();
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        mDisplayWidth = metric.widthPixels;
        mDisplayHeight = metric.heightPixels;
        // Resource ids are set up before any tip text is read; the language button runs this again
        // after switching locale.
        FaceSDKResSettings.initializeResId();

        mFaceConfig = FaceSDKManager.getInstance().getFaceConfig();
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int vol = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // In English mode sound is always off; otherwise it is on only when music volume is above
        // zero and the config enables sound, e.g. volume 0 forces it off whatever the config says.
        if (FaceLiveManager.getInstance().getFaceConfig().isLivenessLanguage().equals("EN")) {
            mIsEnableSound = false;
        } else {
            if (vol > 0) {
                mIsEnableSound = FaceLiveManager.getInstance().getFaceConfig().isSound();
            } else {
                mIsEnableSound = false;
            }
        }

        mRootView = findViewById(R.id.detect_root_layout);
        mFaceDetectRoundView = (FaceDistanceDetectRoundView) mRootView.findViewById(R.id.detect_face_round);
        mFaceDetectRoundView.setIsActiveLive(false);
        mFaceDetectRoundView.setIsShowShade(false);
        mFrameLayout = (FrameLayout) mRootView.findViewById(R.id.detect_surface_layout);
        mTextureView = new TextureView(this);
        // Posted so it runs after layout, when the round view can report its circle center used
        // for the margin below.
        mFaceDetectRoundView.post(new Runnable() {
            @Override
            public void run() {
                int screenw = mDisplayWidth;
                int screenh = mDisplayHeight;
                // For a 1080 px wide screen: 1080 × 0.75 × 0.9 = 729 px, then 729 × 640 / 480 =
                // 972 px, giving a 729 × 972 portrait box with the 640:480 frame ratio turned
                // upright.
                float height = (float) screenw * 0.75f * 0.9f;
                int width = (int) (height * 640f / 480f);
                // The variable named height is passed as the view width and width as the view
                // height, which yields the portrait box traced above.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        (int) height,
                        width,
                        Gravity.CENTER_HORIZONTAL | Gravity.TOP);
                // Top margin puts the preview's vertical center on the circle center, e.g. center
                // y 900 and box height 972 give a margin of 900 − 486 = 414 px.
                params.setMargins(0, (int) (mFaceDetectRoundView.getCircleCenterY() - width / 2),
                        0, 0);
                mTextureView.setLayoutParams(params);
                mFrameLayout.addView(mTextureView);
            }
        });

        // The handler must exist before startAnimDrawLine, which schedules its loop on it;
        // onDestroy clears it.
        handler = new Handler();
        startAnimDrawLine();

        mRootView.findViewById(R.id.detect_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mCloseView = (ImageView) mRootView.findViewById(R.id.detect_close);
        mSoundView = (ImageView) mRootView.findViewById(R.id.detect_sound);
        mSoundView.setImageResource(mIsEnableSound ?
                R.mipmap.icon_titlebar_voice2 : R.drawable.collect_image_voice_selector);
        mSoundView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In English mode the button does not flip mIsEnableSound or the icon; it only
                // passes false to LH.setSoundEnable.
                if (FaceLiveManager.getInstance().getFaceConfig().isLivenessLanguage().equals("EN")) {
                    LH.setSoundEnable(false);
                } else {
                    mIsEnableSound = !mIsEnableSound;
                    mSoundView.setImageResource(mIsEnableSound ?
                            R.mipmap.icon_titlebar_voice2 : R.drawable.collect_image_voice_selector);
                    LH.setSoundEnable(mIsEnableSound);
                }
            }
        });
        mTipsTopView = (TextView) mRootView.findViewById(R.id.detect_top_tips);
        mSuccessView = (ImageView) mRootView.findViewById(R.id.detect_success_image);
        mImageLayout = (LinearLayout) mRootView.findViewById(R.id.detect_result_image_layout);
        mImageLayout2 = (LinearLayout) mRootView.findViewById(R.id.detect_result_image_layout2);
        mRelativeAddImageView = (RelativeLayout) mRootView.findViewById(R.id.relative_add_image_view);
        mViewBg = findViewById(R.id.view_bg);
        addImageView();
        initData();// 初始化参数值
        textName = (TextView) findViewById(R.id.text_name);
        textIdcardNum = (TextView) findViewById(R.id.text_idcardnum);
        textName.setText(FaceLiveManager.getInstance().getFaceConfig().getName());
        String str = FaceLiveManager.getInstance().getFaceConfig().getIdcardNumber();

        // An 18-character value keeps its first 3 and last 2 characters with 13 asterisks between,
        // so the length stays 18; other lengths are shown unmasked and null is passed straight to
        // setText.
        if (str != null) {
            if (str.length() == 18) {
                str = str.substring(0, 3) + "*************" + str.substring(16, 18);
            }
        }
        textIdcardNum.setText(str);
        butLanguage = findViewById(R.id.but_language);

        // The button is shown only when the config asks for a language switch.
        if (FaceLiveManager.getInstance().getFaceConfig().isShowLanguageSwitch()) {
            butLanguage.setVisibility(View.VISIBLE);
        } else {
            butLanguage.setVisibility(View.GONE);
        }

        if (FaceLiveManager.getInstance().getFaceConfig().isLivenessLanguage().equals("EN")) {
            butLanguage.setImageResource(R.mipmap.icon_en);
        } else {
            butLanguage.setImageResource(R.mipmap.icon_china);
        }

        butLanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the config between ZH_CN and EN, updates the locale, then restarts the
                // preview so tips are reloaded in the new language; mIsChangeLanguage is true only
                // for the duration of that restart.
                mIsChangeLanguage = true;
                Configuration configuration = getApplicationContext().getResources().
                        getConfiguration();
                DisplayMetrics dm = getApplicationContext().getResources().getDisplayMetrics();
                if (FaceLiveManager.getInstance().getFaceConfig().isLivenessLanguage().equals("ZH_CN")) {
                    butLanguage.setImageResource(R.mipmap.icon_en);
                    mSoundView.setImageResource(R.mipmap.icon_titlebar_voice_close);
                    configuration.locale = Locale.ENGLISH;
                    configuration.setLocale(Locale.ENGLISH);
                    FaceLiveConfig faceLiveConfig = FaceLiveManager.getInstance().getFaceConfig();
                    faceLiveConfig.setLivenessLanguage("EN");
                    FaceLiveManager.getInstance().setFaceConfig(faceLiveConfig);
                } else if (FaceLiveManager.getInstance().getFaceConfig().isLivenessLanguage().equals("EN")) {
                    butLanguage.setImageResource(R.mipmap.icon_china);
                    // vol is the volume captured when onCreate ran, not the current one, so a
                    // later volume change is reflected only through volumeChanged.
                    if (vol > 0) {
                        mIsEnableSound = FaceLiveManager.getInstance().getFaceConfig().isSound();
                    } else {
                        mIsEnableSound = false;
                    }
                    mSoundView.setImageResource(mIsEnableSound ?
                            R.mipmap.icon_titlebar_voice2 : R.mipmap.icon_titlebar_voice_close);
                    configuration.locale = Locale.SIMPLIFIED_CHINESE;
                    FaceLiveConfig faceLiveConfig = FaceLiveManager.getInstance().getFaceConfig();
                    faceLiveConfig.setLivenessLanguage("ZH_CN");
                    FaceLiveManager.getInstance().setFaceConfig(faceLiveConfig);
                }
                // Both the application and activity resources are updated so strings fetched
                // through either context follow the new locale.
                getApplicationContext().getResources().updateConfiguration(configuration, dm);
                getResources().updateConfiguration(configuration, dm);
                // Resource ids are reinitialized under the new locale before the restart reads
                // them.
                FaceSDKResSettings.initializeResId();
                // Calling onPause then onResume stops and restarts the preview and re-registers
                // the volume receiver without leaving the activity.
                onPause();
                onResume();
                mIsChangeLanguage = false;
            }
        });

    }

    /**
     * 获取数据
     */
    private void getIntentData() {
        // With no intent mInitSuccess keeps its false default; the threshold is read from the
        // config either way.
        Intent intent = getIntent();
        if (intent != null) {
            mInitSuccess = intent.getBooleanExtra("initSuccess", false);
        }
        mLiveScoreThreshold = FaceLiveManager.getInstance().getFaceConfig()
                .getLivenessValueModel().livenessScore;
    }

    /**
     * 初始化数据
     */
    private void initData() {

    }

    private void addImageView() {
        // Posted like the preview setup, so these views do not exist until the UI queue runs this
        // runnable.
        mFaceDetectRoundView.post(new Runnable() {
            @Override
            public void run() {
                mImageFrame = new ImageView(mContext);
                mImageTime = new ImageView(mContext);
                mTextTime = new TextView(mContext);
            }
        });
    }

    // 画圆边 -----------------------------------------------------------------------------------------------------
    private Handler handler;
    private int progress;

    /**
     * Every 100 ms after an initial 500 ms delay the ring advances 10 degrees; it reaches 360
     * after 36 steps (3.6 s) and starts again from 0, with drawLineType choosing the style.
     */
    private void startAnimDrawLine() {
        progress = 0;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                progress += 10;
                mFaceDetectRoundView.setProgress(progress, drawLineType);
                // The runnable reposts itself, so the loop runs until onDestroy removes all
                // handler callbacks.
                handler.postDelayed(this, 100);
                // The view receives 360 for one tick before the counter wraps, so a full circle is
                // drawn before the reset.
                if (progress == 360) {
                    progress = 0;
                }
            }
        }, 500);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Once the timeout dialog has been shown, resuming does not restart detection.
        if (mHasShownTimeoutDialog) {
            return;
        }
        // When initialization failed only the failure tip is set and the preview is never started.
        if (!mInitSuccess) {
            if (mFaceDetectRoundView != null) {
                mFaceDetectRoundView.setTipTopText(getResources().getString(R.string.faceLivenessVerifyFailedText));
                return;
            }
        }
        // Any earlier recording is deleted before a new preview and recording begin.
        deleteVideo();
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // Volume changes are watched only while resumed; onPause unregisters this receiver.
        mVolumeReceiver = VolumeUtils.registerVolumeReceiver(this, this);
        if (mFaceDetectRoundView != null) {
            mFaceDetectRoundView.setTipTopText(getResources().getString(R.string.faceLivenessMovetoFrameText));
        }
        // Posting to the TextureView queues the preview start on the UI thread instead of running
        // it inline.
        mTextureView.post(new Runnable() {
            @Override
            public void run() {
                startPreview(mTextureView, true);
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The reference is cleared after unregistering so a later pause does not reuse a stale
        // receiver.
        VolumeUtils.unRegisterVolumeReceiver(this, mVolumeReceiver);
        mVolumeReceiver = null;

        // Resetting this lets the next session accept a fresh OK result.
        mIsCompletion = false;
        stopPreview();
    }

    /**
     * 监听返回键
     */
    @Override
    public void onBackPressed() {
        // The page-back event is sent after the default back handling, and only if a callback is
        // registered.
        super.onBackPressed();
        if (FaceCallbackManager.getInstance().mLivenessCallback != null) {
            LivenessStatus livenessStatus = new LivenessStatus();
            livenessStatus.setEventName("face.detect.pageBack");
            livenessStatus.setEventTime(System.currentTimeMillis());
            FaceCallbackManager.getInstance().mLivenessCallback.onLivenessStatus(livenessStatus);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing all callbacks stops the self-reposting draw-line loop so it cannot touch views
        // after destruction.
        handler.removeCallbacksAndMessages(null);

        IntentUtils.removeDestroyActivity("FaceDistanceLivenessVideoActivity");
    }

    /**
     * 监听音量
     */
    @Override
    public void volumeChanged() {
        try {
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                // Mirrors the sound rule from onCreate, but here the state follows only whether
                // the volume is above zero, without the config's sound flag.
                if (FaceLiveManager.getInstance().getFaceConfig().isLivenessLanguage().equals("EN")) {
                    LH.setSoundEnable(false);
                } else {
                    mIsEnableSound = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) > 0;
                    mSoundView.setImageResource(mIsEnableSound ?
                            R.mipmap.icon_titlebar_voice2 : R.mipmap.icon_titlebar_voice_close);
                    LH.setSoundEnable(mIsEnableSound);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 检测结果回调
     *
     * @param status             回调状态
     * @param message            回调信息
     * @param base64ImageCropMap 抠图图片数组
     * @param base64ImageSrcMap  原图图片数组
     * @param currentLiveness    当前活体分数
     */
    @Override
    public void onCollectCompletion(final FaceStatusNewEnum status, final String message,
                                    final HashMap<String, ImageInfo> base64ImageCropMap,
                                    final HashMap<String, ImageInfo> base64ImageSrcMap,
                                    int currentLiveness) {
        // All view work is moved onto the UI thread because the detector reports through this
        // callback.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // After an OK result every later callback returns here, which also stops further
                // prompt sounds.
                if (mIsCompletion) { // 照片回调之后，停止提示音播放
                    return;
                }
                if (FaceLiveManager.getInstance().getFaceConfig().isLivenessLanguage().equals("EN")) {
                    LH.setSoundEnable(false);
                } else {
                    LH.setSoundEnable(mIsEnableSound);
                }
                // The status event is dispatched before the tips are refreshed, so listeners see
                // each status even when it changes no text.
                dispatchLivenessEvent(status);
                onRefreshView(status, message);
                // Only the OK status records completion and keeps the image maps for onEnd.
                if (status == FaceStatusNewEnum.OK) {
                    mIsCompletion = true;
                    mBase64ImageCropMap = base64ImageCropMap;
                    mBase64ImageSrcMap = base64ImageSrcMap;
                }
            }
        });
    }

    @Override
    public void onEnd(int errorCode, RequestInfo requestInfo, String message) {
        super.onEnd(errorCode, requestInfo, message);
        // Code 1 builds a result from the stored maps and opens the success screen; the screen
        // opens only if setLivenessResult returns non-null.
        if (errorCode == 1) {
            LivenessResult livenessResult = setLivenessResult(errorCode, requestInfo, mBase64ImageCropMap, mBase64ImageSrcMap, message, actionMap);
            if (livenessResult != null) {
                startSuccessActivity(mContext, mLiveScore, livenessResult);
            }
        } else if (errorCode == -401) {

            // 超时结果返回
            if (!FaceLiveManager.getInstance().getFaceConfig().isShowTimeoutDialog()) {
                setDialogLivenessResult(errorCode, requestInfo, message);
                return;
            }

            // The background view is shown behind the dialog before it opens.
            if (mViewBg != null) {
                mViewBg.setVisibility(View.VISIBLE);
            }

            showMessageDialog();

            if (FaceCallbackManager.getInstance().mLivenessCallback != null) {
                LivenessStatus livenessStatus = new LivenessStatus();
                livenessStatus.setEventName("face.result.timeout");
                livenessStatus.setEventTime(System.currentTimeMillis());
                FaceCallbackManager.getInstance().mLivenessCallback.onLivenessStatus(livenessStatus);
            }
        } else if (errorCode == -404) {
            // This branch builds the result without images and opens the failure screen; codes
            // other than 1, −401 and −404 do nothing beyond the base call.
            LivenessResult livenessResult = setLivenessResult(errorCode, requestInfo, null, null, message, actionMap);
            if (livenessResult != null) {
                startFailureActivity(mContext, mLiveScore, false, livenessResult);
            }
        }
    }


    @Override
    public void animStop() {

    }


    /**
     * 刷新提示布局
     *
     * @param status  检测状态码
     * @param message 提示信息
     */
    private void onRefreshView(final FaceStatusNewEnum status, final String message) {

        // drawLineType picks the ring style for the animation loop: 0 when no face is found, 1 for
        // distance and progress statuses, 2 while the user is told to stay still.
        switch (status) {
            case DetectRemindCodeNoFaceDetected:
                mFaceDetectRoundView.setTipTopText(message);
                mFaceDetectRoundView.setTipSecondText("");
                drawLineType = 0;
                break;
            case DetectRemindDistanceCodeTooClose:
            case DetectRemindDistanceCodeTooFar:
            case DetectRemindCodeBeyondPreviewFrame:
            case DistanceLivenessFar:
            case DistanceLivenessNear:
            case DistanceLivenessStay:
            case OK:
            case FaceLivenessActionComplete:
                mFaceDetectRoundView.setTipTopText(message);
                mFaceDetectRoundView.setTipSecondText("");
                drawLineType = 1;
                // Matching is done against localized strings, so message must be non-null here and
                // must use the current resource language to trigger the style or animation.
                if (message.equals(getResources().getString(R.string.faceLivenessStay))) {
                    drawLineType = 2;
                }
                if (message.equals(getResources().getString(R.string.faceLivenessFar))) {
                    // The far prompt starts the shrink animation and the near prompt the grow
                    // animation on the round view.
                    mFaceDetectRoundView.startSmallAnimation();
                }
                if (message.equals(getResources().getString(R.string.faceLivenessNear))) {
                    mFaceDetectRoundView.startBigAnimation();
                }
                break;
            // Uses a fixed localized string instead of message and leaves drawLineType unchanged,
            // so the ring keeps its previous style.
            case DetectRemindCodeFaceMoreThanOne:
                mFaceDetectRoundView.setTipTopText(getResources().getString(R.string.faceLivenessMoreThanOneText));
                mFaceDetectRoundView.setTipSecondText("");
                break;
            case FaceLivenessActionTypeLiveEye:
                mFaceDetectRoundView.setTipTopText(message);
                mFaceDetectRoundView.setTipSecondText("");
                drawLineType = 1;
                break;
            // Head-pose prompts show a keep-face-forward headline with the detector's message as
            // the second line, the same as the default case.
            case DetectRemindCodePitchOutofUpRange:
            case DetectRemindCodePitchOutofDownRange:
            case DetectRemindCodeYawOutofLeftRange:
            case DetectRemindCodeYawOutofRightRange:
                mFaceDetectRoundView.setTipTopText(getResources().getString(R.string.faceLivenessKeepFacePositiveText));
                mFaceDetectRoundView.setTipSecondText(message);
                break;
            default:
                mFaceDetectRoundView.setTipTopText(getResources().getString(R.string.faceLivenessKeepFacePositiveText));
                mFaceDetectRoundView.setTipSecondText(message);
                break;
        }
    }

    private static Bitmap base64ToBitmap(String base64) {
        // The decoded bytes go straight to BitmapFactory, which returns null when they do not form
        // an image.
        byte[] data = Base64Utils.decode(base64, 2);
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }


    /**
     * 视频录制倒计时
     *
     * @param recordTime 倒计时时间
     */
    @Override
    public void setTimeDistance(long recordTime) {
        // Whole seconds left, using integer division, e.g. a 15000 ms limit and 4300 ms recorded
        // give 15 − 4 = 11, shown as 11s; zero or negative values leave the text unchanged.
        final long time = mFaceConfig.getTimeDetectModule() / 1000 - recordTime / 1000;
        if (time > 0) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mTextTime.setText(time + "s");
                }
            });
        }
    }

    /**
     * 例子：图片不符合要求回调（请根据实际业务进行处理）
     *
     * @param detectionFailedType 质量提示类型
     * @param currentValue        当前值
     * @param thresholdValue      阈值
     */
    @Override
    public void setQualityInfo(String detectionFailedType, float currentValue, float thresholdValue) {
        // The event is always built but only delivered when a liveness callback is registered.
        LivenessStatus livenessStatus = new LivenessStatus();
        livenessStatus.setEventName("face.detect.qualityError");
        livenessStatus.setEventTime(System.currentTimeMillis());
        livenessStatus.setQualityRemind(detectionFailedType);
        livenessStatus.setCurrentValue(currentValue);
        livenessStatus.setThresholdValue(thresholdValue);
        if (FaceCallbackManager.getInstance().mLivenessCallback != null) {
            FaceCallbackManager.getInstance().mLivenessCallback.onLivenessStatus(livenessStatus);
        }
    }

    @Override
    public void setCurrentLiveType(LivenessTypeEnum livenessTypeEnum) {

    }

    /**
     * 设置当前距离类型
     * @param currentDistanceType 当前距离类型
     */
    @Override
    public void setCurrentDistanceType(int currentDistanceType) {
        // The distance type is forwarded to the round view only once it exists.
        if (mFaceDetectRoundView != null) {
            mFaceDetectRoundView.setCurrentDistanceType(currentDistanceType);
        }
    }

    @Override
    public void setActionInfo(ActionLiveInfo actionLiveInfo) {

    }


    @Override
    public void viewReset() {

    }


    @Override
    public void setBackgroundColor(int backgroundColor, int colorSecond) {

    }

    @Override
    public void setLiveScore(float liveScore) {

    }

    @Override
    public void setFaceInfo(FaceExtInfo faceExtInfo) {

    }

    /**
     * 保存全部图像
     *
     * @param base64ImageCropMap 活体抠图
     * @param base64ImageSrcMap  活体原图
     */
    private void saveAllImage(HashMap<String, ImageInfo> base64ImageCropMap,
                              HashMap<String, ImageInfo> base64ImageSrcMap) {
        // Empty or null maps are skipped; each non-empty map is sorted and shown in its own
        // layout.
        if (base64ImageCropMap != null && base64ImageCropMap.size() > 0) {
            ArrayList<Map.Entry<String, ImageInfo>> infoIds =
                    new ArrayList<Map.Entry<String, ImageInfo>>(base64ImageCropMap.entrySet());
            Collections.sort(infoIds, new Comparator<Map.Entry<String, ImageInfo>>() {
                // 降序排序
                public int compare(Map.Entry<String, ImageInfo> o1, Map.Entry<String,
                        ImageInfo> o2) {
                    // Each key must have at least three underscore-separated fields; the third is
                    // parsed as a float, and a key with fewer fields or a non-numeric third field
                    // makes the sort throw.
                    String[] split1 = o1.getKey().split("_");
                    String str1 = split1[2];

                    String[] split2 = o2.getKey().split("_");
                    String str2 = split2[2];

                    // Comparing the second entry's value against the first sorts in descending
                    // order, e.g. a third field of 0.98 comes before one of 0.75.
                    Float float1 = Float.valueOf(str2);
                    return float1.compareTo(Float.valueOf(str1));
                }
            });
            setImageView1(infoIds);
        }
        if (base64ImageSrcMap != null && base64ImageSrcMap.size() > 0) {
            ArrayList<Map.Entry<String, ImageInfo>> infoIds =
                    new ArrayList<Map.Entry<String, ImageInfo>>(base64ImageSrcMap.entrySet());
            Collections.sort(infoIds, new Comparator<Map.Entry<String, ImageInfo>>() {
                // 降序排序
                public int compare(Map.Entry<String, ImageInfo> o1, Map.Entry<String,
                        ImageInfo> o2) {
                    String[] split1 = o1.getKey().split("_");
                    String str1 = split1[2];

                    String[] split2 = o2.getKey().split("_");
                    String str2 = split2[2];

                    Float float1 = Float.valueOf(str2);
                    return float1.compareTo(Float.valueOf(str1));
                }
            });
            setImageView2(infoIds);
        }
    }

    // 动态添加图片--------------------------------
    private void setImageView1(List<Map.Entry<String, ImageInfo>> arrayList) {
        // Existing images are cleared first so repeated calls replace rather than append.
        mImageLayout.removeAllViews();
        for (Map.Entry<String, ImageInfo> stringImageInfoEntry : arrayList) {
            Bitmap bmp = base64ToBitmap(stringImageInfoEntry.getValue().getBase64());
            ImageView image = new ImageView(this);
            image.setImageBitmap(bmp);
            // Each image gets a fixed 300 × 300 pixel slot in the horizontal layout.
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(300, 300);
            mImageLayout.addView(image, param);
        }
    }

    private void setImageView2(List<Map.Entry<String, ImageInfo>> arrayList) {
        // Same as setImageView1 but fills the source-image layout.
        mImageLayout2.removeAllViews();
        for (Map.Entry<String, ImageInfo> stringImageInfoEntry : arrayList) {
            Bitmap bmp = base64ToBitmap(stringImageInfoEntry.getValue().getBase64());
            ImageView image = new ImageView(this);
            image.setImageBitmap(bmp);
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(300, 300);
            mImageLayout2.addView(image, param);
        }
    }
}

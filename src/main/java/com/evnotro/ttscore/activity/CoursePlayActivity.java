/*
 * Plays a course's catalog of videos in an embedded player view, but only after a camera
 * permission check and a face verification activity. onCreate restores saved state, binds views,
 * configures the face SDK and player listeners, then either starts the permission and face flow
 * (cameraTask, startCollect, onActivityResult) or, if a face was already verified, loads the
 * catalog through the presenter (initData, getCatalogInfo, getCatalogInfoSuccess). Each item is
 * started by initPlaySuperVideo from its stored watch time; progress events keep currentPlayTime
 * current and end events advance through switchToNext. switchRecordTime reports the watched span
 * whenever the user switches items, leaves, or the activity is torn down. Orientation callbacks
 * set saveInstanceNum (10 landscape, 11 portrait), which survives recreation and tells
 * getCatalogInfoSuccess whether to resume playback automatically at the saved time.
 */
package com.evnotro.ttscore.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.listener.IInitCallback;
import com.blankj.utilcode.util.PermissionUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.evnotro.ttscore.BaseApplication;
import com.evnotro.ttscore.BaseImplActivity;
import com.evnotro.ttscore.R;
import com.evnotro.ttscore.adapter.CatalogItemAdapter;
import com.evnotro.ttscore.face.QualityConfig;
import com.evnotro.ttscore.face.QualityConfigManager;
import com.evnotro.ttscore.face.SharedPreferencesUtil;
import com.evnotro.ttscore.listener.OnCustomClickListener;
import com.evnotro.ttscore.listener.OnDialogClickListener;
import com.evnotro.ttscore.mvp.CatalogInfoBean;
import com.evnotro.ttscore.mvp.CollectDelSingleParam;
import com.evnotro.ttscore.mvp.CourseInfoBean;
import com.evnotro.ttscore.mvp.CourseInfoResultBean;
import com.evnotro.ttscore.mvp.CoursePlayRecordParam;
import com.evnotro.ttscore.utils.Logger;
import com.evnotro.ttscore.utils.ToolsUtil;
import com.evnotro.ttscore.view.TipsDialog;
import com.tencent.liteav.demo.superplayer.SuperPlayerDef;
import com.tencent.liteav.demo.superplayer.SuperPlayerModel;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;
import com.tencent.liteav.demo.superplayer.model.ISuperPlayerListener;
import com.tencent.rtmp.TXLiveBase;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the player view callback for full-screen, float and return-button events, and the
 * permission utility callback that reports camera grant or denial.
 */
public class CoursePlayActivity extends BaseImplActivity
        implements SuperPlayerView.OnSuperPlayerViewCallback, PermissionUtils.SimpleCallback {
    private final String tag = "CoursePlayActivity";
    private RecyclerView rv_catalog_list;
    /**
     * Catalog items for the course, handed to catalogItemAdapter at construction; every change to
     * the list or its playing flags is followed by notifyDataSetChanged so the list view stays in
     * step.
     */
    private List<CatalogInfoBean> mCatalogList = new ArrayList<>();
    private SurfaceHolder surfaceHolder;
    private CatalogItemAdapter catalogItemAdapter;
    /**
     * Item last started by initPlaySuperVideo; the progress listener writes the player's duration
     * into it, so it must be set before the first progress event arrives.
     */
    private CatalogInfoBean curCatalogPlayBean;
    private String course_id;
    private ImageView img_max_play_screenn;
    private ImageView img_finish_act;
    private SurfaceView sfv_show;
    private SeekBar seekbar_play_progress;
    private TextView tv_play_cur_time;
    private TextView tv_play_total_time;
    private TextView tv_play_speed;
    private PopupWindow speedPopup;
    private ImageView img_back_temp;
    private ImageView img_cover_bg;
    private ImageView img_play_video_bg;
    private ProgressBar progressBar_cur_video_play;
    private String course_resource_id;
    private TextView tv_playing_catalog_name;
    private TextView tv_playing_catalog_brief;
    private CourseInfoBean courseInfoBean;
    /**
     * The single permission checked and requested before face verification can start.
     */
    private String permissions = Manifest.permission.CAMERA;
    /**
     * Index into mCatalogList of the selected item; saved and restored across recreation and read
     * by the collect, record and switch logic, so it must stay inside the list bounds once the
     * list is filled.
     */
    private int currentPlayPos = 0;
    /**
     * releaseMedia and the item-click handler act on this player only when it is non-null.
     */
    private MediaPlayer mediaPlayer;
    private ImageView img_catalog_collect_state;
    private boolean isPlaying = false;
    private SuperPlayerView mSuperPlayerView;
    private ImageView img_click_play;
    private NestedScrollView nestedScroll_catalog;
    private FrameLayout frame_video;
    /**
     * Request code for the face verification activity; onActivityResult reacts only to results
     * carrying this code.
     */
    private final int request_code = 307;
    private TipsDialog tipsDialog;
    private String userToken;
    /**
     * True once face verification has passed (set in initData); saved across recreation so a
     * recreated activity skips the camera and face flow and loads the catalog directly.
     */
    private boolean isFace;
    private final int request_code1 = 308;
    /**
     * Watch-time baseline of the current item; switchRecordTime reloads it from the item on each
     * call and returns early when it is -1.
     */
    private long currentPlayRecord = -1;
    /**
     * Latest playback position from the progress event, truncated to int; saved as the resume
     * point and used as the end of the span in watch records.
     */
    private int currentPlayTime = 0;
    private SeekToMedia seekToMedia;

    /**
     * Set once teardown has run (finishAct, onSaveInstanceState during a configuration change, or
     * onDestroy); it stops the end-of-video handler from auto-advancing and keeps onDestroy from
     * repeating teardown.
     */
    private boolean isActDestory = false;
    /**
     * 0 until the first orientation callback, then 10 after landscape and 11 after portrait;
     * restored after recreation to decide whether getCatalogInfoSuccess auto-plays and whether the
     * catalog stays hidden.
     */
    private int saveInstanceNum = 0;
    /**
     * Position restored from saved state; written as the current item's watch time just before
     * auto-resume so playback restarts where it stopped.
     */
    private int saveInstanceTime = 0;
    private OnCustomClickListener.OnItemClickCallback callback = new OnCustomClickListener.OnItemClickCallback<CatalogInfoBean>() {

        // Catalog tap: clears the old item's playing flag and reports its watched span, then
        // selects the tapped item and starts it. The report must come before currentPlayPos
        // changes, because switchRecordTime reads the item at currentPlayPos.
        @Override
        public void onItemClick(int position, CatalogInfoBean o) {
            mCatalogList.get(currentPlayPos).setPlaying(false);
            switchRecordTime(false);
            isPlaying = false;
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.reset();

            }
            currentPlayPos = position;
            o.setPlaying(true);
            catalogItemAdapter.notifyDataSetChanged();

            initPlaySuperVideo();
        }

        // The three-argument variant does nothing; only the two-argument click drives playback.
        @Override
        public void onItemClick(int position, CatalogInfoBean catalogInfoBean, boolean isPlay) {

        }
    };

    /**
     * Sets window flags and layout, restores orientation state, position, resume time and the face
     * flag, then builds views, the face SDK config and listeners. Without a verified face it
     * starts the camera permission path; with one it loads the catalog at once.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window content out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_course_play);
        Logger.loge(tag, "onCreate", "重启了******************:"+(savedInstanceState==null));
        // A non-null bundle means the activity is being recreated, for example after rotation;
        // these values let getCatalogInfoSuccess resume the same item at the same time.
        if (savedInstanceState != null) {
            saveInstanceNum = savedInstanceState.getInt("saveInstanceNum", 0);
            currentPlayPos = savedInstanceState.getInt("currentPlayPos", 0);
            // Saved under the key currentPlayTime but read into saveInstanceTime, which is the
            // resume point rather than the live position.
            saveInstanceTime = savedInstanceState.getInt("currentPlayTime", 0);
            isFace = savedInstanceState.getBoolean("isFace");
        }
        userToken = ToolsUtil.getInstance().getMembertoken();

        initView();
        initLicense();
        initListener();
        seekToMedia = new SeekToMedia();
        if (!isFace) {
            Logger.e("Constant.RELEASE");
            cameraTask();
        } else {
            Logger.e("verify face");
            initData();
        }

    }

    /**
     * Saves playback state. If an orientation callback has already run (saveInstanceNum non-zero)
     * and the activity is being recreated for a configuration change, it also submits the watch
     * record and releases the player through configurationFinishAct, marking teardown done so
     * onDestroy will not repeat it.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Logger.loge(tag, "onSaveInstanceState", "onSaveInstanceState:" + seekToMedia.getSeekToMediaPos());
        outState.putInt("saveInstanceNum", saveInstanceNum);
        outState.putInt("currentPlayPos", currentPlayPos);
        outState.putInt("currentPlayTime", currentPlayTime);
        outState.putBoolean("isFace", isFace);
        if (saveInstanceNum != 0 && isChangingConfigurations()) {
            isActDestory = true;
            Logger.loge("isActDestory", "onSaveInstanceState==isActDestory was true");
            configurationFinishAct();
        }

    }

    /**
     * init status bar
     */
    private void initStatusBar() {
        // Light status bar font; called from portraitScreen after full screen is cleared.
        ImmersionBar.with(this)
                .statusBarDarkFont(false, 0.2f)
                .init();
    }

    /**
     * Reached after face verification passes or when isFace was restored. Sets isFace so later
     * saves skip verification, reads the course and resource ids from the launching intent, and
     * stops with a toast if the resource id is null or empty, leaving the catalog unloaded.
     */
    private void initData() {
        if (!isFace) {
            isFace = true;
        }

        Intent intent = getIntent();
        course_id = intent.getStringExtra("course_id");
        course_resource_id = intent.getStringExtra("course_resource_id");
        if (TextUtils.isEmpty(course_resource_id)) {
            showToast("课程元数据错误", Gravity.CENTER);
            return;
        }
        getCatalogInfo();
    }

    /**
     * Shows a progress dialog and asks the presenter for the catalog; the result comes back in
     * getCatalogInfoSuccess, which dismisses the dialog.
     */
    private void getCatalogInfo() {

        Logger.loge(tag, "courseplay", course_resource_id + "getCatalogInfo-course_id:" + course_id);
        showMsgProgressDialog();
        mPresenter.getCatalogInfo(ToolsUtil.getInstance().getMembertoken(), course_id, course_resource_id);
    }

    /**
     * Binds views and attaches the catalog adapter to mCatalogList; must run before initListener
     * and before any presenter callback, since both use the bound views.
     */
    private void initView() {
        img_back_temp = (ImageView) findViewById(R.id.img_back_temp);
        img_cover_bg = (ImageView) findViewById(R.id.img_cover_bg);
        tv_playing_catalog_name = (TextView) findViewById(R.id.tv_playing_catalog_name);
        img_catalog_collect_state = (ImageView) findViewById(R.id.img_catalog_collect_state);
        tv_playing_catalog_brief = (TextView) findViewById(R.id.tv_playing_catalog_brief);
        progressBar_cur_video_play = (ProgressBar) findViewById(R.id.progressBar_cur_video_play);
        img_play_video_bg = (ImageView) findViewById(R.id.img_play_video_bg);
        img_click_play = (ImageView) findViewById(R.id.img_click_play);
        nestedScroll_catalog = (NestedScrollView) findViewById(R.id.nestedScroll_catalog);
        frame_video = (FrameLayout) findViewById(R.id.frame_video);
        mSuperPlayerView = findViewById(R.id.sv_videoplayer);
        mSuperPlayerView.setPlayerViewCallback(this);
        TXLiveBase.setLogLevel(0);

        // The collect icon shows not-collected until an item is displayed.
        defaultViewCollect();
        rv_catalog_list = (RecyclerView) findViewById(R.id.rv_catalog_list);

        catalogItemAdapter = new CatalogItemAdapter(this, mCatalogList, callback);
        rv_catalog_list.setAdapter(catalogItemAdapter);
        mSuperPlayerView.setKeepScreenOn(true);
    }

    /**
     * Attaches the player event listener and the click handlers for the play overlay and the
     * collect icon.
     */
    private void initListener() {
        mSuperPlayerView.setSuperPlayerListener(new ISuperPlayerListener() {
            @Override
            public void onVodPlayEvent(TXVodPlayer player, int event, Bundle bundle) {
                // Progress events keep currentPlayTime current. On the first event with a positive
                // position while the loading bar is visible, the bar is hidden and the player's
                // duration is stored on the current item, later sent as total time in the watch
                // record.
                if (event == TXLiveConstants.PLAY_EVT_PLAY_PROGRESS) {
                    currentPlayTime = (int) player.getCurrentPlaybackTime();
                    if (progressBar_cur_video_play.getVisibility() == View.VISIBLE) {
                        if (player.getCurrentPlaybackTime() > 0) {
                            Logger.loge(tag, tag, "---playProgress----duration-:" + (int) player.getDuration());
                            progressBar_cur_video_play.setVisibility(View.GONE);
                            curCatalogPlayBean.setCourse_resource_total_time((int) player.getDuration());
                        }
                    }
                } else if (event == TXLiveConstants.PLAY_EVT_PLAY_END) {
                    Logger.loge(tag, tag, "---playEnd-----:" + isActDestory);
                    if (progressBar_cur_video_play.getVisibility() == View.VISIBLE) {
                        progressBar_cur_video_play.setVisibility(View.GONE);
                    }
                    Logger.loge(tag, "当前playEnd:" + player.getCurrentPlaybackTime(), "当前playEnd:" + player.getCurrentPlaybackTime());

                    if (mCatalogList.size() > 0) {

                        // Treats the item as already finished when its stored watch time is within
                        // 2 of the end position, e.g. stored 600 and end position 601 gives 600 >=
                        // 599, so auto-advance is skipped.
                        boolean isPlayComplete = mCatalogList.get(currentPlayPos).getCourse_resource_watch_time() >= player.getCurrentPlaybackTime() - 2;
                        // Advances only if teardown has not started, the stored time lags, the
                        // duration is known and the position is within 2 of the duration, e.g.
                        // position 598 with duration 600 passes (598 >= 598) while 597 does not.
                        if (!isActDestory && !isPlayComplete && player.getDuration() > 0 && (player.getCurrentPlaybackTime() > 0 && player.getCurrentPlaybackTime() >= player.getDuration() - 2)) {

                            Logger.loge(tag, "CoursePlayActivityonDestroy", "--------");
                            isPlaying = false;
                            switchToNext();
                        }
                    }
                }

            }

            @Override
            public void onVodNetStatus(TXVodPlayer player, Bundle bundle) {

            }

            @Override
            public void onLivePlayEvent(int i, Bundle bundle) {

            }

            @Override
            public void onLiveNetStatus(Bundle bundle) {

            }
        });
        // A tap on the play overlay starts the item at currentPlayPos; with an empty list it only
        // shows an error toast.
        img_click_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCatalogList.size() > 0) {
                    initPlaySuperVideo();
                } else {
                    showToast("视频播放出错了", Gravity.CENTER);
                }
            }
        });
        // Toggles by the current item's isfav: 0 sends an add request, any other value a delete;
        // nothing happens before the catalog has loaded.
        img_catalog_collect_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCatalogList.size() == 0) {
                    return;
                }
                if (mCatalogList.get(currentPlayPos).getIsfav() == 0) {
                    addToCollect();
                } else {
                    cancelCollect();
                }
            }
        });


    }

    /**
     * Switches to the playback view: hides the cover image and play button, shows the player and
     * the loading bar; the first positive progress event hides the bar again.
     */
    private void playSuperPlayUI() {

        if (img_play_video_bg.getVisibility() != View.GONE) {
            img_play_video_bg.setVisibility(View.GONE);
        }
        if (img_click_play.getVisibility() != View.GONE) {
            img_click_play.setVisibility(View.GONE);
        }

        if (mSuperPlayerView.getVisibility() != View.VISIBLE) {
            mSuperPlayerView.setVisibility(View.VISIBLE);
        }

        if (progressBar_cur_video_play.getVisibility() != View.VISIBLE) {
            progressBar_cur_video_play.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Sends a collect request for the current item with the course sort order, so courseInfoBean
     * from getCatalogInfoSuccess must already be set. The icon changes only when addCollectSuccess
     * or addCollectFail arrives.
     */
    private void addToCollect() {
        showMsgProgressDialog();
        CatalogInfoBean catalogInfoBean = mCatalogList.get(currentPlayPos);
        mPresenter.addCollect(ToolsUtil.getInstance().getMembertoken(), catalogInfoBean.getCourse_id(), catalogInfoBean.getId(), courseInfoBean.getSort_order(), catalogInfoBean.getName());
    }

    /**
     * Sends a delete request for the current item; the icon follows in deleteCollectSuccess or
     * deleteCollectFail.
     */
    private void cancelCollect() {
        showMsgProgressDialog();
        CatalogInfoBean catalogInfoBean = mCatalogList.get(currentPlayPos);
        CollectDelSingleParam param = new CollectDelSingleParam(catalogInfoBean.getCourse_id(), catalogInfoBean.getId());
        mPresenter.deleteSingleCollect(userToken, param);
    }

    /**
     * Resumes the player only when it was playing or paused, and brings a floating player back
     * into the window. In full-screen mode it reapplies sticky immersive flags that hide the
     * status and navigation bars.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Logger.loge(tag, "onResume", "onResume");
        if (mSuperPlayerView.getPlayerState() == SuperPlayerDef.PlayerState.PLAYING
                || mSuperPlayerView.getPlayerState() == SuperPlayerDef.PlayerState.PAUSE) {
            Log.i("onResume", "onResume state :" + mSuperPlayerView.getPlayerState());
            mSuperPlayerView.onResume();
            if (mSuperPlayerView.getPlayerMode() == SuperPlayerDef.PlayerMode.FLOAT) {
                mSuperPlayerView.switchPlayMode(SuperPlayerDef.PlayerMode.WINDOW);
            }

        }
        if (mSuperPlayerView.getPlayerMode() == SuperPlayerDef.PlayerMode.FULLSCREEN) {
            View decorView = getWindow().getDecorView();
            if (decorView == null) return;

            int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;

            decorView.setSystemUiVisibility(uiOptions);
        }

    }

    /**
     * pause playing unless the player is floating
     */
    @Override
    protected void onPause() {
        super.onPause();

        Logger.loge(tag, "onPause", "onPause state :" + mSuperPlayerView.getPlayerState());
        if (mSuperPlayerView.getPlayerMode() != SuperPlayerDef.PlayerMode.FLOAT) {
            mSuperPlayerView.onPause();
        }
    }

    /**
     * Starts the item at currentPlayPos: shows the player UI, marks the item playing, updates
     * title, brief and collect icon, takes the item's watch time as the record baseline, builds
     * the URL and plays. Iscdn 1 and 2 are handled alike: a name starting with http is used as is,
     * otherwise it is appended to a fixed base; any other value leaves model.url at its default.
     */
    private void initPlaySuperVideo() {
        Logger.loge(tag, "initPlaySuperVideo---playStart-", "initPlaySuperVideo:" + currentPlayPos);
        playSuperPlayUI();
        curCatalogPlayBean = mCatalogList.get(currentPlayPos);
        curCatalogPlayBean.setPlaying(true);
        catalogItemAdapter.notifyDataSetChanged();
        playUpdateUI(curCatalogPlayBean);
        currentPlayRecord = curCatalogPlayBean.getCourse_resource_watch_time();
        SuperPlayerModel model = new SuperPlayerModel();
        if (curCatalogPlayBean.getIscdn() == 1) {
            if (curCatalogPlayBean.getVideo_name().startsWith("http")) {
                model.url = curCatalogPlayBean.getVideo_name();
            } else {
                model.url = "https://media-cdn.example/" + curCatalogPlayBean.getVideo_name();
            }

        } else if (curCatalogPlayBean.getIscdn() == 2) {
            if (curCatalogPlayBean.getVideo_name().startsWith("http")) {
                model.url = curCatalogPlayBean.getVideo_name();
            } else {
                model.url = "https://media-cdn.example/" + curCatalogPlayBean.getVideo_name();
            }
        }
        Logger.loge(tag, "url:" + curCatalogPlayBean.getCourse_resource_watch_time(), model.url);
        isPlaying = true;
        // The player starts at the stored watch time, so an item resumes where its last submitted
        // record left off.
        mSuperPlayerView.setStartTime(curCatalogPlayBean.getCourse_resource_watch_time());
        mSuperPlayerView.playWithModelNeedLicence(model);

    }

    /**
     * Refreshes the title, brief and collect icon for the given item and hides the placeholder
     * back image.
     */
    private void playUpdateUI(CatalogInfoBean curCatalogPlayBean) {
        img_back_temp.setVisibility(View.GONE);
        tv_playing_catalog_name.setText(curCatalogPlayBean.getTitle() + " " + curCatalogPlayBean.getName());
        tv_playing_catalog_brief.setText("" + curCatalogPlayBean.getResource_brief());
        updateViewCollect(curCatalogPlayBean);

    }


    /**
     * Reports the finished item's span, then moves to the next index, wrapping from the last back
     * to 0; with 5 items index 4 goes to 0, and a single-item list replays index 0.
     */
    private void switchToNext() {
        mCatalogList.get(currentPlayPos).setPlaying(false);
        switchRecordTime(false);
        if (currentPlayPos < mCatalogList.size() - 1) {
            currentPlayPos += 1;
        } else {
            currentPlayPos = 0;
        }

        mCatalogList.get(currentPlayPos).setPlaying(true);
        catalogItemAdapter.notifyDataSetChanged();
        initPlaySuperVideo();

    }

    /**
     * Stops and releases the media player and clears the reference, so repeated calls do nothing.
     */
    private void releaseMedia() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Any non-zero isfav counts as collected; the drawable id is also stored as the view tag.
     */
    private void updateViewCollect(CatalogInfoBean catalogInfoBean) {
        boolean isCollect = catalogInfoBean.getIsfav() == 0 ? false : true;
        if (isCollect) {
            img_catalog_collect_state.setImageResource(R.drawable.icon_yes_collect);
            img_catalog_collect_state.setTag(R.drawable.icon_yes_collect);
        } else {
            img_catalog_collect_state.setImageResource(R.drawable.icon_no_collect);
            img_catalog_collect_state.setTag(R.drawable.icon_no_collect);
        }
    }

    private void defaultViewCollect() {
        img_catalog_collect_state.setImageResource(R.drawable.icon_no_collect);
        img_catalog_collect_state.setTag(R.drawable.icon_no_collect);
    }


    // submits the watched span of the current item once it exceeds 15 seconds
    private void switchRecordTime(boolean isClear) {
        if (mCatalogList.size() > 0) {
            CatalogInfoBean catalogBean = mCatalogList.get(currentPlayPos);
            // The baseline is reloaded from the item on every call, so an item whose watch time is
            // -1 never produces a record.
            currentPlayRecord = catalogBean.getCourse_resource_watch_time();
            if (currentPlayRecord == -1) {
                return;
            }

            // Span is live position minus stored watch time: position 100 with stored 80 gives 20,
            // which is over 15 and submitted; stored 90 gives 10 and nothing is sent. A backward
            // seek makes the span negative, which also sends nothing.
            long payTime = currentPlayTime - currentPlayRecord;
            Logger.loge(tag, "okhttp:" + currentPlayTime, payTime + "===:" + currentPlayRecord);
            if (payTime > 15) {
                Logger.loge(tag, "okhttp--submit", "=============");
                currentPlayRecord = -1;
                if (catalogBean != null) {
                    // The record carries course id, item id, the span, "0", the live position and
                    // the duration captured by the progress listener.
                    CoursePlayRecordParam recordParam = new CoursePlayRecordParam(course_id, catalogBean.getId(), payTime + "", "0", "" + currentPlayTime, catalogBean.getCourse_resource_total_time() + "");
                    mPresenter.addPlayRecord(userToken, recordParam);
                    // Moving the item's watch time up to the position makes the next call measure
                    // only new viewing, and makes the next start of this item begin here.
                    catalogBean.setCourse_resource_watch_time(currentPlayTime);
                }

            }

        }

    }

    /**
     * Formats milliseconds as mm:ss with zero padding, e.g. 125000 gives 2 minutes 5 seconds,
     * "02:05"; minutes are not capped, so 6000000 gives "100:00".
     */
    private String calcPlayTime(int curTime) {
        int minute = curTime / (1000 * 60);
        int second = (curTime % (1000 * 60)) / 1000;
        StringBuilder sb = new StringBuilder();
        if (minute < 10) {
            sb.append("0" + minute);
            sb.append(":");
        } else {
            sb.append(minute);
            sb.append(":");
        }
        if (second < 10) {
            sb.append("0" + second);
        } else {
            sb.append(second);
        }
        return sb.toString();
    }

    @Override
    public void onStartFullScreenPlay() {
        landscapeScreen();
    }

    /**
     * Returning from full screen restores the portrait layout and the catalog.
     */
    @Override
    public void onStopFullScreenPlay() {
        Logger.loge("onStopFullScreenPlay", "onStopFullScreenPlay");
        portraitScreen();
    }

    @Override
    public void onClickFloatCloseBtn() {
        Logger.loge("onClickFloatCloseBtn", "onClickFloatCloseBtn");

    }

    /**
     * The player's own back button leaves the same way as the hardware back key, so the watch
     * record is sent.
     */
    @Override
    public void onClickSmallReturnBtn() {
        Logger.loge("onClickSmallReturnBtn", "onClickSmallReturnBtn");
        finishAct();
    }

    @Override
    public void onStartFloatWindowPlay() {

    }

    /**
     * Android calls this only for configuration changes the activity declares it handles; other
     * rotations recreate the activity and go through onSaveInstanceState.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Logger.loge(tag, "onConfigurationChanged:" + newConfig.orientation);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            landscapeScreen();

        } else {
            portraitScreen();
        }
    }

    /**
     * 10 marks landscape; after recreation getCatalogInfoSuccess hides the catalog and
     * auto-resumes.
     */
    private void landscapeScreen() {
        saveInstanceNum = 10;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN); //设置全屏
        nestedScroll_catalog.setVisibility(View.GONE);
    }

    /**
     * 11 marks portrait; after recreation getCatalogInfoSuccess auto-resumes with the catalog
     * visible.
     */
    private void portraitScreen() {
        saveInstanceNum = 11;
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        initStatusBar();
        nestedScroll_catalog.setVisibility(View.VISIBLE);
    }

    /**
     * Replaces the catalog with the server list. On a fresh start (saveInstanceNum 0) it selects
     * the item whose id matches the course info id and shows it without playing; if none matches,
     * currentPlayPos keeps its value. After recreation (10 or 11) it keeps the restored index,
     * writes the saved time into that item and plays. A null result only dismisses the dialog.
     */
    @Override
    public void getCatalogInfoSuccess(CourseInfoResultBean courseInfo) {
        dismissProgressDialog();
        if (courseInfo != null) {
            courseInfoBean = courseInfo.getInfo();
            tv_playing_catalog_name.setText(courseInfoBean.getTitle() + " " + courseInfoBean.getTitle());
            tv_playing_catalog_brief.setText("" + courseInfoBean.getResource_brief());
            if (mCatalogList.size() > 0) {
                mCatalogList.clear();

            }

            // The restored currentPlayPos is used as an index after this, so it assumes the new
            // list is at least as long as the one before recreation.
            mCatalogList.addAll(courseInfo.getCourselist());
            if (saveInstanceNum == 0) {
                String courseInteractID = "0";
                if (courseInfo.getInfo() != null) {
                    courseInteractID = courseInfo.getInfo().getId();
                }

                String id = courseInteractID;
                for (int i = 0; i < mCatalogList.size(); i++) {
                    if (mCatalogList.get(i).getId().equals(id)) {
                        currentPlayPos = i;
                        CatalogInfoBean CatalogInfoBean = mCatalogList.get(currentPlayPos);

                        tv_playing_catalog_name.setText(courseInfoBean.getTitle() + " " + CatalogInfoBean.getName());
                        tv_playing_catalog_brief.setText("" + CatalogInfoBean.getResource_brief());
                        updateViewCollect(CatalogInfoBean);
                        break;
                    }
                }
            }
            catalogItemAdapter.notifyDataSetChanged();
            if (saveInstanceNum == 10) {
                nestedScroll_catalog.setVisibility(View.GONE);
                if (mCatalogList.size() > 0) {
                    Logger.loge("saveInstanceTime-->", "saveInstanceTime:" + saveInstanceTime);
                    // Overwriting the watch time makes initPlaySuperVideo start at the saved
                    // position and gives switchRecordTime a fresh baseline.
                    mCatalogList.get(currentPlayPos).setCourse_resource_watch_time(saveInstanceTime);
                    initPlaySuperVideo();
                } else {
                    showToast("视频播放出错了", Gravity.CENTER);
                }
            } else if (saveInstanceNum == 11) {
                if (mCatalogList.size() > 0) {
                    Logger.loge("saveInstanceTime-->", "saveInstanceTime:" + saveInstanceTime);
                    mCatalogList.get(currentPlayPos).setCourse_resource_watch_time(saveInstanceTime);
                    initPlaySuperVideo();
                } else {
                    showToast("视频播放出错了", Gravity.CENTER);
                }
            }

        }

    }

    /**
     * Same item selection as the fresh-start path of getCatalogInfoSuccess, using the loaded
     * courseInfoBean and list, but it auto-plays only for the landscape state 10.
     */
    private void initUIData() {
        tv_playing_catalog_name.setText(courseInfoBean.getTitle() + " " + courseInfoBean.getTitle());
        tv_playing_catalog_brief.setText("" + courseInfoBean.getResource_brief());
        String id = courseInfoBean.getId();
        for (int i = 0; i < mCatalogList.size(); i++) {
            if (mCatalogList.get(i).getId().equals(id)) {
                currentPlayPos = i;
                CatalogInfoBean CatalogInfoBean = mCatalogList.get(currentPlayPos);
                tv_playing_catalog_name.setText(courseInfoBean.getTitle() + " " + CatalogInfoBean.getName());
                tv_playing_catalog_brief.setText("" + CatalogInfoBean.getResource_brief());
                updateViewCollect(CatalogInfoBean);
                break;
            }
        }
        catalogItemAdapter.notifyDataSetChanged();
        if (saveInstanceNum == 10) {
            nestedScroll_catalog.setVisibility(View.GONE);
            if (mCatalogList.size() > 0) {
                Logger.loge("saveInstanceTime-->", "saveInstanceTime:" + saveInstanceTime);
                mCatalogList.get(currentPlayPos).setCourse_resource_watch_time(saveInstanceTime);
                initPlaySuperVideo();
            } else {
                showToast("视频播放出错了", Gravity.CENTER);
            }
        }
    }


    /**
     * 设置播放速度
     *
     * @param speed 播放速度
     */
    private void setPlayerSpeed(float speed) {
        Log.e("当前版本", Build.VERSION.SDK_INT + "");
        // PlaybackParams needs API 23 (M); on older versions nothing happens. Exceptions thrown
        // inside are printed and swallowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                if (mediaPlayer != null) {
                    PlaybackParams params = mediaPlayer.getPlaybackParams();
                    params.setSpeed(speed);
                    mediaPlayer.setPlaybackParams(params);
                }

                Log.e("mediaPlayer", "mediaPlayer" + (mediaPlayer == null));
                Log.e("mediaPlayer", "mediaPlayer" + mediaPlayer.isPlaying());
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
    }

    /**
     * Only dismisses the dialog; the item's watch time was already advanced when the record was
     * sent.
     */
    @Override
    public void addPlayRecordSuccess(String message) {
        dismissProgressDialog();
    }

    @Override
    public void addCollectSuccess(String message) {
        dismissProgressDialog();
        setViewCollectState(true);
    }

    /**
     * Reverts the icon and the item to not-collected after a failed add and shows the server
     * message.
     */
    @Override
    public void addCollectFail(String message) {
        dismissProgressDialog();
        showToast(message);
        setViewCollectState(false);
    }

    @Override
    public void deleteCollectSuccess(String message) {
        dismissProgressDialog();
        dismissProgressDialog();
        setViewCollectState(false);
    }

    /**
     * Reverts the icon and the item to collected after a failed delete and shows the server
     * message.
     */
    @Override
    public void deleteCollectFail(String message) {
        super.deleteCollectFail(message);
        dismissProgressDialog();
        showToast(message);
        setViewCollectState(true);
    }

    /**
     * Updates both the current item's isfav, which the next collect click reads, and the icon;
     * unlike updateViewCollect it leaves the view tag unchanged.
     */
    private void setViewCollectState(boolean isCollect) {
        if (isCollect) {
            mCatalogList.get(currentPlayPos).setIsfav(1);
            img_catalog_collect_state.setImageResource(R.drawable.icon_yes_collect);
        } else {
            mCatalogList.get(currentPlayPos).setIsfav(0);
            img_catalog_collect_state.setImageResource(R.drawable.icon_no_collect);
        }
    }

    /**
     * The back key is consumed so leaving always passes through finishAct's record and release
     * steps.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {//监听返回键
            finishAct();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Reports the watched span first, while the position is still current, then marks teardown so
     * the end handler will not advance and onDestroy will not repeat it, releases the players,
     * resets the view unless floating, clears keep-screen-on and finishes.
     */
    private void finishAct() {
        switchRecordTime(true);
        isActDestory = true;
        isPlaying = false;
        Logger.loge(tag, "finishAct-->onDestroy", "onDestroy");
        releaseMedia();
        mSuperPlayerView.release();
        if (mSuperPlayerView.getPlayerMode() != SuperPlayerDef.PlayerMode.FLOAT) {
            Logger.loge(tag, "CoursePlayActivityonDestroy----", "FLOAT");
            mSuperPlayerView.resetPlayer();
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        finish();
    }

    /**
     * Same record and release steps as finishAct but without finishing; callers set isActDestory
     * themselves.
     */
    private void configurationFinishAct() {
        switchRecordTime(true);
        Logger.loge(tag, "CoursePlayActivityonDestroy", "onDestroy");
        releaseMedia();
        mSuperPlayerView.release();
        if (mSuperPlayerView.getPlayerMode() != SuperPlayerDef.PlayerMode.FLOAT) {
            mSuperPlayerView.resetPlayer();
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logger.loge(tag, "onStop", "onStop");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.loge(tag, "onDestroy", "onDestroy");
        //未经返回键关闭时同样提交观看记录并释放播放器（在Presenter清理订阅之后提交，以免被取消）
        if (!isActDestory) {
            isActDestory = true;
            // Covers exits that bypass finishAct, such as finish() from a dialog cancel or a
            // permission denial.
            configurationFinishAct();
        }
    }

    /**
     * With the permission missing, shows the cover image and explains before requesting; with it
     * granted, goes straight to the face notice.
     */
    public void cameraTask() {
        if (!hasCameraPermission()) {
            img_cover_bg.setVisibility(View.VISIBLE);
            alertPermission();
        } else {
            img_cover_bg.setVisibility(View.GONE);
            startCollect();
        }

    }

    /**
     * Confirming starts the permission request; cancelling closes the activity.
     */
    private void alertPermission() {
        String title = "温馨提示";
        String message = "您需要开通拍照权限进行人脸识别";
        String btnText = "确定";
        // 提示用户开始授权
        confirmNormalDialog(title, message, btnText, false, new OnDialogClickListener() {
            @Override
            public void onDialogClick() {
                requestPermission();
            }

            @Override
            public void onDialogCancel() {
                finish();
            }
        });
    }

    /**
     * When the system says a rationale should be shown, a toast explains first; the result arrives
     * in onGranted or onDenied.
     */
    private void requestPermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions)) {
            showToast("请授予应用相机权限,否则无法进行观看课程", Gravity.CENTER);
        }
        PermissionUtils.permission(permissions).callback(this).request();
    }

    /**
     * Shows the face registration notice; confirming opens the liveness activity or the plain
     * detection activity depending on BaseApplication.isActionLive, both with activity_type 1 and
     * request_code, while cancelling closes the activity.
     */
    private void startCollect() {
        String title = "温馨提示";
        String message = "针对用户看课人脸认证不通过问题，请保证注册和看课时人脸是同一个人，保证面部无遮挡光线充足，且一经注册人脸将不予更改，请谨慎操作！！！";
        String btnText = "确定";
        confirmNormalDialog(title, message, btnText, true, new OnDialogClickListener() {
            @Override
            public void onDialogClick() {
                if (BaseApplication.isActionLive) {
                    Intent intent = new Intent(CoursePlayActivity.this, FaceLivenessExpActivity.class);
                    intent.putExtra("activity_type", 1);
                    startActivityForResult(intent, request_code);
                } else {
                    Intent intent = new Intent(CoursePlayActivity.this, FaceDetectExpActivity.class);
                    intent.putExtra("activity_type", 1);
                    startActivityForResult(intent, request_code);
                }
            }

            @Override
            public void onDialogCancel() {
                finish();
            }
        });

    }

    /**
     * Only RESULT_OK (-1) for request_code loads the catalog; each custom failure code from 0x111
     * to 0x114 shows its retry toast and leaves the catalog unloaded; other codes, such as a
     * cancel, do nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.loge("face-result:" + requestCode, "result_code:" + resultCode);
        if (requestCode == request_code && resultCode == -1) {
            initData();
        } else if (requestCode == request_code && resultCode == 0x111) {
            showToast("获取token失败，请重试", Gravity.CENTER);
        } else if (requestCode == request_code && resultCode == 0x112) {
            showToast("添加人脸失败，请重试", Gravity.CENTER);
        } else if (requestCode == request_code && resultCode == 0x113) {
            showToast("the face submitted is failed，please try again", Gravity.CENTER);
        } else if (requestCode == request_code && resultCode == 0x114) {
            showToast("未查找到人脸，请重试", Gravity.CENTER);
        }

    }

    /**
     * Runtime permissions exist only from API 23, so older versions always report granted.
     */
    private boolean hasCameraPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!PermissionUtils.isGranted(permissions)) {
                Logger.loge(tag, "frament", "permissions");
                return false;
            }

        }

        return true;
    }

    /**
     * Grant hides the cover and continues to the face notice.
     */
    @Override
    public void onGranted() {
        img_cover_bg.setVisibility(View.GONE);
        startCollect();
        showToast("onGranted", Gravity.BOTTOM);
    }

    /**
     * After a denial, a false rationale answer is taken as a permanent denial and the user is sent
     * to settings; a true answer is a plain denial and the activity closes.
     */
    @Override
    public void onDenied() {
        boolean showRequestPermission = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions);
        Logger.loge(tag, "frament:" + ActivityCompat.shouldShowRequestPermissionRationale(this, permissions), showRequestPermission + "onDenied:" + ActivityCompat.shouldShowRequestPermissionRationale(this, permissions));
        if (!showRequestPermission) {
            //拒绝且不再提示
            goSetPermission();
        } else {
            //拒绝
            finish();
        }
    }

    /**
     * Confirming opens this app's system settings page in a new task and finishes this activity;
     * cancelling only finishes.
     */
    private void goSetPermission() {
        String title = "温馨提示";
        String message = "您需要开通拍照权限进行人脸识别";
        String btnText = "去开启";
        // 提示用户开始授权
        confirmNormalDialog(title, message, btnText, true, new OnDialogClickListener() {
            @Override
            public void onDialogClick() {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
                finish();
            }

            @Override
            public void onDialogCancel() {
                finish();
            }
        });
    }

    /**
     * Handles results delivered straight to the activity: a granted first result continues to the
     * face notice, while a denied or empty result closes the activity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Logger.loge(tag, "CoursePlayActivity", "requestCode:" + requestCode + "|permissions:" + (permissions.length > 0 ? permissions[0] : "") + "|grantResults:" + (grantResults.length > 0 ? String.valueOf(grantResults[0]) : ""));
        if (grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                img_cover_bg.setVisibility(View.GONE);
                startCollect();
                showToast("RequestPermission", Gravity.BOTTOM);
            } else {
                finish();
            }
        } else {
            finish();
        }

    }

    /**
     * Applies the face quality config first and skips SDK initialization when no config could be
     * read; both init callbacks are posted to the UI thread and only log.
     */
    private void initLicense() {
        if (!setFaceConfig()) {
            return;
        }
        FaceSDKManager.getInstance().initialize(this, "YOUR_LICENSE_ID",
                "idl-license.face-android", new IInitCallback() {
                    @Override
                    public void initSuccess() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Logger.e("play_face", "初始化成功");
                            }
                        });
                    }

                    @Override
                    public void initFailure(final int errCode, final String errMsg) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Logger.e("play_face", "初始化失败 = " + errCode + " " + errMsg);
                            }
                        });
                    }
                });
    }

    /**
     * Quality level comes from the quality_save preference, falling back to
     * BaseApplication.qualityLevel when the stored value is -1 (absent). Thresholds from the
     * quality file are copied onto the SDK config, followed by fixed detection, crop and liveness
     * settings; returns false without touching the SDK when the file yields no config.
     */
    private boolean setFaceConfig() {
        FaceConfig config = FaceSDKManager.getInstance().getFaceConfig();

        SharedPreferencesUtil util = new SharedPreferencesUtil(this);
        int qualityLevel = (int) util.getSharedPreference("quality_save", -1);
        if (qualityLevel == -1) {
            qualityLevel = BaseApplication.qualityLevel;
        }
        QualityConfigManager qualityConfigManager = QualityConfigManager.getInstance();
        qualityConfigManager.readQualityFile(getApplicationContext(), qualityLevel);
        QualityConfig qualityConfig = qualityConfigManager.getConfig();
        if (qualityConfig == null) {
            return false;
        }
        // 模糊度
        config.setBlurnessValue(qualityConfig.getBlur());
        // 最小光照阈值
        config.setBrightnessValue(qualityConfig.getMinIllum());
        // 最大光照阈值
        config.setBrightnessMaxValue(qualityConfig.getMaxIllum());
        // 左眼遮挡范围
        config.setOcclusionLeftEyeValue(qualityConfig.getLeftEyeOcclusion());
        // 右眼遮挡范围
        config.setOcclusionRightEyeValue(qualityConfig.getRightEyeOcclusion());
        // 鼻子遮挡范围
        config.setOcclusionNoseValue(qualityConfig.getNoseOcclusion());
        // 嘴巴遮挡范围
        config.setOcclusionMouthValue(qualityConfig.getMouseOcclusion());
        // 左脸颊遮挡范围
        config.setOcclusionLeftContourValue(qualityConfig.getLeftContourOcclusion());
        // 右脸颊遮挡范围
        config.setOcclusionRightContourValue(qualityConfig.getRightContourOcclusion());
        // 下颚遮挡范围
        config.setOcclusionChinValue(qualityConfig.getChinOcclusion());
        // 头部角度
        config.setHeadPitchValue(qualityConfig.getPitch());
        config.setHeadYawValue(qualityConfig.getYaw());
        config.setHeadRollValue(qualityConfig.getRoll());

        // 最小检测人脸
        config.setMinFaceSize(200);
        // 人脸检测阈值
        config.setNotFaceValue(0.6f);

        // 闭眼阈值
        config.setEyeClosedValue(0.7f);
        // 图片的缓存数量
        config.setCacheImageNum(3);
        // 设置活体动作
        config.setLivenessTypeList(BaseApplication.livenessList);
        // 设置动作活体是否随机
        config.setLivenessRandom(BaseApplication.isLivenessRandom);
        config.setSound(BaseApplication.isOpenSound);
        // 原图缩放系数
        config.setScale(1f);
        // 设置抠图高
        config.setCropHeight(640);
        // 设置抠图宽
        config.setCropWidth(480);
        // 设置抠图人脸框与背景比例
        config.setEnlargeRatio(1.5f);
        // 加密类型，0：Base64加密
        config.setSecType(0);
        // 活体超时时间
        config.setTimeDetectModule(15 * 1000L);

        // 远近比例
        config.setFaceFarRatio(0.4f);
        // 接近比例
        config.setFaceClosedRatio(1);

        // The config is handed back to the SDK only after every field has been filled.
        FaceSDKManager.getInstance().setFaceConfig(config);
        return true;
    }

    @Override
    public int getLayout() {
        Logger.loge(tag, "getLayout", "getLayout");
        return R.layout.activity_course_play;
    }

    /**
     * These player lifecycle callbacks are empty; playback state is tracked through the listener
     * set in initListener.
     */
    @Override
    public void onPlaying() {

    }

    @Override
    public void onPlayEnd() {

    }

    @Override
    public void onError(int code) {

    }

    @Override
    public void onShowCacheListClick() {

    }

    /**
     * Plain mutable holder for a duration, a seek flag and a seek position, with no logic of its
     * own.
     */
    private class SeekToMedia {
        private int duration;
        private boolean isSeekToMedia;
        private int seekToMediaPos;

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public boolean isSeekToMedia() {
            return isSeekToMedia;
        }

        public void setSeekToMedia(boolean seekToMedia) {
            isSeekToMedia = seekToMedia;
        }

        public int getSeekToMediaPos() {
            return seekToMediaPos;
        }

        public void setSeekToMediaPos(int seekToMediaPos) {
            this.seekToMediaPos = seekToMediaPos;
        }
    }

}

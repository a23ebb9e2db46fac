/*
 * After a successful liveness check, picks the highest-scoring captured image and runs a chain of
 * network calls. It first fetches a Baidu access token from the app server. If the user has no
 * saved log id, it registers the face in a Baidu face set and reports the returned log id and face
 * token back to the app server. Otherwise it searches the face set and posts a match log. The
 * image is held in base64ImageByte, which getBestImage sets before the token request and the later
 * steps read. Every branch ends in startAct, which sets a result code and closes the activity.
 */
package com.evnotro.ttscore.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.baidu.idl.face.platform.FaceStatusNewEnum;
import com.baidu.idl.face.platform.model.ImageInfo;
import com.baidu.idl.face.platform.ui.FaceLivenessActivity;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.evnotro.ttscore.R;
import com.evnotro.ttscore.mvp.BaiduTokenBean;
import com.evnotro.ttscore.mvp.BaseResponseBean1;
import com.evnotro.ttscore.mvp.BaseResponseBean2;
import com.evnotro.ttscore.mvp.BaseResponseBean3;
import com.evnotro.ttscore.mvp.BdFaceBean;
import com.evnotro.ttscore.mvp.BdFaceLibraryParam;
import com.evnotro.ttscore.mvp.BdFaceSearchParam;
import com.evnotro.ttscore.mvp.SearchFaceBean;
import com.evnotro.ttscore.mvp.SubmitFaceParam;
import com.evnotro.ttscore.mvp.SubmitLogParam;
import com.evnotro.ttscore.retrofit.helper.OkHttpHelper;
import com.evnotro.ttscore.utils.Logger;
import com.evnotro.ttscore.utils.ToolsUtil;
import com.evnotro.ttscore.view.TimeoutDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class FaceLivenessExpActivity extends FaceLivenessActivity implements TimeoutDialog.OnTimeoutDialogClickListener {
/**
 * Created fresh on each detection timeout; onRecollect and onReturn dismiss it.
 */
private TimeoutDialog mTimeoutDialog;
    /**
     * Base64 of the top-scoring best image, sent as the image body by addToBdLibrary and
     * searchFace.
     */
    private String base64ImageByte;
    private OkHttpClient okHttpClient;
    private int activity_type;

    private AppCompatDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.e("FaceLivenessExpActivity");
        // Defaults to 0 when the intent carries no "activity_type" extra.
        activity_type = getIntent().getIntExtra("activity_type",0);
        // Shared client from the helper; every request in this class goes through it.
        okHttpClient = OkHttpHelper.INSTANCE.getOkHttpClient();
    }

    @Override
    public void onLivenessCompletion(FaceStatusNewEnum status, String message,
                                     HashMap<String, ImageInfo> base64ImageMap, HashMap<String, ImageInfo> bestImageMap, int currentLiveness) {
        super.onLivenessCompletion(status, message, base64ImageMap, bestImageMap, currentLiveness);
        // Uploading starts only when the status is OK and mIsCompletion is set. A timeout instead
        // shows the background view and the retry dialog; any other status is ignored here.
        if (status == FaceStatusNewEnum.OK && mIsCompletion) {
            getBestImage(base64ImageMap, bestImageMap);
        } else if (status == FaceStatusNewEnum.DetectRemindCodeTimeout) {
            if (mViewBg != null) {
                mViewBg.setVisibility(View.VISIBLE);
            }
            showMessageDialog();
        }
    }

    private void getBestImage(HashMap<String, ImageInfo> base64ImageMap, HashMap<String, ImageInfo> bestImageMap) {
        if (base64ImageMap != null && base64ImageMap.size() > 0) {
            List<Map.Entry<String, ImageInfo>> infoList = new ArrayList<>(base64ImageMap.entrySet());
            Collections.sort(infoList, new Comparator<Map.Entry<String, ImageInfo>>() {
                @Override
                public int compare(Map.Entry<String, ImageInfo> o1, Map.Entry<String, ImageInfo> o2) {
                    String s_score = o1.getKey().split("_")[2];
                    String e_score = o2.getKey().split("_")[2];
                    return Float.valueOf(e_score).compareTo(Float.valueOf(s_score));
                }
            });
        }
        // Sorts the best images by score in descending order, so index 0 holds the highest. The
        // score is the third "_"-separated field of each key, parsed as a float, so every key
        // needs at least three fields with a numeric third one. For example, third fields "0.92"
        // and "0.81" sort as 0.92 then 0.81.
        if (bestImageMap != null && bestImageMap.size() > 0) {
            List<Map.Entry<String, ImageInfo>> newInfoList = new ArrayList<>(bestImageMap.entrySet());
            Collections.sort(newInfoList, new Comparator<Map.Entry<String, ImageInfo>>() {
                @Override
                public int compare(Map.Entry<String, ImageInfo> o1, Map.Entry<String, ImageInfo> o2) {
                    String s_score = o1.getKey().split("_")[2];
                    String e_score = o2.getKey().split("_")[2];
                    return Float.valueOf(e_score).compareTo(Float.valueOf(s_score));
                }
            });
            // Stored before getBdToken is called, because the later network steps read this field
            // rather than taking a parameter.
            base64ImageByte = newInfoList.get(0).getValue().getBase64();
            String base64 = newInfoList.get(0).getValue().getBase64();
            getBdToken();
        }
    }

    private void showMessageDialog() {
        mTimeoutDialog = new TimeoutDialog(this);
        mTimeoutDialog.setDialogListener(FaceLivenessExpActivity.this);
        mTimeoutDialog.setCanceledOnTouchOutside(false);
        mTimeoutDialog.setCancelable(false);
        mTimeoutDialog.show();
        // Pauses detection while the dialog is up; onRecollect calls onResume to start it again.
        onPause();
    }

    /**
     * 重新采集
     */
    @Override
    public void onRecollect() {
        if (mTimeoutDialog != null) {
            mTimeoutDialog.dismiss();
        }
        if (mViewBg != null) {
            mViewBg.setVisibility(View.GONE);
        }
        // Restarts detection after the dialog and background overlay are hidden.
        onResume();
    }

    /**
     * 返回
     */
    @Override
    public void onReturn() {
        if (mTimeoutDialog != null) {
            mTimeoutDialog.dismiss();
        }
        finish();
    }

    @Override
    public void finish() {
        // Closing the progress dialog here means every startAct path clears it, even branches that
        // never call handlerMsg(1).
        super.finish();
        dismissProgressDialog();
    }

    /**
     * A message whose what is 0 shows the progress dialog; any other value dismisses it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what==0)
            {
                showProgressDialog();
            }
            else
            {
                dismissProgressDialog();
            }

        }
    };


    /**
     * Same mapping as the handler, but runs directly on the calling thread: 0 shows the dialog,
     * anything else dismisses it.
     */
    private void handlerMsg(int type)
    {
        if (type==0)
        {
            showProgressDialog();
        }
        else
        {
            dismissProgressDialog();
        }

    }

    private void getBdToken() {
        //用来获取百度接口的access—token，方便用来上传人脸信息到百度库作比对使用
        //首先查询是否上传过人脸照片，没有则上传，有的话则比对后提交log
        handlerMsg(0);
        // Sent asynchronously. The callback runs on an OkHttp worker thread, and the follow-up
        // calls below run from that thread, using blocking execute().
        Request request = new Request.Builder().url("https://www.scoreapp.example/api/appapi//baiduaccesstoken").build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handlerMsg(1);
                // A network failure ends with result 273.
                startAct(273);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String tokenInfo = response.body().string();
                    // Null token data or any exception while reading or parsing the body also ends
                    // with 273.
                    BaseResponseBean1 responseBean1 = new Gson().fromJson(tokenInfo, BaseResponseBean1.class);
                    BaiduTokenBean tokenBean = responseBean1.getData();
                    if (tokenBean!=null)
                    {
                        //如果没有用户人脸信息
                        if (TextUtils.isEmpty(ToolsUtil.getInstance().getUserBean(FaceLivenessExpActivity.this).getLog_id()))
                        {
                            addToBdLibrary(tokenBean.getAccess_token());
                        }
                        else
                            searchFace(tokenBean.getAccess_token());

                    }
                    else
                    {
                        handlerMsg(1);
                        startAct(273);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    handlerMsg(1);
                    startAct(273);
                }

            }

        });
    }


    private void addToBdLibrary(String toptoken) {
        // The token travels in the query string, which is why the logged URL is cut at '?'.
        String url = "https://aip.baidubce.com/rest/2.0/face/v3/faceset/user/add?access_token=" + toptoken;

        BdFaceLibraryParam bd = new BdFaceLibraryParam(base64ImageByte, "BASE64", "tttf001", ToolsUtil.getInstance().getUserBean(FaceLivenessExpActivity.this).getUserid(), "REPLACE", "NORMAL");
        MediaType mediaType = MediaType.parse("application/json; charset=UTF-8");

        RequestBody requestBody = RequestBody.create(mediaType, new Gson().toJson(bd));
        Request request = new Request.Builder().url(url).post(requestBody).build();
        request.toString();
        //日志中不输出access_token
        Logger.e("face_add:" + url.substring(0, url.indexOf('?')));
        try {
            // Blocking call. A non-2xx reply ends with 274. A success whose result is null throws
            // inside the try, and that also ends with 274.
            Response response = okHttpClient.newCall(request).execute();
            if (response.isSuccessful()) {
                String addResult = response.body().string();
                BaseResponseBean2 responseBean1 = new Gson().fromJson(addResult, BaseResponseBean2.class);
                BdFaceBean resultBean = responseBean1.getResult();
                // The log id and face token from the face-set reply are passed on to the app
                // server.
                submitFace(responseBean1.getLog_id(), resultBean.getFace_token());
            } else {
                response.close();
                handlerMsg(1);
                startAct(274);
            }
        } catch (Exception e) {
            handlerMsg(1);
            startAct(274);
        }
    }

    private void submitFace(String logid, String token_id) {
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        builder.addFormDataPart("log_id", logid);
        builder.addFormDataPart("face_token", token_id);
        MediaType mediaType = MediaType.parse("application/json");
        RequestBody requestBody = RequestBody.create(mediaType, new Gson().toJson(new SubmitFaceParam(logid, token_id)));
        // The request carries only the JSON from SubmitFaceParam, plus the member token header
        // taken from the user bean.
        Request request = new Request.Builder().url("https://www.scoreapp.example/api/appapi//facereg").addHeader("membertoken", ToolsUtil.getInstance().getUserBean(FaceLivenessExpActivity.this).getMembertoken()).post(requestBody).build();

        try {
            Response response = okHttpClient.newCall(request).execute();
            // Closing the response first is harmless, because the status code has already been
            // received.
            response.close();
            if (response.isSuccessful()) {
                handlerMsg(1);
                // Saving the log id makes the next run take the search path in getBdToken instead
                // of adding the face again.
                ToolsUtil.getInstance().updateUserLoginID(FaceLivenessExpActivity.this, logid);
                startAct(-1);
            } else {
                handlerMsg(1);
                startAct(275);
            }
        } catch (Exception e) {
            handlerMsg(1);
            startAct(275);
        }

    }

    private void searchFace(String toptoken) {
        String url = "https://aip.baidubce.com/rest/2.0/face/v3/search?access_token=" + toptoken;


        MediaType mediaType = MediaType.parse("application/json");
        //进行百度人脸识别比对
        String body = new Gson().toJson(new BdFaceSearchParam(base64ImageByte, "BASE64", "tttf001", ToolsUtil.getInstance().getUserBean(FaceLivenessExpActivity.this).getUserid(), 60));
        RequestBody requestBody = RequestBody.create(mediaType, body);
        Request request = new Request.Builder().url(url).post(requestBody).build();
        String info = request.toString();
        //日志中不输出access_token
        String logUrl = url.substring(0, url.indexOf('?'));
        Logger.e("face_search:" + logUrl);
        Logger.e("face_live_search:" + info.replace(url, logUrl));
        Logger.e("face_live_body:" + body);

        try {
            Response response = okHttpClient.newCall(request).execute();
            if (response.isSuccessful()) {
                String responseContent = response.body().string();
                Logger.e("face_live_responseContent:" + responseContent);
                BaseResponseBean3 responseBean3 = new Gson().fromJson(responseContent, BaseResponseBean3.class);
                //获取到百度反馈的相似人脸
                if (responseBean3.getResult()!=null && responseBean3.getResult().getUser_list()!=null)
                {
                    List<SearchFaceBean> mFaceBeanList=responseBean3.getResult().getUser_list();
                    boolean isMatch=false;
                    for (int i=0;i<mFaceBeanList.size();i++)
                    {
                        //如果结果符合条件
                        if (mFaceBeanList.get(i).getUser_id().equals(ToolsUtil.getInstance().getUserBean(this).getUserid()) && mFaceBeanList.get(i).getScore()>60f)
                        {
                            isMatch=true;
                        }
                    }
                    if (isMatch)
                    {
                        //如果比对成功，则调用成功接口
                        submitFaceLog("1");
                    }else {
                        startAct(276);
                    }
                }
                else
                {
                    handlerMsg(1);
                    startAct(276);
                }
            } else {
                response.close();
                handlerMsg(1);
                startAct(276);
            }
        } catch (Exception e) {
            handlerMsg(1);
            startAct(276);
        }
    }

    private void submitFaceLog(String result ) {
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        builder.addFormDataPart("status", result);
        MediaType mediaType = MediaType.parse("application/json");
        RequestBody requestBody = RequestBody.create(mediaType, new Gson().toJson(new SubmitLogParam(result)));
        // Unlike submitFace, the member token here comes from ToolsUtil.getMembertoken().
        Request request = new Request.Builder().url("https://www.scoreapp.example/api/appapi//facelog").addHeader("membertoken",  ToolsUtil.getInstance().getMembertoken()).post(requestBody).build();

        try {
            Response response = okHttpClient.newCall(request).execute();
            response.close();
            handlerMsg(1);
            // A 2xx reply ends with -1, anything else with 275; an exception also gives 275.
            if (response.isSuccessful()) {
                startAct(-1);
            } else {
                startAct(275);
            }
        } catch (Exception e) {
            handlerMsg(1);
            startAct(275);
        }

    }

    //结果码：273 获取token失败，274 上传人脸失败，275 保存失败，276 比对失败，-1 成功
    private void startAct(int resultCode)
    {
        // The result code is set before finish() so the caller receives it.
        setResult(resultCode);
        finish();
    }

    public void showProgressDialog() {
        // No dialog is shown for an activity that is already finishing.
        if (isFinishing()) {
            return;
        }
        // Built once and reused on later calls; only show/hide changes afterwards.
        if (progressDialog == null) {
            progressDialog = new AppCompatDialog(this);
            progressDialog.setCancelable(false);
            progressDialog.setContentView(R.layout.progress_loading);
            TextView tvMessage = (TextView) progressDialog.findViewById(R.id.tv_progress_message);
            ImageView ivMessage = progressDialog.findViewById(R.id.iv_frame_loading);
            Glide.with(this).asGif().load(R.drawable.loading).into(ivMessage);
            tvMessage.setText("加载中……");
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        // Can be called when no dialog has been created yet, or when it is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

}

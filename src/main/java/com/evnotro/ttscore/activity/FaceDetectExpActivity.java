/*
 * Runs face capture through the base detection activity, then verifies or enrolls the captured
 * face over the network and reports the outcome as the activity result. On a successful detection
 * the highest-scoring source image is kept as base64 and a face API access token is fetched from
 * the app's backend. The flow then branches: a user with no stored log id is added to the face
 * library and then registered with the backend, while a user who has one is searched for and, on a
 * match, a log entry is posted. Each failure path sets its own result code and finishes. A
 * progress dialog covers the requests, and a detection timeout instead shows a dialog offering to
 * recollect or return.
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
import com.baidu.idl.face.platform.ui.FaceDetectActivity;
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
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class FaceDetectExpActivity extends FaceDetectActivity implements TimeoutDialog.OnTimeoutDialogClickListener {
    private TimeoutDialog mTimeoutDialog;
    private int activity_type;
    /**
     * Best source image as base64, set in getBestImage before the token request and read later by
     * both the library-add and the search request.
     */
    private String base64ImageByte;
    private OkHttpClient okHttpClient;
    /**
     * Built lazily on first show and reused afterwards.
     */
    private AppCompatDialog progressDialog;

    /**
     * Maps message codes to progress-dialog changes: what 0 shows the dialog, any other value
     * dismisses it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                showProgressDialog();
            } else {
                dismissProgressDialog();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.e("FaceDetectExpActivity");
        // Defaults to 0 when the launching intent carries no such extra.
        activity_type = getIntent().getIntExtra("activity_type", 0);
        okHttpClient = OkHttpHelper.INSTANCE.getOkHttpClient();
    }

    @Override
    public void onDetectCompletion(FaceStatusNewEnum status, String message, HashMap<String, ImageInfo> base64ImageCropMap, HashMap<String, ImageInfo> base64ImageSrcMap) {
        super.onDetectCompletion(status, message, base64ImageCropMap, base64ImageSrcMap);
        // Only a finished, successful detection starts the network chain. A reminder-code timeout
        // shows the retry dialog over the background view, and other statuses are left to the base
        // class.
        if (status == FaceStatusNewEnum.OK && mIsCompletion) {
            getBestImage(base64ImageCropMap, base64ImageSrcMap);
        } else if (status == FaceStatusNewEnum.DetectRemindCodeTimeout) {
            if (mViewBg != null) {
                mViewBg.setVisibility(View.VISIBLE);
            }
            showMessageDialog();
        }
    }

    private void getBestImage(HashMap<String, ImageInfo> base64ImageCropMap,
                              HashMap<String, ImageInfo> base64ImageSrcMap) {

        if (base64ImageCropMap != null && base64ImageCropMap.size() > 0) {
            List<Map.Entry<String, ImageInfo>> mapList = new ArrayList<>(base64ImageCropMap.entrySet());
            Collections.sort(mapList, new Comparator<Map.Entry<String, ImageInfo>>() {
                @Override
                public int compare(Map.Entry<String, ImageInfo> o1,
                                   Map.Entry<String, ImageInfo> o2) {
                    // Keys are split on underscores and the third part is parsed as a float score,
                    // so a key with fewer than three parts or a non-numeric third part throws.
                    // Comparing score2 to score1 sorts descending: keys ending in 0.95 and 0.80
                    // come out with 0.95 first.
                    String[] name1 = o1.getKey().split("_");
                    String index1 = name1[2];
                    String[] name2 = o2.getKey().split("_");
                    String index2 = name2[2];
                    float score1 = Float.valueOf(index1);
                    float score2 = Float.valueOf(index2);
                    return (Float.valueOf(score2))
                            .compareTo(score1);
                }
            });
        }

        if (base64ImageSrcMap != null && base64ImageSrcMap.size() > 0) {
            List<Map.Entry<String, ImageInfo>> mapList = new ArrayList<>(base64ImageSrcMap.entrySet());
            Collections.sort(mapList, new Comparator<Map.Entry<String, ImageInfo>>() {
                @Override
                public int compare(Map.Entry<String, ImageInfo> o1,
                                   Map.Entry<String, ImageInfo> o2) {
                    String[] name1 = o1.getKey().split("_");
                    String index1 = name1[2];
                    String[] name2 = o2.getKey().split("_");
                    String index2 = name2[2];
                    float score1 = Float.valueOf(index1);
                    float score2 = Float.valueOf(index2);
                    return (Float.valueOf(score2))
                            .compareTo(score1);
                }
            });
            // After the descending sort, index 0 is the highest-scoring source image, and only
            // this one is sent onward.
            base64ImageByte = mapList.get(0).getValue().getBase64();
            String images = mapList.get(0).getValue().getBase64();
            // Starts the asynchronous chain. Nothing is requested when the source map is null or
            // empty, so the activity stays open.
            getBdToken();
        }
    }

    private void showMessageDialog() {
        // A new dialog is created on each timeout. It cannot be cancelled by touch or back, so the
        // user must pick recollect or return.
        mTimeoutDialog = new TimeoutDialog(this);
        mTimeoutDialog.setDialogListener(this);
        mTimeoutDialog.setCanceledOnTouchOutside(false);
        mTimeoutDialog.setCancelable(false);
        mTimeoutDialog.show();
        // Called directly so the base activity's pause handling runs while the dialog is up;
        // onRecollect calls onResume to undo it.
        onPause();
    }

    @Override
    public void finish() {
        super.finish();
        // Dismissing here means every startAct path clears the progress dialog, even one that ends
        // without an explicit dismiss.
        dismissProgressDialog();
    }

    @Override
    public void onRecollect() {
        if (mTimeoutDialog != null) {
            mTimeoutDialog.dismiss();
        }
        if (mViewBg != null) {
            mViewBg.setVisibility(View.GONE);
        }
        onResume();
    }

    @Override
    public void onReturn() {
        if (mTimeoutDialog != null) {
            mTimeoutDialog.dismiss();
        }
        finish();
    }

    /**
     * Same code meaning as the handler, but it acts directly on whichever thread calls it,
     * including OkHttp callback threads.
     */
    private void handlerMsg(int type) {
        if (type == 0) {
            showProgressDialog();
        } else {
            dismissProgressDialog();
        }
    }

    /**
     * Fetches the access token asynchronously. The callback thread then runs the rest of the chain
     * with blocking execute calls, so the later steps run in sequence on that thread. A failed
     * call, missing data or a parse error ends with result 273.
     */
    private void getBdToken() {
        handlerMsg(0);
        Request request = new Request.Builder().url("https://www.scoreservice.example/api/tttfapi//baiduaccesstoken").build();
        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handlerMsg(1);
                startAct(273);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String result = response.body().string();
                    BaiduTokenBean tokenBean = new Gson().fromJson(result, BaseResponseBean1.class).getData();
                    if (null != tokenBean) {
                        // submitFace stores the log id after enrolment, so an empty stored value
                        // sends this user to the library-add branch; otherwise the face is
                        // searched for.
                        if (TextUtils.isEmpty(ToolsUtil.getInstance().getUserBean(FaceDetectExpActivity.this).getLog_id())) {
                            addToBdLibrary(tokenBean.getAccess_token());
                        } else {
                            searchFace(tokenBean.getAccess_token());
                        }
                    } else {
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

    /**
     * Adds the best image to the face library under the current user id, then hands the response
     * log id and face token to submitFace. A non-2xx response ends with 274, as does any
     * exception, including a missing result object.
     */
    private void addToBdLibrary(String token) {
        String url = "https://aip.baidubce.com/rest/2.0/face/v3/faceset/user/add?access_token=" + token;
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=UTF-8"),
                new Gson().toJson(new BdFaceLibraryParam(base64ImageByte, "BASE64", "tttf001",
                        ToolsUtil.getInstance().getUserBean(this).getUserid(), "REPLACE", "NORMAL")));
        Request request = new Request.Builder().url(url).post(requestBody).build();

        String body = request.toString();

        // the access token is left out of the log
        Logger.e("face_add:" + url.substring(0, url.indexOf('?')));
        try {
            Response response = okHttpClient.newCall(request).execute();
            if (response.isSuccessful()) {
                String result = response.body().string();
                BaseResponseBean2 responseBean2 = new Gson().fromJson(result, BaseResponseBean2.class);
                BdFaceBean bdFaceBean = responseBean2.getResult();
                submitFace(responseBean2.getLog_id(), bdFaceBean.getFace_token());
            } else {
                // The unread body is closed before finishing.
                response.close();
                handlerMsg(1);
                startAct(274);
            }
        } catch (Exception e) {
            handlerMsg(1);
            startAct(274);
        }
    }

    /**
     * Registers the log id and face token with the backend, authorised by the member token header.
     * On success the log id is saved into the stored user so that later runs take the search
     * branch. A non-2xx response or an exception gives 275.
     */
    private void submitFace(String log_id, String faceToken) {
        MultipartBody.Builder multipartBody = new MultipartBody.Builder().setType(MultipartBody.FORM);
        multipartBody.addFormDataPart("log_id", log_id);
        multipartBody.addFormDataPart("face_token", faceToken);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(new SubmitFaceParam(log_id, faceToken)));
        Request request = new Request.Builder().url("https://www.scoreservice.example/api/tttfapi//facereg").addHeader("membertoken", ToolsUtil.getInstance().getUserBean(this).getMembertoken()).post(requestBody).build();
        try {
            Response response = okHttpClient.newCall(request).execute();
            // The status code stays readable after close, so only the body is released here.
            response.close();
            if (response.isSuccessful()) {
                handlerMsg(1);
                ToolsUtil.getInstance().updateUserLoginID(FaceDetectExpActivity.this, log_id);
                startAct(RESULT_OK);
            } else {
                handlerMsg(1);
                startAct(275);
            }
        } catch (Exception e) {
            handlerMsg(1);
            startAct(275);
        }
    }

    /**
     * Searches the face library for the best image, scoped to the current user id. Any failure or
     * a missing result or user list ends with 276.
     */
    private void searchFace(String token) {
        String url = "https://aip.baidubce.com/rest/2.0/face/v3/search?access_token=" + token;
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),
                new Gson().toJson(new BdFaceSearchParam(base64ImageByte, "BASE64", "tttf001", ToolsUtil.getInstance().getUserBean(this).getUserid(), 60)));

        Request request = new Request.Builder().url(url).post(requestBody).build();
        // the access token is left out of the log
        String safeUrl = url.substring(0, url.indexOf('?'));
        // The request's string form is logged with the token-bearing URL swapped for its path
        // alone.
        String body = request.toString().replace(url, safeUrl);

        Logger.e("face_datec_search:" + safeUrl);
        Logger.e("face_datect_search:" + body);
        try {
            Response response = okHttpClient.newCall(request).execute();
            if (response.isSuccessful()) {
                String result = response.body().string();
                BaseResponseBean3 responseBean3 = new Gson().fromJson(result, BaseResponseBean3.class);
                if (responseBean3.getResult() != null && responseBean3.getResult().getUser_list() != null) {
                    List<SearchFaceBean> searchFaceBeans = responseBean3.getResult().getUser_list();
                    boolean id_confirm = false;
                    // A match needs an entry whose user id equals the stored one and whose score
                    // is strictly above 60: 60.5 passes and 60 does not. The loop keeps scanning
                    // after a match, and the flag only records whether any entry qualified.
                    for (int i = 0; i < searchFaceBeans.size(); i++) {
                        if (searchFaceBeans.get(i).getUser_id().equals(ToolsUtil.getInstance().getUserBean(FaceDetectExpActivity.this).getUserid()) && searchFaceBeans.get(i).getScore() > 60) {
                            id_confirm = true;
                        }
                    }
                    if (id_confirm) {
                        // A confirmed match posts status "1" to the log endpoint, and that call
                        // decides the final result.
                        submitFaceLog("1");
                    } else {
                        startAct(276);
                    }
                } else {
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

    /**
     * Posts the given status to the backend log endpoint. Only its HTTP status decides between
     * RESULT_OK and 275, and the progress dialog is dismissed on every path.
     */
    private void submitFaceLog(String status) {
        MultipartBody.Builder multipartBody = new MultipartBody.Builder().setType(MultipartBody.FORM);
        multipartBody.addFormDataPart("status", status);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(new SubmitLogParam(status)));
        Request request = new Request.Builder().url("https://www.scoreservice.example/api/tttfapi//facelog").addHeader("membertoken", ToolsUtil.getInstance().getMembertoken()).post(requestBody).build();
        try {
            Response response = okHttpClient.newCall(request).execute();
            response.close();
            handlerMsg(1);
            if (response.isSuccessful()) {
                startAct(RESULT_OK);
            } else {
                startAct(275);
            }
        } catch (Exception e) {
            handlerMsg(1);
            startAct(275);
        }
    }

    /**
     * Every outcome goes through here. The code becomes the result the launching screen receives:
     * 273 for the token, 274 for the library add, 275 for registration or the log, 276 for the
     * search. The overridden finish then dismisses the progress dialog.
     */
    private void startAct(int result) {
        setResult(result);
        finish();
    }

    /**
     * 显示ProgressDialog
     */
    public void showProgressDialog() {
        // A finishing activity gets no new dialog, so a late call cannot show one after startAct
        // has run.
        if (isFinishing()) {
            return;
        }

        // The loading GIF and message text are set only when the dialog is first built.
        if (progressDialog == null) {
            progressDialog = new AppCompatDialog(this);
            progressDialog.setCancelable(false);
            progressDialog.setContentView(R.layout.progress_loading);
            TextView messageTv = (TextView) progressDialog.findViewById(R.id.tv_progress_message);
            ImageView frameTextView = (ImageView) progressDialog.findViewById(R.id.iv_frame_loading);
            Glide.with(this).asGif().load(R.drawable.loading).into(frameTextView);
            messageTv.setText("加载中……");
        }

        // Checking isShowing keeps repeated calls from showing the dialog twice.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Does nothing when the dialog was never built or is already hidden, so finish and handlerMsg
     * can both call it.
     */
    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}

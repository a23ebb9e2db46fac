/*
 * Adds a timeout dialog, server reporting and a loading dialog on top of the face-detection
 * activity. onCreate takes the shared OkHttpClient and registers the activity in the application's
 * destroy list. The timeout dialog pauses detection through onPause; its two buttons either resume
 * it or close the screen. submitFace and submitFaceLog post JSON with a member token, then end the
 * activity through startAct. They pass -1 (Activity.RESULT_OK) on success and 275 otherwise.
 */
package com.evnotro.ttscore.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.baidu.idl.face.platform.ui.FaceDetectActivity;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.evnotro.ttscore.BaseApplication;
import com.evnotro.ttscore.R;
import com.evnotro.ttscore.mvp.SubmitFaceParam;
import com.evnotro.ttscore.mvp.SubmitLogParam;
import com.evnotro.ttscore.retrofit.helper.OkHttpHelper;
import com.evnotro.ttscore.utils.ToolsUtil;
import com.evnotro.ttscore.view.TimeoutDialog;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 人脸识别详细业务逻辑处理
 */
public class FaceBaseExpActivity extends FaceDetectActivity implements TimeoutDialog.OnTimeoutDialogClickListener {

    /**
     * A new dialog is created on each timeout. onRecollect and onReturn null-check it before
     * dismissing.
     */
    private TimeoutDialog mTimeoutDialog;

    private OkHttpClient okHttpClient;
    private String base64ImageByte;
    /**
     * Built on the first showProgressDialog call and reused afterwards.
     */
    private AppCompatDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // One client instance from OkHttpHelper serves both posts below.
        okHttpClient = OkHttpHelper.INSTANCE.getOkHttpClient();
        // 将该Activity加入到销毁列表中
        BaseApplication.addDestroyActivity(this, "FaceDetectExpActivity");
    }

    /**
     * 识别超时提示
     */
    private void showMessageDialog() {
        // The dialog is made non-cancelable, so the user must pick one of the listener callbacks.
        // onPause is then called directly while the dialog is up.
        mTimeoutDialog = new TimeoutDialog(this);
        mTimeoutDialog.setDialogListener(this);
        mTimeoutDialog.setCanceledOnTouchOutside(false);
        mTimeoutDialog.setCancelable(false);
        mTimeoutDialog.show();
        onPause();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onRecollect() {
        if (mTimeoutDialog != null) {
            mTimeoutDialog.dismiss();
        }
        // mViewBg is inherited from the detection activity. It is hidden before onResume is called
        // directly, the counterpart of the onPause in showMessageDialog.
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
     * Runs the call synchronously with execute, so it blocks its thread, and Android forbids
     * network calls on the main thread. The body is the Gson JSON of SubmitFaceParam, and the
     * token comes from the stored user bean.
     */
    private void submitFace(String log_id, String face_token) {
        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        multipartBodyBuilder.addFormDataPart("log_id", log_id);
        multipartBodyBuilder.addFormDataPart("face_token", face_token);

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(new SubmitFaceParam(log_id, face_token)));
        Request.Builder requestBuilder = new Request.Builder()
                .url("https://www.api-host.example/api/tttfapi//facereg")
                .addHeader("membertoken", ToolsUtil.getInstance().getUserBean(this).getMembertoken())
                .post(body);
        Request requestPost = requestBuilder.build();
        Response response = null;
        try {
            response = okHttpClient.newCall(requestPost).execute();
            response.close();
            // isSuccessful reads only the status code, which is still available after close. For
            // example, a 200 reply gives -1 and a 500 gives 275.
            if (response.isSuccessful()) {
                dismissProgressDialog();
                // log_id is stored as the user's login id only on a successful reply.
                ToolsUtil.getInstance().updateUserLoginID(this, log_id);
                startAct(-1);
            } else {
                dismissProgressDialog();
                startAct(275);
            }
        } catch (Exception e) {
            // A thrown network error ends the same way as a non-2xx reply.
            dismissProgressDialog();
            startAct(275);
        }
    }

    /**
     * Same flow as submitFace, but it posts SubmitLogParam, takes the token from
     * ToolsUtil.getMembertoken() and stores nothing on success.
     */
    private void submitFaceLog(String status) {
        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        multipartBodyBuilder.addFormDataPart("status", status);

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(new SubmitLogParam(status)));
        Request.Builder requestBuilder = new Request.Builder()
                .url("https://www.api-host.example/api/tttfapi//facelog")
                .addHeader("membertoken", ToolsUtil.getInstance().getMembertoken())
                .post(body);
        Request requestPost = requestBuilder.build();
        Response response = null;
        try {
            response = okHttpClient.newCall(requestPost).execute();
            response.close();
            // Dismissed before the branch, so both outcomes close the dialog.
            dismissProgressDialog();
            if (response.isSuccessful()) {
                startAct(-1);
            } else {
                startAct(275);
            }
        } catch (Exception e) {
            dismissProgressDialog();
            startAct(275);
        }
    }

    private void startAct(int status) {
        // The result code is set before finish so the caller receives it in onActivityResult.
        setResult(status);
        finish();
    }


    /**
     * The GIF and message are set only when the dialog is first built. Later calls just show it
     * again if it is hidden.
     */
    public void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new AppCompatDialog(this);
            progressDialog.setCancelable(false);
            progressDialog.setContentView(R.layout.progress_loading);
            TextView tvMsg = progressDialog.findViewById(R.id.tv_progress_message);
            ImageView iv_frame_loading = progressDialog.findViewById(R.id.iv_frame_loading); //获取文件中的ImageView控件

            Glide.with(this).asGif().load(R.drawable.loading).into(iv_frame_loading);
            tvMsg.setText("加载中……");
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }


    /**
     * Checks for null first, so it can run before showProgressDialog has ever built the dialog.
     */
    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}

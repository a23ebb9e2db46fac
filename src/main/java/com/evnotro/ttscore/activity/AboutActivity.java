/*
 * Shows one text page chosen by the "aggrement_type" intent extra and requests its content through
 * the presenter. The returned HTML is unescaped, its images and videos are stretched to full
 * width, and the result is loaded into a WebView. The only result callback overridden here is
 * getAboutInfoSuccess.
 */
package com.evnotro.ttscore.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.evnotro.ttscore.BaseImplActivity;
import com.evnotro.ttscore.R;
import com.evnotro.ttscore.mvp.AboutInfoBean;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class AboutActivity extends BaseImplActivity {
    private TextView tv_aggrement_title;
    private WebView web_brief_detail;//图文详情加载

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        tv_aggrement_title = findViewById(R.id.tv_aggrement_title);
        web_brief_detail = findViewById(R.id.web_brief_detail);
        // A missing extra defaults to 0, the about page; 1 is the user agreement and 3 the face
        // recognition agreement. Any other value, 2 included, falls to the privacy agreement.
        int aggrementType = getIntent().getIntExtra("aggrement_type", 0);
        if (aggrementType == 0) {
            tv_aggrement_title.setText("关于我们");
            mPresenter.getAboutInfo();
        } else if (aggrementType == 1) {
            tv_aggrement_title.setText("用户协议");
            mPresenter.getUserAggrement();
        } else if (aggrementType == 3) {
            tv_aggrement_title.setText("人脸识别用户协议");
            mPresenter.getFaceUserAggrement();
        } else {
            tv_aggrement_title.setText("隐私协议");
            mPresenter.getPrivacy();
        }
    }


    private void initWebview() {
        WebSettings webSettings = web_brief_detail.getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setBlockNetworkImage(false);
        webSettings.setDomStorageEnabled(false);
        webSettings.setSupportZoom(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setAllowFileAccess(false);
        webSettings.setDatabaseEnabled(false);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        web_brief_detail.getSettings().setSupportZoom(true);
        web_brief_detail.requestFocus();
        web_brief_detail.setBackgroundColor(0);
        // Returning the superclass result leaves link navigation to WebViewClient's default, so
        // the WebView loads the URL itself.
        web_brief_detail.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
    }

    @Override
    public void getAboutInfoSuccess(AboutInfoBean aboutInfoBean) {
        // Null content or empty content loads nothing, and the WebView stays blank.
        if (aboutInfoBean != null) {
            if (!TextUtils.isEmpty(aboutInfoBean.getContent())) // web加载信息
                setWebDetail(aboutInfoBean.getContent());
        }
    }

    /**
     * 加载图文详情html
     *
     * @param content
     */
    private void setWebDetail(String content) {
        // Unescapes the entities first. If "&lt;" is still present, Html.fromHtml decodes one more
        // level into plain text before Jsoup parses it.
        String s = detectHtml(content);
        Document document = null;
        if (s.contains("&lt;")) {
            String parse = Html.fromHtml(s).toString();
            document = Jsoup.parse(parse);
        } else {
            document = Jsoup.parse(s);
        }
        // The width, height and style attributes are overwritten on every img and video tag,
        // replacing any style the tag had, so media fits the screen width.
        Elements elementsImg = document.getElementsByTag("img");
        Elements elementsVideo = document.getElementsByTag("video");
        if (elementsImg.size() != 0) {
            for (Element element : elementsImg) {
                element.attr("width", "100%");
                element.attr("height", "auto");
                element.attr("style", "width:100%;height:auto");
            }
        }
        if (elementsVideo.size() != 0) {
            for (Element element : elementsVideo) {
                element.attr("width", "100%");
                element.attr("height", "auto");
                element.attr("style", "width:100%;height:auto");
            }
        }
        String result = document.toString();
        // With a null base URL, relative src paths have no site to resolve against, so only
        // absolute URLs load.
        web_brief_detail.loadDataWithBaseURL(null, result, "text/html", "utf-8", null);
    }

    /**
     * 检测html中的特殊符号是否有编码，对编码的进行转码处理
     *
     * @param html
     * @return
     */
    private String detectHtml(String html) {
        // "&amp;" is replaced first so double-escaped markup also decodes. For example,
        // "&amp;lt;p&amp;gt;" becomes "&lt;p&gt;" and then "<p>".
        if (html.contains("&amp;")) {
            html = html.replace("&amp;", "&");
        }
        if (html.contains("&lt;")) {
            html = html.replace("&lt;", "<");
        }
        if (html.contains("&#39;")) {
            html = html.replace("&#39;", "\'");
        }
        if (html.contains("&gt;")) {
            html = html.replace("&gt;", ">");
        }
        if (html.contains("&nbsp;")) {
            html = html.replace("&nbsp;", " ");
        }
        if (html.contains("&amp;nbsp;")) {
            html = html.replace("&amp;nbsp;", " ");
        }
        return html;
    }

    @Override
    public int getLayout() {
        // Same layout that onCreate already sets.
        return R.layout.activity_about;
    }

}

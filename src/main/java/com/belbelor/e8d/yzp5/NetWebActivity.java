/*
 * Shows one web page in an AgentWeb view placed inside lnWeb, taking the page and its title from
 * the launching Intent. The int extra "pageValue" picks the case. Values 1, 2 and 4 replace the
 * URL with a fixed address and set a title, value 3 keeps the "web_url" and "web_title" extras,
 * and any other value loads an empty URL. The chrome client moves progressBar with load progress,
 * and the web view client shows the bar when a page starts and hides it when the page finishes.
 * Pause, resume and destroy are passed on to AgentWeb's lifecycle object.
 */
package com.belbelor.e8d.yzp5;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.blankj.utilcode.util.AppUtils;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

public class NetWebActivity extends BaseActivity {
    @BindView(R.id.tvPageTitle)
    public TextView tvPageTitle;

    @BindView(R.id.progressBar)
    public ProgressBar progressBar;

    @BindView(R.id.lnWeb)
    public LinearLayout lnWeb;

    public AgentWeb agentWeb;

    @Override
    public boolean isTransparentBar() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_custom;
    }

    @Override
    public void initContent(@Nullable Bundle savedInstanceState) {
        // -1 is the default when the extra is absent, and it falls to the default branch.
        int pageValue = getIntent().getIntExtra("pageValue", -1);
        String url = getIntent().getStringExtra("web_url");
        String webTitle = getIntent().getStringExtra("web_title");
        switch (pageValue) {
            case 1:
                String termsUrl = "https://h5.appmaker.example/privacy/service-protocol.html";
                tvPageTitle.setText(R.string.terms_of_use);
                url = termsUrl;
                break;
            case 2:
                // Case 2 adds the configured statistics app id as the appId query parameter.
                String policyUrl = "https://h5.appmaker.example/privacy/index-cn.html?appId=" + BFYConfig.getStaticticalAppid();
                tvPageTitle.setText(R.string.privacy_policy);
                url = policyUrl;
                break;
            case 3:
                // Only case 3 keeps the caller's web_url and web_title as given.
                tvPageTitle.setText(webTitle);
                break;
            case 4:
                String baichuanUrl = "https://game.hdbaichuan.cn/show.htm?app_key=YOUR_APP_KEY";
                tvPageTitle.setText(AppUtils.getAppName());
                url = baichuanUrl;
                break;
            default:
                url = "";
                break;
        }
        // The web view fills lnWeb. The two client fields below are attached here, which works
        // because field initializers have already run by the time initContent is called.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(lnWeb, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .closeIndicator()
                .setWebChromeClient(chromeClient)
                .setWebViewClient(webViewClient)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
                .createAgentWeb()
                .ready()
                .go(url);
    }

    @OnClick(R.id.ivPageBack)
    public void onClick() {
        finish();
    }

    public WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {

            Log.i("webViewActivity", "onProgressChanged: " + newProgress);
            // The null checks cover callbacks that arrive after unbind has cleared progressBar.
            if (progressBar != null) {
                progressBar.setProgress(newProgress);
            }
        }
    };

    public WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            Log.i("webViewActivity", "onPageFinished: ");
            super.onPageFinished(view, url);
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.i("webViewActivity", "onPageStarted: ");
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            Log.i("12222", "shouldOverrideUrlLoading: " + url);
            // A URL that does not end in ".apk", such as an ordinary page link, gets AgentWeb's
            // default handling. For ".apk" links, returning true stops the WebView from loading
            // the link itself.
            if (!url.endsWith(".apk")) {
                return super.shouldOverrideUrlLoading(view, request);
            } else {
                // APK downloads are handed to the system viewer
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
                return true;
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        agentWeb.getWebLifeCycle().onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        agentWeb.getWebLifeCycle().onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        agentWeb.getWebLifeCycle().onResume();
    }
}

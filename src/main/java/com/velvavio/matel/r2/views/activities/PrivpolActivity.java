/*
 * Shows a remote privacy policy page in a WebView and tints the toolbar and status bar with a
 * color read from AppPreferences. The nested WebViewClient shows the progress bar while a page
 * loads and hides it when the page finishes. It shows the retry panel when a load error is
 * reported, and tapping the retry card calls loadPrivacyPage, which hides the panel and requests
 * the page again.
 */
package com.velvavio.matel.r2.views.activities;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvavio.matel.r2.R;
import com.velvavio.matel.r2.util.AppPreferences;

public class PrivpolActivity extends BaseActivity {

    @BindView(R.id.webview)
    public WebView webview;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.progressbar)
    public ProgressBar progressbar;
    @BindView(R.id.relRetry)
    public RelativeLayout relRetry;
    @BindView(R.id.cardRefresh)
    public CardView cardRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_privpol);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Without this client, tapped links would not be handled by PrivpolWebViewClient and the
        // progress and error views would never update.
        webview.setWebViewClient(new PrivpolWebViewClient());
        webview.setWebChromeClient(new WebChromeClient());

        cardRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadPrivacyPage();
            }
        });

        applyThemeColor();
        loadPrivacyPage();
    }

    private void applyThemeColor(){
        // Color.parseColor throws IllegalArgumentException if the stored string is not a color it
        // recognizes, which would stop onCreate.
        String statusbar = AppPreferences.getStatusbarColor(PrivpolActivity.this);
        // Window.setStatusBarColor exists only from API 21, so older devices tint just the
        // toolbar.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            getWindow().setStatusBarColor(Color.parseColor(statusbar));
        }
        toolbar.setBackgroundColor(Color.parseColor(statusbar));
    }

    private void loadPrivacyPage(){
        // Hides any earlier error panel before retrying. onReceivedError shows it again if this
        // attempt also fails.
        relRetry.setVisibility(View.GONE);
        webview.loadUrl("http://app-privacy.example/privpol.html");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * A non-static inner class, so it can reach the activity's progressbar and relRetry fields.
     */
    public class PrivpolWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads every clicked URL in this same WebView and returns true to mark it handled, so
            // links do not open outside the activity.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            progressbar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressbar.setVisibility(View.GONE);
        }

        /**
         * This overload taking a WebResourceRequest is called only on API 23 and later. On older
         * devices a failed load never reveals the retry panel.
         */
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            relRetry.setVisibility(View.VISIBLE);
        }
    }

}

/*
 * Hosts one WebView that loads paths relative to the app's base URL. loadUrl builds the absolute
 * Uri, copies the stored session cookies into CookieManager, shows a blocking spinner and sends
 * no-cache headers. SydelorWebViewClient refuses navigation to any host other than the initial
 * one, and it hides the spinner when a page finishes or fails. Back steps through WebView history
 * first. onDestroy tears the WebView down, and a static counter of live instances decides when to
 * pause the shared timers.
 */
package net.sydelor.app.common.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import java.net.HttpCookie;
import java.util.HashMap;
import java.util.Map;

import net.sydelor.app.R;
import net.sydelor.app.common.util.helper.MenuHelper;
import net.sydelor.app.util.StringUtils;
import net.sydelor.app.util.view.DialogBuilder;
import net.sydelor.core.analytics.Logger;
import net.sydelor.core.network.core.PersistentCookieStore;
import net.sydelor.core.network.helper.UrlResolver;

/**
 * Abstract class for activities provided with web view.
 */
public abstract class AbstractWebViewActivity extends CommonAppCompatActivity implements DownloadListener {

    private final Logger log;

    private LinearLayout webViewContainer;
    private WebView webView;
    private Uri initialUrl;
    private ProgressDialog progressDialog;
    /**
     * Counts WebViews created in onCreate and not yet destroyed. The field is static, so every
     * subclass shares the same count.
     */
    private static int liveWebViews;

    public AbstractWebViewActivity() {
        log = Logger.getLogger(getClass());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_webview);

        webViewContainer = findViewById(R.id.webview_container);
        webView = findViewById(R.id.webview);
        webView.setDownloadListener(this);
        // The cache is cleared here and again after every finished page, so each page is fetched
        // fresh rather than read from the cache.
        webView.clearCache(true);
        webView.setVerticalScrollBarEnabled(true);
        webView.setHorizontalScrollBarEnabled(true);
        webView.resumeTimers();
        liveWebViews++;

        final WebSettings webSetting = webView.getSettings();
        // JavaScript stays on because subclasses run scripts through evaluateJavascript and
        // loadUrl, while content and file access are switched off.
        webSetting.setJavaScriptEnabled(true);
        webSetting.setAllowContentAccess(false);
        webSetting.setAllowFileAccess(false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuHelper.addMenuItems(new int[]{201, 202}, menu, this);
        return true;
    }

    /**
     * If possible, go back to the previous web page. Otherwise call the default onBackPress() method.
     */
    @Override
    public void onBackPress() {
        if (!goBackIfPossible()) {
            super.onBackPress();
        }
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed before the WebView is destroyed, so no dialog window outlives
        // the activity.
        dismissProgressDialog();
        destroyWebView();
        super.onDestroy();
    }

    /**
     * Check whether the host of the initial url and the given url differ.
     */
    public boolean isNotValidHost(Uri uri) {
        return !isValidHost(uri);
    }

    public Uri getInitialUrl() {
        return initialUrl;
    }

    /**
     * Load the url with the {@link SydelorWebViewClient}.
     * @param url target url
     */
    public void loadUrl(String url) {
        loadUrl(url, new SydelorWebViewClient());
    }

    /**
     * Load the url with the provided {@link WebViewClient}.
     * @param url target url
     */
    public void loadUrl(String url, WebViewClient webViewClient) {
        if (webView == null) {
            return;
        }

        // initialUrl is replaced on every load, and isValidHost compares against it, so the
        // allowed host follows the latest loadUrl call.
        initialUrl = formatUrl(url);
        setupCookies();
        showProgressDialog();
        webView.loadUrl(initialUrl.toString(), getHeaders());
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(webViewClient);
    }

    public boolean isValidHost(Uri uri) {
        if (uri == null) {
            return false;
        }

        // Hosts are compared ignoring case, so HOST.test matches host.test. A uri with no host
        // gives null, and equalsIgnoreCase(null) returns false.
        final String host = initialUrl.getHost();
        final String currentHost = uri.getHost();
        return host.equalsIgnoreCase(currentHost);
    }

    public void showAlert(Context context) {
        if (context == null) {
            return;
        }
        DialogBuilder.buildOkDialog(context, getString(R.string.msg_feature_not_available)).show();
    }

    public Map<String, String> getHeaders() {
        // These two headers go with every load from loadUrl, and AbstractWebModuleActivity reuses
        // them when it reloads the initial URL.
        Map<String, String> headers = new HashMap<>(2);
        headers.put("Pragma", "no-cache");
        headers.put("Cache-Control", "no-cache");

        return headers;
    }

    private void setupCookies() {
        // Cookies already in the WebView are removed first, leaving only those from
        // PersistentCookieStore, each set as name=value for the base URL.
        clearCookie();

        final PersistentCookieStore cookieStore =
                PersistentCookieStore.getInstance(getApplicationContext());
        final CookieManager cookieManager = CookieManager.getInstance();

        for (HttpCookie cookie : cookieStore.getCookies()) {
            final String cookieString = StringUtils.joinWithDelimiter("=", cookie.getName(),
                    cookie.getValue());
            cookieManager.setCookie(UrlResolver.getBaseUrl(), cookieString);
        }
    }

    private Uri formatUrl(String url) {
        // This is plain concatenation: the base URL followed directly by url, so any slash between
        // them has to come from one of the two.
        return Uri.parse(StringUtils.joinWithDelimiter("", UrlResolver.getBaseUrl(), url));
    }

    private void showProgressDialog() {
        // Any earlier dialog is dismissed first, so repeated loads never stack spinners. The
        // dialog can't be cancelled, so it stays until a page finishes or fails, or the activity
        // is destroyed.
        dismissProgressDialog();
        progressDialog = new ProgressDialog(this, R.style.Theme_Sydelor_ProgressDialog);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.show();
        progressDialog.setContentView(R.layout.loading_spinner);
    }

    private void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    private boolean goBackIfPossible() {
        if (webView != null && webView.canGoBack()) {
            webView.clearFormData();
            webView.goBack();

            return true;
        } else {
            return false;
        }
    }

    private void clearCookie() {
        // With a null callback, removal runs without notifying anyone when it is done; flush then
        // writes the cookie state to storage.
        CookieManager.getInstance().removeAllCookies(null);
        CookieManager.getInstance().flush();
    }

    /**
     * The container is emptied first so the WebView is detached before destroy(). pauseTimers
     * affects every WebView in the process, so it runs only when no other instance remains, and
     * onCreate resumes them. Setting the field
     * to null makes later loadUrl calls return early.
     */
    private void destroyWebView() {
        webViewContainer.removeAllViews();

        webView.clearHistory();
        webView.clearCache(true);
        webView.onPause();
        webView.removeAllViews();
        webView.destroyDrawingCache();
        if (--liveWebViews == 0) {
            webView.pauseTimers();
        }
        webView.destroy();

        webView = null;
    }

    public class SydelorWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Both platform overloads lead into the Uri version, so subclasses override only that
            // one. Returning true cancels navigation to another host and shows an alert.
            return shouldOverrideUrlLoading(view, request.getUrl());
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return shouldOverrideUrlLoading(view, Uri.parse(url));
        }

        public boolean shouldOverrideUrlLoading(WebView view, Uri uri) {
            if (isNotValidHost(uri)) {
                showAlert(AbstractWebViewActivity.this);
                return true;
            }

            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            view.clearCache(true);
            dismissProgressDialog();

            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            log.error("Url loading error : ", "failingUrl={}, errorCode={}, description={}", failingUrl,
                    errorCode, description);
            // Errors also hide the spinner; otherwise the non-cancelable dialog would stay on
            // screen after a failed load.
            dismissProgressDialog();
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            log.error("http error : ", "errorResponse:{}", errorResponse);
            dismissProgressDialog();
            super.onReceivedHttpError(view, request, errorResponse);
        }
    }
}

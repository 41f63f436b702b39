/*
 * Limits a web module's navigation to a list of UrlConfig rules. loadUrl stores the list and
 * installs a SydelorWebViewClient subclass whose hooks call isAllowedUrl. A URL passes only if it
 * is on the initial host and the first rule whose path matches has action 1, 2 or 3; actions 1 and
 * 3 also stop loading, and then either log out or reload the initial URL. Subclasses can supply
 * JavaScript through getJavaScriptPopup and getJavaScriptPage.
 */
package net.sydelor.app.common.activity;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import java.util.List;

import net.sydelor.app.common.domain.UrlConfig;
import net.sydelor.app.common.util.helper.LogoutHelper;
import net.sydelor.core.analytics.Logger;

/**
 * Abstract class for webview based modules
 */

public abstract class AbstractWebModuleActivity extends AbstractWebViewActivity {
    private final Logger log;
    private List<UrlConfig> urlFilterList;

    public AbstractWebModuleActivity() {
        log = Logger.getLogger(getClass());
    }

    public String getJavaScriptPopup() {
        return "";
    }

    public String getJavaScriptPage() {
        return "";
    }

    /**
     * Load the url after applying url filter.
     * @param url target url
     * @param urlFilterList url filter list
     */
    public void loadUrl(String url, List<UrlConfig> urlFilterList) {
        log.debug("loadUrl(), url={}", url);

        // Stored in a field because the client callbacks read it later, and each loadUrl call
        // replaces it.
        this.urlFilterList = urlFilterList;

        loadUrl(url, new SydelorWebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                final Uri uri = request != null ? request.getUrl() : null;
                // Only requests that carry popup=true are checked here. This hook runs off the UI
                // thread, so the alert, the script and stopLoading are posted with runOnUiThread.
                // Returning null lets the WebView load the resource as usual.
                if (uri != null && uri.getBooleanQueryParameter("popup", false)
                        && isNotAllowedUrl(view, uri)) {
                    runOnUiThread(() -> {
                        showAlert(AbstractWebModuleActivity.this);
                        view.evaluateJavascript(getJavaScriptPopup(), null);
                        view.stopLoading();
                    });

                    return null;
                }

                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, Uri uri) {
                if (isNotAllowedUrl(view, uri)) {
                    showAlert(AbstractWebModuleActivity.this);
                    return true;
                } else {
                    return false;
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The page script runs through view.loadUrl before the base client clears the
                // cache and dismisses the progress dialog.
                view.loadUrl(getJavaScriptPage());
                super.onPageFinished(view, url);
            }
        });
    }

    private boolean isNotAllowedUrl(WebView view, Uri uri) {
        return !isAllowedUrl(view, uri);
    }

    private boolean isAllowedUrl(WebView view, Uri uri) {
        if (isNotValidHost(uri)) {
            return false;
        }

        String urlPath = uri.getPath();

        // Rules are checked in list order. Action 4 denies, 2 allows, 3 stops and reloads the
        // initial URL with cleared history, and 1 stops and logs out; 3 and 1 still return true. A
        // match with any other action moves on to the next rule, and if nothing decides, the URL
        // is denied.
        for (UrlConfig urlConfig : urlFilterList) {
            int action = urlConfig.getAction();

            if (isSameUrl(urlConfig.getUrlPath(), urlPath, urlConfig.getMatchType())) {
                if (action == 4) {
                    return false;
                } else if (action == 2) {
                    return true;
                } else if (action == 3) {
                    runOnUiThread(() -> {
                        view.stopLoading();
                        view.loadUrl(getInitialUrl().toString(), getHeaders());
                        view.clearHistory();
                    });

                    return true;
                } else if (action == 1) {
                    runOnUiThread(view::stopLoading);

                    LogoutHelper.sessionLogoutAndStartLoginActivity(this);

                    return true;
                }
            }
        }

        return false;
    }

    private boolean isSameUrl(String matchUrl, String urlPath, String matchType) {
        if (urlPath == null) {
            return false;
        } else if ("starts_with".equals(matchType)) {
            // starts_with compares lowercase prefixes, so rule /Account matches /account/settings.
            // Any other match type requires the whole path to equal the rule, ignoring case.
            return urlPath.toLowerCase().startsWith(matchUrl.toLowerCase());
        } else {
            return urlPath.equalsIgnoreCase(matchUrl);
        }
    }
}

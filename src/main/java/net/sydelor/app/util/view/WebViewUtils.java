package net.sydelor.app.util.view;

/**
 * HTML helpers for content shown in a WebView.
 */
public final class WebViewUtils {

    private static final String VIEWPORT_META =
            "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">";

    private WebViewUtils() {
    }

    /**
     * The HTML with a mobile viewport meta tag, so the page is laid out for the screen's width:
     * in its head when it has one, else in front of it.
     */
    public static String addMobileViewportMetadata(String html) {
        if (html == null) {
            return VIEWPORT_META;
        }
        int head = html.toLowerCase().indexOf("<head>");
        if (head >= 0) {
            int insertAt = head + "<head>".length();
            return html.substring(0, insertAt) + VIEWPORT_META + html.substring(insertAt);
        }
        return "<html><head>" + VIEWPORT_META + "</head><body>" + html + "</body></html>";
    }
}

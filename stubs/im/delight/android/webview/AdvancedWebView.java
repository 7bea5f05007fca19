// Stand-in for im.delight.android.webview.AdvancedWebView (delight-im's Android-AdvancedWebView library):
// the project only uses it as a WebView (loadUrl, reload, onResume, onPause, settings and clients).
package im.delight.android.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class AdvancedWebView extends WebView {

    public AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * Decides for each page prompt whether the bridge answers it, judged only by the message's prefix.
 */
package com.dorrivio.shoppingguide.util.jsbridge;

import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 页面的 prompt("jsbridge://...") 交给 JSBridge，其余的 prompt 照常
 */
public class JSBridgeWebChromeClient extends WebChromeClient {

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        if (message == null || !message.startsWith(JSBridge.SCHEME)) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }
        result.confirm(JSBridge.callJava(view, message));
        // Returning true marks the prompt as handled, so no dialog shows; a null from callJava is
        // confirmed as is.
        return true;
    }
}

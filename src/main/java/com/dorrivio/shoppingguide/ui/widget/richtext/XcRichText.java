package com.dorrivio.shoppingguide.ui.widget.richtext;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 富文本: shows an HTML fragment's text with its styles (bold, links, line breaks)
 */
public class XcRichText extends TextView {

    public XcRichText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("deprecation")
    public void setRichText(String text) {
        setText(Html.fromHtml(text));
    }
}

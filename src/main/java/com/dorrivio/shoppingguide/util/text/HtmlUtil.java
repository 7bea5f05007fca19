/*
 * Wraps an HTML fragment in a full UTF-8 page whose viewport matches the device width.
 */
package com.dorrivio.shoppingguide.util.text;

/**
 * 把推荐内容（HTML 片段）包成一页，图片不超出屏幕宽
 */
public class HtmlUtil {

    public static String toHtml(String content) {
        // The content is inserted unescaped, so its markup renders as markup.
        return "<html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<style>img{max-width:100%;height:auto;}</style></head><body>"
                + content + "</body></html>";
    }
}

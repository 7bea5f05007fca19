/*
 * Reply of the home init call: the nested CommonData carries the editor-say page bean and an icon
 * string, both read-only, beside the inherited status and message.
 */
package com.dorrivio.shoppingguide.model.response;

import com.dorrivio.shoppingguide.model.CommonEditorSayBean;

/**
 * 首页初始化数据 (home/index-init)：小编说页面，editor_icon 有值时盖在页面上的提示
 */
public class ResponseCommonData extends BaseResponse {

    private CommonData data;

    public CommonData getData() {
        return data;
    }

    public static class CommonData {

        private CommonEditorSayBean editor_say;
        private String editor_icon;

        public CommonEditorSayBean getEditor_say() {
            return editor_say;
        }

        public String getEditor_icon() {
            return editor_icon;
        }
    }
}

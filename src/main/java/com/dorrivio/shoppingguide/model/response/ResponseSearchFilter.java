/*
 * Reply of the search filter call; the nested FilterData holds the source and property option
 * lists, whose entries have setters only for their value fields, the selection flags.
 */
package com.dorrivio.shoppingguide.model.response;

import com.dorrivio.shoppingguide.model.db.Filter_Goods_Property;
import com.dorrivio.shoppingguide.model.db.Filter_Goods_Source;

import java.util.List;

/**
 * 搜索结果的筛选项：来源和属性
 */
public class ResponseSearchFilter extends BaseResponse {

    private FilterData data;

    public FilterData getData() {
        return data;
    }

    public static class FilterData {

        private List<Filter_Goods_Source> sources;
        private List<Filter_Goods_Property> properties;

        public List<Filter_Goods_Source> getSources() {
            return sources;
        }

        public List<Filter_Goods_Property> getProperties() {
            return properties;
        }
    }
}

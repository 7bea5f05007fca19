/*
 * Response body for the category data: a list of top-level categories, each with a name, a banner
 * image with its own jump target, and sub-categories that have a name, an icon and a jump target.
 * The classes here declare only getters, so their values come only from filling the private
 * fields. getData and getSub_class return the held lists themselves.
 */
package com.dorrivio.shoppingguide.ui.fragment.index.category.bean;

import com.dorrivio.shoppingguide.model.response.BaseResponse;

import java.util.List;

/**
 * 接口 home/agg-class 的返回：一级分类，各带 Banner 和二级分类
 */
public class ResponseCategoryPro extends BaseResponse {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int cid;
        private String name;
        private String banner;
        /**
         * This is the banner's jump target; it is separate from the jump target each sub-category
         * carries.
         */
        private int jump_type;
        private String jump_value;
        private List<SubClassBean> sub_class;

        public int getCid() {
            return cid;
        }

        public String getName() {
            return name;
        }

        public String getBanner() {
            return banner;
        }

        public int getJump_type() {
            return jump_type;
        }

        public String getJump_value() {
            return jump_value;
        }

        public List<SubClassBean> getSub_class() {
            return sub_class;
        }

        public static class SubClassBean {

            private String name;
            private String icon;
            private int jump_type;
            private String jump_value;

            public String getName() {
                return name;
            }

            public String getIcon() {
                return icon;
            }

            public int getJump_type() {
                return jump_type;
            }

            public String getJump_value() {
                return jump_value;
            }
        }
    }
}

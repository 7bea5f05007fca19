package com.dorrivio.shoppingguide.presenter.fpresenter;

import com.dorrivio.shoppingguide.model.db.Goods_Search_Hot_New;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页的 presenter：加载热搜词、分类标签等，热搜词留给分类页的搜索栏用
 */
public class HotSearchCache {

    public static List<Goods_Search_Hot_New> hotSearchList = new ArrayList<>();
}

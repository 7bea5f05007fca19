/*
 * Maps each CategoryLevel2 to a holder by item_type, adds one trailing slot for the empty state,
 * and acts as the click listener of every holder it binds. Whether that trailing slot exists is
 * decided once in the constructor, so later changes to the list's contents do not add or remove
 * it. A click finds its item from the holder's adapter position, then either starts the search
 * screen or switches IndexActivity to tab 0 and moves the category pager.
 */
package com.dorrivio.shoppingguide.ui.fragment.index.category1.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dorrivio.shoppingguide.model.db.Today_Classify;
import com.dorrivio.shoppingguide.presenter.fpresenter.HotSearchCache;
import com.dorrivio.shoppingguide.ui.activity.IndexActivity;
import com.dorrivio.shoppingguide.ui.activity.goodslist.SearchGoodsListActivity;
import com.dorrivio.shoppingguide.ui.fragment.index.category.base.ExRvItemViewHolderBase;
import com.dorrivio.shoppingguide.ui.fragment.index.category.bean.CategoryLevel2;
import com.dorrivio.shoppingguide.ui.fragment.index.category.vh.CategoryIndexLevel2BannerVH;
import com.dorrivio.shoppingguide.ui.fragment.index.category.vh.CategoryIndexLevel2EmptyVH;
import com.dorrivio.shoppingguide.ui.fragment.index.category.vh.CategoryIndexLevel2IconVH;
import com.dorrivio.shoppingguide.ui.fragment.index.category.vh.CategoryIndexLevel2TitleVH;
import com.dorrivio.shoppingguide.ui.fragment.index.category.vh.ExRvItemViewHolderEmpty;
import com.dorrivio.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;

import java.util.List;

/**
 * 一个一级分类的二级分类列表：标题（item_type 4）、Banner（2）、二级分类图标（1）；
 * 没有二级分类时最后一项为空状态，不认识的 item_type 为不占位的空项；
 * 点图标或 Banner 按它的跳转：jump_type 1 搜索关键词 jump_value，2 首页里分类 jump_value（cid）的页
 */
public class CategoryLevel2RvAdapter extends RecyclerView.Adapter<ExRvItemViewHolderBase>
        implements ExRvItemViewHolderBase.OnItemViewClickListener {

    /**
     * TYPE_ICON, TYPE_BANNER and TYPE_TITLE equal the item_type values they draw. TYPE_EMPTY and
     * TYPE_UNKNOWN exist only in the adapter.
     */
    public static final int TYPE_UNKNOWN = 0;
    public static final int TYPE_ICON = 1;
    public static final int TYPE_BANNER = 2;
    public static final int TYPE_EMPTY = 3;
    public static final int TYPE_TITLE = 4;

    private final List<CategoryLevel2> items;
    private final int bannerMaxWidth;
    private final boolean hasIcons;

    public CategoryLevel2RvAdapter(List<CategoryLevel2> items, int bannerMaxWidth) {
        this.items = items;
        this.bannerMaxWidth = bannerMaxWidth;
        // One icon row is enough. An empty list has none, so it shows just the empty slot: 0 + 1 =
        // 1 item.
        boolean icons = false;
        for (CategoryLevel2 item : items) {
            icons = icons || item.getItem_type() == TYPE_ICON;
        }
        hasIcons = icons;
    }

    @Override
    public int getItemCount() {
        // Example: items [title, banner] have no icon, so the count is 3 and position 2 is the
        // empty slot.
        return hasIcons ? items.size() : items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position >= items.size()) {
            return TYPE_EMPTY;
        }
        int type = items.get(position).getItem_type();
        // An item_type of 3 in the data also maps to TYPE_UNKNOWN, so TYPE_EMPTY only comes from
        // the trailing slot.
        return type == TYPE_ICON || type == TYPE_BANNER || type == TYPE_TITLE ? type : TYPE_UNKNOWN;
    }

    @Override
    public ExRvItemViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_TITLE:
                return new CategoryIndexLevel2TitleVH(parent);
            case TYPE_BANNER:
                return new CategoryIndexLevel2BannerVH(parent, bannerMaxWidth);
            case TYPE_ICON:
                return new CategoryIndexLevel2IconVH(parent);
            case TYPE_EMPTY:
                return new CategoryIndexLevel2EmptyVH(parent);
            default:
                return ExRvItemViewHolderEmpty.create(parent);
        }
    }

    @Override
    public void onBindViewHolder(ExRvItemViewHolderBase holder, int position) {
        // The trailing slot is bound with a null item.
        CategoryLevel2 item = position < items.size() ? items.get(position) : null;
        // Set on every bind because holders are recycled between positions.
        holder.setOnItemViewClickListener(this);
        if (holder instanceof CategoryIndexLevel2TitleVH) {
            ((CategoryIndexLevel2TitleVH) holder).bindData(item);
        } else if (holder instanceof CategoryIndexLevel2BannerVH) {
            ((CategoryIndexLevel2BannerVH) holder).bindData(item);
        } else if (holder instanceof CategoryIndexLevel2IconVH) {
            ((CategoryIndexLevel2IconVH) holder).bindData(item);
        } else if (holder instanceof CategoryIndexLevel2EmptyVH) {
            ((CategoryIndexLevel2EmptyVH) holder).bindData(item);
        }
    }

    @Override
    public void onItemViewClick(View view, ExRvItemViewHolderBase holder) {
        // Uses the holder's current adapter position, which follows later inserts and moves, not
        // the position it was bound at.
        CategoryLevel2 item = items.get(holder.getAdapterPosition());
        if (item.getJump_type() == 1) {
            view.getContext().startActivity(new Intent(view.getContext(), SearchGoodsListActivity.class)
                    .putExtra(SearchGoodsListActivity.INTENT_KEYWORD, item.getJump_value()));
        } else if (item.getJump_type() == 2) {
            ((IndexActivity) view.getContext()).selectTab(0);
            List<Today_Classify> todayClassifyList = HotSearchCache.todayClassifyList;
            // The pager index is the list index plus one. cid is compared as text, so cid 12
            // matches jump_value "12". With no match only the tab changes; with several matches
            // the last one wins.
            for (int i = 0; i < todayClassifyList.size(); i++) {
                if (("" + todayClassifyList.get(i).getCid()).equals(item.getJump_value())) {
                    IndexTodayNewsFragment.viewPager.setCurrentItem(i + 1);
                }
            }
        }
    }
}

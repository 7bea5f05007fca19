/*
 * Renders search-filter property chips from Filter_Goods_Property records, each with a label, a
 * close icon and a background. A chip counts as selected when its pro_value is 1, which switches
 * the text color and background drawable and shows the close icon. setItems swaps in a new list
 * and redraws. Row views are recycled through a holder stored in the view tag, so each call
 * applies every state again.
 */
package com.dorrivio.shoppingguide.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app762361.R;
import com.dorrivio.shoppingguide.model.db.Filter_Goods_Property;

import java.util.List;

public class FilterPropertyAdapter extends BaseAdapter {
    private Context context = null;
    private List<Filter_Goods_Property> items = null;// 数据
    private LayoutInflater inflater = null;

    public FilterPropertyAdapter(Context context, List<Filter_Goods_Property> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context.getApplicationContext());
    }

    /**
     * Stores the caller's list reference itself, not a copy, and notifies the view so it rebuilds
     * from the new items.
     */
    public void setItems(List<Filter_Goods_Property> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * BaseAdapter's default returns 0, so every row shares one view type and any recycled view
     * fits any position.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView_item, ViewGroup parent) {
        PropertyItemHolder holder;
        if (convertView_item == null) {
            holder = new PropertyItemHolder();
            // With a null root the layout's own root params are not applied; the lint warning for
            // this is suppressed on the method.
            convertView_item = inflater.inflate(R.layout.item_grid_search_filter, null);
            holder.label = (TextView) convertView_item.findViewById(R.id.tv_item_grid_filter);
            holder.closeIcon = (ImageView) convertView_item.findViewById(R.id.img_item_grid_filter_close);
            holder.background = (RelativeLayout) convertView_item.findViewById(R.id.relative_item_gird_filter_bac);
            convertView_item.setTag(holder);
        } else {
            holder = (PropertyItemHolder) convertView_item.getTag();
        }
        Filter_Goods_Property bean = items.get(position);
        holder.label.setText(bean.getPro_name_ch());
        // 判断条件，选中子类1，未选择子类0
        if (bean.getPro_value() == 1) {
            holder.label.setTextColor(context.getResources().getColor(R.color.color_new_top_tab_enabled));
            holder.background.setBackgroundResource(R.drawable.shape_search_filter_item_bac_selected);
            // 当前View为Visible
            holder.closeIcon.setVisibility(View.VISIBLE);
        } else {
            // Every field is reset here because a recycled chip may still show the selected style
            // of another item.
            holder.label.setTextColor(context.getResources().getColor(R.color.color_big_title));
            holder.background.setBackgroundResource(R.drawable.shape_search_filter_item_bac_normal);
            // 当前View为GONE
            holder.closeIcon.setVisibility(View.GONE);
        }
        return convertView_item;
    }

    private class PropertyItemHolder {
        TextView label;// 内容//选中状态
        ImageView closeIcon;//关闭图标
        RelativeLayout background;// 根Layout


    }

}

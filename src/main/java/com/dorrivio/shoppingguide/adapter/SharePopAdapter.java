/*
 * Supplies a share popup grid from PopShareBean items, each shown as an icon and a name. Rows are
 * inflated against the parent, and a holder kept in the view tag lets recycled rows skip view
 * lookups.
 */
package com.dorrivio.shoppingguide.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app762361.R;
import com.dorrivio.shoppingguide.model.PopShareBean;

import java.util.List;

public class SharePopAdapter extends BaseAdapter {
    private Context context;// 上下文
    private List<PopShareBean> items;

    public SharePopAdapter(Context context, List<PopShareBean> items) {

        this.context = context;
        this.items = items;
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

    @Override
    public int getItemViewType(int position) {
        // The default of 0 puts all rows in one view type.
        return super.getItemViewType(position);
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView_item, ViewGroup parent) {
        SharePopHolder holder;
        if (convertView_item == null) {
            holder = new SharePopHolder();
            // attachToRoot false lets the grid attach the row itself while the layout's root
            // params are still applied.
            convertView_item = LayoutInflater.from(context).inflate(R.layout.item_grid_share_pop, parent, false);
            holder.icon = (ImageView) convertView_item.findViewById(R.id.image_pop_share_icon);
            holder.label = (TextView) convertView_item.findViewById(R.id.tv_pop_share_txt);
            convertView_item.setTag(holder);
        } else {
            holder = (SharePopHolder) convertView_item.getTag();
        }

        String name = items.get(position).getItemName();
        holder.label.setText(name);
        // getItemIcon is used as a drawable resource id and set as the icon's background, not its
        // image source. It is set again on each call so a recycled row shows the right icon.
        holder.icon.setBackgroundResource(items.get(position).getItemIcon());

        return convertView_item;
    }

    private class SharePopHolder {
        TextView label;// 内容
        ImageView icon;// 图标
    }

}

/*
 * Supplies the text rows of a popup grid from PopMoreBean items, showing each item's name. Rows
 * are inflated against the parent and recycled through a holder in the view tag.
 */
package com.dorrivio.shoppingguide.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dataoke.shoppingguide.app762361.R;
import com.dorrivio.shoppingguide.model.PopMoreBean;

import java.util.List;

public class MorePopAdapter extends BaseAdapter {
    private Context context;// 上下文
    private List<PopMoreBean> items;

    /**
     * No inflater is cached; getView builds one from this context each time it inflates a row.
     */
    public MorePopAdapter(Context context, List<PopMoreBean> items) {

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
        return super.getItemViewType(position);
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView_item, ViewGroup parent) {
        MorePopHolder holder;
        if (convertView_item == null) {
            holder = new MorePopHolder();
            // Passing the parent with attachToRoot false keeps the layout's root params while
            // leaving attachment to the grid.
            convertView_item = LayoutInflater.from(context).inflate(R.layout.item_grid_more_pop, parent, false);
            holder.label = (TextView) convertView_item.findViewById(R.id.tv_pop_item_name);
            convertView_item.setTag(holder);
        } else {
            holder = (MorePopHolder) convertView_item.getTag();
        }

        // The label is set on every call because a recycled row still holds the text of its
        // previous position.
        String name = items.get(position).getItemName();
        holder.label.setText(name);


        return convertView_item;
    }

    private class MorePopHolder {
        TextView label;// 内容
    }

}

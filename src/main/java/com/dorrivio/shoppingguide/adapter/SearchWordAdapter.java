/*
 * Lists related search words from GoodsSearchWordRelativeBean items and reports taps on a row to a
 * caller-supplied OnItemClickListener. getView shows each bean's val. On every call it also
 * attaches a fresh click handler to the row container, which forwards the view and position.
 * setItems swaps the list and redraws.
 */
package com.dorrivio.shoppingguide.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app762361.R;
import com.dorrivio.shoppingguide.model.GoodsSearchWordRelativeBean;

import java.util.List;

public class SearchWordAdapter extends BaseAdapter {
    private Context context = null;
    private List<GoodsSearchWordRelativeBean> items = null;// 数据
    private LayoutInflater inflater = null;
    private OnItemClickListener listener;

    public SearchWordAdapter(Context context, List<GoodsSearchWordRelativeBean> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context.getApplicationContext());
    }

    /**
     * Must be set before any row is tapped, since the click handler calls the listener without a
     * check.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setItems(List<GoodsSearchWordRelativeBean> items) {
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

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView_item, ViewGroup parent) {
        SearchWordHolder holder;
        if (convertView_item == null) {
            holder = new SearchWordHolder();
            convertView_item = inflater.inflate(R.layout.item_list_key_word_relative, null);
            holder.container = (LinearLayout) convertView_item.findViewById(R.id.item_list_linear_bac);
            holder.label = (TextView) convertView_item.findViewById(R.id.item_list_search_word_relative);
            convertView_item.setTag(holder);
        } else {
            holder = (SearchWordHolder) convertView_item.getTag();
        }
        GoodsSearchWordRelativeBean bean = items.get(position);
        holder.label.setText(bean.getVal());
        // A new handler is set each time so that a recycled row reports its current position
        // rather than the one it was first built for.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // view is the tapped container; position is the index into the items list at bind
                // time.
                listener.onItemClick(view, position);
            }
        });
        return convertView_item;
    }


    private class SearchWordHolder {
        TextView label;// 内容
        LinearLayout container;// 内容
    }

    /**
     * Callback for row taps. The adapter passes the tapped view and the row's position, which
     * indexes the list that was current when the row was bound.
     */
    public interface OnItemClickListener {
        /**
         * 当条目点击的时候调用此方法
         * 参数view 按下的item的布局对象
         * 参数position item的位置
         */
        void onItemClick(View view, int position);
    }
}

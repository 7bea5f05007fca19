/*
 * Fills a grid of navigation entries from TodayNewNavigationBean items, each a name label and an
 * icon inside a container. On first inflation getView forces the container to full width and a
 * fixed height of 90 dp. It then stores a holder in the view tag, so recycled cells skip the
 * lookups and resizing. getItem goes through getItemAt, the typed accessor callers can use instead
 * of casting.
 */
package com.dorrivio.shoppingguide.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app762361.R;
import com.dorrivio.shoppingguide.model.TodayNewNavigationBean;
import com.dorrivio.shoppingguide.util.common.DensityUtil;
import com.dorrivio.shoppingguide.util.picload.PicLoader;

import java.util.List;

public class NavigationAdapter extends BaseAdapter {
    private Context context = null;
    private List<TodayNewNavigationBean> items = null;// 数据
    private LayoutInflater inflater = null;

    public NavigationAdapter(Context context, List<TodayNewNavigationBean> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context.getApplicationContext());
    }

    /**
     * Throws IndexOutOfBoundsException for positions outside the list, as List.get does.
     */
    public TodayNewNavigationBean getItemAt(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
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
        NavigationHolder holder;
        if (convertView_item == null) {
            holder = new NavigationHolder();
            convertView_item = inflater.inflate(R.layout.item_grid_news_arrival_navigation, null);
            holder.container = (RelativeLayout) convertView_item.findViewById(R.id.relative_navigation);
            holder.icon = (ImageView) convertView_item.findViewById(R.id.item_grid_image_navigation_icon);
            holder.label = (TextView) convertView_item.findViewById(R.id.item_grid_tv_navigation_name);
            // The cast requires the container's parent in the layout to be a LinearLayout.
            LinearLayout.LayoutParams linearParams =
                    (LinearLayout.LayoutParams) holder.container.getLayoutParams();
            // The converted 90 dp height is applied only when the cell is created, since recycled
            // cells keep these params.
            linearParams.height = DensityUtil.dpToPx(context, 90.0);
            linearParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            holder.container.setLayoutParams(linearParams);

            convertView_item.setTag(holder);
        } else {
            holder = (NavigationHolder) convertView_item.getTag();
        }
        holder.label.setText(items.get(position).getName());
        // The image is reloaded on every call because a recycled cell still shows the icon of its
        // earlier position.
        PicLoader.loadImage(context, items.get(position).getImage(), holder.icon);
        return convertView_item;
    }

    private class NavigationHolder {
        RelativeLayout container;
        TextView label;
        ImageView icon;
    }


}

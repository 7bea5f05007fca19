/*
 * Feeds a grid of category cells, each an icon and a title, from a list of Today_Classify records,
 * with one position shown in a highlight color. The constructor computes a quarter of the screen
 * width once. getView applies that width to the icon when a cell is first inflated, and recycled
 * cells keep that sizing through a holder stored in the view tag. Titles, images and colors are
 * bound again on every call.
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
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app762361.R;
import com.dorrivio.shoppingguide.model.db.Today_Classify;
import com.dorrivio.shoppingguide.util.common.DensityUtil;
import com.dorrivio.shoppingguide.util.log.LogUtil;

import java.util.List;

public class DeployCategoryAdapter extends BaseAdapter {
    private Context context = null;
    private List<Today_Classify> items = null;// 数据
    private LayoutInflater inflater = null;
    /**
     * columnWidth is fixed in the constructor. The -5 initializer is always replaced by the
     * constructor argument, and a position outside the list highlights no cell.
     */
    private int columnWidth, selectedPosition = -5;

    public DeployCategoryAdapter(Context context, List<Today_Classify> items, int selectedPosition) {
        this.context = context;
        this.items = items;
        this.selectedPosition = selectedPosition;
        this.inflater = LayoutInflater.from(context.getApplicationContext());
        int displayWidth = context.getResources().getDisplayMetrics().widthPixels;//Resources类获取当前设备的一些基本的参数信息，
        int padding = DensityUtil.dpToPx(context, 0.0);
        // Example: on a 1080-pixel-wide display with the padding converting to 0 pixels, each
        // column is 1080 / 4 = 270 pixels; integer division drops any remainder.
        columnWidth = (displayWidth - padding) / 4;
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
        DeployHolder holder;
        if (convertView_item == null) {
            holder = new DeployHolder();
            convertView_item = inflater.inflate(R.layout.item_grid_deploy_index_today, null);
            holder.label = (TextView) convertView_item.findViewById(R.id.item_tv_deploy_category);
            holder.icon = (ImageView) convertView_item.findViewById(R.id.item_img_deploy_category);

            // 设置图标的宽高
            LogUtil.log("GridTodayDeployAdapter_getView--columnWidth-->" + columnWidth);
            // The cast requires the icon's parent in the layout to be a LinearLayout. Sizing
            // happens only here because recycled cells keep these params.
            LinearLayout.LayoutParams linearImage = (LinearLayout.LayoutParams) holder.icon.getLayoutParams();
            linearImage.width = columnWidth;
            // 列表图标的高度
            linearImage.height = columnWidth - DensityUtil.dpToPx(context, 45.0);
            holder.icon.setLayoutParams(linearImage);

            convertView_item.setTag(holder);
        } else {
            holder = (DeployHolder) convertView_item.getTag();
        }
        holder.label.setText(items.get(position).getTitle());

        Glide.with(context).load(items.get(position).getIcon()).into(holder.icon);

        // Both branches set a color because a recycled cell may still carry the highlight from
        // another position.
        if (position == selectedPosition) {
            holder.label.setTextColor(context.getResources().getColor(R.color.color_main_theme));
        } else {
            holder.label.setTextColor(context.getResources().getColor(R.color.color_refresh_load));
        }


        return convertView_item;
    }

    private class DeployHolder {
        ImageView icon;
        TextView label;
    }

}

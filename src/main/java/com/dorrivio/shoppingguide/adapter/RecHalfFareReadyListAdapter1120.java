/*
 * Lists goods whose rush has not yet started, showing each one's start hour and the seconds left
 * until it, and declares RushVH, the row holder both rush lists use. As in the under-way list,
 * holders are collected when created so updateCountDown can refresh countdown text in place. The
 * state label is decided only at bind, so a row whose countTime has reached zero says it is under
 * way only after setData or another rebind.
 */
package com.dorrivio.shoppingguide.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app762361.R;
import com.dorrivio.shoppingguide.model.HalfFareDataBean;
import com.dorrivio.shoppingguide.util.date.DateUtil;
import com.dorrivio.shoppingguide.util.picload.PicLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 限时抢-即将开抢: each goods with its start and the time left until it; bound again, a begun one shows so
 */
public class RecHalfFareReadyListAdapter1120 extends RecyclerView.Adapter<RecHalfFareReadyListAdapter1120.RushVH> {

    private final Activity activity;
    private List<HalfFareDataBean> data;
    /**
     * Every holder created, kept for updateCountDown, which skips any that has no valid position
     * or points past the current list.
     */
    private final List<RushVH> holders = new ArrayList<>();

    public RecHalfFareReadyListAdapter1120(Activity activity, List<HalfFareDataBean> data) {
        this.activity = activity;
        this.data = data;
    }

    public void setData(List<HalfFareDataBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * 倒计时刷新: the time left of each shown item
     */
    public void updateCountDown() {
        for (RushVH holder : holders) {
            // Same guard as the under-way list: a recycled holder off screen has NO_POSITION and
            // is left alone.
            if (holder.getAdapterPosition() != RecyclerView.NO_POSITION && holder.getAdapterPosition() < data.size()) {
                holder.count.setText(DateUtil.formatCountDown(data.get(holder.getAdapterPosition()).getCountTime()));
            }
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public RushVH onCreateViewHolder(ViewGroup parent, int viewType) {
        RushVH holder = new RushVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_every_rush_goods, parent, false));
        // The label reads as a count to the start, unlike the under-way list's count to the end;
        // set once since every row shares it.
        holder.countLabel.setText(R.string.every_rush_count_start);
        holders.add(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(RushVH holder, int position) {
        HalfFareDataBean bean = data.get(position);
        holder.bind(activity, bean.getPic(), bean.getTitle(), bean.getPrice(), bean.getOrg_price());
        // For a start_time shaped yyyy-MM-dd HH:mm:ss, characters 11 to 15 are the HH:mm part, so
        // a start at 20:00:00 shows 20:00; a string shorter than 16 characters throws.
        holder.round.setText(activity.getString(R.string.every_rush_start, bean.getStart_time().substring(11, 16)));
        holder.count.setText(DateUtil.formatCountDown(bean.getCountTime()));
        // countTime above zero means the rush has not started; at zero or below the row is shown
        // as under way.
        holder.state.setText(bean.getCountTime() > 0 ? R.string.every_rush_state_ready : R.string.every_rush_state_ing);
    }

    /** 限时抢商品项 (item_every_rush_goods), for both lists */
    static class RushVH extends RecyclerView.ViewHolder {
        ImageView pic;
        TextView title;
        TextView round;
        TextView price;
        TextView orgPrice;
        TextView countLabel;
        TextView count;
        TextView state;

        RushVH(View itemView) {
            super(itemView);
            pic = (ImageView) itemView.findViewById(R.id.item_every_rush_pic);
            title = (TextView) itemView.findViewById(R.id.item_every_rush_title);
            round = (TextView) itemView.findViewById(R.id.item_every_rush_round);
            price = (TextView) itemView.findViewById(R.id.item_every_rush_price);
            orgPrice = (TextView) itemView.findViewById(R.id.item_every_rush_org_price);
            countLabel = (TextView) itemView.findViewById(R.id.item_every_rush_count_label);
            count = (TextView) itemView.findViewById(R.id.item_every_rush_count);
            state = (TextView) itemView.findViewById(R.id.item_every_rush_state);
        }

        /**
         * Fills the four views both lists share; each adapter sets round, count and state itself,
         * since those differ. Prices print as Java renders doubles, so 19.9 shows ¥19.9 and 20
         * shows ¥20.0.
         */
        void bind(Activity activity, String picUrl, String titleText, double priceValue, double orgPriceValue) {
            PicLoader.loadImage(activity, picUrl, pic);
            title.setText(titleText);
            price.setText("¥" + priceValue);
            orgPrice.setText("¥" + orgPriceValue);
        }
    }
}

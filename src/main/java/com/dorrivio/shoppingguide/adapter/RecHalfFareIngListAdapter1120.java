/*
 * Lists goods whose rush is under way, in the item_every_rush_goods row using RushVH from the
 * ready list's adapter. Every holder made is remembered, so a caller running a timer can call
 * updateCountDown to rewrite only the countdown text of rows on screen, and finishCountDown to
 * rebind all rows once a count runs out. The remaining seconds come from each bean's countTime,
 * which this adapter only reads; the caller keeps it current. Taps go to the optional
 * OnItemClickListener with the holder's current position.
 */
package com.dorrivio.shoppingguide.adapter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app762361.R;
import com.dorrivio.shoppingguide.adapter.RecHalfFareReadyListAdapter1120.RushVH;
import com.dorrivio.shoppingguide.model.EveryRushGoodsBean;
import com.dorrivio.shoppingguide.util.date.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 限时抢-抢购中: each goods with its round and the time left of its rush; a tap tells the listener
 */
public class RecHalfFareIngListAdapter1120 extends RecyclerView.Adapter<RushVH> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final Activity activity;
    private List<EveryRushGoodsBean> goods;
    /**
     * Every holder ever created, including ones scrolled off and recycled; updateCountDown decides
     * per holder whether it still shows an item.
     */
    private final List<RushVH> holders = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public RecHalfFareIngListAdapter1120(Fragment fragment, Activity activity, List<EveryRushGoodsBean> goods) {
        this.activity = activity;
        this.goods = goods;
    }

    public void setGoods(List<EveryRushGoodsBean> goods) {
        this.goods = goods;
        notifyDataSetChanged();
    }

    public EveryRushGoodsBean getItem(int position) {
        return goods.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 倒计时刷新: the time left of each shown item
     */
    public void updateCountDown() {
        for (RushVH holder : holders) {
            // A holder with no position, or one whose position is past the end of a list swapped
            // in by setGoods, is skipped, so a stale holder can't throw.
            if (holder.getAdapterPosition() != RecyclerView.NO_POSITION && holder.getAdapterPosition() < goods.size()) {
                holder.count.setText(DateUtil.formatCountDown(goods.get(holder.getAdapterPosition()).getCountTime()));
            }
        }
    }

    /**
     * 倒计时结束: the items are bound again, an ended rush shows so
     */
    public void finishCountDown() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    @Override
    public RushVH onCreateViewHolder(ViewGroup parent, int viewType) {
        final RushVH holder = new RushVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_every_rush_goods, parent, false));
        // Set once per holder rather than per bind, since every row in this list shows the same
        // count label.
        holder.countLabel.setText(R.string.every_rush_count_end);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is read at tap time, so it follows inserts and moves; it is
                    // NO_POSITION (-1) while a row is being removed, and the listener must allow
                    // for that.
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
        holders.add(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(RushVH holder, int position) {
        EveryRushGoodsBean bean = goods.get(position);
        holder.bind(activity, bean.getPic(), bean.getTitle(), bean.getPrice(), bean.getOrg_price());
        holder.round.setText(activity.getString(R.string.every_rush_round, bean.getRushRoundTag()));
        holder.count.setText(DateUtil.formatCountDown(bean.getCountTime()));
        // A countTime of 0 or less shows the over state; updateCountDown changes only the count
        // text, so this label flips only on a rebind such as finishCountDown.
        holder.state.setText(bean.getCountTime() > 0 ? R.string.every_rush_state_ing : R.string.every_rush_state_over);
    }
}

/*
 * Binds goods to item_rec_goods rows showing picture, title, price, original price and sales
 * count. setGoods replaces or extends a list the adapter owns and redraws every row; getItem lets
 * a caller look up the goods at a tapped position.
 */
package com.dorrivio.shoppingguide.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app762361.R;
import com.dorrivio.shoppingguide.model.GoodsBean;
import com.dorrivio.shoppingguide.util.picload.PicLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表（网格或列表，由 RecyclerView 的布局管理器决定）
 */
public class RecGoodsListAdapter extends RecyclerView.Adapter<RecGoodsListAdapter.GoodsVH> {

    /**
     * The adapter's own list: setGoods copies elements into it, so later changes to the caller's
     * list don't show here.
     */
    private final List<GoodsBean> goodsList = new ArrayList<>();

    /**
     * With 20 rows shown and 10 goods passed, append=true leaves 30 rows and append=false leaves
     * 10. A null list throws from addAll.
     */
    public void setGoods(List<GoodsBean> goods, boolean append) {
        if (!append) {
            goodsList.clear();
        }
        goodsList.addAll(goods);
        notifyDataSetChanged();
    }

    public GoodsBean getItem(int position) {
        return goodsList.get(position);
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    @Override
    public GoodsVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rec_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(GoodsVH holder, int position) {
        GoodsBean goods = goodsList.get(position);
        holder.title.setText(goods.getTitle());
        // Prices are doubles joined to the yen sign as Java prints them, so 9.9 shows ¥9.9 and 10
        // shows ¥10.0.
        holder.price.setText("¥" + goods.getPrice());
        holder.orgPrice.setText("¥" + goods.getOrg_price());
        // The sales count is an int, so it prints without decimals, such as 已售120.
        holder.sales.setText("已售" + goods.getSales());
        PicLoader.loadImage(holder.itemView.getContext(), goods.getPic(), holder.pic);
    }

    /**
     * Looks up the row's views once per inflated row, so binding never searches the view tree
     * again.
     */
    static class GoodsVH extends RecyclerView.ViewHolder {
        ImageView pic;
        TextView title;
        TextView price;
        TextView orgPrice;
        TextView sales;

        GoodsVH(View itemView) {
            super(itemView);
            pic = (ImageView) itemView.findViewById(R.id.item_goods_pic);
            title = (TextView) itemView.findViewById(R.id.item_goods_title);
            price = (TextView) itemView.findViewById(R.id.item_goods_price);
            orgPrice = (TextView) itemView.findViewById(R.id.item_goods_org_price);
            sales = (TextView) itemView.findViewById(R.id.item_goods_sales);
        }
    }
}

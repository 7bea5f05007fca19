/*
 * Shows a row of goods pictures from a list of image URLs, one item_rec_xbtj_goods_pic cell per
 * URL, each loaded through PicLoader with the context given at construction. updateData swaps in a
 * new list and redraws every cell.
 */
package com.dorrivio.shoppingguide.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dataoke.shoppingguide.app762361.R;
import com.dorrivio.shoppingguide.util.picload.PicLoader;

import java.util.List;

/**
 * 小编推荐的商品图（横向一排）
 */
public class RecXbtjGoodsPicAdapter extends RecyclerView.Adapter<RecXbtjGoodsPicAdapter.PicVH> {

    private final Context context;
    /**
     * Held by reference as given; an empty list shows no cells, while a null one makes
     * getItemCount throw.
     */
    private List<String> picList;

    public RecXbtjGoodsPicAdapter(Context context, List<String> picList) {
        this.context = context;
        this.picList = picList;
    }

    public void updateData(List<String> picList) {
        this.picList = picList;
        notifyDataSetChanged();
    }

    @Override
    public PicVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PicVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rec_xbtj_goods_pic, parent, false));
    }

    @Override
    public void onBindViewHolder(PicVH holder, int position) {
        // The position indexes picList directly, so cell n shows the n-th URL.
        PicLoader.loadImage(context, picList.get(position), holder.pic);
    }

    @Override
    public int getItemCount() {
        return picList.size();
    }

    static class PicVH extends RecyclerView.ViewHolder {
        ImageView pic;

        PicVH(View itemView) {
            super(itemView);
            pic = (ImageView) itemView.findViewById(R.id.item_xbtj_img_goods_pic);
        }
    }
}

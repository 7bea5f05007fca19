/*
 * Lists editor recommendations in item_rec_xbtj rows and leaves all binding to XbtjListVH: each
 * holder gets the activity, the click listener and this adapter, and bindData receives the bean
 * with its position. dataList is public and held by reference, so outside code can change it
 * directly but must then notify the adapter itself.
 */
package com.dorrivio.shoppingguide.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;

import com.dataoke.shoppingguide.app762361.R;
import com.dorrivio.shoppingguide.adapter.holder.XbtjListVH;
import com.dorrivio.shoppingguide.model.XbtjBean;

import java.util.List;

/**
 * 小编推荐列表
 */
public class RecXbtjListAdapter extends RecyclerView.Adapter<XbtjListVH> {

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    public List<XbtjBean> dataList;
    private final Activity activity;
    private final ItemClickListener itemClickListener;

    public RecXbtjListAdapter(Activity activity, List<XbtjBean> dataList, ItemClickListener itemClickListener) {
        this.activity = activity;
        this.dataList = dataList;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public XbtjListVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the activity, so the row takes the activity's theme.
        View itemView = LayoutInflater.from(activity).inflate(R.layout.item_rec_xbtj, parent, false);
        // Glide gets the application context: given the activity it would look for the support FragmentManager
        return new XbtjListVH(itemView, activity.getApplicationContext(), activity, itemClickListener, this);
    }

    @Override
    public void onBindViewHolder(XbtjListVH holder, int position) {
        // The position passed is the one at bind time; the holder isn't told if rows shift later
        // without a rebind.
        holder.bindData(dataList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
}

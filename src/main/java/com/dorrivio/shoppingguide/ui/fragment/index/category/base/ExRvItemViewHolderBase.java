/*
 * Base for list item holders that get their view from a layout or a ready view, let the subclass
 * pick the clickable views in setClickListener, and pass each click to one
 * OnItemViewClickListener.
 */
package com.dorrivio.shoppingguide.ui.fragment.index.category.base;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 列表项 ViewHolder 的基类：由布局或现成的 View 生成，子类在 setClickListener 里决定哪些 View 响应点击，
 * 点击交给 OnItemViewClickListener
 */
public abstract class ExRvItemViewHolderBase extends RecyclerView.ViewHolder implements View.OnClickListener {

    public interface OnItemViewClickListener {
        void onItemViewClick(View view, ExRvItemViewHolderBase holder);
    }

    private OnItemViewClickListener onItemViewClickListener;

    public ExRvItemViewHolderBase(ViewGroup parent, int layoutId) {
        // Inflating with attachToRoot false leaves the view unattached, which RecyclerView
        // requires of item views.
        this(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    public ExRvItemViewHolderBase(View itemView) {
        super(itemView);
        // This runs inside the base constructor, so a subclass's own fields are still unassigned
        // when setClickListener is called.
        setClickListener(itemView);
    }

    protected abstract void setClickListener(View itemView);

    public void setOnItemViewClickListener(OnItemViewClickListener listener) {
        onItemViewClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (onItemViewClickListener != null) {
            onItemViewClickListener.onItemViewClick(v, this);
        }
    }
}

/*
 * Supplies a placeholder item holder whose view is a bare View with WRAP_CONTENT layout params and
 * no layout file. Instances come only from create, since the constructor is private.
 * setClickListener attaches nothing, so the item gets no click handling from this class.
 */
package com.dorrivio.shoppingguide.ui.fragment.index.category.vh;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dorrivio.shoppingguide.ui.fragment.index.category.base.ExRvItemViewHolderBase;

public class ExRvItemViewHolderEmpty extends ExRvItemViewHolderBase {

    private ExRvItemViewHolderEmpty(ViewGroup parent, int viewType) {
        super(createEmptyView(parent, viewType));
    }

    private static View createEmptyView(ViewGroup parent, int viewType) {
        View emptyView = new View(parent.getContext());
        emptyView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return emptyView;
    }

    public static ExRvItemViewHolderEmpty create(ViewGroup parent) {
        return new ExRvItemViewHolderEmpty(parent, 1);
    }

    @Override
    protected void setClickListener(View itemView) {
    }
}

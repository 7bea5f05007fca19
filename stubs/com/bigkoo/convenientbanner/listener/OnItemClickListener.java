// Stand-in for com.bigkoo.convenientbanner.listener.OnItemClickListener (Bigkoo's ConvenientBanner library).
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}

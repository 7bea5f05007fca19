// Stand-in for com.aspsine.swipetoloadlayout.SwipeToLoadLayout (Aspsine's SwipeToLoadLayout library):
// a frame that holds the page's content (its swipe_target child); setRefreshing(true) starts a refresh
// and tells the listener, setRefreshing(false) ends it. No pull gesture and no header are drawn.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

public class SwipeToLoadLayout extends FrameLayout {
    private static final String TAG = "SwipeToLoadLayout";

    private OnRefreshListener mRefreshListener;
    private boolean mRefreshEnabled = true;
    private boolean mRefreshing;
    private boolean mDebug;

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDebug(boolean debug) {
        this.mDebug = debug;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.mRefreshListener = listener;
    }

    public void setRefreshEnabled(boolean enable) {
        this.mRefreshEnabled = enable;
    }

    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            if (!mRefreshEnabled || mRefreshing) {
                return;
            }
            mRefreshing = true;
            if (mDebug) {
                Log.d(TAG, "refresh started");
            }
            if (mRefreshListener != null) {
                mRefreshListener.onRefresh();
            }
        } else {
            if (mDebug && mRefreshing) {
                Log.d(TAG, "refresh finished");
            }
            mRefreshing = false;
        }
    }
}

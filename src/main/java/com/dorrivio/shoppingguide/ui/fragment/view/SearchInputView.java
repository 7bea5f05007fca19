/*
 * Getters a search input screen provides: its host Activity, header and content panels, the
 * editable search field and an empty-state text view.
 */
package com.dorrivio.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrivio.shoppingguide.ui.widget.CleanableEditText;

/**
 * 页面视图
 */

public interface SearchInputView {

    LinearLayout getHeaderPanel();

    Activity getHostActivity();

    CleanableEditText getSearchEditText();

    LinearLayout getContentPanel();

    TextView getEmptyTextView();
}

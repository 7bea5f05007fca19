/*
 * Search screen fragment that acts as the view of a SearchPresenter. It inflates
 * fragment_search_dtk, lets ButterKnife fill its widget fields, and hands those widgets to the
 * presenter through the TagSearchView getters. The presenter then fills the hot, category and
 * history tag layouts, the related-word list and the keyword panels. The presenter is created in
 * initPresenter and released in onDestroy. Hot and history words load in lazyLoad once the view
 * exists and the fragment is visible. searchKeyword writes the keyword into both keyword widgets
 * and asks the presenter to search, and page statistics start on becoming visible and end on
 * pause.
 */
package com.dorrivio.shoppingguide.ui.fragment.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app762361.R;
import com.dorrivio.shoppingguide.model.db.Goods_Search_Hot_New;
import com.dorrivio.shoppingguide.presenter.fpresenter.contract.SearchPresenter;
import com.dorrivio.shoppingguide.presenter.fpresenter.SearchPresenterImpl;
import com.dorrivio.shoppingguide.ui.fragment.view.TagSearchView;
import com.dorrivio.shoppingguide.ui.fragment.base.BaseFragment;
import com.dorrivio.shoppingguide.ui.widget.CleanableEditText;
import com.dorrivio.shoppingguide.util.input.KeyboardUtils;
import com.xckj.stat.sdk.tracker.StatTracker;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * 搜索界面实现
 */

public class DtkSearchFragment extends BaseFragment implements OnRefreshListener,
        OnItemClickListener, TagSearchView {
    /**
     * The simple class name, passed to StatTracker.onPageEnd as the page name.
     */
    private static String TAG = DtkSearchFragment.class.getSimpleName();
    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;//返回
    @Bind(R.id.linear_search_keyword_bac)
    LinearLayout linearSearchEditBac;//输入框
    @Bind(R.id.edt_search_keyword)
    CleanableEditText edtSearchKeyword;
    @Bind(R.id.linear_search_keyword_tv_bac)
    LinearLayout linearSearchTvBac;//标题框
    @Bind(R.id.tv_search_keyword)
    TextView tvSearchKeyword;//标题标签
    @Bind(R.id.linear_right_icon_search)
    LinearLayout linearRightIconSearch;//搜索图那

    @Bind(R.id.layout_search_word_relative)
    RelativeLayout layout_search_word_relative;
    @Bind(R.id.list_relative_search_word)
    ListView list_relative_search_word;

    @Bind(R.id.search_history_scrollview)
    ScrollView searchHistoryScrollview;
    //热门搜索词
    @Bind(R.id.linear_hot_list)
    LinearLayout linearHotList;
    @Bind(R.id.tv_search_hot)
    TextView tvSearchHot;
    @Bind(R.id.flowlayout_search_hot)
    TagFlowLayout flowlayoutSearchHot;
    //分类搜索词
    @Bind(R.id.linear_category_list)
    LinearLayout linearCategoryList;
    @Bind(R.id.tv_search_category)
    TextView tvSearchCategory;
    @Bind(R.id.flowlayout_search_category)
    TagFlowLayout flowlayoutSearchCategory;
    //历史搜索词
    @Bind(R.id.linear_history_list)
    LinearLayout linearHistoryList;
    @Bind(R.id.tv_search_history)
    TextView tvSearchHistory;
    @Bind(R.id.flowlayout_search_history)
    TagFlowLayout flowlayoutSearchHistory;
    //清除历史搜索词
    @Bind(R.id.linear_clear_history)
    LinearLayout linearClearHistory;

    /**
     * Used by lazyLoad and searchKeyword, so it must be created before either of them runs. It is
     * released only in onDestroy, so it outlives each view.
     */
    private SearchPresenter presenter;
    /**
     * Set after the first load and never reset, so a recreated view does not load hot and history
     * words again.
     */
    private boolean initialized = false;

    /**
     * The tag is stored in the arguments Bundle under "category_tag", which the framework keeps
     * across fragment recreation.
     */
    public static DtkSearchFragment newInstance(String categoryTag) {
        Bundle args = new Bundle();
        args.putString("category_tag", categoryTag);
        DtkSearchFragment fragment = new DtkSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public LinearLayout getKeywordPanel() {
        return linearSearchTvBac;
    }

    @Override
    public TextView getKeywordTextView() {
        return tvSearchKeyword;
    }

    @Override
    public LinearLayout getHotPanel() {
        return linearHotList;
    }

    @Override
    public LinearLayout getCategoryPanel() {
        return linearCategoryList;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Page tracking starts only when the visibility flag is true after super.onVisible. It
        // pairs with StatTracker.onPageEnd in onPause.
        if (isVisible) {
            StatTracker.onPageStart();
        }
    }

    @Override
    protected void lazyLoad() {
        // load only once, after the view exists and the listeners are bound
        if (isVisible && isViewCreated && !initialized) {
            // Hot words are requested before history words. Both requests go through the
            // presenter, which draws its results into the panels reached by the getters.
            presenter.loadHotWords();
            presenter.loadHistoryWords();
            // Setting the flag here makes later visibility changes, and the call from initViews,
            // skip the load.
            initialized = true;
        }
    }

    @Override
    protected void initViews() {
        //返回键
        linear_left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The edit text can already be null after unbind, so the keyboard is hidden only
                // when the widget still exists.
                if (edtSearchKeyword != null) {
                    KeyboardUtils.hideSoftInput(edtSearchKeyword, 0);
                }
                // This finishes the whole host activity, not just the fragment.
                activity.finish();
            }
        });
        // The flag must be set before lazyLoad is called, or its condition fails. If the fragment
        // is already visible, data loads now; otherwise the load waits for onVisible.
        isViewCreated = true;
        this.lazyLoad();
    }

    @Override
    public void initPresenter() {
        // The fragment passes itself as the TagSearchView, so the presenter reaches the widgets
        // only through the getters.
        presenter = new SearchPresenterImpl(this);
    }

    public String getKeyword() {
        if (edtSearchKeyword != null) {
            // The text is trimmed, so "  shoes " returns "shoes".
            return ("" + edtSearchKeyword.getText().toString()).trim();
        } else {
            // An empty string stands in for a missing widget, so callers never get null.
            return "";
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Runs the generated binder against the view returned by super, filling every @Bind field.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name passed here is TAG.
        StatTracker.onPageEnd(TAG);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container,
                               Bundle savedInstanceState) {
        // attachToRoot is false, so the container supplies only layout parameters and the fragment
        // framework attaches the view.
        rootView = inflater.inflate(R.layout.fragment_search_dtk, container, false);
    }

    /**
     * 用于输入搜索词
     * @param keyword
     */
    public void searchKeyword(String keyword) {
        // The equals("") and length() > 0 tests check the same thing. Nothing is trimmed here, so
        // a keyword of only spaces, such as " ", passes and is searched as is.
        if (keyword != null && !keyword.equals("") && keyword.length() > 0) {
            Goods_Search_Hot_New word = new Goods_Search_Hot_New();
            word.setAct(1);
            word.setName(keyword);
            // The keyword becomes both the name and the description of the word handed to the
            // presenter.
            word.setDescribe(keyword);
            edtSearchKeyword.setText(keyword);
            // Both the input box and the title label show the keyword, whichever panel is visible.
            tvSearchKeyword.setText(keyword);
            // This must follow setText, because the cursor index is the new text's length. For
            // "tea", that index is 3.
            edtSearchKeyword.setSelection(keyword.length());//设置鼠标放在尾部
            // The search starts only after both widgets show the keyword.
            presenter.search(word);
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public Intent getLaunchIntent() {
        // Lets the presenter read the extras of the intent that started the host activity.
        return activity.getIntent();
    }


    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super and nulls every bound field, so the getters return null from here on.
        ButterKnife.unbind(this);

    }


    @Override
    public CleanableEditText getSearchEditText() {
        return edtSearchKeyword;
    }

    @Override
    public LinearLayout getSearchButtonPanel() {
        return linearRightIconSearch;
    }

    @Override
    public LinearLayout getHistoryPanel() {
        return linearHistoryList;
    }

    @Override
    public TagFlowLayout getHotTagLayout() {
        return flowlayoutSearchHot;
    }

    @Override
    public TagFlowLayout getCategoryTagLayout() {
        return flowlayoutSearchCategory;
    }

    @Override
    public TagFlowLayout getHistoryTagLayout() {
        return flowlayoutSearchHistory;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is released here rather than in onDestroyView, which matches its creation
        // once per fragment.
        presenter.release();
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    @Override
    public LinearLayout getClearHistoryPanel() {
        return linearClearHistory;
    }

    @Override
    public RelativeLayout getRelatedWordPanel() {
        return layout_search_word_relative;
    }

    @Override
    public ListView getListView() {
        return list_relative_search_word;
    }
}

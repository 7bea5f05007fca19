/*
 * Runs the search page. It loads hot search words and the stored search history as tag clouds,
 * asks the server for suggestions while the user types, and turns any chosen word into a search.
 * loadHotWords also wires the input box, buttons and suggestion list through initSearchViews, so
 * it has to run before typing can bring suggestions. Every path ends in search(), which trims the
 * word, records it in history, refreshes the history tags and opens the result activity. All
 * network subscriptions are kept in one CompositeSubscription, which release() cancels.
 */
package com.dorrivio.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app762361.R;
import com.dorrivio.shoppingguide.adapter.SearchWordAdapter;
import com.dorrivio.shoppingguide.cache.prefs.SearchHistoryPrefs;
import com.dorrivio.shoppingguide.model.GoodsSearchWordRelativeBean;
import com.dorrivio.shoppingguide.model.db.Goods_Search_Hot_New;
import com.dorrivio.shoppingguide.model.response.ResponseHotSearch;
import com.dorrivio.shoppingguide.model.response.ResponseSearchWordRelative;
import com.dorrivio.shoppingguide.network.ApiClient;
import com.dorrivio.shoppingguide.network.ApiRequestUtil;
import com.dorrivio.shoppingguide.presenter.fpresenter.contract.SearchPresenter;
import com.dorrivio.shoppingguide.ui.activity.goodslist.SearchGoodsListActivity;
import com.dorrivio.shoppingguide.ui.fragment.view.TagSearchView;
import com.dorrivio.shoppingguide.ui.widget.CleanableEditText;
import com.dorrivio.shoppingguide.util.input.KeyboardUtils;
import com.dorrivio.shoppingguide.util.log.LogUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 搜索页：热门搜索词、历史搜索词、输入时的联想词，搜索时记入历史并打开搜索结果
 */
public class SearchPresenterImpl implements SearchPresenter {

    private static final String BASE_URL = "http://guide-api.example/";

    private final TagSearchView view;
    /**
     * Holds every request started here so release() can stop them all; after unsubscribe(),
     * anything added later is unsubscribed as soon as it is added.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * The suggestion request now in flight, or null; each keystroke and each search cancels it
     * first.
     */
    private Subscription relativeSubscription;
    /**
     * Created in initSearchViews; both the suggestion callback and the suggestion click listener
     * use it.
     */
    private SearchWordAdapter wordAdapter;

    public SearchPresenterImpl(TagSearchView view) {
        this.view = view;
    }

    @Override
    public void loadHotWords() {
        initSearchViews();
        Map<String, Object> params = new HashMap<>();
        params.put("r", "home/hot-search");
        subscriptions.add(ApiClient.create(BASE_URL).getHotSearch(ApiRequestUtil.buildRequest(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseHotSearch>() {
                    @Override
                    public void call(ResponseHotSearch response) {
                        // The hot panel is shown only when the status is 0 and at least one word
                        // came back; otherwise, and on error, it is hidden.
                        boolean shown = response.getStatus() == 0 && !response.getData().isEmpty();
                        view.getHotPanel().setVisibility(shown ? View.VISIBLE : View.GONE);
                        if (shown) {
                            setTags(view.getHotTagLayout(), response.getData());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.logError("SearchPresenterImpl_loadHotWords--->" + throwable);
                        view.getHotPanel().setVisibility(View.GONE);
                    }
                }));
    }

    @Override
    public void loadHistoryWords() {
        // History keywords are wrapped with wordOf, so they use the same tag layout and click path
        // as hot words. An empty history hides the panel but still sets an empty adapter.
        List<Goods_Search_Hot_New> words = new ArrayList<>();
        for (String keyword : SearchHistoryPrefs.getWords(view.getHostActivity())) {
            words.add(wordOf(keyword));
        }
        view.getHistoryPanel().setVisibility(words.isEmpty() ? View.GONE : View.VISIBLE);
        setTags(view.getHistoryTagLayout(), words);
    }

    @Override
    public void search(Goods_Search_Hot_New word) {
        // A null or blank name is ignored, so an empty search from the keyboard or the button does
        // nothing.
        String keyword = word.getName() == null ? "" : word.getName().trim();
        if (keyword.isEmpty()) {
            return;
        }
        CleanableEditText editText = view.getSearchEditText();
        // When the box already holds the keyword it is left untouched; otherwise the keyword is
        // written and the cursor moved to its end.
        if (!keyword.equals(editText.getText().toString())) {
            editText.setText(keyword);
            editText.setSelection(keyword.length());
        }
        // This must follow setText. setText fires afterTextChanged, which starts a suggestion
        // request, and cancelling here removes that request and hides the suggestion panel again.
        cancelRelativeWords();
        KeyboardUtils.hideSoftInput(editText, 0);
        // The word is stored before loadHistoryWords runs, so the refreshed history tags already
        // include it.
        SearchHistoryPrefs.addWord(view.getHostActivity(), keyword);
        loadHistoryWords();
        Activity activity = view.getHostActivity();
        Intent intent = new Intent(activity, SearchGoodsListActivity.class);
        intent.putExtra(SearchGoodsListActivity.INTENT_KEYWORD, keyword);
        activity.startActivity(intent);
    }

    @Override
    public void release() {
        subscriptions.unsubscribe();
    }

    private void initSearchViews() {
        // The launch intent may carry a word under "intent_search_data_from"; its name becomes
        // only the box's hint, not its text.
        Goods_Search_Hot_New from = (Goods_Search_Hot_New) view.getLaunchIntent().getSerializableExtra("intent_search_data_from");
        if (from != null) {
            view.getSearchEditText().setHint(from.getName());
        }
        wordAdapter = new SearchWordAdapter(view.getHostActivity(), new ArrayList<GoodsSearchWordRelativeBean>());
        wordAdapter.setOnItemClickListener(new SearchWordAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // A suggestion is searched by its val, wrapped as a search word just like typed
                // input.
                search(wordOf(((GoodsSearchWordRelativeBean) wordAdapter.getItem(position)).getVal()));
            }
        });
        view.getListView().setAdapter(wordAdapter);
        view.getSearchEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every change of the text, including one made by search(), starts a new
                // suggestion request with the trimmed text.
                loadRelativeWords(s.toString().trim());
            }
        });
        view.getSearchEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Every editor action searches and is reported as handled, whatever its actionId.
                searchInput();
                return true;
            }
        });
        view.getSearchButtonPanel().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchInput();
            }
        });
        view.getClearHistoryPanel().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloading right after clearing makes the tags and panel match what the prefs
                // hold now.
                SearchHistoryPrefs.clear(view.getHostActivity());
                loadHistoryWords();
            }
        });
    }

    private void searchInput() {
        search(wordOf(view.getSearchEditText().getText().toString()));
    }

    /**
     * 联想词：输入框有字时显示服务器给出的词，没有字时收起
     */
    private void loadRelativeWords(String keyword) {
        // The older request is cancelled first, so a slow answer for earlier text cannot fill the
        // list after the user has typed more. Empty text stops here with the panel hidden.
        cancelRelativeWords();
        if (keyword.isEmpty()) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("r", "search/suggest");
        params.put("keyword", keyword);
        relativeSubscription = ApiClient.create(BASE_URL).getSearchWordRelative(ApiRequestUtil.buildRequest(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseSearchWordRelative>() {
                    @Override
                    public void call(ResponseSearchWordRelative response) {
                        // A failed status or an empty list leaves the panel hidden, as
                        // cancelRelativeWords left it; errors are only logged.
                        if (response.getStatus() == 0 && !response.getData().isEmpty()) {
                            wordAdapter.setItems(response.getData());
                            view.getRelatedWordPanel().setVisibility(View.VISIBLE);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.logError("SearchPresenterImpl_loadRelativeWords--->" + throwable);
                    }
                });
        // Added to the composite so release() stops it too.
        subscriptions.add(relativeSubscription);
    }

    private void cancelRelativeWords() {
        if (relativeSubscription != null) {
            // CompositeSubscription.remove also unsubscribes the removed subscription, so its
            // callbacks no longer run.
            subscriptions.remove(relativeSubscription);
            relativeSubscription = null;
        }
        view.getRelatedWordPanel().setVisibility(View.GONE);
    }

    /**
     * The same words list backs both the tags and the click listener, so a position maps back to
     * the tapped word; a tap searches that word and consumes the click.
     */
    private void setTags(final TagFlowLayout tagLayout, final List<Goods_Search_Hot_New> words) {
        tagLayout.setAdapter(new TagAdapter<Goods_Search_Hot_New>(words) {
            @Override
            public View getView(FlowLayout parent, int position, Goods_Search_Hot_New word) {
                TextView tag = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_tag, parent, false);
                tag.setText(word.getName());
                return tag;
            }
        });
        tagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View tagView, int position, FlowLayout parent) {
                search(words.get(position));
                return true;
            }
        });
    }

    /**
     * Builds a search word whose name and describe are both the keyword, with act set to 1.
     */
    private static Goods_Search_Hot_New wordOf(String keyword) {
        Goods_Search_Hot_New word = new Goods_Search_Hot_New();
        word.setAct(1);
        word.setName(keyword);
        word.setDescribe(keyword);
        return word;
    }
}

/*
 * Adapters and layout managers talk back to the list through package-private hooks: an adapter's
 * notify calls reach every list in its recyclerViews, which setAdapter keeps up to date, and the
 * layout manager's firstPosition moves the shown window. onMeasure fills rowStarts and frames.
 * onLayout, lastVisiblePosition and scrollToPosition read these lists, so before a list's first
 * measure, or while it has no layout manager, they show nothing or report no scroll distance.
 */
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for android.support.v7.widget.RecyclerView: a plain list. It binds one holder per item (the
 * lists here are short) through its adapter, binding again when the adapter tells of a change, and lays
 * the items out in rows (a LinearLayoutManager) or a grid (a GridLayoutManager), each item inset by the
 * offsets its item decorations give. scrollToPosition makes a position the first one shown and tells the
 * scroll listeners. There is no touch scrolling.
 */
public class RecyclerView extends ViewGroup {

    public static final int NO_POSITION = -1;
    public static final int SCROLL_STATE_IDLE = 0;

    private final List<ViewHolder> holders = new ArrayList<>();
    // where each item's row starts along the list (from the last measure)
    private final List<Integer> rowStarts = new ArrayList<>();
    private final List<Rect> frames = new ArrayList<>();
    private final List<ItemDecoration> itemDecorations = new ArrayList<>();
    private final List<OnScrollListener> scrollListeners = new ArrayList<>();
    /**
     * State here carries nothing, unlike the library's RecyclerView.State, which tells item
     * decorations such things as getItemCount().
     */
    private final State state = new State();
    private Adapter adapter;
    private LayoutManager layoutManager;
    // a hint that the list's size does not follow its content: every change is laid out anew here
    private boolean hasFixedSize;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.recyclerViews.remove(this);
        }
        this.adapter = adapter;
        holders.clear();
        removeAllViews();
        if (adapter != null) {
            adapter.recyclerViews.add(this);
            bindAll();
        }
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setLayoutManager(LayoutManager layout) {
        if (layoutManager != null) {
            layoutManager.recyclerView = null;
        }
        layoutManager = layout;
        if (layout != null) {
            layout.recyclerView = this;
        }
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void setHasFixedSize(boolean hasFixedSize) {
        this.hasFixedSize = hasFixedSize;
    }

    public void addItemDecoration(ItemDecoration decor) {
        itemDecorations.add(decor);
        requestLayout();
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    public void scrollToPosition(int position) {
        if (layoutManager == null) {
            return;
        }
        int from = firstVisiblePosition();
        layoutManager.firstPosition = Math.max(0, position);
        int to = firstVisiblePosition();
        int moved = 0;
        if (from != NO_POSITION && from < rowStarts.size() && to < rowStarts.size()) {
            moved = rowStarts.get(to) - rowStarts.get(from);
        }
        requestLayout();
        boolean vertical = layoutManager.vertical();
        for (OnScrollListener listener : new ArrayList<>(scrollListeners)) {
            listener.onScrolled(this, vertical ? 0 : moved, vertical ? moved : 0);
        }
        // Every scroll listener gets onScrollStateChanged(IDLE) on every call here, although the
        // list never leaves the idle state. The library reports a scroll state only when it
        // differs from the current one.
        for (OnScrollListener listener : new ArrayList<>(scrollListeners)) {
            listener.onScrollStateChanged(this, SCROLL_STATE_IDLE);
        }
    }

    public int getChildAdapterPosition(View child) {
        for (ViewHolder holder : holders) {
            if (holder.itemView == child) {
                return holder.position;
            }
        }
        return NO_POSITION;
    }

    @SuppressWarnings("unchecked")
    private void bindItem(int position) {
        int type = adapter.getItemViewType(position);
        ViewHolder holder = position < holders.size() ? holders.get(position) : null;
        if (holder == null || holder.itemViewType != type) {
            ViewHolder created = adapter.onCreateViewHolder(this, type);
            created.itemViewType = type;
            if (holder != null) {
                holder.position = NO_POSITION;
                removeViewAt(position);
                holders.set(position, created);
            } else {
                holders.add(created);
            }
            addView(created.itemView, position);
            holder = created;
        }
        holder.position = position;
        adapter.onBindViewHolder(holder, position);
    }

    void bindAll() {
        int count = adapter.getItemCount();
        for (int i = 0; i < count; i++) {
            bindItem(i);
        }
        while (holders.size() > count) {
            ViewHolder holder = holders.remove(holders.size() - 1);
            holder.position = NO_POSITION;
            removeView(holder.itemView);
        }
        requestLayout();
    }

    void bindChanged(int position) {
        if (position >= 0 && position < holders.size()) {
            bindItem(position);
            requestLayout();
        }
    }

    int firstVisiblePosition() {
        if (layoutManager == null || holders.isEmpty()) {
            return NO_POSITION;
        }
        int position = Math.min(layoutManager.firstPosition, holders.size() - 1);
        return position - position % layoutManager.spanCount();
    }

    // the last item whose row starts within the list's length after the first visible one
    int lastVisiblePosition() {
        int first = firstVisiblePosition();
        if (first == NO_POSITION || first >= rowStarts.size()) {
            return first;
        }
        int length = layoutManager.vertical() ? getHeight() - getPaddingTop() - getPaddingBottom()
                : getWidth() - getPaddingLeft() - getPaddingRight();
        int last = first;
        for (int i = first + 1; i < rowStarts.size() && i < holders.size(); i++) {
            if (rowStarts.get(i) - rowStarts.get(first) >= length) {
                break;
            }
            last = i;
        }
        return last;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        rowStarts.clear();
        frames.clear();
        if (layoutManager == null) {
            setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec),
                    getDefaultSize(getSuggestedMinimumHeight(), heightSpec));
            return;
        }
        boolean vertical = layoutManager.vertical();
        int span = layoutManager.spanCount();
        int crossSpec = vertical ? widthSpec : heightSpec;
        int crossPadding = vertical ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();
        int mainPadding = vertical ? getPaddingTop() + getPaddingBottom() : getPaddingLeft() + getPaddingRight();
        // the list's width (rows) or height (a horizontal list) is split into span equal cells
        int cell = MeasureSpec.getMode(crossSpec) == MeasureSpec.UNSPECIFIED ? 0
                : Math.max(0, MeasureSpec.getSize(crossSpec) - crossPadding) / span;
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        Rect insets = new Rect();
        Rect offsets = new Rect();
        int main = 0;
        int crossMax = 0;
        for (int rowStart = 0; rowStart < holders.size(); rowStart += span) {
            int rowLength = 0;
            int cross = 0;
            for (int i = rowStart; i < rowStart + span && i < holders.size(); i++) {
                View child = holders.get(i).itemView;
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                insets.set(0, 0, 0, 0);
                for (ItemDecoration decor : itemDecorations) {
                    offsets.set(0, 0, 0, 0);
                    decor.getItemOffsets(offsets, child, this, state);
                    insets.set(insets.left + offsets.left, insets.top + offsets.top,
                            insets.right + offsets.right, insets.bottom + offsets.bottom);
                }
                int left = insets.left + lp.leftMargin;
                int top = insets.top + lp.topMargin;
                int horizontalInset = left + insets.right + lp.rightMargin;
                int verticalInset = top + insets.bottom + lp.bottomMargin;
                int crossStart = cell > 0 ? (i - rowStart) * cell : cross;
                int cellSpec = cell > 0 ? MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY) : unspecified;
                if (vertical) {
                    child.measure(getChildMeasureSpec(cellSpec, horizontalInset, lp.width),
                            getChildMeasureSpec(unspecified, verticalInset, lp.height));
                    frames.add(new Rect(crossStart + left, main + top, crossStart + left + child.getMeasuredWidth(),
                            main + top + child.getMeasuredHeight()));
                    rowLength = Math.max(rowLength, child.getMeasuredHeight() + verticalInset);
                    cross = crossStart + child.getMeasuredWidth() + horizontalInset;
                } else {
                    child.measure(getChildMeasureSpec(unspecified, horizontalInset, lp.width),
                            getChildMeasureSpec(cellSpec, verticalInset, lp.height));
                    frames.add(new Rect(main + left, crossStart + top, main + left + child.getMeasuredWidth(),
                            crossStart + top + child.getMeasuredHeight()));
                    rowLength = Math.max(rowLength, child.getMeasuredWidth() + horizontalInset);
                    cross = crossStart + child.getMeasuredHeight() + verticalInset;
                }
                rowStarts.add(main);
                crossMax = Math.max(crossMax, cross);
            }
            main += rowLength;
        }
        int mainSize = resolveSize(main + mainPadding, vertical ? heightSpec : widthSpec);
        int crossSize = resolveSize(crossMax + crossPadding, crossSpec);
        setMeasuredDimension(vertical ? crossSize : mainSize, vertical ? mainSize : crossSize);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int first = firstVisiblePosition();
        if (first == NO_POSITION || first >= rowStarts.size()) {
            return;
        }
        boolean vertical = layoutManager.vertical();
        int dx = getPaddingLeft() - (vertical ? 0 : rowStarts.get(first));
        int dy = getPaddingTop() - (vertical ? rowStarts.get(first) : 0);
        for (int i = 0; i < frames.size() && i < holders.size(); i++) {
            Rect frame = frames.get(i);
            holders.get(i).itemView.layout(frame.left + dx, frame.top + dy, frame.right + dx, frame.bottom + dy);
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    public abstract static class Adapter<VH extends ViewHolder> {

        final List<RecyclerView> recyclerViews = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public final void notifyDataSetChanged() {
            for (RecyclerView recyclerView : new ArrayList<>(recyclerViews)) {
                recyclerView.bindAll();
            }
        }

        public final void notifyItemChanged(int position) {
            for (RecyclerView recyclerView : new ArrayList<>(recyclerViews)) {
                recyclerView.bindChanged(position);
            }
        }
    }

    public abstract static class ViewHolder {

        public final View itemView;
        int position = NO_POSITION;
        int itemViewType;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return position;
        }
    }

    /**
     * How the items are laid out: in rows of spanCount items along the list, the list running down
     * (vertical) or across.
     */
    public abstract static class LayoutManager {

        RecyclerView recyclerView;
        int firstPosition;

        abstract boolean vertical();

        int spanCount() {
            return 1;
        }
    }

    public abstract static class ItemDecoration {

        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            outRect.set(0, 0, 0, 0);
        }
    }

    public abstract static class OnScrollListener {

        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    /**
     * The list's state, passed to the item decorations.
     */
    public static class State {
    }

    public static class LayoutParams extends ViewGroup.MarginLayoutParams {

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}

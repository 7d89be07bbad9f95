/*
 * Replacement for XRecyclerView (served by no registry), written from its callers: a RecyclerView
 * that wraps the adapter it is given with a refresh header at position 0 (always there, so the
 * callers' click positions count it and they read their lists at position - 1) and, while
 * loading-more is enabled, a footer at the end. Pulling the list down from its top past the
 * header's height and letting go calls onRefresh; coming to rest scrolled to the end calls
 * onLoadMore. refreshComplete and loadMoreComplete close the header and footer again.
 */
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The refresh header here is a single gray text row whose height follows the finger. The library's
 * header also has an arrow, a spinner and a last-refresh time, and its footer has a progress
 * spinner, where this footer is text only.
 */
public class XRecyclerView extends RecyclerView {
    private static final int TYPE_REFRESH_HEADER = Integer.MIN_VALUE + 11;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 12;

    private WrapAdapter wrapAdapter;
    private LoadingListener loadingListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    // header height in px while pulled or refreshing; 0 hides it
    private int headerHeight;
    private final int refreshHeight;
    private float lastY = -1;
    // the header and footer rows last bound
    private TextView headerText;
    private TextView footerText;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                context.getResources().getDisplayMetrics());
    }

    public void setLoadingListener(LoadingListener listener) {
        this.loadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        this.pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        if (loadingMoreEnabled != enabled) {
            loadingMoreEnabled = enabled;
            loadingMore = false;
            if (wrapAdapter != null) {
                wrapAdapter.notifyDataSetChanged();
            }
        }
    }

    /** The refresh asked for by onRefresh is done: the header closes. */
    public void refreshComplete() {
        refreshing = false;
        setHeaderHeight(0);
    }

    /** The page asked for by onLoadMore is done: the footer hides. */
    public void loadMoreComplete() {
        loadingMore = false;
        updateFooter();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        wrapAdapter = new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        if (layout instanceof GridLayoutManager) {
            // header and footer take a whole row
            final GridLayoutManager grid = (GridLayoutManager) layout;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return wrapAdapter != null && wrapAdapter.isHeaderOrFooter(position) ? grid.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!pullRefreshEnabled || refreshing || loadingListener == null) {
            return super.onTouchEvent(e);
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (lastY == -1) {
                    lastY = e.getRawY();
                }
                float dy = e.getRawY() - lastY;
                lastY = e.getRawY();
                if (isOnTop() && (dy > 0 || headerHeight > 0)) {
                    // at the top: the drag opens the header (at half speed) instead of scrolling
                    setHeaderHeight(Math.max(0, headerHeight + (int) (dy / 2)));
                    if (headerHeight > 0) {
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                if (headerHeight >= refreshHeight) {
                    refreshing = true;
                    setHeaderHeight(refreshHeight);
                    loadingListener.onRefresh();
                } else if (headerHeight > 0) {
                    setHeaderHeight(0);
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // The library also asks that the list hold more rows than are on screen. Here it is enough
        // that the footer row is laid out in full, so a list shorter than the screen can call
        // onLoadMore after any scroll that comes to rest.
        if (state == SCROLL_STATE_IDLE && loadingListener != null && loadingMoreEnabled && !loadingMore
                && !refreshing && wrapAdapter != null && wrapAdapter.adapter.getItemCount() > 0
                && isOnBottom()) {
            loadingMore = true;
            updateFooter();
            loadingListener.onLoadMore();
        }
    }

    /** The header row is laid out at the top (canScrollVertically misjudges 0-high rows). */
    private boolean isOnTop() {
        View first = getChildAt(0);
        return first != null && getChildAdapterPosition(first) == 0 && first.getTop() >= getPaddingTop();
    }

    /** The last row (the footer) is laid out in full. */
    private boolean isOnBottom() {
        View last = getChildAt(getChildCount() - 1);
        return last != null && getChildAdapterPosition(last) == wrapAdapter.getItemCount() - 1
                && last.getBottom() <= getHeight() - getPaddingBottom();
    }

    private void setHeaderHeight(int height) {
        headerHeight = height;
        updateHeader();
    }

    private void updateHeader() {
        if (headerText == null) {
            return;
        }
        headerText.setText(refreshing ? "正在刷新..." : headerHeight >= refreshHeight ? "释放立即刷新" : "下拉刷新");
        ViewGroup.LayoutParams lp = headerText.getLayoutParams();
        lp.height = headerHeight;
        headerText.setLayoutParams(lp);
    }

    private void updateFooter() {
        if (footerText != null) {
            footerText.setVisibility(loadingMore ? View.VISIBLE : View.GONE);
        }
    }

    /** A row holding one text that sizes the row; the row is 0 high while the text is hidden. */
    private TextView newRow(ViewGroup parent, LinearLayout.LayoutParams textLp) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView text = new TextView(parent.getContext());
        text.setGravity(Gravity.CENTER);
        text.setTextColor(Color.GRAY);
        int pad = refreshHeight / 5;
        text.setPadding(0, pad, 0, pad);
        row.addView(text, textLp);
        return text;
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    /** The caller's adapter behind the header row, with the footer row after it. */
    private class WrapAdapter extends Adapter<ViewHolder> {
        final Adapter adapter;

        WrapAdapter(Adapter adapter) {
            this.adapter = adapter;
            adapter.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyItemRangeChanged(positionStart + 1, itemCount);
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                    notifyItemRangeChanged(positionStart + 1, itemCount, payload);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart + 1, itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart + 1, itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    notifyItemMoved(fromPosition + 1, toPosition + 1);
                }
            });
        }

        boolean isHeaderOrFooter(int position) {
            return position == 0 || (loadingMoreEnabled && position == getItemCount() - 1);
        }

        @Override
        public int getItemCount() {
            return adapter.getItemCount() + (loadingMoreEnabled ? 2 : 1);
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_REFRESH_HEADER;
            }
            if (loadingMoreEnabled && position == getItemCount() - 1) {
                return TYPE_FOOTER;
            }
            return adapter.getItemViewType(position - 1);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_REFRESH_HEADER) {
                TextView text = newRow(parent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
                return new ViewHolder((View) text.getParent()) {
                };
            }
            if (viewType == TYPE_FOOTER) {
                TextView text = newRow(parent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                text.setText("正在加载...");
                return new ViewHolder((View) text.getParent()) {
                };
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position) {
            int viewType = holder.getItemViewType();
            if (viewType == TYPE_REFRESH_HEADER) {
                headerText = (TextView) ((ViewGroup) holder.itemView).getChildAt(0);
                updateHeader();
            } else if (viewType == TYPE_FOOTER) {
                footerText = (TextView) ((ViewGroup) holder.itemView).getChildAt(0);
                updateFooter();
            } else {
                adapter.onBindViewHolder(holder, position - 1);
            }
        }
    }
}

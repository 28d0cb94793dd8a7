/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which cannot be had as a
 * working build: written from the app's calls. A vertical LinearLayout around an optional
 * ClassicsHeader and the list: a drag down while the list is at its top calls onRefresh, a drag
 * up while it is at its end calls onLoadMore; finishRefresh/finishLoadMore end them.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {

    private static final int NONE = 0;
    private static final int PULL_DOWN = 1;
    private static final int PULL_UP = -1;

    private final int touchSlop;
    // Pull distance (after damping) that triggers the action on release
    private final int triggerDistance;

    private ClassicsHeader header;
    private View content;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableAutoLoadMore = true;
    private boolean refreshing;
    private boolean loading;

    private float downY;
    private int drag = NONE;
    private int pulled;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ClassicsHeader) {
                header = (ClassicsHeader) child;
            } else if (content == null) {
                content = child;
            }
        }
        if (header != null) {
            header.getLayoutParams().height = 0;
        }
    }

    public void setEnableAutoLoadMore(boolean enabled) {
        enableAutoLoadMore = enabled;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void finishRefresh() {
        refreshing = false;
        showPull(0);
    }

    public void finishLoadMore() {
        loading = false;
        showPull(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                drag = NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                startDrag(ev.getY());
                break;
            case MotionEvent.ACTION_UP:
                autoLoadMore();
                break;
            default:
                break;
        }
        return drag != NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                drag = NONE;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (drag == NONE) {
                    startDrag(ev.getY());
                }
                if (drag != NONE) {
                    // Half the finger's way, and never past the start point
                    int distance = (int) ((ev.getY() - downY) / 2);
                    showPull(drag == PULL_DOWN ? Math.max(0, distance) : Math.min(0, distance));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release(ev.getActionMasked() == MotionEvent.ACTION_UP);
                return true;
            default:
                return true;
        }
    }

    /** Takes the gesture when it is a vertical drag the list can't follow. */
    private void startDrag(float y) {
        float dy = y - downY;
        if (content == null || refreshing || loading || Math.abs(dy) <= touchSlop) {
            return;
        }
        if (dy > 0 && refreshListener != null && !content.canScrollVertically(-1)) {
            drag = PULL_DOWN;
        } else if (dy < 0 && loadMoreListener != null && !content.canScrollVertically(1)) {
            drag = PULL_UP;
        } else {
            return;
        }
        // The drag starts here, not at the finger's first point
        downY = y;
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    private void release(boolean up) {
        int direction = drag;
        drag = NONE;
        if (up && direction == PULL_DOWN && Math.abs(pulled) >= triggerDistance) {
            refreshing = true;
            showPull(triggerDistance);
            refreshListener.onRefresh(this);
        } else if (up && direction == PULL_UP && Math.abs(pulled) >= triggerDistance) {
            loading = true;
            showPull(-triggerDistance);
            loadMoreListener.onLoadMore(this);
        } else if (!refreshing && !loading) {
            showPull(0);
        }
    }

    /** With auto load more on, a touch that ends with the list at its end loads more. */
    private void autoLoadMore() {
        if (enableAutoLoadMore && loadMoreListener != null && content != null && !refreshing && !loading
                && content.canScrollVertically(-1) && !content.canScrollVertically(1)) {
            loading = true;
            loadMoreListener.onLoadMore(this);
        }
    }

    /** Opens the header by a pull down (positive), shifts the list up by a pull up (negative). */
    private void showPull(int distance) {
        pulled = distance;
        if (header != null) {
            header.setText(distance <= 0 ? "" : refreshing ? "\u2026" : distance >= triggerDistance ? "\u2191" : "\u2193");
            header.getLayoutParams().height = Math.max(0, distance);
            header.requestLayout();
        }
        if (content != null) {
            content.setTranslationY(header != null ? Math.min(0, distance) : distance);
        }
    }
}

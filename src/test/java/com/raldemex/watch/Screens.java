package com.raldemex.watch;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * What a person does on the tabbed list screens: show a page of the pager, and drag a finger across
 * a list's refresh layout.
 */
public final class Screens {

    /** Shows the pager's page and hands back its fragment's view. */
    public static View tab(FragmentActivity activity, int page, Class<? extends Fragment> type) {
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(page);
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("No " + type.getSimpleName());
    }

    /**
     * A finger dragged down (1) or up (-1) across the tab's refresh layout, with its list at that
     * end, far enough to refresh or to load more.
     */
    public static void pull(View tab, int direction) {
        ListView list = tab.findViewById(R.id.lv_list);
        View layout = tab.findViewById(R.id.myrefersh);
        list.setSelection(direction < 0 ? list.getCount() - 1 : 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        float x = layout.getWidth() / 2f;
        float y = layout.getHeight() / 2f;
        float start = y + direction * (ViewConfiguration.get(layout.getContext()).getScaledTouchSlop() + 2);
        float end = start + direction * 200 * layout.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[] ys = {y, start, end, end};
        for (int i = 0; i < actions.length; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, actions[i], x, ys[i], 0));
        }
    }
}

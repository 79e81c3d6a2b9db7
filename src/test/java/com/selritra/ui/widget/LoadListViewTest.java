package com.selritra.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;

import com.beldavio.mfzs.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoadListViewTest {

    @Test
    public void scrolledToItsEndAsksForMoreOnceUntilLoaded() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoadListView list = new LoadListView(activity, null);
        String[] rows = new String[40];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = "row " + i;
        }
        list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, rows));
        list.enableLoadMore();
        final int[] asked = new int[1];
        list.setOnGetMoreListener(new GetMoreListener() {
            @Override
            public void onGetMore() {
                asked[0]++;
            }
        });
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();

        // resting at the top: nothing asked
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals(0, asked[0]);

        // the last row (the footer itself cannot be selected)
        list.setSelection(rows.length - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals(1, asked[0]);
        assertEquals(View.VISIBLE, list.findViewById(R.id.pb_footer_loading).getVisibility());

        // still loading: no second request
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals(1, asked[0]);

        list.finishLoading();
        assertEquals(View.GONE, list.findViewById(R.id.pb_footer_loading).getVisibility());
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals(2, asked[0]);
    }
}

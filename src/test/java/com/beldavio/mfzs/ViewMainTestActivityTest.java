package com.beldavio.mfzs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beldavio.mfzs.ui.MainTestView;
import com.selritra.ui.view.TestView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewMainTestActivityTest {

    @Test
    public void pushedViewShowsAndBackReturnsToTheOneBelow() {
        ViewMainTestActivity activity = Robolectric.buildActivity(ViewMainTestActivity.class).setup().get();
        ViewGroup container = (ViewGroup) activity.findViewById(R.id.container);
        MainTestView bottom = (MainTestView) activity.getViewManager().getTopView();

        activity.findViewById(R.id.btn_open_test_view).performClick();
        assertEquals(2, activity.getViewManager().getStackSize());
        TestView top = (TestView) activity.getViewManager().getTopView();
        assertSame(top, container.getChildAt(1));
        TextView text = (TextView) top.getAnimView().getContainer().getChildAt(0);
        assertEquals("页面1", text.getText().toString());

        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertSame(bottom, activity.getViewManager().getTopView());
        assertEquals(1, container.getChildCount());
        assertFalse(activity.isFinishing());
    }
}

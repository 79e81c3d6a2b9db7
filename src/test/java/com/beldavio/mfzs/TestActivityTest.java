package com.beldavio.mfzs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selritra.ui.view.TestView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {

    @Test
    public void showsItsTestViewAndBackSlidesItAway() {
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        ViewGroup container = (ViewGroup) activity.findViewById(R.id.container);
        assertEquals(1, container.getChildCount());
        TestView view = (TestView) container.getChildAt(0);
        TextView text = (TextView) view.getAnimView().getContainer().getChildAt(0);
        assertTrue(text.getText().toString().startsWith("测试"));

        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(activity.isFinishing());
    }
}

package com.beldavio.mfzs.window;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.ui.floating.FloatMenuView;
import com.beldavio.mfzs.window.manager.MFFloatManager;
import com.selritra.service.logic.AppRegistry;
import com.selritra.service.model.AppInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class OverlaysServiceTest {

    private static ServiceController<OverlaysService> start(String action) {
        return Robolectric.buildService(OverlaysService.class, new Intent(action)).create().startCommand(0, 1);
    }

    private static void touch(View view, int action, int x, int y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void bubbleShowsAndComesBackWhereItWasDragged() {
        ServiceController<OverlaysService> first = start("com.selritra.bubble.show");
        BubbleLayout bubble = first.get().bubbleLayout;
        assertEquals(View.VISIBLE, bubble.getVisibility());
        assertTrue(bubble.isAttachedToWindow());

        // Grabbed 10 px into the icon, dragged and let go at (300, 200) on the right half
        touch(bubble, MotionEvent.ACTION_DOWN, 10, 10);
        touch(bubble, MotionEvent.ACTION_MOVE, 150, 100);
        touch(bubble, MotionEvent.ACTION_MOVE, 300, 200);
        touch(bubble, MotionEvent.ACTION_UP, 300, 200);
        int screenWidth = bubble.getResources().getDisplayMetrics().widthPixels;
        int x = first.get().bubbleParams.x;
        assertEquals(screenWidth - bubble.findViewById(R.id.icon).getMeasuredWidth(), x);
        assertEquals(190, first.get().bubbleParams.y);
        first.destroy();

        ServiceController<OverlaysService> second = start("com.selritra.bubble.show");
        assertEquals(x, second.get().bubbleParams.x);
        assertEquals(190, second.get().bubbleParams.y);
        second.destroy();
    }

    @Test
    public void allShowOpensTheMenuOfInstalledGames() {
        AppInfo game = new AppInfo();
        game.id = "1";
        game.packageName = "com.example.game";
        AppRegistry.getInstance().apps.add(game);

        ServiceController<OverlaysService> service = start("com.selritra.all.show");
        assertEquals(View.GONE, service.get().bubbleLayout.getVisibility());
        assertEquals(View.VISIBLE, service.get().overlaysLayout.getVisibility());
        FloatMenuView menu = (FloatMenuView) MFFloatManager.getInstance().getCurrentView();
        GridView grid = (GridView) menu.findViewById(R.id.grid);
        assertEquals(game, grid.getAdapter().getItem(0));
        assertEquals(1, grid.getAdapter().getCount());
        service.destroy();
        AppRegistry.getInstance().apps.clear();
    }
}

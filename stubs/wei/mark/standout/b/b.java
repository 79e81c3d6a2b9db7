/*
 * Stand-in for the floating-window library wei.mark.standout: a window, the frame holding one
 * window's views in the WindowManager. It is dragged, tapped and long-pressed (its menu) as its
 * service's flags (a.a_2) say.
 */
package wei.mark.standout.b;

import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.PopupMenu;

import java.util.List;

import wei.mark.standout.StandOutWindow;
import wei.mark.standout.StandOutWindow.StandOutLayoutParams;
import wei.mark.standout.a.a_2;
import wei.mark.standout.h;

public final class b extends FrameLayout {
    final StandOutWindow owner;
    final int id;
    private final int touchSlop;
    private final Runnable menuOpener = this::openMenu;
    // where the current touch began, on the screen and in the window's place
    private float downX;
    private float downY;
    private int startX;
    private int startY;
    private boolean dragging;
    private boolean menuShown;

    public b(StandOutWindow owner, int id, StandOutLayoutParams params) {
        super(owner);
        this.owner = owner;
        this.id = id;
        touchSlop = ViewConfiguration.get(owner).getScaledTouchSlop();
        setLayoutParams(params);
        // the frame gets its content views; a(b) is the window callback, called on show
        owner.a((FrameLayout) this);
    }

    /** The window's layout; its place on the screen is x, y. */
    public StandOutLayoutParams b() {
        return (StandOutLayoutParams) getLayoutParams();
    }

    public Editor a() {
        return new Editor();
    }

    /** Changes the window's place. */
    public final class Editor {
        /** Moves the window to x, y, kept inside the screen under flag a_2.i. */
        public void b(int x, int y) {
            StandOutLayoutParams params = b.this.b();
            if ((owner.a() & a_2.i) != 0) {
                DisplayMetrics screen = getResources().getDisplayMetrics();
                x = Math.max(0, Math.min(x, screen.widthPixels - getWidth()));
                y = Math.max(0, Math.min(y, screen.heightPixels - getHeight()));
            }
            params.x = x;
            params.y = y;
            owner.a(id, params);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        track(event);
        // a drag or an open menu takes the touch from the window's views
        return dragging || menuShown;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        track(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP && !dragging && !menuShown
                && (owner.a() & a_2.j) != 0) {
            owner.c(id, this);
        }
        return true;
    }

    private void track(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                startX = b().x;
                startY = b().y;
                dragging = false;
                menuShown = false;
                removeCallbacks(menuOpener);
                postDelayed(menuOpener, ViewConfiguration.getLongPressTimeout());
                break;
            case MotionEvent.ACTION_MOVE:
                int dx = (int) (event.getRawX() - downX);
                int dy = (int) (event.getRawY() - downY);
                if (!dragging && Math.abs(dx) + Math.abs(dy) > touchSlop) {
                    removeCallbacks(menuOpener);
                    dragging = (owner.a() & a_2.f) != 0 && !menuShown;
                }
                if (dragging) {
                    a().b(startX + dx, startY + dy);
                }
                break;
            case MotionEvent.ACTION_UP:
                removeCallbacks(menuOpener);
                if (dragging) {
                    owner.b(this);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(menuOpener);
                break;
            default:
                break;
        }
    }

    /** Opens the owner's menu items (h) at the window. */
    private void openMenu() {
        final List items = owner.l();
        if (items == null || items.isEmpty()) {
            return;
        }
        menuShown = true;
        PopupMenu menu = new PopupMenu(getContext(), this);
        for (int i = 0; i < items.size(); i++) {
            h item = (h) items.get(i);
            menu.getMenu().add(0, i, i, item.text).setIcon(item.icon);
        }
        menu.setOnMenuItemClickListener(chosen -> {
            ((h) items.get(chosen.getItemId())).action.run();
            return true;
        });
        menu.show();
    }
}

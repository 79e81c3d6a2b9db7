/*
 * Stand-in for the floating-window library wei.mark.standout: the window flags that
 * StandOutWindow.a() combines.
 */
package wei.mark.standout.a;

public final class a_2 {
    /** Dragging the window's body moves the window. */
    public static final int f = 1;
    /** The window stays inside the screen. */
    public static final int i = 1 << 1;
    /** A tap on the window's body (not on one of its clickable views) goes to StandOutWindow.c(id, window). */
    public static final int j = 1 << 2;
    /** The window takes no key focus: keys stay with the app beneath it. */
    public static final int l = 1 << 3;
}

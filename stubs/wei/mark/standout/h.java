/*
 * Stand-in for the floating-window library wei.mark.standout: an item of a window's menu (opened by
 * a long press on the window), with its icon, text and the action it runs when chosen.
 */
package wei.mark.standout;

public final class h {
    public final int icon;
    public final String text;
    public final Runnable action;

    /** owner is the window service the item belongs to (the library's argument list). */
    public h(StandOutWindow owner, int icon, String text, Runnable action) {
        this.icon = icon;
        this.text = text;
        this.action = action;
    }
}

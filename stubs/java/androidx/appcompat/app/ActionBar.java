package androidx.appcompat.app;

/**
 * Stand-in for AndroidX's ActionBar (shrunken member names), on the window's android.app.ActionBar,
 * which a window without a title does not have.
 */
public class ActionBar {
    private final android.app.ActionBar bar;

    ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    /** Hides the bar. */
    public void l() {
        if (bar != null) {
            bar.hide();
        }
    }
}

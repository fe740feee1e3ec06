package androidx.fragment.app;

/**
 * Stand-in for AndroidX's FragmentManager (shrunken member names): a() begins a transaction
 * on the framework's android.app.FragmentManager.
 */
public class FragmentManager {
    private final android.app.FragmentManager manager;

    public FragmentManager(android.app.FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction a() {
        return new FragmentTransaction(manager.beginTransaction());
    }
}

package androidx.fragment.app;

/**
 * Stand-in for AndroidX's FragmentTransaction (shrunken member names), on the framework's
 * android.app.FragmentTransaction.
 */
public class FragmentTransaction {
    public static final int TRANSIT_ENTER_MASK = android.app.FragmentTransaction.TRANSIT_ENTER_MASK;

    private final android.app.FragmentTransaction transaction;

    FragmentTransaction(android.app.FragmentTransaction transaction) {
        this.transaction = transaction.setReorderingAllowed(true);
    }

    /** Replaces the fragment in the container. */
    public FragmentTransaction f(int containerViewId, Fragment fragment) {
        transaction.replace(containerViewId, fragment);
        return this;
    }

    /** Sets the transition. */
    public FragmentTransaction h(int transition) {
        transaction.setTransition(transition);
        return this;
    }

    /** Adds the transaction to the back stack. */
    public FragmentTransaction c(String name) {
        transaction.addToBackStack(name);
        return this;
    }

    /** Commits. */
    public int d() {
        return transaction.commit();
    }
}

package androidx.fragment.app;

/**
 * Stand-in for the shrunken build's name of AndroidX's transaction class; the members are in
 * FragmentTransaction.
 */
public class n extends FragmentTransaction {
    n(android.app.FragmentTransaction transaction) {
        super(transaction);
    }
}

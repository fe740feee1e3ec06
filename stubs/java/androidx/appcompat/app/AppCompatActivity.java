package androidx.appcompat.app;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

/**
 * Stand-in for AndroidX's AppCompatActivity (shrunken member names), on android.app.Activity.
 */
public class AppCompatActivity extends Activity {

    /** The fragment manager. */
    public FragmentManager o() {
        return new FragmentManager(getFragmentManager());
    }

    /** The action bar. */
    public ActionBar x() {
        return new ActionBar(getActionBar());
    }
}

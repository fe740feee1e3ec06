package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for AndroidX's Fragment, by the member names of a shrunken build that no registry serves.
 * Each member hands the work on to android.app.Fragment.
 */
public class Fragment extends android.app.Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return d0(inflater, container, savedInstanceState);
    }

    /** Makes the fragment's view. */
    public View d0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        u0();
    }

    @Override
    public void onPause() {
        super.onPause();
        p0();
    }

    /** Runs on resume. */
    public void u0() {
    }

    /** Runs on pause. */
    public void p0() {
    }

    public final android.app.Activity i() {
        return getActivity();
    }

    public final Context p() {
        return getContext();
    }

    public final Resources C() {
        return getResources();
    }

    public final View K() {
        return getView();
    }

    public final String I(int resId) {
        return getString(resId);
    }

    public final void k1(Intent intent) {
        startActivity(intent);
    }

    public final FragmentManager u() {
        return new FragmentManager(getFragmentManager());
    }
}

// R8 name of androidx Fragment as the first commit calls it; hands on to the real Fragment.
package androidx.fragment.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class n_2 extends Fragment {
    /** The fragment's arguments, set in t(Bundle). */
    public Bundle x;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        t(savedInstanceState);
    }

    /** onCreate */
    public void t(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x = getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return u(inflater, container, savedInstanceState);
    }

    /** onCreateView */
    public View u(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /** getActivity */
    public final FragmentActivity g() {
        return getActivity();
    }

    /** getContext */
    public final Context k() {
        return getContext();
    }

    /** requireContext */
    public final Context K() {
        return requireContext();
    }
}

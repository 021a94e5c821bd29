// Stand-in for ZFrame's BaseFragment (≡ obf app.c): inflates a(), then calls a(Bundle) and b(Bundle) once the view is created.
package com.zcolin.frame.app;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends Fragment {
    /** The host activity. */
    protected Activity b;
    private View rootView;

    /** Layout resource of the fragment. */
    protected abstract int a();

    /** Init hook after the view is created. */
    protected void a(Bundle savedInstanceState) {
    }

    /** Second init hook, after a(Bundle). */
    protected void b(Bundle savedInstanceState) {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        b = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(a(), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        a(savedInstanceState);
        b(savedInstanceState);
    }

    /** Finds a view in the fragment's root view. */
    @SuppressWarnings("unchecked")
    protected <V extends View> V a(int id) {
        return rootView == null ? null : (V) rootView.findViewById(id);
    }
}

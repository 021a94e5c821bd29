// Stand-in for ZFrame's BaseFragment inflates getLayoutId(), then calls createView(Bundle) and lazyLoad(Bundle) once the view is created.
package com.zcolin.frame.app;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends Fragment {
    /** The host activity. */
    protected Activity mActivity;
    private View rootView;

    /** Layout resource of the fragment. */
    protected abstract int getLayoutId();

    /** Init hook after the view is created. */
    protected void createView(Bundle savedInstanceState) {
    }

    /** Second init hook, after createView(Bundle). */
    protected void lazyLoad(Bundle savedInstanceState) {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        createView(savedInstanceState);
        lazyLoad(savedInstanceState);
    }

    /** Finds a view in the fragment's root view. */
    @SuppressWarnings("unchecked")
    protected <V extends View> V findView(int id) {
        return rootView == null ? null : (V) rootView.findViewById(id);
    }
}

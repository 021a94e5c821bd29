/*
 * First step in choosing where to unlock. It shows the area names from the lock_areas string array
 * as a divided vertical list. Tapping a row opens OpenLockListActivity with the tapped name as
 * EXTRA_AREA. The fragment makes no request of its own; it only passes the area string on.
 */
package com.app.jnga.amodule.lock.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.app.jnga.R;
import com.app.jnga.amodule.lock.activity.OpenLockListActivity;
import com.app.jnga.views.divide.SimpleItemDecoration;
import com.zcolin.frame.app.BaseFragment;
import com.zcolin.frame.util.DisplayUtils;
import com.zcolin.frame.util.IntentUtils;
import com.zcolin.gui.zrecyclerview.b_2;

import java.util.Arrays;

public class LockAreaFragment extends BaseFragment {
    RecyclerView recyclerView;

    @Override
    protected void createView(@Nullable Bundle savedInstanceState) {
        // fragment_recycler is the same layout OpenLockListActivity uses, so both find their list
        // under recycler_view.
        recyclerView = findView(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        SimpleItemDecoration decoration = new SimpleItemDecoration();
        decoration.setLineColor(ContextCompat.getColor(getContext(), R.color.line));
        decoration.setLineMargin(0);
        decoration.setLineHeight(DisplayUtils.dp2px(getContext(), 0.5f));
        recyclerView.addItemDecoration(decoration);

        AreaAdapter adapter = new AreaAdapter();
        // The areas come straight from resources, so the list is fixed by the app's resources and
        // never fetched.
        adapter.b(Arrays.asList(getResources().getStringArray(R.array.lock_areas)));
        adapter.a(new b_2.b_3<String>() {

            @Override
            public void a(View holderView, int position, String data) {
                // The string given to this callback is the area name shown in the row, and it
                // becomes the extra and the title of the next screen.
                IntentUtils.startActivity(getActivity(), OpenLockListActivity.class, OpenLockListActivity.EXTRA_AREA, data);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recycler;
    }

    private class AreaAdapter extends b_2<String> {

        @Override
        public void a(b_2.a_2 h, int position, int itemType, String data) {
            TextView areaTv = b(h, R.id.view_area_tv);
            areaTv.setText(data);
        }

        @Override
        public int e(int itemType) {
            return R.layout.item_area;
        }
    }
}

/*
 * Lists the guides in one category picked on ActGuideActivity. The intent's name becomes the
 * title, and its id is sent to requestGuideList. Results fill a linear list. Tapping an entry
 * opens ActGuideDetailsActivity with the whole Business.Data item as the "data" extra.
 */
package com.app.jnga.amodule.actguide.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.app.jnga.R;
import com.app.jnga.amodule.actguide.adapter.GuideClickAdapter;
import com.app.jnga.amodule.base.BaseBackActivity;
import com.app.jnga.http.entity.Business;
import com.app.jnga.utils.AppApi;
import com.zcolin.frame.http.callback.JsonCallback;
import com.zcolin.gui.zrecyclerview.RecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import okhttp3.Response;

public class ActGuideListActivity extends BaseBackActivity {
	private ZRecyclerView recyclerView;
	private String id, name;
	private GuideClickAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide_click);
		Intent intent = getIntent();
		id = intent.getStringExtra("id");
		name = intent.getStringExtra("name");
		setTitle(name);
		initViews();
		// Runs after initViews because showList needs recyclerView to be found already.
		loadGuideList();
	}

	public void initViews() {
		recyclerView = (ZRecyclerView) findView(R.id.zry_click);
		recyclerView.setLinearLayout(true);
		recyclerView.setLoadMoreEnabled(false);
		recyclerView.setRefreshEnabled(false);
		recyclerView.addDefaultItemDecoration();
		recyclerView.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener<Business.Data>() {

			@Override
			public void onItemClick(View view, int position, Business.Data data) {
				Intent intent = new Intent(context, ActGuideDetailsActivity.class);
				// The tapped item itself is passed, so the details screen shows it without any
				// further request.
				intent.putExtra("data", data);
				startActivity(intent);
			}
		});
	}

	private void loadGuideList() {
		AppApi.requestGuideList(id, new JsonCallback<Business>(Business.class, context, "正在加载...") {
			@Override
			public void onSuccess(Response response, Business business) {
				showList(business);
			}
		});
	}

	private void showList(Business business) {
		// The first result creates and attaches the adapter; any later call only resets its data.
		if(adapter == null) {
			adapter = new GuideClickAdapter();
			recyclerView.setAdapter(adapter);
		}
		adapter.setData(business.data);
	}
}

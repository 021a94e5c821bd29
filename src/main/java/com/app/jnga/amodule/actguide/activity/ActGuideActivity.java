/*
 * Shows the guide home screen: a banner header above a three-column grid of business categories.
 * onCreate builds the views, then loads data two ways. Banner images come at once from a JSON file
 * bundled in the assets. Grid items come later from an asynchronous requestGuideList call. Tapping
 * a cell opens ActGuideListActivity with that cell's id and name, and the banner's playback
 * follows the lifecycle: it starts in onResume and stops in onPause.
 */
package com.app.jnga.amodule.actguide.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.app.jnga.R;
import com.app.jnga.amodule.actguide.adapter.ActGuideGridAdapter;
import com.app.jnga.amodule.base.BaseBackActivity;
import com.app.jnga.entity.BannerItem;
import com.app.jnga.http.entity.ActGuideReply;
import com.app.jnga.http.entity.Business;
import com.app.jnga.utils.AppApi;
import com.zcolin.frame.http.callback.JsonCallback;
import com.zcolin.frame.util.FileUtils;
import com.zcolin.frame.util.GsonUtils;
import com.zcolin.frame.util.ScreenUtils;
import com.zcolin.gui.ZBanner;
import com.zcolin.gui.zrecyclerview.RecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import okhttp3.Response;

public class ActGuideActivity extends BaseBackActivity {
	private ActGuideGridAdapter adapter;
	private ZRecyclerView recyclerView;
	private ZBanner banner;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		setTitle("办事指南");
		initViews();
		loadGuides();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Resuming restarts playback only for a banner that is already set up and not playing, so
		// nothing starts before showBanners has given it images.
		if(banner != null && banner.isInitialized() && !banner.isPlaying()) {
			banner.start();
		}
	}

	@Override
	public void onPause() {
		// Stopped before super.onPause so the banner does not keep cycling while the screen is
		// hidden.
		if(banner != null && banner.isPlaying()) {
			banner.stop();
		}
		super.onPause();
	}

	protected void initViews() {
		// Inflated with no parent because addHeaderView below attaches it to the list as a header.
		View v = LayoutInflater.from(context).inflate(R.layout.header_banner, null);
		banner = (ZBanner) v.findViewById(R.id.zban_head);
		getResources().getColor(R.color.gray_mid);
		recyclerView = (ZRecyclerView) findView(R.id.recycler_view);
		// Banner height is two fifths of screen width: a 1080 px screen gives 1080 * 2 / 5 = 432
		// px. Multiplying first limits the loss from integer division.
		int h = ScreenUtils.getScreenWidth((Context) context) * 2 / 5;
		banner.getLayoutParams().height = h;

		recyclerView.addHeaderView(v);
		recyclerView.setGridLayout(true, 3);
		recyclerView.setLoadMoreEnabled(false);
		recyclerView.setRefreshEnabled(false);
		recyclerView.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener<Business.Data>() {
			@Override
			public void onItemClick(View view, int position, Business.Data data) {
				// ActGuideListActivity sends id with its request and shows name as its title.
				Intent intent = new Intent(context, ActGuideListActivity.class);
				intent.putExtra("id", data.id);
				intent.putExtra("name", data.name);
				startActivity(intent);
			}
		});
	}

	private void loadGuides() {
		try {
			// A read failure here is caught below and only skips the banner; the grid request
			// after the try block still runs.
			InputStream inputStream = context.getAssets().open("demo_data/actguide_item.txt");
			String json = FileUtils.readString(inputStream);
			ActGuideReply actGuideReply = GsonUtils.fromJson(json, ActGuideReply.class);
			showBanners(actGuideReply.banners);
		} catch(IOException e) {
			e.printStackTrace();
		}

		String code = "38ed36f8307443fa9765e35f6db0c032";
		// The callback fires after onCreate has returned, so the grid fills in some time after the
		// screen first appears.
		AppApi.requestGuideList(code, new JsonCallback<Business>(Business.class, context, "正在加载...") {
			@Override
			public void onSuccess(Response response, Business business) {
				showBusiness(business);
			}
		});
	}

	private void showBusiness(Business business) {
		// The adapter is created and attached on the first result only; later results just replace
		// its data.
		if(adapter == null) {
			adapter = new ActGuideGridAdapter();
			recyclerView.setAdapter(adapter);
		}
		adapter.setData(business.data);
	}

	private void showBanners(final ArrayList<BannerItem> banners) {
		String[] bannerImages = new String[banners.size()];
		for(int i = 0; i < bannerImages.length; i++) {
			bannerImages[i] = banners.get(i).img_url;
		}
		// The first call sets style, indicator position, a 4000 ms delay and the images, then
		// starts. Later calls stop the banner, swap its images and restart it.
		if(!banner.isInitialized()) {
			banner.setBannerStyle(1).setIndicatorPosition(7).setDelayTime(4000L).setOnBannerClickListener(new ZBanner.OnBannerClickListener() {
				@Override
				public void onBannerClick(View v, int position) {
					// banner clicks are ignored
				}
			}).setImages(bannerImages).start();
		} else {
			banner.stop();
			banner.updateImages(banners);
			banner.start();
		}
	}
}

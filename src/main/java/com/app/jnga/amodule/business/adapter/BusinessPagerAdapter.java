/*
 * Supplies the four business tabs to the view pager, taking fragments from the activity's cache
 * and labels from the given title list.
 */
package com.app.jnga.amodule.business.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.app.jnga.amodule.business.activity.BusinessActivity;

import java.util.List;

public class BusinessPagerAdapter extends FragmentPagerAdapter {
	private BusinessActivity activity;
	private List<String> titles;
	
	public BusinessPagerAdapter(BusinessActivity activity, FragmentManager fm,List<String> lis) {
		super(fm);
		this.activity=activity;
		this.titles=lis;
	}

	@Override
	public int getCount() {
		// The page count follows tabTypes, not the size of the title list.
		return BusinessActivity.tabTypes.length;
	}

	@Override
	public Fragment getItem(int position) {
		return activity.getFragment(position);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Positions 0 to 2 map directly, and every other position gets the fourth title, so the
		// list needs at least four entries.
		if(position == 0){
			return titles.get(0);
		}else if(position == 1){
			return titles.get(1);
		}else if(position == 2){
			return titles.get(2);
		}else{
			return titles.get(3);
		}
	}

}

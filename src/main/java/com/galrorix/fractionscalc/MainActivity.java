/*
 * Starts the app on a pager of calculator pages. On every create it makes a new billing client and
 * keeps it in the static bp field, so whatever reads that field sees the client of the latest
 * MainActivity. It then inflates the pager layout and gives its ViewPager an adapter with
 * PAGE_COUNT pages, each built by PageFragment.newInstance from its position.
 */
package com.galrorix.fractionscalc;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;

import com.anjlab.android.iab.v3.BillingProcessor;

/**
 * The launcher activity: one calculator page a theme, turned with a ViewPager.
 */
public class MainActivity extends ActionBarActivity {

	/**
	 * getCount returns this, so getItem only ever receives positions 0 to 3.
	 */
	static final int PAGE_COUNT = 4;

	/** Unlock flag that Activity_Solution reads. Nothing sets it. */
	static boolean code47;

	/** Billing client that Activity_Solution asks whether "unlock" is purchased. */
	static BillingProcessor bp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The Play licence key is not part of this code.
		bp = new BillingProcessor(this, null);
		setContentView(R.layout.pager);

		((ViewPager) findViewById(R.id.pager)).setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

			@Override
			public Fragment getItem(int position) {
				// FragmentPagerAdapter calls this only the first time a position is needed and
				// keeps that fragment under the tag "android:switcher:<pager id>:<position>" after
				// that.
				return PageFragment.newInstance(position);
			}

			@Override
			public int getCount() {
				return PAGE_COUNT;
			}

		});
	}
}

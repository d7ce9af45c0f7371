/*
 * A screen with a title and only the left button, which closes it. onCreate passes the
 * ad_container view group and the listview ListView to a FooterHost built over a PromoterCache.
 */
package com.torvalio.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ListView;

import com.torvalio.R;
import com.umeng.newxp.c.PromoterCache;
import com.umeng.newxp.view.b.FooterHost;

public class AliyunAdActivity extends BaseActivity{
	
	@Override
	protected void onLeftButtonClick() {
		finish();
		
	}

	@Override
	protected void onRightButtonClick() {
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.umeng_example_xp_container_activity);
		
		setTitleText("应用联盟");
		setButtonsVisible(true, false);
		
		ViewGroup container = (ViewGroup) findViewById(R.id.ad_container);
		ListView view = (ListView) findViewById(R.id.listview);
		new FooterHost(this, new PromoterCache("YOUR_SLOT_ID")).a(container, view);
	}

}

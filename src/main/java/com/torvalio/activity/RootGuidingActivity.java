/*
 * Shows the act_rootguiding layout. Its left and right button hooks do nothing.
 */
package com.torvalio.activity;

import android.os.Bundle;
import android.view.View;

import com.torvalio.R;

public class RootGuidingActivity extends BaseActivity {

	@Override
	protected void onLeftButtonClick() {

	}

	@Override
	protected void onRightButtonClick() {

	}

	/**
	 * The public void name(View) form lets a layout's onClick attribute close this screen.
	 */
	public void finish(View view) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_rootguiding);
	}
}

package com.torvalio.activity;

import com.torvalio.R;

import android.util.Log;
import android.view.View;

/**
 * Compression level setting listener
 *
 */
final class ZipLevelClickListener implements View.OnClickListener{
	final ZipSettingActivity activity;

	ZipLevelClickListener(ZipSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Icon and row of each level share one case, so tapping either selects it.
		switch (v.getId()) {
		case R.id.option_icon_1:
		case R.id.zip_option_row_1:
			Log.e("level", "high");
			activity.showLevel1Style();//显示高压缩样式
			// Stored in a static field, so the chosen level is shared by every instance of the
			// settings screen.
			ZipSettingActivity.selectedLevel = 1;
			break;
		case R.id.option_icon_2:
		case R.id.zip_option_row_2:
			Log.e("level", "middle");
			activity.showLevel2Style();//显示中压缩样式
			ZipSettingActivity.selectedLevel = 2;
			break;
		case R.id.option_icon_3:
		case R.id.zip_option_row_3:
			Log.e("level", "low");
			activity.showLevel3Style();//显示低压缩样式
			ZipSettingActivity.selectedLevel = 3;
			break;
		default:
			break;
		}
		
	}

}

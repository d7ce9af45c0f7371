package com.torvalio.view;

import com.bravidor.api.StatusCallback;

/**
 * The result of opening is ignored, so a failed open is not reported.
 */
class OpenCallback implements StatusCallback{

	/**
	 * The popup that opened the connection.
	 */
	final FloatBaseView popup;
	
	OpenCallback(FloatBaseView popup) {
		this.popup = popup;
		
	}


	@Override
	public void onResult(int result) {
		// Do nothing
		
	}

}

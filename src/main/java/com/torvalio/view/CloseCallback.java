/*
 * StatusCallback given when the popup closes the connection; it keeps its listener and ignores
 * every result.
 */
package com.torvalio.view;

import com.bravidor.api.StatusCallback;

class CloseCallback implements StatusCallback{
	final PopupClickListener listener;

	CloseCallback(PopupClickListener listener) {
		this.listener = listener;
		
	}

	@Override
	public void onResult(int result) {
		//Do Nothing
	}

}

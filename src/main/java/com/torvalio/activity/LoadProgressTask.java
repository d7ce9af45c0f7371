/*
 * Runs a timed progress count for the loading screen. The background step publishes 0 through 100
 * about 35 ms apart, waits one more second, then publishes 100 again. Each update reaches the
 * progress bar and text only if it is above the current value. On completion the task writes its
 * result to the text and sends message 1 to the loading handler. When the activity's
 * versionChanged is set, nothing is published, shown or sent.
 */
package com.torvalio.activity;

import android.os.AsyncTask;

class LoadProgressTask extends AsyncTask<Integer, Integer, String> {
	final LoadingActivity owner;

	LoadProgressTask(LoadingActivity activity) {
		owner = activity;
	}

	protected String simulateProgress(Integer... params) {
		if (!owner.versionChanged) {
			int i = 0;
			while (i <= 100) {
				try {
					Thread.sleep(35);
				} catch (final InterruptedException ex) {
					ex.printStackTrace();
				}
				publishProgress(new Integer[] { i });
				i++;
			}
			try {
				Thread.sleep(1000);
			} catch (final InterruptedException ex) {
				ex.printStackTrace();
			}

			publishProgress(new Integer[] { 100 });
		}
		// The result is always null, so onLoadDone passes null to the progress text, which a
		// TextView shows as empty.
		return null;
	}

	/**
	 * Runs on the UI thread through onPostExecute, so the views can be touched here.
	 */
	protected void onLoadDone(String s) {
		if (!owner.versionChanged) {
			owner.progressText.setText(s);
			// Message 1 tells loadingHandler that loading has finished.
			LoadingActivity.loadingHandler.sendEmptyMessage(1);
		}
		super.onPostExecute(s);
	}

	protected void updateProgressBar(Integer... progress) {
		if (!owner.versionChanged) {
			// Only rising values are applied, so the repeated final 100 cannot move the bar back
			// or rewrite the text.
			if (owner.progressBar.getProgress() < progress[0]) {
				owner.progressBar.setProgress(progress[0]);
				progress[0].intValue();
				owner.progressText.setText(progress[0] + "%");
			}
		}
		super.onProgressUpdate(progress);
	}

	@Override
	protected String doInBackground(Integer... params) {
		return simulateProgress(params);
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected void onPostExecute(final String s) {
		onLoadDone(s);
	}

	@Override
	protected void onProgressUpdate(final Integer... progress) {
		updateProgressBar(progress);
	}
}

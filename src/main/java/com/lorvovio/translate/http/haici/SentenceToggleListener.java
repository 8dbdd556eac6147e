/*
 * Retry listener for the sentence section's LoadingView: a click rebuilds that section by calling
 * the dialog's showSentences.
 */
package com.lorvovio.translate.http.haici;

import android.view.View;

class SentenceToggleListener implements View.OnClickListener {
	final HaiciWordDialog dialog;

	SentenceToggleListener(HaiciWordDialog df) {
		dialog = df;
	}

	@Override
	public void onClick(View v) {
		dialog.showSentences();
	}
}

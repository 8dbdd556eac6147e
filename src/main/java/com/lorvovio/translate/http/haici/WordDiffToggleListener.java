/*
 * Retry listener for the word-difference LoadingView: a click rebuilds that section by calling the
 * dialog's showWordDiffs.
 */
package com.lorvovio.translate.http.haici;

import android.view.View;

class WordDiffToggleListener implements View.OnClickListener {
	final HaiciWordDialog dialog;

	WordDiffToggleListener(HaiciWordDialog df) {
		dialog = df;
	}

	@Override
	public void onClick(View v) {
		dialog.showWordDiffs();
	}
}

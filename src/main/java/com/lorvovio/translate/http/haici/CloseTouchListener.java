/*
 * Finishes the dialog's host activity on any touch of the view it is attached to, and consumes the
 * event by returning true.
 */
package com.lorvovio.translate.http.haici;

import android.view.MotionEvent;
import android.view.View;

class CloseTouchListener implements View.OnTouchListener {
	final HaiciWordDialog dialog;

	CloseTouchListener(HaiciWordDialog df) {
		dialog = df;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		dialog.getActivity().finish();
		return true;
	}
}

/*
 * Lets the user pick the translator for source slot 1 or 2, passed as num. onCreate works out the
 * opposite slot. onCreateView checks the stored choice and attaches TransChoiceListener, which
 * saves the pick and dismisses. Dismissal is forwarded to any listener set with
 * setOnDismissListener.
 */
package com.lorvovio.translate;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lorvovio.translatf.R;
import com.lanrora.wechart.xposed.support.SettingsStore;

public class ChooseSourceDialogFragment extends DialogFragment {

	private DialogInterface.OnDismissListener dismissListener;

	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
		if (dismissListener != null) {
			dismissListener.onDismiss(dialog);
		}
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		if (dismissListener != null) {
			dismissListener.onDismiss(dialog);
		}
	}

	public static ChooseSourceDialogFragment newInstance(int num) {
		ChooseSourceDialogFragment f = new ChooseSourceDialogFragment();

		Bundle args = new Bundle();
		args.putInt("num", num);
		f.setArguments(args);

		return f;
	}

	/**
	 * The slot being edited; otherSource is the slot it is compared with. For num 2, source is 2
	 * and otherSource is 1, and any num other than 1 gives otherSource 1.
	 */
	int source=1;
	int otherSource;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		source= this.getArguments().getInt("num");
		if(source ==1){
			otherSource=2;
		}
		else{
			otherSource=1;
		}

	}

	public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
		this.dismissListener = listener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		View rootView = inflater
				.inflate(R.layout.chose_trans_sources, container);
		// Slot 1 hides the no-translation option, so only slot 2 can be left empty.
		if(source ==1){
			rootView.findViewById(R.id.null_trans).setVisibility(View.GONE);
		}
		int value=SettingsStore.getInstance(getActivity()).getTransSources(source);
		RadioGroup rg = (RadioGroup)rootView.findViewById(R.id.trans_choice);
		((RadioButton)rg.getChildAt(value)).setChecked(true);
		rg.setOnCheckedChangeListener(new TransChoiceListener(this));
		return rootView;
	}


}

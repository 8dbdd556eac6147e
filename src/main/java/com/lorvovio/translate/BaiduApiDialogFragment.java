/*
 * Shows a dialog for entering the Baidu translation app id and key, prefilled from SettingsStore.
 * The save button hands both text fields to SaveApiKeyListener. That listener stores them and then
 * calls sendTestTranslation, which reads the stored pair back, runs one translation and reports
 * the result as a toast through TranslateResultCallback.
 */
package com.lorvovio.translate;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;

import com.lorvovio.translatf.R;
import com.lanrora.wechart.xposed.support.SettingsStore;
import com.lanrora.wechart.xposed.translate.baidu.BaiduTranslator;

public class BaiduApiDialogFragment extends DialogFragment {

	private DialogInterface.OnDismissListener dismissListener;

	/**
	 * Cancelling also calls the optional dismiss listener, so a back-press or outside tap reaches
	 * it like a button dismissal.
	 */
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

	/**
	 * Packs num into the arguments bundle so the value survives fragment recreation.
	 */
	public static BaiduApiDialogFragment newInstance(int num) {
		BaiduApiDialogFragment f = new BaiduApiDialogFragment();

		Bundle args = new Bundle();
		args.putInt("num", num);
		f.setArguments(args);

		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Use the Builder class for convenient dialog construction
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		View rootView = getActivity().getLayoutInflater().inflate(R.layout.set_baidu_api, null);

		final EditText appid = (EditText)rootView.findViewById(R.id.app_id);
		final EditText key = (EditText)rootView.findViewById(R.id.key);
		appid.setText(SettingsStore.getInstance(getActivity()).getBaiduApiAppid());
		key.setText(SettingsStore.getInstance(getActivity()).getBaiduApiKey());
		// Inflate and set the layout for the dialog
		// Pass null as the parent view because its going in the dialog layout
		builder.setView(rootView)
				// Add action buttons
				.setPositiveButton("保存", new SaveApiKeyListener(this,appid,key))
				.setNegativeButton("点击获取Appid密钥？", new GetAppIdClickListener(this));
		return builder.create();
	}

	/**
	 * Reads the app id and key from SettingsStore rather than from the text fields, so it tests
	 * what was actually saved; it must run after the save and while the fragment is attached,
	 * because getActivity() supplies the store.
	 */
	void sendTestTranslation(Context context){
		String appid = SettingsStore.getInstance(getActivity()).getBaiduApiAppid();
		String key=SettingsStore.getInstance(getActivity()).getBaiduApiKey();
		BaiduTranslator translator=new BaiduTranslator(appid,key);
		translator.setCallback(new TranslateResultCallback(this,context));
		// Sends a fixed Chinese sentence with automatic source detection and English as the
		// target; the outcome arrives in TranslateResultCallback.
		translator.translate("请支持开发者，使软件做的更好。", "auto", "en");
	}
}

/*
 * Shows one dictionary entry as a fragment, built from the looked-up word and a serialized Cdict
 * passed in the arguments. initData reads both, fills the phonetics and base definitions, and then
 * builds the sections for phrases, word forms, example sentences and word differences. Each
 * section inflates one row per item into its own LinearLayout. Tapping a section title toggles
 * that list between GONE and VISIBLE in onClick. The sentence and word-difference sections each
 * report their status through a LoadingView whose retry listener calls back into showSentences or
 * showWordDiffs, and the speaker buttons pass the word and a pronunciation field to AudioPlayer.
 */
package com.lorvovio.translate.http.haici;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvovio.translate.audio.AudioPlayer;
import com.lorvovio.translate.http.haici.bean.Cdict;
import com.lorvovio.translate.http.haici.bean.WordDiffDesc;
import com.lorvovio.translate.http.haici.bean.phrase_item;
import com.lorvovio.translate.http.haici.bean.sentence_item;
import com.lorvovio.translate.http.haici.bean.transform_item;
import com.lorvovio.translate.http.haici.bean.v_item;
import com.lorvovio.translate.http.haici.bean.word_diff_item;
import com.lorvovio.translate.ui.BaseFragment;
import com.lorvovio.translate.view.GetWordTextView;
import com.lorvovio.translate.view.LoadingView;
import com.lorvovio.translatf.R;
import com.lanrora.wechart.xposed.support.WordTextUtil;

import java.util.List;

public class HaiciWordDialog extends BaseFragment implements View.OnClickListener {
	/**
	 * Set from the arguments in initData; the show methods and onClick rely on both being set
	 * there first.
	 */
	private Cdict dict;
	private String word;

	private TextView ukPhoneticView;
	private TextView usPhoneticView;
	private View copyButton;
	private TextView wordView;
	private View touchView;
	private TextView explainsView;

	private View moreButton;

	/**
	 * Kept after the first lookup in showWordDiffs, so a repeat call reuses the same views instead
	 * of finding them again.
	 */
	private TextView html; // 网络释义
	private LoadingView htmlLoading; // 网络释义

	/**
	 * Kept after the first lookup in showSentences, so the retry listener is attached only once.
	 */
	private TextView lijv;
	private LoadingView lijvLoading;

	@Override
	protected int getLayoutId() {
		return R.layout.dialog_translate_word_haici;
	}

	/**
	 * Stores the word under ARGUMENT and the entry under ARGUMENT_1. initData reads back the same
	 * keys, so Cdict has to stay Serializable.
	 */
	public static HaiciWordDialog newInstance(String word, Cdict dict) {
		HaiciWordDialog df = new HaiciWordDialog();
		Bundle data = new Bundle();
		data.putString("ARGUMENT", word);
		data.putSerializable("ARGUMENT_1", dict);

		df.setArguments(data);
		return df;
	}

	@Override
	protected void initData(Bundle arguments) {
		dict = (Cdict) arguments.getSerializable("ARGUMENT_1");
		word = arguments.getString("ARGUMENT");
		wordView = (TextView) findView(R.id.activity_translate_tv_word);
		wordView.setText(word);

		moreButton = findView(R.id.activity_translate_more);

		ukPhoneticView = (TextView) findView(R.id.activity_translate_tv_uk_phonetic);
		usPhoneticView = (TextView) findView(R.id.activity_translate_tv_us_phonetic);
		// With phonetic data present, the UK and US transcriptions are shown and the speaker and
		// favourite buttons are wired. Without it, all five views are hidden, so onClick cannot
		// reach dict.phonetic while it is null.
		if (dict.phonetic != null) {
			ukPhoneticView.setText("[英][" + dict.phonetic.ep.yp + "]");
			usPhoneticView.setText("[美][" + dict.phonetic.ap.yp + "]");

			findView(R.id.activity_translate_iv_uk_laba).setOnClickListener(this);
			findView(R.id.activity_translate_iv_us_laba).setOnClickListener(this);
			findView(R.id.activity_translate_iv_shoucang).setOnClickListener(this);

		} else {
			ukPhoneticView.setVisibility(View.GONE);
			usPhoneticView.setVisibility(View.GONE);
			findView(R.id.activity_translate_iv_uk_laba).setVisibility(View.GONE);
			findView(R.id.activity_translate_iv_us_laba).setVisibility(View.GONE);
			findView(R.id.activity_translate_iv_shoucang).setVisibility(View.GONE);

		}

		moreButton.setOnClickListener(this);

		// Each line is the part of speech directly followed by its meaning, with newlines between
		// lines and none after the last. For example, entries (cx "a", v "b") and ("c", "d") give
		// "ab\ncd". When base_def is null the view keeps its layout text.
		if (dict.base_def != null) {
			explainsView = (TextView) findView(R.id.activity_translate_tv_explains);

			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < dict.base_def.length; i++) {
				sb.append(dict.base_def[i].cx + dict.base_def[i].v);
				if (i + 1 < dict.base_def.length) {
					sb.append("\n");
				}
			}
			explainsView.setText(sb.toString());

		}
		copyButton = findView(R.id.activity_translate_iv_fuzhi);
		copyButton.setOnClickListener(this);

		touchView = findView(R.id.touch);
		touchView.setOnTouchListener(new CloseTouchListener(this));

		LinearLayout llp = (LinearLayout) findView(R.id.activity_translate_ll_example_root);
		// A phrase row is added only when both its English and its Chinese text are non-empty. The
		// title is still shown when the array is non-empty, even if every row is skipped.
		if (dict.phrase != null && dict.phrase.length > 0) {

			findView(R.id.activity_translate_tv_duanju).setVisibility(View.VISIBLE);

			for (int i = 0; i < dict.phrase.length; i++) {
				View exampleView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_inside_translate_word_example_item, null);

				GetWordTextView exampleTV = (GetWordTextView) exampleView.findViewById(R.id.activity_translate_tv_example);
				exampleTV.setKeyword(word);

				phrase_item pi = dict.phrase[i];
				if (!TextUtils.isEmpty(pi.en) && !TextUtils.isEmpty(pi.ch)) {
					exampleTV.setText((pi.en) + "\n" + pi.ch);
					llp.addView(exampleView);
				}

			}
		}
		// The phrase list always starts collapsed; tapping its title in onClick expands it.
		llp.setVisibility(View.GONE);

		// These calls must come after moreButton is found, because showSentences and showWordDiffs
		// hide it.
		showTransforms();
		showSentences();
		showWordDiffs();

		// Each of these four titles toggles its section's list through onClick.
		View duanju = findView(R.id.activity_translate_tv_duanju);
		View cixingbianhua = findView(R.id.cixingbianhua);
		View lijv = findView(R.id.activity_translate_tv_lijv);
		View html = findView(R.id.activity_translate_tv_html);

		duanju.setOnClickListener(this);
		cixingbianhua.setOnClickListener(this);
		lijv.setOnClickListener(this);
		html.setOnClickListener(this);

	}

	/**
	 * Fills the word-form section with one "form text" row per transform item and leaves the list
	 * visible, unlike the other sections. With no transforms, both the title and the list are
	 * hidden.
	 */
	private void showTransforms() {
		LinearLayout cixingbianhuaLL = (LinearLayout) findView(R.id.cixingbianhua_root);
		View titleView = findView(R.id.cixingbianhua);
		if (dict.transform != null && dict.transform.length > 0) {

			cixingbianhuaLL.setVisibility(View.VISIBLE);
			titleView.setVisibility(View.VISIBLE);

			for (int i = 0; i < dict.transform.length; i++) {
				View v_exampleView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_inside_translate_word_example_item, null);

				GetWordTextView v_exampleTV = (GetWordTextView) v_exampleView.findViewById(R.id.activity_translate_tv_example);
				v_exampleTV.setKeyword(word);
				transform_item v = dict.transform[i];
				v_exampleTV.setText((v.w) + " " + v.t);
				cixingbianhuaLL.addView(v_exampleView);
			}

		} else {
			titleView.setVisibility(View.GONE);
			cixingbianhuaLL.setVisibility(View.GONE);
		}
	}

	/**
	 * Shows the sentence title, then uses the LoadingView as the status. When sentences exist, the
	 * LoadingView is hidden and the rows are added; otherwise it switches to its empty state.
	 */
	final void showSentences() {
		moreButton.setVisibility(View.GONE);

		if (lijv == null) {
			lijv = (TextView) findView(R.id.activity_translate_tv_lijv);
		}
		lijv.setVisibility(View.VISIBLE);

		if (lijvLoading == null) {
			lijvLoading = (LoadingView) findView(R.id.loading_lijv);
			lijvLoading.setRetryListener(new SentenceToggleListener(this));
		}

		lijvLoading.showLoading();

		if (dict.sentence != null && dict.sentence.length > 0) {
			lijvLoading.setVisibility(View.GONE);
			addSentenceExamples(dict.sentence);
		} else {
			lijvLoading.showEmpty();
		}
	}

	/**
	 * Follows the same flow as showSentences, but for dict.word_diff and the web-definition
	 * loading view; its retry listener calls this method again.
	 */
	final void showWordDiffs() {
		moreButton.setVisibility(View.GONE);

		if (html == null) {
			html = (TextView) findView(R.id.activity_translate_tv_html);
		}
		html.setVisibility(View.VISIBLE);

		if (htmlLoading == null) {
			htmlLoading = (LoadingView) findView(R.id.loading_web);
			htmlLoading.setRetryListener(new WordDiffToggleListener(this));
		}

		htmlLoading.showLoading();

		if (dict.word_diff != null && dict.word_diff.length > 0) {
			htmlLoading.setVisibility(View.GONE);
			addWordDiffs(dict.word_diff);
		} else {
			htmlLoading.showEmpty();

		}
	}

	/**
	 * For each word_diff item, adds a title row of its part of speech followed by
	 * WordTextUtil.translatePos of it. It then adds one key/description row per WordDiffDesc from
	 * getDesc and leaves the list hidden until its title is tapped.
	 */
	private void addWordDiffs(word_diff_item[] word_diff) {
		LinearLayout l = (LinearLayout) findView(R.id.activity_translate_ll_html_root);
		for (int i = 0; i < word_diff.length; i++) {
			word_diff_item word = word_diff[i];
			View titleView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_inside_translate_word_haici_title_item, null);
			((TextView) titleView).setText(word.cx + WordTextUtil.translatePos(word.cx));
			l.addView(titleView);
			List<WordDiffDesc> item = word.getDesc();
			for (int j = 0; j < item.size(); j++) {
				WordDiffDesc wd = item.get(j);

				View v_exampleView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_inside_translate_word_haici_item, null);

				((GetWordTextView) v_exampleView.findViewById(R.id.title)).setText(wd.key);
				((TextView) v_exampleView.findViewById(R.id.desc)).setText(wd.values);
				l.addView(v_exampleView);

			}
		}
		l.setVisibility(View.GONE);
	}

	/**
	 * Groups the sentences by part of speech: one title row per sentence_item, then one row per
	 * v_item with the example and its translation on two lines. The searched word is set as the
	 * keyword of each row, and the list is left hidden.
	 */
	private void addSentenceExamples(sentence_item[] sentence) {
		LinearLayout l = (LinearLayout) findView(R.id.activity_translate_lijv_example_root);
		for (int i = 0; i < sentence.length; i++) {
			sentence_item s = sentence[i];
			View titleView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_inside_translate_word_lijv_titile, null);
			((TextView) titleView).setText((s.cx) + WordTextUtil.translatePos(s.cx));
			l.addView(titleView);
			// Each sentence_item is expected to carry a non-null v array, since its length is read
			// without a check.
			for (int j = 0; j < s.v.length; j++) {
				v_item v = s.v[j];

				View v_exampleView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_inside_translate_word_example_item, null);

				GetWordTextView v_exampleTV = (GetWordTextView) v_exampleView.findViewById(R.id.activity_translate_tv_example);
				v_exampleTV.setKeyword(word);
				v_exampleTV.setText((v.text) + "\n" + v.trans);
				l.addView(v_exampleView);

			}
		}
		l.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		// The title cases flip their list between GONE and VISIBLE, so a first tap on a hidden
		// list shows it and the next tap hides it again.
		switch (v.getId()) {
		case R.id.activity_translate_iv_fuzhi:
			ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
			// Copies only the looked-up word to the clipboard, as plain text labelled "word".
			cmb.setPrimaryClip(ClipData.newPlainText("word", word));
			showToast("已经复制到剪切板!");
			break;
		case R.id.activity_translate_tv_duanju:
			LinearLayout duanjuRoot = (LinearLayout) findView(R.id.activity_translate_ll_example_root);
			if (duanjuRoot.getVisibility() == View.GONE) {
				duanjuRoot.setVisibility(View.VISIBLE);
			} else {
				duanjuRoot.setVisibility(View.GONE);
			}
			break;
		case R.id.activity_translate_iv_shoucang:
			showToast("收藏，暂不支持！");
			break;
		case R.id.cixingbianhua:
			LinearLayout moreRoot = (LinearLayout) findView(R.id.cixingbianhua_root);
			if (moreRoot.getVisibility() == View.GONE) {
				moreRoot.setVisibility(View.VISIBLE);
			} else {
				moreRoot.setVisibility(View.GONE);
			}
			break;
		// Shows the view's tag as a toast. Appending "" turns a null tag into the text "null".
		case R.id.html_item:
			showToast(v.getTag() + "");
			break;
		// Runs the three section builders again, which also hides this button once more.
		case R.id.activity_translate_more: {
			showTransforms();
			showSentences();
			showWordDiffs();
			break;
		}
		case R.id.activity_translate_tv_lijv: {
			LinearLayout lijvRootv = (LinearLayout) findView(R.id.activity_translate_lijv_example_root);
			if (lijvRootv.getVisibility() == View.GONE) {
				lijvRootv.setVisibility(View.VISIBLE);
			} else {
				lijvRootv.setVisibility(View.GONE);
			}
			break;
		}

		case R.id.activity_translate_tv_html: {
			LinearLayout htmlRootv = (LinearLayout) findView(R.id.activity_translate_ll_html_root);
			if (htmlRootv.getVisibility() == View.GONE) {
				htmlRootv.setVisibility(View.VISIBLE);
			} else {
				htmlRootv.setVisibility(View.GONE);
			}
			break;
		}

		// Requests audio for the word from the UK field ep.f with tag "fb"; the US case below uses
		// ap.f and "fu". Both buttons are visible only when phonetic data exists.
		case R.id.activity_translate_iv_uk_laba: {
			AudioPlayer.getInstance(getActivity()).requestAudio(word, dict.phonetic.ep.f, "fb");
			break;
		}

		case R.id.activity_translate_iv_us_laba: {
			AudioPlayer.getInstance(getActivity()).requestAudio(word, dict.phonetic.ap.f, "fu");
			break;
		}

		default:
			break;
		}

	}
}

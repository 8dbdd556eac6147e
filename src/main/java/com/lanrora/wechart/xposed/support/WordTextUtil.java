/*
 * Text helpers for word-level work on message text. They find the Latin word at a character
 * position, split text into word ranges at spaces and punctuation, test for Chinese characters or
 * punctuation, and map part-of-speech abbreviations to fixed strings through a lazily filled
 * table. The static punctuation list and the table are the only state the methods share.
 */
package com.lanrora.wechart.xposed.support;

import android.support.annotation.NonNull;

import com.lorvovio.translate.http.yys.bean.WordTextViewInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WordTextUtil {

    private static HashMap<String, String> posAbbreviations;

    /**
     * Separators used by splitWords and isNotPunctuation: the ASCII marks , . ; ! " ? plus several
     * non-ASCII marks given as escapes. Newlines and tabs are not in the list.
     */
    private static List<Character> punctuation = Arrays.asList(
            ',', '.', ';', '!', '"', '\uff0c', '\u3002', '\uff01', '\uff1b', '\u3001', '\uff1a', '\u201c', '\u201d',
            '?', '\uff1f');
    private static final Pattern chinesePattern = Pattern.compile("[\u4e00-\u9fa5]");


    // Returns the Latin word around pos, or null if the character at pos is not a Latin letter.
    public static String extractWordAt(String text, int pos) {
        // pos must be a valid index into text, or charAt throws StringIndexOutOfBoundsException.
        char c = text.charAt(pos);
        if ((c >= 'a' && c <= 'z') || c >= 'A' && c <= 'Z') {
            int lastBlankIdx = text.lastIndexOf(' ', pos - 1);
            int nextBlankIdx = text.indexOf(' ', pos);
            // The piece runs from just after the previous space to the next space or to the end of
            // the text. At pos 0 the backward search from -1 finds nothing, so the piece starts at
            // 0. For "hello world" and pos 7, value is "world" and replacePos is 7 - 5 - 1 = 1.
            String value = text.substring(lastBlankIdx + 1, nextBlankIdx < 0 ? text.length() : nextBlankIdx);
            int replacePos = pos - lastBlankIdx - 1;
            int lineBreak = value.indexOf('\n');
            // Newlines are not separators above, so the piece is cut down to the line that holds
            // pos. For "ab\ncd ef" and pos 4, value "ab\ncd" with replacePos 4 becomes "cd" with
            // replacePos 1.
            if (lineBreak != -1) {
                if (lineBreak < replacePos) {
                    lineBreak = value.lastIndexOf('\n', replacePos) + 1;
                    replacePos -= lineBreak;
                    value = value.substring(lineBreak, value.length());
                }

                if (value.indexOf('\n') != -1) {
                    value = value.substring(0, value.indexOf('\n'));
                }
            }

            // The letter run holding replacePos is returned without attached punctuation, so the
            // piece "hi," gives "hi".
            Matcher matcher = Pattern.compile("[A-Za-z]{1,}").matcher(value);
            while (matcher.find()) {
                int start = matcher.start();
                int end = matcher.end();
                if (replacePos >= start && replacePos <= end) {
                    return matcher.group();
                }
            }

            return value;

        } else {
            return null;
        }


    }

    /**
     * Fills the table on first use and returns the same map after that. Keys are matched exactly
     * and case-sensitively, and several abbreviations are stored both with and without a trailing
     * dot so that either form is found.
     */
    private static HashMap<String, String> getPosTranslations() {
        if (posAbbreviations != null) {
            return posAbbreviations;
        } else {
            posAbbreviations = new HashMap<>();
            posAbbreviations.put("n.", "\uff08\u540d\u8bcd\uff09");
            posAbbreviations.put("noun", "\uff08\u540d\u8bcd\uff09");
            posAbbreviations.put("plural noun.", "\uff08\u540d\u8bcd\u590d\u6570\uff09");
            posAbbreviations.put("v.", "\uff08\u52a8\u8bcd\uff09");
            posAbbreviations.put("verb", "\uff08\u52a8\u8bcd\uff09");
            posAbbreviations.put("vt.", "\uff08\u53ca\u7269\u52a8\u8bcd\uff09");
            posAbbreviations.put("vi.", "\uff08\u4e0d\u53ca\u7269\u52a8\u8bcd\uff09");
            posAbbreviations.put("adj.", "\uff08\u5f62\u5bb9\u8bcd\uff09");
            posAbbreviations.put("adjective", "\uff08\u5f62\u5bb9\u8bcd\uff09");
            posAbbreviations.put("adv.", "\uff08\u526f\u8bcd\uff09");
            posAbbreviations.put("adverb", "\uff08\u526f\u8bcd\uff09");
            posAbbreviations.put("abbr.", "\uff08\u7f29\u7565\u8bcd\uff09");
            posAbbreviations.put("abbreviation", "\uff08\u7f29\u7565\u8bcd\uff09");
            posAbbreviations.put("prep.", "\uff08\u4ecb\u8bcd\uff09");
            posAbbreviations.put("preposition", "\uff08\u4ecb\u8bcd\uff09");
            posAbbreviations.put("pron.", "\uff08\u4ee3\u8bcd\uff09");
            posAbbreviations.put("pronoun", "\uff08\u4ee3\u8bcd\uff09");
            posAbbreviations.put("conj.", "\uff08\u8fde\u8bcd\uff09");
            posAbbreviations.put("conjunction", "\uff08\u8fde\u8bcd\uff09");
            posAbbreviations.put("int.", "\uff08\u611f\u53f9\u8bcd\uff09");
            posAbbreviations.put("interjection", "\uff08\u611f\u53f9\u8bcd\uff09");
            posAbbreviations.put("art.", "\uff08\u51a0\u8bcd\uff09");
            posAbbreviations.put("article", "\uff08\u51a0\u8bcd\uff09");
            posAbbreviations.put("suf.", "\uff08\u540e\u7f00\uff09");
            posAbbreviations.put("pref.", "\uff08\u524d\u7f00\uff09");
            posAbbreviations.put("num.", "\uff08\u6570\u8bcd\uff09");
            posAbbreviations.put("number", "\uff08\u6570\u8bcd\uff09");
            posAbbreviations.put("det.", "\uff08\u9650\u5b9a\u8bcd\uff09");
            posAbbreviations.put("excl.", "\uff08\u53f9\u8bcd\uff09");
            posAbbreviations.put("comb. form", "\uff08\u6784\u8bcd\u6210\u5206\uff09");
            posAbbreviations.put("symb.", "\uff08\u8c61\u5f81\u7b26\u53f7\uff09");
            posAbbreviations.put("def.", "\uff08\u5b9a\u51a0\u8bcd\uff09");
            posAbbreviations.put("indef.", "\uff08\u4e0d\u5b9a\u51a0\u8bcd\uff09");
            posAbbreviations.put("ord.", "\uff08\u5e8f\u6570\u8bcd\uff09");
            posAbbreviations.put("link v.", "\uff08\u8054\u7cfb\u52a8\u8bcd\uff09");
            posAbbreviations.put("modal v.", "\uff08\u60c5\u6001\u52a8\u8bcd\uff09");
            posAbbreviations.put("aux.", "\uff08\u52a9\u52a8\u8bcd\uff09");
            posAbbreviations.put("aux.v", "\uff08\u52a9\u52a8\u8bcd\uff09");
            posAbbreviations.put("inf.", "\uff08\u4e0d\u5b9a\u5f0f\uff09");
            posAbbreviations.put("_null.", "\uff08\u8bf4\u660e\uff09");
            posAbbreviations.put("pt.", "\uff08\u52a8\u8bcd\u8fc7\u53bb\u5f0f\uff09");
            posAbbreviations.put("pp.", "\uff08\u52a8\u8bcd\u8fc7\u53bb\u5206\u8bcd\uff09");
            posAbbreviations.put("-ing.", "\uff08\u52a8\u8bcd\u73b0\u5728\u5206\u8bcd\uff09");
            posAbbreviations.put("3sg.", "\uff08\u52a8\u8bcd\u7684\u7b2c\u4e09\u4eba\u79f0\u5355\u6570\uff09");
            posAbbreviations.put("npl.", "\uff08\u540d\u8bcd\u590d\u6570\uff09");
            posAbbreviations.put("com.", "\uff08\u5f62\u5bb9\u8bcd\u6bd4\u8f83\u7ea7\uff09");
            posAbbreviations.put("sup.", "\uff08\u5f62\u5bb9\u8bcd\u6700\u9ad8\u7ea7\uff09");

            posAbbreviations.put("pt", "\uff08\u52a8\u8bcd\u8fc7\u53bb\u5f0f\uff09");
            posAbbreviations.put("pp", "\uff08\u52a8\u8bcd\u8fc7\u53bb\u5206\u8bcd\uff09");
            posAbbreviations.put("-ing", "\uff08\u52a8\u8bcd\u73b0\u5728\u5206\u8bcd\uff09");
            posAbbreviations.put("3sg", "\uff08\u52a8\u8bcd\u7684\u7b2c\u4e09\u4eba\u79f0\u5355\u6570\uff09");
            posAbbreviations.put("npl", "\uff08\u540d\u8bcd\u590d\u6570\uff09");
            posAbbreviations.put("com", "\uff08\u5f62\u5bb9\u8bcd\u6bd4\u8f83\u7ea7\uff09");
            posAbbreviations.put("sup", "\uff08\u5f62\u5bb9\u8bcd\u6700\u9ad8\u7ea7\uff09");
            return posAbbreviations;
        }
    }

    /**
     * Returns every index of c in ascending order. For example, "a b c" and ' ' give [1, 3], and
     * an absent character gives an empty list.
     */
    private static List<Integer> findCharIndexes(String text, char c) {
        int pos = text.indexOf(c);
        ArrayList<Integer> poz = new ArrayList<>();

        while (pos != -1) {
            poz.add(pos);
            pos = text.indexOf(c, pos + 1);
        }
        return poz;
    }


    public static boolean isNotPunctuation(char l) {
        // True for any character outside the list, so letters, digits, spaces and newlines all
        // count as not punctuation.
        return !punctuation.contains(l);
    }

    public static boolean containsChinese(String text) {
        Matcher matcher = chinesePattern.matcher(text);
        // One matching character anywhere is enough, and find stops at the first one.
        return matcher.find();
    }

    // Builds the word ranges between spaces and punctuation marks.
    @NonNull
    public static List<WordTextViewInfo> splitWords(String text) {
        // Separator positions are gathered one character at a time and then sorted so they can be
        // walked left to right. No index repeats, because every separator is a distinct character.
        List<Integer> poz = findCharIndexes(text, ' ');
        for (Character punc : punctuation) {
            poz.addAll(findCharIndexes(text, punc));
        }
        Collections.sort(poz);
        int start = 0;
        List<WordTextViewInfo> ret = new ArrayList<>();
        for (int i = 0; i < poz.size(); i++) {
            int end = poz.get(i);
            // Adjacent separators, or a separator at index 0, leave start equal to end. That empty
            // range is skipped and start moves past the separator.
            if (start == end) {
                start++;
                continue;
            }
            // Ranges are half-open, with end at the separator's index. For "hi, yo" the separators
            // are at 2 and 3: this gives [0, 2) for "hi", index 3 is skipped, and the tail below
            // adds [4, 6) for "yo".
            WordTextViewInfo info = new WordTextViewInfo();
            info.setStart(start);
            info.setEnd(end);
            ret.add(info);

            start = end + 1;
        }
        // Text after the last separator becomes a final range. Text with no separators yields one
        // range over all of it, and empty text yields an empty list.
        if (start < text.length()) {
            WordTextViewInfo info = new WordTextViewInfo();
            info.setStart(start);
            info.setEnd(text.length());
            ret.add(info);
        }
        return ret;
    }

    public static String translatePos(String partOfSpeech) {
        // Returns null for any key that is not in the table.
        return getPosTranslations().get(partOfSpeech);
    }

}

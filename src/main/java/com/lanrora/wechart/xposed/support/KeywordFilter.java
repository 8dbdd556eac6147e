/*
 * Tests text against the two keyword lists in KeywordLists by plain substring matching, so matches
 * are case-sensitive and each check stops at the first keyword found.
 */
package com.lanrora.wechart.xposed.support;

import android.text.TextUtils;

import com.lorvovio.translate.KeywordLists;

public class KeywordFilter {

    public static boolean containsFirstKeyword(String content) {
        // Null and empty text never match, so callers need no null check of their own.
        if(TextUtils.isEmpty(content)) {
            return false;
        }

        for(String keyword: KeywordLists.firstKeywords) {
            if(content.contains(keyword)) {
                return true;
            }
        }

        return false;
    }

    public static boolean containsSecondKeyword(String content) {
        if(TextUtils.isEmpty(content)) {
            return false;
        }

        for(String keyword : KeywordLists.secondKeywords) {
            if(content.contains(keyword)) {
                return true;
            }
        }

        return false;
    }
}

package com.lorvovio.translate;

/**
 * The two keyword lists that KeywordFilter checks text against.
 */
public final class KeywordLists {
    public static final String[] firstKeywords = {};
    public static final String[] secondKeywords = {};
}

package com.lanrora.wechart.xposed.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.lorvovio.translate.http.haici.RequestSigner;
import com.lorvovio.translate.http.haici.bean.WordDiffDesc;
import com.lorvovio.translate.http.haici.bean.word_diff_item;
import com.lorvovio.translate.http.yys.bean.WordTextViewInfo;

import org.junit.Test;

import java.util.List;

public class WordRulesTest {

    @Test
    public void extractWordAtTakesTheLatinWordOnTheTappedLine() {
        assertEquals("world", WordTextUtil.extractWordAt("hello world!", 8));
        assertEquals("good", WordTextUtil.extractWordAt("a good\nday", 3));
        assertEquals("day", WordTextUtil.extractWordAt("a good\nday", 8));
        assertNull(WordTextUtil.extractWordAt("你好 abc", 0));
    }

    @Test
    public void splitWordsCutsAtSpacesAndPunctuation() {
        List<WordTextViewInfo> words = WordTextUtil.splitWords("Hi, you are good.");
        assertEquals(4, words.size());
        int[][] ranges = {{0, 2}, {4, 7}, {8, 11}, {12, 16}};
        for (int i = 0; i < ranges.length; i++) {
            assertEquals(ranges[i][0], words.get(i).getStart());
            assertEquals(ranges[i][1], words.get(i).getEnd());
        }
        assertEquals(16, WordTextUtil.splitWords("Hi, you are good").get(3).getEnd());
    }

    @Test
    public void wordDiffDescJoinsTheLeavesOfEachKey() {
        word_diff_item item = new Gson().fromJson(
                "{\"cx\":\"n.\",\"v\":[{\"book\":[[\"a\",\"b\"]],\"volume\":[[\"c\"],[null]]}]}", word_diff_item.class);
        List<WordDiffDesc> desc = item.getDesc();
        assertEquals(2, desc.size());
        assertEquals("book", desc.get(0).key);
        assertEquals("a\nb", desc.get(0).values);
        assertEquals("c\nnull", desc.get(1).values);
        assertSame(desc, item.getDesc());
    }

    @Test
    public void signatureIsNAndTheLowercaseHexOfAnMd5() {
        assertEquals("0aff00", RequestSigner.toHex(new byte[]{0x0a, -1, 0}));
        String sign = RequestSigner.buildSignature("q=hello");
        assertTrue(sign, sign.matches("n[0-9a-f]{32}"));
        assertEquals(sign, RequestSigner.buildSignature("q=hello"));
    }
}

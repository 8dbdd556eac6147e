/*
 * Computes the request token sent with Google translation calls from the text and a two-part TKK
 * string. Each value derived from the text is added to a running 32-bit hash and mixed by mixHash.
 * A final mix and an XOR with the TKK's second part then give the token.
 */
package com.lanrora.wechart.xposed.translate.google;

import java.util.ArrayList;

class GoogleTokenHelper {
    // applies the shift/add/xor steps encoded in s, three characters per step
    private static int mixHash(int a, String s) {
        int d = 0;
        for (int i = 0; i < s.length() - 2; i += 3) {
            d = s.charAt(i + 2);
            // A character at or after 'a' becomes its code minus 87 (c gives 12); any other
            // character must be a digit, or parseInt throws.
            d = d >= 97 ? d - 87 : Integer.parseInt(""+(char)d);
            // The middle character picks an unsigned right shift for '+' and a left shift
            // otherwise.
            if ('+' == s.charAt(i + 1)) {
                d = a >>> d;
            } else {
                d = a << d;
            }

            if ('+' == s.charAt(i)) {
                a = (int) ((a + d) & 4294967295L);
            } else {
                a = a ^ d;
            }
        }

        return a;
    }

    // request token derived from the text and the TKK value
    public static String computeToken(String text, String tkk) {
        String[] parts = tkk.split("\\.");
        long firstb = 0, b = 0;
        // A missing or non-numeric first part leaves firstb at 0.
        try {
            firstb = Integer.parseInt(parts[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // UTF-8 bytes of the text
        ArrayList<Integer> bytes = new ArrayList<>();
        for (int i = 0; i < text.length(); i++) {
            int charCode = text.charAt(i);
            if (0x80 > charCode) {
                bytes.add(charCode);
            } else if (0x800 > charCode) {
                // Characters below 0x800 add only this one value; e.g. é (0xE9) adds 0xC3.
                bytes.add(charCode >> 6 | 0xC0);
            } else {
                if (0xD800 == (charCode & 0xFC00) && i + 1 < text.length() && 0xDC00 == (text.charAt(i + 1) & 0xFC00)) {
                    // A high surrogate followed by a low one is combined into one code point and
                    // emitted as four values.
                    charCode = 0x10000 + ((charCode & 0x3FF) << 10) + (text.charAt(++i) & 0x3FF);
                    bytes.add((charCode >> 18) | 0xF0);
                    bytes.add(((charCode >> 12) & 0x3F) | 0x80);
                } else {
                    bytes.add(charCode >> 12 | 0xE0);
                    bytes.add(((charCode >> 6) & 0x3F) | 0x80);
                }
                bytes.add((charCode & 0x3F) | 0x80);
            }
        }

        int a = (int) firstb;
        for (int i = 0; i < bytes.size(); i++) {
            a = mixHash(a + bytes.get(i), "+-a^+6");
        }

        a = mixHash(a, "+-3^+b+-f");
        try {
            b = Long.parseLong(parts[1]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        b = (int) (b ^ a);
        // read as an unsigned 32-bit value
        if (b < 0) {
            // e.g. -1 becomes 2147483647 + 2147483648 = 4294967295.
            b = ((int)(b & 2147483647L)) + 2147483648L;
        }

        // Continuing the example, 4294967295 % 1000000 = 967295, so the token is 967295, a dot,
        // then 967295 XOR firstb.
        b = b % 1000000;
        int l = (int) b;
        return l + "." + (l ^ firstb);

    }
}

/*
 * Parses a Chinese numeral left to right: a digit character is held in number until a unit
 * follows, 十/百/千 add number times the unit to section, and 万 moves section plus the held digit
 * into result times ten thousand. Any other character, including Arabic digits, returns -1.
 */
package com.cynetro.xsdqfree.util;

/**
 * Chinese numerals to int, e.g. "一百二十三" gives 123 and "十五" gives 15.
 */
public class ChineseNumToArabicNumUtil {

    private static final String DIGITS = "零一二三四五六七八九";

    /**
     * @return the number, or -1 when the text is not a Chinese numeral
     */
    public static int chineseNumToArabicNum(String chineseNum) {
        if (chineseNum == null || chineseNum.length() == 0) {
            return -1;
        }
        int result = 0;
        int section = 0;
        int number = 0;
        for (char c : chineseNum.toCharArray()) {
            int digit = c == '两' ? 2 : DIGITS.indexOf(c);
            if (digit >= 0) {
                number = digit;
                continue;
            }
            switch (c) {
                case '十':
                    // A bare 十 counts as 一十, so "十五" gives 10 then 5, a total of 15.
                    section += (number == 0 ? 1 : number) * 10;
                    break;
                case '百':
                    section += number * 100;
                    break;
                case '千':
                    section += number * 1000;
                    break;
                case '万':
                    result += (section + number) * 10000;
                    section = 0;
                    break;
                default:
                    return -1;
            }
            number = 0;
        }
        // Adds the trailing digit, e.g. "一百零五": 100, then 零 and 五 leave number at 5, giving 105.
        return result + section + number;
    }
}

/*
 * Collects string helpers: a random read count stored once through PreferencesUtils, bounded
 * random numbers, session ids, zero padding, percentage formatting and parsing, punctuation scans
 * over Chinese text, and paragraph spacing for a TextView. getRandomReadCount needs
 * PreferencesUtils.init to have run, and that stored preference is the only state the methods
 * share.
 */
package com.talnodex.common.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.Log;
import android.widget.TextView;

import com.common.theone.utils.ConfigUtils;
import com.talnodex.common.R;
import com.ixmebex.libs.netlib.utils.MD5;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;

public class StringUtil {
    /**
     * @description 生成 11 - 98 之间的随机阅读量
     */
    public static int getRandomReadCount() {
        // Zero doubles as "not stored yet", so the first call picks and saves a value and later
        // calls return it; getNum(11, 99) never yields 0, so it is never regenerated.
        int click = PreferencesUtils.getInt("random_read_count", 0);
        if (click == 0) {
            click = getNum(11, 99);//生成n-m之间的随机数
            PreferencesUtils.putInt("random_read_count", click);
        }
        return click;
    }


    /**
     * 生成n-m之间的随机数
     *
     */
    public static int getNum(int n, int m) {
        int num = n;
        // When m is not above n, n is returned unchanged; otherwise nextInt's exclusive bound
        // gives n to m-1, so getNum(11, 99) yields 11 to 98.
        if (m > num) {
            Random rand = new Random();
            num = rand.nextInt(m - n) + n;
        }
        return num;
    }

    /**
     * 创建sessionid
     */
    public static String createSessionId() {
        // The dashless random UUID is appended to the device's MD5 udid before hashing, so ids
        // differ per call and per device.
        String uuid = UUID.randomUUID().toString().replace("-", "");
        return MD5.EncoderByMd5(ConfigUtils.getMd5Udid() + uuid);
    }

    /**
     * 格式化时间补零（1:01）
     */
    public static String formateTimeAddZero(int time) {
        String format = "";
        if (time < 10) {
            format += "0" + time;
        } else {
            format += time;
        }
        return format;
    }


    public static String division(int numerator, int denominator) {
        String percentage;
        // x/0 with nonzero x reports "100%", and 0 over anything reports "0.00%".
        if (denominator == 0 || numerator == 0) {
            if (numerator != 0 && denominator == 0) {
                //100%
                percentage = "100%";
            } else {
                //0.00%
                percentage = "0.00%";
            }
        } else {
            String format = "0.00";
            DecimalFormat df = new DecimalFormat(format);
            double computing = (double) numerator / (double) denominator * 100;
            percentage = df.format(computing) + "%";
            // Tiny ratios that round to "0.00%" get one more decimal place until a digit shows:
            // 1/100000 is 0.001, printed "0.00%" and then "0.001%"; 1/3 stays "33.33%".
            while (percentage.equals(format + "%")) {
                format += "0";
                df = new DecimalFormat(format);
                percentage = df.format(computing) + "%";
            }
        }
        return percentage;
    }

    public static BigDecimal perToDecimal(String percent) {
        // The string must contain "%"; the text before it is parsed, so "12.5%" becomes 0.1250,
        // four places rounded half up.
        String p = percent.substring(0, percent.indexOf("%"));
        BigDecimal decimal = new BigDecimal(p);
        decimal = decimal.divide(new BigDecimal("100"),4,BigDecimal.ROUND_HALF_UP);
        return decimal;
    }

    /**
     * 截取第一个标点符号之前的内容，没有标点时返回空串
     *
     * @param line
     * @return String
     */
    public static String firstSymbol(String line) {
        if (line == null || line.length() == 0) {
            return "";
        }
        int i = 0;
        // The set includes an ASCII space; a matching first character also gives an empty result.
        String symbolStr = "，。、？！； 】【“”";
        for (i = 0; i < line.length(); i++) {
            String subStr = line.substring(i, i + 1);
            if (symbolStr.indexOf(subStr) != -1) {
                break;
            }
        }
        // If no symbol matched, the loop ran to the end, so i drops to 0 for an empty prefix;
        // "你好，世界" gives "你好".
        i = i == line.length() ? 0 : i;
        return line.substring(0, i);
    }

    /**
     * 判断是否为句尾
     *
     * @param line
     */
    public static boolean isEnd(String line) {
        if (line == null || line.length() == 0) {
            return false;
        }
        String[] symbolStr = new String[]{"，", "。", "、", "？", "！", " ", "；", "】", "【", "“", "”"};
        // The bound 11 equals the array length, so adding a symbol means changing both.
        for (int i = 0; i < 11; i++) {
            //配列中のすべての文字が分けて終わるかどうかを確認する
            if (line.endsWith(symbolStr[i])) {
                return true;
            }
        }
        return false;
    }

    /**
     * 设置段落间自定义间距,用bitmap画个空白图片作为ImageSpan，作为span插入spannablestring中。
     *
     * @param context
     * @param textView
     * @param content
     * @param addWidth 缩进要添加的间隙
     */
    public static void setParagraphSpacing(final Context context, final TextView textView, final String content, final int addWidth, final int interval) {
        // content must be non-null; text without a newline is set as is, with no spans.
        if (!content.contains("\n")) {
            // 没有段落
            textView.setText(content);
            return;
        }
        // Drops carriage returns, collapses doubled newlines, then makes each newline "\n\r" so
        // the "\r" can later carry the spacing span.
        String s = content.replace("\r", "").replace("\n\n", "\n").replace("\n", "\n\r");
        String[] paramStrs = s.split("\n\r");

        StringBuffer contentBuffer = new StringBuffer();
        for (String paramStr : paramStrs) {
            paramStr = paramStr.trim();
            // Removes doubled full-width spaces so the four tabs added below are the only indent.
            paramStr = paramStr.replace("　　", "");
            if (paramStr.length() == 0) {
                continue;
            }
            contentBuffer.append("\t\t" + "\t\t");
            contentBuffer.append(paramStr.trim());
            contentBuffer.append("\n\r");
        }
        String contentStr = contentBuffer.toString();
        int markIndex = contentStr.indexOf("\n\r");
        List<Integer> markIndexList = new ArrayList<>();
        if (markIndex != -1) {
            markIndexList.add(markIndex);
        }
        // Steps 2 past each match to record the index of every "\n\r" marker.
        while (markIndex != -1) {
            markIndex += 2;
            markIndex = contentStr.indexOf("\n\r", markIndex);
            if (markIndex != -1) {
                markIndexList.add(markIndex);
            }
        }
        float lineHeight = textView.getLineHeight();
        SpannableString ss = new SpannableString(contentStr);
        Drawable drawable = ContextCompat.getDrawable(context,
                R.drawable.paragraph_space);
        float density = context.getResources().getDisplayMetrics().density;
        // The 1-pixel-wide drawable's height is the gap: lineHeight 60, interval 10, density 3 and
        // addWidth 20 give (60-30)/1.2 + 10*3 = 55 px.
        drawable.setBounds(0, 0, 1, (int) (((lineHeight - interval * density) / 1.2) + (addWidth - interval) * density));
        for (int i : markIndexList) {
            Log.d("setParagraphSpacing", "setParagraphSpacing: " + i);
            // The span covers the "\r" at i+1, so the image replaces it and adds its height after
            // each paragraph break.
            ss.setSpan(new ImageSpan(drawable), i + 1, i + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(ss);
    }
}

package com.bradetro.sdk.core.utils;

import android.util.Base64;

import androidx.annotation.Keep;

import com.bradetro.sdk.crypto.StringDecoder;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class StringUtils {

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 判断char是否为ascii可显字符
     * @param ch the character to be tested
     * @return true if the character is in the range of the ascii printable characters
     */
    private static boolean isAsciiPrintableChar(char ch) {

        // 空格的ascii码也算在可显字符之列
        return (ch >= 32 && ch < 127);
    }

    /**
     * Base64解码工具
     * @param base64Input the input string to be base64-decoded
     * @return the decoded string, or null if decoding fails
     */
    @Keep
    public static String base64Decode(String base64Input) {

        try {
            byte[] bytes = Base64.decode(base64Input, Base64.DEFAULT);
            return new String(bytes);
        } catch (Exception e) {
            LogUtils.w(TAG, e.toString());
            return null;
        }
    }

    /**
     * 判断 String 是否为 Ascii 可显字符
     * @param input the input string to be determined
     * @return true if the string only contains ascii printable characters
     */
    @Keep
    public static boolean isAsciiPrintable(String input) {

        if (input == null)
            return false;

        int sz = input.length();

        for (int i = 0; i < sz; i++) {
            if (!isAsciiPrintableChar(input.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    @Keep
    public static String toNumberFormat(long num) {
        NumberFormat numberFormat = new DecimalFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return numberFormat.format(num);
    }

    public static String join(String[] items) {

        StringBuilder builder = new StringBuilder();
        final int length = items.length;

        for (int i = 0; i < length; i++) {
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            builder.append(items[i]);
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (i != length - 1)
                builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return builder.toString();
    }
}

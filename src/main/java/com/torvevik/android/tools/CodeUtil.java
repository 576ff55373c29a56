/*
 * Static checks on user-typed text plus an MD5 hex digest. The methods are independent and share
 * only precompiled patterns. Each check treats null as a failed match, while md5Password throws on
 * null.
 */
package com.torvevik.android.tools;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Pattern;

public class CodeUtil {
    /**
     * Each pattern is compiled once; matches() must cover the whole string, while find() needs a
     * single hit anywhere.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern DIGIT = Pattern.compile("\\d");
    private static final Pattern LETTER = Pattern.compile("[a-zA-Z]");

    /**
     * An 11-digit mainland mobile number: 1, then 3-9, then nine digits.
     */
    public static boolean isMobileNumber(String number) {
        return number != null && MOBILE.matcher(number).matches();
    }

    public static boolean hasDigit(String content) {
        // True when content holds at least one digit 0-9; null gives false.
        return content != null && DIGIT.matcher(content).find();
    }

    /**
     * True when content holds at least one Latin letter.
     */
    public static boolean hasStr(String content) {
        return content != null && LETTER.matcher(content).find();
    }

    /**
     * Lower-case hex MD5 of the UTF-8 bytes of password.
     */
    public static String md5Password(String password) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] result = digest.digest(password.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : result) {
                // Masking with 0xff turns a negative byte such as -1 into 255, so each byte prints
                // as exactly two hex digits ("ff").
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            // MD5 and UTF-8 are required on every standard Java platform, so wrapping them in an
            // unchecked exception keeps callers free of checked exceptions.
            throw new IllegalStateException(e);
        }
    }
}

/*
 * Static string helpers for validation, URL rewriting, file extensions, character escaping and
 * two-decimal number formatting. DateUtils2.calculateWorkDays uses splitWithFallback to separate a
 * date from its half-day marker. The methods keep no state of their own.
 */
package moa.simbest.ha.chinamobile.com.maip.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;

public class StringUtils {
    static Pattern p = Pattern.compile("");
    public static boolean isPhoneNumber(String phoneNumber) {
        Matcher mc = Pattern.compile("").matcher(phoneNumber);
        return mc.matches();
    }



    public static boolean isEmailAddress(String email) {
            String check = "";
            Pattern regex = Pattern.compile(check);
            Matcher matcher = regex.matcher(email);
            return matcher.matches();
        }


    public static String replaceHostPrefix(String originalUrl) {
        if (!originalUrl.contains("portalui")) return originalUrl;
        String prefix = originalUrl.substring(0, originalUrl.indexOf("portalui"));
        return ApiClient.serverBaseUrl + originalUrl.substring(prefix.length());
    }

    /**
     * Any text that starts with "http", including "https", is kept as is.
     */
    public static String ensureHttpPrefix(String url) {
        return url.startsWith("http") ? url : "http://" + url;
    }

    /**
     * True for null, for "" and for the literal text "null", which is case-sensitive here.
     */
    public static boolean isEmptyOrNull(String value) {
        return !TextUtils.isEmpty(value) && !"null".equals(value) ? false : true;
    }

    /**
     * Case-insensitive match against jpg, png, jpeg, bmp and gif; null or empty input gives false.
     */
    public static boolean isImageFileExtension(String extension) {
        if (TextUtils.isEmpty(extension)) {
            return false;
        }
        String extLower = extension.toLowerCase();
        if (extLower.equals("jpg") || extLower.equals("png") || extLower.equals("jpeg") || extLower.equals("bmp") || extLower.equals("gif")) {
            return true;
        }
        return false;
    }

    /**
     * Returns the trimmed text after the last dot, so "a.tar.gz" gives "gz"; a name with no dot
     * gives null.
     */
    public static String getFileExtension(String ext) {
        if (ext.contains(".")) {
            return ext.substring(ext.lastIndexOf(".") + 1, ext.length()).trim();
        }
        return null;
    }


    /**
     * ASCII digits and letters are copied as they are. Every other char becomes its hexadecimal
     * code and a ";" after the literal prefix, so a space adds "20;". Null input returns null.
     */
    public static String encodeNonAlphanumeric(String str) {
        if (str == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            char ch = str.charAt(i);
            if (ch <= '9' && ch >= '0') {
                sb.append(str.substring(i, i + 1));
            } else if (ch >= 'a' && ch <= 'z') {
                sb.append(str.substring(i, i + 1));
            } else if (ch >= 'A' && ch <= 'Z') {
                sb.append(str.substring(i, i + 1));
            } else {
                sb.append("" + Integer.toHexString(ch) + ";");
            }
        }
        return sb.toString();
    }

    public static String roundToTwoDecimals(String numberStr) {
        try {
            double num = Double.parseDouble(numberStr);
            // Going through Double.toString keeps the short decimal form, so 2.345 stays 2.345
            // instead of its longer binary expansion.
            BigDecimal b1 = new BigDecimal(Double.toString(num));
            BigDecimal b2 = new BigDecimal(Integer.toString(1));
            // Dividing by 1 at scale 2 with rounding mode 4 (ROUND_HALF_UP) rounds to two places:
            // "2.345" gives "2.35". Any failure, such as non-numeric text, returns the input
            // unchanged.
            return b1.divide(b2, 2, 4).toString();
        } catch (Exception e) {
            return numberStr;
        }
    }

    public static String formatAmount(String amount) {
        // Empty input or "null" in any letter case gives "0", as does text that BigDecimal cannot
        // parse.
        if (TextUtils.isEmpty(amount) || "null".equals(amount.toLowerCase())) {
            return "0";
        }
        String result = "";
        try {
            BigDecimal b = new BigDecimal(amount);
            // Rounds half-up to two places, and toPlainString avoids exponent form, so "1E+3"
            // gives "1000.00".
            BigDecimal n = b.setScale(2, 4);
            result = n.toPlainString();
        } catch (NumberFormatException e) {
            e.printStackTrace();
            result = "0";
        }
        return result;
    }

    public static String[] splitWithFallback(String str, String separator, int halfLenEnd) {
        if (str.contains(separator)) {
            // String.split treats separator as a regular expression and may return more than two
            // parts.
            return str.split(separator);
        }
        // Without the separator, the last halfLenEnd characters are split off, so ("abcdPM", sep,
        // 2) gives {"abcd", "PM"}.
        String s1 = str.substring(0, str.length() - halfLenEnd);
        String s2 = str.substring(str.length() - halfLenEnd);
        return new String[]{s1, s2};
    }
}

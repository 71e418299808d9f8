/*
 * Static helpers used across the app. They round and format numbers for display, split HTML and
 * Content markup into image sources and text, map numeric codes to layer, paper and unit labels,
 * evaluate simple arithmetic expressions, validate passwords, ID numbers and version strings, and
 * hide the soft keyboard. The class has no fields, so calls share no state, and each formatting
 * call builds its own formatter. Most methods stand alone. getTextFromHtml chains
 * cutStringByImgTag and getImgSrc, the comma-list methods call the per-code lookups, both
 * expression evaluators use findClosing, and getCorrugateImageUrl depends on getLayerNum.
 */
package com.zalsabex.three.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.zalsabex.three.repo.api.Filed;
import com.zalsabex.three.repo.api.OrderProduct;

import java.math.BigDecimal;
import java.math.MathContext;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Stack;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

    /**
     * Rounds half up to at most two decimals but does not pad them: "3.456" gives "3.46", while
     * "2.5" stays "2.5". Zero and the literal "null" give "0.00". Empty input gives "".
     * Non-numeric text throws NumberFormatException.
     */
    public static String getFormat(String input) {
        if (TextUtils.isEmpty(input)) {
            return "";
        }
        // The "null" comparison comes before Double.parseDouble, so that text never reaches the
        // parser.
        return input == null || input.equals("") || input.equals("null") || Double.parseDouble(input) == 0 ?
                ("0.00") : ("" + ((double) Math.round(Double.parseDouble(input) * 100) / 100));
    }

    /**
     * Math.round on the float returns an int count of hundredths, which is then divided as a
     * double: 1.005f becomes 100 or 101 hundredths depending on float precision.
     */
    public static String getFormat(Float input) {
        return (input == null || input == 0) ?
                ("0.00") : ("" + ((double) Math.round(input * 100) / 100));
    }


    public static String getFormatFloatWithTwo(double input) {

        // DecimalFormat rounds HALF_EVEN by default, and "#.00" prints no integer digit for values
        // below one (0.5 gives ".50"). The prefix step below then adds it.
        DecimalFormat df = new DecimalFormat("#.00");
        String retStr = df.format(input);
        if (retStr.startsWith(".")) {
            retStr = "0" + retStr;
        }
        return retStr;
    }

    public static String getFormatFloatWithFour(double input) {
        DecimalFormat df;
        // Counts the digits after the point in Double.toString. Exactly four keeps four places,
        // for example 1.2345 gives "1.2345", and any other count falls back to two, for example
        // 1.5 gives "1.50" and 1.23456 gives "1.23".
        String[] parts = String.valueOf(input).split("\\.");
        int size = parts.length > 1 ? parts[1].length() : 0;
        if (size == 4) {
            df = new DecimalFormat("#.0000");
        } else {
            df = new DecimalFormat("#0.00");
        }
        String retStr = df.format(input);
        // Only the four-place pattern can start with a dot (0.1234 gives ".1234"), because "#0.00"
        // always prints an integer digit.
        if (retStr.startsWith(".")) {
            retStr = "0" + retStr;
        }
        return retStr;
    }

    /**
     * Truncates rather than rounds, because of ROUND_DOWN: "3.999" gives "3.99" and "5" gives
     * "5.00". Surrounding whitespace is trimmed first, and non-numeric text throws
     * NumberFormatException from the BigDecimal constructor.
     */
    public static String getFormatFloatWithTwo(String input) {
        if (TextUtils.isEmpty(input)) {
            return "";
        }
        if (!TextUtils.isEmpty(input)) {
            input = input.trim();
        }
        BigDecimal original = new BigDecimal(input);
        return original.setScale(2, BigDecimal.ROUND_DOWN).toString();
    }

    /**
     * BigDecimal parses the decimal text exactly, so half-up rounding behaves as written: "2.345"
     * gives 2.35. Empty input gives 0.
     */
    public static double formatDouble2(String input) {
        if (TextUtils.isEmpty(input)) {
            return 0;
        }
        return new BigDecimal(input).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Spaces anywhere are removed before parsing, so "1 2.34" reads as 12.34 and gives "12.3".
     * Values below one are given a leading zero, for example "0.5" gives "0.5" rather than ".5".
     */
    public static String getFormatFloatWithOne(String input) {
        if (TextUtils.isEmpty(input)) {
            return "";
        }
        DecimalFormat df = new DecimalFormat("#.0");
        String retStr = df.format(Float.parseFloat(input.replace(" ", "")));
        if (retStr.startsWith(".")) {
            retStr = "0" + retStr;
        }
        return retStr;
    }

    /**
     * The integer part is copied from input exactly as written, including commas, unless rounding
     * carries into it, in which case the formatted value is returned. Otherwise only the last
     * three characters (".xx") come from the float-formatted value: "1,234.567" → "1,234.57".
     * isDoNothing does not affect the result.
     */
    public static String getFormatFloatWithTwo(String input, boolean isDoNothing) {
        if (TextUtils.isEmpty(input)) {
            return "";
        }

        DecimalFormat df = new DecimalFormat("#.00");
        // Spaces and grouping commas are stripped only for parsing. The input's own integer part
        // is reused later.
        String retStr = df.format(Float.parseFloat(input.replace(" ", "").replace(",", "")));
        // Values below one take this branch and return the formatted value ("0.5" gives "0.50"),
        // without reusing the input's text.
        if (retStr.startsWith(".")) {
            retStr = "0" + retStr;
        } else {
            if (input.contains(".")) {
                // A ".00" result paired with a fraction starting with 9 means rounding carried
                // into the integer part: "1.999" formats to "2.00", and that value is returned
                // instead of "1" + ".00".
                if (retStr.endsWith(".00") && input.substring(input.indexOf(".") + 1).replace(" ", "").startsWith("9")) {
                    return retStr;
                }
                return input.subSequence(0, input.indexOf(".")).toString() + retStr.subSequence(retStr.length() - 3, retStr.length());
            } else {
                // Input with no point keeps its text and gets the formatted two-place fraction
                // appended: "12" gives "12.00".
                return input + retStr.subSequence(retStr.length() - 3, retStr.length());
            }
        }
        return retStr;
    }

    public static String getFormatMoney(double a) {
        // The leading comma sets a grouping size of three, and "0" before the point guarantees an
        // integer digit: 1234567.891 gives "1,234,567.89".
        DecimalFormat df = new DecimalFormat(",##0.00");
        String retStr = df.format(a);
        if (retStr.startsWith(".")) {
            retStr = "0" + retStr;
        }
        return retStr;
    }

    /**
     * Strips trailing zeros and then a bare trailing point, but only when a point exists: "12.500"
     * gives "12.5", "3.000" gives "3", and "100" is left alone. Without the point check it would
     * shrink to "1". Null gives "".
     */
    public static String getNotEndZero(String str) {
        if (str == null) {
            return "";
        }
        if (str.indexOf(".") >= 0) {
            while (str.endsWith("0")) {
                str = str.substring(0, str.length() - 1);
            }
            if (str.endsWith(".")) {
                str = str.substring(0, str.length() - 1);
            }
        }
        return str;
    }

    // 去掉小数点后面的 "0"
    public static String getNoPointZeroEnd(String origin) {
        try {
            if (TextUtils.isEmpty(origin)) {
                return "";
            }
            // Only an exact ".0" suffix is removed: "5.0" gives "5", while "5.50" and "5.00" come
            // back unchanged.
            if (origin.endsWith(".0")) {
                origin = origin.substring(0,origin.lastIndexOf("."));
            }
            return origin;
        } catch (Exception e) {
            return "";
        }

    }


    public static String getFormatString(Context context, int resId, String param) {
        // Uses String.format with the default locale. The resource text must hold one placeholder
        // for param, or two in the overload below.
        return String.format(context.getString(resId), param);
    }

    public static String getFormatString(Context context, int resId, String param, String param2) {
        return String.format(context.getString(resId), param, param2);
    }

    /**
     * timeString is a count of seconds since the epoch. It is scaled to milliseconds and printed
     * in the default time zone without zero padding, for example "2024-3-5". Non-numeric text
     * throws NumberFormatException.
     */
    public static String getFormatDate(String timeString){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-M-d");
        return simpleDateFormat.format(new Date(Long.parseLong(timeString) * 1000));
    }

    /**
     * The two negative lookaheads reject strings made only of digits or only of letters, and the
     * character class allows nothing but ASCII letters and digits: "abc123" passes, "abcdef" and
     * "abc_12" fail. pwd must be non-null.
     */
    public static boolean isPwdNO(String pwd) {

        // 密码 6-16位 必须包含 数字和字母
        String regex = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$";

        return pwd.matches(regex);
    }

    /**
     * Splits the HTML with cutStringByImgTag and sorts the pieces. Image tags contribute their
     * src, and everything else is kept as raw text. For "a<img src=\"x\">b", isImg true gives
     * ["x"] and false gives ["a", "b"].
     */
    public static ArrayList<String> getTextFromHtml(String html, boolean isImg) {
        ArrayList<String> imgs = new ArrayList<>();
        ArrayList<String> texts = new ArrayList<>();
        List<String> list = cutStringByImgTag(html);
        for (int i = 0; i < list.size(); i++) {
            String str = list.get(i);
            // The check here is looser than the splitting regex. Any text piece that merely
            // contains "<img" and "src=" is also routed to getImgSrc, which may return null for
            // it.
            if (str.contains("<img") && str.contains("src=")) {
                imgs.add(getImgSrc(str));
            } else {
                texts.add(str);
            }
        }
        if (isImg) {
            return imgs;
        } else {
            return texts;
        }
    }

    // 将整个html文档按照图片标签分割成字符串链表
    public static List<String> cutStringByImgTag(String inputString) {
        List<String> result = new ArrayList<>();
        Pattern p_image;
        Matcher m_image;
        // Matches only lowercase img tags whose src is double-quoted, and the lazy groups stop at
        // the first closing quote and the first ">". Single-quoted or uppercase tags stay inside
        // the text pieces.
        String regEx_img = "<img.*?src=\\\"(.*?)\\\".*?>"; //图片标签
        p_image = Pattern.compile(regEx_img);
        m_image = p_image.matcher(inputString);
        int lastEndIndex = 0;
        while (m_image.find()) {
            // 保存图片标签之前的文本
            if (m_image.start() > lastEndIndex) {
                result.add(inputString.substring(lastEndIndex, m_image.start()));
            }
            // 保存图片标签
            result.add(inputString.substring(m_image.start(), m_image.end()));
            lastEndIndex = m_image.end();
        }
        // Text after the last tag is kept. Empty input yields an empty list.
        if (lastEndIndex != inputString.length()) {
            result.add(inputString.substring(lastEndIndex, inputString.length()));
        }
        return result;
    }

    // 提取img标签中的src地址，有多个时取最后一个
    public static String getImgSrc(String str) {
        String src = null;
        Pattern p_img = Pattern.compile("<(img|IMG)(.*?)(/>|></img>|>)");
        Matcher m_img = p_img.matcher(str);
        boolean found = m_img.find();
        String imgAttributes = "";
        if (found) {
            while (found) {
                imgAttributes = m_img.group(2);
                // Both quote styles and both letter cases of src are accepted. Each later tag
                // overwrites src, so the last tag with a src wins, and a string with no such tag
                // returns null.
                Matcher m2 = Pattern.compile("(src|SRC)=(\"|')(.*?)(\"|')").matcher(imgAttributes);
                if (m2.find()) {
                    src = m2.group(3);
                }
                found = m_img.find();
            }
        }
        return src;
    }

    public static String getAtSrc(String text) {
        // replaceAll is regex-based, but these two literals contain no regex metacharacters, so
        // they are removed verbatim. Any other attributes in the tag remain in the result.
        return text.replaceAll("<img src=\"", "").replaceAll("\"/>", "").trim();
    }

    public static String getStringText(String string) {
        // The pattern requires a space after "<Content", so bare "<Content>" elements are skipped.
        // [\s\S] lets an element span line breaks.
        String regExImage = "<Content [\\s\\S]*?</Content>";
        Pattern p_image = Pattern.compile(regExImage);
        Matcher m_image = p_image.matcher(string);
        StringBuilder result = new StringBuilder();
        while (m_image.find()) {
            String url = m_image.group();
            // Image and at elements both become img tags and text elements are appended as-is, in
            // document order. The replaceAll calls match only the exact opening form type="..."
            // with double quotes. Elements of any other type are dropped.
            if (url.contains("type=\"image\"")) {
                String replace = url.replaceAll("<Content type=\"image\">", "").replaceAll("</Content>", "").trim();
                result.append("<img src=\"" + replace + "\"/>");
            }
            if (url.contains("type=\"at\"")) {
                String replace = url.replaceAll("<Content type=\"at\">", "").replaceAll("</Content>", "").trim();
                result.append("<img src=\"" + replace + "\"/>");
            }
            if (url.contains("type=\"text\"")) {
                String replace = url.replaceAll("<Content type=\"text\">", "").replaceAll("</Content>", "").trim();
                result.append(replace);
            }
        }
        return result.toString();
    }

    /**
     * Gson serialises the object's fields with default settings. The JSON is also written to
     * standard output before being returned.
     */
    public static String beanToJson(Object object) {
        //第一步：获取Gson对象
        Gson gson = new Gson();
        //第二步：调用Gson对象的toJson方法
        String json = gson.toJson(object);
        //输出json字符串
        System.out.println(json);
        return json;
    }

    public static String dealWithContent(String text) {
        if (text.contains("<Content type=\"at\">")) {
            // Turns each at element into an img tag. The closing-tag replacement below applies to
            // every "</Content>", including those that close elements of other types.
            text = text.replaceAll("<Content type=\"at\">", "<img src=\"");
        }
        if (text.contains("</Content>")) {
            text = text.replaceAll("</Content>", "\"/>");
        }
        return text;
    }

    /**
     * The count depends on string length and the last character: "111" (length 3, ends in 1) gives
     * (3-1)*2 = 4, and "112" gives 3*2+1 = 7. Empty input gives -1.
     */
    public static int getLayerNum(String layerCode) {
        if (!TextUtils.isEmpty(layerCode)) {
            int result = layerCode.length();
            if (layerCode.endsWith("1")) {
                return (result - 1) * 2;
            } else {
                return result * 2 + 1;
            }
        } else {
            return -1;
        }
    }

    public static String getLayerNumber(String layerCode) {
        if (TextUtils.isEmpty(layerCode)) {
            return "/";
        }
        // Comma-separated codes are each mapped through getLayerText and joined by "/": "3,5"
        // gives the numerals for three and five joined by "/". Empty input gives "/".
        String[] layerList = layerCode.split(",");

        StringBuilder result = new StringBuilder();

        for (int i = 0; i < layerList.length; i++) {
            if (i == layerList.length - 1) {
                result.append(getLayerText(layerList[i]));
            } else {
                result.append(getLayerText(layerList[i]));
                result.append("/");
            }
        }
        return result.toString();
    }

    public static String getCorrugatedTypeText(String corrugatedType) {
        if (TextUtils.isEmpty(corrugatedType)) {
            return "/";
        }
        // Codes "1" to "13" have labels, and any other non-empty code falls through to "/".
        String result = "/";
        switch (corrugatedType) {
            case "1":
                result = "一层板";
                break;
            case "2":
                result = "二层板";
                break;
            case "3":
                result = "三层板";
                break;
            case "4":
                result = "四层板";
                break;
            case "5":
                result = "五层板";
                break;
            case "6":
                result = "六层板";
                break;
            case "7":
                result = "七层板";
                break;
            case "8":
                result = "八层板";
                break;
            case "9":
                result = "九层板";
                break;
            case "10":
                result = "十层板";
                break;
            case "11":
                result = "十一层板";
                break;
            case "12":
                result = "十二层板";
                break;
            case "13":
                result = "十三层板";
                break;
        }
        return result;
    }

    /** The layer count as a Chinese numeral (3 gives "三"), as getLayerText gives it. */
    public static String getSortText(int layer) {
        return getLayerText(String.valueOf(layer));
    }

    public static String getLayerText(String layer) {
        if (TextUtils.isEmpty(layer)) {
            return "/";
        }
        // Codes "1" to "13" map to Chinese numerals, and any other non-empty code hits the default
        // placeholder label.
        String result = "一";
        switch (layer) {
            case "1":
                result = "一";
                break;
            case "2":
                result = "二";
                break;
            case "3":
                result = "三";
                break;
            case "4":
                result = "四";
                break;
            case "5":
                result = "五";
                break;
            case "6":
                result = "六";
                break;
            case "7":
                result = "七";
                break;
            case "8":
                result = "八";
                break;
            case "9":
                result = "九";
                break;
            case "10":
                result = "十";
                break;
            case "11":
                result = "十一";
                break;
            case "12":
                result = "十二";
                break;
            case "13":
                result = "十三";
                break;
            default:
                result = "层数";
        }
        return result;
    }

    public static String getPaper(String paperCode) {
        if (TextUtils.isEmpty(paperCode)) {
            return "/";
        }
        // Same joining as getLayerNumber, but each code goes through getPaperText.
        String[] layerList = paperCode.split(",");

        StringBuilder result = new StringBuilder();

        for (int i = 0; i < layerList.length; i++) {
            if (i == layerList.length - 1) {
                result.append(getPaperText(layerList[i]));
            } else {
                result.append(getPaperText(layerList[i]));
                result.append("/");
            }
        }
        return result.toString();
    }

    public static String getPaperText(String paperCode) {

        if (TextUtils.isEmpty(paperCode)) {
            return "/";
        }

        String result;
        // Codes "1" to "4" name a paper position. Anything else gets the placeholder label in the
        // default branch.
        switch (paperCode) {
            case "1":
                result = "面";
                break;
            case "2":
                result = "瓦";
                break;
            case "3":
                result = "中";
                break;
            case "4":
                result = "里";
                break;
            default:
                result = "纸种";
                break;
        }
        return result;
    }

    public static String getMaterialCodes(String materialCodes) {
        if (TextUtils.isEmpty(materialCodes)) {
            return "/";
        }
        // A doubled separator is collapsed once per non-overlapping pair before splitting, so
        // "A、、B" reads as two entries.
        String replace = materialCodes.replaceAll("、、", "、");
        String[] split = replace.split("、");
        StringBuilder result = new StringBuilder();

        // At most the first three entries are kept. A separator follows every kept entry except
        // the final element of the whole split, so "A、B" gives "A、B", while "A、B、C、D" gives
        // "A、B、C、" with a separator after the third.
        int min = Math.min(split.length, 3);

        for (int i = 0; i < min; i++) {
            if (i == split.length - 1) {
                result.append(split[i].replaceAll("、", ""));
            } else {
                result.append(split[i]);
                result.append("、");
            }
        }
        return result.toString();
    }

    public static String int2chineseNum(int n) {
        int len = 0;
        String str = "";
        String ch[] = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
        String pos[] = {"", "十", "百", "千", "万", "十", "百", "千", "亿", "十", "百", "千"};
        // Builds the numeral from the lowest digit up, pairing each digit with its place word. pos
        // has twelve places, enough for any positive int. Zero and negatives leave the string
        // empty.
        while (n > 0) {
            str = ch[n % 10] + pos[len] + str;
            n = n / 10;
            len++;
        }
        // The cleanup turns raw forms into spoken ones. 105 is built as "一百零十五" and the first rule
        // reduces it to "一百零五". 10 is built as "一十零", loses the trailing "零", and becomes "十" by
        // the last rule.
        str =     str.replaceAll("零[千百十]", "零")
                    .replaceAll("零+万", "万")
                    .replaceAll("零+亿", "亿")
                    .replaceAll("亿万", "亿零")
                    .replaceAll("零+", "零")
                    .replaceAll("零$", "")
                    .replaceAll("^一十", "十");
        return str;
    }


    /**
     * Pads single-character input to two characters: "5" gives "05", and "" gives "0". Longer
     * input is unchanged, and null throws.
     */
    public static String get0StrNumber(String input) {
        if (input.length() < 2) {
            return ("0" + input);
        }
        return input;
    }

    public static void hideInput(FragmentActivity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null when the window has no decor view yet, and in that case
        // nothing is hidden.
        View view = activity.getWindow().peekDecorView();
        if (view != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


    public static String getStrUnit(String quotation) {
        if (quotation == null) {
            return "m²";
        }

        // Only "k_sq_in" selects the alternate unit. Null and every other value fall back to
        // square metres.
        if (quotation.equals("k_sq_in")) {
            return "千平方英寸";
        }
        return "m²";
    }

    /**
     * Maps unit names to a minimum-sale label. Null and unknown names fall back to the
     * square-metre label.
     */
    public static String getLimitUnit(String unit) {
        if (unit == null) {
            return "m²起售";
        }
        if (unit.equals("sq_m")) {
            return "m²起售";
        }
        if (unit.equals("piece")) {
            return "片起售";
        }
        if (unit.equals("meters")) {
            return "m起售";
        }
        return "m²起售";
    }

    public static String getLimitQuotationUnit(String code) {
        // code.equals makes null throw a NullPointerException here. getLimitQuotationUnit2 below
        // puts the literal first, so it accepts null.
        if (code.equals("1")) {
            return "m²起售";
        } else if (code.equals("2")) {
            return "片起售";
        } else if (code.equals("3")) {
            return "m起售";
        }
        return "m²起售";
    }

    public static String getLimitQuotationUnit2(String code) {
        // String codes "1" to "3" give bare unit labels without the minimum-sale suffix. Null and
        // unknown codes give square metres.
        if ("1".equals(code)) {
            return "m²";
        } else if ("2".equals(code)) {
            return "片";
        } else if ("3".equals(code)) {
            return "m";
        }
        return "m²";
    }
    /**
     * Same mapping as getLimitQuotationUnit, and likewise throws on null.
     */
    public static String getLimitUnit2(String code) {
        if (code.equals("1")) {
            return "m²起售";
        } else if (code.equals("2")) {
            return "片起售";
        } else if (code.equals("3")) {
            return "m起售";
        }
        return "m²起售";
    }
    /**
     * This overload's codes are zero-based: 0, 1 and 2 correspond to the string codes "1", "2" and
     * "3" above.
     */
    public static String getLimitUnit2(int code) {
        if (code == 0) {
            return "m²";
        } else if (code == 1) {
            return "片";
        } else if (code == 2) {
            return "m";
        }
        return "m²";
    }

    /**
     * Returns wantString for both null and "", otherwise the input unchanged.
     */
    public static String wannaStringIfNullOrEmpty(String string, String wantString) {
        if (TextUtils.isEmpty(string)) {
            return wantString;
        }
        return string;
    }

    /**
     * Produces one Filed per character, in order. Only ASCII digits count as "number" and only
     * ASCII letters as "letter". Everything else, including spaces and non-ASCII letters, is
     * "special": "a1-" gives letter, number, special. content must be non-null.
     */
    public static List<Filed> getEditTextContent(String content) {
        List<Filed> contentList = new ArrayList<>();

        for (int i = 0; i < content.length(); i++) {
            char c = content.charAt(i);
            if (c >= '0' && c <= '9') {
                Filed filed = new Filed();
                filed.filedText = String.valueOf(c);
                filed.filedType = "number";
                contentList.add(filed);
            } else if (c >= 'a' && c <= 'z' || c >= 'A' && c <= 'Z') {
                Filed filed = new Filed();
                filed.filedText = String.valueOf(c);
                filed.filedType = "letter";
                contentList.add(filed);
            }else {
                Filed filed = new Filed();
                filed.filedText = String.valueOf(c);
                filed.filedType = "special";
                contentList.add(filed);
            }
        }
        return contentList;
    }

    /**
     * Handles non-negative integer literals with + - * / and parentheses. Spaces are removed
     * first, and there is no decimal point, since "." is read as an operator. Multiplication and
     * division fold into the stack top at once, while + and - push signed terms that are summed at
     * the end. That gives precedence: "2+3*4" pushes 2 and 3, then replaces 3 with 12, and sums to
     * 14.
     */
    public static double calculate(String expression) {
        expression = expression.replaceAll(" ", "");

        if (expression.length() == 0)
            return 0;

        Stack<Double> nums = new Stack<>();

        double currentNum = 0;
        char lastOperator = '+';
        for (int i = 0; i < expression.length(); i++) {
            char c = expression.charAt(i);

            if (Character.isDigit(c)) {
                currentNum = currentNum * 10 + (c - '0');
            }

            // The bracketed text is evaluated recursively and i jumps to its closing ")". c is
            // still '(', so the flush below runs with the bracket's value: "(1+2)*3" pushes 3,
            // then 3*3 gives 9.
            if (c == '(') {
                int endIndex = findClosing(expression.substring(i)) + i;
                String braket = expression.substring(i + 1, endIndex);
                currentNum = calculate(braket);
                i = endIndex;
            }

            // A term is flushed on any non-digit character, or at the last index so that a
            // trailing number is not lost. The current character then becomes the pending
            // operator.
            if (i == expression.length() - 1 || !Character.isDigit(c)) {
                switch (lastOperator) {
                    case '+':
                        nums.push(currentNum);
                        break;
                    case '-':
                        nums.push(-currentNum);
                        break;
                    case '*':
                        nums.push(nums.pop() * currentNum);
                        break;
                    case '/':
                        nums.push(nums.pop() / currentNum);
                        break;
                }
                currentNum = 0;
                // After a bracket, lastOperator becomes '(', which matches no case. The next
                // operator's flush therefore pushes nothing and only records the new operator. A
                // zero divisor gives Infinity or NaN under double arithmetic.
                lastOperator = c;
            }
        }

        double result = 0;
        while (!nums.isEmpty()) {
            result += nums.pop();
        }
        return result;
    }

    /**
     * expression must start with '('. Returns the index of the matching ')', or the string length
     * when brackets are unbalanced, in which case the caller's substring takes the rest of the
     * text.
     */
    private static int findClosing(String expression) {
        int balance = 0;
        int i = 0;
        for (; i < expression.length(); i++) {
            if (expression.charAt(i) == '(') {
                balance++;
            } else if (expression.charAt(i) == ')' && --balance == 0) {
                return i;
            }
        }
        return i;
    }

    /**
     * Same algorithm as calculate, but digit accumulation, products, quotients and the final sum
     * go through BigDecimal.valueOf, so decimal-looking results are not skewed by binary rounding.
     * Bracketed sub-expressions are still evaluated by calculate.
     */
    public static double cartonExpressionCalculate(String expression) {
        expression = expression.replaceAll(" ", "");

        if (expression.length() == 0)
            return 0;

        Stack<Double> nums = new Stack<>();

        double currentNum = 0;
        char lastOperator = '+';
        for (int i = 0; i < expression.length(); i++) {
            char c = expression.charAt(i);

            if (Character.isDigit(c)) {
                currentNum = BigDecimal.valueOf(currentNum).multiply(BigDecimal.valueOf(10)).add(BigDecimal.valueOf(c - '0')).doubleValue();
            }

            if (c == '(') {
                int endIndex = findClosing(expression.substring(i)) + i;
                String braket = expression.substring(i + 1, endIndex);
                currentNum = calculate(braket);
                i = endIndex;
            }

            if (i == expression.length() - 1 || !Character.isDigit(c)) {
                switch (lastOperator) {
                    case '+':
                        nums.push(currentNum);
                        break;
                    case '-':
                        nums.push(-currentNum);
                        break;
                    case '*':
                        nums.push(BigDecimal.valueOf(nums.pop()).multiply(BigDecimal.valueOf(currentNum)).doubleValue());
                        break;
                    case '/':
                        // BigDecimal.divide throws ArithmeticException for division by zero.
                        nums.push(BigDecimal.valueOf(nums.pop()).divide(BigDecimal.valueOf(currentNum), MathContext.DECIMAL128).doubleValue());
                        break;
                }
                currentNum = 0;
                lastOperator = c;
            }
        }

        double result = 0;
        while (!nums.isEmpty()) {
            result = BigDecimal.valueOf(result).add(BigDecimal.valueOf(nums.pop())).doubleValue();
        }
        return result;
    }

    public static String getOrderRemarkStringHint(int wordNum) {
        // A word count of 0 falls back to 50.
        return "限填" + (wordNum == 0 ? 50 : wordNum) + "字";
    }

    /**
     * Divides a millimetre value by ten only when isLocalUnitCM is true. Otherwise the value is
     * returned untouched, even when null. "125" gives "12.5", "120" gives "12" because a zero-only
     * fraction is dropped, and empty or "0" gives "0". Non-numeric text throws
     * NumberFormatException.
     */
    public static String millimeter2centimeter(String value, boolean isLocalUnitCM) {
        if (!isLocalUnitCM) {
            return value;
        }
        if (TextUtils.isEmpty(value) || "0".equals(value)) {
            return "0";
        }
        String result = Double.parseDouble(value) / 10 + "";

        if (result.contains(".")) {
            String[] split = result.split("\\.");
            if (!TextUtils.isEmpty(split[1]) && ("0".equals(split[1]) || "00".equals(split[1]))) {
                result = split[0];
            }
        }
        return result;
    }

    public static String getCardboardLineSizeByOrderProduct(OrderProduct orderProductRecord) {
        if (orderProductRecord == null) {
            return "";
        }

        StringBuilder lineSize = new StringBuilder();
        // Each of the nine sizes, A to I, is appended only when it is non-null and non-zero.
        // Skipped sizes leave no gap: A=10, B=null, C=20 gives "10+20".
        if (orderProductRecord.lineSizeA != null && orderProductRecord.lineSizeA != 0) {
            lineSize.append(orderProductRecord.lineSizeA);
            lineSize.append("+");
        }
        if (orderProductRecord.lineSizeB != null && orderProductRecord.lineSizeB != 0) {
            lineSize.append(orderProductRecord.lineSizeB);
            lineSize.append("+");
        }
        if (orderProductRecord.lineSizeC != null && orderProductRecord.lineSizeC != 0) {
            lineSize.append(orderProductRecord.lineSizeC);
            lineSize.append("+");
        }
        if (orderProductRecord.lineSizeD != null && orderProductRecord.lineSizeD != 0) {
            lineSize.append(orderProductRecord.lineSizeD);
            lineSize.append("+");
        }
        if (orderProductRecord.lineSizeE != null && orderProductRecord.lineSizeE != 0) {
            lineSize.append(orderProductRecord.lineSizeE);
            lineSize.append("+");
        }
        if (orderProductRecord.lineSizeF != null && orderProductRecord.lineSizeF != 0) {
            lineSize.append(orderProductRecord.lineSizeF);
            lineSize.append("+");
        }
        if (orderProductRecord.lineSizeG != null && orderProductRecord.lineSizeG != 0) {
            lineSize.append(orderProductRecord.lineSizeG);
            lineSize.append("+");
        }
        if (orderProductRecord.lineSizeH != null && orderProductRecord.lineSizeH != 0) {
            lineSize.append(orderProductRecord.lineSizeH);
            lineSize.append("+");
        }
        if (orderProductRecord.lineSizeI != null && orderProductRecord.lineSizeI != 0) {
            lineSize.append(orderProductRecord.lineSizeI);
            lineSize.append("+");
        }
        // Drops the final "+". When no size was appended, the empty builder is returned as "".
        int lastIndexOf = lineSize.toString().lastIndexOf("+");
        if (lastIndexOf == -1) {
            return lineSize.toString();
        }
        return lineSize.toString().substring(0, lastIndexOf);
    }

    /**
     * Empty or unparsable text gives 0, and a parse failure also prints its stack trace.
     */
    public static int getNumberFromStringOrZero(String num) {
        if (TextUtils.isEmpty(num)) {
            return 0;
        }

        int i = 0;
        try {
            i = Integer.parseInt(num);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return i;
    }

    public static String getValidateStringValue(String s) {
        if (TextUtils.isEmpty(s)) {
            return s;
        }
        // A trailing point is kept as-is, so text still being typed, such as "12.", is not
        // altered.
        if (s.endsWith(".")) {
            return s;
        }

        try {
            if (s.contains(".")) {
                String[] split = s.split("\\.");
                if (split.length > 1) {
                    String integerPart = split[0];
                    String doublePart = split[1];

                    // A fraction of one to three zeros is dropped entirely ("2.000" gives "2").
                    // Otherwise one trailing zero is removed from a two- or three-digit fraction:
                    // "1.50" gives "1.5", and "1.500" gives "1.50".
                    if ("0".equals(doublePart) || "00".equals(doublePart) || "000".equals(doublePart)) {
                        doublePart = "";
                    }else if (doublePart.endsWith("0")) {
                        if (doublePart.length() == 3) {
                            doublePart = doublePart.substring(0, 2);
                        } else if (doublePart.length() == 2) {
                            doublePart = doublePart.substring(0, 1);
                        }
                    }

                    if (!TextUtils.isEmpty(doublePart)) {
                        return integerPart + "." + doublePart;
                    }
                    return integerPart;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return s;
    }

    /**
     * Joins the items with "." and deletes the final separator: ["a", "b"] gives "a.b". Null or
     * empty lists give "".
     */
    public static String getWeiString(List<String> list) {
        if (list != null && list.size() > 0) {
            StringBuilder weishu = new StringBuilder();
            for (String s : list) {
                weishu.append(s).append(".");
            }
            weishu.delete(weishu.length() - 1, weishu.length());
            return weishu.toString();
        }
        return "";
    }

    public static String getValueOrEmpty(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        return value;
    }


    /**
     * Returns true only when the backend version is newer than the hard-coded app version.
     * Segments are compared numerically from the left, and the first difference decides, so
     * "3.11.0" is newer and "3.9.9" is not. Equal versions, empty input, or fewer than three
     * segments give false. Backend segments beyond the app's count are ignored, and a non-numeric
     * segment throws NumberFormatException.
     */
    public static boolean versionUpdateValidate(String backendVersion) {
        if (TextUtils.isEmpty(backendVersion)) {
            return false;
        }

        String appVersion = "3.10.6";

        String[] versionApp = appVersion.split("\\.");
        String[] versionBackend = backendVersion.split("\\.");

        if (versionApp.length < 3 || versionBackend.length < 3) {
            return false;
        }

        for (int i = 0; i < versionApp.length; i++) {
            int a = Integer.parseInt(versionApp[i]);
            int b = Integer.parseInt(versionBackend[i]);
            if (b != a) {
                return b > a;
            }
        }
        return false;
    }

    /**
     * Empty or unparsable input gives -1, which cannot be told apart from a genuine "-1".
     */
    public static int parseInt(String num) {
        if (TextUtils.isEmpty(num)) {
            return -1;
        }
        int result = -1;
        try {
            result = Integer.parseInt(num);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static double parseDouble(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }

        // A trailing point is removed before parsing, so "12." parses as 12. Because replace
        // removes every ".", any earlier point is dropped too. Empty or unparsable text gives 0.
        if (value.endsWith(".")) {
            value = value.replace(".", "");
        }

        try {
            return Double.parseDouble(value);
        } catch (Exception e) {
            return 0;
        }
    }

    public static boolean isIDNumber(String number){
        if (number == null || "".equals(number)) {
            return false;
        }

        // The first alternative accepts 18 characters with a century of 18, 19 or 20 and a final
        // digit or X. The second accepts the 15-digit form, which has no century and no check
        // character.
        String regularExpression =
                "(^[1-9]\\d{5}(18|19|20)\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}[0-9Xx]$)|" +

                "(^[1-9]\\d{5}\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}$)";
        boolean matches = number.matches(regularExpression);

        // Only the 18-character form is verified further. It takes the weighted sum of the first
        // 17 digits, looks up the check character at index sum mod 11, and compares it with the
        // last character, ignoring case. 15-digit numbers pass on the pattern alone.
        if (matches && number.length() == 18) {
            boolean verify = false;

            try {
                char[] charArray = number.toCharArray();
                int[] idCardWi = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
                String[] idCardY = {"1", "0", "X", "9", "8", "7", "6", "5", "4", "3", "2"};
                int sum = 0;

                for (int i = 0; i < idCardWi.length; i++) {
                    sum += Integer.parseInt(String.valueOf(charArray[i])) * idCardWi[i];
                }

                int y = sum % 11;
                char checkBit = charArray[17];
                verify = idCardY[y].toUpperCase().equals(String.valueOf(checkBit).toUpperCase());
            }catch (Exception e) {
                e.printStackTrace();
                return false;
            }

            if (verify) {
                return true;
            }
            return false;
        }
        return matches;
    }

    /**
     * Removes trailing fractional zeros without scientific notation: "1.500" gives "1.5", and
     * "100" stays "100" rather than "1E+2". Null and non-numeric input are returned unchanged.
     */
    public static String stripTrailingZeros(String value) {
        try {
            return new BigDecimal(String.valueOf(value)).stripTrailingZeros().toPlainString();
        } catch (Exception e) {
            return value;
        }
    }

    /**
     * The image file name embeds getLayerNum's result, so an empty layer code yields -1 in the
     * name.
     */
    public static String getCorrugateImageUrl(String selectedLayer) {
        int layerNum = getLayerNum(selectedLayer);
        return String.format("https://img.example/pimg/yy_leng%s.png", layerNum);
    }
}

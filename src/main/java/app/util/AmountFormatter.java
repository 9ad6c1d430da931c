/*
 * Parses decimal strings into BigDecimal for exact comparison and arithmetic, then renders results
 * as money text through the shared moneyFormat or per-call "###.00" formats. Cent-count helpers
 * divide by 100 and restore the leading zero those formats drop below one. Trimming helpers then
 * strip ".00" or one trailing zero. Output side also has thousands grouping, a percentage
 * formatter, and spannables that shrink the currency sign or the 万 suffix. Methods that parse
 * without a try block throw NumberFormatException on non-numeric text, and only some map null or
 * empty input to zero first.
 */
package app.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class AmountFormatter {
    /**
     * Prints at least one integer digit and exactly two decimals, without grouping, using
     * DecimalFormat's default half-even rounding: 4.5 gives "4.50" and a BigDecimal 0.125 gives
     * "0.12". Public and static, so changing it changes every method that formats with it.
     */
    public static DecimalFormat moneyFormat = new DecimalFormat("##0.00");

    /**
     * compareTo ignores scale, so "1.0" and "1.00" compare as 0; null or non-numeric text throws
     * before any comparison.
     */
    public static int compareStrings(String a, String b) {
        BigDecimal aNum = new BigDecimal(a);
        BigDecimal bNum = new BigDecimal(b);
        return aNum.compareTo(bNum);
    }

    public static int compareStringToDecimal(String str, BigDecimal num) {
        BigDecimal strNum = new BigDecimal(str);
        return strNum.compareTo(num);
    }

    public static int compareDecimalToString(BigDecimal num, String str) {
        BigDecimal strNum = new BigDecimal(str);
        return num.compareTo(strNum);
    }

    public static int compareDecimals(BigDecimal a, BigDecimal b) {
        return a.compareTo(b);
    }

    /**
     * Null or empty price returns "0.00" early; otherwise qty 3 with price "1.5" gives 4.5,
     * printed "4.50".
     */
    public static String formatIntProduct(int qty, String price) {
        if (TextUtils.isEmpty(price)) return "0.00";

        BigDecimal qtyNum = new BigDecimal(qty);
        BigDecimal priceNum = new BigDecimal(price);
        return moneyFormat.format(qtyNum.multiply(priceNum));
    }

    /**
     * new BigDecimal(float) keeps the float's exact binary value, so 0.1f enters as about
     * 0.100000001. Only moneyFormat rounds it: "100" times 0.1f prints "10.00".
     */
    public static String formatRateProduct(String amount, float rate) {
        if (TextUtils.isEmpty(amount)) return "0.00";

        BigDecimal amountNum = new BigDecimal(amount);
        BigDecimal rateNum = new BigDecimal(rate);
        return moneyFormat.format(amountNum.multiply(rateNum));
    }

    public static String formatStringProduct(String a, String b) {
        BigDecimal aNum = new BigDecimal(a);
        BigDecimal bNum = new BigDecimal(b);
        return moneyFormat.format(aNum.multiply(bNum));
    }

    public static BigDecimal multiplyDecimals(BigDecimal a, BigDecimal b) {
        return a.multiply(b);
    }

    /**
     * Unformatted form of formatIntProduct; an empty price gives zero rather than "0.00".
     */
    public static BigDecimal multiplyIntByString(int qty, String price) {
        if (TextUtils.isEmpty(price)) return new BigDecimal(0);

        BigDecimal qtyNum = new BigDecimal(qty);
        BigDecimal priceNum = new BigDecimal(price);
        return qtyNum.multiply(priceNum);
    }

    /**
     * Formats the product to two decimals and then cuts the last three characters, the point and
     * both digits. So "2" times "1.75" = "3.50" returns "3", which truncates rather than rounds.
     */
    public static String formatProductTruncated(String a, String b) {
        BigDecimal aNum = new BigDecimal(a);
        BigDecimal bNum = new BigDecimal(b);
        String full = moneyFormat.format(aNum.multiply(bNum));
        String result = moneyFormat.format(aNum.multiply(bNum));
        return result.substring(0, full.length() - 3);
    }

    /**
     * Empty operands count as "0.00", so ("", "2.5") prints "-2.50".
     */
    public static String formatDifference(String a, String b) {
        if (TextUtils.isEmpty(a)) a = "0.00";
        if (TextUtils.isEmpty(b)) b = "0.00";
        BigDecimal aNum = new BigDecimal(a);
        BigDecimal bNum = new BigDecimal(b);
        return moneyFormat.format(aNum.subtract(bNum));
    }

    /**
     * An empty a returns "0.00" outright instead of negating b.
     */
    public static String formatDifferenceFromDecimal(String a, BigDecimal b) {
        if (TextUtils.isEmpty(a)) return "0.00";
        BigDecimal aNum = new BigDecimal(a);
        return moneyFormat.format(aNum.subtract(b));
    }

    public static BigDecimal subtractDecimals(BigDecimal a, BigDecimal b) {
        return a.subtract(b);
    }

    /**
     * Divides to scale 2 with HALF_UP before formatting: "2" / "3" gives 0.67. A zero divisor
     * throws ArithmeticException.
     */
    public static String formatQuotient(String a, String b) {
        BigDecimal aNum = new BigDecimal(a);
        BigDecimal bNum = new BigDecimal(b);
        return moneyFormat.format(aNum.divide(bNum, 2, BigDecimal.ROUND_HALF_UP));
    }

    public static BigDecimal divideDecimals(BigDecimal a, BigDecimal b) {
        return a.divide(b, 2, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * Reverses the integer digits, appends a comma after each three-digit chunk, then reverses
     * back and reattaches the fraction. Example: "1234567.89" goes to "7654321", then "765,432,1",
     * then "1,234,567.89".
     */
    public static String groupThousands(String amount) {
        try {
            String integerPart;
            String decimalPart = "";

            if (amount.contains(".")) {
                String[] parts = amount.split("\\.");
                // Only an exact two-part split separates a fraction; otherwise the whole text is
                // grouped as the integer part.
                if (parts.length == 2) {
                    integerPart = parts[0];
                    decimalPart = "." + parts[1];
                } else {
                    integerPart = amount;
                }
            } else {
                integerPart = amount;
            }

            integerPart = new StringBuilder(integerPart).reverse().toString();

            String formatted = "";
            // When the length is a multiple of three, the last chunk is empty and leaves a
            // trailing comma, which is removed below.
            for (int i = 0; i < integerPart.length(); ++i) {
                int start = i * 3;
                int end = start + 3;
                if (end > integerPart.length()) {
                    formatted += integerPart.substring(start, integerPart.length());
                    break;
                } else {
                    formatted += integerPart.substring(start, end) + ",";
                }
            }

            // A reversed minus sign can sit alone after a comma: "-123" becomes "321,-", then
            // "321-", then "-123".
            if (formatted.endsWith(",")) {
                formatted = formatted.substring(0, formatted.length() - 1);
            } else if (formatted.endsWith(",-")) {
                formatted = formatted.substring(0, formatted.length() - 2) + "-";
            }

            formatted = new StringBuilder(formatted).reverse().toString() + decimalPart;
            return formatted;
        } catch (Exception e) {
            return amount;
        }
    }

    /**
     * Only null becomes "0"; an empty string passes through.
     */
    public static String nullToZero(String value) {
       return   value == null ? "0" : value;
    }

    /**
     * Empty or non-numeric text throws inside; the stack trace is printed and 0 is returned.
     */
    public static double parseDoubleSafe(String value) {
        try {
            return Double.parseDouble(nullToZero(value));
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static String defaultZero(String value) {
        return !TextUtils.isEmpty(value) ? value : "0";
    }

    /**
     * Zero returns "0.00" directly. "###.00" omits the zero before the point, so 5 cents formats
     * as ".05" and is repaired to "0.05", and -5 becomes "-0.05".
     */
    public static String formatCentsToYuan(int cents) {
        if (cents != 0) {
            String result = new DecimalFormat("###.00").format(cents * 1.0 / 100);
            if (result.startsWith(".")) result = "0" + result;
            else if (result.startsWith("-.")) result = "-0" + result.substring(1);
            return result;
        }
        return "0.00";
    }

    public static String formatCentsLongToYuan(long cents) {
        if (cents != 0) {
            String result = new DecimalFormat("###.00").format(cents * 1.0 / 100);
            if (result.startsWith(".")) result = "0" + result;
            else if (result.startsWith("-.")) result = "-0" + result.substring(1);
            return result;
        }
        return "0.00";
    }

    public static String formatMoney(String amount) {
        if (amount == null || "".equals(amount)) amount = "0.00";
        return moneyFormat.format(new BigDecimal(amount));
    }

    public static String formatDecimal(BigDecimal amount) {
        if (amount == null) amount = new BigDecimal(0);
        return moneyFormat.format(amount);
    }

    /**
     * Divides by 100 through formatQuotient, so "12345" gives "123.45"; null or empty gives
     * "0.00".
     */
    public static String formatCentsString(String amount) {
        if (amount == null || "".equals(amount)) amount = "0.00";
        return formatQuotient(amount, "100");
    }

    /**
     * Below 1000000 cents the amount is shown in units with trailing zeros trimmed, so 150 gives
     * "1.5". From 1000000 up it is also divided by 10000 and suffixed: 12345678 gives "12.35万".
     * Zero returns "0.0".
     */
    public static String formatWanAmount(long amount) {
        if (amount != 0) {
            if (amount < 1000000) {
                return trimTrailingZeros(new DecimalFormat("###.00").format(amount * 1.0 / 100));
            } else {
                return trimTrailingZeros(new DecimalFormat("###.00").format(
                        new BigDecimal(amount * 1.0 / 10000 / 100))) + "万";
            }
        } else {
            return "0.0";
        }
    }

    /**
     * After the zero repair, ".00" is dropped and otherwise one trailing zero is removed: 100
     * gives "1", 150 gives "1.5", 155 gives "1.55". Zero gives "0".
     */
    public static String formatTrimmedYuan(int cents) {
        if (cents != 0) {
            String result = new DecimalFormat("###.00").format(cents * 1.0 / 100);
            if (result.startsWith(".")) result = "0" + result;
            else if (result.startsWith("-.")) result = "-0" + result.substring(1);
            if (result.endsWith(".00")) {
                return result.substring(0, result.length() - 3);
            } else if (result.endsWith("0")) {
                return result.substring(0, result.length() - 1);
            }
            return result;
        }
        return "0";
    }

    public static String formatTrimmedLong(long cents) {
        if (cents != 0) {
            String result = new DecimalFormat("###.00").format(cents * 1.0 / 100);
            if (result.startsWith(".")) result = "0" + result;
            else if (result.startsWith("-.")) result = "-0" + result.substring(1);
            if (result.endsWith(".00")) {
                return result.substring(0, result.length() - 3);
            } else if (result.endsWith("0")) {
                return result.substring(0, result.length() - 1);
            }
            return result.isEmpty() ? "0" : result;
        }
        return "0";
    }

    /**
     * Trims moneyFormat output the same way: "2.50" gives "2.5", and null or empty gives "0".
     */
    public static String formatTrimmedMoney(String value) {
        if (value == null || "".equals(value)) value = "0.00";
        String result = moneyFormat.format(new BigDecimal(value));
        if (result.startsWith(".")) result = "0" + result;
        if (result.endsWith(".00")) {
            return result.substring(0, result.length() - 3);
        } else if (result.endsWith("0")) {
            return result.substring(0, result.length() - 1);
        }
        return result;
    }

    public static String formatTrimmedDecimal(BigDecimal value) {
        if (value == null) value = new BigDecimal(0);
        String result = moneyFormat.format(value);
        if (result.startsWith(".")) result = "0" + result;
        if (result.endsWith(".00")) {
            return result.substring(0, result.length() - 3);
        } else if (result.endsWith("0")) {
            return result.substring(0, result.length() - 1);
        }
        return result;
    }

    /**
     * Expects two-decimal text such as "###.00" output. ".50" becomes "0.50" and then "0.5",
     * "3.00" becomes "3", and null or empty gives "0".
     */
    public static String trimTrailingZeros(String value) {
        if (value == null || "".equals(value)) value = "0.00";
        if (value.startsWith(".")) value = "0" + value;
        if (value.endsWith(".00")) {
            return value.substring(0, value.length() - 3);
        } else if (value.endsWith("0")) {
            return value.substring(0, value.length() - 1);
        }
        return value;
    }

    /**
     * Normalizes through formatMoney first, so "2.345" becomes "2.34" and then 2.34. Null or empty
     * gives 0.0, and text that fails to parse is caught and yields 0.
     */
    public static double parseMoney(String value) {
        try {
            return Double.parseDouble(formatMoney(value));
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Sizes only the 万 character at 12dp (dip flag true) when formatWanAmount adds it. Zero yields
     * "0.00", not formatWanAmount's "0.0".
     */
    public static SpannableString spannableWan(long cents) {
        if (cents != 0) {
            String text = formatWanAmount(cents);
            SpannableString span = new SpannableString(text);
            if (text.contains("万")) {
                int pos = text.indexOf("万");
                AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(12, true);
                span.setSpan(sizeSpan, pos, pos + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return span;
        }
        return new SpannableString("0.00");
    }

    /**
     * Only the leading ¥ is set to 8dp; the value keeps the view's text size.
     */
    public static SpannableString spannableYuan(String value) {
        SpannableString span = new SpannableString("¥" + value);
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(8, true);
        span.setSpan(sizeSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    public static SpannableString spannableYuanSized(String value, int textSize) {
        SpannableString span = new SpannableString("¥" + value);
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(textSize, true);
        span.setSpan(sizeSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * Rounds part/whole to two decimals HALF_UP before scaling, so whole "3" and part "2" give
     * 0.67 and then 67. A null argument returns 0, and a zero whole throws ArithmeticException.
     */
    public static int percentOfInt(String whole, String part) {
        if (whole != null && part != null) {
            BigDecimal total = new BigDecimal(whole);
            BigDecimal amount = new BigDecimal(part);
            BigDecimal ratio = amount.divide(total, 2, BigDecimal.ROUND_HALF_UP);
            return ratio.multiply(new BigDecimal(100)).intValue();
        }
        return 0;
    }

    /**
     * Mode 1 subtracts remaining from city; any other mode subtracts it from carrier.
     */
    public static String selectDifference(String city, String carrier, String remaining, String other, int mode) {
        if (mode == 1) {
            return formatDifference(city, remaining);
        } else {
            return formatDifference(carrier, remaining);
        }
    }

    /**
     * Values in (0, 0.1) show "0.1%", 100 or more shows "100%", and zero, negatives and NaN show
     * "0%". Otherwise the first fractional digit of String.valueOf is kept without rounding:
     * 12.56f gives "12.5%" and 12.0f gives "12%".
     */
    public static String formatPercent(float percent) {
        String result;
        if (percent > 0) {
            if (percent < 0.1) result = "0.1%";
            else if (percent >= 100) result = "100%";
            else {
                String text = String.valueOf(percent);
                if (text.contains(".")) {
                    String[] parts = text.split("\\.");
                    String decimal = parts[1].substring(0, 1);
                    if (decimal.equals("0")) result = parts[0] + "%";
                    else result = parts[0] + "." + decimal + "%";
                } else {
                    result = percent + "%";
                }
            }
        } else {
            result = "0%";
        }
        return result;
    }

    /**
     * Empty or null operands count as "0", so "1.5" plus "" prints "1.50".
     */
    public static String formatSum(String a, String b) {
        if (TextUtils.isEmpty(a)) a = "0";
        if (TextUtils.isEmpty(b)) b = "0";
        BigDecimal aNum = new BigDecimal(a);
        BigDecimal bNum = new BigDecimal(b);
        return moneyFormat.format(aNum.add(bNum));
    }

    public static BigDecimal addDecimals(BigDecimal a, BigDecimal b) {
        return a.add(b);
    }

    /**
     * An empty increment counts as zero, so total comes back unchanged.
     */
    public static BigDecimal addDecimalToString(BigDecimal total, String increment) {
        if (TextUtils.isEmpty(increment)) return total;
        return total.add(new BigDecimal(increment));
    }

    /**
     * Computes rate*100/full in float and lifts positive results under 0.1 to 0.1, capped at 100.
     * So 1 of 2000 gives 0.1 and 3 of 4 gives 75. Zero and negative results return as computed.
     */
    public static float clampedPercent(long rate, long full) {
        float val = ((float) rate) * 100 / ((float) full);
        if (val > 0) {
            if (val < 0.1) return 0.1f;
            else return val >= 100 ? 100f : val;
        }
        return val;
    }

}

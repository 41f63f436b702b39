package net.sydelor.app.util;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

/**
 * String helpers of the legacy screens. The join methods drop null and empty values, so the
 * delimiters never double: joinWithDelimiter(",", "a", null, "", "b") gives "a,b".
 */
public final class StringUtils {

    public static final String EMPTY_STRING = "";
    private static final String DEFAULT_DELIMITER = ", ";

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence value) {
        return value == null || value.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence value) {
        return !isEmpty(value);
    }

    /**
     * True when every value is non-empty (also when none is given).
     */
    public static boolean isEachStringNotEmpty(CharSequence... values) {
        if (values == null) {
            return true;
        }
        for (CharSequence value : values) {
            if (isEmpty(value)) {
                return false;
            }
        }
        return true;
    }

    public static String joinWithDelimiter(String delimiter, Object... values) {
        return joinWithDelimiter(delimiter, values == null ? new ArrayList<>() : Arrays.asList(values));
    }

    public static String joinWithDelimiter(String delimiter, Collection<?> values) {
        StringBuilder builder = new StringBuilder();
        for (Object value : values) {
            String text = value == null ? null : value.toString();
            if (isEmpty(text)) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append(delimiter);
            }
            builder.append(text);
        }
        return builder.toString();
    }

    /**
     * The non-empty values separated by ", ".
     */
    public static String join(Object... values) {
        return joinWithDelimiter(DEFAULT_DELIMITER, values);
    }

    public static String join(List<?> values) {
        return joinWithDelimiter(DEFAULT_DELIMITER, values);
    }

    /**
     * The parts one after another, the first (the title) in bold; null parts are left out.
     */
    public static SpannableStringBuilder getTitleBoldSpannableText(CharSequence title, CharSequence... rest) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (title != null) {
            builder.append(title);
            builder.setSpan(new StyleSpan(Typeface.BOLD), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (rest != null) {
            for (CharSequence part : rest) {
                if (part != null) {
                    builder.append(part);
                }
            }
        }
        return builder;
    }

    /**
     * First letter in upper case, the rest as given.
     */
    public static String capitalize(String value) {
        if (isEmpty(value)) {
            return value;
        }
        return value.substring(0, 1).toUpperCase(Locale.getDefault()) + value.substring(1);
    }

    public static String removeFirstChar(String value) {
        return isEmpty(value) ? value : value.substring(1);
    }
}

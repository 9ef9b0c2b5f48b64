/* Stand-in for the host platform: string helpers. */
package kd.ebg.egf.common.utils.string;

import java.util.Arrays;
import java.util.regex.Pattern;

public class StringUtils {

    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    public static String replace(String text, String from, String to) {
        return text == null ? null : text.replace(from, to);
    }

    /** 按整个分隔符拆分，丢弃空段 */
    public static String[] split(String text, String separator) {
        if (text == null) {
            return null;
        }
        return Arrays.stream(text.split(Pattern.quote(separator))).filter(s -> !s.isEmpty()).toArray(String[]::new);
    }
}

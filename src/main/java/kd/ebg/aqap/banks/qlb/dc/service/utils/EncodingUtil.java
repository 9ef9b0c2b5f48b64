/*
 * Encodes text into the bytes of a named charset.
 */
package kd.ebg.aqap.banks.qlb.dc.service.utils;

import java.nio.charset.Charset;

public class EncodingUtil {

    public static byte[] encode(String text, String charsetName) {
        return text.getBytes(Charset.forName(charsetName));
    }
}

/* Stand-in for the host platform: the receipt number, a SHA-256 digest of its factors. */
package kd.ebg.aqap.common.framework.match;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;

public class MatchRule {

    private static final MatchRule INSTANCE = new MatchRule();

    public static MatchRule getInstance() {
        return INSTANCE;
    }

    public String getReceiptNo(String accNo, String tranDate, String factors) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest((accNo + "|" + tranDate + "|" + factors).getBytes(StandardCharsets.UTF_8));
            return HexFormat.of().formatHex(digest);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

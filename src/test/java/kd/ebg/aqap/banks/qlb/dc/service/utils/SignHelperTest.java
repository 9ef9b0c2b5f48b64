/*
 * Checks how SignHelper reads the sign server's reply. The text inside sign is returned only when
 * result is 0. A non-zero result, a missing result or sign element, or an empty sign element each
 * raise EBServiceException with a matching message.
 */
package kd.ebg.aqap.banks.qlb.dc.service.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import kd.ebg.egf.common.exception.EBServiceException;

import org.junit.Test;

public class SignHelperTest {

    private final SignHelper helper = new SignHelper();

    private void assertRejected(String reply, String message) {
        assertTrue(assertThrows(EBServiceException.class, () -> helper.getSignedData(reply)).getMessage().contains(message));
    }

    @Test
    public void takesSignOnlyWhenResultIsZero() {
        // This reply has no single root element, so an accepted reply does not need to be a
        // well-formed XML document.
        assertEquals("ABC", helper.getSignedData("<result>0</result><sign>ABC</sign>"));
        assertRejected("<result>1</result><sign>ABC</sign>", "<result>返回值：1");
        assertRejected("<sign>ABC</sign>", "不包含<result></result>");
        assertRejected("<result>0</result>", "不包含<sign></sign>");
        assertRejected("<result>0</result><sign></sign>", "签名数据<sign>为空");
    }
}

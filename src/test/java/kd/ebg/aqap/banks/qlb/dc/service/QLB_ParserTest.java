/*
 * Checks how QLB_Parser splits a bank reply of the form code|message|#xml. parserCommonHead gives
 * the code and the message of the head, and parseRootElement parses the text after |# as XML. Each
 * of them throws EBServiceException when the reply lacks the part it needs.
 */
package kd.ebg.aqap.banks.qlb.dc.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import kd.ebg.egf.common.exception.EBServiceException;
import kd.ebg.egf.common.framework.bank.info.BankResponse;

import org.junit.Test;

public class QLB_ParserTest {

    @Test
    public void splitsHeadAndXmlBody() {
        String reply = "0000|交易成功|#<?xml version=\"1.0\" encoding=\"GBK\"?><root><opRep><opResult/></opRep></root>";
        BankResponse head = QLB_Parser.parserCommonHead(reply);
        assertEquals("0000", head.getResponseCode());
        assertEquals("交易成功", head.getResponseMessage());
        assertEquals("opResult", QLB_Parser.parseRootElement(reply).getChild("opRep").getChildren().get(0).getName());

        // A reply of one segment has no message, and a reply with no |# has no XML body. The test
        // checks only that each exception message contains the given text, not that it matches
        // exactly.
        EBServiceException oneSegment = assertThrows(EBServiceException.class, () -> QLB_Parser.parserCommonHead("0000"));
        assertTrue(oneSegment.getMessage().contains("银行返回响应信息异常"));
        EBServiceException noBody = assertThrows(EBServiceException.class, () -> QLB_Parser.parseRootElement("0000|交易成功"));
        assertTrue(noBody.getMessage().contains("没有XML报文"));
    }
}

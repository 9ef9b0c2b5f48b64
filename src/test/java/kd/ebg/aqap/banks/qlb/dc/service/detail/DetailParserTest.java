/*
 * Checks DetailParser against the GBK sample reply for account 6222001. It covers how credit and
 * debit rows are mapped, how the qlb.detailCode and qlb.ps properties change which fields are
 * read, and which replies give an empty list or are rejected with EBServiceException.
 */
package kd.ebg.aqap.banks.qlb.dc.service.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.util.List;

import kd.ebg.aqap.business.detail.bank.BankDetailRequest;
import kd.ebg.aqap.common.model.DetailInfo;
import kd.ebg.egf.common.exception.EBServiceException;
import kd.ebg.egf.common.model.bank.BankAcnt;

import org.junit.Test;

public class DetailParserTest {

    private static final BankDetailRequest REQUEST = new BankDetailRequest(new BankAcnt("6222001", "青岛测试公司"));

    private static String sample() throws Exception {
        // The path is resolved against the working directory, so the tests must run from the
        // directory that holds stubs. The bytes are decoded as GBK so that the Chinese text in the
        // sample reads correctly.
        return new String(Files.readAllBytes(Paths.get("stubs/detail-reply.txt")), Charset.forName("GBK"));
    }

    private static List<DetailInfo> parse(String reply) {
        return DetailParser.parseDetailMessage(REQUEST, reply).getDetailInfos();
    }

    private static void assertRejected(String reply, String message) {
        // Passes only when parsing throws EBServiceException and its message contains the given
        // text; the rest of the message may differ.
        assertTrue(assertThrows(EBServiceException.class, () -> parse(reply)).getMessage().contains(message));
    }

    @Test
    public void parsesCreditAndDebitRows() throws Exception {
        List<DetailInfo> details = parse(sample());
        assertEquals(2, details.size());
        DetailInfo credit = details.get(0);
        DetailInfo debit = details.get(1);
        assertEquals("6222001", credit.getAccNo());
        assertEquals(new BigDecimal("1500.00"), credit.getCreditAmount());
        assertEquals(new BigDecimal("0.00"), credit.getDebitAmount());
        assertEquals(new BigDecimal("11500.00"), credit.getBalance());
        // The credit row keeps its time of day down to the second, while the debit row is expected
        // at midnight of the same date.
        assertEquals(LocalDateTime.of(2026, 12, 15, 9, 30, 15), credit.getTransTime());
        assertEquals("pay", credit.getExplanation());
        // KDRetFlag is kept in the record's map of system fields rather than in a field of its
        // own.
        assertEquals("A1", credit.getSysFields().get("KDRetFlag"));
        // With neither property set, the other party's bank name stays null and the explanation
        // comes from the summary text.
        assertNull(credit.getOppBankName());
        assertEquals(new BigDecimal("20.50"), debit.getDebitAmount());
        assertEquals(new BigDecimal("0.00"), debit.getCreditAmount());
        assertEquals(LocalDateTime.of(2026, 12, 15, 0, 0), debit.getTransTime());
        assertEquals("转账手续费", debit.getExplanation());
        // Two rows of the same account and date must still get different receipt numbers.
        assertNotEquals(credit.getReceiptNo(), debit.getReceiptNo());
    }

    @Test
    public void configTakesBankNameAndTranDesc() throws Exception {
        // CBE008 with TRAN_DESC makes the parser fill the other party's bank name and take the
        // explanation from the transaction description. The finally block clears both properties
        // because system properties are global and would otherwise change the results of the other
        // tests.
        System.setProperty("qlb.detailCode", "CBE008");
        System.setProperty("qlb.ps", "TRAN_DESC");
        try {
            DetailInfo credit = parse(sample()).get(0);
            assertEquals("某银行青岛分行", credit.getOppBankName());
            assertEquals("货款", credit.getExplanation());
        } finally {
            System.clearProperty("qlb.detailCode");
            System.clearProperty("qlb.ps");
        }
    }

    @Test
    public void emptyResultsAndRejectedReplies() throws Exception {
        // A bare 000305 head, a reply without opResult, and an empty list each give an empty
        // result rather than an error.
        assertTrue(parse("000305|当日无交易明细").isEmpty());
        assertTrue(parse("0000|交易成功|#<root><opRep/></root>").isEmpty());
        assertTrue(parse("0000|交易成功|#<root><opRep><opResult><list/></opResult></opRep></root>").isEmpty());
        String sample = sample();
        // Any other head code without a body fails, and so does a row with an empty TRAN_DATE.
        // replace changes every element whose text is C, giving an indicator of X, which is
        // rejected with that value named in the message.
        assertRejected("9999|系统错误", "本次交易明细查询失败");
        assertRejected(sample.replace("<TRAN_DATE>20261215</TRAN_DATE>", "<TRAN_DATE/>"), "交易日期为空");
        assertRejected(sample.replace(">C<", ">X<"), "<CR_DR_MAINT_IND>为X");
    }
}

/*
 * Runs the balance inquiry end to end through stub.Host against stub.BankServer. The server starts
 * once for the class and serves both the bank path and /sign. bank.url and sign.url point the
 * connector at it and are cleared after the class finishes. The tests check that only the
 * requested account's balances come back, and that an unknown account fails with the bank's code
 * in the message.
 */
package kd.ebg.aqap.banks.qlb.dc.service.balance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import com.sun.net.httpserver.HttpServer;

import kd.ebg.aqap.business.balance.bank.BalanceInfo;
import kd.ebg.egf.common.exception.EBServiceException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import stub.BankServer;
import stub.Host;

public class BalanceImplTest {

    private static HttpServer bank;

    @BeforeClass
    public static void startBank() throws Exception {
        // Port 0 lets the system pick a free port, which is then read back from the server's
        // address. Each account maps to its current balance and then its available balance.
        bank = BankServer.start(0, Map.of("6222001", new String[] {"10000.00", "9500.00"},
                "6222002", new String[] {"320.75", "300.00"}));
        String url = "http://localhost:" + bank.getAddress().getPort();
        // Both properties must be set before Host builds its ConnectionFactory, because the
        // factory reads them into its fields when it is created.
        System.setProperty("bank.url", url);
        System.setProperty("sign.url", url + "/sign");
    }

    @AfterClass
    public static void stopBank() {
        bank.stop(0);
        System.clearProperty("bank.url");
        System.clearProperty("sign.url");
    }

    @Test
    public void answersBalancesOfRequestedAccount() throws Exception {
        List<BalanceInfo> infos = new Host().balance("6222002", "CNY");
        assertEquals(1, infos.size());
        assertEquals("6222002", infos.get(0).getBankAcnt().getAccNo());
        assertEquals(new BigDecimal("320.75"), infos.get(0).getCurrentBalance());
        assertEquals(new BigDecimal("300.00"), infos.get(0).getAvailableBalance());
    }

    @Test
    public void unknownAccountCarriesBankCode() {
        // 6229999 is not among the server's accounts, so the server answers with code E002, and
        // the failure raised to the caller must carry that code as responseCode=E002.
        EBServiceException e = assertThrows(EBServiceException.class, () -> new Host().balance("6229999", "CNY"));
        assertTrue(e.getMessage().contains("responseCode=E002"));
    }
}

/* Stand-in for the host platform: fills a BalanceInfo for a balance inquiry. */
package kd.ebg.aqap.business.balance.atomic;

import java.math.BigDecimal;
import java.time.LocalDateTime;

import kd.ebg.aqap.business.balance.bank.BalanceInfo;
import kd.ebg.egf.common.model.bank.BankAcnt;

public abstract class AbstractBalanceImpl implements IBalance {

    protected void setBankAcnt(BalanceInfo info, BankAcnt acnt) {
        info.setBankAcnt(acnt);
    }

    protected void setBankCurrency(BalanceInfo info, String currency) {
        info.setBankCurrency(currency);
    }

    protected void setBalanceDateTime(BalanceInfo info, LocalDateTime dateTime) {
        info.setBalanceDateTime(dateTime);
    }

    protected void setCurrentBalance(BalanceInfo info, String balance) {
        info.setCurrentBalance(new BigDecimal(balance));
    }

    protected void setAvailableBalance(BalanceInfo info, String balance) {
        info.setAvailableBalance(new BigDecimal(balance));
    }
}

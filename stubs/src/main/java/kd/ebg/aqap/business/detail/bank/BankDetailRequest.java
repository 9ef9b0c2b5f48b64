/* Stand-in for the host platform: a transaction-detail inquiry for one account. */
package kd.ebg.aqap.business.detail.bank;

import kd.ebg.egf.common.model.bank.BankAcnt;

public class BankDetailRequest {

    private final BankAcnt acnt;

    public BankDetailRequest(BankAcnt acnt) {
        this.acnt = acnt;
    }

    public BankAcnt getAcnt() {
        return acnt;
    }
}

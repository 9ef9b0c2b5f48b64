/* Stand-in for the host platform: the balance inquiry that a bank connector implements. */
package kd.ebg.aqap.business.balance.atomic;

import kd.ebg.aqap.business.balance.bank.BankBalanceRequest;
import kd.ebg.aqap.business.balance.bank.EBBankBalanceResponse;
import kd.ebg.egf.common.framework.communication.ConnectionFactory;

public interface IBalance {

    String getDeveloper();

    String getBizCode();

    String getBizDesc();

    boolean match(BankBalanceRequest request);

    String pack(BankBalanceRequest request);

    EBBankBalanceResponse parse(BankBalanceRequest request, String response);

    void configFactory(ConnectionFactory factory);
}

/*
 * Implements the bank's balance inquiry through framework hooks. pack hands request building to
 * BalancePakcer, configFactory fixes the servlet path the request is sent to, and parse turns the
 * reply into one balance record for the requested account. parse reads the same raw reply twice
 * through QLB_Parser: first for the head code, then, only on success, for the XML body.
 */
package kd.ebg.aqap.banks.qlb.dc.service.balance;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.qlb.dc.service.QLB_Constants;
import kd.ebg.aqap.banks.qlb.dc.service.QLB_Parser;
import kd.ebg.aqap.business.balance.atomic.AbstractBalanceImpl;
import kd.ebg.aqap.business.balance.atomic.IBalance;
import kd.ebg.aqap.business.balance.bank.BalanceInfo;
import kd.ebg.aqap.business.balance.bank.BankBalanceRequest;
import kd.ebg.aqap.business.balance.bank.EBBankBalanceResponse;
import kd.ebg.egf.common.exception.EBServiceException;
import kd.ebg.egf.common.framework.bank.info.BankResponse;
import kd.ebg.egf.common.framework.communication.ConnectionFactory;

import org.jdom2.Element;

/**
 * 余额查询接口
 */
public class BalanceImpl extends AbstractBalanceImpl implements IBalance, QLB_Constants {

    @Override
    public String getDeveloper() {
        return "hhm";
    }

    @Override
    public String getBizCode() {
        return "CBE001";
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("余额查询", "BalanceImpl_0", "ebg-aqap-banks-qlb-dc", new Object[0]);
    }

    @Override
    public boolean match(BankBalanceRequest bankBalanceRequest) {
        return false;
    }

    @Override
    public String pack(BankBalanceRequest bankBalanceRequest) {
        return BalancePakcer.packTodayBalance(bankBalanceRequest);
    }

    @Override
    public EBBankBalanceResponse parse(BankBalanceRequest rqst, String rspStr) {
        // 解析
        BankResponse resp = QLB_Parser.parserCommonHead(rspStr);
        // Any head code other than 0000 stops here, before the XML body is touched, and the whole
        // head response goes into the error message.
        if (!"0000".equals(resp.getResponseCode())) {
            //交易不成功,抛提示异常
            throw new EBServiceException(String.format(ResManager.loadKDString("本次余额查询失败， 异常信息为：%s。", "BalanceParser_1", "ebg-aqap-banks-qlb-dc", new Object[0]),resp.toString()));
        }
        //解析出响应报文根元素
        Element root = QLB_Parser.parseRootElement(rspStr);
        // Both balances are read as trimmed text under opRep/opResult and passed to the setters
        // without numeric conversion.
        Element opResult = root.getChild("opRep").getChild("opResult");
        String currentBalance = opResult.getChildTextTrim("CurrentBalance"); //当前余额
        String freeBalance = opResult.getChildTextTrim("FreeBalance");  //可用余额

        BalanceInfo balanceInfo = new BalanceInfo();
        setBankAcnt(balanceInfo, rqst.getAcnt());
        setBankCurrency(balanceInfo, rqst.getBankCurrency());
        // The balance timestamp is the local time of parsing, not a value taken from the reply.
        setBalanceDateTime(balanceInfo, LocalDateTime.now());
        setCurrentBalance(balanceInfo, currentBalance);
        setAvailableBalance(balanceInfo, freeBalance);
        // The response always holds exactly one entry, which is why the list is sized 1.
        List<BalanceInfo> infos = new ArrayList<BalanceInfo>(1);
        infos.add(balanceInfo);
        return new EBBankBalanceResponse(infos);
    }

    @Override
    public void configFactory(ConnectionFactory factory) {
        factory.setUri("/yqbank/APIQLReqServlet");
    }
}

/*
 * Builds the CBE001 request for today's balance of the requested account: a one-line GBK XML body
 * holding opReq with the business code, the account number and the currency, signed through
 * SignHelper and framed like the bank's replies as CBE001|<signature>|#<xml>.
 */
package kd.ebg.aqap.banks.qlb.dc.service.balance;

import kd.ebg.aqap.banks.qlb.dc.service.utils.SignHelper;
import kd.ebg.aqap.business.balance.bank.BankBalanceRequest;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.output.Format;
import org.jdom2.output.LineSeparator;
import org.jdom2.output.XMLOutputter;

/**
 * 余额查询请求报文组装
 */
public class BalancePakcer {

    public static String packTodayBalance(BankBalanceRequest bankBalanceRequest) {
        Element opReq = new Element("opReq");
        opReq.addContent(new Element("opName").setText("CBE001")); //业务代码
        opReq.addContent(new Element("ACCT_NO").setText(bankBalanceRequest.getAcnt().getAccNo())); //账号
        opReq.addContent(new Element("CCY").setText(bankBalanceRequest.getBankCurrency())); //币种
        // 报文体须为一行，签名服务器收到的内容与发往银行的XML一致
        Format format = Format.getCompactFormat().setEncoding("GBK").setLineSeparator(LineSeparator.NONE);
        String xml = new XMLOutputter(format).outputString(new Document(new Element("root").addContent(opReq)));
        String signature = new SignHelper().sign(xml);
        return "CBE001|" + signature + "|#" + xml;
    }
}

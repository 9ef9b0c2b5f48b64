/*
 * Stand-in for the host platform's runner, with the settings bank.url and sign.url:
 *   balance ACCNO [CURRENCY]  runs BalanceImpl against the bank and prints each balance;
 *   detail ACCNO REPLYFILE    parses the bank's GBK detail reply with DetailParser and prints each record.
 */
package stub;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import kd.ebg.aqap.banks.qlb.dc.service.balance.BalanceImpl;
import kd.ebg.aqap.banks.qlb.dc.service.detail.DetailParser;
import kd.ebg.aqap.business.balance.bank.BalanceInfo;
import kd.ebg.aqap.business.balance.bank.BankBalanceRequest;
import kd.ebg.aqap.business.detail.bank.BankDetailRequest;
import kd.ebg.aqap.common.model.DetailInfo;
import kd.ebg.egf.common.exception.EBServiceException;
import kd.ebg.egf.common.framework.bank.impl.AbstractImpl;
import kd.ebg.egf.common.framework.communication.ConnectionFactory;
import kd.ebg.egf.common.framework.communication.IConnection;
import kd.ebg.egf.common.model.bank.BankAcnt;

public class Host extends AbstractImpl {

    public static void main(String[] args) throws IOException {
        if (args.length < 2 || !args[0].matches("balance|detail")) {
            System.err.println("usage: balance ACCNO [CURRENCY] | detail ACCNO REPLYFILE");
            System.exit(2);
        }
        try {
            if ("balance".equals(args[0])) {
                for (BalanceInfo b : new Host().balance(args[1], args.length > 2 ? args[2] : "CNY")) {
                    System.out.println(b.getBankAcnt().getAccNo() + " " + b.getBankCurrency() + " 当前余额=" + b.getCurrentBalance()
                            + " 可用余额=" + b.getAvailableBalance() + " 时间=" + b.getBalanceDateTime());
                }
                return;
            }
            String reply = new String(Files.readAllBytes(Paths.get(args[2])), "GBK");
            BankDetailRequest request = new BankDetailRequest(new BankAcnt(args[1], null));
            for (DetailInfo d : DetailParser.parseDetailMessage(request, reply).getDetailInfos()) {
                System.out.println(d.getAccNo() + " " + d.getTransDate() + " " + d.getTransTime() + " 贷=" + d.getCreditAmount()
                        + " 借=" + d.getDebitAmount() + " 余额=" + d.getBalance() + " " + d.getCurrency() + " 对方=" + d.getOppAccNo()
                        + "/" + d.getOppAccName() + "/" + d.getOppBankName() + " 说明=" + d.getExplanation()
                        + " KDRetFlag=" + d.getSysFields().get("KDRetFlag") + " 回单号=" + d.getReceiptNo());
            }
        } catch (EBServiceException e) {
            System.err.println(e.getMessage());
            System.exit(1);
        }
    }

    /** 宿主平台的余额查询流程：组包、按configFactory设定的路径发往银行、解析应答 */
    public List<BalanceInfo> balance(String accNo, String currency) throws IOException {
        BankBalanceRequest request = new BankBalanceRequest(new BankAcnt(accNo, null), currency);
        BalanceImpl impl = new BalanceImpl();
        String message = impl.pack(request);
        ConnectionFactory factory = ConnectionFactory.getInstanceAutoInit();
        impl.configFactory(factory);
        IConnection conn = factory.createConnection();
        conn.openConnection();
        try (OutputStream out = conn.getOutputStream()) {
            send(out, message);
        }
        try (InputStream in = conn.getInputStream()) {
            return impl.parse(request, recv(in)).getBalanceInfos();
        }
    }
}

/*
 * Turns a transaction-detail reply into DetailInfo records, one for each row under
 * opRep/opResult/list. parseDetailMessage checks the head code through QLB_Parser. It returns an
 * empty list for the no-detail code or a missing result, and otherwise hands each row to
 * parseEachDetailInfo. That method puts the row's fields on the requesting account and splits the
 * amount into credit and debit by the direction flag. It also picks the explanation field
 * according to BankBusinessConfig and builds a receipt number through MatchRule from a JSON of key
 * row fields.
 */
package kd.ebg.aqap.banks.qlb.dc.service.detail;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.qlb.dc.service.BankBusinessConfig;
import kd.ebg.aqap.banks.qlb.dc.service.QLB_Constants;
import kd.ebg.aqap.banks.qlb.dc.service.QLB_Parser;
import kd.ebg.aqap.business.detail.bank.BankDetailRequest;
import kd.ebg.aqap.business.detail.bank.EBBankDetailResponse;
import kd.ebg.aqap.business.detail.utils.DetailSysFiled;
import kd.ebg.aqap.common.framework.match.MatchRule;
import kd.ebg.aqap.common.model.DetailInfo;
import kd.ebg.egf.common.exception.EBServiceException;
import kd.ebg.egf.common.framework.bank.info.BankResponse;
import kd.ebg.egf.common.log.EBGLogger;
import kd.ebg.egf.common.model.bank.BankAcnt;
import kd.ebg.egf.common.utils.LocalDateUtil;
import kd.ebg.egf.common.utils.string.StringUtils;

import org.jdom2.Element;

/**
 * 交易明细响应报文解析
 */
public class DetailParser implements QLB_Constants {

    private static final EBGLogger logger = EBGLogger.getInstance().getLogger(DetailParser.class);

    public static EBBankDetailResponse parseDetailMessage(BankDetailRequest rqst, String rspStr) throws EBServiceException {
        //解析报文头
        BankResponse resp = QLB_Parser.parserCommonHead(rspStr);
        // The same list is returned empty on every early exit, so callers get a response object
        // rather than null when there are no details.
        List<DetailInfo> detailInfos = new ArrayList<>(16);//构造交易明细集合容器
        if (!"0000".equals(resp.getResponseCode())) {
            if("000305".equals(resp.getResponseCode())){
                //当前日期指定接口无交易明细
                return new EBBankDetailResponse(detailInfos);

            }
            //交易不成功,抛提示异常
            throw new EBServiceException(String.format(ResManager.loadKDString("本次交易明细查询失败， 异常信息为：%s。", "DetailParser_5", "ebg-aqap-banks-qlb-dc", new Object[0]),resp.toString()));
        }
        //解析出响应报文根元素
        Element root = QLB_Parser.parseRootElement(rspStr);
        Element opResult = root.getChild("opRep").getChild("opResult");
        if(null == opResult){
            logger.info("返回的<opResult>为空，无交易明细");
            return new EBBankDetailResponse(detailInfos);
        }

        Element list = opResult.getChild("list");
        // Rows are processed in document order, so the output keeps the bank's ordering. An empty
        // row list returns the empty response.
        List<Element> rowList = list.getChildren("row");
        if (rowList == null || rowList.size() == 0) {
            return new EBBankDetailResponse(detailInfos);
        }
        for (int i = 0; i < rowList.size(); i++) {
            Element row = rowList.get(i);
            //解析每一条明细<row>
            DetailInfo detail = parseEachDetailInfo(rqst.getAcnt(), row);
            detailInfos.add(detail);
        }
        logger.info("---解析<交易明细>报文结束---");
        return new EBBankDetailResponse(detailInfos);
    }

    private static DetailInfo parseEachDetailInfo(BankAcnt bankAcnt, Element detail) throws EBServiceException {
        String tran_date = detail.getChildTextTrim("TRAN_DATE"); //当前交易日
        String tran_remarks = detail.getChildTextTrim("TRAN_DESC"); //交易描述
        String cur = detail.getChildTextTrim("CCY");  //币种
        String tran_amount = detail.getChildTextTrim("TRAN_AMT"); //发生额
        String cd_flag = detail.getChildTextTrim("CR_DR_MAINT_IND"); //借贷方向
        String balance = detail.getChildTextTrim("ACTUAL_BAL_AMT"); //余额
        String OppAcctNo = detail.getChildTextTrim("OTH_ACCT_NO"); //对方账号
        String OppAccName = detail.getChildTextTrim("OTH_ACCT_NAME"); //对方户名
        String remark = detail.getChildTextTrim("REMARKS");//摘要
        String tran_time = detail.getChildTextTrim("TRANSDATETIME"); //交易时间

        DetailInfo detailInfo = new DetailInfo();
        // Account number and name come from the request's BankAcnt, not from the row, so every
        // record in one reply shares them.
        detailInfo.setAccNo(bankAcnt.getAccNo());
        detailInfo.setAccName(bankAcnt.getAccName());

        detailInfo.setOppAccNo(OppAcctNo);//对方账号
        detailInfo.setOppAccName(OppAccName);//对方户名

        if("CBE008".equals(BankBusinessConfig.getDetailCode())){
            detailInfo.setOppBankName(detail.getChildTextTrim("OTH_ACCT_BANKNAME")); //仅CBE008接口返回对方行名
        }

        detailInfo.setCurrency(cur);

        // The date is required because the transaction date, the transaction time and the receipt
        // number are all built from it.
        if (StringUtils.isEmpty(tran_date)) {
            throw new EBServiceException(ResManager.loadKDString("银行返回报文的交易日期为空。", "DetailParser_2", "ebg-aqap-banks-qlb-dc", new Object[0]));
        }
        try{
            detailInfo.setTransDate(LocalDateUtil.parserDate(tran_date)); //交易日期
            if(StringUtils.isEmpty(tran_time)){
                // With no time in the row, appending 000000 to the eight-digit date gives midnight
                // of that day.
                detailInfo.setTransTime(LocalDateTime.parse(tran_date + "000000", DateTimeFormatter.ofPattern("yyyyMMddHHmmss")));   //交易时间
            }else {
                // A time such as 09:30:15 is appended right after the date, so the pattern joins
                // yyyyMMdd and HH:mm:ss with no separator.
                detailInfo.setTransTime(LocalDateTime.parse(tran_date + tran_time, DateTimeFormatter.ofPattern("yyyyMMddHH:mm:ss")));   //交易时间
            }
        }catch (EBServiceException | DateTimeParseException e){
            throw new EBServiceException(String.format(ResManager.loadKDString("格式化交易时间出现异常：%s。", "DetailParser_6", "ebg-aqap-banks-qlb-dc", new Object[0]), e.getMessage()));
        }
        //借贷标志 CR_DR_MAINT_IND
        if ("C".equals(cd_flag)) {
            detailInfo.setCreditAmount(new BigDecimal(tran_amount));
            detailInfo.setDebitAmount(new BigDecimal("0.00"));
        }else if ("D".equals(cd_flag)) {
            detailInfo.setCreditAmount(new BigDecimal("0.00"));
            detailInfo.setDebitAmount(new BigDecimal(tran_amount));
        }else {
            throw new EBServiceException(String.format(ResManager.loadKDString("银行返回的借贷方向<CR_DR_MAINT_IND>为%s，无法确定交易的借贷方向。", "DetailParser_7", "ebg-aqap-banks-qlb-dc", new Object[0]),cd_flag));
        }
        // Amounts and the balance go through new BigDecimal, so a missing or non-numeric value
        // throws a runtime exception from BigDecimal instead of an EBServiceException.
        detailInfo.setBalance(new BigDecimal(balance)); //余额 balance
        // 按配置取TRAN_DESC或REMARKS作为交易说明
        String explan =  "TRAN_DESC".equals(BankBusinessConfig.choosePS())?tran_remarks:remark;
        if(!StringUtils.isEmpty(explan)) //接口中返回有分割符@KD
        {
            // Text before @KD is stored as the system field KDRetFlag, and text after it becomes
            // the explanation. For example, A1@KDpay gives flag A1 and explanation pay. A1@KD
            // gives an empty explanation because split drops trailing empty strings.
            if(explan.contains("@KD")){
                String[] explans = explan.split("@KD");
                DetailSysFiled.set(detailInfo,"KDRetFlag",explans[0]);
                explan = explans.length>1?explans[1]:"";
            }
        }

        detailInfo.setExplanation(explan);
        //传递必要要参数作为生成唯一票据号码的基础因子
        JSONObject jsonObject = new JSONObject();
        // The same JSON is stored on the record and passed to MatchRule, so the stored map and the
        // receipt number come from identical input.
        jsonObject.put("SEQ_NO",detail.getChildTextTrim("SEQ_NO"));
        jsonObject.put("cdFlag",cd_flag);
        jsonObject.put("tranDate",tran_date);
        jsonObject.put("balance",balance);
        jsonObject.put("Amount",tran_amount);
        // rAmount normalizes the amount with toPlainString, so 1E+2 is stored as 100 next to the
        // raw text kept in Amount.
        jsonObject.put("rAmount",new BigDecimal(tran_amount).toPlainString());
        detailInfo.setJsonMap(jsonObject.toJSONString());
        // 唯一票据号由账号、交易日期及上述要素生成
        String receiptNo = MatchRule.getInstance().getReceiptNo(bankAcnt.getAccNo(), tran_date, jsonObject.toJSONString());
        detailInfo.setReceiptNo(receiptNo);
        return detailInfo;
    }
}

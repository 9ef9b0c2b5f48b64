/*
 * Splits a raw bank reply into two parts: a pipe-delimited head that yields a response code and
 * message, and an XML body taken from the segment after the |# separator and parsed into a JDOM
 * root. Callers check the head code first and only then ask for the root element. Both methods
 * read the same raw string on their own and share no state.
 */
package kd.ebg.aqap.banks.qlb.dc.service;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.exception.EBServiceException;
import kd.ebg.egf.common.framework.bank.info.BankResponse;
import kd.ebg.egf.common.log.EBGLogger;
import kd.ebg.egf.common.utils.string.StringUtils;
import kd.ebg.egf.common.utils.xml.JDomUtils;

import org.jdom2.Element;

public class QLB_Parser implements QLB_Constants {

    private static final EBGLogger logger = EBGLogger.getInstance().getLogger(QLB_Parser.class);

    /**
     * 解析通用报文头：以"|"分隔，第一段为响应码，第二段为响应信息
     */
    public static BankResponse parserCommonHead(String revMsg) throws EBServiceException {
        BankResponse response = new BankResponse();
        // Every failure inside this try is caught and rewrapped, including the too-few-segments
        // exception thrown just below, so callers always see the header-parse message with the
        // cause attached.
        try {
            String[] strs = StringUtils.split(revMsg, "|");
            if (null == strs || strs.length < 2) {
                throw new EBServiceException(String.format(ResManager.loadKDString("银行返回响应信息异常， 银行响应报文：%s。", "QLB_Parser_4", "ebg-aqap-banks-qlb-dc", new Object[0]), revMsg));
            }
            String respCode = strs[0];
            String respMsg = strs[1];
            response.setResponseCode(respCode);
            response.setResponseMessage(respMsg);
            return response;
        } catch (Exception e) {
            throw new EBServiceException(String.format(ResManager.loadKDString("解析报文头出现异常：%s。", "QLB_Parser_5", "ebg-aqap-banks-qlb-dc", new Object[0]), e));
        }
    }

    public static Element parseRootElement(String rspMsg) throws EBServiceException {
        try {
            // The body is decoded as GBK. Because getRespXml also throws EBServiceException, a
            // reply with no |# segment is reported through the same not-XML message below.
            return JDomUtils.string2Root(getRespXml(rspMsg), "GBK");
        } catch (EBServiceException e) {
            logger.error("解析银行返回的报文失败,报文不是XML格式");
            throw new EBServiceException(String.format(ResManager.loadKDString("解析银行返回的报文失败，报文不是XML格式.%s。", "QLB_Parser_6", "ebg-aqap-banks-qlb-dc", new Object[0]), e));
        }
    }

    //获取Xml报文
    private static String getRespXml(String revMsg) throws EBServiceException {
        String[] strs = StringUtils.split(revMsg, "|#");
        // Fewer than two segments means nothing follows the separator, so there is no body to
        // parse.
        if (null == strs || strs.length < 2) {
            throw new EBServiceException(ResManager.loadKDString("银行返回响应信息异常，没有XML报文。", "QLB_Parser_3", "ebg-aqap-banks-qlb-dc", new Object[0]));
        }
        return strs[1]; //按"|#"拆分后的第二段为xml报文
    }

}

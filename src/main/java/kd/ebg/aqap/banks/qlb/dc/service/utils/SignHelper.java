/*
 * Gets a signature for a request message from an external signing server. sign removes line breaks
 * from the message, doSign posts it over a sign connection from ConnectionFactory and returns the
 * raw reply, and getSignedData takes the signature from the reply's <sign> element once <result>
 * is 0. No state is kept besides the logger, and every failure surfaces as an EBServiceException.
 */
package kd.ebg.aqap.banks.qlb.dc.service.utils;

import java.io.InputStream;
import java.io.OutputStream;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.exception.EBServiceException;
import kd.ebg.egf.common.framework.bank.impl.AbstractImpl;
import kd.ebg.egf.common.framework.communication.ConnectionFactory;
import kd.ebg.egf.common.framework.communication.IConnection;
import kd.ebg.egf.common.log.EBGLogger;
import kd.ebg.egf.common.utils.string.StringUtils;

/**
 * 签名帮助类
 */
public class SignHelper extends AbstractImpl {

    private final EBGLogger logger = EBGLogger.getInstance().getLogger(SignHelper.class);

    /**
     * 发送请求到签名服务器(动态组包)
     *
     * @param orgMsg 原始请求报文
     * @return 签名数据
     */
    public String sign(String orgMsg) throws EBServiceException {

        // Windows line endings are removed before bare newlines, so the signer receives the
        // message as a single line.
        orgMsg = StringUtils.replace(orgMsg, "\r\n", "");
        orgMsg = StringUtils.replace(orgMsg, "\n", "");

        String signedData;
        try {
            String signRspMsg = doSign(orgMsg);
            signedData = getSignedData(signRspMsg);
            logger.info("签名成功.");
        } catch (Exception e) {
            // Every failure, including an EBServiceException from parsing, is rewrapped with only
            // its message, so callers lose the original type and stack.
            throw new EBServiceException(e.getMessage());
        }
        return signedData;
    }

    /**
     * 发送请求到签名服务器(动态组包)
     *
     * @param signMsg 请求签名数据
     * @return response
     * @throws EBServiceException
     */
    private String doSign(String signMsg) throws EBServiceException {
        try {
            ConnectionFactory factory = ConnectionFactory.getInstanceAutoInit();

            // Content-Length counts GBK bytes, not characters; for example the two-character "签名"
            // encodes to 4 bytes.
            byte[] bytes = EncodingUtil.encode(signMsg, "GBK");

            // Headers go on the factory and must be set before createSignConnection builds the
            // connection.
            factory.setHttpHeader("Content-Length", Integer.toString(bytes.length));
            factory.setHttpHeader("Content-Type", "INFOSEC_SIGN/1.0");
            IConnection conn = factory.createSignConnection();

            conn.openConnection(); // 创建连接
            // 报文信息输出至签名服务器

            try (OutputStream outputStream = conn.getOutputStream()) {
                // The whole request is written before the input stream is requested, so the reply
                // is read only after sending.
                send(outputStream, signMsg); // 发送请求
                // 获取签名服务器响应信息

                try (InputStream inputStream = conn.getInputStream()) {
                    return recv(inputStream); // 获取响应
                }
            }
        } catch (Throwable t) {
            throw EBExceiptionUtil.serviceException(t);
        }
    }

    /**
     * 从签名服务器返回的报文中解析<result>节点，结果为0时取出<sign>节点中的签名数据
     *
     * @param signedContent 签名服务器返回的报文
     * @return 签名数据
     * @throws EBServiceException
     */
    public String getSignedData(String signedContent) throws EBServiceException {
        logger.info("准备解析返回的节点<sign>数据.");
        int start;
        int end;
        String signData = "";

        try {
            if (StringUtils.isEmpty(signedContent)) {
                throw new EBServiceException(ResManager.loadKDString("签名失败，签名时银行返回报文为空。", "SignHelper_1", "ebg-aqap-banks-qlb-dc", new Object[0]));
            }
            String ret;

            // indexOf finds only the first occurrence of each tag; later or nested copies are
            // ignored.
            start = signedContent.indexOf("<result>");
            end = signedContent.indexOf("</result>");

            if (-1 == start || -1 == end) // 无签名返回值
            {
                throw new EBServiceException(ResManager.loadKDString("签名失败， 签名返回报文中不包含<result></result>节点。", "SignHelper_2", "ebg-aqap-banks-qlb-dc", new Object[0]));
            }
            // Adding the tag name length plus 2 for the angle brackets skips the opening tag; for
            // "<result>0</result><sign>ABC</sign>" start is 0 and ret spans 8 to 9, giving "0".
            ret = signedContent.substring(start + "result".length() + 2, end);
            // The status must be exactly "0"; padding or any other code is reported with the
            // received value.
            if (!"0".equals(ret)) {
                throw new EBServiceException(String.format(ResManager.loadKDString("签名失败， <result>返回值：%s。", "SignHelper_8", "ebg-aqap-banks-qlb-dc", new Object[0]), ret));
            }
            start = signedContent.indexOf("<sign>");
            end = signedContent.indexOf("</sign>");
            if (-1 == start || -1 == end) // 无签名数据
            {
                throw new EBServiceException(ResManager.loadKDString("签名失败， 签名放回报文中不包含<sign></sign>节点。", "SignHelper_4", "ebg-aqap-banks-qlb-dc", new Object[0]));
            }

            // The same offset rule applies here (4 + 2 = 6): in the example start is 18, so the
            // signature spans 24 to 27 and is "ABC".
            signData = signedContent.substring(start + "sign".length() + 2, end);
        } catch (EBServiceException ex) {
            // Errors raised above are passed through so their specific message is not rewrapped by
            // the general handler.
            throw ex;
        } catch (Exception e) {
            // Reached, for example, when a closing tag precedes its opening tag and substring
            // throws.
            throw new EBServiceException(String.format(ResManager.loadKDString("签名失败， 解析签名报文异常：%s。", "SignHelper_9", "ebg-aqap-banks-qlb-dc", new Object[0]), e.getMessage()));
        }

        // Both tags may be present with nothing between them, so an empty signature is rejected
        // here.
        if (StringUtils.isEmpty(signData)) {
            throw new EBServiceException(ResManager.loadKDString("签名失败， 签名时银行返回 签名数据<sign>为空。", "SignHelper_6", "ebg-aqap-banks-qlb-dc", new Object[0]));
        }

        logger.info("签名成功.");

        return signData;
    }

}

/*
 * Stand-in for the bank's front end and the sign server: one process on the JDK's HTTP server.
 * POST /sign signs the posted GBK text with an RSA key made at start. POST /yqbank/APIQLReqServlet
 * checks a CBE001|<signature>|#<xml> request's signature with that key and answers the balances of
 * the account in the XML. Start: stub.BankServer PORT ACCNO=CURRENT,FREE ...
 */
package stub;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import kd.ebg.egf.common.utils.xml.JDomUtils;

public class BankServer {

    private static final Charset GBK = Charset.forName("GBK");
    private static final String BAD_SIGN = "E001|验签失败";

    public static void main(String[] args) throws Exception {
        Map<String, String[]> accounts = new HashMap<>();
        for (int i = 1; i < args.length; i++) {
            String[] account = args[i].split("=");
            accounts.put(account[0], account[1].split(","));
        }
        start(Integer.parseInt(args[0]), accounts);
        System.out.println("BankServer listening on port " + args[0]);
    }

    /** accounts: 账号 -> {当前余额, 可用余额} */
    public static HttpServer start(int port, Map<String, String[]> accounts) throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair keys = generator.generateKeyPair();
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/sign", exchange -> {
            String text = read(exchange);
            reply(exchange, text.isEmpty() ? "<result>1</result>" : "<result>0</result><sign>" + sign(keys, text) + "</sign>");
        });
        server.createContext("/yqbank/APIQLReqServlet", exchange -> reply(exchange, answer(keys, accounts, read(exchange))));
        server.start();
        return server;
    }

    private static String sign(KeyPair keys, String text) {
        try {
            Signature signer = Signature.getInstance("SHA256withRSA");
            signer.initSign(keys.getPrivate());
            signer.update(text.getBytes(GBK));
            return Base64.getEncoder().encodeToString(signer.sign());
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String answer(KeyPair keys, Map<String, String[]> accounts, String request) {
        int body = request.indexOf("|#");
        if (!request.startsWith("CBE001|") || body < 0) {
            return BAD_SIGN;
        }
        String xml = request.substring(body + 2);
        try {
            Signature verifier = Signature.getInstance("SHA256withRSA");
            verifier.initVerify(keys.getPublic());
            verifier.update(xml.getBytes(GBK));
            if (!verifier.verify(Base64.getDecoder().decode(request.substring("CBE001|".length(), body)))) {
                return BAD_SIGN;
            }
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return BAD_SIGN;
        }
        String accNo = JDomUtils.string2Root(xml, "GBK").getChild("opReq").getChildText("ACCT_NO");
        String[] balances = accounts.get(accNo);
        if (balances == null) {
            return "E002|账户不存在：" + accNo;
        }
        return "0000|交易成功|#<?xml version=\"1.0\" encoding=\"GBK\"?><root><opRep><opResult><CurrentBalance>"
                + balances[0] + "</CurrentBalance><FreeBalance>" + balances[1] + "</FreeBalance></opResult></opRep></root>";
    }

    private static String read(HttpExchange exchange) throws IOException {
        return new String(exchange.getRequestBody().readAllBytes(), GBK);
    }

    private static void reply(HttpExchange exchange, String text) throws IOException {
        byte[] bytes = text.getBytes(GBK);
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}

/*
 * Stand-in for the host platform: HTTP POST connections to the bank (system property bank.url plus
 * the uri) and to the sign server (system property sign.url), with the headers set on the factory.
 */
package kd.ebg.egf.common.framework.communication;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

public class ConnectionFactory {

    private final String bankUrl = System.getProperty("bank.url");
    private final String signUrl = System.getProperty("sign.url");
    private final Map<String, String> headers = new LinkedHashMap<>();
    private String uri = "";

    public static ConnectionFactory getInstanceAutoInit() {
        return new ConnectionFactory();
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setHttpHeader(String name, String value) {
        headers.put(name, value);
    }

    public IConnection createSignConnection() {
        return createConnection(signUrl);
    }

    public IConnection createConnection() {
        return createConnection(bankUrl + uri);
    }

    private IConnection createConnection(String url) {
        return new IConnection() {
            private HttpURLConnection conn;

            @Override
            public void openConnection() throws IOException {
                conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                headers.forEach(conn::setRequestProperty);
            }

            @Override
            public OutputStream getOutputStream() throws IOException {
                return conn.getOutputStream();
            }

            @Override
            public InputStream getInputStream() throws IOException {
                return conn.getInputStream();
            }
        };
    }
}

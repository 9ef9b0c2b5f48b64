/* Stand-in for the host platform: sends and receives a message in GBK. */
package kd.ebg.egf.common.framework.bank.impl;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

public abstract class AbstractImpl {

    private static final Charset GBK = Charset.forName("GBK");

    protected void send(OutputStream out, String message) throws IOException {
        out.write(message.getBytes(GBK));
        out.flush();
    }

    protected String recv(InputStream in) throws IOException {
        return new String(in.readAllBytes(), GBK);
    }
}

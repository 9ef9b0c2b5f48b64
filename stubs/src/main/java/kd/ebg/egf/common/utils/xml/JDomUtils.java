/* Stand-in for the host platform: XML parsing with jdom2. */
package kd.ebg.egf.common.utils.xml;

import java.io.ByteArrayInputStream;

import kd.ebg.egf.common.exception.EBServiceException;

import org.jdom2.Element;
import org.jdom2.input.SAXBuilder;

public class JDomUtils {

    public static Element string2Root(String xml, String charset) {
        try {
            return new SAXBuilder().build(new ByteArrayInputStream(xml.getBytes(charset))).getRootElement();
        } catch (Exception e) {
            throw new EBServiceException(e.toString());
        }
    }
}

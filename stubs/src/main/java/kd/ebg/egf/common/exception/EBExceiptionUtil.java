/* Stand-in for the host platform: wraps any failure into an EBServiceException. */
package kd.ebg.egf.common.exception;

public class EBExceiptionUtil {

    public static EBServiceException serviceException(Throwable t) {
        if (t instanceof EBServiceException) {
            return (EBServiceException) t;
        }
        EBServiceException e = new EBServiceException(t.toString());
        e.initCause(t);
        return e;
    }
}

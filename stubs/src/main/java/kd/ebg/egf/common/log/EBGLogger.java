/* Stand-in for the host platform: the gateway's logger, on java.util.logging. */
package kd.ebg.egf.common.log;

import java.util.logging.Logger;

public class EBGLogger {

    private static final EBGLogger INSTANCE = new EBGLogger(Logger.getGlobal());

    private final Logger logger;

    private EBGLogger(Logger logger) {
        this.logger = logger;
    }

    public static EBGLogger getInstance() {
        return INSTANCE;
    }

    public EBGLogger getLogger(Class<?> clazz) {
        return new EBGLogger(Logger.getLogger(clazz.getName()));
    }

    public void info(String message) {
        logger.info(message);
    }

    public void error(String message) {
        logger.severe(message);
    }
}

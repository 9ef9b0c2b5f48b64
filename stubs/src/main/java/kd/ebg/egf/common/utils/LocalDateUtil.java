/* Stand-in for the host platform: date parsing. */
package kd.ebg.egf.common.utils;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;

import kd.ebg.egf.common.exception.EBServiceException;

public class LocalDateUtil {

    /** yyyyMMdd */
    public static LocalDate parserDate(String date) {
        try {
            return LocalDate.parse(date, DateTimeFormatter.BASIC_ISO_DATE);
        } catch (DateTimeParseException e) {
            throw new EBServiceException(e.getMessage());
        }
    }
}

/*
 * The bank's business settings, read from system properties on each call: qlb.detailCode names the
 * detail interface in use, qlb.ps the field taken as the explanation. Unset means neither CBE008
 * nor TRAN_DESC.
 */
package kd.ebg.aqap.banks.qlb.dc.service;

public class BankBusinessConfig {

    /**
     * 当前使用的交易明细接口，如CBE008
     */
    public static String getDetailCode() {
        return System.getProperty("qlb.detailCode");
    }

    /**
     * 交易说明取值字段：TRAN_DESC取交易描述，其他取摘要REMARKS
     */
    public static String choosePS() {
        return System.getProperty("qlb.ps");
    }
}

/* Stand-in for the host platform: keeps a system field on a DetailInfo. */
package kd.ebg.aqap.business.detail.utils;

import kd.ebg.aqap.common.model.DetailInfo;

public class DetailSysFiled {

    public static void set(DetailInfo info, String name, String value) {
        info.getSysFields().put(name, value);
    }
}

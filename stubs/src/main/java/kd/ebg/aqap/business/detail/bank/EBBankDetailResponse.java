/* Stand-in for the host platform: the transaction details a connector parsed. */
package kd.ebg.aqap.business.detail.bank;

import java.util.List;

import kd.ebg.aqap.common.model.DetailInfo;

public class EBBankDetailResponse {

    private final List<DetailInfo> detailInfos;

    public EBBankDetailResponse(List<DetailInfo> detailInfos) {
        this.detailInfos = detailInfos;
    }

    public List<DetailInfo> getDetailInfos() {
        return detailInfos;
    }
}

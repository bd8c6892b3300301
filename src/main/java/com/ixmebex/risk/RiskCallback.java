package com.ixmebex.risk;

/**
 * 风控检测回调
 */
public interface RiskCallback {
    /**
     * @param stateCode "0" 无风险，"1" 有风险
     */
    void onFinish(String stateCode);

    /**
     * @param type  风险类型，见 {@link RiskControl}
     * @param level 风险等级
     */
    void onRisk(int type, int level);
}

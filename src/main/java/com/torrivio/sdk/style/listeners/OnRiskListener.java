package com.torrivio.sdk.style.listeners;

/**
 * Both arguments are passed as plain ints; this interface gives no range for either.
 */
public interface OnRiskListener {


    /**
     * @param riskType  风险类型
     * @param riskLevel 风险等级
     */
    void onRisk(int riskType, int riskLevel);

}

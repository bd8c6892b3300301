/*
 * Holds three string lists named CMCC, CTCC and CUCC, each with a getter and setter. The lists are
 * stored and returned as passed, without copying, and stay null until set.
 */
package com.ixmebex.pay.entity;

import java.util.List;

public class OperatorPayArea {

    /**
     *
     * CMCC : []
     * CTCC : []
     * CUCC : []
     *
     */

    List<String> CMCC;
    /**
     * These fields have no access modifier, so classes in the same package can read and write them
     * directly.
     */
    List<String> CTCC;
    List<String> CUCC;

    public List<String> getCMCC() {
        return CMCC;
    }

    public List<String> getCTCC() {
        return CTCC;
    }

    public List<String> getCUCC() {
        return CUCC;
    }

    public void setCMCC(List<String> CMCC) {
        this.CMCC = CMCC;
    }

    public void setCTCC(List<String> CTCC) {
        this.CTCC = CTCC;
    }

    public void setCUCC(List<String> CUCC) {
        this.CUCC = CUCC;
    }
}

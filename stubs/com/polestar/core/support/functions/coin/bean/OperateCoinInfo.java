/** Stand-in for the maker's SDK (com.polestar.core): result of a coin operation, parsed from the host's answer. */
package com.polestar.core.support.functions.coin.bean;

public class OperateCoinInfo {

    private double actualCoin;

    public double getActualCoin() {
        return actualCoin;
    }

    public void setActualCoin(double actualCoin) {
        this.actualCoin = actualCoin;
    }
}

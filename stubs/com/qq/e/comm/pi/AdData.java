/** Stand-in for Tencent GDT's ad SDK (com.qq.e): the price data bound to an express ad. */
package com.qq.e.comm.pi;

public interface AdData {
    int getECPM();

    String getECPMLevel();
}

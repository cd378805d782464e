/** Stand-in for the maker's SDK (com.polestar.core): coin bean parsed from the host's answer (no field is read by the app). */
package com.polestar.core.support.functions.coin.bean;

public class CoinConfig {
}

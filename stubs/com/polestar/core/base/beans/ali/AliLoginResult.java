/** Stand-in for the maker's SDK (com.polestar.core): result of an Alipay login (no field is read by the app). */
package com.polestar.core.base.beans.ali;

public class AliLoginResult {
}

/** Stand-in for the maker's SDK (com.polestar.core): user info bean (no field is read by the app). */
package com.polestar.core.base.common.account;

public class UserInfoBean {
}

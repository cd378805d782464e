/*
 * Reports which popup row was tapped; the popup is dismissed before this is called.
 */
package com.syvetor.business.web.actionbarbutton.view;

/**
 * 标题栏按钮被点击（index 为按钮在列表里的位置）
 */
public interface ActionBarButtonCallback {

    void onButtonClicked(int index);
}

/*
 * Holds the page's action-bar buttons and whether they are collected into the more popup.
 */
package com.syvetor.business.web.actionbarbutton.data;

import java.util.ArrayList;
import java.util.List;

/**
 * 网页设置的标题栏按钮（由页面的 JSON 用 fastjson 填入字段）
 * moreType 为 true 时收进“更多”弹窗
 */
public class ActionBarButtonList {

    public boolean moreType;
    /**
     * Starts as an empty list, so hasRedpoint works when the JSON does not set buttons.
     */
    public List<ActionBarButtonBean> buttons = new ArrayList<>();

    public boolean isMoreType() {
        return moreType;
    }

    /** 还有按钮带小红点 */
    public boolean hasRedpoint() {
        // Null entries are skipped; an empty list gives false.
        for (ActionBarButtonBean button : buttons) {
            if (button != null && button.hasRedPoint()) {
                return true;
            }
        }
        return false;
    }

    public List<ActionBarButtonBean> getButtons() {
        return buttons;
    }
}

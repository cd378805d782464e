/*
 * Data for one action-bar button, filled from page JSON; after parsing, its only change is
 * clearRedPoint, which the popup calls when the button's row is tapped.
 */
package com.syvetor.business.web.actionbarbutton.data;

/**
 * 网页标题栏右侧的一个按钮（由页面的 JSON 用 fastjson 填入字段）
 * type：0 图标，1 文字（src 为文字），其它 图标加文字
 */
public class ActionBarButtonBean {

    public int type;
    public String src;
    public String text;
    public boolean redPoint;
    public String javascript;

    public int getType() {
        return type;
    }

    public String getSrc() {
        return src;
    }

    public String getText() {
        return text;
    }

    public boolean hasRedPoint() {
        return redPoint;
    }

    public void clearRedPoint() {
        redPoint = false;
    }

    public String getJavascript() {
        return javascript;
    }
}

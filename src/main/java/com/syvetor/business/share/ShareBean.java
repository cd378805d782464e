/*
 * Share content: title, text, icon address and link, read by the share code through plain getters
 * and setters.
 */
package com.syvetor.business.share;

/**
 * 分享内容：标题、内容、图标和链接（由页面传来的 JSON 解析）
 */
public class ShareBean {

    /**
     * Every field is null until its setter runs, so getters can return null for keys missing from
     * the page's JSON.
     */
    private String title;
    private String content;
    private String iconUrl;
    private String webUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    /**
     * The link that the shared item opens.
     */
    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }
}

package com.syvetor.business.activity;

/**
 * 标题栏配置；返回 null 时页面不显示标题栏
 */
public class TitleBarOptions {
}

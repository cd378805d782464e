package com.syvetor.business.crashreport;

/**
 * 崩溃后如何与用户交互：NOTIFICATION 为发通知，点开后由 CrashReportDialog 询问是否发送报告
 */
public enum ReportingInteractionMode {
    NOTIFICATION
}

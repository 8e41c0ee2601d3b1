package com.selridex.main.tabs.plan.dashboard.net.models;

/** Backend model: NotificationsResult. */
public class NotificationsResult {
}

package com.selridex.app.model.upgrade;

/** Backend model: UpgradeSearchRequest. */
public class UpgradeSearchRequest {
}

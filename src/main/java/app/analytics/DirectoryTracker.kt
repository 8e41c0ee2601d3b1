/*
 * Sends one analytics event under the fixed "Directory" category for each directory entry the user
 * picks, with the action and label set to the same text. The tracker keeps no state and only
 * forwards to the injected AnalyticsService.
 */
package app.analytics

import directory.DirectoryListener

class DirectoryTracker(private val analytics: AnalyticsService) : DirectoryListener {
    override fun onPersonalDetailsSelected() {
        analytics.trackEvent(
            AnalyticsEvent.builder()
                .category("Directory")
                .action("Personal Details selected")
                .label("Personal Details selected")
                .build()
        )
    }

    override fun onInboxSelected() {
        analytics.trackEvent(
            AnalyticsEvent.builder()
                .category("Directory")
                .action("Inbox selected")
                .label("Inbox selected")
                .build()
        )
    }

    override fun onMyTicketsSelected() {
        analytics.trackEvent(
            AnalyticsEvent.builder()
                .category("Directory")
                .action("My Tickets selected")
                .label("My Tickets selected")
                .build()
        )
    }
}

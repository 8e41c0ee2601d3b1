/*
 * Turns the communication preferences screen's lifecycle and outcome callbacks into analytics
 * calls: one screen view, plus one event for each load, submit, authorisation or dismissal
 * outcome. Each event method builds an AnalyticsEvent with the same fixed category and its own
 * action and label, then passes it to the injected AnalyticsService. Nothing is stored between
 * calls, so callbacks can arrive in any order and a repeated callback sends a repeated event.
 */
package app.analytics

import communicationpreferences.ConsentricPreferencesListener

class ConsentricPreferencesTracker(private val analytics: AnalyticsService) : ConsentricPreferencesListener {
    override fun onScreenView() {
        // Sent as a screen view through trackScreen, not as an event, so it is counted apart from
        // the outcome events below.
        analytics.trackScreen(
            AnalyticsScreen.builder()
                .screenName("consentric_communication_preferences")
                .build()
        )
    }

    /**
     * Every event method here repeats this category string by hand, so a change must be made in
     * all of them or this screen's events will land under two categories.
     */
    override fun onLoadFailure() {
        analytics.trackEvent(
            AnalyticsEvent.builder()
                .category("Consentric Communication Preferences")
                .action("Consentric communication preferences load failure")
                .label("Load failure")
                .build()
        )
    }

    /**
     * Uses its own action and label, separate from onLoadFailure, so a widget failure and a screen
     * load failure are counted apart.
     */
    override fun onWidgetLoadFailure() {
        analytics.trackEvent(
            AnalyticsEvent.builder()
                .category("Consentric Communication Preferences")
                .action("Consentric communication preferences widget load failure")
                .label("Widget load failure")
                .build()
        )
    }

    override fun onSubmitSuccess() {
        analytics.trackEvent(
            AnalyticsEvent.builder()
                .category("Consentric Communication Preferences")
                .action("Consentric communication preferences submitted successfully")
                .label("Preferences submitted")
                .build()
        )
    }

    override fun onSubmitFailure() {
        analytics.trackEvent(
            AnalyticsEvent.builder()
                .category("Consentric Communication Preferences")
                .action("Consentric communication preferences submit failure")
                .label("Submission failed")
                .build()
        )
    }

    override fun onAuthorisationFailure() {
        analytics.trackEvent(
            AnalyticsEvent.builder()
                .category("Consentric Communication Preferences")
                .action("Consentric communication preferences authorisation failure")
                .label("Authorisation failed")
                .build()
        )
    }

    /**
     * Nothing here checks whether onSubmitSuccess was already sent; the caller alone decides which
     * of the two callbacks applies.
     */
    override fun onDismissedWithoutSubmission() {
        analytics.trackEvent(
            AnalyticsEvent.builder()
                .category("Consentric Communication Preferences")
                .action("Consentric communication preferences dismissed without submission")
                .label("Dismissed without submission")
                .build()
        )
    }
}

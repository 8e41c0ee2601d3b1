package com.selridex.app.model.selvodor;

/** Backend model: ChangeOfJourneyRequestPico. */
public class ChangeOfJourneyRequestPico {
}

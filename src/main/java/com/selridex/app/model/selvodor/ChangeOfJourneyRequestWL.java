package com.selridex.app.model.selvodor;

/** Backend model: ChangeOfJourneyRequestWL. */
public class ChangeOfJourneyRequestWL {
}

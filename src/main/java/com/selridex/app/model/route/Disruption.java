package com.selridex.app.model.route;

import java.io.Serializable;

/** Backend model: a disruption on a route. */
public class Disruption implements Serializable {
}

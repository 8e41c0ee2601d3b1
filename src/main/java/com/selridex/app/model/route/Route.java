package com.selridex.app.model.route;

import java.io.Serializable;

/** Backend model: a planned route. */
public class Route implements Serializable {
}

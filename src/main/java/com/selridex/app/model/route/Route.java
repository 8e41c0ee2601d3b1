/*
 * Holds a planned route whose attributes carry its steps, disruptions, end times and places, and
 * warnings. hasMultipleTrainSteps turns each step's backend transport string into the app's
 * TransportType enum and counts the heavy-rail steps, so the rules of TransportType.init decide
 * what counts as a train.
 */
package com.selridex.app.model.route;

import java.io.Serializable;
import java.util.List;

/** Backend model: a planned route. */
public class Route implements Serializable {
    private Attributes attributes;

    public Attributes getAttributes() {
        return attributes;
    }

    public static class Attributes implements Serializable {
        private List<Step> steps;
        private List<Disruption> disruptions;
        /**
         * Typed as Object, so callers can only test it or cast it themselves.
         */
        private Object continuousTrainJourney;
        private String departureTime;
        private String arrivalTime;
        private String departureLocation;
        private String arrivalLocation;
        private List<String> warnings;

        public List<Step> getSteps() {
            return steps;
        }

        public List<Disruption> getDisruptions() {
            return disruptions;
        }

        public Object getContinuousTrainJourney() {
            return continuousTrainJourney;
        }

        public String getDepartureTime() {
            return departureTime;
        }

        public String getArrivalTime() {
            return arrivalTime;
        }

        public String getDepartureLocation() {
            return departureLocation;
        }

        public String getArrivalLocation() {
            return arrivalLocation;
        }

        /** True when more than one step is a train. */
        public boolean hasMultipleTrainSteps() {
            // Needs steps and each step's transport set, or the loop throws NullPointerException.
            // Steps of rail, walking and rail give 2 and true; a single rail step gives false.
            int trains = 0;
            for (Step step : steps) {
                // Matching ignores case, and any type init does not know counts as not a train.
                if (com.selridex.app.model.TransportType.isRail(com.selridex.app.model.TransportType.init(step.getTransport().getType()))) {
                    trains++;
                }
            }
            return trains > 1;
        }

        public List<String> getWarnings() {
            return warnings;
        }
    }
}

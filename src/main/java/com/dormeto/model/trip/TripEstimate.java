package com.dormeto.model.trip;

import java.io.Serializable;

/**
 * The driver's pickup estimate: distance in meters and duration in seconds.
 */
public class TripEstimate implements Serializable {
    public Measure distance;
    public Measure duration;

    /**
     * The text as the server writes it ("3.5 km", "12 min") and the raw value.
     */
    public static class Measure implements Serializable {
        public String text;
        public double value;
    }
}

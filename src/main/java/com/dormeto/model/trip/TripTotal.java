package com.dormeto.model.trip;

import java.io.Serializable;

/**
 * The liquid total of a trip: the driver's price and bonus.
 */
public class TripTotal implements Serializable {
    public double price;
    public double bonus;
}

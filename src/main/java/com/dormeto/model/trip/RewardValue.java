package com.dormeto.model.trip;

import java.io.Serializable;

/**
 * A reward or long-distance bonus added to the trip's price.
 */
public class RewardValue implements Serializable {
    public double value;
}

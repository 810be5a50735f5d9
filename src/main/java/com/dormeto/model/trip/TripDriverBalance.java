package com.dormeto.model.trip;

import java.io.Serializable;

/**
 * The driver's balance when the call started. No member of it is read here.
 */
public class TripDriverBalance implements Serializable {
}

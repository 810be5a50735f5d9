/*
 * Compares the JSON bodies ApiRequest builds for search, accept, reject and chat-bot calls against
 * exact strings, so key order, spacing and number formatting are all pinned.
 */
package com.dormeto.model;

import static org.junit.Assert.assertEquals;

import com.dormeto.model.trip.TripEstimate;

import org.junit.Test;

public class ApiRequestTest {
    /**
     * Only reference, status and userId are set; the id 77 reappears as the string "77" in the
     * chat-bot body.
     */
    private static Trip trip(String reference, String status) {
        Trip trip = new Trip();
        trip.tripReference = reference;
        trip.status = status;
        trip.userId = 77;
        return trip;
    }

    @Test
    public void searchSendsDriverUserAndLocationWithQuotesAndBackslashesEscaped() {
        // At runtime the driver id is d\"9, and the expected body carries it as d\\\"9, so both
        // the backslash and the quote are escaped; the null user id becomes an empty string.
        assertEquals("{\"stdObject\":[{\"driverId\":\"d\\\\\\\"9\",\"listTripsDenied\":[],"
                        + "\"location\":{\"latitude\":-19.92,\"longitude\":-43.94},\"userId\":\"\"}]}",
                ApiRequest.search("d\\\"9", null, -19.92, -43.94));
    }

    @Test
    public void acceptSendsThePickupEstimateOrJsonNulls() {
        // With no estimative both arrival fields are JSON null; once set, 720 and 3500 are written
        // as doubles, time before distance.
        Trip trip = trip("TRP-1", "open");
        assertEquals("{\"stdObject\":[{\"driverId\":\"d-9\",\"tripReference\":\"TRP-1\","
                + "\"estimatedTimeDriverArrival\":null,\"distanceDriverArrival\":null}]}", ApiRequest.accept("d-9", trip));

        trip.estimative = new TripEstimate();
        trip.estimative.distance = new TripEstimate.Measure();
        trip.estimative.distance.value = 3500;
        trip.estimative.duration = new TripEstimate.Measure();
        trip.estimative.duration.value = 720;
        assertEquals("{\"stdObject\":[{\"driverId\":\"d-9\",\"tripReference\":\"TRP-1\","
                + "\"estimatedTimeDriverArrival\":720.0,\"distanceDriverArrival\":3500.0}]}", ApiRequest.accept("d-9", trip));
    }

    @Test
    public void rejectSendsDriverAndTrip() {
        assertEquals("{\"stdObject\":[{\"driverId\":\"d-9\",\"tripReference\":\"TRP-1\"}]}",
                ApiRequest.reject("d-9", trip("TRP-1", "open")));
    }

    @Test
    public void chatBotTypeIsTwoOnlyForPreAcceptedTrips() {
        // Status pre_accepted gives chat-bot type 2 and accepted gives 1; the space before the
        // comma is part of the expected text.
        assertEquals("{\"userId\":\"77\",\"tripReference\":\"TRP-1\" ,\"chatBotTripTypeId\":\"2\"}",
                ApiRequest.sendMessageBot(trip("TRP-1", "pre_accepted")));
        assertEquals("{\"userId\":\"77\",\"tripReference\":\"TRP-1\" ,\"chatBotTripTypeId\":\"1\"}",
                ApiRequest.sendMessageBot(trip("TRP-1", "accepted")));
    }
}

/*
 * Checks how Trip parses trip JSON and turns it into display strings, prices and view changes,
 * using the shared example/trip.json sample and small inline JSON. Robolectric supplies Android's
 * Log and TextView. ShadowLog captures entries under the app's tag so tests can count warnings and
 * errors, and those counts assume each test starts with an empty log.
 */
package com.dormeto.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.util.Log;
import android.widget.TextView;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TripTest {
    private static Trip sample() throws Exception {
        // The path resolves against the working directory the tests run in.
        return Trip.fromJson(Files.readString(Path.of("example/trip.json")));
    }

    /** Parses JSON written with single quotes. */
    private static Trip trip(String json) {
        // Every single quote becomes a double quote, so inline strings cannot contain an
        // apostrophe.
        return Trip.fromJson(json.replace('\'', '"'));
    }

    private static List<ShadowLog.LogItem> logs() {
        // The tag must match AppLog's TAG for entries to appear here.
        return ShadowLog.getLogsForTag("Dormeto");
    }

    @Test
    public void fromJsonFillsTheTripAndItsParts() throws Exception {
        Trip trip = sample();
        assertEquals(24.5, trip.total.price, 0);
        assertEquals(2.0, trip.rewardTrip.value, 0);
        // The long-distance part stays a raw map whose value is the string "3.5", not a typed
        // object.
        assertEquals("3.5", ((Map<?, ?>) trip.tripLongDistance).get("value"));
        assertEquals("12 min", trip.estimative.duration.text);
        assertEquals(3500, trip.estimative.distance.value, 0);
        assertTrue(trip.riskArea.destination);
        assertEquals("typeMoney", trip.configGenerals.get(0).getKey());
        // An empty object still gets 3 as its alert count.
        assertEquals(3, trip("{}").timesShowAlertRecording);
    }

    @Test
    public void badJsonGivesNullAndOneErrorLine() {
        // A truncated document yields null and exactly one error entry carrying the exception.
        assertNull(trip("{'price': "));
        assertEquals(1, logs().size());
        assertEquals(Log.ERROR, logs().get(0).type);
        assertTrue(logs().get(0).throwable != null);
    }

    @Test
    public void earningsOfTheSampleAddRewardAndLongDistanceToTheGrossPrice() throws Exception {
        Trip trip = sample();
        assertEquals("R$ 35.50", trip.getTripPrice());
        assertEquals(35.5, trip.getTripPriceOnNumber(), 1e-9);
        assertEquals("+ R$ 5.50", trip.getBonus());
        assertEquals("1.5x = R$ 23.66", trip.getTripMultiplier());
        assertEquals(35.5, trip.getPrice("0"), 1e-9);
        assertEquals(26.0, trip.getPrice("1"), 1e-9);
    }

    @Test
    public void priceTakesLiquidTotalThenDriverValueAndTruncates() {
        Trip liquid = trip("{'price': 30, 'driverValue': 20, 'total': {'price': 1.15, 'bonus': 0},"
                + " 'configGenerals': [{'key': 'typeMoney', 'value': 'US$'}]}");
        // When a total is present, its price is shown with the configured currency symbol, and a
        // zero total bonus gives an empty bonus line.
        assertEquals("US$ 1.15", liquid.getTripPrice());
        assertEquals("", liquid.getBonus());

        Trip driver = trip("{'price': 30, 'driverValue': 20, 'rewardTrip': {'value': 1}, 'multiplierDynamic': 1}");
        // Without a total, driver value 20 plus reward 1 gives 21.00, and a multiplier of 1 shows
        // nothing; getPrice adds the reward to the gross price 30 for 31.
        assertEquals("R$ 21.00", driver.getTripPrice());
        assertEquals(21.0, driver.getTripPriceOnNumber(), 1e-9);
        assertEquals("", driver.getTripMultiplier());
        assertEquals(31.0, driver.getPrice(null), 1e-9);

        Trip free = trip("{'price': 0, 'total': {'price': 5, 'bonus': 1}}");
        // A zero gross price wins over the total: the price shows "-" and its number is 0.
        assertEquals("-", free.getTripPrice());
        assertEquals(0.0, free.getTripPriceOnNumber(), 0);
    }

    @Test
    public void longDistanceBonusReadsNumbersAndNumericStringsAndSkipsTheRest() {
        // The value may be a number or a numeric string with spaces around it; a non-numeric
        // string adds no bonus, and the test expects two log entries, the first a warning.
        assertEquals("+ R$ 4.00", trip("{'tripLongDistance': {'value': 4}}").getBonus());
        assertEquals("+ R$ 2.25", trip("{'tripLongDistance': {'value': ' 2.25 '}}").getBonus());
        assertEquals("", trip("{'tripLongDistance': {'value': 'abc'}}").getBonus());
        assertEquals(2, logs().size());
        assertEquals(Log.WARN, logs().get(0).type);
    }

    @Test
    public void perHourAndPerKmOfABoxPriceTrip() throws Exception {
        Trip trip = sample();
        assertEquals("66.56", trip.getHourMoney());
        assertEquals("3.55", trip.getKmMoney());
        // A comma decimal and a distance in meters are both accepted and change the per-km figure.
        trip.estimative.distance.text = "1,5 km";
        assertEquals("4.44", trip.getKmMoney());
        trip.estimative.distance.text = "500 m";
        assertEquals("5.07", trip.getKmMoney());

        // Both figures appear only when isBoxPrice is "1". An unreadable duration blanks the
        // hourly figure, and a missing duration blanks the per-km one too.
        trip.isBoxPrice = "0";
        assertEquals("", trip.getHourMoney());
        assertEquals("", trip.getKmMoney());

        trip.isBoxPrice = "1";
        trip.estimative.duration.text = "soon";
        assertEquals("", trip.getHourMoney());
        trip.estimative.duration = null;
        assertEquals("", trip.getKmMoney());
    }

    @Test
    public void routeLinesShowAddressesWithPickupAndTripEstimates() throws Exception {
        Trip trip = sample();
        assertEquals("Rua das Flores, 120", trip.getOrigin());
        assertEquals("3.5 km, 12 min", trip.getOriginEstimate());
        assertEquals("Avenida Central, 900", trip.getDestination());
        assertEquals("6.5 km, 20 min", trip.getDestinationEstimate());

        // With no estimative the pickup part falls back to zero, and the trip time uses the exact
        // 25.4 over 20, printed as 25 by the whole-minute formatter.
        Trip bare = trip("{'estimatedTripTime': 20, 'estimatedTripTimeExact': 25.4}");
        assertEquals("0.0 km, 0 min", bare.getOriginEstimate());
        assertEquals("0.0 km, 25 min", bare.getDestinationEstimate());
    }

    @Test
    public void customerLines() throws Exception {
        Trip trip = sample();
        assertEquals("Maria Clara", trip.getUserName());
        assertEquals("https://img.example/maria.png", trip.getUserPhoto());
        assertEquals("4.8 - 12 viagens", trip.getUserRating());

        // One trip uses the singular word, and with no rating the rating line is empty.
        Trip single = trip("{'nameCustomer': 'Ana', 'quantityTripsCustomer': 1}");
        assertEquals("Ana", single.getUserName());
        assertEquals("1 viagem", single.getUserTrips());
        assertEquals("", single.getUserRating());
    }

    @Test
    public void labelsPreferTurboOverFavorite() throws Exception {
        Trip trip = sample();
        assertEquals("FAVORITO", trip.getTripDescription());
        assertEquals("Carro", trip.getTripType());
        assertEquals(Integer.valueOf(1), trip.getHasTripWayPoints());

        // Turbo pricing replaces the favorite label, while an empty trip has no label and zero way
        // points.
        trip.turbochargedPrice = true;
        assertTrue(trip.isTurbo());
        assertEquals("TURBINADO", trip.getTripDescription());

        Trip bare = trip("{}");
        assertEquals("", bare.getTripDescription());
        assertEquals(Integer.valueOf(0), bare.getHasTripWayPoints());
    }

    @Test
    public void settingsSkipSmallAndBadAlertCountsWithAWarning() throws Exception {
        assertEquals("R$", sample().findKeyConfigsGenerals("typeMoney"));
        assertNull(sample().findKeyConfigsGenerals("missing"));
        assertEquals(5, sample().getTimesShowAlertRecording());

        String key = "{'key': 'how_many_times_alert_will_be_shown', 'value': ";
        // Three entries share the alert key: abc is skipped with one warning, 2 is ignored and 6
        // is kept; a lone 1 leaves the default of 3.
        Trip trip = trip("{'configGenerals': [" + key + "'abc'}, " + key + "'2'}, " + key + "'6'}]}");
        assertEquals(6, trip.getTimesShowAlertRecording());
        assertEquals(1, logs().size());
        assertEquals(Log.WARN, logs().get(0).type);
        assertEquals(3, trip("{'configGenerals': [" + key + "'1'}]}").getTimesShowAlertRecording());
    }

    @Test
    public void riskAreaTurnsOnlyItsAddressRed() throws Exception {
        TextView origin = new TextView(RuntimeEnvironment.getApplication());
        TextView destination = new TextView(RuntimeEnvironment.getApplication());
        int originColor = origin.getCurrentTextColor();

        // In the sample only the destination is in a risk area, so only that view turns red; the
        // empty trip reports no risk.
        assertTrue(sample().getHasAreaRisk(origin, destination));
        assertEquals(Color.RED, destination.getCurrentTextColor());
        assertEquals(originColor, origin.getCurrentTextColor());
        assertFalse(trip("{}").getHasAreaRisk(origin, destination));
    }
}

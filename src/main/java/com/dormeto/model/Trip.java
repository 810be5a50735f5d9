/*
 * Holds one trip offer as parsed by Gson and turns its fields into display strings for the driver:
 * price, bonus, multiplier, per-hour and per-km rates, addresses, estimates and customer details.
 * The price getters share one selection rule: a net total when total exists and isLiquid is not
 * "0", otherwise driverValue or price plus a legacy bonus. That legacy bonus is the trip reward
 * plus a long-distance value that may arrive in several shapes. Money amounts are truncated, not
 * rounded, to two decimals, and the currency prefix comes from the configGenerals list.
 */
package com.dormeto.model;

import android.graphics.Color;
import android.widget.TextView;

import com.dormeto.model.trip.ConfigGeneral;
import com.dormeto.model.trip.RewardValue;
import com.dormeto.model.trip.TripDriverBalance;
import com.dormeto.model.trip.TripEstimate;
import com.dormeto.model.trip.TripRiskArea;
import com.dormeto.model.trip.TripTotal;
import com.google.gson.Gson;

import f4.AppLog;
import f4.DistanceTimeFormatter;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

public class Trip implements Serializable {
    public double price;
    public double driverValue;
    public String endLatitude;
    public String endLongitude;
    public String endAddress;
    public String endDate;
    public String startAddress;
    public String startLatitude;
    public String startLongitude;
    public String nameCustomer;
    public String customerImage;
    public String date;
    public double estimatedTripTime;
    public Double estimatedTripTimeExact;
    public double multiplierDynamic;
    public double ratingCustomer;
    public int quantityTripsCustomer;
    public int userId;
    public int haveReturn;
    public String type;
    public int cityId;
    public int paymentFormTypeId;
    public String tripPaymentForm;
    public int timesShowAlertRecording;
    public List<Object> tripWayPoints;
    public double distance;
    public int timeToExpireTrip;
    public Object rewardType;
    public Object rewardValue;
    public Object popUpConfig;
    public boolean enableEstimativeDriverClient;
    public boolean enableDistanceDriverClient;
    public boolean enableQuanityClientTrip;
    public boolean enablePayment;
    public boolean enableOrigin;
    public boolean enableDestination;
    public boolean enablePrice;
    public String timeLimitToAccept;
    public Object tripLongDistance;
    public Object rewardTripId;
    public Object typeCalled;
    public int timeToIncrease;
    public String callingDriver;
    public int allowsFavorite;
    public String isFavoriteDriver;
    public String missingSeconds;
    public TripDriverBalance driverBalanceInStartCall;
    public String tripTypePicture;
    public int tripTypeId;
    public String isLiquid;
    public String isBoxPrice;
    public int priceId;
    public boolean turbochargedPrice;
    public RewardValue rewardTrip;
    public int callClose;
    public int greaterRadius;
    public int radius;
    public String status;
    public String tripReference;
    public int idTrip;
    public TripEstimate estimative;
    public TripTotal total;
    public TripRiskArea riskArea;
    public List<String> tolls;
    public List<ConfigGeneral> configGenerals;


    /**
     * Gson calls this no-argument constructor, so the default of 3 survives unless the JSON sets
     * the field.
     */
    public Trip() {
        timesShowAlertRecording = 3;
    }

    /**
     * Returns null instead of throwing when the JSON cannot be parsed, so callers must check the
     * result.
     */
    public static Trip fromJson(String json) {
        try {
            Gson gson = new Gson();
            return gson.fromJson(json, Trip.class);
        } catch (Exception e) {
            AppLog.error(e.getMessage(), e);
            return null;
        }
    }

    public String getBonus() {
        // The bonus source follows hasLiquidTotal, and truncation happens before the zero test, so
        // a bonus of 0.004 shows as an empty string.
        double bonus = truncateMoney(hasLiquidTotal() ? total.bonus : getLegacyBonus());
        if (bonus == 0.0) {
            return "";
        }
        return "+ " + getTypeMoney() + " " + String.format("%.2f", bonus);
    }

    public Double getTripPriceOnNumber() {
        // A zero price short-circuits every branch, even when total or driverValue hold values.
        if (price == 0) {
            return 0.0;
        }

        if (hasLiquidTotal()) {
            return total.price + total.bonus;
        }

        // Reached only without a net total; a null isLiquid counts as liquid here, so driverValue
        // is used.
        if (!Objects.equals(isLiquid, "0")) {
            return driverValue + getLegacyBonus();
        }

        return price + getLegacyBonus();
    }

    public String getOrigin() {
        return startAddress != null ? startAddress : "";
    }

    public String getDestination() {
        return endAddress != null ? endAddress : "";
    }

    public String getOriginEstimate() {
        // A missing distance or duration reaches the formatter as zero rather than being skipped.
        double distanceValue = 0d, durationValue = 0d;
        if (estimative != null && estimative.distance != null) distanceValue = estimative.distance.value;
        if (estimative != null && estimative.duration != null) durationValue = estimative.duration.value;
        return DistanceTimeFormatter.formatPickup(distanceValue, durationValue);
    }

    public String getDestinationEstimate() {
        return DistanceTimeFormatter.formatKm(distance) + ", " +
                DistanceTimeFormatter.formatMinutes(getEstimatedTripTimeValue());
    }

    public String findKeyConfigsGenerals(String key) {
        // Returns the value of the first matching entry, or null when there is no list or no
        // match, which getTypeMoney turns into a default.
        if (configGenerals == null) return null;

        for (ConfigGeneral config : configGenerals) {
            if (key.equals(config.getKey())) {
                return config.getValue();
            }
        }
        return null;
    }

    public String getTripPrice() {
        if (price == 0) {
            return "-";
        }

        double totalValue;
        // Same selection as getTripPriceOnNumber: price 25, isLiquid "0", a reward of 2.5 and no
        // long-distance value give "R$ 27.50" with the default currency.
        if (hasLiquidTotal()) {
            totalValue = total.price + total.bonus;
        } else if (!Objects.equals(isLiquid, "0")) {
            totalValue = driverValue + getLegacyBonus();
        } else {
            totalValue = price + getLegacyBonus();
        }

        return getTypeMoney() + " " + String.format("%.2f", truncateMoney(totalValue));
    }

    public String getTripDescription() {
        if (turbochargedPrice) {
            return "TURBINADO";
        }
        if (Objects.equals(isFavoriteDriver, "1")) {
            return "FAVORITO";
        }
        return "";
    }

    public String getTripType() {
        return type != null ? type : "-";
    }

    public String getTripPayment() {
        return tripPaymentForm != null ? tripPaymentForm : "";
    }

    public String getTripMultiplier() {
        if (multiplierDynamic <= 0) {
            return "";
        }
        // Multipliers at or below 1 show nothing. Above 1, the text shows the price before the
        // multiplier, so 1.5 and a total of 30 give "1.5x = R$ 20.00", with the decimal separator
        // of the default locale.
        if (multiplierDynamic <= 1) {
            return "";
        }

        String typeMoney = getTypeMoney();
        return multiplierDynamic + "x = " + typeMoney + " " +
                String.format("%.2f", truncateMoney(getTripPriceOnNumber() / multiplierDynamic));
    }

    public Double getPrice(String isLiquid) {
        // Only the exact string "1" selects the net path here, whereas hasLiquidTotal accepts
        // anything but "0"; without a total this path falls back to driverValue plus the legacy
        // bonus.
        if ("1".equals(isLiquid)) {
            if (total != null) {
                return total.price + total.bonus;
            }
            return driverValue + getLegacyBonus();
        }
        return price + getLegacyBonus();
    }

    public String getHourMoney() {
        if (estimative == null || estimative.duration == null) return "";
        if (!Objects.equals(isBoxPrice, "1")) return "";
        // Keeps only digits and dots on each side of the hours, so "12 min" parses as 12 and
        // "1 h 5 min" as 65.
        String durationText = estimative.duration.text;
        // With no 'h', hourNum is empty and every digit counts as minutes. An empty minute part
        // counts as zero only when hours were found; otherwise parseDouble throws and the method
        // returns an empty string.
        int hourIndex = durationText.indexOf('h');
        String hourNum = durationText.substring(0, Math.max(hourIndex, 0)).replaceAll("[^0-9.]", "");
        String timeNum = durationText.substring(hourIndex + 1).replaceAll("[^0-9.]", "");
        double time;
        try {
            time = (hourIndex < 0 ? 0 : Double.parseDouble(hourNum) * 60)
                    + (hourIndex >= 0 && timeNum.isEmpty() ? 0 : Double.parseDouble(timeNum));
        } catch (NumberFormatException e) {
            return "";
        }

        // Pickup minutes plus trip minutes give the total, and a total of zero returns empty
        // before the division. Price 30, pickup 10 min and trip 20 min yield 30 / 30 * 60 = 60.00
        // per hour.
        time = time + getEstimatedTripTimeValue();
        if (time == 0.0) return "";

        return String.format("%.2f", getPrice(isLiquid) / time * 60);
    }

    public String getKmMoney() {
        if (estimative == null || estimative.distance == null || estimative.duration == null) return "";
        if (!Objects.equals(isBoxPrice, "1")) return "";

        // For example, "3.5 km" and "3,5 km" become 3.5, and "800 m" becomes 0.8.
        String distanceText = estimative.distance.text;
        String distanceTextWithoutChar = distanceText.replace(',', '.').replaceAll("[^0-9.]", "");
        double totalKm;
        try {
            totalKm = Double.parseDouble(distanceTextWithoutChar);
        } catch (NumberFormatException e) {
            return "";
        }
        // A digit followed by a trailing m marks metres; "km" fails the pattern because the k sits
        // between the digit and the m.
        if (distanceText.matches(".*[0-9]\\s*m\\s*")) totalKm /= 1000;
        // Pickup kilometres plus trip distance: price 20, "800 m" and distance 4.2 give 20 / 5 =
        // 4.00 per km.
        totalKm += distance;
        if (totalKm == 0.0) return "";

        return String.format("%.2f", getPrice(isLiquid) / totalKm);
    }

    public int getTimesShowAlertRecording() {
        if (configGenerals != null) {
            for (ConfigGeneral config : configGenerals) {
                // The first entry with this key that holds an integer above 3 wins; a configured
                // 2, a non-number or no entry all give 3.
                if ("how_many_times_alert_will_be_shown".equals(config.getKey())) {
                    try {
                        int value = Integer.parseInt(config.getValue());
                        if (value > 3) {
                            return value;
                        }
                    } catch (NumberFormatException e) {
                        AppLog.warn("Valor inválido para a chave 'how_many_times_alert_will_be_shown': " + config.getValue());
                    }
                }
            }
        }
        return 3;
    }

    public String getUserName() {
        if (nameCustomer != null && nameCustomer.length() > 0) {
            // Keeps at most the first two space-separated words, so "A B C" becomes "A B".
            String firstName = nameCustomer.split(" ")[0];
            if (nameCustomer.split(" ").length > 1) {
                firstName += " " + nameCustomer.split(" ")[1];
            }
            return firstName;
        }
        return "";
    }

    public String getUserPhoto() {
        return customerImage != null ? customerImage : "";
    }

    public String getUserRating() {
        if (ratingCustomer == 0) {
            return "";
        }
        // Rating 4.8 and 12 trips give "4.8 - 12 viagens"; a trip count of zero leaves only "4.8 -
        // ".
        return ratingCustomer + " - " + getUserTrips();
    }

    public String getUserTrips() {
        if (quantityTripsCustomer == 0) {
            return "";
        }
        if (quantityTripsCustomer == 1) {
            return "1 viagem";
        }
        return quantityTripsCustomer + " viagens";
    }

    public boolean isTurbo() {
        return turbochargedPrice;
    }

    /**
     * Paints only the flagged address views red and never resets a colour; returns true when
     * either end lies in a risk area.
     */
    public boolean getHasAreaRisk(TextView txtOrigin, TextView txtDestination) {
        if (txtOrigin == null || txtDestination == null || riskArea == null) {
            return false;
        }

        try {
            if (riskArea.origin) txtOrigin.setTextColor(Color.RED);
            if (riskArea.destination) txtDestination.setTextColor(Color.RED);
            return riskArea.origin || riskArea.destination;
        } catch (Exception e) {
            // Log the exception details for debugging purposes
            AppLog.error(e.getMessage(), e);
            return false;
        }
    }

    public Integer getHasTripWayPoints() {
        // Returns a count rather than a flag, and 0 when there is no list.
        return tripWayPoints == null ? 0 : tripWayPoints.size();
    }

    private String getTypeMoney() {
        // Falls back to "R$" when configGenerals has no "typeMoney" entry.
        String typeMoney = findKeyConfigsGenerals("typeMoney");
        return typeMoney != null ? typeMoney : "R$";
    }

    private double getEstimatedTripTimeValue() {
        // The exact estimate, when sent, takes precedence over the plain one.
        if (estimatedTripTimeExact != null) {
            return estimatedTripTimeExact;
        }
        return estimatedTripTime;
    }

    private double getLegacyBonus() {
        double rewardValue = rewardTrip != null ? rewardTrip.value : 0d;
        return rewardValue + getLongDistanceValue();
    }

    private double getLongDistanceValue() {
        // Gson fills Object-typed fields with generic values, so the long-distance reward is tried
        // as a RewardValue, then as a map with a "value" entry, then by a JSON round trip. It
        // counts as 0 when all three fail.
        if (tripLongDistance == null) return 0d;
        if (tripLongDistance instanceof RewardValue) {
            return ((RewardValue) tripLongDistance).value;
        }

        Double mapValue = extractValueFromMap(tripLongDistance);
        if (mapValue != null) return mapValue;

        Double jsonValue = deserializeRewardValue(tripLongDistance);
        if (jsonValue != null) return jsonValue;

        return 0d;
    }

    private Double extractValueFromMap(Object obj) {
        // A missing, blank or non-numeric entry, or a value of any other type, yields null so that
        // the caller moves on to the round trip; parse errors are logged.
        if (!(obj instanceof Map)) return null;
        try {
            Object raw = ((Map<?, ?>) obj).get("value");
            if (raw == null) return null;
            if (raw instanceof Number) return ((Number) raw).doubleValue();
            if (raw instanceof String) {
                String value = ((String) raw).trim();
                if (value.isEmpty()) return null;
                return Double.parseDouble(value);
            }
        } catch (NumberFormatException e) {
            AppLog.warn("Erro ao converter valor de tripLongDistance para número: " + e.getMessage());
        } catch (Exception e) {
            AppLog.warn("Erro ao extrair valor de tripLongDistance (Map): " + e.getMessage());
        }
        return null;
    }

    private Double deserializeRewardValue(Object obj) {
        if (obj == null) return null;
        try {
            Gson gson = new Gson();
            // Serializes the generic value back to JSON and reads it as a RewardValue; any failure
            // is logged and gives null, which getLongDistanceValue turns into 0.
            String json = gson.toJson(obj);
            if (json == null || json.isEmpty()) return null;
            RewardValue reward = gson.fromJson(json, RewardValue.class);
            return reward != null ? reward.value : null;
        } catch (Exception e) {
            AppLog.warn("Erro ao deserializar tripLongDistance: " + e.getMessage());
            return null;
        }
    }

    private boolean hasLiquidTotal() {
        // When a total exists, any isLiquid other than "0", including null, counts as liquid.
        return total != null && !Objects.equals(isLiquid, "0");
    }

    private static double truncateMoney(double value) {
        // NaN and infinities pass through unchanged because BigDecimal cannot represent them.
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return value;
        }

        // Evita erros de ponto flutuante antes do truncamento final.
        BigDecimal normalized = new BigDecimal(String.format(Locale.US, "%.4f", value));
        // Rounding to four places first keeps 12.3499999 from dropping to 12.34: it becomes
        // 12.3500 and then 12.35, while 12.349 still truncates to 12.34. DOWN truncates toward
        // zero, so negative amounts lose magnitude too.
        return normalized.setScale(2, RoundingMode.DOWN).doubleValue();
    }

    @Override
    public String toString() {
        // Prints only configGenerals, none of the trip fields.
        return "Trip{" +
                "configGenerals=" + configGenerals +
                '}';
    }
}

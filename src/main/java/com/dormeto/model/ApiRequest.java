/*
 * Builds JSON request bodies for a driver's trip search, accept and reject, and for a chatbot
 * message, by string concatenation. The first three wrap a single object in a "stdObject" array
 * and pass string fields through escapeJson, while numbers are appended as Java renders them.
 */
package com.dormeto.model;

public class ApiRequest {

    public static String search(String driverId,String userId, double latitude, double longitude) {
        // Doubles concatenate with a dot in every locale, so the coordinates do not depend on the
        // device settings; listTripsDenied always goes out empty.
        return "{\"stdObject\":[{" +
                "\"driverId\":\"" + escapeJson(driverId) + "\"," +
                "\"listTripsDenied\":[]," +
                "\"location\":{\"latitude\":" + latitude + ",\"longitude\":" + longitude + "}," +
                "\"userId\":\"" + escapeJson(userId) + "\"" +
                "}]}";
    }

    public static String accept(String driverId, Trip trip) {
        // An unquoted null keeps the body valid JSON when the estimate lacks a duration or a
        // distance.
        String estimatedTime = "null";
        String distanceDriverArrival = "null";
        if (trip.estimative != null && trip.estimative.duration != null) {
            estimatedTime = String.valueOf(trip.estimative.duration.value);
        }
        if (trip.estimative != null && trip.estimative.distance != null) {
            distanceDriverArrival = String.valueOf(trip.estimative.distance.value);
        }

        return "{\"stdObject\":[{" +
                "\"driverId\":\"" + escapeJson(driverId) + "\"," +
                "\"tripReference\":\"" + escapeJson(trip.tripReference) + "\"," +
                "\"estimatedTimeDriverArrival\":" + estimatedTime + "," +
                "\"distanceDriverArrival\":" + distanceDriverArrival +
                "}]}";
    }

    public static String reject(String driverId, Trip trip) {
        return "{\"stdObject\":[{" +
                "\"driverId\":\"" + escapeJson(driverId) + "\"," +
                "\"tripReference\":\"" + escapeJson(trip.tripReference) + "\"" +
                "}]}";
    }

    public static String sendMessageBot(Trip trip) {
        int chatBotTripTypeId = 1;
        // Status "pre_accepted" selects type 2 and any other status 1; the id is sent as a quoted
        // string.
        if (trip.status.equals("pre_accepted")){
            chatBotTripTypeId = 2;
        }
        return "{\"userId\":\"" + trip.userId + "\"," +
                "\"tripReference\":\"" + trip.tripReference + "\" ," +
                "\"chatBotTripTypeId\":\"" + chatBotTripTypeId + "\"}";
    }

    private static String escapeJson(String value) {
        if (value == null) {
            return "";
        }
        String escaped = value;
        // Backslashes are doubled before quotes are escaped, so the backslash added in front of a
        // quote is not doubled again: a"b becomes a\"b.
        escaped = escaped.replace("\\", "\\\\");
        escaped = escaped.replace("\"", "\\\"");
        return escaped;
    }
}

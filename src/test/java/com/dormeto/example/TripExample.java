/*
 * Parses one trip offer from the JSON file given as the first argument and prints the display
 * strings the Trip getters build. It then prints the request bodies ApiRequest makes for that
 * trip, and the types reported by four argument-type providers. It is a manual run for reading
 * output and has no assertions.
 */
package com.dormeto.example;

import com.dormeto.model.ApiRequest;
import com.dormeto.model.Trip;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;
import kotlin.reflect.KType;
import rc.FileSystemUploadOptionsClassProvider;
import rc.RelocatingOptionsClassProvider;
import rc.StringNullableClassProvider;
import rc.StringTypeProvider;

/**
 * Reads a trip offer's JSON from the file named on the command line and prints what the app
 * shows of it, the request bodies for it and the file-system module's argument types.
 */
public class TripExample {
    public static void main(String[] args) throws Exception {
        // The first argument must name a readable file holding valid trip JSON, since fromJson
        // gives null for bad input and every getter below is called on the result.
        Trip trip = Trip.fromJson(Files.readString(Path.of(args[0])));
        System.out.println("price:       " + trip.getTripPrice());
        System.out.println("bonus:       " + trip.getBonus());
        System.out.println("multiplier:  " + trip.getTripMultiplier());
        System.out.println("per hour:    " + trip.getHourMoney());
        System.out.println("per km:      " + trip.getKmMoney());
        System.out.println("origin:      " + trip.getOrigin() + " (" + trip.getOriginEstimate() + ")");
        System.out.println("destination: " + trip.getDestination() + " (" + trip.getDestinationEstimate() + ")");
        System.out.println("customer:    " + trip.getUserName() + ", " + trip.getUserRating() + ", " + trip.getUserPhoto());
        System.out.println("labels:      " + trip.getTripDescription() + " | " + trip.getTripType() + " | "
                + trip.getTripPayment() + " | turbo " + trip.isTurbo() + " | stops " + trip.getHasTripWayPoints());
        System.out.println("alert shown: " + trip.getTimesShowAlertRecording() + " times");
        // The search body uses fixed driver, user and coordinate values, so it does not depend on
        // the file.
        System.out.println("search:      " + ApiRequest.search("d-9", "u-77", -19.92, -43.94));
        System.out.println("accept:      " + ApiRequest.accept("d-9", trip));
        System.out.println("reject:      " + ApiRequest.reject("d-9", trip));
        System.out.println("chat bot:    " + ApiRequest.sendMessageBot(trip));
        // Each provider is a no-argument function returning a Kotlin KType.
        List<Function0<KType>> providers = List.of(StringTypeProvider.INSTANCE, StringNullableClassProvider.INSTANCE,
                RelocatingOptionsClassProvider.INSTANCE, FileSystemUploadOptionsClassProvider.INSTANCE);
        for (Function0<KType> provider : providers) {
            KType type = provider.invoke();
            // The classifier is turned into a Java class name, with "?" appended when the type is
            // nullable, so the second provider prints java.lang.String? and the others print plain
            // names.
            System.out.println("type:        " + JvmClassMappingKt.getJavaClass((KClass<?>) type.getClassifier()).getName()
                    + (type.isMarkedNullable() ? "?" : ""));
        }
    }
}

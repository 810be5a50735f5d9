package com.dormeto.model.trip;

import java.io.Serializable;

/**
 * One of the server's general settings for a trip, such as "typeMoney".
 */
public class ConfigGeneral implements Serializable {
    public String key;
    public String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}

/*
 * Plain field holder with no Room annotations, so it maps to no table.
 */
package com.zenrovik.roadtrafficsignsforuk.model;

public class User {

    public String api_key, solt, token;
    public int id;
    public String name;
}

/*
 * Recursive region node with an id, a name and a city list of the same type; without
 * SerializedName, the field names are the JSON keys.
 */
package com.meldatix.dlapp.entity;

import java.util.List;

public class CitysEntity {
    public int id;
    public String name;
    public List<CitysEntity> city;
}

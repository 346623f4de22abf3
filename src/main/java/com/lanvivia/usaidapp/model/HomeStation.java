/*
 * Holds a name, value and order as strings; only the value can be read back, while name and order
 * can only be set through the setters shown.
 */
package com.lanvivia.usaidapp.model;

/**
 * One named value of the farmer's details, such as the station name, station id or tehsil id.
 */
public class HomeStation {
    private String name;
    private String value;
    private String order;

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setOrder(String order) {
        this.order = order;
    }
}

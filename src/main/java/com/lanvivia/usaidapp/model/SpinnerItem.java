/*
 * Pairs an integer id with a display label. toString returns the label, so a list adapter that
 * shows toString displays the label while code reads getId.
 */
package com.lanvivia.usaidapp.model;

public class SpinnerItem {
    private String label;
    private int id;

    public SpinnerItem(int id, String label) {
        this.id = id;
        this.label = label;
    }

    public int getId() {
        return this.id;
    }

    @Override
    public String toString() {
        return this.label;
    }
}

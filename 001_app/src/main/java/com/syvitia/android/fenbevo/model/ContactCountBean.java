/*
 * Holds a count paired with its ContactCountType; both are public fields that also have plain
 * getters and setters.
 */
package com.syvitia.android.fenbevo.model;

public class ContactCountBean {
    public int count;
    /**
     * Stays null until assigned.
     */
    public ContactCountType type;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public ContactCountType getType() {
        return type;
    }

    public void setType(ContactCountType type) {
        this.type = type;
    }
}

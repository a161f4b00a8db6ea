/*
 * Holds a PayPal account's email with first and last name.
 */
package com.syvitia.livecore.model;

public class PaypalModel {
    public String email;
    public String firstname;
    public String lastname;
}

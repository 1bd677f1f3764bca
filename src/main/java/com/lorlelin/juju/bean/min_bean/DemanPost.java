/*
 * Bundles name, maker, specification, expiry, message and picture strings with a double price and
 * an int quantity.
 */
package com.lorlelin.juju.bean.min_bean;

import java.util.List;

public class DemanPost {
    public String expirationTime;
    public String leaveMessage;
    public String manufacturer;
    public String name;
    public List<String> picture;
    public double price;
    public int quantity;
    public String specification;
}

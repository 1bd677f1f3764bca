/*
 * A demand entry read only through getters: goods name, maker, specification, expiry, price,
 * quantity and a reply.
 */
package com.lorlelin.juju.bean.common;

public class DemandData {
    public String expirationTime;
    public String manufacturer;
    public String name;
    /**
     * price is a double but quantity is text, so quantity must be parsed before any arithmetic.
     */
    public double price;
    public String quantity;
    public String reply;
    public String specification;

    public String getExpirationTime() {
        return expirationTime;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getReply() {
        return reply;
    }

    public String getSpecification() {
        return specification;
    }
}

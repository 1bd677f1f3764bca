/*
 * Holds one region's numeric id and name, read through plain getters.
 */
package model;

//省/市/区
public class Region {
    public int id;
    public String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}

/*
 * Holds a titled list of nested Brand entries, each with an id, name and image.
 */
package com.lorlelin.juju.bean.home_bean;

import java.util.List;

public class HomeXBrandList {
    public String title;
    public List<Brand> list;

    public static class Brand {
        public int id;
        public String name;
        public String img;
    }
}

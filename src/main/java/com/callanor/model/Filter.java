package com.callanor.model;

import com.callanor.utils.AppConfig;

import java.util.ArrayList;

public class Filter {
    public ArrayList<String> connectorType = new ArrayList();
    public ArrayList<String> chargerType = new ArrayList();
    public ArrayList<String> capacity = new ArrayList();
    public ArrayList<String> status = new ArrayList();
    public ArrayList<Long> network = new ArrayList();
    public ArrayList<String> networkString = new ArrayList();
    public Price price = new Price();
    public double lat = 0.0D;
    public double lng = 0.0D;
    public long siteId = 0L;
    public int orgId = AppConfig.ORG_ID;
    public boolean filter = false;
    public Radius radius = new Radius();

    /**
     * Price and Radius are inner classes, so code outside Filter needs a Filter instance to create
     * them.
     */
    public class Price {
        public Boolean free = false;

        public Price() {
        }
    }

    public class Radius {
        public String unit = "";
        public int value = 0;

        public Radius() {
        }
    }
}

/*
 * Holds three strings, description, sindex and slabel, each with a getter and setter that store
 * the value as given.
 */
package com.garvivel.cyzk.model.home;

public class WebTypeInfoTwo {

    private String description;
    /**
     * sindex is typed as a String rather than a number, so no numeric parsing or range check
     * happens here.
     */
    private String sindex;
    private String slabel;

    public String getSlabel() {
        return slabel;
    }

    public void setSlabel(String slabel) {
        this.slabel = slabel;
    }

    public String getSindex() {
        return sindex;
    }

    public void setSindex(String sindex) {
        this.sindex = sindex;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}

package com.dranotia.imaging.mobile.activities;

/**
 * This is just a data holder class to provide convenient
 * grouping of name - value pairs.
 *
 */
public class MobileParm 
{
    /**
     * Fields start as empty strings, not null.
     */
    public String name = "";
    public String value = "";
}

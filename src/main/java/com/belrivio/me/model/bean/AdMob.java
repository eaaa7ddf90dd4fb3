/*
 * Holds ad display settings: three show flags, two offset times, a list of version names and a
 * type code. It is Serializable, and every field is a primitive or an ArrayList of strings, so the
 * whole object can be serialized. The fields are public as well as exposed through getters and
 * setters, so direct field access and the accessors read and write the same state.
 */
package com.belrivio.me.model.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class AdMob implements Serializable{

    /**
     * Unset flags default to false when the no-arg constructor is used.
     */
    public boolean show_banner;
    public boolean show_insert_ad;
    public boolean show_rewarded_ad;
    /**
     * The units of the two offset times are not set anywhere in this class; it only stores the
     * values.
     */
    public long insert_ad_offset_time;
    public long rewarded_ad_offset_time;
    /**
     * This stays null when the no-arg constructor is used, and toString then prints "null" for it.
     */
    public ArrayList<String> block_ad_version_name;
    public int type;

    public AdMob() {}
    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show through this
     * object.
     */
    public AdMob(boolean show_banner, boolean show_insert_ad, boolean show_rewarded_ad, long insert_ad_offset_time, long rewarded_ad_offset_time, ArrayList<String> block_ad_version_name, int type) {
        this.show_banner = show_banner;
        this.show_insert_ad = show_insert_ad;
        this.show_rewarded_ad = show_rewarded_ad;
        this.insert_ad_offset_time = insert_ad_offset_time;
        this.rewarded_ad_offset_time = rewarded_ad_offset_time;
        this.block_ad_version_name = block_ad_version_name;
        this.type = type;
    }

    public boolean isShow_banner() {
        return show_banner;
    }

    public boolean isShow_insert_ad() {
        return show_insert_ad;
    }

    public boolean isShow_rewarded_ad() {
        return show_rewarded_ad;
    }

    public long getInsert_ad_offset_time() {
        return insert_ad_offset_time;
    }

    public long getRewarded_ad_offset_time() {
        return rewarded_ad_offset_time;
    }

    /**
     * Returns the stored list itself, so changes made through the returned list change this
     * object's state.
     */
    public ArrayList<String> getBlock_ad_version_name() {
        return block_ad_version_name;
    }

    public int getType() {
        return type;
    }

    public void setShow_banner(boolean show_banner) {
        this.show_banner = show_banner;
    }

    public void setShow_insert_ad(boolean show_insert_ad) {
        this.show_insert_ad = show_insert_ad;
    }

    public void setShow_rewarded_ad(boolean show_rewarded_ad) {
        this.show_rewarded_ad = show_rewarded_ad;
    }

    public void setInsert_ad_offset_time(long insert_ad_offset_time) {
        this.insert_ad_offset_time = insert_ad_offset_time;
    }

    public void setRewarded_ad_offset_time(long rewarded_ad_offset_time) {
        this.rewarded_ad_offset_time = rewarded_ad_offset_time;
    }

    public void setBlock_ad_version_name(ArrayList<String> block_ad_version_name) {
        this.block_ad_version_name = block_ad_version_name;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Builds a field-by-field dump, with the list formatted by its own toString.
        return "AdMob{" +
                "show_banner=" + show_banner +
                ", show_insert_ad=" + show_insert_ad +
                ", show_rewarded_ad=" + show_rewarded_ad +
                ", insert_ad_offset_time=" + insert_ad_offset_time +
                ", rewarded_ad_offset_time=" + rewarded_ad_offset_time +
                ", block_ad_version_name=" + block_ad_version_name +
                ", type=" + type +
                '}';
    }
}

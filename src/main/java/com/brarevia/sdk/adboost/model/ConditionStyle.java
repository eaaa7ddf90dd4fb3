package com.brarevia.sdk.adboost.model;

/**
 * A page style of the house-ad configuration.
 */
public class ConditionStyle {
    public String name;
    public String title;
}

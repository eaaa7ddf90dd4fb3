package com.belrivio.me.ui.palm.util;

import java.io.Serializable;

/**
 * A palm reading: the measured length (0..499) of the heart, head and life lines and the texts shown for them.
 */
public class PalmResultBean implements Serializable {

    public int heartLength;
    public int headLength;
    public int lifeLength;

    public String heartTitle;
    public String heartContent;
    public String headTitle;
    public String headContent;
    public String lifeTitle;
    public String lifeContent;
}

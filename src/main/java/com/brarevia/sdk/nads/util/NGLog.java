/*
 * Logs the message with the ad's string form appended, without a separator.
 */
package com.brarevia.sdk.nads.util;

import com.brarevia.sdk.ads.model.AdBase;

import unnamed.Logger;

public final class NGLog {
    public static void d(String message, AdBase ad) {
        Logger.debug(message + ad);
    }
}

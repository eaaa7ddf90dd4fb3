/*
 * Consent answers, relayed by SDKAgent.setGDPRListener from ConsentManager's observer callbacks.
 */
package com.brarevia.sdk;

public interface GDPRListener {
    void agree();

    void disagree();
}

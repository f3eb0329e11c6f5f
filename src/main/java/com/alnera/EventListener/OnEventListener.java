package com.alnera.EventListener;

/**
 * Receives the result of an Event dialog: "success" or "failed".
 */
public interface OnEventListener {
    void callback_(String result);
}

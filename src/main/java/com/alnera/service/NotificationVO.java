/*
 * A mutable holder for one push message, filled through setters; displayNotification reads only
 * getTitle and getMessage.
 */
package com.alnera.service;

/**
 * One push message as the service hands it to NotificationUtils.
 */
public class NotificationVO {
    /**
     * Passed to the notification builder as the content title.
     */
    private String title;
    private String message;
    private String iconUrl;
    private String action;
    private String actionDestination;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setActionDestination(String actionDestination) {
        this.actionDestination = actionDestination;
    }
}

package com.selridex.net.models;

/** An error whose message is meant to be shown to the user as it is. */
public class UserFriendlyException extends Exception {
    public UserFriendlyException(String message) {
        super(message);
    }
}

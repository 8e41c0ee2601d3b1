package com.selridex.net.models;

/** The backend's error codes; a lockout's code is also the HTTP status it is re-wrapped with. */
public enum FGErrorCode {
    LOCKOUT_ERROR(423), INVALID_INPUT_ERROR(422), NECTAR_0001(460), USER_NOT_LOGGED_IN(401);

    private final int errorCode;

    FGErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /** The code as the error's title ("401" for USER_NOT_LOGGED_IN). */
    public String getTitleResource() {
        return String.valueOf(errorCode);
    }
}

package api;

/** An error code handed back with an auth result (0 when there is none). */
public class ApiError {
    private final int errorCode;

    public ApiError(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}

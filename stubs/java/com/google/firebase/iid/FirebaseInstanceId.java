// Stand-in for Firebase Instance ID: its token service needs Google's servers, which cannot be reached
// here, so no push token is ever issued and the app goes on without push.
package com.google.firebase.iid;

public final class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return null;
    }
}

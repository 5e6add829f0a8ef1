/*
 * Immutable event carrying the login status as one flag, fixed when it is built.
 */
package com.dradera.cier.event;

public class LoginEvent {

    private boolean loginStatus;

    public LoginEvent(boolean loginStatus) {
        this.loginStatus = loginStatus;
    }

    public boolean isLoginStatus() {
        return loginStatus;
    }
}

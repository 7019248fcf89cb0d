/*
 * Stand-in for a listener of the QP channel SDK (the real SDK is served by no registry).
 */
package com.qp.listen;

public interface LogoutListen {

    void logout_failure(String msg);

    void logout_success(String msg);
}

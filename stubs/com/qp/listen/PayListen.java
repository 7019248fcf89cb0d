/*
 * Stand-in for a listener of the QP channel SDK (the real SDK is served by no registry).
 */
package com.qp.listen;

public interface PayListen {

    void pay_failure(String msg);

    void pay_success(String msg);
}

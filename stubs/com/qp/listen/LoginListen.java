/*
 * Stand-in for a listener of the QP channel SDK (the real SDK is served by no registry).
 */
package com.qp.listen;

import com.qp.entity.PlatfromUser;

public interface LoginListen {

    void login_failure(String msg);

    void login_success(PlatfromUser platfrom_user);
}

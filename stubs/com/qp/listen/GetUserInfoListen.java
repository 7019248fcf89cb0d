/*
 * Stand-in for a listener of the QP channel SDK (the real SDK is served by no registry).
 */
package com.qp.listen;

import com.qp.entity.PlatfromUser;

public interface GetUserInfoListen {

    void get_user_info_failure(String msg);

    void get_user_info_success(PlatfromUser platfrom_user);
}

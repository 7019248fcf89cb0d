/*
 * Stand-in for a listener of the QP channel SDK (the real SDK is served by no registry).
 */
package com.qp.listen;

public interface ModifyGameInfoListen {

    void modify_game_info_failure(String msg);

    void modify_game_info_success(String msg);
}

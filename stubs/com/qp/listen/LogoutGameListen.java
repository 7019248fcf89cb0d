/*
 * Stand-in for a listener of the QP channel SDK (the real SDK is served by no registry).
 */
package com.qp.listen;

public interface LogoutGameListen {

    void logout_game_failure(String msg);

    void logout_game_success(String msg);
}

/*
 * Dock.logout_game_ calls confirm for the positive button and cancel for any other.
 */
package com.mellerel.listen;

/**
 * The answer to leaving the game: confirm leaves, cancel stays.
 */
public interface LogoutGameListen {

    void confirm();

    void cancel();
}

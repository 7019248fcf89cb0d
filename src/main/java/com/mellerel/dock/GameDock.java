/*
 * Every method is void, so a channel answers the game through broadcasts, not return values. Dock
 * supplies pay and leaves the other calls, including the lifecycle ones inherited from
 * ActivityManage, to each channel subclass.
 */
package com.mellerel.dock;

import com.mellerel.entity.GameInfor;
import com.mellerel.entity.MellerelPay;
import com.mellerel.listen.LogoutGameListen;
import com.mellerel.sdk.ActivityManage;

/**
 * One channel's dock: SdkManager forwards the game's calls to it.
 */
public interface GameDock extends ActivityManage {

    void set_game_id(String game_id);

    void set_package_name(String package_name);

    void cancellation();

    void game_info(GameInfor game);

    void login();

    void login_game();

    void logout();

    void logout_game(LogoutGameListen listen);

    void pay(MellerelPay pay);

    void register();
}

/*
 * activity_creat is the only call that hands over the Activity, so an implementer that needs it
 * must keep it from that call; the two Bundle methods pass the saved state through.
 */
package com.mellerel.sdk;

import android.app.Activity;
import android.os.Bundle;

/**
 * The Activity lifecycle calls that SdkManager and each GameDock take.
 */
public interface ActivityManage {

    void activity_creat(Activity activity, Bundle savedInstanceState);

    void activity_destroy();

    void activity_pause();

    void activity_restart();

    void activity_restore_instance_state(Bundle savedInstanceState);

    void activity_resume();

    void activity_save_instance_state(Bundle outState);

    void activity_start();

    void activity_stop();
}

/*
 * Maps a single channel id to the YJDock class, which SdkManager instantiates reflectively.
 */
package com.mellerel.util;

import com.mellerel.dock.YJDock;

import java.util.HashMap;
import java.util.Map;

public class Constant {
    public Map<String, Class> platforms = new HashMap<String, Class>();

    public Constant(String qudaoID) {
        platforms.put(qudaoID, YJDock.class);
    }
}

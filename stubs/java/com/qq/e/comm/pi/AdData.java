// Stand-in for the GDT ad SDK (com.qq.e): placeholder ads, written for this project.
package com.qq.e.comm.pi;

/** Stand-in for the GDT ad SDK's data of an express ad. */
public interface AdData {

    String getTitle();

    String getDesc();

    /** 1: image, 2: video. */
    int getAdPatternType();

    /** The ad's part of the given type (e.g. its VideoPlayer), or null when it has none. */
    <T> T getProperty(Class<T> type);

    int getECPM();

    String getECPMLevel();

    interface VideoPlayer {
        int getVideoState();

        int getDuration();

        int getCurrentPosition();
    }
}

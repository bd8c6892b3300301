/*
 * Stores listening settings as independent values with plain getters and setters: a timer, a
 * voice, a playback speed, a subscription flag and a speed position. speed and speedPos are set
 * separately and nothing here keeps them consistent, so callers must update both together.
 */
package com.talnodex.common.entity;

public class ListenConfigBean {

    private int timer;
    private int voice;
    private float speed;
    private boolean subscribe;
    private int speedPos;

    public int getSpeedPos() {
        return speedPos;
    }

    public void setSpeedPos(int speedPos) {
        this.speedPos = speedPos;
    }

    public boolean isSubscribe() {
        return subscribe;
    }

    public void setSubscribe(boolean subscribe) {
        this.subscribe = subscribe;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public int getTimer() {
        return timer;
    }

    public void setTimer(int timer) {
        this.timer = timer;
    }

    public int getVoice() {
        return voice;
    }

    public void setVoice(int voice) {
        this.voice = voice;
    }
}

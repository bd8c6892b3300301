/*
 * Callbacks that EggsInterface forwards its three page script calls to.
 */
package com.talnodex.common.js.entity;

public interface EggTurntable {
    void playAgain(String s);
    void  onEvent(String key,String value);
    void  openDialog(String s);
}

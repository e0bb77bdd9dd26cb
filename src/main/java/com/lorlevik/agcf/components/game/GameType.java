/*
 * Lists the two game kinds: racing and FPS.
 */
package com.lorlevik.agcf.components.game;

public enum GameType {
    RACING_GAME,
    FPS_GAME;
}

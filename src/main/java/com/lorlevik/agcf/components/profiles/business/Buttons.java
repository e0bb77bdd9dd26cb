/*
 * Constant names serve as preference keys and ProfileTO accessor suffixes.
 */
package com.lorlevik.agcf.components.profiles.business;

public enum Buttons
{
  B1, B2, B3, B4, B5, D1, D2, D3, D4, TLeft, TRight, TUp, TDown ;
}

package com.lorlevik.agcf;

public final class R
{
 public R() {
  
 }

}

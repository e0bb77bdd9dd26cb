package com.lorlevik.agcf.components.profiles.business;

import android.content.res.Resources;

import com.lorlevik.agcf.R;
import com.lorlevik.agcf.services.network.KeyCode;

import java.lang.reflect.Field;

/**
 * Turns key codes into display text from string resources named after them.
 */
public class KeyCodeToGuiMapper
{
  private final Resources resources ;
  
  public KeyCodeToGuiMapper(Resources resources)
  {
    this.resources = resources ;
  }
  
  /**
   * The enum constant name is the resource name that is looked up. A null key (no KeyCode has the
   * code, as with the "-1" loaded for an absent key) gives an empty label.
   */
  public String translateKeyCode(KeyCode keyCode)
  {
    String keyName = keyCode == null ? "" : keyCode.name() ;
    
    return translateKeyCode(keyName) ;
  }
  
  public String translateKeyCode(String keyCode)
  {
    String result = keyCode ;
    
    // Look up a string resource named like the key code; fall back to the key code itself
    try
    {
      Field keyCodeRef = R.string.class.getDeclaredField(keyCode) ;
      result = resources.getString(keyCodeRef.getInt(null)) ;
    }
    catch (Exception e)
    {}
    
    return result ;
  }
}

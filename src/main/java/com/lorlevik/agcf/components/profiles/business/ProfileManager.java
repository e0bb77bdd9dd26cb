/*
 * Keeps profiles in Android shared preferences. A store named "Profiles" maps each profile ID,
 * held as a decimal string key, to the profile name, and each profile's settings live in a
 * separate store named after the profile. getButtonValues and setButtonValues turn each Buttons
 * constant into a preference key and a reflective ProfileTO setter or getter. deleteProfile drops
 * both the index entry and the profile's store file. Every method but the constructor needs a
 * non-null context.
 */
package com.lorlevik.agcf.components.profiles.business;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class ProfileManager
{
  /**
   * Index store, with profile IDs as string keys and names as values; it stays null when the
   * context is null.
   */
  private SharedPreferences preferences ;
  private final Context     context ;
  
  public ProfileManager(Context context)
  {
    this.context = context ;
    
    if (context != null)
    {
      preferences = context.getSharedPreferences("Profiles",
          Context.MODE_PRIVATE) ;
    }
  }
  
  private boolean profileNameExists(String profileName)
  {
    boolean result = false ;
    
    // The match ignores case, so "Work" and "work" count as the same name; toArray needs every
    // stored value to be a String.
    for (Object currentName : preferences.getAll().values()
        .toArray(new String[0]))
    {
      if (currentName.toString().equalsIgnoreCase(profileName))
      {
        result = true ;
        break ;
      }
    }
    
    return result ;
  }
  
  public Integer[] getAllProfileIDs()
  {
    // Profile IDs are stored as string keys
    Set<String> keys = preferences.getAll().keySet() ;
    Integer[] result = new Integer[keys.size()] ;
    int i = 0 ;
    for (String key : keys)
    {
      // A key that is not a decimal integer throws NumberFormatException.
      result[i++] = Integer.valueOf(key) ;
    }
    return result ;
  }
  
  public int createProfile(String profileName)
  {
    int result = 1 ;
    // Trimming first means " Home " is stored as "Home" and an all-space name is rejected as
    // empty.
    profileName = profileName.trim() ;
    boolean profileNameIsValid = profileName != null && !profileName.isEmpty() ;
    if (!profileNameIsValid)
    {
      String exceptionMessage = "Profile name : % is not valid" ;
      exceptionMessage = exceptionMessage.replace("%", profileName) ;
      throw new IllegalArgumentException(exceptionMessage) ;
    }
    
    // A duplicate name returns -1 and writes nothing. So does "Profiles": the profile's own file
    // would be this ID index file.
    if (profileNameExists(profileName) || profileName.equals("Profiles"))
    {
      result = -1 ;
    }
    else
    {
      SharedPreferences.Editor editor = preferences.edit() ;
      
      // Assign the next free ID to the generated Integer
      while (preferences.contains(Integer.toString(result)))
      {
        // Tries random IDs in 0..count until one is free. With count stored IDs spread over
        // count+1 candidates, at least one candidate is free: for example, IDs 1 and 0 with a
        // count of 2 leave only 2, so the loop ends there.
        result = new Random().nextInt(getProfilesCount() + 1) ;
      }
      
      editor.putString(Integer.toString(result), profileName) ;
      
      // Opening the store under the profile name sets up the per-profile store that
      // getButtonValues and setButtonValues use.
      context.getSharedPreferences(profileName, Context.MODE_PRIVATE) ;
      // commit writes synchronously, and its boolean result is not checked here.
      editor.commit() ;
    }
    
    return result ;
  }
  
  public Boolean deleteProfile(int profileID)
  {
    SharedPreferences.Editor editor = preferences.edit() ;
    editor.remove(Integer.toString(profileID)) ;
    
    // The name is read before commit, while the ID entry still exists; an unknown ID resolves to
    // "-1", so "-1.xml" is targeted.
    File pref = new File("/data/data/" + context.getPackageName()
        + "/shared_prefs/" + getProfileName(profileID) + ".xml") ;
    pref.delete() ;
    
    // Returns whether removing the index entry was saved; the result of deleting the file is
    // ignored.
    Boolean result = editor.commit() ;
    return result ;
  }
  
  public String[] getAllProfileNames()
  {
    // Values come in map order and are not sorted.
    return preferences.getAll().values().toArray(new String[0]) ;
  }
  
  public List<ProfileIdentityTO> getAllProfiles()
  {
    List<ProfileIdentityTO> result = new ArrayList<ProfileIdentityTO>() ;
    
    for (Map.Entry<String, ?> entry : preferences.getAll().entrySet())
    {
      result.add(new ProfileIdentityTO(Integer.valueOf(entry.getKey()),
          (String) entry.getValue())) ;
    }
    
    // Sorts by name through ProfileIdentityTO.compareTo.
    Collections.sort(result) ;
    
    return result ;
  }
  
  public ProfileTO getButtonValues(int profileID)
  {
    if (profileID < 0)
    {
      String exceptionMessage = "Profile ID : % is not valid" ;
      exceptionMessage = exceptionMessage.replace("%",
          String.valueOf(profileID)) ;
      throw new IllegalArgumentException(exceptionMessage) ;
    }
    
    // Get the profile's values
    String profileName = getProfileName(profileID) ;
    SharedPreferences profilePreferences = context.getSharedPreferences(
        profileName, Context.MODE_PRIVATE) ;
    Buttons[] buttonNames = Buttons.values() ;
    
    ProfileTO result = new ProfileTO() ;
    result.setProfileIdentity(new ProfileIdentityTO(profileID, profileName)) ;
    // "Senstivity" must match the key setButtonValues writes; absent values default to 1 and
    // false.
    result.setSensitivity(profilePreferences.getInt("Senstivity", 1)) ;
    result.setScrollEnabled(profilePreferences.getBoolean("SCROLL_ENABLED",
        false)) ;
    
    // Any reflective failure ends the loop and is swallowed, which leaves the later buttons null.
    try
    {
      for (int i = 0 ; i < buttonNames.length ; i++)
      {
        String buttonName = buttonNames[i].toString() ;
        String buttonValue = profilePreferences.getString(
            buttonNames[i].toString(), "-1") ;
        // For TLeft this finds setTLeft(String); an absent key loads "-1".
        Method getter = result.getClass().getMethod("set" + buttonName,
            new Class[]
            {
                String.class
            }) ;
        getter.invoke(result, buttonValue) ;
      }
    }
    catch (IllegalAccessException e)
    {}
    catch (InvocationTargetException e)
    {}
    catch (SecurityException e)
    {}
    catch (NoSuchMethodException e)
    {}
    
    return result ;
  }
  
  public String getProfileName(int profileID)
  {
    return preferences.getString(Integer.toString(profileID), "-1") ;
  }
  
  public int getProfilesCount()
  {
    // Builds and sorts the full profile list just to count it.
    return this.getAllProfiles().size() ;
  }
  
  public void setButtonValues(ProfileTO values)
  {
    SharedPreferences profilePreferences = context.getSharedPreferences(
        getProfileName(values.getProfileIdentity().getProfileID()),
        Context.MODE_PRIVATE) ;
    SharedPreferences.Editor editor = profilePreferences.edit() ;
    Buttons[] buttonNames = Buttons.values() ;
    
    try
    {
      String value ;
      
      for (int i = 0 ; i < buttonNames.length ; i++)
      {
        // Getter names come from the Buttons constants, so ProfileTO accessors must keep exactly
        // those names.
        Method getter = values.getClass().getMethod(
            "get" + buttonNames[i].toString(), new Class[] {}) ;
        value = (String) getter.invoke(values) ;
        // Null or empty values are stored as "0".
        if (value == null || value.isEmpty())
        {
          value = "0" ;
        }
        editor.putString(buttonNames[i].toString(), value) ;
      }
      // putInt and putBoolean unbox their arguments, so a null sensitivity or scroll flag throws
      // NullPointerException, which the catches below do not handle.
      editor.putInt("Senstivity", values.getSensitivity()) ;
      editor.putBoolean("SCROLL_ENABLED", values.getScrollEnabled()) ;
    }
    catch (InvocationTargetException e)
    {
      // A reflective failure removes the profile's index entry and its store file.
      this.deleteProfile(values.getProfileIdentity().getProfileID()) ;
    }
    catch (SecurityException e)
    {
      this.deleteProfile(values.getProfileIdentity().getProfileID()) ;
    }
    catch (IllegalAccessException e)
    {
      this.deleteProfile(values.getProfileIdentity().getProfileID()) ;
    }
    catch (NoSuchMethodException e)
    {
      this.deleteProfile(values.getProfileIdentity().getProfileID()) ;
    }
    
    // Runs even after a reflective failure, saving whatever values were put before it.
    editor.commit() ;
  }
}

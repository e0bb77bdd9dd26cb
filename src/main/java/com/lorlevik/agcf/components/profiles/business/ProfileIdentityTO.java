/*
 * Holds a profile's numeric ID and name, as kept in the ID-to-name index that ProfileManager
 * maintains. Ordering, through both compare and compareTo, uses only the name. equals and hashCode
 * use the ID and the name together, so two profiles with the same name and different IDs sort as
 * equal without being equal.
 */
package com.lorlevik.agcf.components.profiles.business;

import java.io.Serializable;
import java.util.Comparator;

public class ProfileIdentityTO implements Serializable,
    Comparable<ProfileIdentityTO>, Comparator<ProfileIdentityTO>
{
  private int    profileID ;
  private String profileName ;
  
  /**
   * Leaves the name null, so comparing such an instance throws NullPointerException.
   */
  public ProfileIdentityTO(int idx)
  {
    profileID = idx ;
  }
  
  public ProfileIdentityTO(int profileID, String profileName)
  {
    this.profileID = profileID ;
    this.profileName = profileName ;
  }
  
  /**
   * Gives the same name ordering as compareTo, for use as a Comparator; neither name may be null.
   */
  @Override
  public int compare(ProfileIdentityTO first, ProfileIdentityTO second)
  {
    return first.getProfileName().compareTo(second.getProfileName()) ;
  }
  
  @Override
  public int compareTo(ProfileIdentityTO profile)
  {
    return profileName.compareTo(profile.getProfileName()) ;
  }
  
  @Override
  public boolean equals(Object obj)
  {
    if (this == obj) return true ;
    if (obj == null) return false ;
    if (getClass() != obj.getClass()) return false ;
    ProfileIdentityTO other = (ProfileIdentityTO) obj ;
    if (profileID != other.profileID) return false ;
    if (profileName == null)
    {
      if (other.profileName != null) return false ;
    }
    else if (!profileName.equals(other.profileName)) return false ;
    return true ;
  }
  
  public int getProfileID()
  {
    return profileID ;
  }
  
  public String getProfileName()
  {
    return profileName ;
  }
  
  @Override
  public int hashCode()
  {
    // Mixes the same two fields that equals checks, so equal instances hash alike; a null name
    // adds 0.
    final int prime = 31 ;
    int result = 1 ;
    result = prime * result + profileID ;
    result = prime * result + ((profileName == null) ? 0 : profileName.hashCode()) ;
    return result ;
  }
  
  public void setProfileID(int profileID)
  {
    this.profileID = profileID ;
  }
  
  public void setProfileName(String profileName)
  {
    this.profileName = profileName ;
  }
}

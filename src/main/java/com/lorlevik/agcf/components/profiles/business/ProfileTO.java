/*
 * Carries one profile's settings: a string value for each Buttons slot, the profile identity, a
 * scroll flag and a sensitivity. ProfileManager fills and reads the slot values reflectively
 * through the set and get methods named after each Buttons constant, so those accessor names must
 * match the constants exactly. Every field starts null. equals and hashCode cover all sixteen
 * fields, and clone makes a deep copy.
 */
package com.lorlevik.agcf.components.profiles.business;

import com.rits.cloning.Cloner;

public class ProfileTO
{
  /**
   * Slot values are held as strings; ProfileManager loads an absent key as "-1" and saves a null
   * or empty value as "0".
   */
  private String     b1Value ;
  private String     b2Value ;
  private String     b3Value ;
  private String     b4Value ;
  private String     b5Value ;
  private String     d1Value ;
  private String     d2Value ;
  private String     d3Value ;
  private String     d4Value ;
  private String     tUpValue ;
  private String     tDownValue ;
  private String     tRightValue ;
  private String     tLeftValue ;
  /**
   * Compared through ProfileIdentityTO.equals, so both the ID and the name count.
   */
  private ProfileIdentityTO profileIdentity ;
  /**
   * Boxed, so it stays null until set; ProfileManager unboxes it when saving.
   */
  private Boolean    scrollEnabled ;
  private Integer    sensitivity ;
  
  public ProfileTO()
  {
  }
  
  /**
   * Sets the thirteen slot values and the identity; the scroll flag and sensitivity stay null.
   */
  public ProfileTO(String b1Value, String b2Value, String b3Value,
      String b4Value, String b5Value, String d1Value, String d2Value,
      String d3Value, String d4Value, String tUpValue, String tDownValue,
      String tRightValue, String tLeftValue, ProfileIdentityTO profileIdentity)
  {
    super() ;
    this.b1Value = b1Value ;
    this.b2Value = b2Value ;
    this.b3Value = b3Value ;
    this.b4Value = b4Value ;
    this.b5Value = b5Value ;
    this.d1Value = d1Value ;
    this.d2Value = d2Value ;
    this.d3Value = d3Value ;
    this.d4Value = d4Value ;
    this.tUpValue = tUpValue ;
    this.tDownValue = tDownValue ;
    this.tRightValue = tRightValue ;
    this.tLeftValue = tLeftValue ;
    this.profileIdentity = profileIdentity ;
  }
  
  /**
   * Cloner.deepClone copies nested objects too, so the copy's ProfileIdentityTO can change without
   * touching this one; the class does not implement Cloneable, and super.clone is never called.
   */
  @Override
  public ProfileTO clone()
  {
    Cloner cloner = new Cloner() ;
    ProfileTO result = (ProfileTO) cloner.deepClone(this) ;
    return result ;
  }
  
  @Override
  public boolean equals(Object obj)
  {
    if (this == obj) return true ;
    if (obj == null) return false ;
    if (getClass() != obj.getClass()) return false ;
    ProfileTO other = (ProfileTO) obj ;
    // Each field is compared null-safely: two nulls match, and a null and a non-null do not.
    if (b1Value == null)
    {
      if (other.b1Value != null) return false ;
    }
    else if (!b1Value.equals(other.b1Value)) return false ;
    if (b2Value == null)
    {
      if (other.b2Value != null) return false ;
    }
    else if (!b2Value.equals(other.b2Value)) return false ;
    if (b3Value == null)
    {
      if (other.b3Value != null) return false ;
    }
    else if (!b3Value.equals(other.b3Value)) return false ;
    if (b4Value == null)
    {
      if (other.b4Value != null) return false ;
    }
    else if (!b4Value.equals(other.b4Value)) return false ;
    if (b5Value == null)
    {
      if (other.b5Value != null) return false ;
    }
    else if (!b5Value.equals(other.b5Value)) return false ;
    if (d1Value == null)
    {
      if (other.d1Value != null) return false ;
    }
    else if (!d1Value.equals(other.d1Value)) return false ;
    if (d2Value == null)
    {
      if (other.d2Value != null) return false ;
    }
    else if (!d2Value.equals(other.d2Value)) return false ;
    if (d3Value == null)
    {
      if (other.d3Value != null) return false ;
    }
    else if (!d3Value.equals(other.d3Value)) return false ;
    if (d4Value == null)
    {
      if (other.d4Value != null) return false ;
    }
    else if (!d4Value.equals(other.d4Value)) return false ;
    if (tDownValue == null)
    {
      if (other.tDownValue != null) return false ;
    }
    else if (!tDownValue.equals(other.tDownValue)) return false ;
    if (tLeftValue == null)
    {
      if (other.tLeftValue != null) return false ;
    }
    else if (!tLeftValue.equals(other.tLeftValue)) return false ;
    if (tRightValue == null)
    {
      if (other.tRightValue != null) return false ;
    }
    else if (!tRightValue.equals(other.tRightValue)) return false ;
    if (tUpValue == null)
    {
      if (other.tUpValue != null) return false ;
    }
    else if (!tUpValue.equals(other.tUpValue)) return false ;
    // Delegates to ProfileIdentityTO.equals, which checks both the ID and the name.
    if (profileIdentity == null)
    {
      if (other.profileIdentity != null) return false ;
    }
    else if (!profileIdentity.equals(other.profileIdentity)) return false ;
    if (scrollEnabled == null)
    {
      if (other.scrollEnabled != null) return false ;
    }
    else if (!scrollEnabled.equals(other.scrollEnabled)) return false ;
    if (sensitivity == null)
    {
      if (other.sensitivity != null) return false ;
    }
    else if (!sensitivity.equals(other.sensitivity)) return false ;
    return true ;
  }
  
  /**
   * Found reflectively as "get" + "B1", so renaming it breaks ProfileManager.setButtonValues.
   */
  public String getB1()
  {
    return b1Value ;
  }
  
  public String getB2()
  {
    return b2Value ;
  }
  
  public String getB3()
  {
    return b3Value ;
  }
  
  public String getB4()
  {
    return b4Value ;
  }
  
  public String getB5()
  {
    return b5Value ;
  }
  
  public String getD1()
  {
    return d1Value ;
  }
  
  public String getD2()
  {
    return d2Value ;
  }
  
  public String getD3()
  {
    return d3Value ;
  }
  
  public String getD4()
  {
    return d4Value ;
  }
  
  public ProfileIdentityTO getProfileIdentity()
  {
    return profileIdentity ;
  }
  
  /**
   * May return null, which ProfileManager.setButtonValues cannot unbox.
   */
  public Boolean getScrollEnabled()
  {
    return scrollEnabled ;
  }
  
  public Integer getSensitivity()
  {
    return sensitivity ;
  }
  
  /**
   * The name must stay getTDown to match the TDown constant used by reflection.
   */
  public String getTDown()
  {
    return tDownValue ;
  }
  
  public String getTLeft()
  {
    return tLeftValue ;
  }
  
  public String getTRight()
  {
    return tRightValue ;
  }
  
  public String getTUp()
  {
    return tUpValue ;
  }
  
  @Override
  public int hashCode()
  {
    // Folds the same sixteen fields as equals, so equal objects hash alike; each step computes 31
    // × result + field hash, with 0 for a null field.
    final int prime = 31 ;
    int result = 1 ;
    result = prime * result + ((b1Value == null) ? 0 : b1Value.hashCode()) ;
    result = prime * result + ((b2Value == null) ? 0 : b2Value.hashCode()) ;
    result = prime * result + ((b3Value == null) ? 0 : b3Value.hashCode()) ;
    result = prime * result + ((b4Value == null) ? 0 : b4Value.hashCode()) ;
    result = prime * result + ((b5Value == null) ? 0 : b5Value.hashCode()) ;
    result = prime * result + ((d1Value == null) ? 0 : d1Value.hashCode()) ;
    result = prime * result + ((d2Value == null) ? 0 : d2Value.hashCode()) ;
    result = prime * result + ((d3Value == null) ? 0 : d3Value.hashCode()) ;
    result = prime * result + ((d4Value == null) ? 0 : d4Value.hashCode()) ;
    result = prime * result
        + ((tDownValue == null) ? 0 : tDownValue.hashCode()) ;
    result = prime * result
        + ((tLeftValue == null) ? 0 : tLeftValue.hashCode()) ;
    result = prime * result
        + ((tRightValue == null) ? 0 : tRightValue.hashCode()) ;
    result = prime * result + ((tUpValue == null) ? 0 : tUpValue.hashCode()) ;
    result = prime * result
        + ((profileIdentity == null) ? 0 : profileIdentity.hashCode()) ;
    result = prime * result
        + ((scrollEnabled == null) ? 0 : scrollEnabled.hashCode()) ;
    result = prime * result
        + ((sensitivity == null) ? 0 : sensitivity.hashCode()) ;
    return result ;
  }
  
  /**
   * Found reflectively by ProfileManager.getButtonValues as "set" + "B1" with one String
   * parameter.
   */
  public void setB1(String b1Value)
  {
    this.b1Value = b1Value ;
  }
  
  public void setB2(String b2Value)
  {
    this.b2Value = b2Value ;
  }
  
  public void setB3(String b3Value)
  {
    this.b3Value = b3Value ;
  }
  
  public void setB4(String b4Value)
  {
    this.b4Value = b4Value ;
  }
  
  public void setB5(String b5Value)
  {
    this.b5Value = b5Value ;
  }
  
  public void setD1(String d1Value)
  {
    this.d1Value = d1Value ;
  }
  
  public void setD2(String d2Value)
  {
    this.d2Value = d2Value ;
  }
  
  public void setD3(String d3Value)
  {
    this.d3Value = d3Value ;
  }
  
  public void setD4(String d4Value)
  {
    this.d4Value = d4Value ;
  }
  
  public void setProfileIdentity(ProfileIdentityTO profileIdentity)
  {
    this.profileIdentity = profileIdentity ;
  }
  
  public void setScrollEnabled(Boolean scrollEnabled)
  {
    this.scrollEnabled = scrollEnabled ;
  }
  
  /**
   * Takes a boxed Integer; ProfileManager passes a stored int, which defaults to 1.
   */
  public void setSensitivity(Integer sensitivity)
  {
    this.sensitivity = sensitivity ;
  }
  
  /**
   * The parameter name differs from the field, but only the method name matters to the reflective
   * lookup.
   */
  public void setTDown(String tDown)
  {
    this.tDownValue = tDown ;
  }
  
  public void setTLeft(String tLeft)
  {
    this.tLeftValue = tLeft ;
  }
  
  public void setTRight(String tRight)
  {
    this.tRightValue = tRight ;
  }
  
  /**
   * Last slot setter; like setTDown, setTLeft and setTRight, its name matches a Buttons constant.
   */
  public void setTUp(String tUp)
  {
    this.tUpValue = tUp ;
  }
}

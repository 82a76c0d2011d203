/*
 * Holds optional selection criteria (lists of AAIDs, vendor IDs, key IDs, algorithms, assertion
 * schemes and attestation types, plus numeric mask fields) and tests candidate values against
 * them. Callers fill it through the add and set methods or through fromJson2, which parses JSON
 * with Util.gson into a temporary instance and copies all thirteen fields across; toJson3
 * serializes it back. The has, match, contains and isValid methods read the stored values and
 * assume the field they consult was filled first, because list fields start null and the numeric
 * fields are unboxed. The mask fields are compared with bitwise AND against the candidate;
 * authenticatorVersion is compared with a less-or-equal test.
 */
package com.priretec.fido.uaf.protocol;

import com.google.gson.JsonSyntaxException;
import com.priretec.fido.uaf.exception.InvalidException;
import com.priretec.fido.uaf.util.Util;

import java.util.ArrayList;

public class MatchCriteria
implements UAFObject {

	/**
	 * Each list field stays null until an add method or fromJson2 sets it; the add methods create
	 * the list on first use, so null means "never set", which differs from an empty list.
	 */
	private ArrayList<String> aaid;
	private ArrayList<String> vendorID;
	private ArrayList<String> keyIDs;
	/**
	 * Boxed so an unset value stays null; the match and isValid methods unbox these, so each one
	 * must be set before the check that reads it.
	 */
	private Long userVerification;
	private Short keyProtection;
	private Short matcherProtection;
	private Long attachmentHint;
	private Short tcDisplay;
	private ArrayList<Short> authenticationAlgorithms;
	private ArrayList<String> assertionSchemes;
	private ArrayList<Short> attestationTypes;
	private Short authenticatorVersion;
	private Extension[] exts;

	/**
	 * Returns the stored key IDs that also appear in the argument, in stored order, with one entry
	 * per matching pair, so a duplicate in either array repeats the result; e.g. stored [a, b] and
	 * argument [b, c] give [b]. A null argument or no match yields null, never an empty array.
	 * keyIDs must already be set.
	 */
	public String[] matchKeyIDs(String[] arrayOfString) { if (arrayOfString == null) {
	      return null;
	    }

	    ArrayList localArrayList = new ArrayList();
	    for (int j = 0; j < this.keyIDs.size(); j++)
	    {
	      String str1 = (String)this.keyIDs.get(j); String[] arrayOfString2 = arrayOfString; int k = arrayOfString2.length; for (int m = 0; m < k; m++) { String str2 = arrayOfString2[m];

	        if (str1.equals(str2)) {
	          localArrayList.add(str2);
	    } }
	    }
	    String[] arrayOfString1 = null;

	    if (localArrayList.size() > 0) {
	      arrayOfString1 = (String[])localArrayList.toArray(new String[localArrayList.size()]);
	    }
	 
	    return arrayOfString1; }

	    
	    /**
	     * True only when the argument is in the stored list and is also one of the values 1 to 6
	     * accepted by the switch; e.g. with list [2, 9], an argument of 2 gives true while 9 gives
	     * false. authenticationAlgorithms must be set.
	     */
	    public boolean hasAuthenticationAlgorithm(short paramShort)
	    {
	      for (int i = 0; i < this.authenticationAlgorithms.size(); i++) {
	        if (paramShort != ((Short)this.authenticationAlgorithms.get(i)).shortValue()) continue;
	        switch (paramShort) {
	        case 1:
	        case 2:
	        case 3:
	        case 4:
	        case 5:
	        case 6:
	          return true;
	        }
	      }
	      return false;
	    }

	    /**
	     * ANDs the argument with each stored attestation type and returns true as soon as a result
	     * equals one of the two constants in the switch; a null list gives false. Because of the
	     * AND, a match depends on the bits both values share, not on plain equality.
	     */
	    public boolean hasAttestationType(short paramShort)
	    {
	      Short[] arrayOfShort = getAttestationTypes();
	      if (arrayOfShort != null) {
	        for (int i = 0; i < arrayOfShort.length; i++) {
	          switch (paramShort & arrayOfShort[i].shortValue())
	     {
	          case 15879:
	          case 15880:
	 
	            return true;
	          }
	        }
	      }
	      return false;
	    }

	    public String[] getAaid()
	    {
	      // Returns a fresh array, or null when no AAID was ever added, so callers can tell
	      // "unset" from "empty".
	      return this.aaid != null ? (String[])this.aaid.toArray(new String[this.aaid.size()]) : null;
	    }

	    public boolean checkAuthenticatorVersion(short paramShort)
	    {
	      // Passes when the stored minimum is at most the given version; e.g. stored 1 accepts 1
	      // and 2 but rejects 0.
	      return this.authenticatorVersion.shortValue() <= paramShort;
	    }

	    public boolean matchUserVerification(long paramLong)
	    {
	      // Matches on exact equality, or, when neither value has bit 0x400 set, on any shared
	      // bit: stored 6 and argument 2 share bit 2 and match, while argument 0x402 against
	      // stored 6 fails because it carries 0x400 and is not equal.
	      return (this.userVerification.longValue() == paramLong) || (((paramLong & 0x400) == 0L) && ((this.userVerification.longValue() & 0x400) == 0L) && ((this.userVerification.longValue() & paramLong) != 0L));
	    }

	    public boolean hasAaid()
	    {
	      return this.aaid != null;
	    }

	    /**
	     * Takes the lowest bit the stored mask shares with the argument and accepts it if it is
	     * one of the five lowest bits (1 to 16); e.g. stored 6 and argument 12 share 4 and pass, a
	     * shared bit of 32 alone fails, and no shared bit gives 0 and fails.
	     */
	    public boolean isValidKeyProtection(long paramLong)
	    {
	      boolean bool = true;
	      switch ((int) Long.lowestOneBit(this.keyProtection.shortValue() & paramLong))
	      {
	      case 1:
	      case 2:
	      case 4:
	      case 8:
	      case 16:
	        bool = true;
	        break;
	      default:
	        bool = false;
	      }
	      return bool;
	    }

	    /**
	     * Appends each element in order and keeps duplicates; the array must be non-null.
	     */
	    public void addAaids(String[] paramArrayOfString)
	    {
	      if (this.aaid == null) {
	        this.aaid = new ArrayList();
	      }
	      for (int i = 0; i < paramArrayOfString.length; i++)
	        this.aaid.add(paramArrayOfString[i]);
	    }

	    @Override
	    public void validate()
	      throws InvalidException
	    {
	    }

	    /**
	     * Only the first four characters of the argument are compared, the same prefix addVendorID
	     * stores, so "ABCD#0001" matches a stored "ABCD". The argument must be at least four
	     * characters long and vendorID must be set.
	     */
	    public boolean matchesVendorID(String paramString)
	    {
	      String str = paramString.substring(0, 4);
	      return this.vendorID.contains(str);
	    }

	    /**
	     * Unlike the other mask checks, the whole AND result must equal 1, 2 or 4, so exactly one
	     * of the three lowest bits may be shared: stored 3 with argument 1 gives 1 and passes,
	     * stored 3 with argument 3 gives 3 and fails.
	     */
	    public boolean isValidMatcherProtection(long paramLong)
	    {
	      boolean bool = true;
	      switch ((int)(this.matcherProtection.shortValue() & paramLong))
	      {
	      case 1:
	      case 2:
	      case 4:
	        bool = true;
	        break;
	      default:
	        bool = false;
	      }
	      return bool;
	    }

	    public String[] getVendorIDs()
	    {
	      return (String[])this.vendorID.toArray(new String[this.vendorID.size()]);
	    }

	    /**
	     * Stores only the four-character prefix so it lines up with matchesVendorID; input shorter
	     * than four characters throws from substring.
	     */
	    public void addVendorID(String paramString)
	    {
	      if (this.vendorID == null) {
	        this.vendorID = new ArrayList();
	      }
	      String str = paramString.substring(0, 4);
	      this.vendorID.add(str);
	    }

	    /**
	     * Applies the lowest-shared-bit rule of isValidKeyProtection over bits 1 to 16, with the
	     * short AND widened to int; e.g. stored 3 and argument 2 share 2 and pass.
	     */
	    public boolean isValidTcDisplay(short paramShort)
	    {
	      boolean bool = true;
	      switch (Integer.lowestOneBit(this.tcDisplay.shortValue() & paramShort))
	      {
	      case 1:
	      case 2:
	      case 4:
	      case 8:
	      case 16:
	        bool = true;
	        break;
	      default:
	        bool = false;
	      }
	      return bool;
	    }

	    /**
	     * Accepts when the lowest bit shared with the stored hint is any of the nine lowest bits,
	     * 1 through 256; e.g. stored 0x300 and argument 0x100 give 256 and pass, while a lowest
	     * shared bit of 512 fails.
	     */
	    public boolean isValidAttachmentHint(long paramLong)
	    {
	      boolean bool = true;
	      switch ((int) Long.lowestOneBit(this.attachmentHint.longValue() & paramLong))
	      {
	      case 1:
	      case 2:
	      case 4:
	      case 8:
	      case 16:
	      case 32:
	      case 64:
	      case 128:
	      case 256:
	        bool = true;
	        break;
	      default:
	        bool = false;
	      }
	      return bool;
	    }

	    /**
	     * True on the first element that hasAttestationType accepts; an empty array gives false.
	     */
	    public boolean hasAnyAttestationType(Short[] paramArrayOfShort)
	    {
	      for (int i = 0; i < paramArrayOfShort.length; i++) {
	        if (hasAttestationType(paramArrayOfShort[i].shortValue()))
	          return true;
	      }
	      return false;
	    }

	    /**
	     * Exact, case-sensitive comparison against each stored AAID; aaid must be set.
	     */
	    public boolean containsAaid(String paramString)
	    {
	      for (int i = 0; i < this.aaid.size(); i++) {
	        String str = (String)this.aaid.get(i);
	        if (str.equals(paramString)) {
	          return true;
	        }
	      }
	      return false;
	    }

	    public void addAaid(String paramString)
	    {
	      if (this.aaid == null) {
	        this.aaid = new ArrayList();
	      }
	      this.aaid.add(paramString);
	    }

	    /**
	     * Returns the live list rather than a copy, so changes made through it alter this object;
	     * fromJson2 uses these list getters to take over the parsed instance's lists by reference.
	     */
	    public ArrayList<String> getVendorIDList()
	    {
	      return this.vendorID;
	    }

	    /**
	     * Exact, case-sensitive comparison against each stored scheme; assertionSchemes must be
	     * set.
	     */
	    public boolean hasAssertionScheme(String paramString)
	    {
	      for (int i = 0; i < this.assertionSchemes.size(); i++) {
	        String str = (String)this.assertionSchemes.get(i);
	        if (str.equals(paramString)) {
	          return true;
	        }
	      }
	      return false;
	    }

	    public ArrayList<String> getAaidList()
	    {
	      return this.aaid;
	    }

	    public void setUserVerification(long paramLong)
	    {
	      this.userVerification = Long.valueOf(paramLong);
	    }

	    public Short[] getAuthenticationAlgorithms()
	    {
	      return this.authenticationAlgorithms != null ? (Short[])this.authenticationAlgorithms.toArray(new Short[this.authenticationAlgorithms.size()]) : null;
	    }

	    public String[] getAssertionSchemes()
	    {
	      return this.assertionSchemes != null ? (String[])this.assertionSchemes.toArray(new String[this.assertionSchemes.size()]) : null;
	    }

	    public void addAttestationTypes(Short[] paramArrayOfShort)
	    {
	      if (this.attestationTypes == null) {
	        this.attestationTypes = new ArrayList();
	      }
	      for (int i = 0; i < paramArrayOfShort.length; i++)
	        this.attestationTypes.add(paramArrayOfShort[i]);
	    }

	    public void addAssertionSchemes(String[] paramArrayOfString)
	    {
	      if (this.assertionSchemes == null) {
	        this.assertionSchemes = new ArrayList();
	      }
	      for (int i = 0; i < paramArrayOfString.length; i++)
	        this.assertionSchemes.add(paramArrayOfString[i]);
	    }

	    public void addAuthenticationAlgorithms(Short[] paramArrayOfShort)
	    {
	      if (this.authenticationAlgorithms == null) {
	        this.authenticationAlgorithms = new ArrayList();
	      }
	      for (int i = 0; i < paramArrayOfShort.length; i++)
	        this.authenticationAlgorithms.add(paramArrayOfShort[i]);
	    }

	    public Long getUserVerification()
	    {
	      return this.userVerification;
	    }

	    public Short[] getAttestationTypes()
	    {
	      return this.attestationTypes != null ? (Short[])this.attestationTypes.toArray(new Short[this.attestationTypes.size()]) : null;
	    }

	    public void setAuthenticatorVersion(short paramShort)
	    {
	      this.authenticatorVersion = Short.valueOf(paramShort);
	    }

	    public Extension[] getExts()
	    {
	      return this.exts;
	    }

	    public String[] getKeyIDs()
	    {
	      return this.keyIDs != null ? (String[])this.keyIDs.toArray(new String[this.keyIDs.size()]) : null;
	    }

	    /**
	     * Replaces every field with the parsed instance's value, so fields missing from the JSON
	     * end up null here; malformed JSON is turned into InvalidException(-13).
	     */
	    @Override
	    public void fromJson2(String paramString)
	      throws InvalidException
	    {
	      MatchCriteria localMatchCriteria = null;
	      try {
	        localMatchCriteria = (MatchCriteria)Util.gson.fromJson(paramString, MatchCriteria.class);
	      } catch (JsonSyntaxException localJsonSyntaxException) {
	        throw new InvalidException(-13);
	      }

	      this.aaid = localMatchCriteria.getAaidList();
	      this.vendorID = localMatchCriteria.getVendorIDList();
	      this.keyIDs = localMatchCriteria.getKeyIDList();
	      this.userVerification = localMatchCriteria.getUserVerification();
	      this.keyProtection = localMatchCriteria.getKeyProtection();
	      this.matcherProtection = localMatchCriteria.getMatcherProtection();
	      this.attachmentHint = localMatchCriteria.getAttachmentHint();
	      this.tcDisplay = localMatchCriteria.getTcDisplay();
	      this.authenticationAlgorithms = localMatchCriteria.getAuthenticationAlgorithmList();
	      this.assertionSchemes = localMatchCriteria.getAssertionSchemeList();
	      this.attestationTypes = localMatchCriteria.getAttestationTypeList();
	      this.authenticatorVersion = localMatchCriteria.getAuthenticatorVersion();
	      this.exts = localMatchCriteria.getExts();
	    }

	    public void setMatcherProtection(short paramShort)
	    {
	      this.matcherProtection = Short.valueOf(paramShort);
	    }

	    @Override
	    public String toJson3()
	    {
	      return Util.gson.toJson(this);
	    }

	    public Short getMatcherProtection()
	    {
	      return this.matcherProtection;
	    }

	    /**
	     * Null input is ignored, and an empty array leaves a null keyIDs list as null, so
	     * getKeyIDs keeps returning null rather than an empty array.
	     */
	    public void addKeyIDs(String[] paramArrayOfString)
	    {
	      if (paramArrayOfString == null) {
	        return;
	      }
	      if ((this.keyIDs == null) && (paramArrayOfString.length > 0)) {
	        this.keyIDs = new ArrayList();
	      }
	      for (int i = 0; i < paramArrayOfString.length; i++)
	        this.keyIDs.add(paramArrayOfString[i]);
	    }

	    public void setKeyProtection(short paramShort)
	    {
	      this.keyProtection = Short.valueOf(paramShort);
	    }

	    public ArrayList<String> getKeyIDList()
	    {
	      return this.keyIDs;
	    }

	    public void addKeyID(String paramString)
	    {
	      if (this.keyIDs == null) {
	        this.keyIDs = new ArrayList();
	      }
	      this.keyIDs.add(paramString);
	    }

	    public void setAttachmentHint(long paramLong)
	    {
	      this.attachmentHint = Long.valueOf(paramLong);
	    }

	    public Short getKeyProtection()
	    {
	      return this.keyProtection;
	    }

	    public Long getAttachmentHint()
	    {
	      return this.attachmentHint;
	    }

	    public Short getAuthenticatorVersion()
	    {
	      return this.authenticatorVersion;
	    }

	    public ArrayList<Short> getAttestationTypeList()
	    {
	      return this.attestationTypes;
	    }

	    public void setExts(Extension[] paramArrayOfExtension)
	    {
	      this.exts = paramArrayOfExtension;
	    }

	    public Short getTcDisplay()
	    {
	      return this.tcDisplay;
	    }

	    public void setTcDisplay(short paramShort)
	    {
	      this.tcDisplay = Short.valueOf(paramShort);
	    }

	    public ArrayList<Short> getAuthenticationAlgorithmList()
	    {
	      return this.authenticationAlgorithms;
	    }

	    public ArrayList<String> getAssertionSchemeList()
	    {
	      return this.assertionSchemes;
	    }

}

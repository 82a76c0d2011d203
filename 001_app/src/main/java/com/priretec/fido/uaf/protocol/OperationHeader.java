/*
 * Carries the common header of a protocol message: operation name, version, application ID, server
 * data and optional extensions. The constructor gives it a default Version, and setters or
 * fromJson2 fill the rest. validate checks the version recursively, requires a non-empty op and
 * length-checks appID and serverData only when present. toJson3 serializes it with Util.gson.
 */
package com.priretec.fido.uaf.protocol;

import com.priretec.fido.uaf.exception.InvalidException;
import com.priretec.fido.uaf.util.ObjectCheck;
import com.priretec.fido.uaf.util.UAFArray;
import com.priretec.fido.uaf.util.Util;

public class OperationHeader
implements UAFObject {

	private String op;
	  private Version upv;
	  private String appID;
	  private String serverData;
	  private Extension[] exts;
	  
	  private final int appIDSize = 512;
	  private final int serverDataSize = 1536;
	  
	  @Override
	  public void validate()
		      throws InvalidException {
		    // Reuses one checker, pointing it at each field with setObj before that field's
		    // checks, so each check applies to the object most recently set.
		    ObjectCheck localObjectCheck = new ObjectCheck(getClass().getName());

		    localObjectCheck.setObj(this.upv);
		    localObjectCheck.checkNotNull();
		    this.upv.validate();
		    localObjectCheck.setObj(this.op);
		    localObjectCheck.checkNotNull();
		    localObjectCheck.checkNotEmpty();
		 
		    localObjectCheck.setObj(this.appID);
		 
		    // appID is optional; only a present value is length-checked, and the same holds for
		    // serverData below.
		    if (this.appID != null) {
		      localObjectCheck.checkMaxLength(512);
		    }
		    localObjectCheck.setObj(this.serverData);
		 
		    if (this.serverData != null) {
		      localObjectCheck.checkMaxLength(1536);
		    } }
	  public String getServerData()
	    {
	      return this.serverData;
	    }

	    /**
	     * Starts a one-element array on first use and otherwise hands the existing array to
	     * UAFArray.appendObject, keeping whatever array it returns.
	     */
	    public void addExt(Extension paramExtension)
	    {
	      if (this.exts == null) {
	        this.exts = new Extension[1];
	        this.exts[0] = paramExtension;
	      } else {
	        this.exts = ((Extension[])UAFArray.appendObject(paramExtension, this.exts));
	      }
	    }

	    public void setVersion(Version paramVersion)
	    {
	      this.upv = paramVersion;
	    }

	    @Override
	    public void fromJson2(String paramString)
	      throws InvalidException
	    {
	      // Only version, op, appID and serverData are copied from the parsed header; exts keeps
	      // its current value.
	      OperationHeader localOperationHeader = (OperationHeader)Util.gson.fromJson(paramString, getClass());
	      this.upv = localOperationHeader.getVersion();
	      this.op = localOperationHeader.getOp();
	      this.appID = localOperationHeader.getAppID();
	      this.serverData = localOperationHeader.getServerData();
	    }

	    public Version getVersion()
	    {
	      return this.upv;
	    }

	    public void setAppID(String paramString)
	    {
	      this.appID = paramString;
	    }

	    public void setExts(Extension[] paramArrayOfExtension)
	    {
	      this.exts = paramArrayOfExtension;
	    }

	    public void setServerData(String paramString)
	    {
	      this.serverData = paramString;
	    }

	    public String getOp()
	    {
	      return this.op;
	    }

	    /**
	     * Starts with a default Version so upv is non-null on a freshly built header.
	     */
	    public OperationHeader()
	    {
	      this.upv = new Version();
	    }

	    @Override
	    public String toJson3()
	    {
	      return Util.gson.toJson(this);
	    }

	    public Extension[] getExts()
	    {
	      return this.exts;
	    }

	    public String getAppID()
	    {
	      return this.appID;
	    }

	    public void setOp(String paramString)
	    {
	      this.op = paramString;
	    }

}

/*
 * Holds a version and an array of facet ID strings, serialized to and from JSON with Util.gson.
 * containsId answers membership by exact string comparison, and fromJson returns a newly parsed
 * instance rather than filling this one.
 */
package com.priretec.fido.uaf.protocol;

import com.priretec.fido.uaf.application.FidoContext;
import com.priretec.fido.uaf.application.UAFMessage;
import com.priretec.fido.uaf.exception.UAFException;
import com.priretec.fido.uaf.util.Util;

public class TrustedFacet {
	private Version version;
	private String[] ids;

	public String[] getIds() { return this.ids;
	 }

	public void setVersion(Version paramVersion)
	{
	  this.version = paramVersion;
	}

	/**
	 * Linear, case-sensitive search; ids must be set.
	 */
	public boolean containsId(String paramString)
	{
	  for (int i = 0; i < this.ids.length; i++) {
	    String str = this.ids[i];
	    if (str.equals(paramString)) {
	      return true;
	    }
	  }
	  return false;
	}

	public String toJson()
	{
	  return Util.gson.toJson(this);
	}

	public void setIds(String[] paramArrayOfString)
	{
	  this.ids = paramArrayOfString;
	}

	/**
	 * Leaves this object unchanged; callers must use the returned instance.
	 */
	public TrustedFacet fromJson(String paramString) throws UAFException {
	  TrustedFacet localTrustedFacet = (TrustedFacet)Util.gson.fromJson(paramString, TrustedFacet.class);
	  return localTrustedFacet;
	}

	public Version getVersion()
	{
	  return this.version;
	}

	@Override
	public String toString()
	{
	  return new StringBuilder().insert(0, FidoContext.decodeString("")).append(this.version).append(UAFMessage.xorText("")).append(this.ids).append(FidoContext.decodeString("")).toString();
	}
}

/*
 * Describes transaction content for display: a content type string, the content and optional PNG
 * display characteristics. The setters store content as Base64URL text, and getDecodedContent and
 * getDecodedContentBytes decode it back. Two digests are offered, one over the encoded text and
 * one over the decoded bytes. fromJson2 and toJson3 move the three fields through Util.gson.
 */
package com.priretec.fido.uaf.protocol;

import com.priretec.fido.uaf.auth.common.AuthException;
import com.priretec.fido.uaf.auth.crypto.CryptoHelper;
import com.priretec.fido.uaf.exception.InvalidException;
import com.priretec.fido.uaf.metadata.DisplayPNGCharacteristicsDescriptor;
import com.priretec.fido.uaf.util.Base64URLHelper;
import com.priretec.fido.uaf.util.Util;

public class Transaction
implements UAFObject {

	private String contentType;
	private String content;
	private DisplayPNGCharacteristicsDescriptor tcDisplayPNGCharacteristics;
	public static final String text = "text/plain";
	  public static final String image = "image/png";
	  
	  public String getDecodedContent()
	  {
	    byte[] arrayOfByte = Base64URLHelper.decode(this.content);
	    // Builds the String in the platform default charset, the same charset setContentFromText
	    // uses when encoding, so text round-trips on one platform.
	    return new String(arrayOfByte);
	  }
	  
	  @Override
	  public void fromJson2(String paramString)
			    throws InvalidException {
			    Transaction localTransaction = (Transaction)Util.gson.fromJson(paramString, Transaction.class);

			    this.contentType = localTransaction.getContentType();
			    this.content = localTransaction.getContent();
			    this.tcDisplayPNGCharacteristics = localTransaction.getTcDisplayPNGCharacteristics();
			  }

			  public void setContentType(String paramString)
			  {
			    this.contentType = paramString;
			  }

			  /**
			   * Hashes the bytes of the encoded Base64URL string itself, unlike getContentHash,
			   * which hashes the decoded content; both return null when CryptoHelper throws
			   * AuthException.
			   */
			  public byte[] getContentBytes()
			  {
			    byte[] arrayOfByte = null;
			    try {
			      arrayOfByte = CryptoHelper.digest(this.content.getBytes());
			    }
			    catch (AuthException localAuthException) {
			      localAuthException.printStackTrace();
			    }
			    return arrayOfByte;
			  }

			  public byte[] getContentHash() {
			    byte[] arrayOfByte = null;
			    try {
			      arrayOfByte = CryptoHelper.digest(Base64URLHelper.decode(this.content));
			    }
			    catch (AuthException localAuthException) {
			      localAuthException.printStackTrace();
			    }
			    return arrayOfByte;
			  }

			  public void setContentFromText(String paramString)
			  {
			    this.content = Base64URLHelper.encodeToString(paramString.getBytes());
			  }

			  public void setTcDisplayPNGCharacteristics(DisplayPNGCharacteristicsDescriptor paramDisplayPNGCharacteristicsDescriptor)
			  {
			    this.tcDisplayPNGCharacteristics = paramDisplayPNGCharacteristicsDescriptor;
			  }

			  public String getContent()
			  {
			    return this.content;
			  }

			  public void setContent(byte[] paramArrayOfByte)
			  {
			    this.content = Base64URLHelper.encodeToString(paramArrayOfByte);
			  }

			  public String getContentType()
			  {
			    return this.contentType;
			  }

			  public byte[] getDecodedContentBytes()
			  {
			    return Base64URLHelper.decode(this.content);
			  }

			  @Override
			  public void validate() throws InvalidException {
			  }

			  public DisplayPNGCharacteristicsDescriptor getTcDisplayPNGCharacteristics()
			  {
			    return this.tcDisplayPNGCharacteristics;
			  }

			  @Override
			  public String toJson3()
			  {
			    return Util.gson.toJson(this);
			  }

}

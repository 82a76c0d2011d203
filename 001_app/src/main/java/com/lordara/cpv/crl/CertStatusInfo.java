package com.lordara.cpv.crl;

import java.util.Date;

/**
 * Information about revocation status of certificate. 
 */
public class CertStatusInfo {
	/** 
	 * Status representing that certificate isn't revoked. 
	 */
	public static final int CERT_STATUS_UNREVOKED = -1;

	/** 
	 * Status representing that certificate is revoked. 
	 */
	public static final int CERT_STATUS_REVOKED = 0;

	/**
	 * Status representing that status of certificate is undetermined. 
	 */
	public static final int CERT_STATUS_UNDETERMINED = 255;

	private int status;
	private Date revokeDate;

	public CertStatusInfo() {
		status = CERT_STATUS_UNREVOKED;
	}

	public CertStatusInfo(int status, int reason, Date revokeDate) {
		this.status = status;
		this.revokeDate = revokeDate;
	}
	
	/**
	 * Getting revocation date of certificate. 
	 *
	 * @return revocation date of certificate
	 */
	public Date getRevokeDate() {
		return revokeDate;
	}

	/**
	 * Getting status of certificate. 
	 * Status values are <code>CERT_STATUS_UNREVOKED</code>, <code>CERT_STATUS_REVOKED</code>, <code>CERT_STATUS_UNDETERMINED</code>. 
	 *
	 * @return status of certificate
	 */
	public int getStatus() {
		return status;
	}

	/**
	 * Checking whether certificate is revoked or not. 
	 *
	 * @return <code>true</code>(revoked) / <code>false</code>
	 */
	public boolean isRevoked() {
		if ((status == CERT_STATUS_UNREVOKED) || (status == CERT_STATUS_UNDETERMINED)) {
			return false;
		} else {
			return true;
		}
	}

	protected void setRevokeDate(Date revokeDate) {
		this.revokeDate = revokeDate;
	}

	protected void setStatus(int status) {
		this.status = status;
	}
}

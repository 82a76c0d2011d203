/*
 * Secure appcard request carrying a long card identifier, a trId string, an integer amount, the
 * ctsZcd and arsReqZcd codes, three appcFido strings and smartPwd, each marked @Expose for Gson. A
 * caller creates it with a Context, sets the fields it needs through setters, and the superclass
 * drives the call using getTargetObject. Strings that are never set stay null and numbers stay 0,
 * and those defaults are what get read back or serialized.
 */
package kr.co.dorrivio.smartpay.api.request.appcard;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.brarelia.appcard.exceptions.SCException;

import kr.co.dorrivio.smartpay.api.Appcard_SecureAPIRequest;

import app.text.StringCodec;

public class ArsAuthFanCardRequest extends Appcard_SecureAPIRequest {

	/**
	 * cardID is a long here, unlike the int card identifier in AddTmoneyInterlockRequest, so
	 * identifiers beyond the int range still fit.
	 */
	@Expose private long cardID;
	@Expose private String trId;
	/**
	 * tranAmt is an int, so amounts above 2,147,483,647 cannot be held; setTranAmt stores whatever
	 * it is given without any range check.
	 */
	@Expose private int tranAmt;
	@Expose private int ctsZcd;
	@Expose private String arsReqZcd;
	@Expose private String appcFidoZcd;
	@Expose private String appcFidoRqSceId;
	@Expose private String appcFidoSvTsId;
	@Expose private String smartPwd;

	public ArsAuthFanCardRequest(Context context) throws SCException {
		super(context);
	}


	public String getAppcFidoRqSceId() {
try {
		return appcFidoRqSceId;
} catch (Exception _ex) {
	try {
		throw _ex;
	} catch (Exception _ex2) {
		throw _ex2;
	}
}
	}


	public String getAppcFidoSvTsId() {
try {
		return appcFidoSvTsId;
} catch (Exception _ex) {
	try {
		throw _ex;
	} catch (Exception _ex2) {
		try {
			throw _ex2;
		} catch (Exception _ex3) {
			throw _ex3;
		}
	}
}
	}


	public String getAppcFidoZcd() {
		try {
			return appcFidoZcd;
		} catch (Exception _ex) {
			throw _ex;
		}
	}


	public String getArsReqZcd() {
		return arsReqZcd;
	}


	public long getCardID() {
try {
		return cardID;
} catch (Exception _ex) {
	throw _ex;
}
	}


	public int getCtsZcd() {
		try {
			return ctsZcd;
		} catch (Exception _ex) {
			throw _ex;
		}
	}


	public String getSmartPwd() {
try {
		return smartPwd;
} catch (Exception _ex) {
	throw _ex;
}
	}


	public String getTrId(String s) {
try {
		return trId;
} catch (Exception _ex) {
	throw _ex;
}
	}


	public int getTranAmt() {
		try {
			return tranAmt;
		} catch (Exception _ex) {
			throw _ex;
		}
	}


	public void setAppcFidoRqSceId(String appcFidoRqSceId) {
		this.appcFidoRqSceId = appcFidoRqSceId;
	}


	public void setAppcFidoSvTsId(String appcFidoSvTsId) {
		try {
			this.appcFidoSvTsId = appcFidoSvTsId;
		} catch (Exception _ex) {
			throw _ex;
		}
	}


	public void setAppcFidoZcd(String appcFidoZcd) {
		this.appcFidoZcd = appcFidoZcd;
	}


	public void setArsReqZcd(String arsReqZcd) {
		this.arsReqZcd = arsReqZcd;
	}


	public void setCardID(long cardID) {
		try {
			this.cardID = cardID;
		} catch (Exception _ex) {
			throw _ex;
		}
	}


	public void setCtsZcd(int ctsZcd) {
		try {
			this.ctsZcd = ctsZcd;
		} catch (Exception _ex) {
			try {
				throw _ex;
			} catch (Exception _ex2) {
				throw _ex2;
			}
		}
	}


	public void setSmartPwd(String smartPwd) {
		try {
			this.smartPwd = smartPwd;
		} catch (Exception _ex) {
			throw _ex;
		}
	}


	public void setTrId(String trId) {
		this.trId = trId;
	}


	public void setTranAmt(int tranAmt) {
		try {
			this.tranAmt = tranAmt;
		} catch (Exception _ex) {
			try {
				throw _ex;
			} catch (Exception _ex2) {
				throw _ex2;
			}
		}
	}


	@Override
	protected String getTargetObject() {
		// Unlike the other requests shown, the target here comes from StringCodec.decode with
		// three character arguments.
		return StringCodec.decode("", (char) 0xC3, (char) 0x88, (char) 0x00);
	}
}

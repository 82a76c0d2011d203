package kr.co.dorrivio.smartpay.api.request.sclub;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.brarelia.appcard.exceptions.SCException;

import kr.co.dorrivio.smartpay.api.Appcard_SecureAPIRequest;

import app.text.StringDecoder;

public class FacClubAgreeMainRequest extends Appcard_SecureAPIRequest {

	@Expose public String creIfGtrGeF;
	@Expose public String ueGeF;
	@Expose public String moHpGeF;
	@Expose public String moSmsGeF;
	@Expose public String moEmGeF;
	@Expose public String shpMktGeF;
	@Expose public String clnn;
	@Expose public String deviceType;
	@Expose public String ctn;

	public FacClubAgreeMainRequest(Context context) throws SCException {
		super(context);

	}

	@Override
	protected String getTargetObject() {
		// The target object name is kept encoded in the binary.
		String value;
		try {
			value = StringDecoder.decodeWithThreeKeys("",
					'e', '\u00d6', '\u0003');
			return value;
		} catch (Exception e1) {
			throw e1;
		}

	}

	public String getCreIfGtrGeF() {
		try {
			return creIfGtrGeF;
		} catch (Exception e) {
			throw e;
		}
	}

	public void setCreIfGtrGeF(String creIfGtrGeF) {
		try {
			this.creIfGtrGeF = creIfGtrGeF;
			return;
		} catch (Exception e) {
			throw e;
		}
	}

	public String getUeGef() {
		try {
			return ueGeF;
		} catch (Exception e) {
			throw e;
		}
	}

	public void setUeGef(String moUeGef) {
		this.ueGeF = moUeGef;
	}

	public String getMoHpGeF() {
		try {
			return moHpGeF;
		} catch (Exception e) {
			throw e;
		}
	}

	public void setMoHpGeF(String moHpGeF) {
		try {
			this.moHpGeF = moHpGeF;
			return;
		} catch (Exception e) {
			throw e;
		}
	}

	public String getMoSmsGeF() {
		String moSmsGeF =this.moSmsGeF;
		return moSmsGeF;
	}

	public void setMoSmsGeF(String moSmsGeF) {
		try {
			this.moSmsGeF = moSmsGeF;
			return;
		} catch (Exception e) {
			throw e;
		}
	}

	public String getMoEmGeF() {
		String moEmGeF;
		try {
			moEmGeF = this.moEmGeF;
		} catch (Exception e) {
			throw e;
		}
		return moEmGeF;
	}

	public void setMoEmGeF(String moEmGeF) {
		try {
			this.moEmGeF = moEmGeF;
		} catch (Exception e1) {
			throw e1;
		}
	}

	public String getShpMktGeF() {
		try {
			return shpMktGeF;
		} catch (Exception e) {
			throw e;
		}
	}

	public void setShpMktGeF(String shpMktGeF) {
		try {
			this.shpMktGeF = shpMktGeF;
		} catch (Exception e) {
			throw e;
		}
	}

	public String getClnn() {
		return clnn;
	}

	public void setClnn(String clnn) {
		this.clnn = clnn;
	}

	public String getDeviceType() {
		try {
			return deviceType;
		} catch (Exception e) {
			throw e;
		}
	}

	public void setDeviceType(String deviceType) {
		try {
			this.deviceType = deviceType;
		} catch (Exception e) {
			throw e;
		}

	}

	public String getCtn() {
		try {
			return ctn;
		} catch (Exception e) {
			throw e;
		}
	}

	public void setCtn(String ctn) {
		try {
			this.ctn = ctn;
			return;
		} catch (Exception e) {
			throw e;
		}
	}
}

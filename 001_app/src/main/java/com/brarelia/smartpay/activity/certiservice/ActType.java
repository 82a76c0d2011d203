package com.brarelia.smartpay.activity.certiservice;

import com.brarelia.smartpay.R;

/** The certificate-service screens, each with its title. */
public enum ActType {
	cs_tzotp_pw_input(R.string.cs_title_tzotp_pw_input),
	cs_tzotp_complete(R.string.cs_title_tzotp_complete);

	public final int titleId;

	ActType(int titleId) {
		this.titleId = titleId;
	}
}

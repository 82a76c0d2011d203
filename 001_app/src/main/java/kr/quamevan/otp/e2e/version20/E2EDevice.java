/*
 * Issues OTPs and updates client authentication by passing data between a device and an issuing
 * server. Subclasses implement the abstract device hooks. The concrete methods build request
 * packets, send them over the transport chosen in mOtpConfig, and feed the response blocks back
 * into the device. issueOtp calls hasKeyPair, initializeUpdateDevice, the server request,
 * externalAuthenticateDevice, issueOtpDevice, optionally updateKeyPairDevice, then setUpinDevice,
 * in that order. Both request builders share the same header values and throw ServerException when
 * the response length is nonzero.
 */
package kr.quamevan.otp.e2e.version20;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import kr.quamevan.otp.common.IOtpConfig;
import kr.quamevan.otp.common.ServerException;
import kr.quamevan.otp.e2e.DeviceException;
import kr.quamevan.otp.network.HttpClient;
import kr.quamevan.otp.network.SocketClient;

import app.payment.NestedMessage;
import app.payment.PacketSource;
import app.payment.PayloadHolder;
import app.text.StringDecoder;
import app.payment.TlvRecord;
import app.payment.TzWrapperException;
import app.payment.TzServiceException;

public abstract class E2EDevice {
	/**
	 * Source of the issue network type and of the endpoints, timeouts and trust managers that
	 * sendRequest reads for each transport.
	 */
	public IOtpConfig mOtpConfig;
	
	/**
	 * Written as the first payload object of every request, right after the header is set.
	 */
	public NestedMessage mDeviceType;
	
	/**
	 * Its result decides whether requests append writeFlag8 and whether the key pair blocks from
	 * the response are stored on the device.
	 */
	public abstract boolean hasKeyPair() throws DeviceException;
	
	public abstract byte[] initializeUpdateDevice(byte[] hash) throws DeviceException;
	public abstract void externalAuthenticateDevice(byte[] data) throws DeviceException;

	public abstract void setUpinDevice(String upin) throws DeviceException;
	public abstract void issueOtpDevice(byte[] data) throws DeviceException;
	public abstract void reissueOtpDevice(byte[] data) throws DeviceException;
	public abstract void updateKeyPairDevice(String bankCode, String orgCode, byte[] publicKey, byte[] privateKey, byte[] expireTime) throws DeviceException;
	public abstract void updateClientAuthDevice(String bankCode, String orgCode, int mode, byte[] clientAuth) throws DeviceException;

	/**
	 * Header version and status written on every outgoing packet by both request builders.
	 */
	private static final short headerTypeValue = (short)0x02;
	private static final short headerFlagValue = (short)0x00;
	
	/**
	 * Payload order is fixed: device type, bank code, mode, org code, hash. The extra flag is
	 * appended only when hasTmp is false, meaning no key pair is present.
	 */
	private TlvRecord requestIssueOtp(String bankCode, int mode, String orgCode, byte[] hash, boolean hasTmp) throws IOException, ServerException 
	{
		PayloadHolder bo = new PayloadHolder(PacketSource.ISSUE_OTP);
        bo.getBuffer().setVersion(headerTypeValue);
        bo.getBuffer().setStatus(headerFlagValue);
        bo.getPayload().writeObject7(mDeviceType);
        bo.getPayload().writeString10(bankCode);
        bo.getPayload().writeInt11(mode);
        bo.getPayload().writeString1(orgCode);
        bo.getPayload().writeBytes6(hash);
        if(hasTmp == false)
        	bo.getPayload().writeFlag8();
        
        TlvRecord brm = sendRequest(bo); 
        // A nonzero length in the response buffer is thrown as a ServerException carrying that
        // value, so callers only ever receive a record whose length is zero.
        if(brm.getBuffer().getLength() != 0) 
        	throw new ServerException(brm.getBuffer().getLength());
        
        return brm;
	}
	
	/**
	 * Same pattern as requestIssueOtp, except that writeFlag9 follows the device type and the UPIN
	 * sits between bank code and mode.
	 */
	private TlvRecord requestClientAuth(String bankCode, String upin, int mode, boolean hasTmp) throws IOException, ServerException 
	{
		PayloadHolder bo = new PayloadHolder(PacketSource.CLIENT_AUTH);
        bo.getBuffer().setVersion(headerTypeValue);
        bo.getBuffer().setStatus(headerFlagValue);
        bo.getPayload().writeObject7(mDeviceType);
        bo.getPayload().writeFlag9();
        bo.getPayload().writeString10(bankCode);
        bo.getPayload().writeString3(upin);
        bo.getPayload().writeInt11(mode);
        if(hasTmp == false)
        	bo.getPayload().writeFlag8();
        
        TlvRecord brm = sendRequest(bo); 
        if(brm.getBuffer().getLength() != 0)
        	throw new ServerException(brm.getBuffer().getLength());
        
        return brm;
	}
    
    /**
     * SOCKET opens a fresh SSL socket for each call and closes it after the reply. PROXY sends
     * through an HTTP client. CUSTOM passes the serialized packet bytes to the configured sender,
     * parses its reply into a new TlvRecord, and turns wrapper and service exceptions into
     * IOException.
     */
    private TlvRecord sendRequest(PayloadHolder bo) throws IOException {
        TlvRecord otpResponse = null;

        switch (mOtpConfig.getIssueNetworkType()) {
            case SOCKET: {
                SocketClient s = SocketClient.createSSLSocketClient(mOtpConfig.getIssueSocketIP(),
                		mOtpConfig.getIssueSocketPort(), mOtpConfig.getIssueSocketTimeout(), mOtpConfig.getPrivateTrustManagers());
               
                s.connect();
                otpResponse = s.send(bo);
                s.close();
                break;
            }

            case PROXY: {
                HttpClient h = HttpClient.createHttpClient(mOtpConfig.getIssueProxyUrl(),
                		mOtpConfig.getIssueProxyConnectTimeout(), mOtpConfig.getIssueProxyReadTimeout(), mOtpConfig.getPrivateTrustManagers());
                otpResponse = h.send(bo);
                break;
            }
                
            case CUSTOM: {
                try {
					otpResponse = new TlvRecord();
					otpResponse.parse(mOtpConfig.getIssueNetworkCustom().send(bo.toBytes()));
				} catch (TzWrapperException e) {
					e.printStackTrace();
		            throw new IOException(StringDecoder.decode("", (char)0xF7, (char)0x96, (char)0x02));
				} catch (TzServiceException e) {
					e.printStackTrace();
		            throw new IOException(StringDecoder.decode("", (char)0x96, (char)0xCE, (char)0x02));
				}
                break;
            }
        }

        return otpResponse;
    }
    
	public String issueOtp(String bankCode, int mode, String orgCode, String upin) throws IOException, ServerException, DeviceException
	{
		// Read once before the device is touched, so the request flag and the later key pair
		// update both reflect the device state at the start of issuance.
		boolean tmp = hasKeyPair();
		
		byte[] hash = null;
		try {
			// only the first 8 bytes of the orgCode digest are sent
			MessageDigest md = MessageDigest.getInstance(StringDecoder.decode("", (char)0xF3, (char)0xC8, (char)0x00));
			byte[] temp = md.digest(orgCode.getBytes());
			hash = new byte[8];
			System.arraycopy(temp, 0, hash, 0, 8);
		} catch (NoSuchAlgorithmException e1) {
			e1.printStackTrace();
		}
		
		// The device's reply to initializeUpdateDevice replaces the truncated digest, so the
		// server receives the device-processed value rather than the raw hash.
		hash = initializeUpdateDevice(hash);
		TlvRecord tlv = requestIssueOtp(bankCode, mode, orgCode, hash, tmp);
		// The server's S block must authenticate the device session before the A block is written
		// by issueOtpDevice.
		externalAuthenticateDevice(tlv.getRecord().getBlockS());

		issueOtpDevice(tlv.getRecord().getBlockA());
		// Only a device without a key pair stores the H, P and D blocks, passed as public key,
		// private key and expire time, with the record title as org code.
		if(tmp==false)
			updateKeyPairDevice(bankCode, tlv.getRecord().getTitle(),
				tlv.getRecord().getBlockH(), tlv.getRecord().getBlockP(), tlv.getRecord().getBlockD());
		
		setUpinDevice(upin);
		// The record title returned here is the same value passed as org code to
		// updateKeyPairDevice above.
		return tlv.getRecord().getTitle();
	}
	
	/**
	 * Runs the full issueOtp flow, so reissueOtpDevice is not called on this path.
	 */
	public String reissueOtp(String bankCode, int mode, String orgCode, String upin) throws IOException, ServerException, DeviceException
	{
		return issueOtp(bankCode, mode, orgCode, upin);
	}
    
    /**
     * hasTmp comes from the caller rather than from hasKeyPair. The UPIN fills the org code
     * parameter of both device updates, and the L block becomes the stored client auth.
     */
    public void updateClientAuth(String bankCode, String upin, int mode, boolean hasTmp)
            throws IOException, ServerException, DeviceException {
    	TlvRecord tlv = requestClientAuth(bankCode, upin, mode, hasTmp);

    	if(hasTmp == false) {
	        updateKeyPairDevice(bankCode, upin,
	                tlv.getRecord().getBlockH(), tlv.getRecord().getBlockP(),
	                tlv.getRecord().getBlockD());
    	}
        
        updateClientAuthDevice(bankCode, upin, mode, tlv.getRecord().getBlockL());
    }
}

package com.priretec.fido.uaf.auth.crypto;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.priretec.fido.uaf.auth.assertion.AuthAssertion;
import com.priretec.fido.uaf.auth.assertion.AuthAssertionDecoder;
import com.priretec.fido.uaf.auth.assertion.RegAssertion;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.security.KeyPair;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SignatureVerifierTest {
    private static final short RAW = 1;
    private static final short DER = 2;
    private static final short RAW_KEY = 256;

    private static RegAssertion registration(KeyPair key, short alg, byte[] challenge) throws Exception {
        RegAssertion a = new RegAssertion();
        a.setAAID("4F50#0001".getBytes());
        a.setAuthenticatorVersion((short) 1);
        a.setAuthenticationMode((byte) 1);
        a.setSignatureAlgAndEncoding(alg);
        a.setPublicKeyAlgAndEncoding(RAW_KEY);
        a.setFinalChallenge(challenge);
        a.setKeyId(new byte[32]);
        a.setSignCounter(0);
        a.setRegCounter(0);
        a.setPublicKey(CryptoHelper.encodePublicKey(key.getPublic(), RAW_KEY, alg));
        a.setSignature(CryptoHelper.sign(key.getPrivate(), a.encodeRegData(), alg));
        return a;
    }

    @Test
    public void assertionsVerifyOnlyAsTheKeySignedThem() throws Exception {
        KeyPair key = CryptoHelper.generateKeyPair(RAW);
        byte[] challenge = new byte[32];
        Arrays.fill(challenge, (byte) 7);

        // registration: signed over the key registration data with the new key, raw or DER
        RegAssertion reg = registration(key, RAW, challenge);
        assertTrue(SignatureVerifier.verify(reg));
        assertTrue(SignatureVerifier.verify(registration(key, DER, challenge)));
        reg.setFinalChallenge(new byte[32]);
        assertFalse(SignatureVerifier.verify(reg));

        // authentication: signed over the signed data with the registered key only
        AuthAssertion auth = new AuthAssertion();
        auth.setAAID("4F50#0001".getBytes());
        auth.setAuthenticatorVersion((short) 1);
        auth.setAuthenticationMode((byte) 1);
        auth.setSignatureAlgAndEncoding(RAW);
        auth.setAuthnrNonce(new byte[8]);
        auth.setFinalChallenge(challenge);
        auth.setKeyId(new byte[32]);
        auth.setSignCounter(1);
        byte[] signedData = auth.toTlvBytes();
        auth.setSignature(CryptoHelper.sign(key.getPrivate(), signedData, RAW));
        AuthAssertion decoded = new AuthAssertionDecoder().decode(auth.toTlvWithSignature());
        byte[] publicKey = CryptoHelper.encodePublicKey(key.getPublic(), RAW_KEY, RAW);
        assertTrue(SignatureVerifier.verify(decoded, publicKey, RAW_KEY, RAW));
        byte[] otherKey = CryptoHelper.encodePublicKey(CryptoHelper.generateKeyPair(RAW).getPublic(), RAW_KEY, RAW);
        assertFalse(SignatureVerifier.verify(decoded, otherKey, RAW_KEY, RAW));
    }
}

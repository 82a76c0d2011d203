/*
 * Builds, verifies and reshapes PKCS#7 SignedData, EnvelopedData and SignedAndEnvelopedData
 * structures. It also encrypts extra per-signer values into unauthenticated attributes, under a
 * key derived only from the signing time. Signing overloads narrow step by step from file paths to
 * byte arrays to a decrypted private key, then store the encoding through setSignedData.
 * Verification overloads decode their input into signedBytes and signedData, which getData,
 * getDataProperties, getSigningTimes and getSignatureObject read afterwards, so one of them must
 * run first. Opening an envelope leaves its content key and IV in static fields shared by every
 * instance. The fixed names, messages and error codes come from decodeString over the
 * encodedShorts table.
 */
package com.lordara.core.wrapper.pkcs.pkcs7;

import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.BERDecoder;
import com.lordara.asn1.BEREncoder;
import com.lordara.asn1.DERDecoder;
import com.lordara.asn1.DEREncoder;
import com.lordara.asn1.useful.AlgorithmID;
import com.lordara.asn1.useful.Attribute;
import com.lordara.asn1.useful.Attributes;
import com.lordara.asn1.useful.IssuerAndSerialNumber;
import com.lordara.asn1.useful.Name;
import com.lordara.asn1.useful.PublicKeyInfo;
import com.lordara.asn1.useful.Time;
import com.lordara.core.INISAFECore;
import com.lordara.core.crypto.INICipher;
import com.lordara.core.crypto.INIHandlerKeyPair;
import com.lordara.core.crypto.INIMessageDigest;
import com.lordara.core.exception.INICoreException;
import com.lordara.core.util.Base64Util;
import com.lordara.core.util.LogUtil;
import com.lordara.core.util.StringUtil;
import com.lordara.core.wrapper.util.Hex;
import com.lordara.core.x509.x509CertificateInfo;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import com.lordara.pkcs.pkcs7.ContentInfo;
import com.lordara.pkcs.pkcs7.Data;
import com.lordara.pkcs.pkcs7.EnvelopedData;
import com.lordara.pkcs.pkcs7.PKCS7Exception;
import com.lordara.pkcs.pkcs7.PKCS7ManageCert;
import com.lordara.pkcs.pkcs7.PKCS7RSAKey;
import com.lordara.pkcs.pkcs7.PKCS7Type;
import com.lordara.pkcs.pkcs7.RecipientInfo;
import com.lordara.pkcs.pkcs7.Sealer;
import com.lordara.pkcs.pkcs7.SignedAndEnvelopedData;
import com.lordara.pkcs.pkcs7.SignedData;
import com.lordara.pkcs.pkcs7.SignerInfo;
import com.lordara.pkcs.pkcs7.SigningSigner;
import com.lordara.pkcs.pkcs7.VerifyingSigner;
import com.lordara.pkcs.pkcs8.EncryptedPrivateKeyInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.URLDecoder;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.cert.X509Certificate;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.InvalidParameterSpecException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 본 인증 모듈에 따른 PKCS7 데이터 생성/검증을 관리하는 클래스
 */
public class PKCS7Manager {

    /**
     * Table of 16-bit deltas that decodeString walks to rebuild text. The same table also supplies
     * the arguments of most decodeString calls (encodedShorts[n] passed as index, length or key).
     * Changing, inserting or removing any entry therefore changes every string that reads that
     * slot directly or lies downstream of it in a delta run. That includes the error codes set on
     * thrown INICoreException objects, which callers may compare against.
     */
    private static final short[] encodedShorts = {111, 71, -36, -17, 58, 21, -71, 13, 20, 1, 4, 51, -20, -10, 28, 45, -21, 23, -2,
            21, 38, 17, 8, -6, 27, 11042, 8305, -19259, 12949, 8605, -21527, 14104, -14086, 14853, 3285, 3425, -21527,
            17421, -1208, -5282, 4828, 4086, -19, -19777, 23, -74, 19, 11, 2, 51, -20, -10, 28, 45, -21, -6995, -2339,
            -12147, 11549, 2969, 17, -14499, 14261, 209, -3491, 2977, -13911, 15071, 670, 4086, -19, -19777, 23, -39,
            -25, 18, -4, 30, -10, 24, 78, -34, -17, -11, 69, -21, -28, 14, -2, 24, 11, 4, 20, 16, 25, 58, 21, -60, 0,
            20, -6, 2, 18, 5, 24, 10, 2, 15, -11, 69, -21, -10, 2, 18, 9, -40, 20, -5, 17, 17, 0, 3, 93, -64, -1, 92,
            -69, 8, 4, 93, -60, 0, 1, 26, 2, 6, 8, 20, 10, 41, -20, -10, 28, 74, -17, 35, -68, 21, -15, 32, 6, 78, -26,
            -35, 10, 3, 24, 0, 3, 41, -28, 18, 20, 78, -64, -1, 92, -60, -10, 24, -1, 8, 1696, -17810, 19641, -5115,
            -2483, 2921, -14919, 16141, 1696, -2126, 5857, -7015, -14499, 11325, -371, 8537, -4499, -14947, 14497, 477,
            65, -15003, 10944, 8874, -19, -19777, 23, -74, 19, 11, 2, 14, 4, 16, 28, -12, 5, 17, 49, -21, 14, 17, -7,
            37, -19, -13, 11, 2, 18, 10, 77, -27, -20, -10, 28, 74, 16204, -75, -16102, 14104, -14086, 14853, 3285,
            3425, -21527, 17421, -1208, -5282, 4828, 4086, -19, -19777, 23, -58, 7, -4, 7, 64, -21, -8, -2, 8, 78, -31,
            21, 12, 33, 18, -39, 14, 17, -7, 60, 6, -11, 32, 16141, 1696, -17810, 21417, -7444, -13946, 19557, -5444,
            -14086, 14853, 3285, 3425, -21527, 17421, -1208, -5282, 4828, 4086, -19, -19777, -8, -2, 8, 78, -31, 21, 12,
            33, 18, -39, 14, 17, -7, 37, 32, -45, -6, -4, 18, 12, -10, 98, -38, 13, 51, -20, -10, 28, 74, -26, -35, 10,
            3, 24, 0, 3, 41, -28, 18, 20, 78, 16028, 101, -16102, 16204, -75, -16102, 14104, -14086, 14853, 3285, 3425,
            -21527, 17421, -1208, -5282, 4828, 4086, -19, -19777, 58, 21, -71, 7, 18, -4, 30, -10, 24, 35, -17, -11, 69,
            -21, 23, -4, 18, 17, -2, 39, -30, 17, 20, 6, -4, 65, 35, -20, -10, 28, 74, -71, 24, -8, 8, 23, 78, -28, -36,
            9, 65, 35, -66, 15, -11, 98, -64, -1, 92, -69, 2, 18, 9, -9, 14, 38, -11, -42, 30, 7, -2, 5, 20, 3, 10, 87,
            -61, -3, 12, 11, 86, -65, 35, 14, 17, -7, 37, 32, -58, 7, -4, 7, 64, -21, 226, -9343, -12147, 11549, 2969,
            65, -14547, 14508, 5362, -19843, 14104, -14086, 14853, 3285, 3425, -21527, 17421, -1208, -5282, 4828, 4086,
            -19, -19777, 23, -71, 4, 28, -1, 12, 15, 76, -66, 15, -11, 69, -21, 8, 27, 58, 21, -60, 0, 20, -6, 2, 18, 5,
            24, 10, 2, 15, -11, 69, -21, -8, -2, 8, 78, -31, 21, 12, 33, 18, -39, 14, 17, -7, 60, 6, -11, 32, 16141,
            1696, 3708, -6953, -14547, 21417, -7444, -3002, -10935, 14513, -540, 2186, 1961, -18075, 13291, 647, -13911,
            17774, -6852, 4828, 4086, -19, -19777, -13, 11, 2, 18, 10, 41, -20, -10, 28, 74, -25, -22, -9, 23, 56, 11,
            29, -28, -32, 20, -3, 20, 4, 4, 16, 80, -32, 3, 19, -42, 30, 7, -2, 5, 20, 3, 10, 58, 21, -74, 19, 11, 2,
            35, -12, 5, 17, 49, -21, 14578, -14499, 14261, 209, -3491, 2977, -13911, 15071, 6371, -1055, -20351, 14508,
            66, -14547, 15889, -15871, 14947, 794, 4086, -19, -19777, 0, 1, 26, 2, 6, 8, 20, 10, 41, -20, -10, 28, 74,
            17204, -6458, -19, -10691, 14104, -14086, 14853, 3285, 3425, -21527, 17421, -1208, -5282, 4828, 4086, -19,
            -19777, 23, -40, 20, -5, 17, 17, 0, 3, 93, -64, -1, 92, -69, 8, 4, 93, -39, 14, 17, -7, 37, 32, -42, -13,
            11, 2, 18, 10, 41, -20, -10, 28, 74, -17, 35, -68, 21, -15, 32, 6, 78, -26, -35, 10, 3, 24, 0, 3, 41, -28,
            18, 20, 78, -64, -1, 92, -60, -10, 24, -1, 8, 14, 17, -7, 37, -19, -13, 11, 2, 18, 10, 14613, -14527, 14681,
            2977, -17631, 19641, -5115, -2483, 6077, -18075, -44, 12, 15, 17, -24, 11, -3, 20, 8, 11030, 8909, -19843,
            14104, -14086, 14853, 3285, 3425, -21527, 17421, -1208, -5282, 4828, 4086, -19, -19777, 23, -59, 12, -10,
            28, 45, -21, 353, -6679, -14663, 11325, 6654, -3416, -14527, 14373, 125, 1661, 1696, -17810, 19641, -5115,
            -2483, -12007, 16204, -75, -16102, 14104, -14086, 14853, 3285, 3425, -21527, 17421, -1208, -5282, 4828,
            4086, -19, -19777, -57, 4, 28, -1, 12, 15, 1, 15, -11, 69, -21, 11, 23, -4, 56, -25, -4, 7, 67, 35, -6458,
            -19, 1696, 1822, -5115, -2483, 6077, -18075, -25, -22, -9, 23, 56, 11, 14533, -2003, 6708, -19182, 14104,
            -14086, 14853, 3285, 3425, -21527, 17421, -1208, -5282, 4828, 4086, -19, -19777, 23, -74, 19, 11, 2, 51,
            -20, -10, 28, 45, -21, 14, 17, -7, 37, 32, -45, -6, -4, 18, 12, -10, 98, -38, 13, 51, 58, 21, -24, -42, 9,
            11, 18, 16, -10, 10, 24, 24, -2, -2, 0, 25, 49, -21, 58, 21, -71, 7, 18, -4, 52, -17, -11, 50, -8, -9, 9, 5,
            17, 6, 23, 48, -21, -6995, -2339, -12147, 18381, 828, -19182, 14104, -14086, 14853, 3285, 3425, -21527,
            17421, -1208, -5282, 4828, 4086, -19, -19777, 23, -71, 7, 18, -4, 30, -10, 24, 78, -66, 15, -11, 69, -21,
            353, -6679, -14663, 11325, 6654, -3416, -14527, 16141, 1696, -17810, 19641, -5115, -2483, 2921, -14919, -26,
            -35, 10, 3, 24, 0, 3, 52, -28, 17, 0, 88, -26, -35, 10, 3, 24, 0, 3, 41, -28, 18, 20, 14634, -14547, 12949,
            8605, -10575, 8909, -19843, 14104, -14086, 14853, 3285, 3425, -21527, 17421, -1208, -5282, 4828, 4086, -19,
            -19777, -60, 19, 11, 2, 51, -20, -10, 28, 15, 17, 8, -6, 27, 58, 21, -36, -15, -5, 9, 27, 3, 11, 42, -28,
            11, 11, -5, 8, 64, -21, 11, -4, 9, 8, 4, 93, -61, 6, 4, 19, 77, -58, 7, -4, 7, 20, 12, 6, 15, 11, -10, 24,
            78, -61, 0, 6, 91, -75, 21, 12, 78, -39, -8, -2, 8, 78, -31, 21, 12, 33, 18, -39, 14, 17, -7, 60, 6, -11,
            32, -74, 19, 11, 2, 22, -10, 8, 12, 22, 78, -77, 26, -4, 18, 12, 6, 15, 11, -10, 20, 3, 10, 73, 70, -42,
            -13, 11, 2, 14, 4, 16, 28, -12, 5, 17, 78, -20, 38, -50, 58, 21, -71, 7, 18, -4, 52, -17, -11, 50, -8, -10,
            21, 52, -21, 70, -17, 9, 35, -74, 8, 28, -8, 7, 93, -42, -13, 11, 2, 14, 4, 16, 29, -13, 11, 2, 18, -4, 91,
            -58, -6, 22, 13, -10, 24, 14, 9, 88, -56, 74, -57, 2, 11, 80, -61, 6, 6, 16, 64, -15, -5, 9, 27, 3, 11, 42,
            -28, 11, 11, -6, 93, 16028, 101, -16102, 16204, -75, -16102, 14104, -14086, 14853, 3285, 3425, -21527,
            17421, -1208, -5282, 4828, 4086, -19, -19777, 23, -71, 13, 20, 1, 4, 51, -20, -10, 28, 45, -21, 19, 11, 2,
            14, 4, 16, 28, -12, 5, 17, 78, 16028, 101, -16102, 16204, -75, -16102, 14104, -14086, 14853, 3285, 3425,
            -21527, 17421, -1208, -5282, 4828, 4086, -19, -19777, 23, -74, 19, 11, 2, 35, -12, 5, 17, 49, -21, 11610,
            2969, 17, -14499, 14261, 209, -3491, 2977, -13911, 15071, 6371, -1055, -20351, 14508, 66, -14547, 15889,
            -15871, 14947, 794, 4086, -19, -19777, -13, 11, 2, 18, 10, 44, -36, 19, 40, -32, 1, 26, 2, 6, 8, 20, 10, 41,
            -20, -10, 28, 74, 15061, -4315, -19, -10691, 14104, -14086, 14853, 3285, 3425, -21527, 17421, -1208, -5282,
            4828, 4086, -19, -19777, 23, -74, 19, 11, 2, 22, -10, 8, 12, 22, 49, -21, 1696, 1822, -5115, -2483, 2921,
            -14919, -50, 58, 21, -71, 24, -9, 9, 5, 17, 6, 23, 48, -21, 23, 9, 10, -32, 1, 26, 2, 6, 8, 20, 10, 41, -20,
            -10, 28, 74, 14937, 1213, -16123, -26, -35, 10, 3, 24, 0, 3, 52, -28, 17, 0, 14624, -14527, -26, -35, 10, 3,
            24, 0, 3, 93, -43, -28, 18, 20, 14634, -14547, 14349, 7093, -10463, 8909, -19843, 14104, -14086, 14853,
            3285, 3425, -21527, 17421, -1208, -5282, 4828, 4086, -19, -19777, 23, -60, 0, 1, 26, 2, 6, 8, 20, 10, 41,
            -20, -10, 28, 45, -21, 14, 17, -7, 37, 32, -42, -13, 11, 2, 18, 10, 41, -20, -10, 28, 74, 12949, 8605,
            -21527, 14104, -14086, 14853, 3285, 3425, -21527, 17421, -1208, -5282, 4828, 4086, -19, -19777, 23, -74, 19,
            11, 2, 19, 12, -10, 28, 45, -21, 7, -4, 7, 45, -8, -10, 21, 55, 35, 14, 9, 88, -56, 74, -57, 2, 11, 80, -61,
            6, 6, 16, 12, 15, 17, -24, 11, -3, 20, 8, -4, 77, -45, 8, 11, -3, 20, 8, 70, 8, 18, -44, -16, 50, -42, 30,
            7, -2, 5, 20, 3, 10, 86, 23, -17, 55, 8, 10, 7, 7, 18, -4, 47, -30, 70, 35, 19, 11, 2, 18, 10, 41, -20, -10,
            28, 48, 35, -6995, -2339, -12147, 11549, 2969, 65, -14547, 14508, 5362, -19843, 14104, -14086, 14853, 3285,
            3425, -21527, 17421, -1208, -5282, 4828, 4086, -19, -19777, 23, -39, -25, 18, -4, 30, -10, 24, 78, -34, -17,
            -11, 69, -21, 14, 17, -7, 37, 32, -42, -13, 11, 2, 18, 10, 41, -20, -10, 28, 74, -64, -1, 92, -64, 4, 1, 30,
            -2, 12, 14, 77, -61, 0, 6, 14, 21, -10, 81, 21, -74, 13, 88, -64, -2, 93, -58, 11, -4, 9, 8, 4, 93, -56, 6,
            9, 77, -75, 14, 88, -59, 4, 11, 7, -2, 28, -2, 85, -74, 19, 11, 2, 22, -10, 8, 12, 22, 64, 353, -6679,
            -14663, 11325, 6654, -3416, -14527, 14373, 125, 1661, 1696, -17810, 19641, -5115, -2483, -12007, 16204, -75,
            -16102, 14104, -14086, 14853, 3285, 3425, -21527, 17421, -1208, -5282, 4828, 4086, -19, -19777, -44, 7, -4,
            7, 64, -21, 13, 20, 1, 4, 51, -20, -10, 28, 48, 35, 14, 17, -7, 37, 32, -42, -13, 11, 2, 18, 10, 41, -20,
            -10, 28, 74, -26, -35, 3, 16, 3, 93, -64, -1, 92, -50, 58, 21, -71, 7, 18, -4, 52, -17, -11, 50, -8, -9, 9,
            5, 17, 6, 23, 48, -6995, -2339, -12147, 18969, 901, -19843, 21300, 226, -9343, -12147, 11549, 2969, 65,
            -14547, 14508, 5362, -19843, 14104, -14086, 14853, 3285, 3425, -21527, 17421, -1208, -5282, 4828, 4086, -19,
            -19777, 23, -71, 4, 28, -1, 12, 15, 33, -17, -11, 69, -21, 14104, -14086, 14853, 3285, 3425, -21527, 17421,
            -1208, -5282, 4828, 4086, -19, -19777, 23, -59, 12, -10, 24, 49, -21, 12, 5, 13, -1, 13, 13, 11, 6, 9, 7, 7,
            10, 4, 20, 6, 12, 6, 12, 0, 17, 8, -6, 27, -42, 30, 7, -2, 5, 20, 3, 10, 87, -17, 35, 23, -17, 55, 8, 10, 8,
            14, 17, -7, 37, -19, -13, 11, 2, 18, 10, 14613, -14527, 14681, 2977, -17631, 19641, -5115, -2483, 6077,
            -18075, -69, 22, -3, 17, 49, -48, 30, -2, 0, 25, 10841, 4929, -1110, 3817, -18363, 11549, 4132, -4702, 8909,
            -19843, 14104, -14086, 14853, 3285, 3425, -21527, 17421, -1208, -5282, 4828, 4086, -19, -19777, 23, -59, 12,
            -10, 28, 45, -21, 23, -17, 55, 8, 10, 9, 1696, 1822, -5115, -2483, -12007, 21417, -7444, -13946, 14104,
            -14086, 14853, 3285, 3425, -21527, 17421, -1208, -5282, 4828, 4086, -19, -19777, 23, -74, 19, 11, 2, 51,
            -20, -10, 28, 45, -21, 9, 9, 9, 83, -21, 9, 39, -44, 9, 62, -16, 9, 23, -42, 9, 60, -48, 9, 70, -59, -2, 19,
            -5, 92, -69, 8, 4, 93, -60, -10, 24, -1, 8, 93, -70, 6, 91, -58, 11, -4, 9, 8, 4, 93, -73, 22, 13, 6, 77,
            -64, -2, 79, 14, 17, -7, 37, -19, -13, 11, 2, 18, 10, 41, -20, -10, 28, 74, 14937, 1213, -16123, 21025, 353,
            -6679, -14663, 11325, 6654, -3388, 3817, -18363, 18013, 1265, 1725, -20967, 14629, -3687, -10915, -26, -35,
            10, 3, 24, 0, 3, 52, -28, 17, 0, 14624, -14527, -26, -35, 10, 3, 24, 0, 3, 93, -43, -28, 18, 20, 14634,
            -14547, 14349, 7093, -10463, 8909, -19843, 14104, -14086, 14853, 3285, 3425, -21527, 17421, -1208, -5282,
            4828, 4086, -19, -19777, 23, -74, 19, 11, 2, 51, -20, -10, 28, 45, -21, 58, 21, -56, -11, 10, 21, 12, 0, 3,
            20, 15, 11, -10, 24, 10, 44, -42, 9, 11, 18, 16, -10, 10, 24, 49, -21, 23, 9, 10, -22, 10, 8, -8, -2, 8, 78,
            -31, 21, 12, 33, 18, -39, 14, 17, -7, 37, 32, -45, -6, -4, 18, 12, -10, 98, -29, -18, 1, 6, 16, 10, 76, 13,
            20, 1, 4, 51, -20, -10, 28, 45, -21, 3302, 1704, -19451, 11325, 6654, -3416, -14527, -39, 14, 17, -7, 37,
            32, -42, -13, 11, 2, 18, 10, 41, -20, -10, 28, 74, 14500, 5318, -19, -19777, 23, 16141, 1696, 1822, -5115,
            -2483, 6077, -18075, 12949, 8605, -10583, -10935, 15889, -15871, 14947, 794, 4086, -19, -19777, 23, -74, 19,
            11, 2, 19, 12, -10, 28, 45, -21, 7, 18, -4, 52, -17, -11, 50, -8, -10, 21, 55, 35, 7, 18, -4, 20, 19, -10,
            24, 35, -17, -11, 50, -8, -10, 21, 55, 35, 7, -4, 7, 20, 12, 6, 15, 11, -10, 24, 30, -8, -10, 21, 55, 35,
            -4, 87, -60, -4, 9, 12, 6, 91, -70, 21, 9, -9, 12, 9, 22, 10, 77, -59, -8, 12, 18, 4, 16, 80, -61, 6, 4, 19,
            4, 4, 16, 80, -58, 7, -4, 7, 20, 12, 6, 15, 11, -10, 24, 78, -61, 0, 6, 91, -75, 21, 12, 78, -39, -8, -2, 8,
            78, -31, 21, 12, 33, 18, -39, 14, 17, -7, 60, 6, -11, 32, -74, 19, 11, 2, 22, -10, 8, 12, 22, 78, -77, 26,
            -4, 18, 12, 6, 15, 11, -10, 20, 3, 10, 73, 23, 9, 10, 30, -11, 10, 8, 29, -24, 14, 17, -7, 39, -18, -8, 6,
            9, 4, 4, 16, -4315, -19, 7, 18, -4, 30, -10, 24, 35, -17, -11, 50, -30, 28, 51, 35, 14, 17, -7, 37, -19,
            -13, 11, 2, 18, 10, 41, -20, -10, 28, 74, 16204, -75, -16102, 14104, -14086, 14853, 3285, 3425, -21527,
            17421, -1208, -5282, 4828, 4086, -19, -19777, 23, -58, 7, -4, 7, 64, -21, 0, 1, 26, 2, 6, 8, 20, 10, 41,
            -20, -10, 28, 74, 15061, -4315, -19, -10691, 14104, -14086, 14853, 3285, 3425, -21527, 17421, -1208, -5282,
            4828, 4086, -19, -19777, 23, -59, 12, -10, 28, 45, -21, 226, -9343, -12147, 11549, 2969, 17, -14499, 14261,
            209, -3491, 2977, -13911, 15071, 670, 4086, -19, -19777, 23, -71, 4, 28, -1, 12, 15, 76, -66, 15, -11, 69,
            -21, 7, -4, 7, 57, 8, -4, 33, 35, 14, 17, -7, 37, 32, -42, -13, 11, 2, 18, 10, 41, -20, -10, 28, 15, 5857,
            -21523, 17257, -6543, -10687, 14104, -14086, 14853, 3285, 3425, -21527, 17421, -1208, -5282, 4828, 4086,
            -19, -19777, 23, -74, 19, 11, 2, 35, -12, 5, 17, 49, -21, -13, 11, 2, 18, -4, 50, -28, 17, 0, 88, -59, -2,
            19, -5, 92, -69, 8, 4, 93, -60, -10, 24, -1, 8, 79, -1, 9, 7, 12, 22, 42, -1, 29, 35, 23, -17, 55, 9, 9, 6,
            -32, 1, 26, 2, 6, 8, 20, 10, 41, -20, -10, 28, 74, 14937, -14919, -26, -35, 10, 3, 24, 0, 3, 52, -28, 17, 0,
            88, -26, -35, 10, 3, 24, 0, 3, 41, -28, 18, 20, 14634, -14547, 12949, 8605, -10575, 8909, -19843, 14104,
            -14086, 14853, 3285, 3425, -21527, 17421, -1208, -5282, 4828, 4086, -19, -19777, -46, 0, 1, 26, 2, 6, 8, 20,
            10, 41, -20, -10, 28, 15, -4, 87, -60, -4, 9, 12, 6, 91, -70, 21, 9, -9, 12, 9, 22, 10, 77, -59, -8, 12, 18,
            4, 16, 80, -71, 24, -8, 8, 19, 4, 16, 80, -39, 14, 17, -7, 57, -11, 32, -59, 4, 11, 7, -2, 28, -2, 85, -74,
            19, 11, 2, 22, -10, 8, 12, 22, 78, -59, 12, -10, 28, 60, 23, -17, 55, 9, 9, 4, -8, -2, 8, 78, -31, 21, 12,
            33, 18, -39, 14, 17, -7, 60, 6, -11, 32, 16141, 1696, 3708, -6953, -14547, 21417, -7444, -3002, -10935,
            14513, -540, 2186, 1961, -18075, 13291, 6579, -19843, 19557, -5444, -14086, 14853, 3285, 3425, -21527,
            17421, -1208, -5282, 4828, 4086, -19, -19777, 0, 20, 40, -20, -10, 28, 48, 35, 58, 21, -63, 16, -9, 20, 48,
            -34, 14, 51, -21, 58, 21, -74, 19, 11, 40, -16, -9, 20, 48, -34, 14, 51, -21, 2, 18, 9, 4, 14, 15, -35, 6,
            22, 41, -42, 30, 7, -2, 5, 20, 3, 10, 87, -17, 35, 23, -17, 55, 9, 9, 9, 7, 18, -4, 52, -17, -11, 50, -8,
            -9, 9, 5, 17, 6, 23, 51, 35, -4, 87, -60, -4, 9, 12, 6, 91, -70, 21, 9, -9, 12, 9, 22, 10, 77, -59, -8, 12,
            18, 4, 16, 80, -75, 21, 12, 78, -39, -8, -2, 8, 78, -31, 21, 12, 33, 18, -39, 14, 17, -7, 60, 6, -11, 32,
            -74, 19, 11, 2, 22, -10, 8, 12, 22, 78, -77, 26, -4, 18, 12, 6, 15, 11, -10, 20, 3, 10, 73, 23, -17, 35, 23,
            -17, 55, 9, 9, 7, 23, -17, 55, 9, 9, 8, -11, -1, 15, 78, -42, -13, 11, 2, 51, -20, -10, 28, 6, 9, 26, -13,
            11, 2, 87, -71, 24, -8, 26, -3, 17, -6, 24, -4, 91, -42, -13, 11, 2, 18, 10, 41, -20, -10, 28, 74, -77, 26,
            -4, 18, 12, 6, 14, 77, -50, -6995, -2339, -12147, 11549, 2969, 65, -14547, 14508, 5362, -19843, 14104,
            -14086, 14853, 3285, 3425, -21527, 17421, -1208, -5282, 4828, 4086, -19, -19777, 23, -71, 7, 18, -4, 30,
            -10, 24, 78, -66, 15, -11, 69, -21, 14, 17, -7, 57, -11, 32, 14373, 125, 1661, 1696, -17810, 19641, -5115,
            -2483, 6077, -18075, 11549, 4132, -4702, 8909, -19843, 19557, -5444, -14086, 14853, 3285, 3425, -21527,
            17421, -1208, -5282, 4828, 4086, -19, -19777, -6543, -10687, 14104, -14086, 14853, 3285, 3425, -21527,
            17421, -1208, -5282, 4828, 4086, -19, -19777, 14, 9, 88, -56, 74, -57, 2, 11, 80, -61, 6, 6, 16, 78, -74,
            19, -8, 30, 64, 70, -20, 38, -50, -13, 11, 2, 18, -4, 50, -28, 17, 0, 14624, -14527, -24, -43, 10, 21, 12,
            0, 3, 24, 10, 44, -42, 9, 11, 18, 16, -10, 10, 24, 78, 16028, 101, -16102, 16204, -75, -16102, 14104,
            -14086, 14853, 3285, 3425, -21527, 17421, -1208, -5282, 4828, 4086, -19, -19777, 23, 5, -2, 20, 16, 25, -61,
            23, -2, 21, 44, 11, 8, -6, 27, -42, 9, 11, 18, 16, -10, 10, 24, 78, 19, 11, 40, -16, -9, 20, 48, -34, 14,
            54, 35, -6995, -2339, -12147, 11549, 2969, 17, -14499, 14261, 209, -3491, 2977, -13911, 15071, 670, 4086,
            -19, -19777, 23, -71, 7, 18, -4, 30, -10, 24, 78, -66, 15, -11, 69, -21, 12, 4, 14, 1, 17, 6, 12, 3, 15, 6,
            12, 0, 15, 5, 14, 11, 4, 14, 4, 12, 4, 14, 1, 17, 6, 12, 3, 15, 6, 12, 0, 15, 5, 14, 11, 4, 14, 5, 12, 4,
            14, 1, 17, 6, 12, 3, 15, 6, 12, 0, 15, 5, 14, 11, 4, 14, 6, 1696, -17810, 19641, -5115, -2483, 2921, -14919,
            16141, 1696, -2126, 5857, -7015, -14499, 11325, -371, 8537, -4499, -14947, 14497, 477, 65, -15003, 10944,
            8874, -19, -19777, 23, 14578, -14499, 14261, 209, -3491, 2977, -13911, 15071, 6371, -1055, -20363, 21,
            14508, 66, -14547, 15889, -15871, 14947, 794, 4086, -19, -19777, 12, 4, 14, 1, 17, 6, 12, 3, 15, 6, 12, 0,
            15, 5, 14, 11, 4, 14, 3, 1696, -17810, 15693, 5857, -21523, 21527, -21509, 17257, -6543, -10687, 14104,
            -14086, 14853, 3285, 3425, -21527, 17421, -1208, -5282, 4828, 4086, -19, -19777, 23, -74, 19, 11, 2, 35,
            -12, 5, 17, 49, -21, 4, 28, 32, -17, -11, 50, -8, -10, 21, 55, 35, -20, -10, 28, 74, -26, -35, 10, 3, 24, 0,
            3, 41, -28, 18, 20, 78, -60, -4, 9, 12, 6, 20, 16, 24, 6, 8, 1696, -17810, 19641, -5115, -2483, -12007,
            21417, -7444, 982, -14919, 15685, -4155, -599, 4828, 4086, -19, -19777, -25, 14, 17, -7, 37, -19, -13, 11,
            2, 18, 10, 41, -20, -10, 28, 45, -21, -6995, -2339, -12147, 18969, 901, -19843, 21300, 226, -9343, -12147,
            11549, 2969, 17, -14499, 14261, 209, -3491, 2977, -13911, 15071, 670, 4086, -19, -19777, 58, 21, -71, 14,
            17, -7, 75, -3, -21};

    /**
     * Mixed into several decodeString keys and lengths: offsetSeed | 0xB00 gives 2887, offsetSeed
     * | 0x3A0 gives 999, offsetSeed | 0x198 gives 479, and offsetSeed + 1 is also used. It is
     * static and not final, so any assignment would change those decoded strings for every
     * instance at once.
     */
    private static int offsetSeed = 71;

    /**
     * 전자봉투에서 꺼낸 IV 값
     */
    private static byte[] envelopedIv = null;

    /**
     * 전자봉투에서 꺼낸 대칭키
     */
    private static SecretKey envelopedKey = null;

    /**
     * 현재의 SignedData
     */
    private byte[] signedBytes;

    /**
     * 현재의 SignedData 객체
     */
    private SignedData signedData;

    /**
     * Data 필드를 파싱한 속성
     */
    private Properties properties;

    /**
     * 버전
     */
    private int version = 1;

    /**
     * Plain signature data of the first signer. It is set by the verify overloads and authVerify
     * and read back by getSimpleSignatureData.
     */
    private byte[] simpleSignature = null;
    /**
     * Signature bytes stored inside the verify loops. Each passing signer overwrites the field, so
     * with several signers it ends up holding only the last signer's value.
     */
    private byte[] signatureBytes = null;
    /**
     * Content text decoded by sign(X509Certificate, byte[], String, ...) when the SignedData
     * already carries content. No other method assigns it, so it stays null otherwise.
     */
    private String plainText = null;
    /**
     * Decrypted value of the first unauthenticated attribute, which createSignature and the
     * byte-array authSign fill with the encrypted VID random data. It is assigned only when that
     * attribute exists, so on a reused instance a later signature without the attribute leaves the
     * earlier value in place.
     */
    private byte[] privateKeyData = null;
    /**
     * Decrypted setProperty text taken from the second unauthenticated attribute.
     * loadUnauthenticatedAttributes splits it on '&' and '=' into unauthAttrValues.
     */
    private byte[] unauthenticatedAttrs = null;
    /**
     * Base64 copy of the verified ContentInfo. authVerify clears it before decoding, so after a
     * failed or version-0xFF verification it is null rather than left over from an earlier call.
     */
    private byte[] pkcs7Bytes = null;
    /**
     * Key/value map built from unauthenticatedAttrs. Each call to loadUnauthenticatedAttributes
     * replaces it with a fresh map.
     */
    private HashMap unauthAttrValues = null;

    /**
     * Collects the pairs added through setProperty. createSignature and both authSign bodies
     * encrypt it into the second unauthenticated attribute whenever it is non-empty. No method
     * here clears it, so pairs stay in it for every later signing on the same instance.
     */
    private StringBuffer propertyText = new StringBuffer();

    // 인코딩된 문자열 테이블에서 문자열을 복원한다.
    private static String decodeString(int index, int length, int key) {
        // Rebuilds one string from the table. The result has 94 - length characters, and the first
        // character code is index + 32. Each later code k (k = 1, 2, ...) is the previous code
        // minus encodedShorts[3449 - key + k], plus 9. Example: length 90 gives 4 characters and
        // index 40 gives a first code of 72. The three later codes read slots 3450 - key through
        // 3452 - key, which must lie inside the array. length must stay below 94, or the char
        // array is empty or negative in size and an exception follows.
        short[] encodedShorts = PKCS7Manager.encodedShorts;
        int seed = 3449 - key;
        int charCount = 94 - length;
        int curValue = index + 32;
        char[] decodedShorts = new char[charCount];
        int last = charCount - 1;
        int i;
        if (encodedShorts == null) {
            i = 0;
            curValue = last - seed + 9;
        } else {
            i = 0;
        }
        // The current code is written before seed advances. So the first character reads no table
        // slot, and the loop returns right after writing the last character without reading
        // another slot.
        for (; ; ) {
            // The cast keeps only the low 16 bits. Intermediate values that run negative or past
            // 65535 therefore wrap into another character instead of failing.
            decodedShorts[i] = (char) curValue;
            seed++;
            if (i == last) {
                return new String(decodedShorts);
            }
            i++;
            curValue = curValue - encodedShorts[seed] + 9;
        }
    }

    /**
     * 서명에서 SignerInfo 의 Issuer Name 와 SerialNumber 를 비교해서 해당하는 서명자 인증서를 가져온다.
     *
     * @param certificates PKCS#7 구조 내에 서명에 속한 인증서
     * @param signerInfo   서명자 정보
     * @return 인증서
     */
    private static X509Certificate findSignerCertificate(Enumeration certificates, SignerInfo signerInfo) {
        // Walks the enumeration once, building an IssuerAndSerialNumber from each certificate, and
        // returns the first one equal to the signer's. It returns null when nothing matches. The
        // enumeration is used up, which is why getSignatureObject asks getCertificates() for a new
        // one for each signer.
        IssuerAndSerialNumber main = signerInfo.getIssuerAndSerialNumber();
        while (certificates.hasMoreElements()) {
            X509Certificate cert = (X509Certificate) certificates.nextElement();
            IssuerAndSerialNumber ian = new IssuerAndSerialNumber();
            ian.set(cert);
            if (ian.equals(main))
                return cert;
        }
        return null;
    }

    /**
     * Certificate의 Issuer 정보 및 Serial정보와 일치하는 Certificate 정보를 X509Certificate[]에서 찾아 리턴한다.
     *
     * @param pkcs7Certificate 후보 인증서 목록
     * @param ian              찾을 발급자와 일련번호
     * @return 일치하는 인증서, 없으면 null
     * @throws Exception 내부 오류
     */
    private static X509Certificate findCertificateByIssuer(X509Certificate[] pkcs7Certificate, IssuerAndSerialNumber ian) throws Exception {
        // A looser match than findSignerCertificate. The serial number must be equal, and every
        // piece of the signer's issuer name, split on a decoded separator, must occur somewhere in
        // the candidate's issuer DN string. Because the check is per piece and order-free, names
        // listing their parts in a different order still match. It returns the first qualifying
        // certificate, or null when none qualifies or either argument is null.
        X509Certificate result = null;
        if (pkcs7Certificate != null && ian != null) {
            try {
                BigInteger serialNumber = ian.getSerialNumber();
                INISAFECore.CoreLogger(4, decodeString(encodedShorts[1935], encodedShorts[551], 3088) + serialNumber);
                Name name = ian.getName();
                INISAFECore.CoreLogger(4, decodeString(encodedShorts[1077], encodedShorts[1629] - 1, 891) + name);

                // The separator decoded here with arguments (257, 122, 2763) is the same one
                // parseDataToProperties uses to join repeated values.
                String[] nameText = name.toString().split(decodeString(encodedShorts[257], encodedShorts[122], 2763));

                for (int i = 0; i < pkcs7Certificate.length; i++) {
                    if (pkcs7Certificate[i].getSerialNumber().equals(serialNumber)) {
                        String certIssuerName = pkcs7Certificate[i].getIssuerDN().toString();
                        int j = 0;
                        for (; j < nameText.length; j++) {
                            if (certIssuerName.indexOf(nameText[j]) < 0) {
                                break;
                            }
                        }
                        // j reaches nameText.length only when no piece was missing. An early break
                        // leaves it smaller, and the search moves on to the next certificate with
                        // the same serial number.
                        if (j == nameText.length) {
                            result = pkcs7Certificate[i];
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure, for example a null name from the IssuerAndSerialNumber, is logged
                // with its stack trace. It is then rethrown as a plain Exception whose message
                // carries only the original exception's text.
                INISAFECore.CoreLogger(1, decodeString(encodedShorts[883], encodedShorts[15], 736));
                LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
                throw new Exception(decodeString(encodedShorts[192], encodedShorts[98], encodedShorts[98] | 0x4B3) + e.toString());
            }
        }
        return result;
    }

    /**
     * Data 필드에 들어가 있는 정보를 속성에 담아서 리턴해 준다.
     *
     * @return Data를 담은 속성
     * @throws INICoreException
     */
    private Properties parseDataToProperties() throws INICoreException {
        // Replaces the properties field before parsing anything. So even when this method returns
        // null or throws, getDataProperties finds a non-null object, possibly empty or partly
        // filled, and never parses again. The branch taken depends on two decoded strings: the
        // key/value delimiter (slot 542) and the entry delimiter (slot 135). setProperty writes
        // text in the same layout.
        properties = new Properties();
        Properties result;

        // getData dereferences signedData, so an earlier verify, authVerify or similar call must
        // have set it; otherwise this throws NullPointerException. A null content string skips
        // parsing and returns null.
        if (getData() != null && getData().trim() != "") {
            // Neither delimiter is present, so the content is not treated as key/value text.
            // Nothing is stored and null is returned. The decode result is not kept; a decoding
            // error is only logged.
            if (getData().indexOf(decodeString(encodedShorts[542], encodedShorts[122], 2617)) < 0 && getData().indexOf(decodeString(encodedShorts[135], encodedShorts[122], offsetSeed | 0xB00)) < 0) {
                try {
                    URLDecoder.decode(getData());
                } catch (Exception e) {
                    INISAFECore.CoreLogger(1, decodeString(encodedShorts[883], encodedShorts[139], 2763) + getData() + decodeString(-encodedShorts[414], encodedShorts[122], 1997));
                    getData();
                }
                result = null;
            } else if (getData().indexOf(decodeString(encodedShorts[542], encodedShorts[122], 2617)) > 0 && getData().indexOf(decodeString(encodedShorts[135], encodedShorts[122], offsetSeed | 0xB00)) < 0) {
                try {
                    // Only the first two tokens are used, so further key/value delimiters cut the
                    // value short. With only one token, nextToken throws NoSuchElementException,
                    // which is logged. This branch returns null even when it stored a pair;
                    // getDataProperties ignores the return value and returns the field.
                    StringTokenizer oneFirst = new StringTokenizer(URLDecoder.decode(getData()), decodeString(encodedShorts[542], encodedShorts[122], 2617));
                    if (oneFirst.hasMoreTokens()) {
                        String key = oneFirst.nextToken();
                        String value = oneFirst.nextToken();
                        properties.setProperty(key, value);
                    }
                } catch (Exception e) {
                    INISAFECore.CoreLogger(1, decodeString(encodedShorts[883], encodedShorts[258], 1616) + getData() + decodeString(-encodedShorts[414], encodedShorts[122], 1997));
                    getData();
                }
                result = null;
            } else {
                new URLDecoder();
                try {
                    // Splits on the entry delimiter without URL-decoding the whole text first,
                    // unlike the single-pair branch. StringTokenizer skips empty tokens, so
                    // doubled or trailing entry delimiters add no entries.
                    StringTokenizer tkerFirst = new StringTokenizer(getData(), decodeString(encodedShorts[135], encodedShorts[122], offsetSeed | 0xB00));
                    String pairedData = "";
                    while (tkerFirst.hasMoreTokens()) {
                        StringTokenizer tkerSecond = new StringTokenizer(tkerFirst.nextToken(), decodeString(encodedShorts[542], encodedShorts[122], 2617));
                        // An entry made only of key/value delimiter characters yields no token.
                        // The exception thrown here is caught by the generic handler below and
                        // rethrown as an INICoreException.
                        if (!tkerSecond.hasMoreTokens()) {
                            INISAFECore.CoreLogger(1, decodeString(-encodedShorts[2], encodedShorts[789], 3075));
                            throw new Exception(decodeString(-encodedShorts[2], encodedShorts[789], 3075));
                        }
                        String itemName = tkerSecond.nextToken();
                        // A key with no value maps to the empty string. Text after a second
                        // key/value delimiter in the same entry is dropped.
                        String itemValue = tkerSecond.hasMoreTokens() ? tkerSecond.nextToken() : "";

                        String name;
                        String value;
                        try {
                            // Each side is URL-decoded on its own with the one-argument
                            // URLDecoder.decode, which uses the platform default charset. A
                            // failure returns null at once, leaving the pairs stored so far in
                            // properties.
                            name = URLDecoder.decode(itemName);
                            value = URLDecoder.decode(itemValue);
                        } catch (Exception e) {
                            INISAFECore.CoreLogger(1, decodeString(encodedShorts[3163] - 1, encodedShorts[1941], 1975));
                            LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
                            return null;
                        }
                        pairedData = pairedData + name + decodeString(encodedShorts[542], encodedShorts[122], 2617) + value + decodeString(encodedShorts[135], encodedShorts[122], offsetSeed | 0xB00);
                        // Repeated keys are merged rather than overwritten. Entries k1→v1, k2→v2,
                        // k1→v3 leave k1 as v1, then the separator from slot 257, then v3.
                        if (properties.containsKey(name)) {
                            String arrayValue = properties.getProperty(name) + decodeString(encodedShorts[257], encodedShorts[122], 2763) + value;
                            properties.setProperty(name, arrayValue);
                            continue;
                        }
                        properties.setProperty(name, value);
                    }
                    pairedData.substring(0, pairedData.length() - 1);
                } catch (INICoreException e) {
                    // An INICoreException maps to the code decoded with key 1944. Any other
                    // exception gets key 882, the generic code used throughout the class.
                    INISAFECore.CoreLogger(1, decodeString(encodedShorts[883], encodedShorts[258], 1616) + getData() + decodeString(-encodedShorts[414], encodedShorts[122], 1997));
                    LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
                    INICoreException ce = new INICoreException(e);
                    ce.setErrorCode(decodeString(encodedShorts[11], encodedShorts[413], 1944));
                    throw ce;
                } catch (Exception e) {
                    INISAFECore.CoreLogger(1, decodeString(encodedShorts[883], encodedShorts[258], 1616) + getData() + decodeString(-encodedShorts[414], encodedShorts[122], 1997));
                    LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
                    INICoreException ce = new INICoreException(e);
                    ce.setErrorCode(decodeString(encodedShorts[11], encodedShorts[413], 882));
                    throw ce;
                }
                // Only this branch returns the filled Properties object itself.
                result = properties;
            }
        } else {
            result = null;
        }
        return result;
    }

    /**
     * 첫 서명자의 unAuthenticatedAttribute 값을 복호화하여 설정한다.
     *
     * @param signers 검증된 서명자 목록
     * @throws PKCS7Exception
     */
    private void loadUnauthenticatedAttributes(VerifyingSigner[] signers) throws PKCS7Exception {
        // Only the first signer's attributes are read. Both callers run this only after every
        // signer verified, so signers is non-empty here. The two attribute names decoded with keys
        // 216 and 143 | 0xA1 are the ones the signing methods write. Both values are decrypted
        // with a key derived from the SignerInfo signing time, so that time must equal the one
        // used when encrypting.
        SignerInfo signerInfo = signers[0].getSignerInfo();

        byte[] privateKeyAttr = signerInfo.getUnauthenticatedAttributeValue(decodeString(encodedShorts[21], encodedShorts[143], 216));
        if (privateKeyAttr != null) {
            privateKeyData = doCipherAttribute(privateKeyAttr, signerInfo.getSigningTime(), Cipher.DECRYPT_MODE);
        }
        byte[] vidAttr = signerInfo.getUnauthenticatedAttributeValue(decodeString(encodedShorts[21], encodedShorts[143], encodedShorts[143] | 0xA1));
        if (vidAttr != null) {
            unauthenticatedAttrs = doCipherAttribute(vidAttr, signerInfo.getSigningTime(), Cipher.DECRYPT_MODE);
        }

        // 두 속성이 모두 없으면 다른 속성 키와 키 유도 방식으로 다시 시도한다.
        if (privateKeyAttr == null && vidAttr == null) {
            // Runs only when neither primary attribute exists. It reads two other attribute names
            // and decrypts them with the hash-and-reverse key derivation instead. A failed
            // decryption leaves the field null, because both cipher methods return null on error.
            byte[] altPrivateKeyAttr = signerInfo.getUnauthenticatedAttributeValue(decodeString(encodedShorts[21], encodedShorts[143], encodedShorts[143] | 0xB4));
            if (altPrivateKeyAttr != null) {
                privateKeyData = doCipherAttributeWithWizvera(altPrivateKeyAttr, signerInfo.getSigningTime(), Cipher.DECRYPT_MODE);
            }
            byte[] altVidAttr = signerInfo.getUnauthenticatedAttributeValue(decodeString(encodedShorts[21], encodedShorts[143], encodedShorts[143] << 1));
            if (altVidAttr != null) {
                unauthenticatedAttrs = doCipherAttributeWithWizvera(altVidAttr, signerInfo.getSigningTime(), Cipher.DECRYPT_MODE);
            }
        }

        // The map is rebuilt on every call. unauthenticatedAttrs is not reset, though, so when
        // both attribute sets are missing the map is filled from a value decrypted by an earlier
        // call on this instance.
        unauthAttrValues = new HashMap();
        if (unauthenticatedAttrs != null) {
            String[] keyValuePairs = StringUtil.split(new String(unauthenticatedAttrs), '&');

            for (int i = 0; i < keyValuePairs.length; i++) {
                // Every pair must contain '='. A piece without it gives a one-element array, and
                // entry[1] then throws ArrayIndexOutOfBoundsException out of this method. A later
                // pair with the same key replaces the earlier one.
                String[] entry = StringUtil.split(keyValuePairs[i], '=');
                unauthAttrValues.put(entry[0], entry[1]);
            }
        }
    }

    /**
     * ContentInfo 안의 SignedData 를 다시 인코딩하여 base64 로 리턴한다.
     *
     * @param info 서명 ContentInfo
     * @return base64 로 인코딩된 PKCS7 데이터, 실패 시 null
     */
    private static byte[] encodeSignedDataBase64(ContentInfo info) {
        // Wraps the SignedData in a fresh ContentInfo, BER-encodes it and base64-encodes the
        // bytes. Encoding errors are only printed, so whatever reached the stream is still encoded
        // and returned. Null comes back only when the base64 step throws IOException.
        SignedData signedData = (SignedData) info.getContent();

        DEREncoder tempEncoder_1 = new DEREncoder();
        try {
            signedData.encode(tempEncoder_1, true);
        } catch (ASN1Exception e) {
            e.printStackTrace();
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        BEREncoder encoder = new BEREncoder(baos);

        ContentInfo cc = new ContentInfo();
        cc.setContent(signedData);

        try {
            cc.encode(encoder);
        } catch (ASN1Exception e) {
            e.printStackTrace();
        }
        byte[] returnByte;
        try {
            returnByte = Base64Util.encode(((ByteArrayOutputStream) encoder.getOutputStream()).toByteArray());
        } catch (IOException e) {
            e.printStackTrace();
            returnByte = null;
        }
        return returnByte;
    }

    /**
     * 인증서와 개인키를 로딩하여 VID 난수를 UnauthenticatedAttribute 로 담은 전자서명을 생성한다.
     *
     * @param certPath    인증서 경로 (null 이면 cert 사용)
     * @param cert        인증서 바이너리
     * @param keyPath     개인키 경로 (null 이면 key 사용)
     * @param key         개인키 바이너리
     * @param keypwd      개인키 비밀번호
     * @param data        서명생성 대상 원문 내용
     * @param alg         서명 해쉬 알고리즘
     * @param provider    서명 공급자
     * @param signingTime base64 로 인코딩된 서명 시각(초), 없으면 현재 시각
     * @return 전자서명 생성 결과물
     * @throws Exception 오류 발생
     */
    private byte[] createSignature(String certPath,
                                   byte[] cert,
                                   String keyPath,
                                   byte[] key,
                                   String keypwd,
                                   byte[] data,
                                   String alg,
                                   String provider,
                                   String signingTime) throws Exception {
        // Shared body of the path-based and the String-password byte-array authSign. For the
        // certificate and for the key, the path wins when non-null, otherwise the bytes are used.
        // Besides a normal signature it embeds the key's VID random data, and any setProperty
        // text, as encrypted unauthenticated attributes keyed on the signing time. It stores the
        // DER result through setSignedData.
        OutputStream outputStream = null;
        X509Certificate signingCert = null;
        PrivateKey signingKey = null;
        try {
            // 인증서와 개인키 로딩
            if (certPath != null) {
                signingCert = x509CertificateInfo.loadCertificateFromFile(certPath);
            } else {
                signingCert = x509CertificateInfo.loadCertificate(cert);
            }

            if (keyPath != null) {
                signingKey = INIHandlerKeyPair.loadPrivateKey(keyPath, keypwd);
            } else {
                signingKey = INIHandlerKeyPair.loadPrivateKey(key, keypwd);
            }

            // VID random data obtained for signingKey. It is what loadUnauthenticatedAttributes
            // later decrypts into privateKeyData.
            byte[] vidData = INIHandlerKeyPair.getVIDRandom(signingKey, false);
            outputStream = new ByteArrayOutputStream();

            AlgorithmID digestAlgorithm = new AlgorithmID(alg, null);
            Data pkcsData = new Data();
            pkcsData.setContent(data);

            SigningSigner signer = new SigningSigner();
            signer.setVersion(version);
            signer.setSigningKey(signingKey, signingCert);
            signer.setDigestAlgorithm(digestAlgorithm);

            Date signingTimeObj;
            if (signingTime != null && !signingTime.equals("")) {
                // signingTime is base64 text holding decimal seconds since the epoch; decoded text
                // 1700000000 becomes 1700000000000 ms. The 1000L literal makes the product a long,
                // so it cannot overflow int. Integer.parseInt caps the input at 2147483647 seconds
                // and rejects fractions or spaces with NumberFormatException, which the generic
                // handler reports with code 882.
                long time = Integer.parseInt(new String(Base64Util.decode(signingTime.getBytes()))) * 1000L; // 초 단위를 밀리세컨드로 변환
                signingTimeObj = new Date(time);
            } else {
                signingTimeObj = new Date();
            }
            signer.setSigningTime(signingTimeObj);

            // The SignerInfo is taken before sign() so attributes can be attached to it. In PKCS#7
            // unauthenticated attributes are not covered by the signature.
            SignerInfo si = signer.getSignerInfo();

            // VID 난수를 암호화해서 Unauthenticated Attribute 에 기록한다.
            byte[] flteredData = doCipherAttribute(vidData, signingTimeObj, Cipher.ENCRYPT_MODE);
            // The same Date given to the signer also keys this encryption. A verifier can
            // therefore derive the key again from the SignerInfo signing time. The derivation
            // works from the encoded Time, not from the millisecond value of the Date.
            si.setUnauthenticatedAttributeValue(decodeString(encodedShorts[21], encodedShorts[143], 216), flteredData);

            // The second attribute is written only when setProperty was called at least once on
            // this instance since it was created.
            if (propertyText.length() > 0) {
                flteredData = doCipherAttribute(propertyText.toString().getBytes(), signingTimeObj, Cipher.ENCRYPT_MODE);
                si.setUnauthenticatedAttributeValue(decodeString(encodedShorts[21], encodedShorts[143], encodedShorts[143] | 0xA1), flteredData);
            }

            SigningSigner[] signers = {signer};

            SignedData signedData = new SignedData();
            signedData.setVersion(version);
            signedData.addMessageDigestAlgorithm(digestAlgorithm);
            signedData.setContent(pkcsData);
            // The digest algorithm is registered on both the signer and the SignedData so the two
            // agree. provider goes straight through to the library signing call.
            signedData.sign(signers, provider);

            ContentInfo contentinfo = new ContentInfo();
            contentinfo.setContent(signedData);

            DEREncoder encoder = new DEREncoder();
            contentinfo.encode(encoder);
            byte[] byte_ret = encoder.toByteArray();
            // Stored so that getSignedData, getSignedDataToPem and getSigningTimes work on this
            // signature afterwards.
            setSignedData(byte_ret);
            return byte_ret;
        } catch (ASN1Exception ae) {
            // ASN.1 failures get the code decoded with key 634, the code every ASN1Exception
            // handler in this class sets. The password is shown as ****, while the certificate and
            // the data are logged as hex.
            INISAFECore.CoreLogger(1, decodeString(encodedShorts[258], encodedShorts[1941], 3049)
                    + Hex.dumpHex(signingCert.getEncoded()) + decodeString(-encodedShorts[414], encodedShorts[3456], 1736) + "****" + decodeString(encodedShorts[551], encodedShorts[1935], 1315) + Hex.dumpHex(data)
                    + decodeString(-encodedShorts[414], encodedShorts[1983], encodedShorts[68] - 1) + alg + decodeString(-encodedShorts[414], encodedShorts[122], 1997));
            INICoreException ikex = new INICoreException(ae);
            ikex.setErrorCode(decodeString(encodedShorts[11], encodedShorts[413], 634));
            throw ikex;
        } catch (Exception e) {
            // The log line records which of the certificate and the key had been loaded before the
            // failure. This separates a loading problem from a signing problem.
            String logMessage = decodeString(encodedShorts[883], encodedShorts[3163], 3238);
            if (signingCert != null) {
                logMessage += Hex.dumpHex(signingCert.getEncoded());
            } else {
                logMessage += decodeString(encodedShorts[80], encodedShorts[1032] - 1, 655);
            }
            if (signingKey != null) {
                logMessage += decodeString(-encodedShorts[414], encodedShorts[222], 2980) + "****";
            } else {
                logMessage += decodeString(-encodedShorts[414], encodedShorts[1077], 3355);
            }
            INISAFECore.CoreLogger(1, logMessage + decodeString(-encodedShorts[414], encodedShorts[3456], 1736) + "****" + decodeString(encodedShorts[551], encodedShorts[1935], 1315) + Hex.dumpHex(data)
                    + decodeString(-encodedShorts[414], encodedShorts[1983], encodedShorts[68] - 1) + alg + decodeString(-encodedShorts[414], encodedShorts[122], 1997));
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);

            INICoreException ce = new INICoreException(e);
            ce.setErrorCode(decodeString(encodedShorts[11], encodedShorts[413], 882));
            throw ce;
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception re) {
                }
            }
        }
    }

    /**
     * PKCS7 바이너리 데이터에 ContentType을 추가한다.
     *
     * @param signedData base64로 인코딩된 서명 데이터
     * @return base64로 인코딩된 ContentType이 추가된 데이터
     * @throws Exception 내부 오류
     */
    public String addContentType(String signedData) throws Exception {
        // 바이너리로 decode하고 addContentType하고 Base64로 encode
        byte[] addContentDataBuf = addContentType(Base64Util.decode(signedData.getBytes()));
        // Base64 form of the byte[] overload: the text is decoded, wrapped in a ContentInfo, and
        // encoded back to base64.
        return new String(Base64Util.encode(addContentDataBuf));
    }

    /**
     * PKCS7 바이너리 데이터에 ContentType을 추가한다.
     *
     * @param signedData ContentType 이 없는 SignedData 바이너리
     * @return ContentType 을 추가한 바이너리 데이터
     */
    public byte[] addContentType(byte[] signedData) throws Exception {
        // Expects a bare SignedData without its ContentInfo, as removeContentType produces. It
        // DER-decodes it, wraps it in a new ContentInfo and BER-encodes the result. Running
        // removeContentType and then this restores the wrapper, though not necessarily the
        // original byte layout.
        SignedData sigData;

        // 서명 데이터를 디코딩한다.
        try {
            DERDecoder decoder = new DERDecoder(signedData);
            sigData = new SignedData();
            sigData.decode(decoder);
        } catch (Exception e) {
            INISAFECore.CoreLogger(1, decodeString(-21016, encodedShorts[133], 2532) + Hex.dumpHex(signedData) + decodeString(-encodedShorts[414], encodedShorts[122], 1997));
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
            // Decode failures surface as an unchecked IllegalArgumentException that does not carry
            // the cause. The original exception appears only in the logged stack trace.
            throw new IllegalArgumentException(decodeString(encodedShorts[258], encodedShorts[258], 2823));
        }

        // 다시 pkcs7 데이터를 생성한다.
        ByteArrayOutputStream baout = null;
        byte[] result;
        try {
            baout = new ByteArrayOutputStream();
            BEREncoder berEnc = new BEREncoder(baout);

            ContentInfo ci = new ContentInfo();
            ci.setContent(sigData);
            ci.encode(berEnc);
            result = baout.toByteArray();
        } finally {
            if (baout != null) {
                baout.close();
            }
        }
        return result;
    }

    /**
     * 공인인증서로 전자서명을 생성한다.
     *
     * @param certPath 인증서(DER) 경로
     * @param keyPath  개인키(DER) 경로
     * @param keypwd   개인키 비밀번호
     * @param data     전자서명 대상 데이터(문자열)
     * @return 서명 바이너리
     */
    public byte[] addSign(String certPath, String keyPath, String keypwd, String data) throws INICoreException {
        // The text is turned into bytes with the platform default charset, so the signed bytes
        // depend on the JVM's encoding. The byte[] overload avoids that.
        return addSign(certPath, keyPath, keypwd, data.getBytes());
    }

    /**
     * 공인인증서로 전자서명을 생성한다.
     *
     * @param certPath 인증서(DER) 경로
     * @param keyPath  개인키(DER) 경로
     * @param keypwd   개인키 비밀번호
     * @param datafile 전자서명 대상 데이터(바이너리)
     * @return 서명 바이너리
     */
    public byte[] addSign(String certPath,
                          String keyPath,
                          String keypwd,
                          byte[] datafile) throws INICoreException {
        // Reads both files into memory and hands them to the byte-array overload, which decrypts
        // the key with keypwd. datafile must itself be a valid PKCS#7 signature, because the final
        // overload verifies it before adding a layer. Only file access errors are handled here;
        // key and signing errors come from the delegates.
        FileInputStream certStream = null;
        FileInputStream keyStream = null;
        byte[] cert;
        byte[] key;
        try {
            certStream = new FileInputStream(certPath);
            // The buffer size is taken from available() on the freshly opened stream.
            int certLen = certStream.available();
            if (certLen > Integer.MAX_VALUE || certLen < Integer.MIN_VALUE) {
                throw new INICoreException(decodeString(encodedShorts[1629] - 1, encodedShorts[1983], 2311));
            }
            cert = new byte[certLen];
            certStream.read(cert);

            keyStream = new FileInputStream(keyPath);
            int keyLen = keyStream.available();
            if (keyLen > Integer.MAX_VALUE || keyLen < Integer.MIN_VALUE) {
                throw new INICoreException();
            }
            key = new byte[keyLen];
            keyStream.read(key);
        } catch (FileNotFoundException ff) {
            // A missing certificate or key file logs both paths, the masked password and the data.
            // It then sets the file-error code decoded with key -encodedShorts[513], the code
            // every file-reading handler in this class uses.
            INISAFECore.CoreLogger(1, decodeString(encodedShorts[789], encodedShorts[1629] - 1, 1997) + certPath);
            INISAFECore.CoreLogger(1, decodeString(encodedShorts[551], encodedShorts[1600], encodedShorts[1600] | 0x48E) + keyPath);
            INISAFECore.CoreLogger(1, decodeString(encodedShorts[551], encodedShorts[418], 1938) + "****");
            INISAFECore.CoreLogger(1, decodeString(encodedShorts[1935], encodedShorts[1935] - 1, 1931) + Hex.dumpHex(datafile));
            INISAFECore.CoreLogger(1, decodeString(encodedShorts[3327] + 1, encodedShorts[84], encodedShorts[79]));
            INICoreException ce = new INICoreException(ff);
            ce.setErrorCode(decodeString(encodedShorts[11], encodedShorts[413], -encodedShorts[513]));
            throw ce;
        } catch (IOException e) {
            INISAFECore.CoreLogger(1, decodeString(encodedShorts[3327] + 1, encodedShorts[11], 1718) + certPath + decodeString(-encodedShorts[414], encodedShorts[1983], 3102) + keyPath + decodeString(-encodedShorts[414], encodedShorts[122], 1997));
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
            INICoreException ce = new INICoreException(e);
            ce.setErrorCode(decodeString(encodedShorts[11], encodedShorts[413], -encodedShorts[513]));
            throw ce;
        } finally {
            if (certStream != null) {
                try {
                    certStream.close();
                } catch (Exception ee) {
                }
            }
            if (keyStream != null) {
                try {
                    keyStream.close();
                } catch (Exception ee) {
                }
            }
        }
        // Reached only when both files were read. The finally block has already closed the
        // streams.
        return addSign(cert, key, keypwd, datafile);
    }

    /**
     * 공인인증서로 중첩 전자서명을 생성한다.
     *
     * @param cert     X509Certificate
     * @param keyPath  개인키 경로
     * @param keypwd   개인키 비밀번호
     * @param datafile 기존 서명 데이터(바이너리)
     * @return 서명 바이너리
     * @throws INICoreException
     * @see PKCS7Manager#addSign(X509Certificate, PrivateKey, byte[])
     */
    public byte[] addSign(X509Certificate cert, String keyPath, String keypwd, byte[] datafile) throws INICoreException {
        // A key that cannot be loaded gets the code decoded with key 534, the same code
        // sign(byte[], byte[], String, ...) sets for its failures. Signing is then delegated.
        PrivateKey privateKey;
        try {
            privateKey = INIHandlerKeyPair.loadPrivateKey(keyPath, keypwd);
        } catch (Exception e) {
            INISAFECore.CoreLogger(1, decodeString(encodedShorts[3327] + 1, encodedShorts[264], 2565) + keyPath + decodeString(-encodedShorts[414], encodedShorts[1600], 2132) + "****" + decodeString(-encodedShorts[414], encodedShorts[122], 1997));
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
            INICoreException ce = new INICoreException(e);
            ce.setErrorCode(decodeString(encodedShorts[11], encodedShorts[413], 534));
            throw ce;
        }
        return addSign(cert, privateKey, datafile);
    }

    /**
     * 검증에 성공한 기존 서명 데이터 위에 중첩 전자서명을 생성한다.
     *
     * @param cert     X509Certificate
     * @param key      개인키
     * @param datafile 기존 서명 데이터(바이너리)
     * @return 서명 바이너리 데이터
     * @throws INICoreException 서명 오류
     */
    public byte[] addSign(X509Certificate cert,
                          PrivateKey key,
                          byte[] datafile) throws INICoreException {
        // Adds a signature layer on top of an existing one. datafile is verified first, then its
        // whole decoded content becomes the content of a new SignedData signed with key. The
        // result is a nested structure rather than a second signer inside the same SignedData.
        OutputStream outputStream = null;
        try {
            // verify(byte[]) also overwrites signedBytes and signedData with datafile's values.
            // setSignedData below then replaces signedBytes with the new result, but signedData
            // keeps pointing at the inner structure.
            boolean verified = this.verify(datafile);
            INISAFECore.CoreLogger(4, decodeString(encodedShorts[192], encodedShorts[540], 516) + verified + decodeString(-encodedShorts[414], -encodedShorts[2772], 2341));
            // A failed check throws INICoreException here. The matching catch below wraps it again
            // with the code decoded with key 1556.
            if (!verified) {
                INISAFECore.CoreLogger(1, decodeString(-14472, encodedShorts[145], 1305) + Hex.dumpHex(datafile) + decodeString(-encodedShorts[414], encodedShorts[122], 1997));
                throw new INICoreException(decodeString(encodedShorts[883], encodedShorts[8], 1883));
            }

            ByteArrayInputStream inputStream = new ByteArrayInputStream(datafile);
            BERDecoder decoder = new BERDecoder(inputStream);
            ContentInfo ci = new ContentInfo();
            ci.decode(decoder);

            // Neither the signer nor the new SignedData receives the version field or a digest
            // algorithm, so whatever the library uses by default applies. The no-argument
            // setSigningTime is used instead of a caller-supplied time.
            SigningSigner signer = new SigningSigner();
            signer.setSigningKey(key, cert);
            signer.setSigningTime();
            SigningSigner[] signers = {signer};

            SignedData sda = new SignedData();
            // ci.getContent() is the decoded inner SignedData, and it is embedded whole as the new
            // content.
            sda.setContent(ci.getContent());
            sda.sign(signers);

            outputStream = new ByteArrayOutputStream();
            BEREncoder berEnc = new BEREncoder(outputStream);

            ContentInfo ca = new ContentInfo();
            ca.setContent(sda);
            ca.encode(berEnc);

            // The result is BER, unlike the DER output of the single-layer signing methods.
            byte[] result = ((ByteArrayOutputStream) berEnc.getOutputStream()).toByteArray();
            setSignedData(result);
            return result;
        } catch (ASN1Exception ae) {
            INISAFECore.CoreLogger(1, decodeString(encodedShorts[883], encodedShorts[875], 2040) + Hex.dumpHex(datafile) + decodeString(-encodedShorts[414], encodedShorts[122], 1997));
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, ae);
            INICoreException ie = new INICoreException(ae);
            ie.setErrorCode(decodeString(encodedShorts[11], encodedShorts[413], 634));
            throw ie;
        } catch (INICoreException ce) {
            INISAFECore.CoreLogger(1, decodeString(encodedShorts[883], encodedShorts[875], 2040) + Hex.dumpHex(datafile) + decodeString(-encodedShorts[414], encodedShorts[122], 1997));
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, ce);
            INICoreException ie = new INICoreException(ce);
            ie.setErrorCode(decodeString(encodedShorts[11], encodedShorts[413], 1556));
            throw ie;
        } catch (Exception e) {
            INISAFECore.CoreLogger(1, decodeString(encodedShorts[883], encodedShorts[875], 2040) + Hex.dumpHex(datafile) + decodeString(-encodedShorts[414], encodedShorts[122], 1997));
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
            INICoreException ie = new INICoreException(e);
            ie.setErrorCode(decodeString(encodedShorts[11], encodedShorts[413], 882));
            throw ie;
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception ee) {
                }
            }
        }
    }

    /**
     * 인증서와 암호화된 개인키 바이너리로 중첩 전자서명을 수행한다.
     *
     * @param cert     인증서 바이너리
     * @param key      암호화된 개인키 바이너리
     * @param keypwd   개인키 비밀번호
     * @param datafile 기존 서명 데이터
     * @return 서명 바이너리 데이터
     * @throws INICoreException 서명 오류
     */
    public byte[] addSign(byte[] cert,
                          byte[] key,
                          String keypwd,
                          byte[] datafile) throws INICoreException {
        try {
            // Parses the certificate and decrypts the PKCS#8 EncryptedPrivateKeyInfo with a
            // PBEKeySpec built from keypwd; a null keypwd throws NullPointerException. The catches
            // below give every key-decryption failure the same code (key 742). A wrong password
            // and an unsupported algorithm therefore look alike by code.
            return addSign(x509CertificateInfo.loadCertificate(cert), new EncryptedPrivateKeyInfo(key).decrypt(new PBEKeySpec(keypwd.toCharArray())), datafile);
        } catch (InvalidKeyException e) {
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
            INICoreException ce = new INICoreException(e);
            ce.setErrorCode(decodeString(encodedShorts[11], encodedShorts[413], 742));
            throw ce;
        } catch (InvalidKeySpecException e) {
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
            INICoreException ce = new INICoreException(e);
            ce.setErrorCode(decodeString(encodedShorts[11], encodedShorts[413], 742));
            throw ce;
        } catch (NoSuchPaddingException e) {
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
            INICoreException ce = new INICoreException(e);
            ce.setErrorCode(decodeString(encodedShorts[11], encodedShorts[413], 742));
            throw ce;
        } catch (InvalidAlgorithmParameterException e) {
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
            INICoreException ce = new INICoreException(e);
            ce.setErrorCode(decodeString(encodedShorts[11], encodedShorts[413], 742));
            throw ce;
        } catch (IllegalBlockSizeException e) {
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
            INICoreException ce = new INICoreException(e);
            ce.setErrorCode(decodeString(encodedShorts[11], encodedShorts[413], 742));
            throw ce;
        } catch (NoSuchProviderException ex) {
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, ex);
            INICoreException ie = new INICoreException(ex);
            ie.setErrorCode(decodeString(encodedShorts[11], encodedShorts[413], 742));
            throw ie;
        } catch (BadPaddingException bp) {
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, bp);
            INICoreException ie = new INICoreException(bp);
            ie.setErrorCode(decodeString(encodedShorts[11], encodedShorts[413], 742));
            throw ie;
        } catch (InvalidParameterSpecException ie) {
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, ie);
            INICoreException e = new INICoreException(ie);
            e.setErrorCode(decodeString(encodedShorts[11], encodedShorts[413], 742));
            throw e;
        } catch (ASN1Exception ae) {
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, ae);
            INICoreException e = new INICoreException(ae);
            // Structure errors from the ASN.1 layer keep the shared ASN.1 code.
            e.setErrorCode(decodeString(encodedShorts[11], encodedShorts[413], 634));
            throw e;
        } catch (IOException io) {
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, io);
            INICoreException e = new INICoreException(io);
            // An IOException while parsing the certificate or key gets the same file-error code
            // the path-based methods use.
            e.setErrorCode(decodeString(encodedShorts[11], encodedShorts[413], -encodedShorts[513]));
            throw e;
        } catch (Exception ie) {
            // INICoreException is not caught separately. One thrown by the nested addSign
            // therefore lands here and is wrapped again with code 882, which replaces the code it
            // already carried.
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, ie);
            INICoreException e = new INICoreException(ie);
            e.setErrorCode(decodeString(encodedShorts[11], encodedShorts[413], 882));
            throw e;
        }
    }

    /**
     * PKCS7 데이터에 unAuthenticatedAttributes를 추가한다.
     *
     * @param signedData                    서명 데이터
     * @param unAuthenticatedAttributeKey   추가할 attribute의 키
     * @param unAuthenticatedAttributeValue 추가할 attribute의 데이터
     */
    public byte[] addUnauthenticatedAttributes(byte[] signedData,
                                               String unAuthenticatedAttributeKey,
                                               byte[] unAuthenticatedAttributeValue) throws Exception {
        // Convenience form for one attribute. The value goes into a one-entry map and the same
        // verification rules apply.
        HashMap attributeValue = new HashMap();
        attributeValue.put(unAuthenticatedAttributeKey, unAuthenticatedAttributeValue);
        return addUnauthenticatedAttributes(signedData, attributeValue);
    }

    /**
     * PKCS7 데이터에 unAuthenticatedAttributes를 추가한다.
     *
     * @param signedData                     서명 데이터
     * @param unAuthenticatedAttributeValues 추가할 attribute의 키값(키:속성명, 값:속성 byte 값)
     * @return 속성이 추가된 서명 데이터, 실패 시 null
     * @throws Exception 내부 오류
     */
    public byte[] addUnauthenticatedAttributes(byte[] signedData, HashMap unAuthenticatedAttributeValues) throws Exception {
        // Records the input as the current signature, then verifies every signer before touching
        // any attribute. Attributes are therefore only added to a signature that checks out.
        // Unlike most methods here, failures are logged and reported as a null result instead of
        // being thrown.
        this.signedBytes = signedData;

        String attributeKey = null;
        byte[] result;
        try {
            ByteArrayInputStream inStream = new ByteArrayInputStream(this.signedBytes);

            BERDecoder decoder = new BERDecoder(inStream);
            ContentInfo ci = new ContentInfo();
            ci.decode(decoder);

            PKCS7RSAKey verifier = new PKCS7RSAKey();

            this.signedData = (SignedData) ci.getContent();
            // The first signer's SignerInfo is changed in place below and this.signedData is
            // re-encoded afterwards. The new attributes show up in the output only if that
            // SignerInfo is the one held inside this.signedData.
            VerifyingSigner[] signers = this.signedData.verify(verifier);

            INISAFECore.CoreLogger(4, decodeString(encodedShorts[883], encodedShorts[789], 1762) + signers.length + decodeString(-encodedShorts[414], encodedShorts[122], 1997));
            for (int i = 0; i < signers.length; i++) {
                boolean verified = signers[i].getVerifyResult();
                INISAFECore.CoreLogger(4, decodeString(encodedShorts[883], encodedShorts[222], 961) + i + decodeString(-encodedShorts[414], encodedShorts[944] + 1, 373) + verified + decodeString(-encodedShorts[414], encodedShorts[122], 1997));
                INISAFECore.CoreLogger(4, decodeString(encodedShorts[883], encodedShorts[222], 961) + i + decodeString(-encodedShorts[414], encodedShorts[222], 2372) + signers[i].getSigningTime()
                        + decodeString(-encodedShorts[414], encodedShorts[122], 1997));

                // An invalid signer throws inside the try block, so the method logs the base64
                // input and returns null.
                if (!verified) {
                    INISAFECore.CoreLogger(1, decodeString(-16132, -encodedShorts[733], encodedShorts[4]) + new String(Base64Util.encode(signedData))
                            + decodeString(-encodedShorts[414], encodedShorts[122], 1997));
                    throw new Exception(decodeString(-16132, -encodedShorts[733], encodedShorts[4]) + new String(Base64Util.encode(signedData))
                            + decodeString(-encodedShorts[414], encodedShorts[122], 1997));
                }
            }

            // Attributes go to the first signer only. A signature without a signing time is
            // rejected before any attribute is written.
            SignerInfo si = signers[0].getSignerInfo();
            if (si.getSigningTime() == null) {
                INISAFECore.CoreLogger(1, decodeString(-16132, encodedShorts[3163] - 1, 3278) + si.getSigningTime()
                        + decodeString(-encodedShorts[414], encodedShorts[122], 1997));
                throw new Exception(decodeString(-16132, encodedShorts[587], 197));
            }

            // HashMap iteration order is unspecified, so the order in which attributes are set
            // follows the map. Each value must be a byte[]; any other type throws
            // ClassCastException and the method returns null.
            Iterator keyIter = unAuthenticatedAttributeValues.keySet().iterator();
            while (keyIter.hasNext()) {
                attributeKey = (String) keyIter.next();
                si.setUnauthenticatedAttributeValue(attributeKey, (byte[]) unAuthenticatedAttributeValues.get(attributeKey));
            }

            // Re-encoded as BER inside a fresh ContentInfo. Unauthenticated attributes lie outside
            // what is signed, so the existing signatures still verify.
            ByteArrayOutputStream baout = new ByteArrayOutputStream();
            BEREncoder encoder = new BEREncoder(baout);

            ContentInfo contentInfo = new ContentInfo();
            contentInfo.setContent(this.signedData);
            contentInfo.encode(encoder);
            result = baout.toByteArray();
        } catch (Exception e) {
            // attributeKey holds the last key attempted, or null when the failure happened before
            // the attribute loop.
            INISAFECore.CoreLogger(1, decodeString(-16132, encodedShorts[418], 2139) + attributeKey + decodeString(-encodedShorts[414], -encodedShorts[2772], encodedShorts[35]) + Hex.dumpHex(this.signedBytes)
                    + decodeString(-encodedShorts[414], encodedShorts[122], 1997));
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
            result = null;
        }
        return result;
    }

    /**
     * 인증서/개인키 파일로 전자서명을 생성한다. 서명 시각은 현재 시각이다.
     *
     * @param certPath 인증서(DER) 경로
     * @param keyPath  개인키(DER) 경로
     * @param keypwd   개인키 비밀번호
     * @param datafile 전자서명 대상 데이터(바이너리)
     * @param alg      해쉬 알고리즘
     * @param provider 서명 공급자
     * @return 전자서명(바이너리)
     * @throws Exception 내부 오류
     */
    public byte[] authSign(String certPath,
                           String keyPath,
                           String keypwd,
                           byte[] datafile,
                           String alg,
                           String provider) throws Exception {
        // An empty signingTime makes createSignature use the current time.
        return authSign(certPath, keyPath, keypwd, datafile, alg, provider, "");
    }

    /**
     * 인증서/개인키 파일로 전자서명을 생성한다.
     *
     * @param certPath    인증서(DER) 경로
     * @param keyPath     개인키(DER) 경로
     * @param keypwd      개인키 비밀번호
     * @param datafile    전자서명 대상 데이터(바이너리)
     * @param alg         해쉬 알고리즘
     * @param provider    서명 공급자
     * @param signingTime 서명 생성 시각
     * @return 전자서명(바이너리)
     * @throws Exception 내부 오류
     */
    public byte[] authSign(String certPath,
                           String keyPath,
                           String keypwd,
                           byte[] datafile,
                           String alg,
                           String provider,
                           String signingTime) throws Exception {
        // Path-based form: createSignature reads both the certificate and the key from files.
        return createSignature(certPath, null, keyPath, null, keypwd,
                datafile, alg, provider, signingTime);
    }

    /**
     * 외부에서 계산된 서명값으로 전자서명 구조를 생성한다.
     *
     * @param cert            서명자 인증서
     * @param data            서명 대상 데이터
     * @param authAttributes  DER 인코딩된 authenticated Attributes
     * @param encryptedDigest 서명값
     * @param attributeData   UnauthenticatedAttribute 로 암호화해서 넣을 데이터 (null 이면 생략)
     * @param alg             해쉬 알고리즘
     * @param signingTime     서명 생성 시각
     * @return 전자서명(바이너리)
     * @throws Exception 내부 오류
     */
    public byte[] authSign(X509Certificate cert,
                           byte[] data,
                           byte[] authAttributes,
                           byte[] encryptedDigest,
                           byte[] attributeData,
                           String alg,
                           String signingTime) throws Exception {
        // Builds a SignedData around a signature computed elsewhere. No private key is used;
        // issuer and serial come from cert, encryptedDigest is stored as given, and cert is
        // embedded. A matching sequence is setAuthentedAttributes(data, signingTime, alg), then
        // signing its DER externally, then this call with the same values. encryptedDigest must
        // cover exactly the authAttributes passed here.
        ByteArrayOutputStream outputStream = null;
        try {
            outputStream = new ByteArrayOutputStream();
            AlgorithmID digestAlgorithm = new AlgorithmID(alg, null);

            Data pkcsData = new Data();
            pkcsData.setContent(data);

            SigningSigner signer_1 = new SigningSigner();
            signer_1.setVersion(version);
            signer_1.setDigestAlgorithm(digestAlgorithm);

            // signingTimeObj is never set on the signer; it only keys the attribute encryption. A
            // verifier derives that key from the SignerInfo signing time, which here can only come
            // from authAttributes. So this method and setAuthentedAttributes should get the same
            // non-empty signingTime.
            Date signingTimeObj;
            if (signingTime != null && !signingTime.equals("")) {
                long time = Integer.parseInt(new String(Base64Util.decode(signingTime.getBytes()))) * 1000L; // 초 단위를 밀리세컨드로 변환
                signingTimeObj = new Date(time);
            } else {
                signingTimeObj = new Date();
            }

            SignerInfo si = signer_1.getSignerInfo();
            // Issuer and serial are set directly on the SignerInfo, because no key/certificate
            // pair is given to the signer.
            si.getIssuerAndSerialNumber().set(cert);

            // A null attributeData skips the first attribute. sign(X509Certificate, byte[],
            // byte[], byte[], String, String) always passes null.
            if (attributeData != null) {
                byte[] flteredData = doCipherAttribute(attributeData, signingTimeObj, Cipher.ENCRYPT_MODE);
                si.setUnauthenticatedAttributeValue(decodeString(encodedShorts[21], encodedShorts[143], 216), flteredData);
            }

            if (propertyText.length() > 0) {
                byte[] flteredData = doCipherAttribute(propertyText.toString().getBytes(), signingTimeObj, Cipher.ENCRYPT_MODE);
                si.setUnauthenticatedAttributeValue(decodeString(encodedShorts[21], encodedShorts[143], encodedShorts[143] | 0xA1), flteredData);
            }

            // Authenticated attributes are decoded and copied only when version is 1. For any
            // other version authAttributes is ignored.
            if (version == 1) {// Signed Attribute 경우
                DERDecoder edecoder = new DERDecoder(authAttributes);
                Attributes authAttr = new Attributes();
                authAttr.decode(edecoder);
                Enumeration e = authAttr.elements();
                while (e.hasMoreElements()) {
                    si.addAuthenticatedAttribute((Attribute) e.nextElement());
                }
            }

            // Stored without any check against data or cert, so a wrong value shows up only at
            // verification time.
            si.setEncryptedDigest(encryptedDigest);

            SignedData signedData = new SignedData();
            signedData.setVersion(version);
            signedData.addMessageDigestAlgorithm(digestAlgorithm);
            signedData.setContent(pkcsData);
            signedData.addCertificate(cert);
            signedData.addSignerInfo(si);

            ContentInfo contentInfo = new ContentInfo();
            contentInfo.setContent(signedData);
            DEREncoder encoder = new DEREncoder();
            contentInfo.encode(encoder);
            byte[] tmp = encoder.toByteArray();
            setSignedData(tmp);
            return tmp;
        } catch (ASN1Exception ae) {
            INISAFECore.CoreLogger(1, decodeString(encodedShorts[258], encodedShorts[1941], 3049) + Hex.dumpHex(cert.getEncoded())
                    + decodeString(-encodedShorts[414], encodedShorts[551], encodedShorts[551] | 0xD26) + Hex.dumpHex(data)
                    + decodeString(-encodedShorts[414], encodedShorts[789], 1376) + Hex.dumpHex(authAttributes)
                    + decodeString(-encodedShorts[414], encodedShorts[1629] - 1, encodedShorts[98]) + Hex.dumpHex(encryptedDigest)
                    + decodeString(-encodedShorts[414], encodedShorts[1935] - 1, 680) + alg + decodeString(-encodedShorts[414], encodedShorts[1600], offsetSeed | 0xB00) + signingTime
                    + decodeString(-encodedShorts[414], encodedShorts[122], 1997));
            INICoreException ikex = new INICoreException(ae);
            ikex.setErrorCode(decodeString(encodedShorts[11], encodedShorts[413], 634));
            ae.printStackTrace();
            throw ikex;
        } catch (Exception e) {
            INISAFECore.CoreLogger(1, decodeString(encodedShorts[883], encodedShorts[3163], 3238) + Hex.dumpHex(cert.getEncoded())
                    + decodeString(-encodedShorts[414], encodedShorts[551], encodedShorts[551] | 0xD26) + Hex.dumpHex(data)
                    + decodeString(-encodedShorts[414], encodedShorts[789], 1376) + Hex.dumpHex(authAttributes)
                    + decodeString(-encodedShorts[414], encodedShorts[1629] - 1, encodedShorts[98]) + Hex.dumpHex(encryptedDigest)
                    + decodeString(-encodedShorts[414], encodedShorts[1935] - 1, 680) + alg + decodeString(-encodedShorts[414], encodedShorts[1600], offsetSeed | 0xB00) + signingTime
                    + decodeString(-encodedShorts[414], encodedShorts[122], 1997));
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
            INICoreException ce = new INICoreException(e);
            ce.setErrorCode(decodeString(encodedShorts[11], encodedShorts[413], 882));
            throw ce;
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception re) {
                }
            }
        }
    }

    /**
     * 인증서/개인키 바이너리로 전자서명을 생성한다.
     *
     * @param cert        인증서 바이너리
     * @param key         개인키 바이너리
     * @param keypwd      개인키 비밀번호
     * @param datafile    전자서명 대상 데이터(바이너리)
     * @param alg         해쉬 알고리즘
     * @param provider    서명 공급자
     * @param signingTime 서명 생성 시각
     * @return 전자서명 생성 결과물
     * @throws Exception 내부 오류
     */
    public byte[] authSign(byte[] cert,
                           byte[] key,
                           String keypwd,
                           byte[] datafile,
                           String alg,
                           String provider,
                           String signingTime) throws Exception {
        // Byte-array counterpart of the path form. createSignature parses the certificate and
        // decrypts the key from the bytes.
        return createSignature(null, cert, null, key, keypwd,
                datafile, alg, provider, signingTime);
    }

    /**
     * 인증서/개인키 바이너리로 전자서명을 생성한다.
     *
     * @param cert        인증서 바이너리
     * @param key         개인키 바이너리
     * @param keypwd      개인키 비밀번호
     * @param datafile    전자서명 대상 데이터(바이너리)
     * @param alg         해쉬 알고리즘
     * @param provider    서명 공급자
     * @param signingTime 서명 생성 시각
     * @return 전자서명(바이너리)
     * @throws Exception 내부 오류
     */
    public byte[] authSign(byte[] cert,
                           byte[] key,
                           char[] keypwd,
                           byte[] datafile,
                           String alg,
                           String provider,
                           String signingTime) throws Exception {
        // Same flow as createSignature, but with a char[] password handed straight to
        // loadPrivateKey. The VID random data and any setProperty text go into the same two
        // attribute names, encrypted under the signing time.
        X509Certificate certificateObj = null;
        PrivateKey privateKey = null;
        OutputStream outputStream = null;
        try {
            certificateObj = x509CertificateInfo.loadCertificate(cert);
            privateKey = INIHandlerKeyPair.loadPrivateKey(key, keypwd);
            byte[] vidData = INIHandlerKeyPair.getVIDRandom(privateKey, false);
            outputStream = new ByteArrayOutputStream();
            AlgorithmID digestAlgorithm = new AlgorithmID(alg, null);

            Data pkcsData = new Data();
            pkcsData.setContent(datafile);

            SigningSigner signer_1 = new SigningSigner();
            signer_1.setVersion(version);
            signer_1.setSigningKey(privateKey, certificateObj);
            signer_1.setDigestAlgorithm(digestAlgorithm);
            Date signingTimeObj;
            if (signingTime != null && !signingTime.equals("")) {
                long time = Integer.parseInt(new String(Base64Util.decode(signingTime.getBytes()))) * 1000L; // 초 단위를 밀리세컨드로 변환
                signingTimeObj = new Date(time);
            } else {
                signingTimeObj = new Date();
            }
            signer_1.setSigningTime(signingTimeObj);

            SignerInfo si = signer_1.getSignerInfo();

            // VID 값을 암호화해서 UnAuthenticatedAttribute 로 설정한다.
            byte[] flteredData = doCipherAttribute(vidData, signingTimeObj, Cipher.ENCRYPT_MODE);
            si.setUnauthenticatedAttributeValue(decodeString(encodedShorts[21], encodedShorts[143], 216), flteredData);

            if (propertyText.length() > 0) {
                byte[] propertyData = doCipherAttribute(propertyText.toString().getBytes(), signingTimeObj, Cipher.ENCRYPT_MODE);
                si.setUnauthenticatedAttributeValue(decodeString(encodedShorts[21], encodedShorts[143], encodedShorts[143] | 0xA1), propertyData);
            }

            SigningSigner[] signers = {signer_1};

            SignedData signedData = new SignedData();
            signedData.setVersion(version);
            signedData.addMessageDigestAlgorithm(digestAlgorithm);
            signedData.setContent(pkcsData);
            signedData.sign(signers, provider);

            ContentInfo contentinfo = new ContentInfo();
            contentinfo.setContent(signedData);

            DEREncoder encoder = new DEREncoder();
            contentinfo.encode(encoder);
            byte[] tmp = encoder.toByteArray();
            setSignedData(tmp);
            return tmp;
        } catch (ASN1Exception ae) {
            INISAFECore.CoreLogger(1, decodeString(encodedShorts[258], encodedShorts[1941], 3049) + Hex.dumpHex(certificateObj.getEncoded()) + decodeString(-encodedShorts[414], encodedShorts[3456], 1736) + keypwd
                    + decodeString(encodedShorts[551], encodedShorts[1935], 1315) + Hex.dumpHex(datafile) + decodeString(-encodedShorts[414], encodedShorts[1983], encodedShorts[68] - 1) + alg
                    + decodeString(-encodedShorts[414], encodedShorts[122], 1997));
            INICoreException ikex = new INICoreException(ae);
            ikex.setErrorCode(decodeString(encodedShorts[11], encodedShorts[413], 634));
            throw ikex;
        } catch (Exception e) {
            String logMessage = decodeString(encodedShorts[883], encodedShorts[3163], 3238);
            if (certificateObj != null) {
                logMessage += Hex.dumpHex(certificateObj.getEncoded());
            } else {
                logMessage += decodeString(encodedShorts[80], encodedShorts[1032] - 1, 655);
            }
            if (privateKey != null) {
                logMessage += decodeString(-encodedShorts[414], encodedShorts[222], 2980) + "****";
            } else {
                logMessage += decodeString(-encodedShorts[414], encodedShorts[1077], 3355);
            }
            INISAFECore.CoreLogger(1, logMessage + decodeString(-encodedShorts[414], encodedShorts[3456], 1736) + keypwd
                    + decodeString(encodedShorts[551], encodedShorts[1935], 1315) + Hex.dumpHex(datafile) + decodeString(-encodedShorts[414], encodedShorts[1983], encodedShorts[68] - 1) + alg
                    + decodeString(-encodedShorts[414], encodedShorts[122], 1997));
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
            INICoreException ce = new INICoreException(e);
            ce.setErrorCode(decodeString(encodedShorts[11], encodedShorts[413], 882));
            throw ce;
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception re) {
                }
            }
        }
    }

    /**
     * 전자서명을 검증하고 UnauthenticatedAttribute 값과 PKCS7 데이터를 저장한다.
     *
     * @param signedData 서명 바이너리
     * @return 검증 결과값
     * @throws INICoreException 내부 오류
     */
    public boolean authVerify(byte[] signedData) throws INICoreException {
        // Verifies like verify(byte[], true) but throws on errors instead of returning false.
        // After a successful check it also stores the first signer's decrypted attributes and a
        // base64 copy of the structure. pkcs7Bytes is cleared first, so it is non-null only after
        // such a success.
        this.signedBytes = signedData;
        this.pkcs7Bytes = null;
        try {
            ByteArrayInputStream inStream = new ByteArrayInputStream(signedData);
            BERDecoder decoder = new BERDecoder(inStream);
            ContentInfo ci = new ContentInfo();
            ci.decode(decoder);

            PKCS7RSAKey verifier = new PKCS7RSAKey();
            this.signedData = (SignedData) ci.getContent();

            boolean verified;
            // Version 0xFF selects the raw-signature check in the last method of the class instead
            // of the library verifier. That path stores no signature bytes, attributes or
            // pkcs7Bytes.
            if (this.signedData.getVersion() != 0xFF) {
                VerifyingSigner[] signers = this.signedData.verify(verifier);
                INISAFECore.CoreLogger(4, decodeString(encodedShorts[883], encodedShorts[789], 1762) + signers.length + decodeString(-encodedShorts[414], encodedShorts[122], 1997));
                verified = false;
                // The loop stops at the first failing signer and returns false before any
                // attribute is loaded. With zero signers verified stays false, but signers[0]
                // below throws ArrayIndexOutOfBoundsException, which is reported as an
                // INICoreException with code 882.
                for (int i = 0; i < signers.length; i++) {
                    verified = signers[i].getVerifyResult();
                    INISAFECore.CoreLogger(4, decodeString(encodedShorts[883], encodedShorts[222], 961) + i + decodeString(-encodedShorts[414], encodedShorts[944] + 1, 373) + verified + decodeString(-encodedShorts[414], encodedShorts[122], 1997));
                    INISAFECore.CoreLogger(4, decodeString(encodedShorts[883], encodedShorts[222], 961) + i + decodeString(-encodedShorts[414], encodedShorts[222], 2372) + signers[i].getSigningTime()
                            + decodeString(-encodedShorts[414], encodedShorts[122], 1997));
                    if (!verified) {
                        return verified;
                    }
                    // Overwritten for each signer, so after the loop it holds the last signer's
                    // signature.
                    this.signatureBytes = signers[i].getSignature();
                }
                this.simpleSignature = signers[0].getSimpleSignatureData();
                INISAFECore.CoreLogger(4, decodeString(encodedShorts[883], encodedShorts[80], 2617));
                // Attributes are loaded only once all signers passed.
                loadUnauthenticatedAttributes(signers);
                this.pkcs7Bytes = encodeSignedDataBase64(ci);
                return verified;
            }
            if (verifyPalm(this.signedData)) {
                INISAFECore.CoreLogger(4, decodeString(encodedShorts[883], -encodedShorts[146], 3162));
                verified = true;
            } else {
                INISAFECore.CoreLogger(1, decodeString(encodedShorts[883], encodedShorts[249], encodedShorts[249] | 0x500));
                verified = false;
            }
            return verified;
        } catch (ASN1Exception e) {
            INISAFECore.CoreLogger(1, decodeString(-16132, -encodedShorts[414], 1550) + Hex.dumpHex(signedData) + decodeString(-encodedShorts[414], encodedShorts[122], 1997));
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
            INICoreException ie = new INICoreException(e);
            ie.setErrorCode(decodeString(encodedShorts[11], encodedShorts[413], 634));
            throw ie;
        } catch (INICoreException e) {
            INISAFECore.CoreLogger(1, decodeString(-16132, -encodedShorts[414], 1550) + Hex.dumpHex(signedData) + decodeString(-encodedShorts[414], encodedShorts[122], 1997));
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
            INICoreException ie = new INICoreException(e);
            ie.setErrorCode(decodeString(encodedShorts[11], encodedShorts[413], 1622));
            throw ie;
        } catch (Exception e) {
            INISAFECore.CoreLogger(1, decodeString(-16132, -encodedShorts[414], 1550) + Hex.dumpHex(signedData) + decodeString(-encodedShorts[414], encodedShorts[122], 1997));
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
            INICoreException ie = new INICoreException(e);
            ie.setErrorCode(decodeString(encodedShorts[11], encodedShorts[413], 882));
            throw ie;
        }
    }

    /**
     * base64 로 인코딩된 서명 시각(초)을 기준으로 속성 값을 암/복호화한다.
     *
     * @param data        대상 데이터
     * @param signingTime base64 로 인코딩된 서명 시각(초), 없으면 현재 시각
     * @param mode        1: 암호화, 2: 복호화
     * @return 결과 데이터, 실패 시 null
     */
    public byte[] doCipherAttribute(byte[] data, String signingTime, int mode) {
        // Turns the base64 seconds string into a Date the same way the signing methods do, then
        // delegates; a null or empty time means now. A malformed time is logged and null is passed
        // on, and the Date overload decides what happens then.
        Date date;
        try {
            if (signingTime != null && !signingTime.equals("")) {
                long time = Integer.parseInt(new String(Base64Util.decode(signingTime.getBytes()))) * 1000L;
                date = new Date(time);
            } else {
                date = new Date();
            }
        } catch (Exception e) {
            INISAFECore.CoreLogger(1, decodeString(-15684, encodedShorts[249], 945) + signingTime + decodeString(-encodedShorts[414], encodedShorts[122], 1997));
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
            date = null;
        }
        return doCipherAttribute(data, date, mode);
    }

    /**
     * 서명 시각으로부터 키와 IV 를 유도하여 속성 값을 암/복호화한다.
     *
     * @param data        대상 데이터
     * @param signingTime 서명 시각
     * @param mode        1: 암호화, 2: 복호화
     * @return 결과 데이터, 실패 시 null
     */
    public byte[] doCipherAttribute(byte[] data, Date signingTime, int mode) {
        // The key and IV come from the signing time alone. Encrypting and decrypting therefore
        // agree whenever both sides hand in a Date that encodes to the same Time value. From the
        // hashed seed, bytes 0–15 become the key and bytes 16–31 the IV, so the digest must be at
        // least 32 bytes long.
        byte[] iv = new byte[16];
        byte[] keyBytes = new byte[16];
        DEREncoder encoder = new DEREncoder();
        Time time = new Time(signingTime);
        INIMessageDigest digest = new INIMessageDigest();
        // 13 bytes is the content length of a UTCTime of the form YYMMDDHHMMSSZ, which sits after
        // a one-byte tag and a one-byte length. Any longer encoding would be cut to its first 13
        // content bytes.
        byte[] seed = new byte[13];
        try {
            time.encode(encoder);
            time.getTime();
            // 태그와 길이를 제외한 시각 값으로 해쉬를 3번 반복한다.
            System.arraycopy(encoder.toByteArray(), 2, seed, 0, 13);
            for (int i = 0; i < 3; i++) {
                // Each round hashes the previous output, so the input grows from 13 bytes to the
                // digest length after the first round.
                seed = digest.doDigest(seed, decodeString(encodedShorts[11], encodedShorts[944], -encodedShorts[2772]));
            }
        } catch (Exception e) {
            // Derivation errors are only logged, and execution continues with whatever seed holds
            // at that point.
            INISAFECore.CoreLogger(1, signingTime + decodeString(-17248, encodedShorts[80], 407));
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
        }
        // These copies sit outside the try block. A seed shorter than 32 bytes makes arraycopy
        // throw an unchecked exception straight to the caller.
        System.arraycopy(seed, 0, keyBytes, 0, 16);
        System.arraycopy(seed, 16, iv, 0, 16);
        byte[] result;
        try {
            INICipher cipher = new INICipher();
            // The session key algorithm and the transformation are both fixed decoded strings.
            // Mode 1 encrypts and 2 decrypts, matching Cipher.ENCRYPT_MODE and
            // Cipher.DECRYPT_MODE. Any cipher failure, such as decrypting with a key derived from
            // a different time, is logged and yields null.
            result = cipher.doSymmetric(mode, cipher.Symmetric_makeSessionKey(keyBytes, decodeString(encodedShorts[11], encodedShorts[1032] - 1, 2120)), iv,
                    decodeString(encodedShorts[11], encodedShorts[1077], -encodedShorts[1866]), data);
        } catch (Exception e) {
            INISAFECore.CoreLogger(1, decodeString(encodedShorts[258], encodedShorts[1629] - 1, 305)
                    + (mode == 1 ? decodeString(-15052, encodedShorts[1032], 1090) : decodeString(-17195, encodedShorts[1032], 2659))
                    + decodeString(encodedShorts[98], encodedShorts[1077], 1676) + signingTime + decodeString(-encodedShorts[414], encodedShorts[3456], 2602)
                    + Hex.dumpHex(data) + decodeString(-encodedShorts[414], encodedShorts[122], 1997));
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
            result = null;
        }
        return result;
    }

    /**
     * 서명 시각으로부터 다른 방식(해쉬와 역순 해쉬를 이어 7번 반복)으로 키와 IV 를 유도하여 속성 값을 암/복호화한다.
     *
     * @param data        대상 데이터
     * @param signingTime 서명 시각
     * @param mode        1: 암호화, 2: 복호화
     * @return 결과 데이터
     */
    public byte[] doCipherAttributeWithWizvera(byte[] data, Date signingTime, int mode) {
        // Alternative key derivation used for the fallback attribute names. The 13-byte time seed
        // is hashed once to h0..h31, and the 64-byte block h0..h31 followed by h31..h0 is then
        // hashed seven times. The key and IV are bytes 0–15 and 16–31 of the final digest.
        byte[] iv = new byte[16];
        byte[] keyBytes = new byte[16];
        DEREncoder encoder = new DEREncoder();
        Time time = new Time(signingTime);
        INIMessageDigest digest = new INIMessageDigest();
        byte[] seed = new byte[13];
        byte[] result;
        try {
            time.encode(encoder);
            System.arraycopy(encoder.toByteArray(), 2, seed, 0, 13);
            byte[] hash = digest.doDigest(seed, decodeString(encodedShorts[11], encodedShorts[944], -encodedShorts[2772]));
            // Fixed at 32 bytes, so the first digest must be exactly 32 bytes. A longer one
            // overruns this array in the loop, and a shorter one makes the copy into result read
            // past its end.
            byte[] reversed = new byte[32];
            int dst = 0;
            for (int src = hash.length - 1; src >= 0; src--) {
                reversed[dst] = hash[src];
                dst++;
            }
            result = new byte[64];
            System.arraycopy(hash, 0, result, 0, 32);
            System.arraycopy(reversed, 0, result, 32, 32);
            // Seven rounds, each over the previous output; only the first round sees the 64-byte
            // block.
            for (int i = 0; i < 7; i++) {
                result = digest.doDigest(result, decodeString(encodedShorts[11], encodedShorts[944], -encodedShorts[2772]));
            }
        } catch (Exception e) {
            INISAFECore.CoreLogger(1, signingTime + decodeString(-17248, encodedShorts[80], 407));
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
            result = null;
        }
        System.arraycopy(result, 0, keyBytes, 0, 16);
        System.arraycopy(result, 16, iv, 0, 16);
        try {
            INICipher cipher = new INICipher();
            // Same cipher algorithm and transformation as doCipherAttribute, so only the key and
            // IV derivation differ between the two.
            result = cipher.doSymmetric(mode, cipher.Symmetric_makeSessionKey(keyBytes, decodeString(encodedShorts[11], encodedShorts[1032] - 1, 2120)), iv,
                    decodeString(encodedShorts[11], encodedShorts[1077], -encodedShorts[1866]), data);
        } catch (Exception e) {
            INISAFECore.CoreLogger(1, decodeString(encodedShorts[258], encodedShorts[1629] - 1, 305)
                    + (mode == 1 ? decodeString(-15052, encodedShorts[1032], 1090) : decodeString(-17195, encodedShorts[1032], 2659))
                    + decodeString(encodedShorts[98], encodedShorts[1077], 1676) + signingTime + decodeString(-encodedShorts[414], encodedShorts[3456], 2602)
                    + Hex.dumpHex(data) + decodeString(-encodedShorts[414], encodedShorts[122], 1997));
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
            result = null;
        }
        return result;
    }

    /**
     * 인증서/개인키 파일로 서명하고 ContentType 을 제거한 서명을 리턴한다.
     *
     * @param certPath 인증서 경로
     * @param keyPath  개인키 경로
     * @param keypwd   개인키 비밀번호
     * @param datafile 원문
     * @param alg      해쉬 알고리즘
     * @param provider 서명 공급자
     * @return ContentType 이 제거된 서명 바이너리
     * @throws Exception 내부 오류
     */
    public byte[] eb_sign(String certPath, String keyPath, String keypwd, byte[] datafile, String alg, String provider) throws Exception {
        // Signs with the certificate and key files at the current time through sign(String,
        // String, ...), then strips the ContentInfo wrapper so eb_verify can take the result. An
        // INICoreException is rethrown as an INICoreException and anything else as an Exception.
        // In both cases only the cause's text survives, as part of the message.
        try {
            return removeContentType(sign(certPath, keyPath, keypwd, datafile, alg, provider, ""));
        } catch (INICoreException e) {
            INISAFECore.CoreLogger(1, decodeString(-21016, encodedShorts[875], 2711) + certPath + decodeString(-encodedShorts[414], encodedShorts[80], 2356) + keyPath
                    + decodeString(-encodedShorts[414], encodedShorts[143], 2584) + "****" + decodeString(-encodedShorts[414], encodedShorts[551], encodedShorts[551] | 0xD26) + Hex.dumpHex(datafile)
                    + decodeString(-encodedShorts[414], encodedShorts[1983], encodedShorts[68] - 1) + alg + decodeString(-encodedShorts[414], encodedShorts[122], 1997));
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
            throw new INICoreException(decodeString(encodedShorts[139], encodedShorts[3456], 652) + e.toString());
        } catch (Exception e) {
            INISAFECore.CoreLogger(1, decodeString(-21016, encodedShorts[875], 2711) + certPath + decodeString(-encodedShorts[414], encodedShorts[80], 2356) + keyPath
                    + decodeString(-encodedShorts[414], encodedShorts[143], 2584) + "****" + decodeString(-encodedShorts[414], encodedShorts[551], encodedShorts[551] | 0xD26) + Hex.dumpHex(datafile)
                    + decodeString(-encodedShorts[414], encodedShorts[1983], encodedShorts[68] - 1) + alg + decodeString(-encodedShorts[414], encodedShorts[122], 1997));
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
            throw new Exception(decodeString(encodedShorts[215], encodedShorts[1935] - 1, 1633) + e.toString());
        }
    }

    /**
     * 인증서와 암호화된 개인키로 서명하고 ContentType 을 제거한 서명을 리턴한다.
     *
     * @param cert     인증서
     * @param key      암호화된 개인키 바이너리
     * @param keypwd   개인키 비밀번호
     * @param datafile 원문
     * @param alg      해쉬 알고리즘
     * @param provider 서명 공급자
     * @return ContentType 이 제거된 서명 바이너리
     * @throws Exception 내부 오류
     */
    public byte[] eb_sign(X509Certificate cert, byte[] key, String keypwd, byte[] datafile, String alg, String provider)
            throws Exception {
        // Unlike sign(byte[], byte[], String, ...), this path keeps the caller's provider whatever
        // the certificate's key algorithm.
        try {
            return removeContentType(sign(cert, key, keypwd, datafile, alg, provider, ""));
        } catch (INICoreException e) {
            INISAFECore.CoreLogger(1, decodeString(-21016, encodedShorts[1460], 1810) + Hex.dumpHex(cert.getEncoded()) + decodeString(-encodedShorts[414], encodedShorts[222], 2980) + Hex.dumpHex(key)
                    + decodeString(-encodedShorts[414], encodedShorts[143], 2584) + "****" + decodeString(-encodedShorts[414], encodedShorts[551], encodedShorts[551] | 0xD26) + Hex.dumpHex(datafile)
                    + decodeString(-encodedShorts[414], encodedShorts[1983], encodedShorts[68] - 1) + alg + decodeString(-encodedShorts[414], encodedShorts[122], 1997));
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
            throw new INICoreException(decodeString(encodedShorts[139], encodedShorts[3456], 652) + e.toString());
        } catch (Exception e) {
            INISAFECore.CoreLogger(1, decodeString(-21016, encodedShorts[1460], 1810) + Hex.dumpHex(cert.getEncoded()) + decodeString(-encodedShorts[414], encodedShorts[222], 2980) + Hex.dumpHex(key)
                    + decodeString(-encodedShorts[414], encodedShorts[143], 2584) + "****" + decodeString(-encodedShorts[414], encodedShorts[551], encodedShorts[551] | 0xD26) + Hex.dumpHex(datafile)
                    + decodeString(-encodedShorts[414], encodedShorts[1983], encodedShorts[68] - 1) + alg + decodeString(-encodedShorts[414], encodedShorts[122], 1997));
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
            throw new Exception(decodeString(encodedShorts[215], encodedShorts[1935] - 1, 1633) + e.toString());
        }
    }

    /**
     * ContentType 이 제거된 서명 바이너리에 ContentType 을 추가한 뒤 전자서명의 정상여부를 검증한다.
     *
     * @param signedData ContentType 이 제거된 서명 바이너리
     * @return 검증 결과값(true/false)
     * @throws INICoreException 내부 오류
     */
    public boolean eb_verify(byte[] signedData) throws INICoreException {
        // Counterpart of eb_verify's input from eb_sign: it restores the ContentInfo wrapper, then
        // checks every signer. Any error, including the IllegalArgumentException from
        // addContentType, is printed and gives false. No instance field is updated, so the getters
        // do not reflect this call.
        boolean verified = false;
        try {
            byte[] withContentType = addContentType(signedData);

            ByteArrayInputStream inStream = new ByteArrayInputStream(withContentType);

            BERDecoder decoder = new BERDecoder(inStream);
            ContentInfo ci = new ContentInfo();
            ci.decode(decoder);
            new PKCS7ManageCert();
            PKCS7RSAKey verifier = new PKCS7RSAKey();
            SignedData aes = (SignedData) ci.getContent();

            // With zero signers the loop never runs and false is returned, so an empty signer set
            // does not pass.
            if (aes.getVersion() != 0xFF) {
                VerifyingSigner[] signers = aes.verify(verifier);
                verified = false;
                for (int i = 0; i < signers.length; i++) {
                    verified = signers[i].getVerifyResult();
                    if (!verified) {
                        return verified;
                    }
                }
                return verified;
            }
            if (verifyPalm(aes)) {
                verified = true;
            } else {
                verified = false;
            }
        } catch (ASN1Exception e) {
            e.printStackTrace();
        } catch (Exception oe) {
            oe.printStackTrace();
        }
        return verified;
    }

    /**
     * EnvelopedData 바이너리에 ContentType 을 추가한다.
     *
     * @param p7data ContentType 이 없는 EnvelopedData 바이너리
     * @return ContentType 이 추가된 바이너리
     * @throws Exception 내부 오류
     */
    public byte[] envelop_addContentType(byte[] p7data) throws Exception {
        // Envelope counterpart of addContentType. It BER-decodes a bare EnvelopedData, as
        // envelop_removeContentType produces, and wraps it again in a ContentInfo. Decode failures
        // become an IllegalArgumentException.
        EnvelopedData envelopedData;
        try {
            BERDecoder decoder = new BERDecoder(p7data);
            envelopedData = new EnvelopedData();
            envelopedData.decode(decoder);
        } catch (Exception e) {
            e.printStackTrace();
            INISAFECore.CoreLogger(1, decodeString(encodedShorts[215], encodedShorts[5], 876) + Hex.dumpHex(p7data) + decodeString(-encodedShorts[414], encodedShorts[122], 1997));
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
            throw new IllegalArgumentException(decodeString(encodedShorts[258], -encodedShorts[2], 3335));
        }

        ByteArrayOutputStream baout = null;
        byte[] result;
        try {
            baout = new ByteArrayOutputStream();
            BEREncoder berEnc = new BEREncoder(baout);
            ContentInfo ci = new ContentInfo();
            ci.setContent(envelopedData);
            ci.encode(berEnc);
            result = baout.toByteArray();
        } finally {
            if (baout != null) {
                baout.close();
            }
        }
        return result;
    }

    /**
     * 전자봉투를 열어 원문을 리턴하고 대칭키와 IV 를 저장한다.
     *
     * @param p7data       암호화된 데이터
     * @param algType      PKCS7RSAKey 생성 인자
     * @param key          PKCS7RSAKey 생성 인자
     * @param provider     PKCS7RSAKey 생성 인자
     * @param openProvider 봉투를 열 때 사용하는 인자
     * @return 원문 바이너리, 실패 시 입력 데이터
     */
    public byte[] envelop_decrypt(byte[] p7data,
                                  String algType,
                                  String key,
                                  String provider,
                                  String openProvider) {
        // Opens an EnvelopedData with a PKCS7RSAKey built from key, provider and algType, returns
        // the inner Data bytes, and stores the content key and IV in the static fields. On any
        // failure the input p7data itself is returned. Callers detect failure only by comparing
        // the result with the input; the static fields then keep values from an earlier call.
        byte[] ret = p7data;
        try {
            INISAFECore.CoreLogger(4, decodeString(encodedShorts[84], encodedShorts[1629], 688) + Hex.dumpHex(p7data));
            INISAFECore.CoreLogger(4, decodeString(encodedShorts[789], encodedShorts[222], 1219) + algType);
            INISAFECore.CoreLogger(4, decodeString(encodedShorts[551], encodedShorts[222], 1235) + key);
            INISAFECore.CoreLogger(4, decodeString(encodedShorts[551], encodedShorts[1983], 1088) + provider);

            BERDecoder berDec = new BERDecoder(p7data);
            ContentInfo ci = new ContentInfo();
            ci.decode(berDec);

            ci.getContentType().getName();
            PKCS7RSAKey k = new PKCS7RSAKey(key, provider, algType);
            EnvelopedData edata = (EnvelopedData) ci.getContent();
            edata.open(k, openProvider);
            // Only plain Data content is accepted. Any other inner type throws here, lands in the
            // catch, and the input is returned.
            if (!edata.getContentType().equals(com.lordara.pkcs.pkcs7.PKCS7Factory.data)) {
                INISAFECore.CoreLogger(1, decodeString(-encodedShorts[2], -encodedShorts[2] << 1, encodedShorts[1629] - 1));
                throw new INICoreException(decodeString(-encodedShorts[2], -encodedShorts[2] << 1, encodedShorts[1629] - 1));
            }
            Data cedata = (Data) edata.getContent();

            // The raw key comes from the first RecipientInfo. The IV comes from the
            // content-encryption parameters, which envelop_encrypt writes as a DER OCTET STRING.
            RecipientInfo rinfo = (RecipientInfo) edata.getRecipientInfos().get(0);
            String pin_oid = edata.getEncryptedContentInfo().getContentEncryptionAlgorithm().getAlgName();
            byte[] parameter = edata.getEncryptedContentInfo().getContentEncryptionAlgorithm().getParameter();
            // The IV is stored before the key is built. If the key step then fails, the IV from
            // this envelope sits beside a key from an earlier call.
            envelopedIv = new DERDecoder(parameter).decodeOctetString();
            byte[] raw_pin_key = rinfo.getRawKey();

            // The content algorithm's name serves both as the SecretKeyFactory algorithm and as
            // the key spec algorithm, with a fixed decoded provider name. If that lookup throws,
            // the input is returned even though the envelope opened.
            envelopedKey = SecretKeyFactory.getInstance(pin_oid, decodeString(encodedShorts[139], encodedShorts[413], 3364))
                    .generateSecret(new SecretKeySpec(raw_pin_key, pin_oid));
            ret = cedata.getRawContent();
        } catch (Exception e) {
            INISAFECore.CoreLogger(1, decodeString(encodedShorts[84], encodedShorts[1941], 2854));
            INISAFECore.CoreLogger(1, decodeString(encodedShorts[84], encodedShorts[1629], 688) + Hex.dumpHex(p7data));
            INISAFECore.CoreLogger(1, decodeString(encodedShorts[789], encodedShorts[222], 1219) + algType);
            INISAFECore.CoreLogger(1, decodeString(encodedShorts[551], encodedShorts[222], 1235) + key);
            INISAFECore.CoreLogger(1, decodeString(encodedShorts[551], encodedShorts[1983], 1088) + provider);
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
        }
        return ret;
    }

    /**
     * 공개키(cert)와 개인키(prvKey)로 기본 인자를 사용해 봉투를 연다.
     *
     * @param p7data PKCS7 데이터
     * @param cert   인증서
     * @param prvKey 개인키
     * @return 원문 바이너리
     */
    public byte[] envelop_decrypt(byte[] p7data, X509Certificate cert, PrivateKey prvKey) {
        // Passes a fixed decoded value as openProvider.
        return envelop_decrypt(p7data, cert, prvKey, decodeString(encodedShorts[11], encodedShorts[1032] - 1, 3358));
    }

    /**
     * 공개키(cert)와 개인키(prvKey)로 봉투를 열고 원문을 리턴한다. 대칭키와 IV 는 따로 저장된다.
     *
     * @param p7data       PKCS7 데이터
     * @param cert         인증서
     * @param prvKey       개인키
     * @param openProvider 봉투를 열 때 사용하는 인자
     * @return 원문 바이너리, 실패 시 입력 데이터
     * @see PKCS7Manager#get_envelopedDataSKdata()
     * @see PKCS7Manager#get_envelopedDataIVdata()
     */
    public byte[] envelop_decrypt(byte[] p7data,
                                  X509Certificate cert,
                                  PrivateKey prvKey,
                                  String openProvider) {
        // Same flow as the string-key overload, with the recipient's key pair given directly. The
        // static key and IV are replaced on success and left untouched on failure.
        byte[] ret = p7data;
        try {
            INISAFECore.CoreLogger(4, decodeString(encodedShorts[84], encodedShorts[1629], 688) + Hex.dumpHex(p7data));

            BERDecoder berDec = new BERDecoder(p7data);
            ContentInfo ci = new ContentInfo();
            ci.decode(berDec);

            ci.getContentType().getName();

            PKCS7RSAKey ek = new PKCS7RSAKey(prvKey, cert);
            EnvelopedData edata = (EnvelopedData) ci.getContent();
            edata.open(ek, openProvider);
            if (!edata.getContentType().equals(com.lordara.pkcs.pkcs7.PKCS7Factory.data)) {
                INISAFECore.CoreLogger(1, decodeString(-encodedShorts[2], -encodedShorts[2] << 1, encodedShorts[1629] - 1));
                throw new INICoreException(decodeString(-encodedShorts[2], -encodedShorts[2] << 1, encodedShorts[1629] - 1));
            }
            Data cedata = (Data) edata.getContent();

            RecipientInfo rinfo = (RecipientInfo) edata.getRecipientInfos().get(0);
            String pin_oid = edata.getEncryptedContentInfo().getContentEncryptionAlgorithm().getAlgName();
            byte[] parameter = edata.getEncryptedContentInfo().getContentEncryptionAlgorithm().getParameter();
            envelopedIv = new DERDecoder(parameter).decodeOctetString();
            byte[] raw_pin_key = rinfo.getRawKey();

            envelopedKey = SecretKeyFactory.getInstance(pin_oid, decodeString(encodedShorts[139], encodedShorts[413], 3364))
                    .generateSecret(new SecretKeySpec(raw_pin_key, pin_oid));
            ret = cedata.getRawContent();
        } catch (Exception e) {
            INISAFECore.CoreLogger(1, decodeString(encodedShorts[84], encodedShorts[1941], 2854));
            INISAFECore.CoreLogger(1, decodeString(encodedShorts[84], encodedShorts[1629], 688) + Hex.dumpHex(p7data));
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
        }
        return ret;
    }

    /**
     * 데이터를 전자봉투 Data로 생성한다.
     *
     * @param data     원문 데이터
     * @param cert     받는이 인증서
     * @param algkey   봉투 생성 인자
     * @param provider 공급자
     * @return 전자봉투 Data
     */
    public byte[] envelop_encrypt(byte[] data,
                                  X509Certificate cert,
                                  String algkey,
                                  String provider) throws INICoreException {
        // No IV and no key material: the full overload draws a random 16-byte IV and lets the
        // sealing generate the content key.
        return envelop_encrypt(data, cert, null, null, algkey, provider);
    }

    /**
     * 데이터를 지정한 IV 로 전자봉투 Data로 생성한다.
     *
     * @param data     원문 데이터
     * @param cert     받는이 인증서
     * @param iv       IV 값
     * @param algkey   봉투 생성 인자
     * @param provider 공급자
     * @return 전자봉투 Data
     */
    public byte[] envelop_encrypt(byte[] data,
                                  X509Certificate cert,
                                  byte[] iv,
                                  String algkey,
                                  String provider) throws INICoreException {
        // The caller chooses the IV, and the sealing generates the content key.
        return envelop_encrypt(data, cert, iv, null, algkey, provider);
    }

    /**
     * 데이터를 전자봉투 Data로 생성한다.
     *
     * @param data     원문 데이터
     * @param cert     받는이 인증서
     * @param iv       IV 값 (null 이면 난수 생성)
     * @param keyData  대칭키 생성용 데이터 (null 이면 봉투에서 생성)
     * @param algkey   봉투 생성 인자
     * @param provider 공급자
     * @return 전자봉투 Data
     */
    public byte[] envelop_encrypt(byte[] data,
                                  X509Certificate cert,
                                  byte[] iv,
                                  byte[] keyData,
                                  String algkey,
                                  String provider) throws INICoreException {
        // Builds a single-recipient EnvelopedData. The content key is wrapped for cert's public
        // key, and the data is encrypted with a fixed decoded algorithm whose IV travels as a DER
        // OCTET STRING parameter; envelop_decrypt reads that parameter back. The result is the
        // BER-encoded ContentInfo.
        String tripleDesOID = decodeString(encodedShorts[875], encodedShorts[1032], 2982);
        ByteArrayOutputStream baout = null;
        try {
            // algkey selects the key-encryption algorithm. If it contains a decoded marker at an
            // index above 0, the other OID is used; otherwise tripleDesOID is used. So a marker at
            // position 0 still selects tripleDesOID.
            String keyEncryptionOID = algkey.indexOf(decodeString(encodedShorts[1515], encodedShorts[1032] - 1, 320)) > 0
                    ? decodeString(encodedShorts[21], encodedShorts[143], 1656) : tripleDesOID;

            AlgorithmID kekAlgid = new AlgorithmID(keyEncryptionOID);
            AlgorithmID keAlgid = new AlgorithmID(decodeString(encodedShorts[11], encodedShorts[413], 1350));

            DEREncoder deren = new DEREncoder();
            // A null iv is replaced by 16 SecureRandom bytes, encoded the same way a supplied one
            // would be. A supplied iv is used unchanged, whatever its length.
            if (iv == null) {
                SecureRandom ran = new SecureRandom();
                byte[] arbitraryVector = new byte[16];
                ran.nextBytes(arbitraryVector);
                deren.encodeOctetString(arbitraryVector);
            } else {
                deren.encodeOctetString(iv);
            }

            keAlgid.setParameter(deren.toByteArray());

            baout = new ByteArrayOutputStream();
            BEREncoder encoder = new BEREncoder(baout);

            Data cedata = new Data();
            cedata.setContent(data);
            Sealer seal = new Sealer();
            seal.setKeyEncryptionAlgorithm(kekAlgid);
            // 받는이 공개키
            seal.setCertificate(cert);

            Sealer[] sealers = {seal};

            EnvelopedData enval = new EnvelopedData();
            enval.setContent(cedata);

            // With keyData, the content key is built by Symmetric_makeSessionKey using the same
            // algorithm name as the attribute cipher, and iv is passed to seal next to the
            // parameter. Without keyData, seal receives only the algorithm ID and makes its own
            // key.
            if (keyData != null) {
                enval.seal(keAlgid, iv, new INICipher().Symmetric_makeSessionKey(keyData, decodeString(encodedShorts[11], encodedShorts[1032] - 1, 2120)),
                        sealers, algkey, provider);
            } else {
                enval.seal(keAlgid, sealers, algkey, provider);
            }
            ContentInfo ci = new ContentInfo();
            ci.setContent(enval);
            ci.encode(encoder);

            // The bytes are read before the finally block closes baout, and closing a
            // ByteArrayOutputStream has no effect on its contents.
            return baout.toByteArray();
        } catch (Exception e) {
            if (iv != null) {
                INISAFECore.CoreLogger(4, decodeString(encodedShorts[84], encodedShorts[1629], 688) + Hex.dumpHex(iv));
            }
            if (keyData != null) {
                INISAFECore.CoreLogger(4, decodeString(encodedShorts[84], encodedShorts[1629], 688) + "****");
            }
            INISAFECore.CoreLogger(1, decodeString(encodedShorts[84], encodedShorts[540], 1036) + Hex.dumpHex(data) + decodeString(-encodedShorts[414], encodedShorts[122], 1997));
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);

            // The cause is kept, but unlike the signing methods no error code is set.
            throw new INICoreException(e);
        } finally {
            if (baout != null) {
                try {
                    baout.close();
                } catch (Exception re) {
                }
            }
        }
    }

    /**
     * envelope Content Type을 제거한다.
     *
     * @param p7data ContentType 이 있는 EnvelopedData 바이너리
     * @return ContentType 이 제거된 바이너리
     * @throws Exception 내부 오류
     */
    public byte[] envelop_removeContentType(byte[] p7data) throws Exception {
        // Strips the ContentInfo wrapper from an enveloped message and returns the inner
        // EnvelopedData as DER. Errors are logged and rethrown unchanged.
        try {
            BERDecoder berDec_r = new BERDecoder(p7data);

            ContentInfo cinfo_r = new ContentInfo();
            cinfo_r.decode(berDec_r);

            EnvelopedData aes_r = (EnvelopedData) cinfo_r.getContent();

            DEREncoder temperEncoder_ce_r = new DEREncoder();
            aes_r.encode(temperEncoder_ce_r);
            return temperEncoder_ce_r.toByteArray();
        } catch (Exception e) {
            INISAFECore.CoreLogger(1, decodeString(encodedShorts[215], encodedShorts[93], 2117) + Hex.dumpHex(p7data) + decodeString(-encodedShorts[414], encodedShorts[122], 1997));
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
            throw e;
        }
    }

    /**
     * PKCS7 서명 데이터의 Data를 문자열로 리턴한다.
     */
    public String getData() {
        // Reads the content through the current signedData. It therefore needs an earlier verify,
        // authVerify, getSigningTimes, getSignatureObject or addUnauthenticatedAttributes call;
        // before that, signedData is null and this throws NullPointerException.
        return ((Data) signedData.getContentInfo().getContent()).toString();
    }

    /**
     * PKCS7 서명 데이터의 Data 객체를 바로 리턴한다.
     */
    public Data getDataObject() {
        // Same source as getData, returned as the Data object without string conversion.
        return (Data) signedData.getContentInfo().getContent();
    }

    /**
     * 서명의 SignedData 에서 Data 필드에 들어가 있는 정보를 속성에 담아서 리턴해 준다.
     *
     * @return Data를 담은 속성
     * @throws INICoreException
     */
    public Properties getDataProperties() throws INICoreException {
        // Parses only on the first call. parseDataToProperties creates the field before it parses,
        // so later calls return that same object even after another signature is verified on this
        // instance.
        if (properties == null) {
            parseDataToProperties();
        }
        return properties;
    }

    /**
     * 검증 시 저장된 base64 인코딩 PKCS7 데이터를 리턴해 준다.
     */
    public byte[] getPKCS7SignedData() {
        // Non-null only after authVerify or verify(bytes, true) succeeded on a signature whose
        // version is not 0xFF.
        return pkcs7Bytes;
    }

    /**
     * PKCS7 서명 데이터의 Data를 PlainText로 리턴한다.
     */
    public String getPlainTextinSignedData() {
        // Set only by sign(X509Certificate, byte[], String, ...) when the SignedData already held
        // content.
        return plainText;
    }

    /**
     * UnauthenticatedAttribute 에서 복호화한 값을 base64로 인코딩하여 리턴한다.
     */
    public byte[] getPrivatekeyR() {
        // Returns the decrypted first attribute, base64-encoded. If encoding throws, the raw bytes
        // are returned instead, and the value alone does not show which form was returned.
        byte[] dmpRetVal;
        try {
            dmpRetVal = Base64Util.encode(privateKeyData);
        } catch (Exception ex) {
            ex.printStackTrace();
            dmpRetVal = privateKeyData;
        }
        return dmpRetVal;
    }

    /**
     * PKCS7 서명 데이터의 서명 바이너리를 리턴한다.
     */
    public byte[] getSignatureData() {
        // Last signer's signature from the most recent verify loop that reached it, or null before
        // any such loop.
        return (signatureBytes == null) ? null : signatureBytes;
    }

    /**
     * 서명자별로 {서명자 인증서, 서명 대상 데이터, EncryptedDigest, 알고리즘 이름} 배열을 담은 목록을 리턴한다.
     *
     * @return 서명 정보 목록
     * @throws INICoreException
     */
    public ArrayList getSignatureObject() throws INICoreException {
        // Re-decodes signedBytes and replaces the signedData field. For each signer it builds a
        // four-element array: [0] the signer certificate, [1] the bytes the signature covers, [2]
        // the encrypted digest, [3] the algorithm name to verify with. Errors are printed and the
        // list built so far is returned.
        int headerSize = 2;
        ArrayList signlist = new ArrayList();
        try {
            ByteArrayInputStream inStream = new ByteArrayInputStream(signedBytes);

            BERDecoder decoder = new BERDecoder(inStream);
            ContentInfo ci = new ContentInfo();
            ci.decode(decoder);

            signedData = (SignedData) ci.getContent();
            // Version 0xFF gives one entry for the first signer, covering the raw content, with
            // the same fixed Signature algorithm name that the 0xFF check uses. With no signer,
            // getEncryptedDigest is called on null, which throws, and the list stays empty.
            if (signedData.getVersion() == 0xFF) {
                Object[] palm = new Object[4];
                palm[1] = ((Data) signedData.getContent()).getRawContent();

                Enumeration enumSignerInfo = signedData.getSignerInfos();
                SignerInfo signerInfo = null;
                if (enumSignerInfo.hasMoreElements()) {
                    signerInfo = (SignerInfo) enumSignerInfo.nextElement();
                }
                palm[2] = signerInfo.getEncryptedDigest();
                palm[3] = decodeString(encodedShorts[11], encodedShorts[1600], 317);
                palm[0] = findSignerCertificate(signedData.getCertificates(), signerInfo);
                signlist.add(palm);
            } else {
                DEREncoder tempEncoder_ce = new DEREncoder();
                // The Data content is DER-encoded here, and its tag and length header are cut off
                // below. What remains is the content octets signed when there are no authenticated
                // attributes.
                signedData.getContentInfo().getContent().encode(tempEncoder_ce);
                byte[] contentEncode = tempEncoder_ce.toByteArray();

                // 길이 바이트가 long form 이면 헤더 크기를 늘린다.
                if (contentEncode[1] != (byte) 0x80 && (contentEncode[1] & 0x80) != 0) {
                    // In long form the low 7 bits count the length bytes. For 300 bytes of content
                    // the length is 0x82 0x01 0x2C, so headerSize = 2 + 2 = 4. The value 0x80,
                    // indefinite length, keeps headerSize at 2.
                    headerSize = (contentEncode[1] & 0x7F) + 2;
                }
                Enumeration enumSignerInfo = signedData.getSignerInfos();
                while (enumSignerInfo.hasMoreElements()) {
                    SignerInfo signerInfo = (SignerInfo) enumSignerInfo.nextElement();
                    // A fresh copy for each signer, so the entries do not share one array.
                    byte[] content = new byte[contentEncode.length - headerSize];
                    System.arraycopy(contentEncode, headerSize, content, 0, contentEncode.length - headerSize);
                    // getCertificates() is called again for every signer, because
                    // findSignerCertificate uses up the enumeration. A signer without a matching
                    // certificate makes getPublicKey below throw NullPointerException, which ends
                    // the loop.
                    X509Certificate signerCert = findSignerCertificate(signedData.getCertificates(), signerInfo);
                    Object[] ret = new Object[4];
                    // For a version 0 signer, or one without authenticated attributes, the
                    // signature covers the content. Otherwise it covers the DER of the
                    // authenticated attributes.
                    if (signerInfo.getVersion() == 0) {
                        ret[1] = content;
                    } else if (!signerInfo.hasAuthenticatedAttributes()) {
                        ret[1] = content;
                    } else {
                        ret[1] = signerInfo.getDERAuthAttrs();
                    }
                    ret[2] = signerInfo.getEncryptedDigest();

                    // For a key algorithm containing this decoded marker, the same one
                    // sign(byte[], byte[], String, ...) tests, the content is used even when
                    // authenticated attributes exist. A decoded suffix is also added to the digest
                    // name.
                    if (signerCert.getPublicKey().getAlgorithm().indexOf(decodeString(-encodedShorts[1370], encodedShorts[944] + 1, 1637)) >= 0) {
                        ret[1] = content;
                        ret[3] = signerInfo.getDigestAlgorithm().getAlgName() + decodeString(encodedShorts[413], encodedShorts[1629], 3433);
                    } else {
                        ret[3] = signerInfo.getDigestAlgorithm().getAlgName();
                    }
                    ret[0] = signerCert;
                    signlist.add(ret);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return signlist;
    }

    /**
     * 현재 SignedData 바이너리를 리턴한다.
     */
    public byte[] getSignedData() {
        // Bytes last given to a verify method, to addUnauthenticatedAttributes or to
        // setSignedData, or produced by a signing method.
        return signedBytes;
    }

    /**
     * 서명의 SignedData를 SignedData 객체로 리턴한다.
     */
    public SignedData getSignedDataObject() {
        return signedData;
    }

    /**
     * 서명의 SignedData에 포함된 인증서 객체를 가져온다.
     */
    public Enumeration getSignedDataObjectCertificates() {
        // Throws NullPointerException until signedData has been set by a verify-type call.
        return getSignedDataObject().getCertificates();
    }

    /**
     * 서명의 SignedData 버전을 리턴한다.
     */
    public int getSignedDataObjectVersion() {
        return signedData.getVersion();
    }

    /**
     * 현재 SignedData 바이너리를 base64 문자열로 리턴한다.
     *
     * @throws INICoreException
     */
    public String getSignedDataToPem() throws INICoreException {
        try {
            // Base64 text of signedBytes. An encoding error is logged and rethrown as an
            // INICoreException with a fixed decoded message.
            return new String(Base64Util.encode(signedBytes));
        } catch (IOException e) {
            INISAFECore.CoreLogger(1, decodeString(-16132, encodedShorts[3163] - 1, 2657) + Hex.dumpHex(signedBytes) + decodeString(-encodedShorts[414], encodedShorts[122], 1997));
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
            throw new INICoreException(decodeString(encodedShorts[11], encodedShorts[540], 2924));
        }
    }

    /**
     * 첫 번째 전자서명시간을 리턴한다.
     */
    public String getSigningTime() {
        return getSigningTime(0);
    }

    /**
     * idx번째 전자서명시간을 리턴한다.
     */
    public String getSigningTime(int idx) {
        List temp = getSigningTimes();
        // Rebuilds the whole list on every call, which means decoding and verifying the signature
        // again. An idx out of range gives null.
        return idx >= 0 && idx < temp.size() ? (String) temp.get(idx) : null;
    }

    /**
     * 서명자별 서명시간을 리턴한다.
     *
     * @return 서명시간 문자열 목록
     */
    public List getSigningTimes() {
        // Returns formatted signing times for the signature in signedBytes, or an empty list when
        // nothing is stored. Verification runs again but its results are not checked, so times of
        // failing signers appear too. Signers without a time are skipped, so a list index need not
        // match the signer index. Errors are logged and whatever was collected is returned.
        List ret = new ArrayList();
        if (signedBytes != null) {
            try {
                ByteArrayInputStream inStream = new ByteArrayInputStream(signedBytes);

                BERDecoder decoder = new BERDecoder(inStream);

                ContentInfo ci = new ContentInfo();
                ci.decode(decoder);

                new PKCS7ManageCert();
                PKCS7RSAKey verifier = new PKCS7RSAKey();

                // Also replaces the signedData field with the freshly decoded structure.
                signedData = (SignedData) ci.getContent();
                // Version 0xFF signatures are only checked and logged. No time is added, so the
                // list comes back empty.
                if (signedData.getVersion() == 0xFF) {
                    if (verifyPalm(signedData)) {
                        INISAFECore.CoreLogger(4, decodeString(encodedShorts[883], -encodedShorts[146], 3162));
                    } else {
                        INISAFECore.CoreLogger(1, decodeString(encodedShorts[883], encodedShorts[249], encodedShorts[249] | 0x500));
                    }
                } else {
                    VerifyingSigner[] signers = signedData.verify(verifier);
                    INISAFECore.CoreLogger(4, decodeString(encodedShorts[883], encodedShorts[789], 1762) + signers.length + decodeString(-encodedShorts[414], encodedShorts[122], 1997));

                    for (int i = 0; i < signers.length; i++) {
                        Date date_t = signers[i].getSigningTime();
                        // The pattern is a fixed decoded string. SimpleDateFormat formats in the
                        // JVM default time zone and locale.
                        DateFormat k_dateFormat = new SimpleDateFormat(decodeString(encodedShorts[944] + 1, encodedShorts[3456], 1518));
                        if (date_t != null) {
                            ret.add(k_dateFormat.format(date_t));
                        }
                    }
                }
            } catch (ASN1Exception e) {
                LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
                INICoreException ie = new INICoreException(e);
                ie.setErrorCode(decodeString(encodedShorts[11], encodedShorts[413], 634));
            } catch (INICoreException e) {
                LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
                INICoreException ie = new INICoreException(e);
                ie.setErrorCode(decodeString(encodedShorts[11], encodedShorts[413], 1622));
            } catch (Exception e) {
                LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
                INICoreException ie = new INICoreException(e);
                ie.setErrorCode(decodeString(encodedShorts[11], encodedShorts[413], 882));
            }
        }
        return ret;
    }

    /**
     * 간편 전자서명 바이너리를 리턴한다.
     *
     * @return simpleSignature byte[]
     */
    public byte[] getSimpleSignatureData() {
        // Set by the verify methods from the first signer, including verify(byte[], String) before
        // the results are checked.
        return simpleSignature;
    }

    /**
     * UnAuthenticatedAttribute 에서 파싱한 키/값 정보를 리턴한다.
     *
     * @return HashMap
     */
    public HashMap getUnauthenticateAttributeValue() {
        // Null until loadUnauthenticatedAttributes has run on this instance.
        return (HashMap) unauthAttrValues;
    }

    /**
     * UnAuthenticatedAttribute 값을 리턴해 준다.
     */
    public byte[] getUnauthenticateAttributes() {
        // Decrypted property attribute text, or null when none was loaded.
        return unauthenticatedAttrs;
    }

    /**
     * 전자봉투에서 꺼낸 IV 값을 리턴한다.
     */
    public byte[] get_envelopedDataIVdata() {
        // Static: holds the IV from the most recent successful envelope opening by any instance in
        // the JVM.
        return envelopedIv;
    }

    /**
     * 전자봉투에서 꺼낸 대칭키를 리턴한다.
     */
    public javax.crypto.SecretKey get_envelopedDataSKdata() {
        // Static like the IV; the last successful envelop_decrypt by any instance in the JVM
        // replaces it.
        return envelopedKey;
    }

    /**
     * PKCS7 서명 데이터의 Data 원문을 byte 값으로 리턴한다.
     */
    public byte[] getbyteData() {
        // Same source as getData, returned as raw bytes, so signedData must already be set.
        return ((Data) signedData.getContentInfo().getContent()).getRawContent();
    }

    /**
     * PKCS7 Data 의 ContentType 을 제거한다
     *
     * @param signedData base64 로 인코딩된 서명 데이터
     * @return base64 로 인코딩된 ContentType 이 제거된 데이터
     * @throws Exception 내부 오류
     */
    public String removeContentType(String signedData) throws Exception {
        // Base64 form of the byte[] overload: the text is decoded, the wrapper removed, and the
        // result encoded back to base64.
        byte[] removedBuf = removeContentType(Base64Util.decode(signedData.getBytes()));
        return new String(Base64Util.encode(removedBuf));
    }

    /**
     * 전자서명 바이너리로 부터 ContentType 을 제거한다.
     *
     * @param signedData 서명 바이너리
     * @return ContentType이 제거된 서명 바이너리
     * @throws Exception 내부 오류
     */
    public byte[] removeContentType(byte[] signedData) throws Exception {
        try {
            // Uses the DER decoder, unlike the BER decoding in the verify paths, and DER-encodes
            // only the inner SignedData. addContentType reverses this step.
            DERDecoder berDec_r = new DERDecoder(signedData);
            ContentInfo cinfo_r = new ContentInfo();
            cinfo_r.decode(berDec_r);

            SignedData aes_r = (SignedData) cinfo_r.getContent();

            DEREncoder temperEncoder_ce_r = new DEREncoder();
            aes_r.encode(temperEncoder_ce_r);
            return temperEncoder_ce_r.toByteArray();
        } catch (Exception e) {
            INISAFECore.CoreLogger(1, decodeString(encodedShorts[883], encodedShorts[121], 1466) + Hex.dumpHex(signedData) + decodeString(-encodedShorts[414], encodedShorts[122], 1997));
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
            throw e;
        }
    }

    /**
     * 메시지 다이제스트, 서명 시각, ContentType 으로 구성된 authenticated Attributes 를 DER 로 만든다.
     *
     * @param data        원문
     * @param signingTime base64 로 인코딩된 서명 시각(초), 없으면 현재 시각
     * @param alg         해쉬 알고리즘
     * @return DER 인코딩된 authenticated Attributes, 실패 시 null
     */
    public byte[] setAuthentedAttributes(byte[] data, String signingTime, String alg) {
        // Builds the authenticated attributes an external signer must sign: the message digest of
        // data under alg, the signing time from base64 seconds (now if empty), and the content
        // type Data. Each step's failure is only logged, so the result can lack an attribute. Null
        // is returned only when the final DER encoding fails.
        byte[] result = null;
        SignerInfo info = new SignerInfo();
        INIMessageDigest digest = new INIMessageDigest();
        try {
            info.setAttrMessageDigest(digest.doDigest(data, alg));
        } catch (Exception e) {
            INISAFECore.CoreLogger(1, decodeString(encodedShorts[15], encodedShorts[875], 2297) + Hex.dumpHex(data) + decodeString(-encodedShorts[414], encodedShorts[1935] - 1, 680) + alg
                    + decodeString(-encodedShorts[414], encodedShorts[122], 1997));
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
        }
        try {
            Date date;
            if (signingTime != null && !signingTime.equals("")) {
                long time = Integer.parseInt(new String(Base64Util.decode(signingTime.getBytes()))) * 1000L;
                date = new Date(time);
            } else {
                date = new Date();
            }
            // The same signingTime must later go to authSign or to the external-signature sign
            // overload, so both sides use the same time.
            info.setSigningTime(date);
        } catch (NumberFormatException e) {
            INISAFECore.CoreLogger(1, decodeString(-16132, -encodedShorts[733], 129) + signingTime + decodeString(-encodedShorts[414], encodedShorts[122], 1997));
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
        } catch (IOException e) {
            INISAFECore.CoreLogger(1, decodeString(-16132, -encodedShorts[733], 129) + signingTime + decodeString(-encodedShorts[414], encodedShorts[122], 1997));
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
        } catch (PKCS7Exception e) {
            INISAFECore.CoreLogger(1, decodeString(encodedShorts[1935], encodedShorts[872], 2254) + signingTime + decodeString(-encodedShorts[414], encodedShorts[122], 1997));
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
        }
        try {
            info.setAttrContentType(new Data().getType());
        } catch (PKCS7Exception e) {
            INISAFECore.CoreLogger(1, decodeString(-encodedShorts[2], encodedShorts[4], 3137));
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
        }
        try {
            result = info.getDERAuthAttrs();
        } catch (ASN1Exception e) {
            INISAFECore.CoreLogger(1, decodeString(encodedShorts[11], encodedShorts[1265], 369));
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
        }
        return result;
    }

    /**
     * 서명 시 UnauthenticatedAttribute 로 함께 담을 키/값을 추가한다.
     *
     * @param key   키
     * @param value 값
     */
    public void setProperty(String key, String value) {
        // Appends key, the key/value delimiter, then value, with the entry delimiter before every
        // pair except the first; parseDataToProperties reads the same layout. Neither key nor
        // value is escaped, so delimiter characters inside them change how the text splits when
        // read back.
        String tempString = key + decodeString(encodedShorts[542], encodedShorts[122], 2617) + value;
        if (propertyText.length() > 0) {
            propertyText.append(decodeString(encodedShorts[135], encodedShorts[122], offsetSeed | 0xB00));
        }
        propertyText.append(tempString);
    }

    /**
     * SignedData(PKCS#7 Binary)를 버퍼에 저장한다.
     *
     * @param data SignedData
     */
    public void setSignedData(byte[] data) {
        // Only the field is replaced. signedData and the other parsed state stay as they were
        // until a verify-type call decodes these bytes.
        this.signedBytes = data;
    }

    /**
     * 전자서명 메세지 구조의 전자서명 포멧 버전을 결정한다.
     *
     * @param version 버전
     */
    public void setVersion(int version) {
        // Used by the signing methods for both the signer and the SignedData. authSign with an
        // external signature copies authAttributes only when it is 1, the default.
        this.version = version;
    }

    /**
     * 서명 데이터에 원문과 인증서를 채워 base64 문자열로 리턴한다.
     *
     * @param cert           서명자 인증서
     * @param p7data         서명 바이너리
     * @param text           서명 데이터에 원문이 없을 때 넣을 원문
     * @param option         사용하지 않는 인자
     * @param charset        원문 문자셋
     * @param contentCharset 서명 데이터 원문을 읽을 문자셋
     * @return base64 로 인코딩된 서명 데이터
     */
    public String sign(X509Certificate cert,
                       byte[] p7data,
                       String text,
                       String option,
                       String charset,
                       String contentCharset) throws Exception {
        // Keeps the ContentInfo wrapper in the returned base64.
        return sign(cert, p7data, text, option, charset, contentCharset, false);
    }

    /**
     * 서명 데이터에 원문과 인증서를 채워 base64 문자열로 리턴한다.
     *
     * @param cert           서명자 인증서
     * @param p7data         서명 바이너리
     * @param text           서명 데이터에 원문이 없을 때 넣을 원문
     * @param option         사용하지 않는 인자
     * @param charset        원문 문자셋
     * @param contentCharset 서명 데이터 원문을 읽을 문자셋
     * @param removeType     true 이면 ContentType 을 제거한다.
     * @return base64 로 인코딩된 서명 데이터
     */
    public String sign(X509Certificate cert,
                       byte[] p7data,
                       String text,
                       String option,
                       String charset,
                       String contentCharset,
                       boolean removeType) throws Exception {
        // Completes an existing signature rather than creating one. It fills in the content if it
        // is missing and adds cert if no certificate is present, then returns DER as base64. No
        // private key is involved, and the existing signature values are not changed.
        String decodedText = null;
        ContentInfo ci;
        SignedData aes;

        try {
            BERDecoder berDec = new BERDecoder(p7data);
            ci = new ContentInfo();
            ci.decode(berDec);
            aes = (SignedData) ci.getContent();
        } catch (Exception ee) {
            INISAFECore.CoreLogger(1, decodeString(encodedShorts[883], encodedShorts[4], encodedShorts[4] | 0x180));
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, ee);
            // The parse error is replaced by a new Exception, and the cause appears only in the
            // log.
            throw new Exception(decodeString(encodedShorts[192], -encodedShorts[255], 804));
        }

        byte[] rawContent;
        try {
            // Content that is missing, is not Data, or cannot be read is treated like empty
            // content and goes to the text branch below.
            Data contentData = (Data) aes.getContent();
            if (contentData != null) {
                rawContent = contentData.getRawContent();
            } else {
                rawContent = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            rawContent = null;
        }

        if (rawContent != null && rawContent.length != 0) {
            // charset wins when it is set and differs from contentCharset; otherwise
            // contentCharset is used, or the platform default when that is empty. Example: charset
            // EUC-KR with contentCharset null reads the content as EUC-KR. When both are UTF-8,
            // contentCharset is used, which names the same charset.
            if (charset != null && !charset.equals("") && (contentCharset == null || !contentCharset.equals(charset))) {
                if (charset != null && !charset.equals("")) {
                    decodedText = new String(rawContent, charset);
                }
            } else {
                decodedText = contentCharset != null && !contentCharset.equals("") ? new String(rawContent, contentCharset) : new String(rawContent);
            }
            plainText = decodedText;
        } else {
            // With no content, text becomes the content, encoded with charset or with the platform
            // default. A null text throws NullPointerException.
            byte[] post_data;
            if (charset != null && !charset.equals("")) {
                post_data = text.getBytes(charset);
            } else {
                post_data = text.getBytes();
            }
            byte[] contentBytes = post_data == null ? new byte[0] : post_data;
            aes.setContent(new Data(contentBytes));
        }

        byte[] bTmp = cert.getPublicKey().getEncoded();
        byte[] bEncodedPubInfo = new PublicKeyInfo(bTmp).getPublicKeyAsByteArray();
        new String(Base64Util.encode(bEncodedPubInfo));

        // cert is added only when the structure holds no certificate at all. If some other
        // certificate is already there, cert is not added.
        Vector certVec = aes.getCertificatesAsVector();
        if (certVec == null || certVec.size() == 0) {
            aes.addCertificate(cert);
        }
        // ci still holds aes, so encoding ci includes any new content and certificate.
        DEREncoder tempEncoder_1 = new DEREncoder();
        ci.encode(tempEncoder_1);
        byte[] byte_ret = tempEncoder_1.toByteArray();

        String ret;
        if (removeType) {
            byte[] byte_res = removeContentType(byte_ret);
            ret = new String(Base64Util.encode(byte_res));
        } else {
            ret = new String(Base64Util.encode(byte_ret));
        }
        return ret;
    }

    /**
     * 인증서/개인키 파일로 전자서명을 생성한다.
     *
     * @param certPath    인증서 경로
     * @param keyPath     개인키 경로
     * @param keypwd      개인키 비밀번호
     * @param datafile    원문
     * @param alg         해쉬 알고리즘
     * @param provider    서명 공급자
     * @param signingTime 서명 생성 시각
     * @return 전자서명 생성 결과물
     */
    public byte[] sign(String certPath,
                       String keyPath,
                       String keypwd,
                       byte[] datafile,
                       String alg,
                       String provider,
                       String signingTime) throws INICoreException {
        // Checks that the certificate file exists and can be read, reads it, and continues with
        // sign(byte[], String, ...), which reads the key file. Every log line here shows the
        // password as ****.
        FileInputStream stream = null;
        try {
            INISAFECore.CoreLogger(4, decodeString(encodedShorts[15], encodedShorts[1600], 528));
            INISAFECore.CoreLogger(4, decodeString(encodedShorts[551], encodedShorts[551] + 2, (encodedShorts[551] + 2) | 0xD) + certPath);
            INISAFECore.CoreLogger(4, decodeString(encodedShorts[551], encodedShorts[1600], encodedShorts[1600] | 0x48E) + keyPath);
            INISAFECore.CoreLogger(4, decodeString(encodedShorts[551], encodedShorts[222], 628) + "****");
            INISAFECore.CoreLogger(4, decodeString(encodedShorts[551], encodedShorts[1935], 1772) + Hex.dumpHex(datafile));
            INISAFECore.CoreLogger(4, decodeString(encodedShorts[1935], encodedShorts[1935] - 1, 296) + alg);

            File file = new File(certPath);
            if (!file.exists() || !file.canRead()) {
                INISAFECore.CoreLogger(1, decodeString(-encodedShorts[733], encodedShorts[122], 2040) + certPath + decodeString(-encodedShorts[414], offsetSeed, 170));
                throw new INICoreException(decodeString(-encodedShorts[733], encodedShorts[122], 2040) + certPath + decodeString(-encodedShorts[414], -encodedShorts[733], 1500));
            }
            stream = new FileInputStream(file);
            int fileLength = stream.available();
            if (fileLength > Integer.MAX_VALUE || fileLength < Integer.MIN_VALUE) {
                throw new INICoreException(decodeString(encodedShorts[1629] - 1, encodedShorts[143], 392));
            }
            byte[] cert = new byte[fileLength];
            stream.read(cert);
            // From here the key file is read, the certificate parsed to choose the provider, and
            // the key decrypted. The actual signing happens in sign(X509Certificate, byte[],
            // char[], ...).
            return sign(cert, keyPath, keypwd, datafile, alg, provider, signingTime);
        } catch (FileNotFoundException ff) {
            INISAFECore.CoreLogger(1, decodeString(-21291, -encodedShorts[2772], offsetSeed | 0x3A0) + certPath + decodeString(-encodedShorts[414], encodedShorts[122], 1997));
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, ff);
            INICoreException ce = new INICoreException(ff);
            ce.setErrorCode(decodeString(encodedShorts[11], encodedShorts[413], -encodedShorts[513]));
            throw ce;
        } catch (IOException e) {
            INISAFECore.CoreLogger(1, decodeString(-21291, encodedShorts[2484], 3018) + certPath + decodeString(-encodedShorts[414], encodedShorts[122], 1997));
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
            INICoreException ce = new INICoreException(e);
            ce.setErrorCode(decodeString(encodedShorts[11], encodedShorts[413], -encodedShorts[513]));
            throw ce;
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * 인증서 객체와 개인키 파일로 전자서명을 생성한다.
     *
     * @param cert     인증서
     * @param keyPath  개인키 경로
     * @param keypwd   개인키 비밀번호
     * @param datafile 원문
     * @param alg      해쉬 알고리즘
     * @param provider 서명 공급자
     * @return 전자서명 생성 결과물
     */
    public byte[] sign(X509Certificate cert,
                       String keyPath,
                       String keypwd,
                       byte[] datafile,
                       String alg,
                       String provider) throws Exception {
        // Reads the key file and signs at the current time. Exceptions other than file errors are
        // logged and rethrown unchanged.
        FileInputStream stream = null;
        try {
            INISAFECore.CoreLogger(4, decodeString(encodedShorts[1629], encodedShorts[1629] - 1, 2668) + cert);
            INISAFECore.CoreLogger(4, decodeString(encodedShorts[551], encodedShorts[1600], encodedShorts[1600] | 0x48E) + keyPath);
            INISAFECore.CoreLogger(4, decodeString(encodedShorts[551], encodedShorts[222], 628) + "****");
            INISAFECore.CoreLogger(4, decodeString(encodedShorts[551], encodedShorts[1935], 1772) + Hex.dumpHex(datafile));
            INISAFECore.CoreLogger(4, decodeString(encodedShorts[1935], encodedShorts[1935] - 1, 296) + alg);
            File file = new File(keyPath);
            if (!file.exists() || !file.canRead()) {
                INISAFECore.CoreLogger(1, decodeString(-encodedShorts[733], encodedShorts[122], 2040) + keyPath + decodeString(-encodedShorts[414], offsetSeed + 1, 2875));
                throw new INICoreException(decodeString(-encodedShorts[733], encodedShorts[122], 2040) + keyPath + decodeString(-encodedShorts[414], -encodedShorts[733], 1500));
            }
            stream = new FileInputStream(file);
            int keyLen = stream.available();
            if (keyLen > Integer.MAX_VALUE || keyLen < Integer.MIN_VALUE) {
                throw new INICoreException(decodeString(encodedShorts[1629] - 1, encodedShorts[1983], 2311));
            }
            byte[] key = new byte[keyLen];
            stream.read(key);
            // The caller's provider goes through as is, without the key-algorithm override that
            // sign(byte[], byte[], String, ...) applies.
            return sign(cert, key, keypwd, datafile, alg, provider, "");
        } catch (FileNotFoundException e) {
            INISAFECore.CoreLogger(1, decodeString(encodedShorts[3327] + 1, encodedShorts[1941], 3395) + keyPath + decodeString(-encodedShorts[414], encodedShorts[122], 1997));
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
            INICoreException ce = new INICoreException(e);
            ce.setErrorCode(decodeString(encodedShorts[11], encodedShorts[413], -encodedShorts[513]));
            throw ce;
        } catch (IOException e) {
            INISAFECore.CoreLogger(1, decodeString(encodedShorts[3327] + 1, encodedShorts[540], 1920) + keyPath + decodeString(-encodedShorts[414], encodedShorts[122], 1997));
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
            INICoreException ce = new INICoreException(e);
            ce.setErrorCode(decodeString(encodedShorts[11], encodedShorts[413], -encodedShorts[513]));
            throw ce;
        } catch (Exception e) {
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
            throw e;
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * 인증서 객체와 암호화된 개인키로 전자서명을 생성한다.
     *
     * @param cert        인증서
     * @param key         암호화된 개인키
     * @param keypwd      개인키 비밀번호
     * @param datafile    원문
     * @param alg         해쉬 알고리즘
     * @param provider    서명 공급자
     * @param signingTime 서명 생성 시각
     * @return 서명 바이너리
     * @throws Exception
     */
    public byte[] sign(X509Certificate cert,
                       byte[] key,
                       String keypwd,
                       byte[] datafile,
                       String alg,
                       String provider,
                       String signingTime) throws Exception {
        // Converts the password to char[]; a null keypwd throws NullPointerException here.
        return sign(cert, key, keypwd.toCharArray(), datafile, alg, provider, signingTime);
    }

    /**
     * 외부에서 계산된 서명값으로 전자서명 구조를 생성한다.
     *
     * @param cert            서명자 인증서
     * @param data            서명 대상 데이터
     * @param authAttributes  DER 인코딩된 authenticated Attributes
     * @param encryptedDigest 서명값
     * @param alg             해쉬 알고리즘
     * @param signingTime     서명 생성 시각
     * @return 서명 바이너리
     * @throws Exception
     */
    public byte[] sign(X509Certificate cert,
                       byte[] data,
                       byte[] authAttributes,
                       byte[] encryptedDigest,
                       String alg,
                       String signingTime) throws Exception {
        // External-signature form that adds no attribute data.
        return authSign(cert, data, authAttributes, encryptedDigest, null, alg, signingTime);
    }

    /**
     * 인증서 객체와 암호화된 개인키로 전자서명을 생성한다.
     *
     * @param cert        인증서
     * @param key         암호화된 개인키
     * @param keypwd      개인키 비밀번호
     * @param datafile    원문
     * @param alg         해쉬 알고리즘
     * @param provider    서명 공급자
     * @param signingTime 서명 생성 시각
     * @return pkcs7 바이너리
     * @throws Exception 내부 오류
     */
    public byte[] sign(X509Certificate cert,
                       byte[] key,
                       char[] keypwd,
                       byte[] datafile,
                       String alg,
                       String provider,
                       String signingTime) throws Exception {
        // Core signer: decrypts the PKCS#8 key with keypwd and signs datafile as attached Data,
        // using the version field and digest alg. It stores the DER result through setSignedData.
        // Unlike createSignature it adds no VID or setProperty attributes, so
        // loadUnauthenticatedAttributes finds none on its output.
        PBEKeySpec pbeKeySpec = null;
        OutputStream outputStream = null;
        try {
            EncryptedPrivateKeyInfo encryptPrivateKey = new EncryptedPrivateKeyInfo(key);
            pbeKeySpec = new PBEKeySpec(keypwd);
            PrivateKey privateKey = encryptPrivateKey.decrypt(pbeKeySpec);
            outputStream = new ByteArrayOutputStream();

            AlgorithmID digestAlgorithm = new AlgorithmID(alg, null);
            Data pkcsData = new Data();
            pkcsData.setContent(datafile);

            SigningSigner signer_1 = new SigningSigner();
            signer_1.setVersion(version);
            signer_1.setSigningKey(privateKey, cert);
            signer_1.setDigestAlgorithm(digestAlgorithm);

            // Same base64-seconds parsing as the other signing paths; an empty value means now.
            Date signingTimeObj;
            if (signingTime != null && !signingTime.equals("")) {
                long time = Integer.parseInt(new String(Base64Util.decode(signingTime.getBytes()))) * 1000L; // 초 단위를 밀리세컨드로 변환
                signingTimeObj = new Date(time);
            } else {
                signingTimeObj = new Date();
            }
            signer_1.setSigningTime(signingTimeObj);
            SigningSigner[] signers = {signer_1};

            SignedData signedData = new SignedData();
            signedData.setVersion(version);
            signedData.addMessageDigestAlgorithm(digestAlgorithm);
            signedData.setContent(pkcsData);
            signedData.sign(signers, provider);

            ContentInfo contentinfo = new ContentInfo();
            contentinfo.setContent(signedData);
            DEREncoder encoder = new DEREncoder();
            contentinfo.encode(encoder);
            byte[] byte_ret = encoder.toByteArray();
            setSignedData(byte_ret);
            return byte_ret;
        } catch (ASN1Exception ae) {
            INISAFECore.CoreLogger(1, decodeString(encodedShorts[258], encodedShorts[1941], 3049) + Hex.dumpHex(cert.getEncoded())
                    + decodeString(-encodedShorts[414], encodedShorts[222], 2980) + Hex.dumpHex(key) + decodeString(-encodedShorts[414], encodedShorts[3456],
                    1736) + keypwd + decodeString(encodedShorts[551], encodedShorts[1935], 1315) + Hex.dumpHex(datafile) + decodeString(-encodedShorts[414], encodedShorts[1983], encodedShorts[68] - 1) + alg
                    + decodeString(-encodedShorts[414], encodedShorts[122], 1997));
            INICoreException ikex = new INICoreException(ae);
            ikex.setErrorCode(decodeString(encodedShorts[11], encodedShorts[413], 634));
            throw ikex;
        } catch (Exception e) {
            INISAFECore.CoreLogger(1, decodeString(encodedShorts[883], encodedShorts[3163], 3238) + Hex.dumpHex(cert.getEncoded())
                    + decodeString(-encodedShorts[414], encodedShorts[222], 2980) + Hex.dumpHex(key) + decodeString(-encodedShorts[414], encodedShorts[3456],
                    1736) + keypwd + decodeString(encodedShorts[551], encodedShorts[1935], 1315) + Hex.dumpHex(datafile) + decodeString(-encodedShorts[414], encodedShorts[1983], encodedShorts[68] - 1) + alg
                    + decodeString(-encodedShorts[414], encodedShorts[122], 1997));
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
            INICoreException ce = new INICoreException(e);
            ce.setErrorCode(decodeString(encodedShorts[11], encodedShorts[413], 882));
            throw ce;
        } finally {
            // Runs on success and on failure. clearPassword wipes the password held by the
            // PBEKeySpec, but the caller's keypwd array is not touched.
            if (pbeKeySpec != null) {
                pbeKeySpec.clearPassword();
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception re) {
                }
            }
        }
    }

    /**
     * 인증서 바이너리와 개인키 파일로 전자서명을 생성한다.
     *
     * @param cert        인증서 바이너리
     * @param keyPath     개인키 경로
     * @param keypwd      개인키 비밀번호
     * @param datafile    원문
     * @param alg         해쉬 알고리즘
     * @param provider    서명 공급자
     * @param signingTime 서명 생성 시각
     * @return 서명 바이너리
     * @throws INICoreException
     */
    public byte[] sign(byte[] cert,
                       String keyPath,
                       String keypwd,
                       byte[] datafile,
                       String alg,
                       String provider,
                       String signingTime) throws INICoreException {
        // Like the path forms above, but the key is read with readFully. The buffer sized by
        // available() is either filled completely or an EOFException, an IOException, is raised
        // and mapped to the file-error code.
        FileInputStream fis = null;
        DataInputStream fdis = null;
        try {
            INISAFECore.CoreLogger(4, decodeString(encodedShorts[789], encodedShorts[1629], 969) + Hex.dumpHex(cert));
            INISAFECore.CoreLogger(4, decodeString(encodedShorts[551], encodedShorts[1600], encodedShorts[1600] | 0x48E) + keyPath);
            INISAFECore.CoreLogger(4, decodeString(encodedShorts[551], encodedShorts[1935], 1772) + Hex.dumpHex(datafile));
            INISAFECore.CoreLogger(4, decodeString(encodedShorts[1935], encodedShorts[1935] - 1, 296) + alg);

            File file = new File(keyPath);
            if (!file.exists() || !file.canRead()) {
                INISAFECore.CoreLogger(1, decodeString(-encodedShorts[733], encodedShorts[122], 2040) + keyPath + decodeString(-encodedShorts[414], encodedShorts[1078], 2213));
                throw new INICoreException(decodeString(-encodedShorts[733], encodedShorts[122], 2040) + keyPath + decodeString(-encodedShorts[414], -encodedShorts[733], 1500));
            }
            fis = new FileInputStream(file);
            fdis = new DataInputStream(fis);
            int keyLen = fdis.available();
            if (keyLen > Integer.MAX_VALUE || keyLen < Integer.MIN_VALUE) {
                throw new INICoreException(decodeString(encodedShorts[1629] - 1, encodedShorts[551], 1988));
            }
            byte[] key = new byte[keyLen];
            fdis.readFully(key);

            return sign(cert, key, keypwd, datafile, alg, provider, signingTime);
        } catch (FileNotFoundException e) {
            INISAFECore.CoreLogger(1, decodeString(encodedShorts[3327] + 1, encodedShorts[1941], 285) + keyPath + decodeString(-encodedShorts[414], encodedShorts[122], 1997));
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
            INICoreException ce = new INICoreException(e);
            ce.setErrorCode(decodeString(encodedShorts[11], encodedShorts[413], -encodedShorts[513]));
            throw ce;
        } catch (IOException e) {
            INISAFECore.CoreLogger(1, decodeString(encodedShorts[3327] + 1, encodedShorts[540], offsetSeed | 0x198) + keyPath + decodeString(-encodedShorts[414], encodedShorts[122], 1997));
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
            INICoreException ce = new INICoreException(e);
            ce.setErrorCode(decodeString(encodedShorts[11], encodedShorts[413], -encodedShorts[513]));
            throw ce;
        } finally {
            if (fdis != null) {
                try {
                    fdis.close();
                } catch (Exception ee) {
                }
            }
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception ee) {
                }
            }
        }
    }

    /**
     * 인증서 바이너리와 암호화된 개인키 바이너리로 전자서명을 생성한다.
     * 인증서 공개키 알고리즘에 따라 공급자 값을 바꾼다.
     *
     * @param cert        인증서 바이너리
     * @param key         암호화된 개인키
     * @param keypwd      개인키 비밀번호
     * @param datafile    원문
     * @param alg         해쉬 알고리즘
     * @param provider    서명 공급자
     * @param signingTime 서명 생성 시각
     * @return 서명 바이너리
     * @throws INICoreException
     */
    public byte[] sign(byte[] cert,
                       byte[] key,
                       String keypwd,
                       byte[] datafile,
                       String alg,
                       String provider,
                       String signingTime) throws INICoreException {
        try {
            X509Certificate oc = x509CertificateInfo.loadCertificate(cert);
            // Provider override: if the certificate's public key algorithm contains either of two
            // decoded markers, provider is replaced by the first marker string itself. Otherwise
            // the caller's provider is used. getSignatureObject tests the same first marker.
            return sign(oc, key, keypwd, datafile, alg,
                    oc.getPublicKey().getAlgorithm().indexOf(decodeString(-encodedShorts[1370], encodedShorts[944] + 1, 1637)) < 0
                            && oc.getPublicKey().getAlgorithm().indexOf(decodeString(encodedShorts[3456], encodedShorts[944] + 1, 2465)) < 0
                            ? provider : decodeString(-encodedShorts[1370], encodedShorts[944] + 1, 1637),
                    signingTime);
        } catch (Exception e) {
            INISAFECore.CoreLogger(1, decodeString(encodedShorts[883], encodedShorts[1460], 1074) + Hex.dumpHex(cert) + decodeString(-encodedShorts[414], encodedShorts[222], 2980) + Hex.dumpHex(key)
                    + decodeString(-encodedShorts[414], encodedShorts[143], 2584) + "****" + decodeString(-encodedShorts[414], encodedShorts[551], encodedShorts[551] | 0xD26) + Hex.dumpHex(datafile)
                    + decodeString(-encodedShorts[414], encodedShorts[1983], encodedShorts[68] - 1) + alg
                    + decodeString(-encodedShorts[414], encodedShorts[122], 1997));
            // Every failure here, a wrong password included, gets the code decoded with key 534.
            INICoreException ce = new INICoreException(e);
            ce.setErrorCode(decodeString(encodedShorts[11], encodedShorts[413], 534));
            throw ce;
        }
    }

    /**
     * 전자서명을 생성한 뒤 원문 Data 를 제거한 서명을 리턴한다.
     *
     * @param cert        인증서
     * @param key         암호화된 개인키
     * @param keypwd      개인키 비밀번호
     * @param datafile    원문
     * @param alg         해쉬 알고리즘
     * @param provider    서명 공급자
     * @param signingTime 서명 생성 시각
     * @return PKCS7 데이터 바이너리
     * @throws Exception
     */
    public byte[] signAndRemovePlainData(X509Certificate cert,
                                         byte[] key,
                                         char[] keypwd,
                                         byte[] datafile,
                                         String alg,
                                         String provider,
                                         String signingTime) throws Exception {
        // Signs datafile exactly as sign(X509Certificate, byte[], char[], ...) does, then removes
        // the content so the output is a detached signature. A verifier must supply datafile
        // separately.
        PBEKeySpec pbks = null;
        OutputStream baon = null;
        try {
            EncryptedPrivateKeyInfo encinf = new EncryptedPrivateKeyInfo(key);
            pbks = new PBEKeySpec(keypwd);
            PrivateKey skey = encinf.decrypt(pbks);
            baon = new ByteArrayOutputStream();

            AlgorithmID digestAlgorithm = new AlgorithmID(alg, null);

            Data pkcsData = new Data();
            pkcsData.setContent(datafile);
            SigningSigner signer = new SigningSigner();
            signer.setVersion(version);
            signer.setSigningKey(skey, cert);
            signer.setDigestAlgorithm(digestAlgorithm);

            Date signingTimeObj;
            if (signingTime != null && !signingTime.equals("")) {
                long time = Integer.parseInt(new String(Base64Util.decode(signingTime.getBytes()))) * 1000L; // 초 단위를 밀리세컨드로 변환
                signingTimeObj = new Date(time);
            } else {
                signingTimeObj = new Date();
            }
            signer.setSigningTime(signingTimeObj);

            SigningSigner[] signers = {signer};

            SignedData sda = new SignedData();
            sda.setVersion(version);
            sda.addMessageDigestAlgorithm(digestAlgorithm);
            sda.setContent(pkcsData);
            sda.sign(signers, provider);

            // 서명 후 원문 Data 를 제거한다.
            sda.setContent((PKCS7Type) null);

            // The content was cleared after sign(), so the digest already covers datafile while
            // the encoding leaves it out.
            ContentInfo contentInfo = new ContentInfo();
            contentInfo.setContent(sda);
            DEREncoder encoder = new DEREncoder();
            contentInfo.encode(encoder);
            byte[] tmp = encoder.toByteArray();
            setSignedData(tmp);
            return tmp;
        } catch (ASN1Exception ae) {
            INISAFECore.CoreLogger(1, decodeString(encodedShorts[258], encodedShorts[1941], 3049) + Hex.dumpHex(cert.getEncoded()) + decodeString(-encodedShorts[414], encodedShorts[462], 2461)
                    + Hex.dumpHex(datafile) + decodeString(-encodedShorts[414], encodedShorts[1983], encodedShorts[68] - 1) + alg + decodeString(-encodedShorts[414], encodedShorts[122], 1997));
            INICoreException ikex = new INICoreException(ae);
            ikex.setErrorCode(decodeString(encodedShorts[11], encodedShorts[413], 634));
            throw ikex;
        } catch (Exception e) {
            INISAFECore.CoreLogger(1, decodeString(encodedShorts[883], encodedShorts[3163], 3238) + Hex.dumpHex(cert.getEncoded()) + decodeString(-encodedShorts[414], encodedShorts[462], 2461)
                    + Hex.dumpHex(datafile) + decodeString(-encodedShorts[414], encodedShorts[1983], encodedShorts[68] - 1) + alg + decodeString(-encodedShorts[414], encodedShorts[122], 1997));
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
            INICoreException ce = new INICoreException(e);
            ce.setErrorCode(decodeString(encodedShorts[11], encodedShorts[413], 882));
            throw ce;
        } finally {
            if (pbks != null) {
                pbks.clearPassword();
            }
            if (baon != null) {
                try {
                    baon.close();
                } catch (Exception re) {
                }
            }
        }
    }

    /**
     * SignedAndEnvelopedData 에 인증서를 추가하여 base64 로 리턴한다.
     *
     * @param oidt       입력 데이터 타입
     * @param p7binary   p7binary 데이터
     * @param certBinary 추가할 인증서
     * @return base64 로 인코딩된 데이터, 실패 시 null
     */
    public String signedAndEnveloped_encrypt(String oidt,
                                             byte[] p7binary,
                                             X509Certificate certBinary) {
        // Adds certBinary to a SignedAndEnvelopedData and returns it base64-encoded in the same
        // wrapping as the input. When oidt equals a decoded type string the input is a bare
        // structure; otherwise it is a ContentInfo. Errors are logged and give null.
        try {
            BERDecoder berDec = new BERDecoder(p7binary);
            SignedAndEnvelopedData aes;
            ContentInfo ci;

            if (decodeString(encodedShorts[21], encodedShorts[122], 2659).equals(oidt)) {
                aes = new SignedAndEnvelopedData();
                aes.decode(berDec);
                ci = null;
            } else {
                ci = new ContentInfo();
                ci.decode(berDec);
                aes = (SignedAndEnvelopedData) ci.getContent();
            }

            // The certificate is added only when the structure holds no CRLs.
            Vector crlVec = aes.getCRLsAsVector();
            if (crlVec == null || crlVec.size() == 0) {
                aes.addCertificate(certBinary);
            }

            // 다시 Encode
            DEREncoder tempEncoder_1 = new DEREncoder();
            // The same comparison as above picks the output form, so a bare input comes back bare
            // and a wrapped input comes back wrapped.
            if (decodeString(encodedShorts[21], encodedShorts[122], 2659).equals(oidt)) {
                aes.encode(tempEncoder_1);
            } else {
                ci.encode(tempEncoder_1);
            }

            byte[] byte_ret = tempEncoder_1.toByteArray();
            return new String(Base64Util.encode(byte_ret));
        } catch (Exception e) {
            INISAFECore.CoreLogger(1, decodeString(encodedShorts[11], encodedShorts[998], 2190) + Hex.dumpHex(p7binary) + decodeString(-encodedShorts[414], encodedShorts[122], 1997));
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
            return null;
        }
    }

    /**
     * PKCS7 서명 데이터를 검증한다. 바이너리로 실패하면 base64 로 디코딩해서 다시 검증한다.
     *
     * @param signedData 서명 데이터
     * @return 성공여부(true/false)
     * @throws INICoreException 내부 오류
     */
    public boolean verify(String signedData) throws INICoreException {
        // Tries the string's bytes, in the platform charset, as binary PKCS#7 first. Only if that
        // call throws does it base64-decode and try again. When both fail, the first exception's
        // stack trace is logged and the second is thrown wrapped.
        try {
            return verify(signedData.getBytes());
        } catch (Exception e) {
            try {
                return verify(Base64Util.decode(signedData.getBytes()));
            } catch (Exception ve) {
                INISAFECore.CoreLogger(1, decodeString(-16132, -encodedShorts[414], 1550) + signedData + decodeString(-encodedShorts[414], encodedShorts[122], 1997));
                LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
                throw new INICoreException(ve);
            }
        }
    }

    /**
     * 전자서명을 검증한다.
     *
     * @param signedData 서명 바이너리
     * @return 검증 결과값
     * @throws INICoreException 내부 오류
     */
    public boolean verify(byte[] signedData) throws INICoreException {
        // Delegates with storeBinaryAtr false, so errors come back as false instead of being
        // thrown.
        return verify(signedData, false);
    }

    /**
     * 추가 인자를 넘겨 전자서명을 검증한다.
     *
     * @param signedData 서명 데이터
     * @param pass       검증 시 넘기는 인자
     * @return 검증 결과값
     * @throws INICoreException 내부 오류
     */
    public boolean verify(byte[] signedData,
                          String pass) throws INICoreException {
        // Same checks as verify(byte[], boolean), but pass is handed to the library verifier.
        // Errors are thrown as INICoreException with codes 634 (ASN.1), 1622 (INICoreException) or
        // 882 (anything else). No attributes or pkcs7Bytes are stored.
        this.signedBytes = signedData;

        try {
            ByteArrayInputStream inStream = new ByteArrayInputStream(signedData);

            BERDecoder decoder = new BERDecoder(inStream);
            ContentInfo ci = new ContentInfo();
            ci.decode(decoder);

            new PKCS7ManageCert();
            PKCS7RSAKey verifier = new PKCS7RSAKey();

            this.signedData = (SignedData) ci.getContent();

            boolean verified;
            if (this.signedData.getVersion() != 0xFF) {
                VerifyingSigner[] signers = this.signedData.verify(verifier, pass);
                // Read before the results are checked, so it is set even when a signer later
                // fails. With zero signers this line throws, and the error is reported with code
                // 882.
                this.simpleSignature = signers[0].getSimpleSignatureData();

                INISAFECore.CoreLogger(4, decodeString(encodedShorts[883], encodedShorts[789], 1762) + signers.length + decodeString(-encodedShorts[414], encodedShorts[122], 1997));
                verified = false;
                for (int i = 0; i < signers.length; i++) {
                    verified = signers[i].getVerifyResult();
                    INISAFECore.CoreLogger(4, decodeString(encodedShorts[883], encodedShorts[222], 961) + i + decodeString(-encodedShorts[414], encodedShorts[944]
                            + 1, 373) + verified + decodeString(-encodedShorts[414], encodedShorts[122], 1997));
                    INISAFECore.CoreLogger(4, decodeString(encodedShorts[883], encodedShorts[222], 961) + i + decodeString(-encodedShorts[414], encodedShorts[222],
                            2372) + signers[i].getSigningTime() + decodeString(-encodedShorts[414], encodedShorts[122], 1997));

                    if (!verified) {
                        return verified;
                    }
                    // Each passing signer overwrites the value, leaving the last one.
                    this.signatureBytes = signers[i].getSignature();
                }
                INISAFECore.CoreLogger(4, decodeString(encodedShorts[883], encodedShorts[80], 2617));
                return verified;
            }
            if (verifyPalm(this.signedData)) {
                INISAFECore.CoreLogger(4, decodeString(encodedShorts[883], -encodedShorts[146], 3162));
                verified = true;
            } else {
                INISAFECore.CoreLogger(1, decodeString(encodedShorts[883], encodedShorts[249], encodedShorts[249] | 0x500));
                verified = false;
            }
            return verified;
        } catch (ASN1Exception e) {
            INISAFECore.CoreLogger(1, decodeString(-16132, -encodedShorts[414], 1550) + Hex.dumpHex(signedData) + decodeString(-encodedShorts[414], encodedShorts[122], 1997));
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
            INICoreException ie = new INICoreException(e);
            ie.setErrorCode(decodeString(encodedShorts[11], encodedShorts[413], 634));
            throw ie;
        } catch (INICoreException e) {
            INISAFECore.CoreLogger(1, decodeString(-16132, -encodedShorts[414], 1550) + Hex.dumpHex(signedData) + decodeString(-encodedShorts[414], encodedShorts[122], 1997));
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
            INICoreException ie = new INICoreException(e);
            ie.setErrorCode(decodeString(encodedShorts[11], encodedShorts[413], 1622));
            throw ie;
        } catch (Exception e) {
            INISAFECore.CoreLogger(1, decodeString(-16132, -encodedShorts[414], 1550) + Hex.dumpHex(signedData) + decodeString(-encodedShorts[414], encodedShorts[122], 1997));
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
            INICoreException ie = new INICoreException(e);
            ie.setErrorCode(decodeString(encodedShorts[11], encodedShorts[413], 882));
            throw ie;
        }
    }

    /**
     * 전자서명을 검증한다. 오류가 나면 false 를 리턴한다.
     *
     * @param signedData     서명 바이너리
     * @param storeBinaryAtr true 이면 UnauthenticatedAttributes 값과 PKCS7 데이터를 저장한다.
     * @return 검증 결과값
     * @throws INICoreException 내부 오류
     */
    public boolean verify(byte[] signedData,
                          boolean storeBinaryAtr) throws INICoreException {
        // The most general verifier. It decodes the ContentInfo, checks every signer (or uses the
        // raw-signature check for version 0xFF), and records signedBytes, signedData,
        // signatureBytes and simpleSignature. Errors are logged and turned into false instead of
        // being thrown.
        this.signedBytes = signedData;
        boolean verified;
        try {
            ByteArrayInputStream inStream = new ByteArrayInputStream(signedData);

            BERDecoder decoder = new BERDecoder(inStream);
            ContentInfo ci = new ContentInfo();
            ci.decode(decoder);

            PKCS7RSAKey verifier = new PKCS7RSAKey();

            this.signedData = (SignedData) ci.getContent();

            if (this.signedData.getVersion() != 0xFF) {
                VerifyingSigner[] signers = this.signedData.verify(verifier);

                INISAFECore.CoreLogger(4, decodeString(encodedShorts[883], encodedShorts[789], 1762) + signers.length + decodeString(-encodedShorts[414], encodedShorts[122], 1997));
                verified = false;
                for (int i = 0; i < signers.length; i++) {
                    verified = signers[i].getVerifyResult();
                    INISAFECore.CoreLogger(4, decodeString(encodedShorts[883], encodedShorts[222], 961) + i + decodeString(-encodedShorts[414], encodedShorts[944]
                            + 1, 373) + verified + decodeString(-encodedShorts[414], encodedShorts[122], 1997));
                    INISAFECore.CoreLogger(4, decodeString(encodedShorts[883], encodedShorts[222], 961) + i + decodeString(-encodedShorts[414], encodedShorts[222],
                            2372) + signers[i].getSigningTime() + decodeString(-encodedShorts[414],
                            encodedShorts[122], 1997));

                    if (!verified) {
                        return verified;
                    }
                    this.signatureBytes = signers[i].getSignature();
                }

                // With zero signers, verified is false but signers[0] throws, and the generic
                // catch then yields false.
                this.simpleSignature = signers[0].getSimpleSignatureData();

                INISAFECore.CoreLogger(4, decodeString(encodedShorts[883], encodedShorts[80], 2617));
                // With storeBinaryAtr true, the first signer's decrypted attributes and a base64
                // copy are stored, as authVerify does.
                if (storeBinaryAtr) {
                    loadUnauthenticatedAttributes(signers);
                    this.pkcs7Bytes = encodeSignedDataBase64(ci);
                }
                return verified;
            }
            if (verifyPalm(this.signedData)) {
                INISAFECore.CoreLogger(4, decodeString(encodedShorts[883], -encodedShorts[146], 3162));
                verified = true;
            } else {
                INISAFECore.CoreLogger(1, decodeString(encodedShorts[883], encodedShorts[249], encodedShorts[249] | 0x500));
                verified = false;
            }
        } catch (ASN1Exception e) {
            INISAFECore.CoreLogger(1, decodeString(-16132, -encodedShorts[414], 1550) + Hex.dumpHex(signedData) + decodeString(-encodedShorts[414], encodedShorts[122], 1997));
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
            INICoreException ie = new INICoreException(e);
            ie.setErrorCode(decodeString(encodedShorts[11], encodedShorts[413], 634));
            verified = false;
        } catch (INICoreException e) {
            INISAFECore.CoreLogger(1, decodeString(-16132, -encodedShorts[414], 1550) + Hex.dumpHex(signedData) + decodeString(-encodedShorts[414], encodedShorts[122], 1997));
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
            INICoreException ie = new INICoreException(e);
            ie.setErrorCode(decodeString(encodedShorts[11], encodedShorts[413], 1622));
            verified = false;
        } catch (Exception e) {
            INISAFECore.CoreLogger(1, decodeString(-16132, -encodedShorts[414], 1550) + Hex.dumpHex(signedData) + decodeString(-encodedShorts[414], encodedShorts[122], 1997));
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
            INICoreException ie = new INICoreException(e);
            ie.setErrorCode(decodeString(encodedShorts[11], encodedShorts[413], 882));
            verified = false;
        }
        return verified;
    }

    /**
     * 버전이 0xFF 인 SignedData 의 서명을 원문에 대해 직접 검증한다.
     *
     * @param signedData 검증할 SignedData
     * @return 검증 결과값
     * @throws Exception 내부 오류
     */
    public boolean verifyPalm(SignedData signedData) throws Exception {
        // Checks a version-0xFF SignedData without the library verifier. The first SignerInfo's
        // encrypted digest is verified as a raw signature over the content bytes, with a fixed
        // decoded Signature algorithm and the certificate found by findCertificateByIssuer.
        // Authenticated attributes play no part. A missing signer or certificate becomes an
        // Exception carrying the cause's text; a mismatched signature returns false.
        try {
            // An empty certificate list passes this step, but then no certificate matches and an
            // exception follows below.
            Vector listVer = signedData.getCertificatesAsVector();
            X509Certificate[] certs = new X509Certificate[listVer.size()];
            for (int i = 0; i < listVer.size(); i++) {
                certs[i] = (X509Certificate) listVer.elementAt(i);
            }

            // The content must be Data with raw bytes. Another type, or a missing content, fails
            // into the catch.
            Data m_p7data = (Data) signedData.getContent();
            Enumeration sigInfos = signedData.getSignerInfos();
            SignerInfo signerInfo_1 = null;
            if (sigInfos.hasMoreElements()) {
                signerInfo_1 = (SignerInfo) sigInfos.nextElement();
            }

            if (signerInfo_1 == null) {
                throw new Exception(decodeString(encodedShorts[11], -encodedShorts[146], 916));
            }

            IssuerAndSerialNumber ianFromSignerInfo = signerInfo_1.getIssuerAndSerialNumber();
            byte[] rvalue = signerInfo_1.getEncryptedDigest();
            // Loose match: equal serial numbers plus substring checks on the issuer name, not the
            // exact IssuerAndSerialNumber equality used by findSignerCertificate.
            X509Certificate signerCert = findCertificateByIssuer(certs, ianFromSignerInfo);

            if (signerCert == null) {
                INISAFECore.CoreLogger(1, decodeString(encodedShorts[883], encodedShorts[883] + 5, 2964));
                throw new Exception(decodeString(encodedShorts[789], encodedShorts[5], 2444));
            }

            // verify signature
            Signature sig = Signature.getInstance(decodeString(encodedShorts[11], encodedShorts[1600], 317));
            sig.initVerify(signerCert.getPublicKey());
            sig.update(m_p7data.getRawContent());
            // Signature.verify returns false for a wrong signature and throws SignatureException
            // for one that cannot be parsed. Only the thrown case reaches the catch.
            return sig.verify(rvalue);
        } catch (Exception e) {
            INISAFECore.CoreLogger(1, decodeString(encodedShorts[883], encodedShorts[540], encodedShorts[540] | 0xC47));
            LogUtil.writeStackTrace(INISAFECore.CoreLogger, e);
            throw new Exception(decodeString(encodedShorts[192], encodedShorts[5], 612) + e.toString());
        }
    }
}

/*
 * Carries the working state of certification path validation from one certificate of a chain to
 * the next, and checks each certificate against it. For each certificate, process first copies the
 * previous entry's state through setFromEntry. It then checks the signature, validity period,
 * revocation status, issuer name, name constraints and certificate policies, and builds this
 * entry's set of valid policy nodes. prepare then updates the counters, subtrees, working issuer
 * name and working key from this certificate's extensions so the next entry can inherit them;
 * wrapUp instead applies the closing explicit-policy and user-policy steps. prepare and wrapUp
 * read state that process or the setters put in place, such as the working public key.
 * certVerifyFlag is static, so every entry and every chain shares it.
 */
package com.lordara.cpv;

import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1OID;
import com.lordara.asn1.useful.AlgorithmID;
import com.lordara.asn1.useful.GeneralName;
import com.lordara.asn1.useful.IssuerAndSerialNumber;
import com.lordara.asn1.useful.Name;
import com.lordara.asn1.useful.PublicKeyInfo;
import com.lordara.core.INISAFECore;
import com.lordara.core.wrapper.util.Hex;
import com.lordara.cpv.exception.CertRevokedException;
import com.lordara.cpv.exception.CertSigVerifyFailException;
import com.lordara.cpv.exception.CertTimeVerifyFailException;
import com.lordara.cpv.exception.ExplicitPolicyRequiredException;
import com.lordara.cpv.exception.InvalidPolicyMappingException;
import com.lordara.cpv.exception.IssuerNotMatchedException;
import com.lordara.cpv.exception.KeyUsageViolateException;
import com.lordara.cpv.exception.MaxPathLengthLimitException;
import com.lordara.cpv.exception.NameConstraintsViolationException;
import com.lordara.cpv.exception.NotCACertificateException;
import com.lordara.cpv.exception.PathValidateException;
import com.lordara.cpv.exception.PublicKeyInfoFailException;
import com.lordara.cpv.exception.UndeterminedCertStatusException;
import com.lordara.cpv.manager.CertStatusManager;
import com.lordara.cpv.util.Debug;
import com.lordara.x509.X509CertImpl;
import com.lordara.x509.extensions.BasicConstraints;
import com.lordara.x509.extensions.CertificatePolicies;
import com.lordara.x509.extensions.GeneralSubTrees;
import com.lordara.x509.extensions.InhibitAnyPolicy;
import com.lordara.x509.extensions.KeyUsage;
import com.lordara.x509.extensions.NameConstraints;
import com.lordara.x509.extensions.PolicyConstraints;
import com.lordara.x509.extensions.PolicyInfo;
import com.lordara.x509.extensions.PolicyMappings;
import com.lordara.x509.extensions.PolicyQualifier;
import com.lordara.x509.extensions.SubjectAltName;

import java.security.AlgorithmParameters;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Internal data structure used during certification path validation. Each
 * entry takes over the working state (name constraints, policy counters,
 * working public key and working issuer name) from its parent entry and
 * updates it for its own certificate.
 */
public class CertChainEntry {
    /**
     * Table read only by decode, which turns a run of it into a String, and some single entries
     * are also passed as numeric arguments to decode. Changing, inserting or removing any value
     * shifts the strings that every later decode call builds, including the extension identifiers
     * passed to getExtensionValue.
     */
    private static final short[] ENCODED_STRINGS = {34, -5, -37, -82, 51, 142, -5, 51, 64, 67, 61, 146, -15, 76, 64, 46, 67, 64, 77,
            65, 132, -4, 47, 67, 73, 59, 71, 135, -20, 76, 67, 133, -3, 62, 51, 62, 75, 67, 61, 70, 66, 45, 79, 133,
            -19, 74, 66, 57, 77, 45, 63, 67, 77, 133, -22, 85, 53, 67, 69, 67, 45, 75, 58, 65, 128, 78, 29, 30, 51, 62,
            75, 67, 61, 70, 66, 45, 79, 133, 13, 30, 83, 56, 69, 66, 47, 112, 54, 81, 34, 30, 83, 56, 69, 66, 47, 148,
            31, 21, 56, 79, 51, 68, 77, 45, 75, 51, 81, 133, 18, 45, 52, 72, 133, -22, 77, 58, 67, 75, 45, 79, 50, 147,
            -14, 77, 52, 72, 133, -3, 52, 65, 59, 63, 66, 81, 56, 59, 58, 65, 133, 78, 56, 26, 31, 59, 148, -5, 45, 79,
            54, 63, 148, -9, 59, 142, -16, 75, 51, 69, 68, 53, 64, 79, 65, 132, -14, 77, 52, 72, 50, 133, 69, 27, 70,
            63, 71, 57, 53, 148, 31, 19, 53, 140, 29, 33, 67, 67, 70, 42, 153, 38, 90, -485, 2241, -16068, 21472, -7389,
            -13891, 15748, -15620, 24, 53, 70, 101, -6, 107, 26, 57, 72, 67, 51, 137, 14629, -14492, 16308, -1469,
            -3712, 8929, 36, -19722, 45, 72, 68, 67, 70, 58, 53, 85, 47, 65, 67, 67, 70, 42, 153, -9, 54, 147, -18, 77,
            52, 60, 76, 55, 77, 65, 120, 76, -2, 45, 65, 148, -22, 85, 53, 67, 69, 132, -16, 65, 67, 67, 70, 42, 153,
            -19, 78, 49, 148, -9, 54, 147, -14, 57, 73, 64, 126, 68, 57, 71, 60, 57, 75, 57, 65, 51, 142, -5, 51, 64,
            67, 61, 146, -15, 76, 64, 46, 67, 64, 77, 65, 132, -4, 47, 67, 73, 59, 71, 135, -20, 76, 67, 133, -18, 67,
            64, 59, 148, -3, 62, 51, 62, 75, 67, 61, 70, 66, 45, 79, 133, -19, 74, 66, 57, 77, 45, 63, 67, 77, 133, -22,
            85, 53, 67, 69, 67, 45, 75, 58, 65, 142, 50, 46, 67, 64, 77, 55, 58, 96, 43, 60, 72, 107, 90, -485, 2241,
            -16068, 16196, 1751, -17755, 21472, -7389, -13891, 14159, -14031, 14908, 3340, 3480, -21472, 17476, -1153,
            -5227, 4883, 4141, 36, -19722, 78, 29, 30, 51, 62, 75, 67, 61, 70, 66, 45, 79, 133, 13, 30, 83, 56, 69, 66,
            47, 112, 54, 81, 34, 13, 72, 68, 67, 70, 58, 53, 148, 16, 33, 67, 67, 70, 42, 153, 38, 90, 75, 51, 69, 68,
            53, 64, 79, 65, 81, 30, 83, 78, 34, 77, 64, 50, 147, -9, 54, 147, -14, 57, 73, 64, 19, 53, 140, -3, 65, 67,
            67, 70, 42, 153, -9, 54, 147, -14, 63, 59, 148, -1, 53, 64, 61, 56, 82, 65, 132, -9, 59, 142, -16, 65, 67,
            67, 70, 42, 153, -13, 76, 49, 64, 71, 59, 71, 52, 133, 30, 51, 62, 75, 67, 61, 70, 66, 45, 79, 133, -9, 54,
            147, -14, 63, 59, 148, -1, 129, 29, 66, 97, -3, 62, 51, 62, 75, 67, 61, 70, 66, 45, 79, 133, 38, 90, 30, 33,
            46, 74, 70, 131, 29, 20, 65, 59, 63, 66, 81, 56, 59, 58, 65, 147, -5, 45, 68, 79, 55, 59, 74, 58, 65, 142,
            -14, 63, 59, 148, -5, 45, 79, 54, 63, 134, 53, 53, 67, 69, 132, 16, 33, 67, 67, 70, 42, 153, 18, 31, 75, 63,
            50, 147, 38, 90, 86, 30, 83, 56, 69, 66, 47, 148, 18, 45, 52, 72, 133, -22, 77, 58, 67, 75, 45, 79, 50, 147,
            -14, 77, 52, 72, 133, -3, 52, 65, 59, 63, 66, 81, 56, 59, 58, 65, 133, 78, 56, 35, 13, 79, 54, 63, 148, -9,
            59, 142, -5, 45, 85, 55, 55, 81, 63, 65, 132, -14, 77, 52, 72, 50, 133, 69, 3291, -1539, -14556, 14568,
            -485, 2241, -16068, 16196, 1751, -17755, 21472, -7389, -13891, 14159, -14031, 14908, 3340, 3480, -21472,
            17476, -1153, -5227, 4883, 4141, 36, -19722, 68, 57, 71, 60, 57, 75, 59, 65, 68, 57, 71, 60, 57, 75, 59, 64,
            45, 85, 55, 55, 81, 63, 65, 81, 30, 83, 78, 34, 77, 64, 50, 147, -9, 54, 147, -14, 57, 73, 64, 68, 57, 71,
            60, 57, 75, 59, 61, 30, 51, 62, 75, 67, 61, 70, 66, 45, 79, 133, -9, 54, 147, -14, 63, 59, 148, -22, 85, 53,
            67, 69, 132, -25, 84, 49, 134, 68, 57, 71, 60, 57, 75, 59, 67, 40, 61, 71, 66, 59, 71, 135, 16, 27, 83, 54,
            67, 70, 88, 38, 44, 153, 38, 90, 86, 64, 64, 64, 64, 64, 64, 64, 64, 64, 64, 64, 64, 64, 64, 64, 64, 64, 64,
            64, 64, 64, 64, 64, 64, 64, 64, 64, 64, 64, 64, 64, 64, 64, 64, 64, 64, 64, 64, 64, 30, 83, 56, 69, 66, 47,
            148, 31, 21, 56, 79, 51, 68, 77, 45, 75, 51, 81, 133, 18, 45, 52, 72, 133, -22, 77, 58, 67, 75, 45, 79, 50,
            147, -14, 77, 52, 72, 133, -3, 52, 65, 59, 63, 66, 81, 56, 59, 58, 65, 133, 78, 56, 35, 13, 79, 54, 63, 148,
            -9, 59, 142, -5, 45, 85, 55, 55, 81, 63, 65, 132, -14, 77, 52, 72, 50, 133, 69, 106, 57, 69, 55, 38, 44,
            153, -21, 66, 82, 58, 66, 133, -9, 54, 147, -14, 63, 59, 148, -3, 52, 61, 64, 77, 66, 47, 148, 38, 90, 21,
            38, 44, 153, -21, 66, 82, 58, 66, 133, -4, 53, 74, 50, 147, -14, 63, 59, 148, -9, 59, 75, 55, 55, 81, 63,
            133, -11, 70, 44, 118, 30, 51, 62, 97, 42, 66, 57, 142, -2, 57, 53, 134, 14, 67, 64, 77, 55, 58, 148, 29,
            30, 51, 62, 75, 67, 61, 70, 66, 45, 79, 133, 38, 90, 86, 68, 57, 71, 60, 57, 75, 61, 58, 68, 57, 71, 60, 57,
            75, 61, 56, 30, 83, 56, 69, 66, 47, 148, 18, 45, 52, 72, 133, -22, 77, 58, 67, 75, 45, 79, 50, 147, -14, 77,
            52, 72, 133, -3, 52, 65, 59, 63, 66, 81, 56, 59, 58, 65, 133, 78, 56, 26, 31, 59, 148, -5, 45, 79, 54, 63,
            148, -9, 59, 142, -16, 75, 51, 69, 68, 53, 64, 79, 65, 132, -14, 77, 52, 72, 50, 133, 69, 33, 67, 67, 70,
            42, 153, 19, 44, 49, 64, 71, 59, 71, 135, 38, 90, 3736, -14388, 21472, -7389, -13891, 11016, 8964, -19788,
            14568, -485, 2241, -16068, -4, 54, 116, 90, 68, 57, 71, 60, 57, 75, 61, 60, 30, 51, 62, 75, 67, 61, 70, 66,
            45, 79, 133, -9, 54, 147, -14, 63, 59, 148, -1, 129, 29, 66, 97, -3, 62, 51, 62, 75, 67, 61, 70, 66, 45, 79,
            133, 38, 90, 18, 31, 59, 148, -1, 129, 29, 66, 97, -3, 62, 51, 62, 75, 67, 61, 70, 66, 45, 79, 119, 40, 61,
            71, 66, 59, 71, 135, 16, 27, 83, 54, 67, 70, 88, 38, 44, 153, 16, 47, 47, 81, 52, 72, 49, 79, 51, 63, 147,
            38, 90, 86, 30, 51, 62, 75, 67, 61, 70, 66, 45, 79, 133, -9, 54, 147, -5, 45, 72, 71, 55, 77, 65, 118, 30,
            51, 62, 75, 67, 61, 70, 66, 45, 79, 133, -9, 54, 147, -18, 77, 47, 71, 68, 70, 65, 118, 40, 61, 71, 66, 59,
            71, 135, 23, 22, 64, 62, 80, 51, 146, 18, 45, 52, 72, 133, 38, 90, 44, 41, 152, 16, 47, 45, 76, 136, 20, 39,
            55, 71, 51, 76, 136, 38, 90, 44, 41, 152, -16, 79, 45, 76, 136, -12, 71, 55, 71, 51, 76, 136, -9, 54, 147,
            -5, 45, 85, 62, 64, 65, 63, 65, 118, 22, 64, 62, 80, 51, 146, -14, 63, 59, 148, -13, 76, 45, 81, 59, 67, 65,
            118, 27, 83, 54, 67, 70, 88, 38, 44, 145, 16, 106, 57, 69, 55, 89, -6, 55, 61, 69, 76, 45, 139, 73, -11, 70,
            44, 153, -6, 69, 56, 61, 57, 133, 78, 38, 90, 3291, -1539, -14556, 14568, -485, 2241, -16068, 16196, 1751,
            -17755, 21472, -7389, 665, -14492, 15944, -4913, 96, 8929, 36, -19722, 40, 61, 71, 66, 59, 71, 135, 16, 27,
            83, 54, 67, 70, 88, 38, 44, 153, 31, 21, 69, 56, 61, 73, 53, 76, 59, 141, 38, 90, 86, 13, 85, 55, 55, 81,
            63, 65, 81, 30, 83, 46, 66, 77, 64, 50, 147, 38, 90, 86, 30, 51, 62, 148, -9, 54, 147, -14, 57, 73, 64, 43,
            51, 69, 68, 53, 64, 79, 65, 81, 30, 83, 46, 66, 77, 64, 50, 147, 38, 90, 86, 107, 26, 57, 72, 67, 51, 103,
            62, 63, 59, 115, 27, 50, 79, 51, 120, 90, 62, 51, 62, 122, 90};
    /**
     * Mixed into several decode arguments, for example stringSeed | 0x1a2 and stringSeed >>> 2. It
     * is static and not final, so any assignment to it changes the strings those calls produce.
     */
    private static int stringSeed = 69;

    /**
     * Static and shared by all entries: process sets it to true when a self-signed certificate's
     * signature verifies against its own key. Nothing in this class sets it back to false.
     */
    static public boolean certVerifyFlag = false;
    /**
     * Leaf PolicyNodes of the policy tree at this depth. A null value means there is no valid
     * policy tree, either because none was inherited or because it became empty. process replaces
     * it, while prepare and wrapUp change it in place.
     */
    private HashSet validPolicySet;
    /**
     * Inherited from the parent through setFromEntry, and narrowed by intersection in prepare;
     * process throws PathValidateException if it is null when name constraints are checked.
     */
    private GeneralSubTrees permittedSubTrees;
    /**
     * Inherited from the parent and passed to union in prepare; process throws
     * PathValidateException if it is null when name constraints are checked.
     */
    private GeneralSubTrees excludedSubTrees;
    /**
     * Counter that prepare and wrapUp lower by one for each certificate that is not self-signed,
     * with a floor of 0, and that a smaller requireExplicitPolicy value can cut further. At 0, a
     * certificate with a policies extension and no valid policy makes validation fail.
     */
    private int explicitPolicy;
    /**
     * Counter that is lowered like explicitPolicy and cut by the inhibit-any-policy skip count;
     * while the parent's value is above 0, an anyPolicy entry expands into child nodes in process.
     */
    private int inhibitAnyPolicy;
    /**
     * Counter that is lowered like explicitPolicy; above 0, prepare applies policy mappings, and
     * at 0 it deletes nodes for the mapped issuer policy instead.
     */
    private int policyMapping;


    /**
     * Number of further non-self-signed CA certificates still allowed below this one. prepare
     * throws when it is 0 or less at such a certificate, and a smaller pathLen from basic
     * constraints lowers it.
     */
    private int maxPathLength;
    /**
     * This class only passes the working key algorithm and parameters on through setFromEntry and
     * the setters; nothing here derives them.
     */
    private AlgorithmID workingPublicKeyAlgorithm;
    /**
     * Key that verifies the signature of this entry's certificate in process (unless it is
     * self-signed); prepare then replaces it with this certificate's key for the next entry.
     */
    private PublicKey workingPublicKey;
    private AlgorithmParameters workingPublicKeyParameters;
    /**
     * Name that the certificate's issuer must equal in process, when signature checking is on;
     * prepare then sets it to this certificate's subject for the child.
     */
    private Name workingIssuerName;
    /**
     * Set by process only when the parent has a valid policy tree; it records whether this
     * certificate carries a parseable policies extension, and it gates the explicit-policy failure
     * in process and wrapUp.
     */
    private boolean hasCertificatePolicies;

    /**
     * Position of this entry in the chain; comparing it with context.getCertChain().length tells
     * whether this is the last certificate, e.g. depth 3 in a chain of three.
     */
    private int depth;

    /**
     * Source of the settings and helpers process reads: signature and status checking switches,
     * current time, status checker, chain and user policy set.
     */
    private CertPathContext context;

    private X509CertImpl cert;
    private IssuerAndSerialNumber issuerAndSerialNumber;
    
    /**
     * Re-parses the input's DER encoding into the library's own certificate type; a failure there
     * is only logged and leaves cert null, which process later rejects with PathValidateException.
     */
    public CertChainEntry(int depth, CertPathContext context, X509Certificate cert) {
        this.depth = depth;
        this.context = context;
        if (cert != null && cert instanceof X509Certificate) {
            try {
                this.cert = new X509CertImpl(cert.getEncoded());
            } catch (Exception e) {
                Debug.handleException(e);
            }
        } else if (cert != null && cert instanceof X509CertImpl) {
            this.cert = (X509CertImpl)cert;
        }
        issuerAndSerialNumber = new IssuerAndSerialNumber();
        issuerAndSerialNumber.set(this.cert);
    }

    
    /**
     * Builds a String of 86 - lengthKey characters. The first character code is -10748 - key, and
     * each later code is the previous code minus table[index] plus 64. The index starts at 1489 -
     * offsetKey and is increased before each read, so the first entry used is table[1490 -
     * offsetKey]. For example, a current code of 100 and a table entry of 60 give 104 as the next
     * code. lengthKey must leave a length of at least 1, and every index read must fall inside the
     * table.
     */
    private static String decode(int key, int lengthKey, int offsetKey) {
        int length = 86 - lengthKey;
        int current = -10748 - key;
        short[] table = ENCODED_STRINGS;
        int index = 1489 - offsetKey;
        char[] chars = new char[length];
        int pos = 0;
        if (table == null) {
            current = index - length + 64;
        }

        // Each character is stored before the next one is computed, so a string of length n reads
        // n - 1 table entries; the loop returns as soon as the last slot is filled.
        while (true) {
            ++index;
            int next = pos + 1;
            chars[pos] = (char)current;
            if (next == length) {
                return new String(chars);
            }
            current = current - table[index] + 64;
            pos = next;
        }
    }

    /**
     * All of new Leaf Nodes must be a CHILD of Some nodes in Depth - 1 level.
     * Leaf Node 만 추가됨.
     * 
     * @param nodes
     *            PolicyNode에 class instance HashSet
     * @param pi
     *            PolicyInfo class instance
     */
    private void addAnyPolicyChildren(HashSet nodes, PolicyInfo pi, boolean critical) {
        // Gives each parent one new child for every OID that parent expects, so a parent expecting
        // {A, B} gains children A and B. Each child copies the qualifiers of the given policy,
        // expects only its own OID and is added to validPolicySet, which must already be non-null;
        // process creates it before calling.
        for (Iterator i = nodes.iterator(); i.hasNext();) {
            PolicyNode parent = (PolicyNode) i.next();
            for (Iterator j = parent.getExpectedPolicies().keySet().iterator(); j.hasNext();) {
                ASN1OID id = (ASN1OID) j.next();

                PolicyNode newNode = new PolicyNode();
                PolicyInfo newPI = new PolicyInfo(id);
                for (Enumeration e = pi.elementsQualifiers(); e.hasMoreElements();) {
                    PolicyQualifier qualifier = (PolicyQualifier) e.nextElement();
                    newPI.addQualifier(qualifier);
                }
                newNode.setValidPolicy(newPI);
                newNode.setCritical(critical);
                newNode.addExpectedPolicy(id);

                newNode.setParent(parent);
                parent.addChild(newNode);
                validPolicySet.add(newNode);
            } // end of for (Iterator j = .. )
        } // end of for (Iterator i = parent .. )
    }

    /**
     * Only parents that expect pi's policy ID get a child, and each such parent gets its own; if
     * no parent expects it, nothing is added. Qualifiers are copied into a fresh PolicyInfo, so
     * the child does not share pi's object.
     */
    private void addMatchingPolicyChildren(HashSet nodes, PolicyInfo pi, boolean critical) {
        for (Iterator i = nodes.iterator(); i.hasNext();) {
            PolicyNode parent = (PolicyNode) i.next();
            if (parent.hasExpectedPolicy(pi.getPolicyID())) {

                PolicyNode newNode = new PolicyNode();
                PolicyInfo newPI = new PolicyInfo(pi.getPolicyID());

                for (Enumeration e = pi.elementsQualifiers(); e.hasMoreElements();) {
                    PolicyQualifier qualifier = (PolicyQualifier) e.nextElement();
                    newPI.addQualifier(qualifier);
                }

                newNode.setValidPolicy(newPI);
                newNode.setCritical(critical);
                newNode.addExpectedPolicy(pi.getPolicyID());

                newNode.setParent(parent);
                parent.addChild(newNode);
                validPolicySet.add(newNode);
            }
        }
    }

    /**
     * Creates the set the first time a node is added, so it can seed the tree of an entry whose
     * set is still null.
     */
    protected void addValidPolicy(PolicyNode e) {
        if (validPolicySet == null)
            validPolicySet = new HashSet();
        validPolicySet.add(e);
    }

    /**
     * Returns null when the certificate could not be parsed in the constructor or in setCert.
     */
    protected X509Certificate getCert() {
        return cert;
    }

    protected CertPathContext getContext() {
        return context;
    }

    protected int getDepth() {
        return depth;
    }

    protected GeneralSubTrees getExcludedSubTrees() {
        return excludedSubTrees;
    }

    protected int getExplicitPolicy() {
        return explicitPolicy;
    }

    protected int getInhibitAnyPolicy() {
        return inhibitAnyPolicy;
    }

    protected int getMaxPathLength() {
        return maxPathLength;
    }

    protected GeneralSubTrees getPermittedSubTrees() {
        return permittedSubTrees;
    }

    protected int getPolicyMapping() {
        return policyMapping;
    }

    protected HashSet getValidPolicySet() {
        return validPolicySet;
    }

    protected Name getWorkingIssuerName() {
        return workingIssuerName;
    }

    protected PublicKey getWorkingPublicKey() {
        return workingPublicKey;
    }

    protected AlgorithmID getWorkingPublicKeyAlgorithm() {
        return workingPublicKeyAlgorithm;
    }

    protected AlgorithmParameters getWorkingPublicKeyParameters() {
        return workingPublicKeyParameters;
    }

    /**
     * Updates the state the next entry inherits, using this certificate's extensions: policy
     * mappings, working issuer name and key, name constraints, policy counters and path length. It
     * also requires a parseable basic constraints extension with the CA flag set and an acceptable
     * key usage, so it only succeeds for certificates that issue another. The counters are lowered
     * by one before the constraint extensions can lower them further.
     */
    public void prepare() throws PathValidateException {
        // check policy
        int size;
        PolicyMappings pm = null;
        byte[] value;
        // The extension is looked up under the identifier decode builds and parsed as policy
        // mappings; a parse error is printed and treated like an absent extension.
        value = cert.getExtensionValue(decode(-10798, ENCODED_STRINGS[18], 801));
        if (value != null) {
            try {
                pm = new PolicyMappings(value);
            } catch (ASN1Exception e) {
                e.printStackTrace();
                pm = null;
            }
        }

        if (pm != null) {

            // Without a valid policy tree there is nothing to map, so the mappings are skipped.
            if (validPolicySet == null) {
                // do nothing
            } else {
                for (Enumeration i = pm.elements(); i.hasMoreElements();) {
                    PolicyMappings.PolicyMapping pmc = (PolicyMappings.PolicyMapping) i.nextElement();

                    ASN1OID issuer = pmc.getIssuerPolicy();
                    ASN1OID subject = pmc.getSubjectPolicy();
                    // A mapping from or to anyPolicy is rejected before any node is touched.
                    if (issuer.equals(PolicyInfo.anyPolicy) || subject.equals(PolicyInfo.anyPolicy))
                        throw new InvalidPolicyMappingException(decode(-10813, ENCODED_STRINGS[1276], 1040));
                    // nodes created while iterating are added once the iteration is done
                    HashSet addedNodes = new HashSet();
                    // With mapping allowed, a node for the issuer policy replaces that expected
                    // OID with the subject OID; for mapping P1 to P2, a node P1 expecting {P1}
                    // ends up expecting {P2}. An anyPolicy node instead gains a child for the
                    // issuer policy with copied qualifiers, and adds the subject OID to its own
                    // expected set. With mapping inhibited, nodes for the issuer policy are
                    // removed through the iterator, which the HashSet iterator allows during the
                    // loop.
                    for (Iterator it = validPolicySet.iterator(); it.hasNext();) {

                        PolicyNode node = (PolicyNode) it.next();

                        if (policyMapping > 0) {
                            if (node.isPolicy(issuer)) {
                                if (node.getExpectedPolicies().containsKey(issuer))
                                    node.getExpectedPolicies().remove(issuer);
                                node.addExpectedPolicy(subject);
                            } else if (node.isPolicy(PolicyInfo.anyPolicy)) {
                                if (node.getExpectedPolicies().containsKey(issuer))
                                    node.getExpectedPolicies().remove(issuer);

                                PolicyNode newNode = new PolicyNode();
                                PolicyInfo newPI = new PolicyInfo(issuer);
                                for (Enumeration e = node.getValidPolicy().elementsQualifiers(); e.hasMoreElements();) {
                                    PolicyQualifier qualifier = (PolicyQualifier) e.nextElement();
                                    newPI.addQualifier(qualifier);
                                }
                                newNode.setCritical(node.isCritical());
                                newNode.setValidPolicy(newPI);

                                node.addExpectedPolicy(subject);

                                newNode.setParent(node);
                                node.addChild(newNode);
                                addedNodes.add(newNode);
                            }
                        } else {
                            if (node.isPolicy(issuer)) {
                                it.remove();
                            }
                        }
                    }
                    // HashSet iterators are fail-fast, so adding the new children inside the loop
                    // would throw ConcurrentModificationException on the next call to next().
                    validPolicySet.addAll(addedNodes);
                }
            }
        }

        /******************************************************************************************************************************
         * subject of this cert is the issuer name expected for the next certificate
         *****************************************************************************************************************************/
        workingIssuerName = new Name(cert.getSubjectDN().getName());

        // Keys whose format equals the decoded string are rebuilt through PublicKeyInfo. When the
        // algorithm matches the current working key and no parameters are present, the working
        // key's parameters are copied in, so a key without parameters inherits them from its
        // issuer's key. workingPublicKey must already be set, and any exception here becomes
        // PublicKeyInfoFailException with the cause's message appended.
        if (cert.getPublicKey().getFormat().equals(decode(-10836, ENCODED_STRINGS[87], 590))) {
            try {
                PublicKeyInfo pki = new PublicKeyInfo(cert.getPublicKey().getEncoded());

                if (workingPublicKey.getAlgorithm().equals(pki.getAlgorithm())) {
                    if (pki.getAlgParameter() == null) {
                        PublicKeyInfo p = new PublicKeyInfo(workingPublicKey.getEncoded());
                        pki.setAlgParameter(p.getAlgParameter());
                    }
                }

                workingPublicKey = pki.getPublicKey();
            } catch (Exception e) {
                throw new PublicKeyInfoFailException(decode(-10828, ENCODED_STRINGS[266], ENCODED_STRINGS[188]) + e.getMessage());
            }
        } else {
            // Keys in any other format become the working key unchanged.
            workingPublicKey = cert.getPublicKey();
        }

        // NameConstraints
        value = cert.getExtensionValue(decode(-10798, ENCODED_STRINGS[18], 734));
        // A name constraints extension that fails to parse is logged and ignored, so the inherited
        // subtrees stay as they were.
        NameConstraints nc = null;
        if (value != null) {
            try {
                nc = new NameConstraints(value);
            } catch (ASN1Exception e) {
                Debug.handleException(e);
                nc = null;
            }
        }
        if (nc != null) {
            // nc checking
            GeneralSubTrees permitted = nc.getPermittedSubTrees();
            GeneralSubTrees excluded = nc.getExcludedSubTrees();
            // Only a non-empty permitted list narrows the inherited permitted subtrees, and only a
            // non-empty excluded list is merged into the excluded ones; an empty list leaves the
            // corresponding field as inherited.
            if (permitted.size() > 0) {
                // b.4
                permittedSubTrees = permittedSubTrees.intersect(permitted);
            }
            if (excluded.size() > 0) {
                // b.5
                excludedSubTrees.union(excluded);
            }
        }

        // check the cert is SelfSigned?
        // b. 1
        if (!cert.isSelfSigned()) {
            // Self-signed certificates do not count against the counters. For a non-self-signed
            // certificate, explicitPolicy 2 becomes 1, and a counter already at 0 stays at 0.
            if (explicitPolicy > 0)
                explicitPolicy = explicitPolicy - 1;

            // d. 1
            if (policyMapping > 0)
                policyMapping = policyMapping - 1;

            // f. 1
            if (inhibitAnyPolicy > 0)
                inhibitAnyPolicy = inhibitAnyPolicy - 1;
        }

        // d. 2
        PolicyConstraints pc = null;
        // Policy constraints can only lower a counter, never raise it, and a negative value is
        // skipped: explicitPolicy 5 with requireExplicitPolicy 1 becomes 1, while 0 with 3 stays
        // 0.
        value = cert.getExtensionValue(decode(-10798, ENCODED_STRINGS[18], 770));
        if (value != null) {
            try {
                pc = new PolicyConstraints(value);
            } catch (ASN1Exception e) {
                Debug.handleException(e);
                pc = null;
            }
        }
        if (pc != null) {
            size = pc.getRequireExplicitPolicy();
            if ((size >= 0) && (size < explicitPolicy)) {
                explicitPolicy = size;
            }

            size = pc.getInhibitPolicyMapping();
            if ((size >= 0) && (size < policyMapping)) {
                policyMapping = size;
            }
        }

        // The skip count can only lower inhibitAnyPolicy, e.g. 4 with a skip count of 2 becomes 2;
        // a negative count is ignored.
        InhibitAnyPolicy iap = null;
        value = cert.getExtensionValue(decode(-10798, ENCODED_STRINGS[18], 1214));
        if (value != null) {
            try {
                iap = new InhibitAnyPolicy(value);
            } catch (ASN1Exception e) {
                Debug.handleException(e);
                iap = null;
            }
        }
        if (iap != null) {
            // f. 2
            size = iap.getSkipCerts();
            if (size >= 0 && size < inhibitAnyPolicy) {
                inhibitAnyPolicy = size;
            }
        }

        // 5.2.12
        BasicConstraints constraints = null;
        // A basic constraints extension that is absent or fails to parse leaves constraints null,
        // which the next check turns into NotCACertificateException.
        value = cert.getExtensionValue(decode(-10798, ENCODED_STRINGS[18], stringSeed | 0x1a2));
        if (value != null) {
            try {
                constraints = new BasicConstraints(value);
            } catch (ASN1Exception e) {
                Debug.handleException(e);
                constraints = null;
            }
        }

        // checks 4.
        if (constraints == null) {
            throw new NotCACertificateException(decode(-10815, 10, 996));
        } else if (constraints.isCA() == false) {
            throw new NotCACertificateException(decode(-10815, ENCODED_STRINGS[171], 369));
        }

        // checks 5.
        if (!cert.isSelfSigned()) {
            // A non-self-signed CA needs at least one step of path length left, and uses one up:
            // maxPathLength 1 passes and becomes 0, so the next non-self-signed CA's prepare
            // throws MaxPathLengthLimitException.
            if (maxPathLength <= 0) {
                throw new MaxPathLengthLimitException(decode(-10825, ENCODED_STRINGS[62], 198));
            }
            maxPathLength = maxPathLength - 1;
        }

        // checks 6.
        if ((constraints != null) && (constraints.getPathLen() < maxPathLength)) {

            maxPathLength = constraints.getPathLen();
        }

        // checks 7.
        KeyUsage keyUsage = null;
        // A key usage extension that fails to parse is logged and leaves keyUsage null, which
        // skips the usage check just like an absent extension.
        value = cert.getExtensionValue(decode(-10798, ENCODED_STRINGS[18], 377));
        if (value != null) {
            try {
                keyUsage = new KeyUsage(value);
            } catch (ASN1Exception e) {
                Debug.handleException(e);
            }
        }

        // A present key usage extension must pass isProperUsage for mask 1024, or prepare throws
        // KeyUsageViolateException.
        if (keyUsage != null && !keyUsage.isProperUsage(1024)) {
            throw new KeyUsageViolateException(decode(-10823, ENCODED_STRINGS[417], 586));
        }

    }

    /**
     * Checks this certificate against the state it inherits from parent, in this order: signature,
     * validity period, revocation status, issuer name, name constraints, then certificate
     * policies. The first failing check throws a PathValidateException subtype and stops the rest.
     * It rebuilds validPolicySet from the parent's tree and does not yet apply this certificate's
     * own constraint extensions, which is prepare's job.
     */
    public void process(CertChainEntry parent) throws PathValidateException {
        // prepare to verify cert entry
        Date currentTime = null;

        // Copies the parent's counters, subtrees, working name and key; validPolicySet, depth,
        // context and cert are not copied.
        setFromEntry(parent);
        if (cert == null)
            throw new PathValidateException(decode(-10815, ENCODED_STRINGS[45], ENCODED_STRINGS[266] - 1));
        // 3. Verify correct signature
        try {
            // The HSM selection in the context picks the route. If it equals the decoded value,
            // the TBS bytes are checked with this class's verify method and a decoded provider
            // name, and a false result throws PathValidateException. Otherwise
            // X509Certificate.verify is used, which throws on failure. Either way, a self-signed
            // certificate is checked against its own key and any other against the working key
            // inherited from the parent. When the context turns signature checking off, no
            // signature is checked.
            INISAFECore.CoreLogger(4, decode(ENCODED_STRINGS[467] + 1, stringSeed, 393) + cert.getSubjectDN().toString());
            if(context.getHSMSelecte().equals(decode(-10797, ENCODED_STRINGS[55], 1206))) {
                INISAFECore.CoreLogger(4, decode(3724, ENCODED_STRINGS[47], 1299) );
                if (cert.isSelfSigned() && this.context.isVerifyCertSign()) {
                    INISAFECore.CoreLogger(4, decode(2216, ENCODED_STRINGS[19], ENCODED_STRINGS[19] | 0x34));
                    if(verify(cert.getTBSCertificate(), cert.getSignature(), cert.getSigAlgName(), cert.getPublicKey(), decode(-10858, ENCODED_STRINGS[18], stringSeed>>>2)) == false) {
                        INISAFECore.CoreLogger(1, decode(2216, ENCODED_STRINGS[25], 835));
                        throw new PathValidateException(decode(-10845, ENCODED_STRINGS[108], ENCODED_STRINGS[108] | 1188));
                    }
                    certVerifyFlag = true;
                } else if (this.context.isVerifyCertSign()) {
                    if(verify(cert.getTBSCertificate(), cert.getSignature(), cert.getSigAlgName(), this.workingPublicKey, decode(-10858, ENCODED_STRINGS[18], stringSeed>>>2)) == false) {
                        INISAFECore.CoreLogger(1, decode(3724, ENCODED_STRINGS[1284], ENCODED_STRINGS[1284] | 1088) + cert.getSubjectDN().toString() + decode(-10841, ENCODED_STRINGS[55], 996));
                        throw new PathValidateException(decode(-10845, ENCODED_STRINGS[467] + 1, (ENCODED_STRINGS[467] + 1) | 1502) + cert.getSubjectDN().toString() + decode(-10841, ENCODED_STRINGS[55], 996));
                    }
                }
            } else {
                if (cert.isSelfSigned() && this.context.isVerifyCertSign()) {
                    INISAFECore.CoreLogger(4, decode(2216, ENCODED_STRINGS[19], ENCODED_STRINGS[19] | 0x34));
                    cert.verify(cert.getPublicKey());
                    certVerifyFlag = true;
                } else if (this.context.isVerifyCertSign()) {
                    cert.verify(this.workingPublicKey);
                }
            }
        } catch (InvalidKeyException ike) {
            // Each checked exception from signature verification is logged and wrapped in
            // CertSigVerifyFailException, so callers see one exception type.
            Debug.handleException(ike);
            throw new CertSigVerifyFailException(ike);
        } catch (CertificateException ice) {
            Debug.handleException(ice);
            throw new CertSigVerifyFailException(ice);
        } catch (NoSuchAlgorithmException nsae) {
            Debug.handleException(nsae);
            throw new CertSigVerifyFailException(nsae);
        } catch (NoSuchProviderException nspe) {
            Debug.handleException(nspe);
            throw new CertSigVerifyFailException(nspe);
        } catch (SignatureException se) {
            Debug.handleException(se);
            throw new CertSigVerifyFailException(se);
        }

        // 4. get current Date information
        if(INISAFECore.NTPEnable()) {
            // With NTP enabled, the current time is the system clock plus the stored offset in
            // milliseconds, e.g. an offset of -2000 gives a time two seconds behind the local
            // clock; otherwise the context supplies the time.
            long ntpTime = INISAFECore.getNTPnSysTimeDiff();
            currentTime = new Date(ntpTime + System.currentTimeMillis());
        } else {
            currentTime = context.getCurrentTime();
        }

        // 5. Validate the certificate time
        java.util.Date before = cert.getNotBefore();
        // Date.before and Date.after are strict, so a current time equal to notBefore or notAfter
        // still passes both checks.
        java.util.Date after = cert.getNotAfter();

        // (a) check before
        if (currentTime.before(before)) {
            throw new CertTimeVerifyFailException(decode(-10815, ENCODED_STRINGS[47], 762));
        }
        // (b) check after
        else if (currentTime.after(after)) {
            // For an expired certificate, the certificate, the current time and notAfter are
            // logged at level 4, between two separator lines, before the exception is thrown.
            INISAFECore.CoreLogger(4, decode(stringSeed|0xffffd582, ENCODED_STRINGS[15], 706));
            INISAFECore.CoreLogger(4, decode(-10847, ENCODED_STRINGS[1265], ENCODED_STRINGS[467]+1) + cert);
            INISAFECore.CoreLogger(4, decode(-10847, ENCODED_STRINGS[24], 1139) + currentTime);
            INISAFECore.CoreLogger(4, decode(-10858, ENCODED_STRINGS[13], -ENCODED_STRINGS[151]) + after);
            INISAFECore.CoreLogger(4, decode(stringSeed|0xffffd582, ENCODED_STRINGS[15], 706));
            throw new CertTimeVerifyFailException(decode(-10815, ENCODED_STRINGS[50], 280));
        }

        // 9. Check with CertificateRevocationList
        if (context.isCheckCertStatus()) {
            // The status checker comes from the shared context, so setCertificate has to come
            // right before isValid. The generic catch also receives exceptions thrown inside this
            // try, which is why it rethrows a CertRevokedException by type. Any other failure
            // becomes UndeterminedCertStatusException, unless the context says to ignore
            // undetermined status, in which case validation continues.
            CertStatusManager c = context.getCertStatusChecker();
            c.setCertificate(cert);
            try {
                if (!c.isValid()) {
                    throw new CertRevokedException(decode(-10815, ENCODED_STRINGS[50], 258));
                }
            } catch (UndeterminedCertStatusException uce) {
                Debug.handleException(uce);
                if (!context.isIgnoreUndeterminedCertStatus()) {
                    throw uce;
                }
            } catch (Exception e) {
                Debug.handleException(e);
                if (e instanceof CertRevokedException) {
                    throw (PathValidateException) e;
                } else if (!context.isIgnoreUndeterminedCertStatus()) {
                    throw new UndeterminedCertStatusException(e);
                }
            }
        }

        // 6. Compare the name of the certificate is
        // equal to the child certificates issuer
        if (context.isVerifyCertSign())
            if (!(workingIssuerName.equals(cert.getIssuerDN()))) {
                // workingIssuerName holds the subject that the parent's prepare recorded; this
                // comparison runs only when signature checking is enabled.
                throw new IssuerNotMatchedException(decode(-10821, ENCODED_STRINGS[9], 171));
            }

        // self-signed certificates are only checked at the end of the chain
        if (!(cert.isSelfSigned()) || (depth == context.getCertChain().length)) {
            // 7. check name constraints
            // d - i - 1
            Name subject = new Name(cert.getSubjectDN().getName());

            // A subject alternative name extension that fails to parse leaves san null, and the
            // checks below then treat the certificate as having no alternative names.
            SubjectAltName san = null;
            byte[] value = cert.getExtensionValue(decode(-10798, ENCODED_STRINGS[18], ENCODED_STRINGS[18] | 0x1a2));
            if (value != null) {
                try {
                    san = new SubjectAltName(value);
                } catch (ASN1Exception e) {
                    Debug.handleException(e);
                }
            }

            // (a) (b) (c)
            boolean permitted1 = false;
            // permitted1 starts false, and a null subject DN passes at once. Otherwise a relation
            // of -1 from constrains is skipped, and 0 or 1 sets it to true. Any other relation
            // ends the loop with false when the subtree's type differs from the subject's. The
            // loop keeps going after a match, so relations [0, 2 with a different type] still end
            // false. An empty permitted list leaves a non-null subject unpermitted.
            GeneralSubTrees _permitted1 = permittedSubTrees;
            if (_permitted1 == null) {
                throw new PathValidateException(decode(-10860, ENCODED_STRINGS[10], 1064));
            } else {

                if (subject.isNullDN())
                    permitted1 = true;
                else {
                    for (int i = 0; i < _permitted1.size(); i++) {
                        GeneralName gn = _permitted1.getName(i);
                        int relation = subject.constrains(gn.getGeneralNameInterface());
                        if (relation == -1) {
                        } else if (relation == 0 || relation == 1) {
                            permitted1 = true;
                        } else {
                            if (gn.getType() != subject.getType()) {
                                permitted1 = false;
                                break;
                            }
                        }
                    }
                }
            }
            // (c) subject alternative names
            boolean permitted2 = false;
            // Every alternative name must pass, and the loop stops at the first one that does not.
            // Null names, and names of type 8, 3, 5 or 0, pass without comparison. Others use the
            // same relation rules as the subject check. Without the extension, permitted2 is true.
            if (san != null) {
                for (Enumeration i = san.elements(); i.hasMoreElements();) {
                    GeneralName gn = (GeneralName) i.nextElement();
                    if (gn.isNullName()) {
                        permitted2 = true;
                    } else {
                        if ('\b' == gn.getType() || '\003' == gn.getType()
                                || '\005' == gn.getType() || '\000' == gn.getType()) {
                            permitted2 = true;
                        } else {
                            for (int j = 0; j < _permitted1.size(); j++) {
                                GeneralName pgn = _permitted1.getName(j);
                                int relation = gn.getGeneralNameInterface().constrains(
                                        pgn.getGeneralNameInterface());
                                if (relation == -1) {
                                } else if (relation == 0 || relation == 1) {
                                    permitted2 = true;
                                } else {
                                    if (pgn.getType() != gn.getType()) {
                                        permitted2 = false;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    if (!permitted2)
                        break;
                }// End for ( Enum .. )
            } else {
                permitted2 = true;
            }

            // The subject is tested before the alternative names, so a certificate that fails both
            // reports the subject failure.
            if (!permitted1) {
                throw new NameConstraintsViolationException(decode(-10831, -ENCODED_STRINGS[12], -ENCODED_STRINGS[12] | 464));
            } else if (!permitted2) {
                throw new NameConstraintsViolationException(decode(-10831, -ENCODED_STRINGS[32], 1401));
            }

            // Any excluded subtree with relation 0 or 1 to the subject DN, or to any alternative
            // name, fails validation at once; a relation of -1 or any other value lets it through.
            GeneralSubTrees _excluded1 = excludedSubTrees;
            if (_excluded1 == null) {
                throw new PathValidateException(decode(-10849, ENCODED_STRINGS[33], 793));
            } else {
                for (int i = 0; i < _excluded1.size(); i++) {
                    GeneralName gn = _excluded1.getName(i);
                    int relation = subject.constrains(gn.getGeneralNameInterface());
                    if (relation == 0 || relation == 1) {
                        throw new NameConstraintsViolationException(decode(-10831, ENCODED_STRINGS[538], 900));
                    }
                    if (san != null) {
                        for (Enumeration j = san.elements(); j.hasMoreElements();) {
                            GeneralName alternative = (GeneralName) j.nextElement();
                            relation = alternative.getGeneralNameInterface().constrains(gn.getGeneralNameInterface());
                            if (relation != -1 && (relation == 0 || relation == 1)) {
                                throw new NameConstraintsViolationException(decode(-10831, 8, 667));
                            }
                        }
                    }
                }
            }
        }

        // 8. Compare the oids of certificatepolicies
        // (parent's validPolicySet) and
        // (cert's expectedPolicySet).
        validPolicySet = new HashSet();

        // The child tree grows only from the parent's leaf set. Without a parent tree, or without
        // a parseable policies extension, this entry's set becomes null and the certificate's
        // policies are ignored.
        HashSet pValidPolicyTree = parent.getValidPolicySet();
        if (pValidPolicyTree != null) {

            // check CertificatePolicies Extension
            CertificatePolicies ccp = null;
            // hasCertificatePolicies is updated only in this branch and only when parsing
            // succeeds; a parse error is logged and leaves ccp null, which ends this entry's
            // policy tree.
            byte[] ccpValue = cert.getExtensionValue(decode(-10798, ENCODED_STRINGS[18], 809));
            try {
                if (ccpValue != null) {
                    ccp = new CertificatePolicies(ccpValue);
                    hasCertificatePolicies = true;
                } else {
                    hasCertificatePolicies = false;
                    ccp = null;
                }
            } catch (ASN1Exception e) {
                Debug.handleException(e);
            }

            if (ccp != null) {
                for (Enumeration i = ccp.elements(); i.hasMoreElements();) {
                    PolicyInfo pi = (PolicyInfo) i.nextElement();

                    // Named policies attach below the parent nodes that expect them. anyPolicy
                    // expands into every expected OID of each parent node, but only while the
                    // parent's inhibitAnyPolicy is above 0, or for a self-signed certificate that
                    // is not the last one in the chain. The parent's counter is used because this
                    // entry's own counters are lowered later, in prepare.
                    if (!pi.isAnyPolicy())
                        addMatchingPolicyChildren(pValidPolicyTree, pi, ccp.isCritical());
                    else {
                        // inhibit-any-policy is either > 0 or
                        // this is a selfissued certificate.
                        if (parent.getInhibitAnyPolicy() > 0 || (depth < context.getCertChain().length && cert.isSelfSigned())) {
                            addAnyPolicyChildren(pValidPolicyTree, pi, ccp.isCritical());
                        }
                    }
                }
            } else {
                validPolicySet = null;
            }
        } else {
            validPolicySet = null;
        }

        // 9 a.

        if (validPolicySet != null) {
            // An empty set is turned into null, so the checks that follow only need to test for
            // null.
            if (validPolicySet.size() <= 0)
                validPolicySet = null;
        }

        // Fails only when this certificate carries a policies extension, the explicit policy
        // counter has reached 0 and no valid policy is left; for example, explicitPolicy 0 with
        // policies that no parent node expects.
        if (hasCertificatePolicies && explicitPolicy <= 0 && validPolicySet == null) {
            throw new ExplicitPolicyRequiredException(decode(-10849, 28, stringSeed | 1202));
        }
    }

    /**
     * A parse failure is silently ignored and keeps the previously held certificate.
     */
    protected void setCert(X509Certificate cert) {
        if (cert instanceof X509Certificate) {
            try {
                this.cert = new X509CertImpl(cert.getEncoded());
            } catch (Exception e) {

            }
        } else if (cert instanceof X509CertImpl) {
            this.cert = (X509CertImpl)cert;
        }        
    }

    protected void setContext(CertPathContext context) {
        this.context = context;
    }

    protected void setDepth(int depth) {
        this.depth = depth;
    }

    protected void setExcludedSubTrees(GeneralSubTrees excludedSubTrees) {
        this.excludedSubTrees = excludedSubTrees;
    }

    protected void setExplicitPolicy(int explicitPolicy) {
        this.explicitPolicy = explicitPolicy;
    }

    /**
     * Stores the parent's references directly, so the subtree, name and key objects are the same
     * instances the parent holds; a later reassignment of a field here does not change the
     * parent's field.
     */
    public void setFromEntry(CertChainEntry parent) {
        setPermittedSubTrees(parent.getPermittedSubTrees());

        setExcludedSubTrees(parent.getExcludedSubTrees());
        setExplicitPolicy(parent.getExplicitPolicy());
        setPolicyMapping(parent.getPolicyMapping());
        setInhibitAnyPolicy(parent.getInhibitAnyPolicy());
        setMaxPathLength(parent.getMaxPathLength());
        setWorkingIssuerName(parent.getWorkingIssuerName());
        setWorkingPublicKey(parent.getWorkingPublicKey());
        setWorkingPublicKeyAlgorithm(parent.getWorkingPublicKeyAlgorithm());
        setWorkingPublicKeyParameters(parent.getWorkingPublicKeyParameters());
    }

    protected void setInhibitAnyPolicy(int inhibitAnyPolicy) {
        this.inhibitAnyPolicy = inhibitAnyPolicy;
    }

    protected void setMaxPathLength(int maxPathLength) {
        this.maxPathLength = maxPathLength;
    }

    protected void setPermittedSubTrees(GeneralSubTrees permittedSubTrees) {
        this.permittedSubTrees = permittedSubTrees;
    }

    protected void setPolicyMapping(int policyMapping) {
        this.policyMapping = policyMapping;
    }

    protected void setValidPolicySet(HashSet policySet) {
        this.validPolicySet = policySet;
    }

    protected void setWorkingIssuerName(Name workingIssuerName) {
        this.workingIssuerName = workingIssuerName;
    }

    protected void setWorkingPublicKey(PublicKey workingPublicKey) {
        this.workingPublicKey = workingPublicKey;
    }

    protected void setWorkingPublicKeyAlgorithm(AlgorithmID workingPublicKeyAlgorithm) {
        this.workingPublicKeyAlgorithm = workingPublicKeyAlgorithm;
    }

    protected void setWorkingPublicKeyParameters(AlgorithmParameters workingPublicKeyParameters) {
        this.workingPublicKeyParameters = workingPublicKeyParameters;
    }

    @Override
    public String toString() {
        // Appends a labelled section for each part of the working state, using decoded labels and
        // separators; a null field prints only its label.
        StringBuffer sb = new StringBuffer();
        sb.append(decode(-10828, ENCODED_STRINGS[19], -ENCODED_STRINGS[2]));
        if (permittedSubTrees != null)
            permittedSubTrees.toString(sb, 1);
        sb.append(decode(-10817, ENCODED_STRINGS[40], ENCODED_STRINGS[9]));
        if (excludedSubTrees != null)
            excludedSubTrees.toString(sb, 1);
        sb.append(decode(-10817, ENCODED_STRINGS[101], 1081));
        sb.append(explicitPolicy);
        sb.append(decode(-10758, ENCODED_STRINGS[55], 1319));
        sb.append(decode(-10828, stringSeed, 409));
        sb.append(policyMapping);
        sb.append(decode(-10758, ENCODED_STRINGS[55], 1319));
        sb.append(decode(-10821, ENCODED_STRINGS[19], 1319));
        sb.append(inhibitAnyPolicy);
        sb.append(decode(-10758, ENCODED_STRINGS[55], 1319));
        sb.append(decode(-10825, ENCODED_STRINGS[101], ENCODED_STRINGS[101] | 147));
        sb.append(maxPathLength);
        sb.append(decode(-10758, ENCODED_STRINGS[55], 1319));

        sb.append(decode(-10834, ENCODED_STRINGS[8], 921));
        if (this.validPolicySet != null) {
            for (Iterator i = validPolicySet.iterator(); i.hasNext();) {
                PolicyNode ppnode = (PolicyNode) i.next();
                sb.append(ppnode.toString(1));
                sb.append(decode(-10758, ENCODED_STRINGS[55], 1319));
            }
        }

        sb.append(decode(-10835, ENCODED_STRINGS[8], ENCODED_STRINGS[8] | 172));
        if (workingIssuerName != null)
            sb.append(workingIssuerName.toString(true));
        sb.append(decode(-10758, ENCODED_STRINGS[55], 1319));

        sb.append(decode(-10835, ENCODED_STRINGS[19], 726));
        if (workingPublicKey != null)
            sb.append(Hex.prettyDump(workingPublicKey.getEncoded()));
        sb.append(decode(-10758, ENCODED_STRINGS[55], 1319));

        sb.append(decode(-10835, ENCODED_STRINGS[242], ENCODED_STRINGS[516]));
        if (workingPublicKeyAlgorithm != null)
            sb.append(workingPublicKeyAlgorithm.toString());
        sb.append(decode(-10758, ENCODED_STRINGS[55], 1319));

        sb.append(decode(-10835, ENCODED_STRINGS[86], ENCODED_STRINGS[86] | 257));
        if (workingPublicKeyParameters != null)
            sb.append(workingPublicKeyParameters.toString());
        sb.append(decode(-10758, ENCODED_STRINGS[55], 1319));

        sb.append(decode(-10815, ENCODED_STRINGS[50], 517));
        if (cert != null)
            sb.append(cert.toString());

        return sb.toString();
    }

    /**
     * Verifies a signature over the given data using the given provider.
     *
     * @param src
     *            signed data
     * @param signature
     *            signature value
     * @param oid
     *            signature algorithm name
     * @param publicKey
     *            key to verify with
     * @param provider
     *            provider name
     * @return true if the signature is valid, false if it is not or an error occurred
     */
    public boolean verify(byte[] src, byte[] signature, String oid, PublicKey publicKey , String provider) {
        // Checks signature over src with Signature.getInstance(oid, provider), initVerify, update
        // and verify, in that order. The four checked exceptions are printed and turned into
        // false, so a missing provider or algorithm gives the same result as a bad signature.
        // Runtime exceptions are not caught.
        Signature signing;
        boolean result = false;
        try {
            signing = Signature.getInstance(oid, provider);
            signing.initVerify(publicKey);
            signing.update(src);  
            result = signing.verify(signature);
        } catch (NoSuchAlgorithmException nsae) {
            nsae.printStackTrace();
            result = false;
        } catch (NoSuchProviderException nspe) {
            nspe.printStackTrace();
            result = false;
        } catch (InvalidKeyException ike) {
            ike.printStackTrace();
            result = false;
        } catch (SignatureException se) {
            se.printStackTrace();
            result = false;
        } // end of try
            
        return result;
    }
    
    // wrapUp
    // 1. 2. 3. 4.
    public void wrapUp() throws PathValidateException {
        // -----------------------------------------
        // 1. check explicity Policy
        // -----------------------------------------
        // a.
        if (!cert.isSelfSigned()) {
            // Closes validation at the last certificate: lowers explicitPolicy once more for a
            // non-self-signed certificate, and sets it to 0 when requireExplicitPolicy is exactly
            // 0. It then sets the working key and cuts the policy tree down to the context's user
            // initial policy set. It throws ExplicitPolicyRequiredException when the certificate
            // carries policies, explicitPolicy is 0 and no valid policy is left.
            if (explicitPolicy > 0)
                explicitPolicy = explicitPolicy - 1;
        }

        // b.
        PolicyConstraints pc = null;
        byte[] value;
        value = cert.getExtensionValue(decode(-10798, ENCODED_STRINGS[18], 770));
        if (value != null) {
            try {
                pc = new PolicyConstraints(value);
            } catch (ASN1Exception e) {
                Debug.handleException(e);
                pc = null;
            }
        }
        if (pc != null) {
            int size = pc.getRequireExplicitPolicy();
            // Unlike prepare, only a value of exactly 0 takes effect here; requireExplicitPolicy 2
            // leaves explicitPolicy unchanged.
            if (size == 0) {
                explicitPolicy = size;
            }
        }

        // Same parameter inheritance as prepare, but in this branch workingPublicKey is replaced
        // only when parameters were copied in; otherwise it keeps the key it already held.
        if (cert.getPublicKey().getFormat().equals(decode(-10836, ENCODED_STRINGS[87], 590))) {
            try {
                PublicKeyInfo pki = new PublicKeyInfo(cert.getPublicKey().getEncoded());

                if (workingPublicKey.getAlgorithm().equals(pki.getAlgorithm())) {
                    if (pki.getAlgParameter() == null) {
                        PublicKeyInfo p = new PublicKeyInfo(workingPublicKey.getEncoded());
                        pki.setAlgParameter(p.getAlgParameter());
                        workingPublicKey = pki.getPublicKey();
                    }
                }
            } catch (Exception e) {
                throw new PublicKeyInfoFailException(decode(-10828, ENCODED_STRINGS[266], ENCODED_STRINGS[188]) + e.getMessage());
            }
        } else {
            workingPublicKey = cert.getPublicKey();
        }

        // Map keyed by policy OID, in which a key counts as present when get returns non-null; a
        // null map skips the user policy steps entirely.
        HashMap userInitialPolicySet = context.getUserInitialPolicySet();

        if (validPolicySet != null && userInitialPolicySet != null) {
            // When the user set contains anyPolicy, the valid policy set is kept as it is.
            if (userInitialPolicySet.get(PolicyInfo.anyPolicy) != null) {
                validPolicySet.clone();
            } else {
                // Walks up from each leaf. Each node whose parent is anyPolicy is recorded in
                // anyPolicySet under its policy ID. If that ID is neither anyPolicy nor in the
                // user set, the leaf being iterated is removed and the walk stops. For example, a
                // leaf P2 under an anyPolicy node, with no P2 in the user set, is dropped.
                HashMap anyPolicySet = new HashMap();
                for (Iterator i = validPolicySet.iterator(); i.hasNext();) {
                    PolicyNode _p = (PolicyNode) i.next();
                    PolicyNode p = _p.getParent();
                    while (p != null) {
                        if (p.isPolicy(PolicyInfo.anyPolicy)) {
                            anyPolicySet.put(_p.getValidPolicy().getPolicyID(), _p);
                            ASN1OID pid = _p.getValidPolicy().getPolicyID();
                            if (!(pid.equals(PolicyInfo.anyPolicy)) && userInitialPolicySet.get(pid) == null) {
                                i.remove();
                                break;
                            }
                        }
                        _p = p;
                        p = p.getParent();
                    }
                }

                // start 3. 4. 5.
                HashSet set = new HashSet();
                // Collects the user policies that no node under an anyPolicy parent already stands
                // for; these are the OIDs an anyPolicy leaf expands into below.
                Iterator sets = userInitialPolicySet.keySet().iterator();
                for (; sets.hasNext();) {
                    ASN1OID id = (ASN1OID) sets.next();
                    if (!(anyPolicySet.containsKey(id))) {
                        set.add(id);
                    }
                }

                // nodes created while iterating are added once the iteration is done
                HashSet addedNodes = new HashSet();
                // Each anyPolicy leaf is replaced by siblings, one child of its parent per
                // collected OID, which copy its qualifiers and criticality and expect their own
                // OID. The leaf must have a parent. New nodes are collected and added after the
                // loop, because adding to the HashSet while iterating would throw
                // ConcurrentModificationException.
                for (Iterator i = validPolicySet.iterator(); i.hasNext();) {
                    PolicyNode node = (PolicyNode) i.next();
                    if (node.isPolicy(PolicyInfo.anyPolicy)) {
                        if (userInitialPolicySet.get(PolicyInfo.anyPolicy) == null) {
                            for (Iterator i2 = set.iterator(); i2.hasNext();) {
                                ASN1OID id = (ASN1OID) i2.next();
                                PolicyNode newNode = new PolicyNode();
                                PolicyInfo newPI = new PolicyInfo(id);
                                for (Enumeration e = node.getValidPolicy().elementsQualifiers(); e.hasMoreElements();) {
                                    PolicyQualifier qualifier = (PolicyQualifier) e.nextElement();
                                    newPI.addQualifier(qualifier);
                                }
                                newNode.setValidPolicy(newPI);
                                newNode.setCritical(node.isCritical());
                                newNode.addExpectedPolicy(id);

                                newNode.setParent(node.getParent());
                                node.getParent().addChild(newNode);
                                addedNodes.add(newNode);
                            }
                            i.remove();
                        }
                    }
                }
                validPolicySet.addAll(addedNodes);

            }
        }

        // 7. 8. 9.
        if (validPolicySet != null) {
            // As in process, an empty set becomes null before the explicit-policy test.
            if (validPolicySet.size() <= 0) {
                validPolicySet = null;
            }
        }

        if (hasCertificatePolicies && explicitPolicy <= 0 && validPolicySet == null) {
            throw new ExplicitPolicyRequiredException(decode(-10849, 28, stringSeed | 1202));
        }
    }
}

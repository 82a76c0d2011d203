package com.lordara.inisafesign;

import android.util.Log;

import com.lordara.inibase.logger.Logger;
import com.lordara.inibase.logger.PropertyConfigurator;
import com.lordara.inisafesign.exception.SignCertificateException;

import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;

/**
 * CertManager 클래스는 서명 데이터에 들어 있는 서명자의 인증서를 가져 오기 위한 클래스이다.
 * <br>
 * 자세한 설명은 {@link SignTopManager}를 참고합니다.<br>
 * <hr>
 * CertManager contains methods to get signer's certificates in binary signed-data.<br>
 * For more information, refer to {@link SignTopManager}.
 * 
 * @see INISAFESign
 * @see PKCS7Manager
 */
public class CertManager extends SignTopManager {
    private Properties properties = null;
    private Logger     logger     = null;

    /**
     * CertManager 생성자
     * 
     * @param isign INISAFESign 객체 (Object)
     */
    public CertManager(INISAFESign isign) {
        super();
        logger = Logger.getLogger(this.getClass());
        // setConfig reads inisafesign, so this assignment must come before it.
        inisafesign = isign;
        setConfig();
    }

    /**
     * 가져온 인증서 List(SignCert)중에 첫번째 인증서를 반환한다.
     * <hr>
     * return first certificate in list of signed certs.
     * 
     * @return 첫번째 인증서로 반환한다. (Returns a first certificate.)
     * @throws SignCertificateException 에러(Error)
     */
    public X509Certificate getCertificate() throws SignCertificateException {
        List lists = getCertificates();

        // Index 0 always exists here because getCertificates throws rather than return an empty
        // list.
        return (X509Certificate) lists.get(0);
    }

    /**
     * 가져온 모든 인증서 List(SignCert)를 반환한다.
     * <hr>
     * Returns all certificate's list(SignCert).
     * 
     * @return 인증서 리스트(List). (Certificate's list.)
     * @throws SignCertificateException 에러(Error)
     */
    public List getCertificates() throws SignCertificateException {
        List lists = new ArrayList();

        Enumeration enu = inisafesign.getPKCS7Manager().getSignedDataObjectCertificates();

        // The list keeps the enumeration order of the signed-data certificates, so "first" means
        // the first one stored there.
        while (enu.hasMoreElements()) {
            // Any non-X.509 element makes this cast throw ClassCastException.
            X509Certificate x = (X509Certificate) enu.nextElement();
            lists.add(x);
        }

        // Signed-data with no certificates is an error with code SE_1301, never an empty result.
        if (lists.size() <= 0) {
            logger.error("There is no certificate");
            if (INISAFESign.isAndroid)
                Log.e("INISAFESign", "라이센스 파일 검증에 실패했습니다.");
            SignCertificateException e = new SignCertificateException("There is no certificate");
            e.setErrorCode("SE_1301");
            throw e;
        }

        return lists;
    }

    @Override
    public void setConfig() {
        properties = inisafesign.getProperties();

        // Logging is configured from the properties of the INISAFESign this manager was built
        // with.
        PropertyConfigurator.configure(properties);
    }
}

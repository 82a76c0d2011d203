/*
 * Holds one additional token as a type and a value, with named string constants for the token
 * types.
 */
package com.priretec.fido.uaf.application;

public class Token {
    private String type;
    private String value;

    /**
     * Static final constants are skipped by GJson, so only type and value appear in JSON.
     */
    public static final String Saml11 = "SAML1_1";
    public static final String Saml2 = "SAML2";
    public static final String OpenID = "OPENID_CONNECT";
    public static final String Oauth = "OAUTH";
    public static final String Oauth2 = "OAUTH2";
    public static final String Jwt = "";
    public static final String Cookie = "HTTP_COOKIE";

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public Token() {}

    /**
     * Sets only the value; type stays null until setType is called.
     */
    public Token(String token) {
        value = token;
    }
}

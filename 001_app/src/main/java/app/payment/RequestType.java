package app.payment;

import kr.co.dorrivio.smartpay.api.Appcard_APIRequest;

/**
 * The push-settings requests of {@link NetworkDialogHelper}: a token request, then a command with
 * none, one, two or three values; each is posted to its path on the card server.
 */
public enum RequestType {
    TOKEN, SINGLE, PAIR, DOUBLE, TRIPLE;

    private static final String PATH = "/push/";

    /** the code that the answer is given under */
    public final String requestCode = name();

    public String getUrl() {
        return Appcard_APIRequest.getHostURL() + PATH + name().toLowerCase();
    }
}

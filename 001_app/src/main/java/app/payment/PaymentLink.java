/*
 * Immutable payment-link item of the payment-link type that carries thirteen strings and a table
 * of extras, with value equality over them. Both constructors pass the same type to the base item,
 * and equals and hashCode cover the same fields, so links that are equal also hash alike.
 */
package app.payment;

import java.util.Hashtable;

public class PaymentLink extends BaseItem {

    public static final String PREFIX = "+(";

    public static final String SUFFIX = "8/";

    private final String identifier;
    private final String host;
    private final String path;
    private final String scheme;

    private final String name;
    private final String description;
    private final String url;
    private final String token;

    private final String code;
    private final String label;
    private final String ticket;
    private final String category;
    private final String version;
    /**
     * Raw Hashtable, so the types of its keys and values are unchecked; it is compared by content
     * through Hashtable.equals.
     */
    private final Hashtable extras;

    public PaymentLink() {
        super(AppConstants3.PAYMENT_LINK);

        // Empty strings and an empty table here let equals and hashCode call methods on every
        // field of a default instance without a NullPointerException.
        identifier = "";
        host = "";
        path = "";
        scheme = "";

        name = "";
        description = "";
        url = "";
        token = "";

        code = "";
        label = "";
        ticket = "";
        category = "";

        version = "";
        extras = new Hashtable();
    }

    /**
     * Stores each argument as given, including the reference to the extras table, so later changes
     * the caller makes to that table show through getExtras, equals and hashCode.
     */
    public PaymentLink(String identifier, String host, String path, String scheme, String name,
                       String description, String url, String token,
                       String code, String label, String ticket, String category,
                       String version, Hashtable extras) {

        super(AppConstants3.PAYMENT_LINK);
        this.identifier = identifier;
        this.host = host;
        this.path = path;
        this.scheme = scheme;

        this.name = name;
        this.description = description;
        this.url = url;
        this.token = token;

        this.code = code;
        this.label = label;
        this.ticket = ticket;
        this.category = category;

        this.version = version;
        this.extras = extras;
    }

    @Override
    public String getIdentifier() {
        return identifier;
    }

    public String getTicket() {
        return ticket;
    }

    public String getLabel() {
        return label;
    }

    public String getDescription() {
        return description;
    }

    public String getScheme() {
        return scheme;
    }

    public String getPath() {
        return path;
    }

    public Hashtable getExtras() {
        return extras;
    }

    public String getCategory() {
        return category;
    }

    public String getName() {
        return name;
    }

    public String getToken() {
        return token;
    }

    /**
     * Returns the same identifier field as getIdentifier.
     */
    public String getIdentifierCopy() {
        return identifier;
    }

    public String getUrl() {
        return url;
    }

    public String getHost() {
        return host;
    }

    public String getCode() {
        return code;
    }

    public String getVersion() {
        return version;
    }

    @Override
    public boolean equals(Object o) {
        // Compares twelve of the thirteen strings plus extras; name is not compared, so two links
        // that differ only in name are equal.
        if (o instanceof PaymentLink) {
            PaymentLink other = (PaymentLink) o;

            // Methods are called on this object's fields, so a null field here throws, while a
            // null field only in the other link just makes the comparison false.
            return identifier.equals(other.identifier) && host.equals(other.host) && path.equals(other.path) && scheme.equals(other.scheme) && description.equals(other.description)
                    && url.equals(other.url) && token.equals(other.token) && code.equals(other.code) && label.equals(other.label) && ticket.equals(other.ticket)
                    && category.equals(other.category) && version.equals(other.version) && extras.equals(other.extras);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // the fields are hashed in two groups that are combined with XOR
        int result = identifier.hashCode();
        result = 31 * result + host.hashCode();
        result = 31 * result + path.hashCode();
        result = 31 * result + scheme.hashCode();
        result = 31 * result + description.hashCode();
        result = 31 * result + url.hashCode();
        result = 31 * result + token.hashCode();

        // The second group starts from code and folds in the remaining fields with the same
        // multiply-by-31 step; name is hashed in neither group, matching equals.
        int tail = code.hashCode();
        tail = 31 * tail + label.hashCode();
        tail = 31 * tail + ticket.hashCode();
        tail = 31 * tail + category.hashCode();
        tail = 31 * tail + version.hashCode();
        tail = 31 * tail +  extras.hashCode();
        // For a default instance every string hashes to 0 and the empty table hashes to 0, so both
        // groups are 0 and the result is 0 ^ 0 = 0.
        return result ^ tail;
    }
}

package app.payment;

/**
 * A <code>PayloadHolder</code> is a binary message of message type 1 that
 * holds a {@link TypedMessage} payload.
 */

public class PayloadHolder extends BinaryMessage {

    // -- Construction -----------------------------------------------------

    /**
     * Instantiates an empty message.
     */
    public PayloadHolder() {
        super();
        this.init();
    } // PayloadHolder()

    /**
     * Instantiates a message from packet source.
     *
     * @param source
     *            Packet source.
     */
    public PayloadHolder(PacketSource source) {
        super(source);
        this.init();
    } // PayloadHolder()

    /**
     * For instance initialization.
     */
    private void init() {
        this.codec = new TypedMessage();
        this.buffer.setType((byte) 1);
    } // init()

    // -- Access -----------------------------------------------------------

    public TypedMessage getPayload() {
        return (TypedMessage) this.codec;
    } // getPayload()

    public void setPayload(TypedMessage payload) {
        this.codec = payload;
    } // setPayload()

} // class PayloadHolder

/*
 * Sets up a BinaryMessage to carry a RecordBlock codec and marks its buffer with type 2; the
 * constructor that takes a name also names the new block.
 */
package app.payment;

public class TlvRecord extends BinaryMessage {
    public TlvRecord() {
        this.init();
    }

    public TlvRecord(final PacketSource packetSource) {
        super(packetSource);
        this.init();
    }

    public TlvRecord(final PacketSource packetSource, final String name) {
        super(packetSource);
        this.init();
        ((RecordBlock) this.codec).setName(name);
    }

    /**
     * Every constructor calls this after the superclass constructor, so it replaces any codec the
     * superclass set.
     */
    private void init() {
        this.codec = new RecordBlock();
        this.buffer.setType((byte) 2);
    }

    public void setRecord(final RecordBlock codec) {
        this.codec = codec;
    }

    public RecordBlock getRecord() {
        return (RecordBlock) this.codec;
    }
}

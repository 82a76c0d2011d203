// Stand-in for a Mifare Classic card held to the phone's NFC reader (a device that can't be had
// here): the host (robolectric.properties) puts it behind android.nfc.tech.MifareClassic. The card
// on the reader is the one last presented: 64 blocks of 16 bytes and one key A for every sector; a
// block reads only after its sector was authenticated with that key.
package stubs.nfc;

import android.nfc.Tag;
import android.nfc.tech.MifareClassic;

import java.io.IOException;
import java.util.Arrays;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBasicTagTechnology;

@Implements(MifareClassic.class)
public class MifareCardStandIn extends ShadowBasicTagTechnology {
    private static byte[][] blocks = new byte[64][16];
    private static byte[] keyA;
    private int authenticated = -1;

    /** Holds a card to the reader. */
    public static void present(byte[][] cardBlocks, byte[] cardKeyA) {
        blocks = cardBlocks;
        keyA = cardKeyA;
    }

    @Implementation
    protected void __constructor__(Tag tag) {
    }

    @Implementation
    protected int blockToSector(int block) {
        return block / 4;
    }

    @Implementation
    protected boolean authenticateSectorWithKeyA(int sector, byte[] key) {
        authenticated = Arrays.equals(key, keyA) ? sector : -1;
        return authenticated == sector;
    }

    @Implementation
    protected byte[] readBlock(int block) throws IOException {
        if (block / 4 != authenticated) {
            throw new IOException("not authenticated");
        }
        return blocks[block].clone();
    }
}

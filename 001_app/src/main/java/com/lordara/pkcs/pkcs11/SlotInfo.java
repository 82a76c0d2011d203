/*
 * Copies a CK_SLOT_INFO structure into Java values once, at construction: the two byte-array text
 * fields become trimmed UTF-8 strings, and the flag word and both version objects are kept as
 * received. The is* methods each test one bit of that flag word, and toString prints all five
 * fields one per line.
 */
package com.lordara.pkcs.pkcs11;

import com.lordara.pkcs.pkcs11.data.CK_SLOT_INFO;
import com.lordara.pkcs.pkcs11.data.CK_VERSION;

import java.io.UnsupportedEncodingException;

/** 
* SlotInfo Class
* 
*/
public class SlotInfo {

private String     slotDescription;   // identification
private String     manufacturerID;

private long      flags;             // bit flags
private CK_VERSION   hardwareVersion;
private CK_VERSION   firmwareVersion;

/**
 * SlotInfo Constructor
 * <p>
 */
public SlotInfo(CK_SLOT_INFO slotInfo) 
{
    // A missing description leaves the field null, which toString prints as the text null.
    if (slotInfo.slotDescription != null) {
        try {
            // trim strips the leading and trailing spaces and control characters the fixed-width
            // field may carry; an encoding failure would leave the field null.
            this.slotDescription = new String(slotInfo.slotDescription,"UTF8").trim();
        }
        catch(UnsupportedEncodingException uee) {}
    }

    if (slotInfo.manufacturerID != null) {
        try {
            this.manufacturerID = new String(slotInfo.manufacturerID,"UTF8").trim(); 
        }
        catch(UnsupportedEncodingException uee) {}
    }

    this.flags = slotInfo.flags;
    this.hardwareVersion = slotInfo.hardwareVersion;
    this.firmwareVersion = slotInfo.firmwareVersion;
}



/**
 * Simple flags attribute.
 * <p>
 */
public long getFlags() { return flags; }



public String getManufacturerID() { return manufacturerID; }



public String getSlotDescription() { return slotDescription; }



public boolean isHardwareSlot()
{
    // For example, flags 0x5 have bits 1 and 4 set, so the token is present and the slot is
    // hardware, but not removable.
    return (flags & 4L) != 0; // CKF_HW_SLOT
}



public boolean isRemovable()
{
    return (flags & 2L) != 0; // CKF_REMOVABLE_DEVICE
}



public boolean isTokenPresent()
{
    return (flags & 1L) != 0; // CKF_TOKEN_PRESENT
}



@Override
public String toString() 
{
    StringBuffer representation = new StringBuffer();

    representation.append("Description : ").append(slotDescription).append('\n').
                   append("Manufacturer ID : ").append(manufacturerID).append('\n');

    // Flags print as lowercase hex with no leading zeros, so 5 prints as 0x5 and 6 as 0x6.
    representation.append("Flags : 0x" + Long.toString(flags, 16)).append('\n').
                   append("Hardware Version : ").append(hardwareVersion).append('\n').
                   append("Firmware Version : ").append(firmwareVersion).append('\n');
    return new String(representation);
}


} // End of SlotInfo Class

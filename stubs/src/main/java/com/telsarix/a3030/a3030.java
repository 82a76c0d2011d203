// Stand-in for the rooting-detection engine a3030 (a device security service that is not
// served). The watch services call its check by reflection, under a hidden name; this class
// only lets that code run.
package com.telsarix.a3030;

public class a3030 {
}

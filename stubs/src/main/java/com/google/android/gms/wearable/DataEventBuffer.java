// Stand-in for Google Play services' com.google.android.gms.wearable.DataEventBuffer; the
// in-process data layer carries messages only, so no data items change.
package com.google.android.gms.wearable;

public class DataEventBuffer {
    public int getCount() {
        return 0;
    }

    public void release() {
    }
}

// Stand-in for the device's OTA provisioning service (RootPA) interface: running CMP commands in
// the secure world.
package com.rootpa.provisioning.service.cmp;

import android.os.RemoteException;

import java.util.List;

public interface RootPaService {
    CommandResult executeCmpCommands(int uid, List<CmpCommand> commands, List<CmpResponse> responses)
            throws RemoteException;
}

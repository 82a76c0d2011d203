// Stand-in for Google Play services' com.google.android.gms.wearable.Wearable. The real data
// layer runs in the Play services app and a Bluetooth link between phone and watch; here both
// sides run in one process, and this class carries the messages between them.
// Nodes: each activity or service of the manifest belongs to the node named by its meta-data
// "com.google.android.gms.wearable.NODE" (default "phone"). A message sent to a node goes to the
// node's listener services (action com.google.android.gms.wearable.BIND_LISTENER), each created
// once, on the main thread.
package com.google.android.gms.wearable;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Wearable {

    public static final Api API = new Api("Wearable.API");

    public static final String NODE_META_DATA = "com.google.android.gms.wearable.NODE";
    public static final String DEFAULT_NODE = "phone";

    private static final Map<String, WearableListenerService> services = new HashMap<>();
    private static boolean available = true;

    /** false: the link is down and clients fail to connect */
    public static synchronized void setAvailable(boolean value) {
        available = value;
    }

    public static synchronized boolean isAvailable() {
        return available;
    }

    /** forgets the created listener services (a new process) */
    public static synchronized void reset() {
        services.clear();
        available = true;
    }

    public static final NodeApi NodeApi = new NodeApi() {
        @Override
        public PendingResult<GetConnectedNodesResult> getConnectedNodes(GoogleApiClient client) {
            final List<Node> nodes = new ArrayList<>();
            if (isAvailable()) {
                Context context = client.getContext();
                String own = nodeOf(context, context.getClass().getName());
                for (String id : nodeIds(context)) {
                    if (!id.equals(own)) {
                        nodes.add(new DataLayerNode(id));
                    }
                }
            }
            return new PendingResult<NodeApi.GetConnectedNodesResult>(new NodeApi.GetConnectedNodesResult() {
                @Override
                public List<Node> getNodes() {
                    return nodes;
                }

                @Override
                public Status getStatus() {
                    return Status.RESULT_SUCCESS;
                }
            });
        }
    };

    public static final MessageApi MessageApi = new MessageApi() {
        @Override
        public PendingResult<SendMessageResult> sendMessage(GoogleApiClient client, String nodeId,
                final String path, final byte[] data) {
            final Context context = client.getContext();
            final String source = nodeOf(context, context.getClass().getName());
            final List<String> targets = listenerServices(context, nodeId);
            final Status status = isAvailable() && !targets.isEmpty()
                    ? Status.RESULT_SUCCESS : Status.RESULT_TARGET_NODE_NOT_CONNECTED;
            if (status.isSuccess()) {
                final Context app = context.getApplicationContext();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        for (String name : targets) {
                            service(app, name).onMessageReceived(new MessageEvent(path, data, source));
                        }
                    }
                });
            }
            return new PendingResult<MessageApi.SendMessageResult>(new MessageApi.SendMessageResult() {
                @Override
                public int getRequestId() {
                    return 0;
                }

                @Override
                public Status getStatus() {
                    return status;
                }
            });
        }
    };

    private static synchronized WearableListenerService service(Context app, String name) {
        WearableListenerService service = services.get(name);
        if (service == null) {
            try {
                service = (WearableListenerService) Class.forName(name).newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("listener service " + name, e);
            }
            services.put(name, service);
            service.attachToDataLayer(app);
        }
        return service;
    }

    private static List<ResolveInfo> listeners(Context context) {
        Intent intent = new Intent(WearableListenerService.BIND_LISTENER_INTENT_ACTION);
        intent.setPackage(context.getPackageName());
        return context.getPackageManager().queryIntentServices(intent, PackageManager.GET_META_DATA);
    }

    private static List<String> listenerServices(Context context, String nodeId) {
        List<String> names = new ArrayList<>();
        for (ResolveInfo info : listeners(context)) {
            if (nodeId.equals(nodeOf(info.serviceInfo))) {
                names.add(info.serviceInfo.name);
            }
        }
        return names;
    }

    private static Set<String> nodeIds(Context context) {
        Set<String> ids = new LinkedHashSet<>();
        ids.add(DEFAULT_NODE);
        for (ResolveInfo info : listeners(context)) {
            ids.add(nodeOf(info.serviceInfo));
        }
        return ids;
    }

    private static String nodeOf(ComponentInfo info) {
        if (info.metaData != null && info.metaData.getString(NODE_META_DATA) != null) {
            return info.metaData.getString(NODE_META_DATA);
        }
        return DEFAULT_NODE;
    }

    /** the node of the activity or service that a context is */
    private static String nodeOf(Context context, String className) {
        try {
            PackageInfo pkg = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_ACTIVITIES | PackageManager.GET_SERVICES | PackageManager.GET_META_DATA);
            List<ComponentInfo> components = new ArrayList<>();
            if (pkg.activities != null) {
                for (ComponentInfo c : pkg.activities) {
                    components.add(c);
                }
            }
            if (pkg.services != null) {
                for (ComponentInfo c : pkg.services) {
                    components.add(c);
                }
            }
            for (ComponentInfo c : components) {
                if (className.equals(c.name)) {
                    return nodeOf(c);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // the default node
        }
        return DEFAULT_NODE;
    }

    private static final class DataLayerNode implements Node {
        private final String id;

        DataLayerNode(String id) {
            this.id = id;
        }

        @Override
        public String getId() {
            return id;
        }

        @Override
        public String getDisplayName() {
            return id;
        }

        @Override
        public boolean isNearby() {
            return true;
        }
    }
}

// Stand-in for the taxi meter's sound-code engine, the native library HETAreceive (a device library
// that this host can't load): the host (robolectric.properties) lets HetaInterface's class load
// without it. The engine's native calls answer nothing; this host's recorder gives no sound for
// them to read.
package stubs.tmoney;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.dortemex.hetawave.HetaInterface", isInAndroidSdk = false)
public class HetaEngineStandIn {

	@Implementation
	protected static void __staticInitializer__() {
	}
}

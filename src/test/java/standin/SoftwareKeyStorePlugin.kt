/*
 * A Robolectric lifecycle plugin that calls SoftwareKeyStore.install at every application-state
 * setup; install adds nothing when an "AndroidKeyStore" provider is already registered.
 */
package standin

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import standin.keystore.SoftwareKeyStore

/**
 * Installs the software "AndroidKeyStore" provider (stubs/lib) before each Robolectric test and
 * ./start's run sets up the application (found through META-INF/services).
 */
class SoftwareKeyStorePlugin : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() = SoftwareKeyStore.install()
}

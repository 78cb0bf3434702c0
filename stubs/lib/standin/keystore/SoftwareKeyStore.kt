// Stands in for a device part: the Android Keystore system (the "AndroidKeyStore" java.security
// provider), which Robolectric lacks. Only what LionsCipher asks of it: AES keys generated under
// an alias (KeyGenerator "AES" with a KeyGenParameterSpec) and the key store's load, containsAlias,
// getKey and deleteEntry. Keys are kept in memory for the life of the JVM. The app never calls
// this; the test side installs it (src/test/java/standin/SoftwareKeyStorePlugin.kt).
package standin.keystore

import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStoreSpi
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

object SoftwareKeyStore {
    private const val NAME = "AndroidKeyStore"

    /** alias -> key */
    private val keys = ConcurrentHashMap<String, Key>()

    /** Registers the provider unless an "AndroidKeyStore" provider is there already. */
    fun install() {
        if (Security.getProvider(NAME) == null) Security.addProvider(Provider())
    }

    class Provider : java.security.Provider(NAME, "1.0", "software AndroidKeyStore (stand-in)") {
        init {
            put("KeyStore.$NAME", Store::class.java.name)
            put("KeyGenerator.AES", AesKeyGenerator::class.java.name)
        }
    }

    /** The key store: the in-memory keys; nothing to load or store. */
    class Store : KeyStoreSpi() {
        override fun engineLoad(stream: InputStream?, password: CharArray?) {}
        override fun engineStore(stream: OutputStream?, password: CharArray?) {}
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            keys[alias] = key
        }
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) =
            throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) {
            keys.remove(alias)
        }
        override fun engineContainsAlias(alias: String): Boolean = keys.containsKey(alias)
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys.toList())
        override fun engineSize(): Int = keys.size
        override fun engineIsKeyEntry(alias: String): Boolean = keys.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String): Boolean = false
        override fun engineGetCertificate(alias: String): Certificate? = null
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        /**
         * The real Android Keystore gives an entry's creation date; this store always gives null.
         */
        override fun engineGetCreationDate(alias: String): Date? = null
    }

    /**
     * Makes an AES key (the spec's key size, else 128 bits) and keeps it under the spec's alias.
     * The spec (android.security.keystore.KeyGenParameterSpec) is read by reflection, so this
     * class needs no Android class.
     */
    class AesKeyGenerator : KeyGeneratorSpi() {
        private var alias: String? = null
        private var bits = 128
        private var random = SecureRandom()

        override fun engineInit(params: AlgorithmParameterSpec, random: SecureRandom?) {
            alias = params.javaClass.getMethod("getKeystoreAlias").invoke(params) as String
            val size = params.javaClass.getMethod("getKeySize").invoke(params) as Int
            if (size > 0) bits = size
            random?.let { this.random = it }
        }

        override fun engineInit(random: SecureRandom?) = throw IllegalStateException("a KeyGenParameterSpec is needed")

        override fun engineInit(keysize: Int, random: SecureRandom?) = throw IllegalStateException("a KeyGenParameterSpec is needed")

        override fun engineGenerateKey(): SecretKey {
            // Unlike a real Android Keystore key, whose getEncoded gives null, this plain
            // SecretKeySpec carries its bytes. It keeps none of the spec's purposes, block modes
            // or paddings, so a Cipher accepts it for uses the real store would reject.
            val key = SecretKeySpec(ByteArray(bits / 8).also { random.nextBytes(it) }, "AES")
            keys[checkNotNull(alias)] = key
            return key
        }
    }
}

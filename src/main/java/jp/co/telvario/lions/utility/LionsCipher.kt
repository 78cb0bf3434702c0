/*
 * Encrypts and decrypts strings with an AES key kept in the Android Keystore under one alias,
 * using CBC mode with PKCS7 padding. encrypt gets or creates the key through generateKey and
 * returns the Base64 IV followed by the Base64 ciphertext. decrypt splits that string back into IV
 * and data and uses the existing key. decrypt never creates a key, so a string can only be read
 * while the key that encrypted it is still stored.
 */
package jp.co.telvario.lions.utility

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import java.math.BigInteger
import java.nio.charset.Charset
import java.security.InvalidAlgorithmParameterException
import java.security.Key
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.UnrecoverableKeyException
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.spec.IvParameterSpec
import javax.security.auth.x500.X500Principal
import kotlin.text.Charsets

class LionsCipher {
    companion object {
        /**
         * The same alias is used by encrypt, decrypt and generateKey, so every stored string
         * depends on the key under this one entry.
         */
        private const val KEY_STORE_ALIAS = "lions"
        private const val PROVIDER = "AndroidKeyStore"
        private const val CIPHER_MODE_AES = "AES/CBC/PKCS7Padding"
        /**
         * ALGORITHM is only compared with the stored key's algorithm.
         */
        private const val ALGORITHM = "RSA"
    }

    /**
     * 暗号化
     *
     * @param text : 暗号化する文字列
     * @return 暗号化した文字列
     */
    fun encrypt(text: String): String {
        val keyStore = KeyStore.getInstance(PROVIDER)
        // The Android Keystore must be loaded, here with no parameters, before entries can be
        // read.
        keyStore.load(null)
        val key = generateKey(keyStore)
        val cipher: Cipher = Cipher.getInstance(CIPHER_MODE_AES)
        // No IV is passed, so the cipher makes a fresh random IV, read back through cipher.iv.
        cipher.init(Cipher.ENCRYPT_MODE, key)
        // Base64.DEFAULT ends the IV's encoding with a newline, and decrypt splits on that newline
        // to find where the data starts.
        return (Base64.encodeToString(cipher.iv, Base64.DEFAULT)
                + Base64.encodeToString(cipher.doFinal(text.toByteArray(Charset.defaultCharset())), Base64.DEFAULT))
    }

    /**
     * 復号化
     *
     * @param encryptedText : 復号化する文字列
     * @return 復号化した文字列
     * @throws InvalidAlgorithmParameterException
     * @throws BadPaddingException
     * @throws IllegalBlockSizeException
     * @throws NoSuchAlgorithmException
     * @throws KeyStoreException
     * @throws CertificateException
     * @throws IOException
     * @throws UnrecoverableKeyException
     * @throws NoSuchProviderException
     * @throws NoSuchPaddingException
     * @throws InvalidKeyException
     */
    fun decrypt(encryptedText: String): String {
        val keyStore = KeyStore.getInstance(PROVIDER)
        keyStore.load(null)
        // Without a key under the alias, decryption returns an empty string instead of throwing.
        if (!keyStore.containsAlias(KEY_STORE_ALIAS)) return ""
        // 先頭行がIV、残りが暗号化データ(複数行に折り返されている場合がある)
        val info = encryptedText.split("\n", limit = 2).toTypedArray()
        // Input with no newline has no separate data part, so it gives an empty string.
        if (info.size < 2) return ""
        val iv = info[0]
        // Base64.decode skips the line breaks inside wrapped data.
        val data = Base64.decode(info[1], Base64.DEFAULT)
        val key = keyStore.getKey(KEY_STORE_ALIAS, null)
        val cipher: Cipher = Cipher.getInstance(CIPHER_MODE_AES)
        // The IV must be the one stored with the text, or the first block decrypts wrongly.
        cipher.init(Cipher.DECRYPT_MODE, key, IvParameterSpec(Base64.decode(iv, Base64.DEFAULT)))
        return String(
            cipher.doFinal(data),
            charset = Charsets.UTF_8
        )
    }

    @Throws(KeyStoreException::class, InvalidAlgorithmParameterException::class, NoSuchAlgorithmException::class, NoSuchProviderException::class, UnrecoverableKeyException::class)
    private fun generateKey(keyStore: KeyStore): Key {
        if (keyStore.containsAlias(KEY_STORE_ALIAS)) {
            val existKey = keyStore.getKey(KEY_STORE_ALIAS, null)
            // An RSA key under the alias is deleted and an exception is thrown, so the next call
            // finds no entry and generates an AES key.
            if (existKey.algorithm == ALGORITHM) {
                keyStore.deleteEntry(KEY_STORE_ALIAS)
                throw KeyStoreException("Key Algorithm is RSA")
            }
            return existKey
        }

        val keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, PROVIDER)
        keyGenerator.init(
            KeyGenParameterSpec.Builder(
                KEY_STORE_ALIAS,
                KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
            )
                .setCertificateSubject(X500Principal("CN=$KEY_STORE_ALIAS"))
                .setCertificateSerialNumber(BigInteger.ONE)
                .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                .build()
        )
        // The generated key is stored under the alias, so it is read back from the keystore.
        keyGenerator.generateKey()
        return keyStore.getKey(KEY_STORE_ALIAS, null)
    }
}

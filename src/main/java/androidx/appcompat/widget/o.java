/*
 * Verifies a SHA1withRSA signature over signedData using an X.509-encoded RSA public key read from
 * the Base64 string AppConfig.LICENSE_KEY. Any empty input returns false before any decoding is
 * tried.
 */
package androidx.appcompat.widget;

import android.text.TextUtils;
import android.util.Base64;

import com.ralneza.gazeo.AppConfig;

import java.io.IOException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * The app's own purchase check, under the name its caller uses: verifies a purchase's signed data
 * against the app's public key (AppConfig.LICENSE_KEY).
 */
public final class o {

    public static boolean b(String signedData, String signature) throws IOException {
        if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(AppConfig.LICENSE_KEY) || TextUtils.isEmpty(signature)) {
            return false;
        }
        try {
            byte[] key = Base64.decode(AppConfig.LICENSE_KEY, Base64.DEFAULT);
            PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(key));
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(publicKey);
            verifier.update(signedData.getBytes());
            return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (Exception e) {
            // A signature that does not match makes verify() return false. Any thrown failure,
            // from Base64 decoding, key parsing or verification, becomes an IOException instead,
            // so callers must handle both outcomes.
            throw new IOException("Invalid key or signature: " + e);
        }
    }
}

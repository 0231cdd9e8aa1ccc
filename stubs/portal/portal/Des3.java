// Portal stand-in: a replacement for the app's server, used by tests and the start command.
package portal;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * The protocol cipher, the same parameters as the app's des.Des3: DESede/CBC/PKCS5Padding, UTF-8
 * text, Base64 cipher text. The key and IV repeat the app's constants.
 */
public class Des3 {
	private final static String secretKey = "fanlibao@portal#des3key!";
	private final static String iv = "yhtx0101";

	private static Cipher cipher(int mode) throws Exception {
		DESedeKeySpec spec = new DESedeKeySpec(secretKey.getBytes(StandardCharsets.UTF_8));
		Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
		cipher.init(mode, SecretKeyFactory.getInstance("desede").generateSecret(spec),
				new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
		return cipher;
	}

	/**
	 * Decodes cipher text. A query string that was not URL-encoded turns '+' into ' ', so spaces are
	 * read back as '+'; line breaks are dropped.
	 */
	public static String decode(String encryptText) throws Exception {
		String text = encryptText.trim().replace(' ', '+').replace("\r", "").replace("\n", "");
		byte[] data = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getDecoder().decode(text));
		return new String(data, StandardCharsets.UTF_8);
	}

	/** decode, or null when the text is not cipher text. */
	public static String tryDecode(String text) {
		if (text == null || text.isEmpty()) {
			return null;
		}
		try {
			return decode(text);
		} catch (Exception e) {
			return null;
		}
	}
}

package braveNia.game.Pages.Util;

import java.security.GeneralSecurityException;

/**
 * Decoder for the game's hidden code. No key ships with this build, so decrypt always fails and
 * the hidden code stays hidden.
 */
public class Crypto {

	public Crypto() {
	}

	/** Always throws: there is no key to decode with. */
	public byte[] decrypt(byte[] data) throws GeneralSecurityException {
		throw new GeneralSecurityException("No key available to decrypt the game code");
	}
}

package selneVia;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

/**
 * UniCarb id to GlycoCT structure, read from unicarbkb.txt shipped as a resource: a small local
 * sample, one block per structure (an id line, then the GlycoCT), blocks separated by a blank line.
 */
public class UnicarbKbDico {
	public HashMap<String, String> getUnicarbHash(){
		HashMap<String, String> unicarb = new HashMap<String, String>();
		String text;
		try (InputStream in = UnicarbKbDico.class.getResourceAsStream("/unicarbkb.txt")) {
			text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		for (String block : text.trim().split("\n\\s*\n")) {
			// first line is the id, the rest the structure
			String[] idAndStructure = block.trim().split("\n", 2);
			unicarb.put(idAndStructure[0].trim(), idAndStructure[1].trim());
		}
		return unicarb;
	}
}

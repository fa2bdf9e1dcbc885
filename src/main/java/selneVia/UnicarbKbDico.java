package selneVia;

import java.util.HashMap;

// SKELETON (to be written, issue 4)
public class UnicarbKbDico {
	public HashMap<String, String> getUnicarbHash(){ return new HashMap<String, String>(); }
}

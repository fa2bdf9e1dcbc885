/*
 * Builds a Font from one FontCharacter holding one three-point FontSegment and reads the parts
 * back by index, then checks that a newline makes FontCharacter throw FontCharacterException.
 */
package ac.uk.icl.dell.gwt.canvas.client;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Test;

public class FontTest {

	@Test
	public void fontIsBuiltFromCharactersSegmentsAndPoints() throws Exception {
		FontSegment stroke = new FontSegment(Arrays.asList(new FontPoint(0, 0), new FontPoint(0.3, 1), new FontPoint(0.6, 0)));
		FontCharacter a = new FontCharacter('A', 0.6, Arrays.asList(stroke));
		Font font = new Font("plain", Arrays.asList(a));

		assertEquals('A', font.get(0).getCharacter());
		// The index chain runs font, character, segment, point, so this reads the second point
		// (0.3, 1), whose y is 1.
		assertEquals(1.0, font.get(0).get(0).get(1).getY(), 0);
	}

	@Test(expected = FontCharacterException.class)
	public void characterOutsidePrintableAsciiIsRefused() throws Exception {
		new FontCharacter('\n', 0.5);
	}
}

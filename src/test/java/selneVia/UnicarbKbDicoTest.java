package selneVia;

import static org.junit.Assert.assertEquals;

import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.Test;

import action.IdLoadAction;
import rennoRel.GlycanAssigner;

public class UnicarbKbDicoTest {

	/** An id typed in the field loads its dictionary structure, which is the database's FA2. */
	@Test
	public void idLoadsStructureFromDictionary() throws Exception {
		JTextArea input = new JTextArea();
		new IdLoadAction(input, new JTextField("6"), new UnicarbKbDico().getUnicarbHash()).actionPerformed(null);
		assertEquals("FA2", new GlycanAssigner().lookupNameFromGlycoCt(input.getText()));
	}
}

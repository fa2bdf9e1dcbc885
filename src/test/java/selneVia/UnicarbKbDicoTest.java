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
		JTextField id = new JTextField("6");
		IdLoadAction load = new IdLoadAction(input, id, new UnicarbKbDico().getUnicarbHash());
		load.actionPerformed(null);
		assertEquals("FA2", new GlycanAssigner().lookupNameFromGlycoCt(input.getText()));
		// a second structure is appended as a glycan of its own
		id.setText("5");
		load.actionPerformed(null);
		String[] glycans = input.getText().trim().split("\n\n+");
		assertEquals(2, glycans.length);
		assertEquals("A2", new GlycanAssigner().lookupNameFromGlycoCt(glycans[1]));
	}
}

/*
 * Tests the translators that turn IUPAC and CFG glycan names into GlycoCT text, both through radio
 * buttons that rewrite a text area and through TranslationAction's translate and glycoCT methods.
 * The expected strings show how residues are numbered, where substituents go and how unknown
 * anomers and positions are written. They also show that two sialic acid spellings give one
 * output.
 */
package action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;

import org.junit.Test;

public class TranslationActionTest {

	static final String FA2_IUPAC = "GlcNAc(b1-2)Man(a1-3)[GlcNAc(b1-2)Man(a1-6)]Man(b1-4)GlcNAc(b1-4)[Fuc(a1-6)]GlcNAc";
	static final String FA2 = "RES\n1b:b-dglc-HEX-1:5\n2s:n-acetyl\n3b:b-dglc-HEX-1:5\n4s:n-acetyl\n5b:b-dman-HEX-1:5\n"
			+ "6b:a-dman-HEX-1:5\n7b:b-dglc-HEX-1:5\n8s:n-acetyl\n9b:a-dman-HEX-1:5\n10b:b-dglc-HEX-1:5\n11s:n-acetyl\n"
			+ "12b:a-lgal-HEX-1:5|6:d\nLIN\n1:1d(2+1)2n\n2:1o(4+1)3d\n3:3d(2+1)4n\n4:3o(4+1)5d\n5:5o(3+1)6d\n6:6o(2+1)7d\n"
			+ "7:7d(2+1)8n\n8:5o(6+1)9d\n9:9o(2+1)10d\n10:10d(2+1)11n\n11:1o(6+1)12d";
	static final String GLYCOCT_BLOCK = "RES\n1b:b-dman-HEX-1:5";

	/**
	 * Shared instance for the direct calls; these tests never read its text area, panel or button.
	 */
	TranslationAction reader = new TranslationAction(new JTextArea(), new JPanel(), new JRadioButton());

	@Test
	public void iupacRadioButtonTranslatesTheBlocksWithoutRes() {
		JTextArea area = new JTextArea(FA2_IUPAC + "\n\n\n" + GLYCOCT_BLOCK + "\n");
		JRadioButton iupac = new JRadioButton();
		iupac.setAction(new TranslationAction(area, new JPanel(), iupac));
		iupac.doClick();
		assertTrue(iupac.isSelected());
		// The IUPAC line stays and its GlycoCT follows on the next line. Extra blank lines shrink
		// to one between blocks, the GlycoCT block is left as it was, and the trailing newline is
		// gone.
		assertEquals(FA2_IUPAC + "\n" + FA2 + "\n\n" + GLYCOCT_BLOCK, area.getText());
	}

	@Test
	public void cfgRadioButtonTranslatesAndSelectsIupac() {
		String cfgLine = "GlcNAcb1-2Mana1-3(GlcNAcb1-2Mana1-6)Manb1-4GlcNAcb1-4(Fuca1-6)GlcNAcb-Sp8";
		JTextArea area = new JTextArea(cfgLine);
		JRadioButton iupac = new JRadioButton();
		JRadioButton cfg = new JRadioButton();
		ButtonGroup group = new ButtonGroup();
		group.add(iupac);
		group.add(cfg);
		cfg.setAction(new TranslationActionBis(area, new JPanel(), iupac));
		cfg.doClick();
		assertTrue(iupac.isSelected());
		assertEquals(cfgLine + "\n" + FA2, area.getText());
	}

	@Test
	public void unreadableBlockIsNamed() {
		// Each line is malformed in a different way, such as an unclosed or unopened bracket, a
		// link with no parent or two names run together, while the GlycoCT block before it is
		// accepted.
		String[] bad = {"Man(a1-3)[Man(a1-6)Man", "Mann(a1-3)Man", "Man(a1-3)]Man", "Man(a1-3)Man(b1-4)", "ManMan(a1-3)Man", "Man(a1-3[Man(a1-6)]Man"};
		for (String line : bad) {
			try {
				reader.translate(GLYCOCT_BLOCK + "\n\n" + line);
				fail(line);
			} catch (IllegalArgumentException ex) {
				// The exception message is the offending line itself, not the whole input.
				assertEquals(line, ex.getMessage());
			}
		}
	}

	@Test
	public void branchesAreWrittenByParentPosition() {
		// The reducing-end GlcNAc is residue 1, each n-acetyl follows its parent, and numbering
		// then moves toward the non-reducing ends; the bracketed Man(a1-6) arm gets 7, after the
		// 1-3 arm.
		assertEquals("RES\n1b:b-dglc-HEX-1:5\n2s:n-acetyl\n3b:b-dglc-HEX-1:5\n4s:n-acetyl\n5b:b-dman-HEX-1:5\n"
				+ "6b:a-dman-HEX-1:5\n7b:a-dman-HEX-1:5\nLIN\n1:1d(2+1)2n\n2:1o(4+1)3d\n3:3d(2+1)4n\n4:3o(4+1)5d\n"
				+ "5:5o(3+1)6d\n6:5o(6+1)7d",
				reader.glycoCT("Man(a1-3)[Man(a1-6)]Man(b1-4)GlcNAc(b1-4)GlcNAc"));
		// nested branch, and the 1-6 arm written first still comes after the 1-2 one
		assertEquals("RES\n1b:b-dman-HEX-1:5\n2b:a-dman-HEX-1:5\n3b:a-dman-HEX-1:5\n4b:a-dman-HEX-1:5\n5b:a-dman-HEX-1:5\n"
				+ "LIN\n1:1o(2+1)2d\n2:1o(6+1)3d\n3:3o(3+1)4d\n4:3o(6+1)5d",
				reader.glycoCT("Man(a1-6)[Man(a1-3)]Man(a1-6)[Man(a1-2)]Man"));
		// A single residue gives no LIN section, and the root is written with anomer b.
		assertEquals("RES\n1b:b-dgal-HEX-1:5", reader.glycoCT("Gal"));
	}

	@Test
	public void unknownPositionAndAnomer() {
		// A "?" anomer becomes x and a "?" position becomes -1. The Gal link (-1) is written
		// before the Fuc link (3), in parent-position order, and Gal is numbered 3 even though Fuc
		// is written first.
		assertEquals("RES\n1b:b-dglc-HEX-1:5\n2s:n-acetyl\n3b:x-dgal-HEX-1:5\n4b:a-lgal-HEX-1:5|6:d\n"
				+ "LIN\n1:1d(2+1)2n\n2:1o(-1+1)3d\n3:1o(3+1)4d",
				reader.glycoCT("Fuc(a1-3)[Gal(?1-?)]GlcNAc"));
	}

	@Test
	public void sialicAcids() {
		String neu = "-dgro-dgal-NON-2:6|1:a|2:keto|3:d\n";
		// Each sialic acid links from its carbon 2 (3+2, 6+2) and carries a substituent at
		// position 5: n-acetyl for NeuAc and n-glycolyl for Neu5Gc.
		assertEquals("RES\n1b:b-dgal-HEX-1:5\n2s:n-acetyl\n3b:b-dgal-HEX-1:5\n4b:a" + neu + "5s:n-acetyl\n6b:a" + neu
				+ "7s:n-glycolyl\nLIN\n1:1d(2+1)2n\n2:1o(3+1)3d\n3:3o(3+2)4d\n4:4d(5+1)5n\n5:1o(6+2)6d\n6:6d(5+1)7n",
				reader.glycoCT("NeuAc(a2-3)Gal(b1-3)[Neu5Gc(a2-6)]GalNAc"));
		assertEquals(reader.glycoCT("NeuGc(a2-6)Gal"), reader.glycoCT("Neu5Gc(a2-6)Gal"));
	}
}

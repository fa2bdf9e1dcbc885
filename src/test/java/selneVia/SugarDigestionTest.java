/*
 * Tests SugarDigestion and InputTreatment on GlycoCT text assembled from shared pieces. Each case
 * digests a structure with a list of enzymes and compares the remaining GlycoCT, including how
 * residues and links are renumbered after cuts. The cases cover terminal-only cutting repeated
 * until nothing changes, linkage and anomer specificity, the switches for unknown links and GUH
 * bisect cutting, both fucose spellings and UND blocks. Every digestion goes through dig with an
 * EnzymeProperties prepared by dico.
 */
package selneVia;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

import rennoRel.ProfilePeak;

public class SugarDigestionTest {

	/**
	 * GN is one GlcNAc with its n-acetyl and L1 the link between them; most structures here start
	 * with these.
	 */
	static final String GN = "RES\n1b:b-dglc-HEX-1:5\n2s:n-acetyl\n", L1 = "LIN\n1:1d(2+1)2n";
	static final String CORE = GN + "3b:b-dglc-HEX-1:5\n4s:n-acetyl\n5b:b-dman-HEX-1:5\n" + L1
			+ "\n2:1o(4+1)3d\n3:3d(2+1)4n\n4:3o(4+1)5d";
	static final String FA2 = GN + "3b:b-dglc-HEX-1:5\n4s:n-acetyl\n5b:b-dman-HEX-1:5\n6b:a-dman-HEX-1:5\n"
			+ "7b:b-dglc-HEX-1:5\n8s:n-acetyl\n9b:a-dman-HEX-1:5\n10b:b-dglc-HEX-1:5\n11s:n-acetyl\n"
			+ "12b:a-lgal-HEX-1:5|6:d\n" + L1 + "\n2:1o(4+1)3d\n3:3d(2+1)4n\n4:3o(4+1)5d\n5:5o(3+1)6d\n"
			+ "6:6o(2+1)7d\n7:7d(2+1)8n\n8:5o(6+1)9d\n9:9o(2+1)10d\n10:10d(2+1)11n\n11:1o(6+1)12d";
	/**
	 * A2 is FA2 without fucose residue 12 and its link 11; since both come last, no other number
	 * changes.
	 */
	static final String A2 = FA2.replace("12b:a-lgal-HEX-1:5|6:d\n", "").replace("\n11:1o(6+1)12d", "");
	static final String A2G2 = GN + "3b:b-dglc-HEX-1:5\n4s:n-acetyl\n5b:b-dman-HEX-1:5\n6b:a-dman-HEX-1:5\n"
			+ "7b:b-dglc-HEX-1:5\n8s:n-acetyl\n9b:b-dgal-HEX-1:5\n10b:a-dman-HEX-1:5\n11b:b-dglc-HEX-1:5\n"
			+ "12s:n-acetyl\n13b:b-dgal-HEX-1:5\n" + L1 + "\n2:1o(4+1)3d\n3:3d(2+1)4n\n4:3o(4+1)5d\n"
			+ "5:5o(3+1)6d\n6:6o(2+1)7d\n7:7d(2+1)8n\n8:7o(4+1)9d\n9:5o(6+1)10d\n10:10o(2+1)11d\n"
			+ "11:11d(2+1)12n\n12:11o(4+1)13d";
	static final String SIA = "a-dgro-dgal-NON-2:6|1:a|2:keto|3:d\n";

	/**
	 * The three create calls fill the property tables before use; guhCutsBisects decides whether
	 * GUH also removes bisecting GlcNAc.
	 */
	static EnzymeProperties dico(boolean guhCutsBisects) {
		EnzymeProperties d = new EnzymeProperties();
		d.createDic_res();
		d.createDic_link();
		d.createFamily();
		d.setGuhCutsBisects(guhCutsBisects);
		return d;
	}

	/**
	 * ProfilePeak.getSection derives the fourth argument from the structure itself; unklink
	 * decides whether links with an unknown position or anomer may be cut.
	 */
	static String dig(EnzymeProperties d, String g, boolean unklink, String... enz) {
		return new SugarDigestion(g, d, new ArrayList<String>(Arrays.asList(enz)), ProfilePeak.getSection(g), unklink).digestion();
	}

	static String dig(String g, String... enz) {
		return dig(dico(true), g, false, enz);
	}

	@Test
	public void windowDigestsEachGlycanWithCumulativeEnzymes() {
		String m4 = CORE + "\n5:5o(3+1)6d\n6:6o(2+1)7d\n7:5o(6+1)8d";
		// Three Man residues go in before LIN as residues 6 to 8, matching the added links.
		m4 = m4.replace("LIN", "6b:a-dman-HEX-1:5\n7b:a-dman-HEX-1:5\n8b:a-dman-HEX-1:5\nLIN");
		String out = new InputTreatment(m4 + "\n\n" + A2G2 + "\n", new ArrayList<String>(Arrays.asList("JBM", "BTG")),
				false, false).glycanTreatment();
		// m4 loses its three mannoses to JBM and then does not change with BTG; A2G2 is untouched
		// by JBM and loses both Gal to BTG, which leaves A2.
		assertEquals("GLYCAN N\u00b0 1\n\nUNDIGESTED\n" + m4 + "\n\nenzyme : JBM\n" + CORE
				+ "\n\nenzyme : JBM + BTG\nno change\n" + CORE + "\n\n\nGLYCAN N\u00b0 2\n\nUNDIGESTED\n" + A2G2
				+ "\n\nenzyme : JBM\nno change\n" + A2G2 + "\n\nenzyme : JBM + BTG\n" + A2, out);
	}

	@Test
	public void onlyTerminalResiduesAreCutUntilNothingChanges() {
		String spaced = A2G2.replace("acetyl\n13b", "acetyl \n13b");
		// GUH cuts nothing because both arms end in Gal; the inner space is kept, while the
		// trailing newline and space are gone.
		assertEquals(spaced, dig(spaced + "\n ", "GUH"));
		String m3 = CORE.replace("LIN", "6b:a-dman-HEX-1:5\n7b:a-dman-HEX-1:5\nLIN") + "\n5:5o(3+1)6d\n6:5o(6+1)7d";
		// BTG removes both Gal, which exposes the GlcNAc that GUH then removes; cutting repeats
		// until nothing changes.
		assertEquals(m3, dig(A2G2, "BTG", "GUH"));
		assertEquals(CORE, dig(A2G2, "BTG", "GUH", "JBM"));
		String fm3 = m3.replace("7b:a-dman-HEX-1:5\n", "7b:a-dman-HEX-1:5\n8b:a-lgal-HEX-1:5|6:d\n") + "\n7:1o(6+1)8d";
		// GUH keeps the fucose, which is renumbered from residue 12 to 8 and from link 11 to 7.
		assertEquals(fm3, dig(FA2, "GUH"));
		assertEquals(A2, dig(FA2, "BKF"));
		String chito = CORE.replace("5b:b-dman-HEX-1:5\n", "").replace("\n4:3o(4+1)5d", "");
		assertEquals(GN + L1, dig(chito, "JBH"));
		assertEquals(GN + L1, dig(GN + L1, "JBH"));
	}

	@Test
	public void linkageSpecificity() {
		String gal2 = GN + "3b:b-dgal-HEX-1:5\n4b:b-dgal-HEX-1:5\n" + L1 + "\n2:1o(3+1)3d\n3:1o(4+1)4d";
		// sia puts a 2-3 sialic acid with n-acetyl on the 1-3 Gal, and a 2-6 one with n-glycolyl
		// on the 1-4 Gal, which is now residue 6.
		String sia = gal2.replace("4b:b-dgal-HEX-1:5\n", "4b:" + SIA + "5s:n-acetyl\n6b:b-dgal-HEX-1:5\n7b:" + SIA
				+ "8s:n-glycolyl\n").replace("3:1o(4+1)4d", "3:3o(3+2)4d\n4:4d(5+1)5n\n5:1o(4+1)6d\n6:6o(6+2)7d\n7:7d(5+1)8n");
		String nan1 = gal2.replace("4b:b-dgal-HEX-1:5\n", "4b:b-dgal-HEX-1:5\n5b:" + SIA + "6s:n-glycolyl\n")
				+ "\n4:4o(6+2)5d\n5:5d(5+1)6n";
		// NAN1 removes only the 2-3 sialic acid; ABS below removes both.
		assertEquals(nan1, dig(sia, "NAN1"));
		assertEquals(gal2, dig(sia, "ABS"));
		String gal1 = GN + "3b:b-dgal-HEX-1:5\n" + L1 + "\n2:1o(3+1)3d";
		// SPG then removes the 1-4 Gal and keeps the 1-3 one; BTG removes both Gal; CBG removes
		// neither.
		assertEquals(gal1, dig(sia, "ABS", "SPG"));
		assertEquals(GN + L1, dig(sia, "ABS", "BTG"));
		assertEquals(gal2, dig(gal2, "CBG"));
		// unknown position or anomer: cut only when accepted
		String unkSia = sia.replace("3o(3+2)4d", "3o(-1+2)4d");
		assertEquals(unkSia, dig(dico(true), unkSia, false, "NAN1"));
		assertEquals(nan1, dig(dico(true), unkSia, true, "NAN1"));
		// With anomer x on the 1-4 Gal, SPG cuts it only when unklink is true.
		String unkGal = gal2.replace("4b:b-dgal", "4b:x-dgal");
		assertEquals(unkGal, dig(dico(true), unkGal, false, "SPG"));
		assertEquals(gal1, dig(dico(true), unkGal, true, "SPG"));
	}

	@Test
	public void hexosaminidasesAndGuhBisectSetting() {
		String galnac = GN + "3b:b-dgal-HEX-1:5\n4s:n-acetyl\n" + L1 + "\n2:1o(3+1)3d\n3:3d(2+1)4n";
		// A b-GalNAc on position 3 survives GUH and BTG but not JBH.
		assertEquals(galnac, dig(galnac, "GUH", "BTG"));
		assertEquals(GN + L1, dig(galnac, "JBH"));
		String bis = CORE + "\n5:5o(4+1)6d\n6:6d(2+1)7n";
		bis = bis.replace("LIN", "6b:b-dglc-HEX-1:5\n7s:n-acetyl\nLIN");
		// two moves residue 6 to position 2 of the mannose and adds residues 8 and 9 as the
		// 4-linked GlcNAc.
		String two = bis.replace("LIN", "8b:b-dglc-HEX-1:5\n9s:n-acetyl\nLIN")
				.replace("5:5o(4+1)6d\n6:6d(2+1)7n", "5:5o(2+1)6d\n6:6d(2+1)7n\n7:5o(4+1)8d\n8:8d(2+1)9n");
		// With bisect cutting on, GUH removes both GlcNAc; with it off, GUH keeps the 4-linked
		// one, renumbered to 6-7, and JBH removes both either way.
		assertEquals(CORE, dig(two, "GUH"));
		assertEquals(bis, dig(dico(false), two, false, "GUH"));
		assertEquals(CORE, dig(dico(false), two, false, "JBH"));
	}

	@Test
	public void bothFucoseForms() {
		String fuc = GN + "3b:a-lgal-HEX-1:5|6:d\n4b:a-dgal-HEX-1:5|6:d\n" + L1 + "\n2:1o(3+1)3d\n3:1o(6+1)4d";
		// BKF removes both fucose forms; AMF removes only the 3-linked L-galacto one, and the
		// other becomes residue 3; XMF and CBG remove neither.
		assertEquals(GN + L1, dig(fuc, "BKF"));
		assertEquals(GN + "3b:a-dgal-HEX-1:5|6:d\n" + L1 + "\n2:1o(6+1)3d", dig(fuc, "AMF"));
		assertEquals(fuc, dig(fuc, "XMF", "CBG"));
		// The D-galacto form is removed even from a glucose with no n-acetyl, which leaves no LIN
		// section.
		assertEquals("RES\n1b:b-dglc-HEX-1:5", dig("RES\n1b:b-dglc-HEX-1:5\n2b:a-dgal-HEX-1:5|6:d\nLIN\n1:1o(6+1)2d", "BKF"));
	}

	@Test
	public void undBlock() {
		String und = GN + "3b:a-lgal-HEX-1:5|6:d\n4b:b-dgal-HEX-1:5\n5b:b-dgal-HEX-1:5\n" + L1
				+ "\n2:1o(3+1)3d\n3:1o(4+1)4d\n4:1o(6+1)5d\nUND\nUND1:100.0:100.0\nParentIDs:4|5\n"
				+ "SubtreeLinkageID1:o(3|6+2)d\nRES\n6b:" + SIA + "7s:n-acetyl\nLIN\n5:6d(5+1)7n";
		// Removing fucose 3 moves every later number down by one, inside UND as well: ParentIDs
		// 4|5 become 3|4 and residue 6 becomes 5.
		assertEquals(GN + "3b:b-dgal-HEX-1:5\n4b:b-dgal-HEX-1:5\n" + L1 + "\n2:1o(4+1)3d\n3:1o(6+1)4d\nUND\n"
				+ "UND1:100.0:100.0\nParentIDs:3|4\nSubtreeLinkageID1:o(3|6+2)d\nRES\n5b:" + SIA
				+ "6s:n-acetyl\nLIN\n4:5d(5+1)6n", dig(und, "BKF"));
		// BTG, and NAN1 even with unknown links accepted, leave this structure unchanged.
		assertEquals(und, dig(und, "BTG"));
		assertEquals(und, dig(dico(true), und, true, "NAN1"));
		// ABS drops the whole UND block; with BTG and BKF added, only GN and its link remain.
		assertEquals(und.substring(0, und.indexOf("\nUND")), dig(und, "ABS"));
		assertEquals(GN + L1, dig(und, "ABS", "BTG", "BKF"));
	}
}

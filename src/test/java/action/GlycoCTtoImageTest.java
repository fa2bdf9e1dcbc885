/*
 * Tests DisplayGlycanInputAction's picture building. A dictionary GlycoCT gets a readable image
 * and its id, while a block without RES gets the placeholder image and the text "no Unicarb id".
 * The IUPAC input path builds one picture set per glycan and places it on the event dispatch
 * thread. The checked state is static, so the first test clears it before use.
 */
package action;

import static org.junit.Assert.*;

import gui.StructurePanel;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;

import org.junit.Test;

public class GlycoCTtoImageTest {

	@Test
	public void dictionaryGlycanGetsPictureAndIdTextWithoutResGetsPlaceholder() throws Exception {
		HashMap<String, String> unicarb = new selneVia.UnicarbKbDico().getUnicarbHash();
		Map.Entry<String, String> entry = unicarb.entrySet().iterator().next();
		// Built and then dropped; the rest of the test works only through static members, which
		// are cleared so earlier runs leave nothing behind.
		new DisplayGlycanInputAction(new JTextArea(), new JPanel(), new JComboBox<String>(), new ArrayList<String>(),
				unicarb, new StructurePanel(), new JProgressBar());
		DisplayGlycanInputAction.glycanToDisplay.clear();
		DisplayGlycanInputAction.picturesOrdered.clear();
		DisplayGlycanInputAction.picturesAndId.clear();
		DisplayGlycanInputAction.glycanToDisplay.add(entry.getValue());
		DisplayGlycanInputAction.glycanToDisplay.add("Gal(b1-4)GlcNAc(b1-");
		DisplayGlycanInputAction.searchDbAndProducePictures();

		byte[] picture = DisplayGlycanInputAction.picturesOrdered.get(0);
		assertFalse(Arrays.equals(DisplayGlycanInputAction.noImage(), picture));
		assertNotNull(ImageIO.read(new ByteArrayInputStream(picture)));
		// Java arrays use identity equals and hashCode, so the lookup must use the very array
		// taken from picturesOrdered; an equal copy would not find the id.
		assertEquals(entry.getKey(), DisplayGlycanInputAction.picturesAndId.get(picture));
		byte[] none = DisplayGlycanInputAction.picturesOrdered.get(1);
		assertArrayEquals(DisplayGlycanInputAction.noImage(), none);
		assertEquals("no Unicarb id", DisplayGlycanInputAction.picturesAndId.get(none));
	}

	@Test
	public void iupacInputPicturesAreBuiltOnceOnTheEventThread() throws Exception {
		// a translated IUPAC glycan, then a line typed after the translation
		JTextArea input = new JTextArea("Gal(b1-4)GlcNAc(b1-\n" + ControlsTest.G1 + "\n\nMan(a1-3)Man(b1-4)GlcNAc(b1-");
		JRadioButton iupac = new JRadioButton();
		iupac.setSelected(true);
		JComboBox<String> combo = new JComboBox<String>();
		JCheckBox check = new JCheckBox();
		CheckDisplayInAction checkIn = new CheckDisplayInAction(input, combo, new JButton(), iupac, check);
		check.setAction(checkIn);
		check.doClick();
		assertEquals(3, combo.getItemCount()); // all glycans, then each
		// In IUPAC mode the box keeps a block's GlycoCT translation in place of its IUPAC line,
		// and keeps an untranslated line as typed.
		assertEquals(Arrays.asList(ControlsTest.G1, "Man(a1-3)Man(b1-4)GlcNAc(b1-"), checkIn.getGlycanInBoxInput());

		ControlsTest.EventThreadPanel panel = new ControlsTest.EventThreadPanel();
		StructurePanel pictures = new StructurePanel();
		DisplayGlycanInputAction display = new DisplayGlycanInputAction(input, panel, combo, checkIn.getGlycanInBoxInput(),
				new HashMap<String, String>(), pictures, new JProgressBar());
		display.actionPerformed(null);
		display.actionPerformed(null); // clicked again while the pictures are built: ignored
		// Waits for the building started by the first call, so the component count is final.
		DisplayGlycanInputAction.worker.get();
		assertEquals(12, pictures.getComponentCount()); // six components for each of the two pictures
		assertFalse(panel.addedOffEventThread);
	}
}

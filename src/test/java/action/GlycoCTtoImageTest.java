package action;

import static org.junit.Assert.*;

import gui.StructurePanel;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextArea;

import org.junit.Test;

public class GlycoCTtoImageTest {

	@Test
	public void dictionaryGlycanGetsPictureAndIdTextWithoutResGetsPlaceholder() throws Exception {
		HashMap<String, String> unicarb = new selneVia.UnicarbKbDico().getUnicarbHash();
		Map.Entry<String, String> entry = unicarb.entrySet().iterator().next();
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
		assertEquals(entry.getKey(), DisplayGlycanInputAction.picturesAndId.get(picture));
		byte[] none = DisplayGlycanInputAction.picturesOrdered.get(1);
		assertArrayEquals(DisplayGlycanInputAction.noImage(), none);
		assertEquals("no Unicarb id", DisplayGlycanInputAction.picturesAndId.get(none));
	}
}

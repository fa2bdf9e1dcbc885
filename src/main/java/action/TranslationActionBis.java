package action;

import java.awt.event.ActionEvent;

import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;

/**
 * CFG radio button: the same translation for CFG linear notation, read through its IUPAC form.
 */
public class TranslationActionBis extends TranslationAction {
	
	public TranslationActionBis(JTextArea area, JPanel jp, JRadioButton iupac){
		super(area, jp, iupac);
	}
	
	@Override
	public void actionPerformed(ActionEvent arg0) {
		// the area now holds lines before "RES", which only the IUPAC mode skips
		if (translateArea()) iupac.setSelected(true);
	}
	
	/**
	 * CFG to IUPAC: the reducing-end anomer and spacer are dropped, round brackets become
	 * square ones and each link goes in round brackets (Mana1-3 gives Man(a1-3))
	 */
	@Override
	String iupacLine(String line) {
		return line.replaceAll("[ab?]?(-Sp\\w*)?$", "")
				.replace('(', '[').replace(')', ']')
				.replaceAll("([A-Z][A-Za-z0-9]*)([ab?])([0-9?])-([0-9?])", "$1($2$3-$4)");
	}
	
}

package action;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;

/**
 * IUPAC radio button: every input block without "RES" is read as IUPAC condensed
 * and becomes its line followed by its GlycoCT condensed.
 */
public class TranslationAction extends AbstractAction {
	
	JTextArea area;
	JPanel jp;
	JRadioButton iupac;
	// numbers of the last residue and of the last link written
	int resNo;
	int linNo;
	
	// one token of an IUPAC line: a bracket, or a residue with its link, e.g. Man(a1-3)
	static final Pattern TOKEN = Pattern.compile("\\[|\\]|([A-Za-z0-9]+)(\\(([ab?])([0-9?])-([0-9?])\\))?");
	
	public TranslationAction(JTextArea area, JPanel jp, JRadioButton iupac){
		this.area = area;
		this.jp = jp;
		this.iupac = iupac;
	}
	
	@Override
	public void actionPerformed(ActionEvent arg0) {
		translateArea();
	}
	
	/**
	 * Translates the area; a block that cannot be read is named in a message and the area is left unchanged
	 * @return true when the area was translated
	 */
	boolean translateArea() {
		try {
			area.setText(translate(area.getText()));
			return true;
		} catch (IllegalArgumentException ex) {
			JOptionPane.showMessageDialog(jp, "Cannot read this glycan:\n" + ex.getMessage(), "Information", JOptionPane.WARNING_MESSAGE);
			return false;
		}
	}
	
	/**
	 * Each blank-line separated block without "RES" gets its GlycoCT under its line
	 * @throws IllegalArgumentException naming the first block that cannot be read
	 */
	public String translate(String text) {
		String out = "";
		for (String block : text.trim().split("\n\n+")) {
			block = block.trim();
			if (!block.isEmpty() && !block.contains("RES")) {
				try {
					block = block + "\n" + glycoCT(iupacLine(block));
				} catch (IllegalArgumentException ex) {
					throw new IllegalArgumentException(block);
				}
			}
			out += block + "\n\n";
		}
		return out.trim();
	}
	
	/**
	 * The IUPAC form of a block's line (already IUPAC here)
	 */
	String iupacLine(String line) {
		return line;
	}
	
	/**
	 * Reads an IUPAC condensed line (reducing end on the right, branches in square brackets)
	 * and writes its GlycoCT condensed in the order of the project notes
	 */
	public String glycoCT(String line) {
		// residues read {name, anomer, child position, parent position} and the children of each
		ArrayList<String[]> residues = new ArrayList<String[]>();
		ArrayList<ArrayList<Integer>> children = new ArrayList<ArrayList<Integer>>();
		// residues still waiting for their parent, one list per bracket level
		ArrayList<ArrayList<Integer>> levels = new ArrayList<ArrayList<Integer>>();
		levels.add(new ArrayList<Integer>());
		Matcher m = TOKEN.matcher(line);
		int pos = 0;
		while (pos < line.length()) {
			m.region(pos, line.length());
			if (!m.lookingAt()) throw new IllegalArgumentException(line);
			pos = m.end();
			ArrayList<Integer> level = levels.get(levels.size() - 1);
			if (m.group().equals("[")) {
				levels.add(new ArrayList<Integer>());
			} else if (m.group().equals("]")) {
				// a branch ends with one residue, which waits for the parent after the bracket
				if (levels.size() == 1 || level.size() != 1) throw new IllegalArgumentException(line);
				levels.remove(levels.size() - 1);
				levels.get(levels.size() - 1).add(level.get(0));
			} else {
				residue(m.group(1));
				// only the last residue, the reducing end, has no link
				if ((m.group(2) == null) != (pos == line.length())) throw new IllegalArgumentException(line);
				residues.add(new String[] {m.group(1), m.group(3), m.group(4), m.group(5)});
				children.add(new ArrayList<Integer>(level));
				level.clear();
				level.add(residues.size() - 1);
			}
		}
		if (levels.size() != 1 || residues.isEmpty() || residues.get(residues.size() - 1)[1] != null) {
			throw new IllegalArgumentException(line);
		}
		resNo = 0;
		linNo = 0;
		StringBuilder res = new StringBuilder("RES\n");
		StringBuilder lin = new StringBuilder("LIN\n");
		write(residues, children, residues.size() - 1, 0, res, lin);
		if (linNo == 0) return res.toString().trim();
		return res + lin.toString().trim();
	}
	
	/**
	 * Writes residue i linked to residue number parentNo, then its substituent,
	 * then its children in ascending order of the parent position they sit on
	 */
	void write(ArrayList<String[]> residues, ArrayList<ArrayList<Integer>> children, int i, int parentNo, StringBuilder res, StringBuilder lin) {
		String[] r = residues.get(i);
		String[] text = residue(r[0]);
		int no = ++resNo;
		// the reducing end is written with anomer b
		res.append(no + "b:" + (no == 1 ? "b" : r[1].replace("?", "x")) + "-" + text[0] + "\n");
		if (no > 1) lin.append(++linNo + ":" + parentNo + "o(" + position(r[3]) + "+" + position(r[2]) + ")" + no + "d\n");
		if (text.length > 1) {
			res.append(++resNo + "s:" + text[1] + "\n");
			lin.append(++linNo + ":" + no + "d(" + text[2] + "+1)" + resNo + "n\n");
		}
		ArrayList<Integer> kids = children.get(i);
		kids.sort(Comparator.comparingInt(k -> position(residues.get(k)[3])));
		for (int k : kids) write(residues, children, k, no, res, lin);
	}
	
	/**
	 * An unknown position "?" is -1
	 */
	static int position(String p) {
		return p.equals("?") ? -1 : Integer.parseInt(p);
	}
	
	/**
	 * GlycoCT text of a residue without its anomer, then its substituent and the position it sits on
	 */
	static String[] residue(String name) {
		switch (name) {
		case "Glc": return new String[] {"dglc-HEX-1:5"};
		case "Gal": return new String[] {"dgal-HEX-1:5"};
		case "Man": return new String[] {"dman-HEX-1:5"};
		case "Fuc": return new String[] {"lgal-HEX-1:5|6:d"};
		case "GlcNAc": return new String[] {"dglc-HEX-1:5", "n-acetyl", "2"};
		case "GalNAc": return new String[] {"dgal-HEX-1:5", "n-acetyl", "2"};
		case "NeuAc": case "Neu5Ac": return new String[] {"dgro-dgal-NON-2:6|1:a|2:keto|3:d", "n-acetyl", "5"};
		case "NeuGc": case "Neu5Gc": return new String[] {"dgro-dgal-NON-2:6|1:a|2:keto|3:d", "n-glycolyl", "5"};
		}
		throw new IllegalArgumentException(name);
	}
	
}

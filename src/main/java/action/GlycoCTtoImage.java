package action;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Draws a GlycoCT condensed structure as a PNG: one labelled box per monosaccharide, the reducing
 * end on the right, each residue's children to its left, one above the other.
 */
public class GlycoCTtoImage {

	static final Pattern RES_LINE = Pattern.compile("(\\d+)([a-z]):(.+)");
	static final Pattern LIN_LINE = Pattern.compile("\\d+:(\\d+)[a-z]\\((.+)\\+(.+)\\)(\\d+)[a-z]");
	static final int ROW = 40, GAP = 50, MARGIN = 15, BOX_H = 24;

	/** One monosaccharide with its substituents, its link to the parent and its children. */
	static class Residue {
		String text;
		String substituents = "";
		String link;
		Residue parent;
		ArrayList<Residue> children = new ArrayList<Residue>();
		int x, y;
	}

	String glycoCt;
	HashMap<Integer, Residue> residues = new HashMap<Integer, Residue>();
	HashMap<Integer, String> substituents = new HashMap<Integer, String>();
	ArrayList<Residue> roots = new ArrayList<Residue>();
	int rows = 0;

	public GlycoCTtoImage(String glycoCt){
		this.glycoCt = glycoCt;
	}

	/**
	 * Returns the picture as PNG bytes; throws when the text has no RES section.
	 */
	public byte[] produceImage() throws Exception {
		read();
		if (residues.isEmpty()) {
			throw new Exception("not GlycoCT: no RES section");
		}
		for (Residue r : residues.values()) {
			if (r.parent == null) {
				roots.add(r);
			}
		}
		// Names first, as the box width follows the longest one.
		Font font = new Font("SansSerif", Font.BOLD, 12);
		Font small = new Font("SansSerif", Font.PLAIN, 11);
		FontMetrics fm = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics().getFontMetrics(font);
		int boxW = 56;
		for (Residue r : residues.values()) {
			boxW = Math.max(boxW, fm.stringWidth(name(r)) + 12);
		}
		int depth = 0;
		for (Residue r : roots) {
			depth = Math.max(depth, place(r, 0));
		}
		int col = boxW + GAP;
		BufferedImage image = new BufferedImage(2 * MARGIN + depth * col + boxW, 2 * MARGIN + (rows - 1) * ROW + BOX_H, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		g.setColor(Color.white);
		g.fillRect(0, 0, image.getWidth(), image.getHeight());
		// Depth counted from the reducing end becomes a column counted from the right.
		for (Residue r : residues.values()) {
			r.x = MARGIN + (depth - r.x) * col + boxW / 2;
			r.y = MARGIN + r.y * ROW / 2 + BOX_H / 2;
		}
		g.setStroke(new BasicStroke(1.5f));
		g.setFont(small);
		for (Residue r : residues.values()) {
			if (r.parent != null) {
				g.setColor(Color.black);
				g.drawLine(r.x, r.y, r.parent.x, r.parent.y);
				int lx = (r.x + boxW / 2 + r.parent.x - boxW / 2) / 2 - g.getFontMetrics().stringWidth(r.link) / 2;
				int ly = (r.y + r.parent.y) / 2 - 4;
				g.setColor(Color.blue.darker());
				g.drawString(r.link, lx, ly);
			}
		}
		g.setFont(font);
		for (Residue r : residues.values()) {
			g.setColor(Color.white);
			g.fillRoundRect(r.x - boxW / 2, r.y - BOX_H / 2, boxW, BOX_H, 8, 8);
			g.setColor(Color.black);
			g.drawRoundRect(r.x - boxW / 2, r.y - BOX_H / 2, boxW, BOX_H, 8, 8);
			String n = name(r);
			g.drawString(n, r.x - fm.stringWidth(n) / 2, r.y + fm.getAscent() / 2 - 1);
		}
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}

	/**
	 * Reads the RES and LIN lines, the UND subtrees included: the first residue after an UND
	 * header hangs from the first of its ParentIDs.
	 */
	void read() {
		if (!glycoCt.contains("RES")) {
			return;
		}
		Residue undParent = null;
		String undLink = null;
		for (String line : glycoCt.split("\n")) {
			line = line.trim();
			Matcher m = RES_LINE.matcher(line);
			Matcher l = LIN_LINE.matcher(line);
			if (line.startsWith("ParentIDs:")) {
				undParent = residues.get(Integer.valueOf(line.substring(10).split("\\|")[0]));
			} else if (line.startsWith("SubtreeLinkageID")) {
				undLink = line.substring(line.indexOf(':') + 1);
			} else if (l.matches()) {
				int child = Integer.parseInt(l.group(4));
				int parent = Integer.parseInt(l.group(1));
				if (substituents.containsKey(child)) {
					residues.get(parent).substituents += "+" + substituents.get(child);
				} else {
					link(residues.get(parent), residues.get(child), l.group(2), l.group(3));
				}
			} else if (m.matches()) {
				int id = Integer.parseInt(m.group(1));
				if (m.group(2).equals("s")) {
					substituents.put(id, m.group(3));
				} else {
					Residue r = new Residue();
					r.text = m.group(3);
					residues.put(id, r);
					if (undParent != null && undLink != null) {
						link(undParent, r, undLink.substring(undLink.indexOf('(') + 1, undLink.indexOf('+')),
								undLink.substring(undLink.indexOf('+') + 1, undLink.indexOf(')')));
						undParent = null;
					}
				}
			}
		}
	}

	/** Hangs child from parent; the label is the child's anomer and carbon, then the parent position. */
	void link(Residue parent, Residue child, String parentPos, String childPos) {
		child.parent = parent;
		parent.children.add(child);
		String anomer = child.text.substring(0, 1).replace("x", "?");
		child.link = anomer + childPos.replace("-1", "?") + "-" + parentPos.replace("-1", "?");
	}

	/**
	 * Sets x to the depth and y to twice the row (a parent sits halfway between its first and last
	 * child); children of higher positions go on top. Returns the deepest depth below r.
	 */
	int place(Residue r, int depth) {
		r.x = depth;
		if (r.children.isEmpty()) {
			r.y = 2 * rows++;
			return depth;
		}
		int max = depth;
		for (int i = r.children.size() - 1; i >= 0; i--) {
			max = Math.max(max, place(r.children.get(i), depth + 1));
		}
		r.y = (r.children.get(0).y + r.children.get(r.children.size() - 1).y) / 2;
		return max;
	}

	/** Short name of a residue with its substituents folded in, else its GlycoCT text. */
	static String name(Residue r) {
		String core = r.text.substring(r.text.indexOf('-') + 1);
		String s = r.substituents;
		if (core.equals("dgro-dgal-NON-2:6|1:a|2:keto|3:d")) {
			return s.equals("+n-acetyl") ? "NeuAc" : s.equals("+n-glycolyl") ? "NeuGc" : r.text + s;
		}
		if (core.equals("lgal-HEX-1:5|6:d") || core.equals("dgal-HEX-1:5|6:d")) {
			core = "Fuc";
		} else if (core.equals("dglc-HEX-1:5")) {
			core = "Glc";
		} else if (core.equals("dgal-HEX-1:5")) {
			core = "Gal";
		} else if (core.equals("dman-HEX-1:5")) {
			core = "Man";
		} else {
			return r.text + s;
		}
		return s.equals("+n-acetyl") ? core + "NAc" : core + s;
	}
}

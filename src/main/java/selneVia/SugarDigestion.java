package selneVia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

////////////////////////////////////////////////
//
//
// * DIGESTION OF ONE GLYCAN *
//
//
////////////////////////////////////////////////
public class SugarDigestion {

	//"7b:b-dglc-HEX-1:5" : number, then "b:..." (residue) or "s:..." (substituent)
	private static final Pattern RES = Pattern.compile("(\\d+)([a-z]:.*)");
	//"11:1o(6+1)12d" : number, parent, "o(6+1)" with its two positions, child, link type
	private static final Pattern LIN = Pattern.compile("(\\d+):(\\d+)([a-z]\\((.+)\\+(.+)\\))(\\d+)([a-z])");
	//"SubtreeLinkageID1:o(3|6+2)d" : the two positions
	private static final Pattern UNDLINK = Pattern.compile("SubtreeLinkageID1:.*\\((.+)\\+(.+)\\).*");

	//the glycan (GlycoCT condensed)
	String sugar;
	//enzyme dictionaries
	EnzymeProperties dico;
	//enzymes applied together
	ArrayList<String> enz;
	//sections of the glycan (1 : present, 0 : absent)
	Hashtable<String,Integer> section;
	//unknown linkages accepted or not
	boolean unklink;

	//one block : the main RES/LIN, then one per UND subtree
	private static class Block {
		ArrayList<String> head = new ArrayList<String>();
		ArrayList<Integer> res = new ArrayList<Integer>();
		ArrayList<String> lin = new ArrayList<String>();
		String[] parents = new String[0];
		String[] link = {"-1", "-1"};
		//first residue (0 for the main block)
		int root;
	}
	private ArrayList<Block> blocks = new ArrayList<Block>();
	//residue number -> its text after the number ("b:b-dglc-HEX-1:5")
	private LinkedHashMap<Integer,String> text = new LinkedHashMap<Integer,String>();
	//child -> parent, in the order of the LIN lines
	private LinkedHashMap<Integer,Integer> parentOf = new LinkedHashMap<Integer,Integer>();
	//child -> {parent position, own carbon}
	private HashMap<Integer,String[]> linkOf = new HashMap<Integer,String[]>();
	//removed residues
	private HashSet<Integer> gone = new HashSet<Integer>();

	/**
	 * Constructor
	 * @param sugar : String, one glycan in GlycoCT condensed
	 * @param dico : EnzymeProperties, the enzyme dictionaries
	 * @param enz : ArrayList<String>, the enzymes applied together
	 * @param section : Hashtable<String,Integer>, LIN, REP, ALT, UND present (1) or not (0)
	 * @param unklink : true or false (residues with unknown linkage removed or not)
	 */
	public SugarDigestion(String sugar, EnzymeProperties dico, ArrayList<String> enz, Hashtable<String,Integer> section, boolean unklink){
		this.sugar = sugar;
		this.dico = dico;
		this.enz = enz;
		this.section = section;
		this.unklink = unklink;
	}

	/**
	 * Removes the non-reducing terminal residues that the enzymes cut, until nothing changes
	 * @return the digested glycan, or the input trimmed when nothing is cut
	 */
	public String digestion(){
		//REP and ALT are not digested
		if (section.get("REP") == 1 || section.get("ALT") == 1) return sugar.trim();
		read();
		int first = blocks.get(0).res.get(0);
		boolean changed = true;
		while (changed) {
			changed = false;
			for (int r : text.keySet()) {
				if (r == first || isSub(r) || gone.contains(r) || !terminal(r) || !cut(r)) continue;
				//the residue goes with its substituents
				gone.add(r);
				for (int c : parentOf.keySet()) if (parentOf.get(c) == r) gone.add(c);
				changed = true;
			}
		}
		if (gone.isEmpty()) return sugar.trim();
		return write();
	}

	//splits the glycan in blocks, residues and linkages
	private void read(){
		Block b = new Block();
		blocks.add(b);
		boolean head = false;
		for (String line : sugar.trim().split("\n")) {
			line = line.trim();
			if (line.matches("UND\\d+:.*")) {
				b = new Block();
				blocks.add(b);
				head = true;
			}
			if (line.equals("RES") || line.equals("LIN")) head = false;
			Matcher m;
			if (head) {
				b.head.add(line);
				if (line.startsWith("ParentIDs:")) b.parents = line.substring(10).split("\\|");
				m = UNDLINK.matcher(line);
				if (m.matches()) b.link = new String[]{m.group(1), m.group(2)};
			}
			else if ((m = LIN.matcher(line)).matches()) {
				b.lin.add(line);
				int child = Integer.parseInt(m.group(6));
				parentOf.put(child, Integer.parseInt(m.group(2)));
				linkOf.put(child, new String[]{m.group(4), m.group(5)});
			}
			else if ((m = RES.matcher(line)).matches()) {
				int r = Integer.parseInt(m.group(1));
				if (b.res.isEmpty() && b != blocks.get(0)) {
					b.root = r;
					linkOf.put(r, b.link);
				}
				b.res.add(r);
				text.put(r, m.group(2));
			}
		}
	}

	private boolean isSub(int r){
		return text.get(r).startsWith("s:");
	}

	//type of a residue : its text without anomer, then ";" + position + name of each substituent
	private String type(int r){
		String t = text.get(r).substring(4);
		for (int c : parentOf.keySet()) {
			if (parentOf.get(c) == r && isSub(c)) t += ";" + linkOf.get(c)[0] + text.get(c).substring(2);
		}
		return t;
	}

	//no child residue left, and named by no UND block left
	private boolean terminal(int r){
		for (int c : parentOf.keySet()) {
			if (parentOf.get(c) == r && !isSub(c) && !gone.contains(c)) return false;
		}
		for (Block b : blocks) {
			if (b.root == 0 || gone.contains(b.root)) continue;
			for (String p : b.parents) if (p.equals(String.valueOf(r))) return false;
		}
		return true;
	}

	//one of the enzymes cuts this residue (type, anomer and linkage)
	private boolean cut(int r){
		String type = type(r);
		char anomer = text.get(r).charAt(2);
		String[] link = linkOf.get(r);
		Integer parent = parentOf.get(r);
		boolean bisect = type.equals(EnzymeProperties.GLCNAC) && link[0].equals("4") && parent != null
				&& text.get(parent).equals("b:b-" + EnzymeProperties.MAN);
		for (String e : enz) {
			if (!dico.dic_res.get(e).contains(type)) continue;
			if (anomer == 'x' ? !unklink : anomer != dico.family.get(e).charAt(0)) continue;
			List<String> links = dico.dic_link.get(e);
			if (bisect ? links.contains(EnzymeProperties.BISECT) : linked(links, link[0], link[1])) return true;
		}
		return false;
	}

	//each alternative position ("3|6") is cut; an unknown one (-1) only with unklink
	private boolean linked(List<String> links, String p, String c){
		for (String pp : p.split("\\|")) {
			for (String cc : c.split("\\|")) {
				if ((pp.equals("-1") || cc.equals("-1")) && !unklink) return false;
				String re = (pp.equals("-1") ? "\\d+" : pp) + "\\+" + (cc.equals("-1") ? "\\d+" : cc);
				boolean found = false;
				for (String l : links) if (l.matches(re)) found = true;
				if (!found) return false;
			}
		}
		return true;
	}

	//what is left, renumbered in its old order
	private String write(){
		HashMap<Integer,Integer> num = new HashMap<Integer,Integer>();
		for (int r : text.keySet()) if (!gone.contains(r)) num.put(r, num.size() + 1);
		ArrayList<String> out = new ArrayList<String>();
		int lines = 0, und = 0;
		for (Block b : blocks) {
			if (b.root != 0) {
				if (gone.contains(b.root)) continue;
				if (und++ == 0) out.add("UND");
				for (String h : b.head) {
					if (h.startsWith("UND")) h = "UND" + und + h.substring(h.indexOf(':'));
					else if (h.startsWith("ParentIDs:")) {
						ArrayList<String> ids = new ArrayList<String>();
						for (String p : b.parents) ids.add(String.valueOf(num.get(Integer.parseInt(p))));
						h = "ParentIDs:" + String.join("|", ids);
					}
					out.add(h);
				}
			}
			out.add("RES");
			for (int r : b.res) if (!gone.contains(r)) out.add(num.get(r) + text.get(r));
			ArrayList<String> lin = new ArrayList<String>();
			for (String l : b.lin) {
				Matcher m = LIN.matcher(l);
				m.matches();
				int child = Integer.parseInt(m.group(6));
				if (gone.contains(child)) continue;
				lin.add(++lines + ":" + num.get(Integer.parseInt(m.group(2))) + m.group(3) + num.get(child) + m.group(7));
			}
			if (!lin.isEmpty()) {
				out.add("LIN");
				out.addAll(lin);
			}
		}
		return String.join("\n", out);
	}
}

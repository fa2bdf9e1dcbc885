package selneVia;

import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

////////////////////////////////////////////////
//
//
// * ENZYME DICTIONARIES *
//
//
////////////////////////////////////////////////
public class EnzymeProperties {

	//Residue types as SugarDigestion writes them: GlycoCT text without the anomer,
	//then ";" + position + name of each substituent
	static final String GLCNAC = "dglc-HEX-1:5;2n-acetyl";
	static final String GALNAC = "dgal-HEX-1:5;2n-acetyl";
	static final String GAL = "dgal-HEX-1:5";
	static final String MAN = "dman-HEX-1:5";
	static final String FUC = "lgal-HEX-1:5|6:d";
	//fucose as glycans.sqlite writes it
	static final String FUC_DGAL = "dgal-HEX-1:5|6:d";
	static final String NEUAC = "dgro-dgal-NON-2:6|1:a|2:keto|3:d;5n-acetyl";
	static final String NEUGC = "dgro-dgal-NON-2:6|1:a|2:keto|3:d;5n-glycolyl";
	//Linkage of the bisecting GlcNAc (beta1-4 on the beta-mannose)
	static final String BISECT = "bisect";

	//Enzyme names, in the order of the enzyme list of the window
	private String[] enz_list = {"JBM", "BTG", "SPG", "CBG", "BKF", "AMF", "XMF", "GUH", "JBH", "ABS", "NAN1"};
	//Enzyme -> residue types it removes
	Hashtable<String, List<String>> dic_res;
	//Enzyme -> linkages it cuts, "parent position+own carbon" as in the GlycoCT "(3+2)"
	Hashtable<String, List<String>> dic_link;
	//Enzyme -> activity; its first letter is the anomer cut, as GlycoCT writes it (a or b)
	Hashtable<String, String> family;
	//GUH removes the bisecting GlcNAc or not
	private boolean guhCutsBisects = true;

	/**
	 * Enzyme as key, residue types it removes as value
	 */
	public void createDic_res(){
		dic_res = new Hashtable<String, List<String>>();
		dic_res.put("ABS", Arrays.asList(NEUAC, NEUGC));
		dic_res.put("NAN1", Arrays.asList(NEUAC, NEUGC));
		dic_res.put("BTG", Arrays.asList(GAL));
		dic_res.put("SPG", Arrays.asList(GAL));
		dic_res.put("CBG", Arrays.asList(GAL));
		dic_res.put("BKF", Arrays.asList(FUC, FUC_DGAL));
		dic_res.put("AMF", Arrays.asList(FUC, FUC_DGAL));
		dic_res.put("XMF", Arrays.asList(FUC, FUC_DGAL));
		dic_res.put("GUH", Arrays.asList(GLCNAC));
		dic_res.put("JBH", Arrays.asList(GLCNAC, GALNAC));
		dic_res.put("JBM", Arrays.asList(MAN));
	}

	/**
	 * Enzyme as key, linkages it cuts as value
	 */
	public void createDic_link(){
		dic_link = new Hashtable<String, List<String>>();
		dic_link.put("ABS", Arrays.asList("3+2", "6+2", "8+2"));
		dic_link.put("NAN1", Arrays.asList("3+2"));
		dic_link.put("BTG", Arrays.asList("3+1", "4+1", "6+1"));
		dic_link.put("SPG", Arrays.asList("4+1"));
		dic_link.put("CBG", Arrays.asList("3+1", "4+1", "6+1"));
		dic_link.put("BKF", Arrays.asList("2+1", "3+1", "4+1", "6+1"));
		dic_link.put("AMF", Arrays.asList("3+1", "4+1"));
		dic_link.put("XMF", Arrays.asList("2+1"));
		dic_link.put("JBH", Arrays.asList("2+1", "3+1", "4+1", "6+1", BISECT));
		dic_link.put("JBM", Arrays.asList("2+1", "3+1", "6+1"));
		putGuhLinks();
	}

	//GUH linkages, with the bisecting GlcNAc while guhCutsBisects
	private void putGuhLinks(){
		if (guhCutsBisects) dic_link.put("GUH", Arrays.asList("2+1", "3+1", "4+1", "6+1", BISECT));
		else dic_link.put("GUH", Arrays.asList("2+1", "3+1", "4+1", "6+1"));
	}

	/**
	 * Enzyme as key, activity as value
	 */
	public void createFamily(){
		family = new Hashtable<String, String>();
		family.put("ABS", "alpha-sialidase");
		family.put("NAN1", "alpha-sialidase");
		family.put("BTG", "beta-galactosidase");
		family.put("SPG", "beta-galactosidase");
		family.put("CBG", "alpha-galactosidase");
		family.put("BKF", "alpha-fucosidase");
		family.put("AMF", "alpha-fucosidase");
		family.put("XMF", "alpha-fucosidase");
		family.put("GUH", "beta-hexosaminidase");
		family.put("JBH", "beta-hexosaminidase");
		family.put("JBM", "alpha-mannosidase");
	}

	/**
	 * Whether GUH removes the bisecting GlcNAc (true by default)
	 * @param b : true or false
	 */
	public void setGuhCutsBisects(boolean b){
		guhCutsBisects = b;
		if (dic_link != null) putGuhLinks();
	}

	/**
	 * @return the enzyme names, in the order of the enzyme list of the window
	 */
	public String[] getEnz_list(){
		return enz_list;
	}
}

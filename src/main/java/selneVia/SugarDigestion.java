package selneVia;

import java.util.ArrayList;
import java.util.Hashtable;

// SKELETON (to be written, issue 3)
public class SugarDigestion {
	public SugarDigestion(String sugar, EnzymeProperties dico, ArrayList<String> enz, Hashtable<String,Integer> section, boolean unklink){}
	public String digestion(){ return null; }
}

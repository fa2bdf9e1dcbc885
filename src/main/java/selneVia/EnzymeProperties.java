package selneVia;

import java.util.Hashtable;

// SKELETON (to be written, issue 3)
public class EnzymeProperties {
	public void createDic_res(){}
	public void createDic_link(){}
	public void createFamily(){}
	public void setGuhCutsBisects(boolean b){}
	public String[] getEnz_list(){ return new String[0]; }
}

package selneVia;

import java.util.ArrayList;
import java.util.Hashtable;

////////////////////////////////////////////////
//
//
// * CLASS FOR DATA TREATMENT *
//
//
////////////////////////////////////////////////
public class InputTreatment {
	
	//String containing all the glycans to treat
	String inputSugar;
	//String containing all the results to display
	String outputSugar;
	//each glycan (read as a String)
	String[] sugarTab;
	//ArrayList containing the current enzymes to test
	ArrayList<String> enz;
	//unknown Linkage (true/false)
	boolean unklink;
	//IUPAC input or not (true/false)
	boolean iupac;
	//Exception test
	boolean pbDigestion;
	//enzyme dictionary
	EnzymeProperties dico;
	//Hashtable containing the different section needed to read the input graphs
	private Hashtable<String,Integer> section =  new Hashtable<String,Integer>();
	
	/**
	 * Constructor
	 * @param inputSugar : String, all the glycans to test in one String
	 * @param enz : ArrayList<String>, all the currently selected enzyme
	 * @param unklink : true or false
	 * @param iupac : true or false (to know if it is an IUPAC input or a GlycoCT one)
	 */
	public InputTreatment(String inputSugar, ArrayList<String> enz, boolean unklink, boolean iupac){
		//initialization of the variables
		this.inputSugar = inputSugar;
		this.outputSugar = "";
		this.enz = enz;
		this.unklink = unklink;
		this.iupac = iupac;
		dico = new EnzymeProperties();
		pbDigestion = false;
		//Enzyme dictionaries creation
		initDico(dico);
	}
	
	/**
	 * Initialization of the different Enzyme dictionaries
	 * @param dico : EnzymeProperties
	 * createDic_res() ; Hashtable Enzyme as key and Residue
	 * createDic_link() ; Hashtable Enzyme as key and Linkage
	 * createFamily() ; Hashtable Enzyme as key and enzyme Activity property
	 */
	public void initDico(EnzymeProperties dico){
		dico.createDic_res();
		dico.createDic_link();
		dico.createFamily();
	}
	
	/**
	 * Check the current format of the sugar loaded into the program
	 * Split the String containing all the glycans in a tab containing them individually 
	 * Check if there are structures inside
	 * @return true (good format / cannot assume no sugar is in the sequence) or false (Bad format / go out of the treatment)
	 */
	public boolean dataLoading(){
		boolean ok = true;
		if (!iupac){
			//Without IUPAC, assume at least one empty line, section line or numbered node line
			//return false otherwise
			ok=false;
			// Only the non-IUPAC check looks at lines. The input passes if any line is blank, is a
			// section header, or starts with a digit 1-9. A line starting with 0 does not count.
			// An empty input splits into one blank line and passes.
			String [] eachLine = inputSugar.split("\n");
			for (int i = 0; i < eachLine.length; i++) {
				boolean blank = eachLine[i].isEmpty(); //Empty line (divider)
				boolean sect = ((eachLine[i].equals("RES"))|(eachLine[i].equals("LIN"))|(eachLine[i].equals("UND"))
						|(eachLine[i].equals("ALT"))|(eachLine[i].equals("REP"))); 		//residu/linkage section...
				boolean numb = false;
				for (int j = 1; j < 10; j++) {
					if (eachLine[i].startsWith(String.valueOf(j))){
						numb = true;
						break;
					}
				}
				if (blank | sect | numb) ok = true;
			}
		} 
		
		//with IUPAC, assume at least one glycan in the String 'inputSugar' 
		
		//Glycans are separated by one or more empty lines
		sugarTab = inputSugar.trim().split("\n\n+");

		return ok;
	} 
	
	/**
	 * Create a Hashtable that stores sections which contain something
	 * @param sugar : String one glycan of the sugarTab
	 * Set to "1" the section containing something otherwise it remains to "0" 
	 */
	public void sectionCreation(String sugar){
		//by default set each section to "False" (0)
		section.put("LIN", 0);
		section.put("REP", 0);
		section.put("ALT", 0);
		section.put("UND", 0);
		//Read and determine which ones contain something
		if (sugar.contains("LIN\n")) section.put("LIN", 1);
		if (sugar.contains("REP\n"))  section.put("REP", 1);
		if (sugar.contains("ALT\n")) section.put("ALT", 1);
		if (sugar.contains("UND\n")) section.put("UND", 1);
	}

	/**
	 * Gets one glycan of the sugarTab
	 * with IUPAC input, everything before the first "RES" is ignored
	 * @param sugarTab : String[], Tab containing all the glycans
	 * @param i : int, index of the current glycan in the sugarTab tab
	 * @return String s, current glycan
	 */
	public String getCurrentSugar(String[] sugarTab, int i){
		String s = "";
		if (iupac) {
			// A block without "RES" is kept whole. The limit of 2 keeps any later "RES" inside the
			// result.
			s = sugarTab[i].contains("RES") ? "RES" + sugarTab[i].split("RES",2)[1] : sugarTab[i];
		}
		else s = sugarTab[i];
		s=s.trim();
		return s;
	}
	
	/**
	 * Visual treatment of a glycan (Formatage)
	 * @param currentEnz : ArrayList<String>, current enzyme being applied 
	 * @param currentSugar : String, glycan before treatment
	 * @param digestedCurrentSugar : String, glycan after treatment
	 * @return digestedCurrentSugar  : String, glycan after treatment
	 */
	public String glycanFormatage(ArrayList<String> currentEnz, String currentSugar, String digestedCurrentSugar){

		//Enzyme(s) used
		String enzList = "enzyme : " + currentEnz.get(0);
		for (int j = 1; j < currentEnz.size(); j++) { enzList = enzList + " + " + currentEnz.get(j);}
		outputSugar += "\n" + enzList;
		//String signaling back that there's no change ("no change")
		if (currentSugar.equals(digestedCurrentSugar)) outputSugar += "\nno change";
		//current glycan after treatment print in output
		outputSugar += "\n" + digestedCurrentSugar +"\n";
		//delete the value of the ArrayList before next digestion
		currentEnz.clear();
		
		// The digested glycan is returned because the caller feeds it into the next pass.
		return digestedCurrentSugar;
	}
	
	/**
	 * MAIN METHOD, treatment of the data (selected glycans)
	 * iterate the data from the sugarTab in order
	 * for one glycan, apply the first enzyme, then the first two, then the first three and so on
	 * @return String outputSugar ALL the output to print at the same time
	 */
	public String glycanTreatment(){
		//ArrayList containing the current enzyme to treat
		ArrayList<String> currentEnz = new ArrayList<String>();
		
		//input a glycan
		String currentSugar="";
		//treated input
		String digestedCurrentSugar ="";

		boolean goodFormat = dataLoading();

		//Check if it is the right format or not
		if (goodFormat){
			//take the glycan in the right order
			for (int i = 0; i < sugarTab.length; i++) {
				// The list is cleared again because an exception can skip glycanFormatage and
				// leave it partly filled.
				currentEnz.clear();
				currentSugar = getCurrentSugar(sugarTab, i);
				//each section which contains something is "selected" (=1 otherwise "=0")
				sectionCreation(currentSugar);
				try{
					//Printing the original  glycan to digest and its number
					outputSugar +="\n\nGLYCAN N\u00b0 " + (i+1)  +"\n\nUNDIGESTED\n"+ currentSugar+"\n";
						//sub -loop for enzyme treatment
						for (int enzymeCounter = 1; enzymeCounter <= enz.size(); enzymeCounter++) {
							//Add a determined quantity of enzymes in the ArrayList of enzyme to digest with (one at the time the first loop run, two and so on)
							for (int en = 0; en < enzymeCounter; en++) {
								currentEnz.add(enz.get(en));
							}
							//DEBUG INPUT
							System.out.println(" \n------------------enz1 : " + currentEnz + "\nsugar : \n"+ currentSugar +"\n---------------------------");
				
							//digestion of the current glycan with the current enzymes
							SugarDigestion sugtreat = new SugarDigestion(currentSugar, dico, currentEnz, section, unklink);
							digestedCurrentSugar = sugtreat.digestion();

							currentSugar= glycanFormatage(currentEnz,currentSugar,digestedCurrentSugar);
								//each section which contains something is "selected" (=1 otherwise "=0")
							sectionCreation(currentSugar);
						}
					 
					}catch(Exception ex){
						
						pbDigestion = true;
						
					}
			}
		}
		// A rejected format returns an empty string.
		return outputSugar.trim();
	}
	
}

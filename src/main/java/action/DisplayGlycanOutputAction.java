package action;

import gui.StructurePanel;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.AbstractAction;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextArea;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

/**
 * Shows pictures for the glycans picked in the combo box. Most fields are static, so every
 * instance shares them and the last constructor call wins.
 */
public class DisplayGlycanOutputAction extends AbstractAction {
	
	/**
	 * Static: replaced by each constructor call, so workers from any instance update the most
	 * recently passed progress bar.
	 */
	static JProgressBar progress = new JProgressBar();
	JComboBox<String> combo; 
	JTextArea area; 
	static JPanel jp;
	static int choice;
	JList<String> list;
	ListModel<String> modelList;
	static ArrayList<String> enz; // enzymes name ordered like for the output
	static ArrayList<String> enzToDisplay; // names of the pictures chosen, in their order
	static HashMap<String,String> unicarb;
	ArrayList<String> glycanInBox; // all the input sequence
	static ArrayList<String> glycanToDisplay = new ArrayList<String>(); // sequence for one output name
	static ArrayList<byte[]> picturesOrdered = new ArrayList<byte[]>();
	/**
	 * byte[] keys use identity equality, so lookups only work with the exact array instances
	 * stored in picturesOrdered.
	 */
	static HashMap<byte[], String> picturesAndId = new HashMap<byte[],String>();
	int nbChoice;
	static StructurePanel structurePanel;
	StructurePanel structurePanelout;
	// the worker building the pictures; the static lists are its own until it is done
	static SwingWorker worker;

	// constructor
	public DisplayGlycanOutputAction(JTextArea area,JPanel jp,JComboBox<String> combo,JList<String> list,ArrayList<String> glycanInBox,HashMap<String, String> unicarb,StructurePanel struct,JProgressBar prog,StructurePanel structurePanelout){
		this.jp=jp;
		this.structurePanelout = structurePanelout;
		this.progress = prog;
		this.structurePanel = struct;
		this.list = list;
		modelList = list.getModel();
		this.area = area;
		this.glycanInBox = glycanInBox;
		this.combo = combo;
		this.unicarb = unicarb;
		enzToDisplay = new ArrayList<String>();
		// Assigning here resets the static list for all instances.
		this.enz = new ArrayList<String>();
		nbChoice = 0;
	}
	
	// method to get the index for one choice chosen in the combobox
	public int comboChoice(){

		int choice = combo.getSelectedIndex(); // index chosen in the combo
		nbChoice = modelList.getSize()+2; // number of enzymes +2 (all + undigest)

		// enz is only appended to, never reset here. Callers must clear it first or the names
		// repeat and the positions below shift.
		enz.add("undigested");
		for (int i=0;i<modelList.getSize();i++){
			enz.add(modelList.getElementAt(i)); // enzymes names
		}

		System.out.println("enz : "+enz);
		
		
		// The combo is read as blocks of nbChoice entries per input glycan: 0 = all, 1 =
		// undigested, then one per enzyme. glycanInBox holds nbChoice-1 entries per input:
		// undigested, then each enzyme.
		if (choice % nbChoice == 0){ // to display all glycans digest by one enzyme
			for (int i = 0 ; i < nbChoice-1;i++){
				enzToDisplay.add(enz.get(i)); // enzymes name for all outputs of one input
			}
			
			// to place the index on the good behaviour (replace the undigested)
			int indexDebut = choice - (choice/nbChoice); // beginning of the index for the output of the one enzyme
			
			// With 2 enzymes, nbChoice = 4. Choice 4 (second input, "all") gives indexDebut 3 and
			// indexFin 6, so glycanInBox entries 3, 4 and 5.
			int indexFin = indexDebut+nbChoice-1; // finish of the index for one enzyme
						
			for (int i = indexDebut; i < indexFin ; i++){
				glycanToDisplay.add(glycanInBox.get(i)); // add the output for the one enzyme with and the undigested
				
			}
					
		}else{ // to display the output of the enzyme of the same raw
			
			// With nbChoice = 4, choice 6 gives index 6-1-1 = 4 and the name enz.get(1), the first
			// enzyme.
			int index = choice - 1 - (choice/nbChoice); // place the enzymes and the undigested
			glycanToDisplay.add(glycanInBox.get(index));
			
			if (choice%nbChoice == 1){ // if it's for the undigested glycan
				// The undigested entry is labelled "UND" rather than taking the name stored in
				// enz.
				enzToDisplay.add("UND");
			}else{
				enzToDisplay.add(enz.get(choice%nbChoice-1)); // enzymes name
			}
		}
		return choice;
	}

	// no picture find
	public static byte[] noImage(){
		// A new array is built on every call, so each fallback picture becomes its own key in
		// picturesAndId.
		byte[] noPictures = new byte[] { -119, 80, 78, 71, 13, 10, 26, 10, 0, 0, 0, 13, 73, 72, 68, 82, 0, 0, 0, -15, 0, 0, 0, 66, 8, 2, 0, 0, 0, 9, -9, -89, -123, 0, 0, 2, -2, 73, 68, 65, 84, 120, -38, -19, -99, -47, 117, -61, 32, 12, 0, 61, 87, 6, -54, 60, -103, -58, 11, 116, -116, 14, -45, -42, -79, -119, -111, -112, 16, 36, 105, 18, -37, 119, 127, 118, 65, -128, -72, 80, 32, 125, -81, -61, 15, -64, -66, 24, 72, 1, -32, 52, 0, 78, 3, -32, 52, 0, 78, 3, -32, 52, -32, 52, 0, 78, 3, -32, 52, 0, 78, 3, -32, 52, -32, 52, 0, 78, 3, -32, 52, -64, -57, 59, -3, 5, -16, 15, -68, -39, 105, 22, 12, 120, -117, 84, 56, 13, 56, -115, -45, -128, -45, 0, 56, 13, -128, -45, -128, -45, 56, 13, 56, -115, -45, -128, -45, 0, 56, 13, -128, -45, -128, -45, 56, -3, 125, 57, 13, 19, -25, -15, -88, 106, -88, 12, -116, -25, 33, -47, -110, -109, -84, -8, -23, -14, 29, -108, 120, 110, -110, 113, 26, -89, 91, 51, -112, 94, -76, -26, 36, 73, -21, 56, -35, 31, 16, -89, 95, -55, 60, 125, -18, -28, -19, -124, 36, 105, -93, -126, 73, 89, 63, 45, -99, 1, 113, -6, -11, -109, -115, -45, 56, -35, -36, -4, -19, -105, -44, 117, -4, -39, -109, 78, 87, 94, -48, -51, -90, -84, 111, 109, -4, -36, -51, -96, -118, -81, -22, -81, 111, 71, -43, -59, -78, -53, 114, 55, -71, -2, 124, -99, 94, 17, -72, -10, 113, 81, -99, 90, 34, -56, -73, -70, 23, -87, 25, -69, -82, -109, 1, 83, 65, 47, 66, -18, 116, -106, 14, 49, 18, -37, -23, -26, -127, 111, 125, -99, -42, 86, -108, -101, 53, -25, 76, 99, -82, 1, -6, 124, 82, -18, -20, -116, -51, -96, 88, -115, -13, -35, -122, -71, 32, -23, 0, 101, 33, -23, -51, -14, 52, 119, 64, -116, 101, 121, -80, 102, 119, -7, -111, -84, 84, 10, -85, 62, 40, -94, -41, 78, 93, 43, 3, 58, -91, 65, -124, 117, -54, 100, -102, -54, 36, -81, -115, -74, 14, 124, 95, 78, -89, -15, -21, 124, 20, -7, -87, 29, 81, 124, -63, 116, -72, 98, -19, 22, 5, 30, 114, 90, -67, -103, 31, -89, -16, -70, -88, 127, 94, 93, -21, -104, 77, -40, 47, -60, 66, -18, -42, 109, 118, -70, -77, -11, -38, -100, -75, 15, -4, 16, 78, -5, -21, -86, -107, -111, 120, 6, -93, -25, 112, -29, -40, -19, 116, 101, -101, -39, -72, -17, 12, -101, -104, -30, 56, -85, -34, 61, 78, 7, 17, -38, -109, 28, -82, 75, 93, 82, 31, -63, 105, 99, 22, -3, -39, 119, -30, 85, -81, -99, -98, -20, -76, -34, -76, 15, -63, 61, 110, 81, 62, 11, 40, -38, -104, -70, -92, 66, 84, -22, 54, 58, -19, 71, -24, 118, -70, 119, -32, -84, -45, -101, 89, -89, 59, -82, 109, 101, 35, 86, 64, 121, 80, -77, 14, 104, 94, -35, -40, -23, 32, -62, -3, 78, 63, 118, 15, -78, 27, -89, -3, 35, 74, -109, -123, 110, 120, -83, 100, -98, -17, -15, -20, 30, -80, -4, -67, 97, -61, -34, -61, -7, -116, -124, -27, -20, -128, -10, -9, 117, 113, -35, -56, -23, 48, 66, -4, 34, -38, 79, 123, 3, 63, -54, 25, 81, -49, 65, -11, -50, 88, -33, -99, -11, -52, 104, -66, -56, -88, -117, -71, 116, 99, 118, 13, 42, -53, -33, -52, -86, 53, -31, -18, -88, -81, -3, 43, -53, -39, -110, -71, 119, 99, -30, 117, 88, -73, -24, -98, -73, 61, -13, 34, -36, -34, -88, 44, -43, -66, -104, 108, 28, -8, 30, -100, -42, 87, -106, 114, -25, -27, -36, -23, 86, 126, -121, -103, 59, -73, -14, 70, -87, -6, -34, -37, 85, -102, -105, 117, 127, -91, -41, -89, -87, -124, 113, 125, 92, -21, -94, 55, -110, -68, -119, -4, 30, -40, -40, 6, -71, 71, 81, -85, 110, -39, -70, 76, -19, -36, -97, 122, -21, 65, -110, -83, -128, -19, 3, -25, 123, -60, -2, -81, -72, 96, -77, -32, 52, 14, -32, -12, 46, -100, -74, -73, -104, -128, -45, 91, 117, -6, -47, 63, 40, 0, -100, -2, -68, 117, 26, 112, 26, -89, 1, -89, 113, 26, 112, 26, 0, -89, 1, 112, 26, 112, 26, -89, 1, -89, 113, 26, 112, 26, 0, -89, 1, 62, -38, 105, -128, 93, -3, 47, 57, -128, 119, -127, -45, -128, -45, 0, 56, 13, -128, -45, 0, 56, 13, -128, -45, -128, -45, 0, 56, 13, -128, -45, 0, 56, 13, -96, -7, 5, 123, -110, 80, 126, 19, -20, -12, -119, 0, 0, 0, 0, 73, 69, 78, 68, -82, 66, 96, -126 };
		return noPictures;}

	
	// to calculate the picture of the output glycans
	public static void searchDbAndProducePictures() {
		
		// Uses the same lookup and fallback steps as the loop inside produceDialog.
		for(int i=0;i<glycanToDisplay.size();i++){
			
			String identifier = "no Unicarb id";
			// Reverse lookup from structure to id, comparing trimmed strings. If several ids share
			// a structure, the first in HashMap iteration order wins. With no match the label
			// stays "no Unicarb id".
			Iterator<String> iterator = unicarb.keySet().iterator(); // to have the key for the value
			while (iterator.hasNext()) {
				String clef = iterator.next(); 
				String valeur = unicarb.get(clef); 
				if (valeur.trim().equals(glycanToDisplay.get(i).trim())) {
					identifier = clef;
					break;
				}
			}
			
			GlycoCTtoImage glycotopict = new GlycoCTtoImage(glycanToDisplay.get(i));
			try{
				byte[] image = glycotopict.produceImage();
				picturesOrdered.add(image); 
				picturesAndId.put(image, identifier);
			}catch (Exception e1){
				byte[] imageNo = noImage();
				picturesOrdered.add(imageNo); 
				picturesAndId.put(imageNo, identifier);
			}	
			
		}
	}
		
	@Override
	public void actionPerformed(ActionEvent arg0 ) 
	{ 
		
		// Runs only while structurePanel is not yet inside a container and no worker is still
		// building it. Otherwise the click does nothing.
		Container parent = structurePanel.getParent();

		if ((parent == null) && (worker == null || worker.isDone())){ 
			
			// Whether the output panel already holds components picks the layout constraint used
			// when adding the panel.
			boolean out = structurePanelout.getComponentCount()!=0;
			progress.setVisible(true);
			// Cleared before comboChoice because it only appends to these static lists.
			DisplayGlycanOutputAction.enz.clear();
			enzToDisplay.clear();
			DisplayGlycanOutputAction.glycanToDisplay.clear();
			DisplayGlycanOutputAction.picturesAndId.clear();
			DisplayGlycanOutputAction.picturesOrdered.clear();
		
			choice = comboChoice();
			produceDialog(out);
			
		}
	}
	

	
	// to produce the dialog during the jcombo/jlist interaction
public static void produceDialog(boolean out){
		
		// Pictures are produced off the event thread and placed on it. Progress goes 10 to 50
		// while pictures are produced, 50 to 90 while they are placed, and done() sets 100.
		SwingWorker sw = new SwingWorker() {

			@Override
			protected Object doInBackground() throws Exception {

			    // to produce the output
			    setProgress(10);
			    int count = 0;
			    // Integer division: 3 glycans give val 13, so steps 10, 23 and 36. More than 40
			    // glycans gives val 0, and the bar stays at 10. An empty list throws here and ends
			    // the task.
			    int val = 40/glycanToDisplay.size();
				for (int i=0;i<glycanToDisplay.size();i++){

					count=10+val*i;
					setProgress(count);
					
					String identifier = "no Unicarb id";
					Iterator<String> iterator = unicarb.keySet().iterator(); // to have the key for the value
					while (iterator.hasNext()) {
						String clef = iterator.next(); 
						String valeur = unicarb.get(clef); 
						if (valeur.trim().equals(glycanToDisplay.get(i).trim())) {
							identifier = clef;
							break;
						}
					}
					
					GlycoCTtoImage glycotopict = new GlycoCTtoImage(glycanToDisplay.get(i));
					try{
						byte[] image = glycotopict.produceImage();
						picturesOrdered.add(image); 
						picturesAndId.put(image, identifier);
					}catch (Exception e1){
						byte[] imageNo = noImage();
						picturesOrdered.add(imageNo); 
						picturesAndId.put(imageNo, identifier);
					}	
					
				}

				
				// Swing components are only touched on the event dispatch thread, so the pictures
				// are placed there while this thread waits.
				SwingUtilities.invokeAndWait(new Runnable() {
					public void run() {
						try{
							// Same split for the display half. 3 pictures give 50, 63 and 76.
							int valPictures = 40/picturesOrdered.size();
							for(int i=0;i<picturesOrdered.size();i++){
							
								setProgress(50+valPictures*i);
													
								// Each picture is passed with the name at the same position in enzToDisplay.
								structurePanel.setElementForOutput(picturesAndId,picturesOrdered.get(i),"output",enzToDisplay.get(i),choice);
								structurePanel.fill();
							
							}
			                // to display each structure from the selected digestion
			                if(out){
			                	// Constraint when the output panel already has components.
			                	jp.add(structurePanel, "skip 3, center");
			                }else{
			                	// Constraint when the output panel is empty.
			                	jp.add(structurePanel, "newline, skip 4, center");
							}
			                jp.revalidate();

						}catch(Exception e1 ){
							// The first exception stops the remaining pictures and shows a single
							// dialog.
							JOptionPane.showMessageDialog(jp, "error during pictures displaying", "Error", JOptionPane.ERROR_MESSAGE); 
						}
					}
				});
				
				return null;
			}

			public void done() { 
				
				// Runs however doInBackground ended, so the bar reads 100 even after an error;
				// get() tells which.
				progress.setValue(100);
				try {
					get();
					progress.setString("Pictures loaded");
				} catch (Exception e) {
					progress.setString("Pictures not loaded");
				}
				}

		};
		sw.addPropertyChangeListener(new PropertyChangeListener() {
			  public void propertyChange(PropertyChangeEvent event) {
			    // SwingWorker fires these on the event thread, so the bar can be updated directly.
			    if ("progress".equals(event.getPropertyName())) {
			    	progress.setValue((Integer) event.getNewValue());
			    }
			  }
			});

		worker = sw;
		sw.execute();
	    }
}

/*
 * Builds the main window panel for a glycan digestion workflow: sequence input on the left, enzyme
 * selection in the middle and simulation results on the right. The constructor loads the UniCarb
 * lookup map and then calls initPanel, which creates every component, wires it to an action object
 * and places it with MigLayout. The small add/create helpers only build and style single
 * components; they share no state except the enzyme array and the lookup map. Several components
 * are handed to more than one action, so those actions work on the same text areas, list models
 * and structure panels.
 */
package gui;

import action.AllEnzymeAction;
import action.CheckDisplayInAction;
import action.CheckDisplayOutAction;
import action.ClearAction;
import action.DisplayGlycanInputAction;
import action.DisplayGlycanOutputAction;
import action.DoubleClickEnzList;
import action.DownloadResultsAction;
import action.IdLoadAction;
import action.LoadFileAction;
import action.MatchUnicarbAction;
import action.SubmitAction;
import action.TranslationAction;
import action.TranslationActionBis;

import selneVia.UnicarbKbDico;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.util.HashMap;

import javax.swing.AbstractAction;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;

import net.miginfocom.swing.MigLayout;

 /**
  * <b>SugarPanel </b>
  * <p>
  * Methods help to build the different elements included this panel.
  * 
  *
  */

public class SugarPanel extends JPanel { 
	
/**
 * Lookup map filled once in the constructor and passed by reference to the UniCarb id, matching
 * and structure display actions.
 */
HashMap<String, String> unicarbKb;

/**
 * Enzyme codes in display order; they fill the available list and are also handed to the "All"
 * checkbox action.
 */
String [] enz_list = new String [] 
       {"JBM", "BTG", "SPG", 
	    "CBG", "BKF", "AMF",
	    "XMF", "GUH", "JBH",
	    "ABS", "NAN1"
	   };
       
public SugarPanel() {
	
	// Mig Layout -- layout constraints | column constraints | row constraints
	MigLayout miglay = new MigLayout("align 50%", "[]related*3[][][]related*3", "[][]related*3[][]related*3[][]related*3[][][]related*3[][][][]");  
	
	// The layout must be set before initPanel adds components, because MigLayout reads each
	// component's constraint string as it is added.
	setLayout(miglay);     
	  
	// Must run before initPanel, which passes this map to several actions while building them;
	// otherwise they would all receive null.
	unicarbKb = new UnicarbKbDico().getUnicarbHash();
		
	initPanel();     // main method to construct the panel and its components
    
}

// ------ Functions to add elements on the panel ----------

public JLabel addImageLabel(String way) {
	// A path starting with '/' is resolved from the classpath root rather than from this class's
	// package.
	return new JLabel(new ImageIcon(getClass().getResource(way)));
}

/**
 * Format 2 gives bold Cambria 14 (step headings) and format 3 gives plain Times New Roman 13
 * (input hints); any other value keeps the default label font.
 */
public JLabel addTextLabel(String text, int format){
	JLabel j = new JLabel();
	j.setText(text);
	
	if(format == 2){
		j.setFont(new Font("Cambria", Font.BOLD, 14));
	}
	else if(format == 3){
		j.setFont(new Font("Times New Roman", Font.PLAIN, 13));
	}
	
	return j;
}

/**
 * Format 1 is dark gray and format 2 is light gray (192,192,192); other values keep the default
 * separator colour.
 */
public JSeparator addSeparator(int format) {
	JSeparator js = new JSeparator();		
	
	if(format == 1) { js.setForeground(Color.DARK_GRAY); }
	if(format == 2) { js.setForeground(new Color(192,192,192)); }
	
	return js;
}

/**
 * Appends in array order without clearing the model first, so a second call on the same model
 * would list every enzyme twice.
 */
public void createListEnzyme(DefaultListModel<String> listModel) {
	
	for(int i = 0; i < enz_list.length; i++) {
		listModel.addElement(enz_list[i]);
	}
}

/**
 * The format codes here differ from addTextLabel: 1 means plain Times New Roman 14 and 2 means
 * bold Cambria 14.
 */
public JCheckBox addCheckBox(String name, int format) {
	JCheckBox check = new JCheckBox(name);
	
	if(format == 2){
		check.setFont(new Font("Cambria", Font.BOLD, 14));
	}
	else if(format == 1){
		check.setFont(new Font("Times New Roman", Font.PLAIN, 14));
	}
	
	return check;
}
public JButton addSimpleButton(String name, boolean visible) {
	
	JButton jb = new JButton(name);
	
	
	// Zero insets keep short captions such as "Ok" from being padded into wide buttons.
	jb.setMargin(new Insets(0, 0, 0, 0));
	jb.setFont(new Font("Times New Roman", Font.PLAIN, 14));
	jb.setForeground(Color.black);
	
	jb.setVisible(visible);
	
	return jb;

}

public JButton addActionButton(String name, int format, AbstractAction action) {
	JButton jb = new JButton(action);
	// Setting the text after the constructor replaces the caption the button took from the action,
	// so the visible label is always the name argument.
	jb.setText(name);
	
	
	if(format == 1){ 
		jb.setMargin(new Insets(0, 0, 0, 0));
		jb.setFont(new Font("Times New Roman", Font.PLAIN, 14));
		jb.setForeground(Color.black);
	}
	else if(format == 5){   // special format for the "Submit" button
		jb.setFont(new Font("Cambria", Font.BOLD | Font.ITALIC, 16));
		jb.setForeground(new Color(187,210,225));
		jb.setBackground(new Color(3,34,76));
		
	}
	
	jb.setVisible(true);
	
	return jb;
}

public void addRadioButton(JRadioButton glycoCT, JRadioButton iupac, 
		                   JRadioButton cfg, ButtonGroup bgroup, 
		                   JTextArea areaInput) 
{
	// setAction replaces a button's text with the action's name, which is why both captions are
	// set again right after.
	iupac.setAction(new TranslationAction(areaInput, this, iupac));
	cfg.setAction(new TranslationActionBis(areaInput, this, iupac));
	
	iupac.setText("IUPAC"); 
	cfg.setText("CFG");
	
	// GlycoCT gets no action here, so selecting it triggers nothing beyond the group's mutual
	// exclusion.
	glycoCT.setFont(new Font("Cambria", Font.BOLD, 13));
	iupac.setFont(  new Font("Cambria", Font.BOLD, 13));
	cfg.setFont(    new Font("Cambria", Font.BOLD, 13));
	
	// The group allows at most one of the three formats to be selected at a time.
	bgroup.add(glycoCT);
	bgroup.add(iupac);
	bgroup.add(cfg);
	
}

public JProgressBar addProgressBar() {
	// Range 0 to 100; string painting shows the fixed "Pictures Loading" text instead of a
	// percentage, and the bar stays hidden until something makes it visible.
	JProgressBar jpb = new JProgressBar(0,100);
	jpb.setVisible(false);
	
	jpb.setStringPainted(true);
	jpb.setString("Pictures Loading");
	
	return jpb;
}

public JComboBox<String> addComboBox(){
	// Starts empty and hidden; it has to be filled and shown elsewhere.
	JComboBox<String> jcb= new JComboBox<String>();
	jcb.setVisible(false);
	return jcb;
}

/**
 * Restores captions after setAction has overwritten them with action names; initPanel calls it
 * only after all those actions are attached.
 */
public void retrieveText(JCheckBox displayInputCheck, JCheckBox displayOutputCheck,
		                 JButton displayInputOk, JButton displayOutputOk,
		                 JCheckBox allEnz
		                ) 
{
	
	displayInputCheck.setText("Display Glycan Structures");
	displayOutputCheck.setText("Display Glycan Structures");
	displayInputOk.setText("Ok");
	displayOutputOk.setText("Ok");
	allEnz.setText("All");
}

// ----------------------------------------------------
// ------ MAIN METHOD -------------------------
// ----------------------------------------------------

public void initPanel() {
	
	JLabel pictureTitle = addImageLabel("/pictures/title.png");
	add(pictureTitle, "spanx 5, center");
	add(addSeparator(1), "newline, spanx 5, growx");
		
	JLabel step1 = addTextLabel("1. Load glycan sequence(s)", 2);
	JLabel step2 = addTextLabel("2. Choose enzyme(s) to digest and SUBMIT", 2);
	JLabel step3 = addTextLabel("3. Simulation results", 2);
		
	// Each step heading gets its own light separator below it; the middle heading and separator
	// both span three columns to sit over the enzyme controls.
	add(step1, "newline");
	add(step2, "spanx 3");
	add(step3);
	add(addSeparator(2), "newline, growx");
	add(addSeparator(2), "spanx 3, growx");
	add(addSeparator(2), "growx");
	
	JLabel input1 = addTextLabel("- enter sequence(s)"
				                 + " and choose the format",3);
	JLabel input2 = addTextLabel("- or load a file containing sequence(s)",3); 
	JLabel input3 = addTextLabel("- or enter a UniCarb id",3);    
	
	// The input area is shared by the file, id, format, display, submit and clear actions, so each
	// of them reads or writes the same text.
	JTextArea areaInput = new JTextArea(20,30);
	JScrollPane scrollpaneInput = new JScrollPane(areaInput);	
	scrollpaneInput.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
	
	JTextField file = new JTextField(17);
	JTextField id= new JTextField(17);
	
	
	JButton fileButton = addActionButton("...", 1, new LoadFileAction(this, file, areaInput));
	JButton idButton = addActionButton("OK", 1, new IdLoadAction(areaInput, id, unicarbKb));
	
	JRadioButton iupac = new JRadioButton("IUPAC");
	JRadioButton glycoCT = new JRadioButton("GlycoCT");
	JRadioButton cfg = new JRadioButton("CFG");
	ButtonGroup bgroup = new ButtonGroup();
	addRadioButton(glycoCT, iupac, cfg, bgroup, areaInput);
	
	JLabel blank = new JLabel("");					                 
	
	// listModel1 holds the enzymes still available and listModel2 the selected ones; the
	// double-click listener, the two arrow buttons, the "All" checkbox and Clear all receive both
	// models.
	DefaultListModel<String> listModel1 = new DefaultListModel<String>();
	DefaultListModel<String> listModel2 = new DefaultListModel<String>();
	JList<String> listEnzyme = new JList<String>(listModel1);
	JList<String> listSelectedEnzyme = new JList<String>(listModel2);
			
	createListEnzyme(listModel1);
	
	JScrollPane scrollEnzyme = new JScrollPane(listEnzyme);
	JScrollPane scrollSelectedEnzyme = new JScrollPane(listSelectedEnzyme);
	
	scrollEnzyme.setPreferredSize(new Dimension(150,200));			
	scrollSelectedEnzyme.setPreferredSize(new Dimension(150,200));
					
	listEnzyme.addMouseListener(new DoubleClickEnzList(listEnzyme, listModel1, listModel2));
	
	HelpEnzymeActivity infoEnzyme = new HelpEnzymeActivity();
	EnzButtonIn buttEnzIn = new EnzButtonIn(listEnzyme, listModel1, listModel2);
	EnzButtonOut buttEnzOut = new EnzButtonOut(listSelectedEnzyme, listModel1, listModel2);
	JTextArea areaOutput = new JTextArea(20, 30);
						
	JScrollPane scrollpaneOutput = new JScrollPane(areaOutput);
	scrollpaneOutput.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
	
	JLabel matchingNumber = new JLabel();
	
	// The button is created with a plain caption and then given its action, which also receives
	// the button itself; the text is set again because setAction replaced it.
	JButton matchUnicarb = addSimpleButton("Matching UnicarbKB",true);
	JButton downloadResult = addActionButton("Download raw results", 1, new DownloadResultsAction(areaOutput));

	matchUnicarb.setAction(new MatchUnicarbAction(areaOutput, unicarbKb, matchingNumber, matchUnicarb));
	matchUnicarb.setText("Matching Unicarb DB");
		
	JProgressBar progressInput = addProgressBar();
	JProgressBar progressOutput = addProgressBar();
	

	JCheckBox displayInputCheck = addCheckBox("Display Glycan Structures", 2); 
	JCheckBox displayOutputCheck = addCheckBox("Display Glycan Structures", 2);
	
	JComboBox<String> displayInputCombo = addComboBox();
	JComboBox<String> displayOutputCombo = addComboBox();
					
	JButton displayInputOk = addSimpleButton("Ok", false);
	JButton displayOutputOk = addSimpleButton("Ok", false);
	
	// The check actions are built before the Ok actions because each Ok action takes the shared
	// object returned by getGlycanInBoxInput or getGlycanInBoxOutput.
	CheckDisplayInAction checkInAction =  new CheckDisplayInAction(areaInput, displayInputCombo, displayInputOk, iupac, displayInputCheck);
	CheckDisplayOutAction checkOutAction = new CheckDisplayOutAction(areaOutput, displayOutputCombo, displayOutputOk, displayOutputCheck);
	
	displayInputCheck.setAction(  checkInAction);
	displayOutputCheck.setAction( checkOutAction);
	
	
	StructurePanel structurePanelInput = new StructurePanel();

	displayInputOk.setAction(new DisplayGlycanInputAction(areaInput, this, displayInputCombo, checkInAction.getGlycanInBoxInput(),
			                                              unicarbKb, structurePanelInput, progressInput));
	
	StructurePanel structurePanelOutput = new StructurePanel();

	// The output display action also receives the input structure panel, so both panels are
	// reachable from it.
	displayOutputOk.setAction(new DisplayGlycanOutputAction(areaOutput, this, displayOutputCombo, listSelectedEnzyme,
	                  checkOutAction.getGlycanInBoxOutput(), unicarbKb, structurePanelOutput, progressOutput, structurePanelInput));
	
			
	JCheckBox allEnzCheck = addCheckBox("All", 1);
	
	JCheckBox checkUnknownLink = addCheckBox("Accepted unknown linkages", 1);
	checkUnknownLink.setFont(new Font("Times New Roman", Font.PLAIN, 14));
	
	// Submit reads the selected-enzyme list rather than the available one, so only enzymes moved
	// to the right-hand list are passed on.
	JButton submit = addActionButton("Digest", 5, new SubmitAction(this, areaInput, areaOutput, listSelectedEnzyme, checkUnknownLink, iupac));

	allEnzCheck.setAction(new AllEnzymeAction(listModel1, listModel2, allEnzCheck, enz_list));
		    		   
	retrieveText(displayInputCheck, displayOutputCheck,
				 displayInputOk, displayOutputOk, allEnzCheck);
		   				           
	// Clear receives nearly every stateful component, including both structure panels and progress
	// bars, so any new input control has to be added here too if it should be reset.
	JButton clear = addActionButton(" Clear ", 1, new ClearAction(this, areaInput, file, id, bgroup, listModel1, listModel2, areaOutput, matchingNumber,
				                             matchUnicarb, displayInputCheck, displayOutputCheck, displayInputCombo, displayOutputCombo,
				                             displayInputOk, displayOutputOk, 
				                             allEnzCheck,checkUnknownLink, structurePanelInput, structurePanelOutput, 
				                             progressInput, progressOutput));
		    
		    
	// MigLayout fills cells in the order components are added: "newline" starts a row, and "skip
	// 3" jumps over the input and enzyme columns so result-side controls land in the output
	// column.
	add(input1, "newline");
	add(scrollpaneInput, "newline, spany 5, growx");			  
	add(blank, "spanx 3");
	add(scrollpaneOutput, "spany 8, grow");
	add(checkUnknownLink, "newline  related *2, spanx 2");
	add(clear, "right");	
	add(scrollEnzyme, "newline related *2");	 
	// "split 3, flowy" stacks the help item and the two arrow buttons vertically in one cell
	// between the two enzyme lists.
	add(infoEnzyme, "split 3, flowy, top, center");
	add(buttEnzIn, "center, gaptop 40");
	add(buttEnzOut, "center");                                           
	add(scrollSelectedEnzyme);  
	add(allEnzCheck, "newline, spanx 3");
	add(submit, "newline, center, growx, spanx3");
	add(input2,"newline");
	add(file, "newline, split 2, growx");
	// Shared sizegroup 2 gives the file, id and both Ok buttons the same size.
	add(fileButton, "sizegroup 2");
	add(glycoCT, "newline, split 3, center"); 
	add(iupac, "center");                     
	add(cfg, "center");
	add(input3,"newline");
	add(matchUnicarb, "skip 3, split 2, growx");	   
	add(downloadResult, "growx");
	add(id, "newline, split 2, growx");   
	add(idButton, "sizegroup 2");
	add(matchingNumber, "skip 3");
	add(displayInputCheck, "newline");
	add(displayOutputCheck, "skip 3");
	add(addSeparator(2), "newline, growx");
	add(addSeparator(2), "skip 3, growx");
	add(displayInputCombo, "newline, split 2, growx");	
	add(displayInputOk, "sizegroup 2");
	add(displayOutputCombo, "skip 3, split 2, growx");		
	add(displayOutputOk, "sizegroup 2");
	
	// Both progress bars are added while hidden, so their row takes space only once an action
	// shows them.
	add(progressInput, "newline, growx");
	add(progressOutput, "skip 3, growx");
		

		    
	}
}

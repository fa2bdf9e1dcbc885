/*
 * Runs the main window, which stacks up to ten profile panels; only the top two show at start and
 * more are revealed or hidden from the panels' own buttons. Profiles loaded into the leading
 * panels can be cleaned through DigestCleaner, assigned glycans through SimpleAssigner, linked by
 * lines between matching peaks of neighbouring panels, and written to a text file. The order of
 * profilePanels is the display order, and it drives which panels count as in use, how they are
 * paired and how gaps are found. The allProfilesAssigned flag ties the steps together:
 * assignAndShowGlycans sets it, unassignedProfileAdded clears it, and export refuses to run while
 * it is false. guMin and guMax give all plots one shared x-range.
 */
package talteVan;

import java.awt.Color;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import rennoRel.DigestCleaner;
import rennoRel.DigestSimulator;
import rennoRel.GlycanDigestException;
import rennoRel.GlycanHolder;
import rennoRel.Profile;
import rennoRel.ProfilePeak;
import rennoRel.SimpleAssigner;

/**
 * Each of the ten ProfilePanel instances is built in initComponents with a reference to this
 * frame.
 */
public class RennoRelFrame extends javax.swing.JFrame {

    // The currently loaded profile panels
    private final List<ProfilePanel> profilePanels = new ArrayList<ProfilePanel>();

    // The minimum number of profiles to show
    private final int MINPANELS = 2;

    // The minimum and maximum x-values for all loaded profiles.
    private double guMin = 5;
    /**
     * guMin and guMax start at 5 and 7 and setPanelRanges only ever widens them, so the shared
     * range always covers at least GU 5 to 7. Nothing here resets them, so a range once widened by
     * a profile stays widened after that profile is gone.
     */
    private double guMax = 7;
    
    // The fraction of the x-range to add to the left and right of guMin and guMax.
    private final double PADDING_FRAC = 0.1; 
    
    // The current directory of the files chosen by the user.
    private File currentDirectory = null;
    
    // Global variable indicating if all profiles are assigned.
    public boolean allProfilesAssigned = false;
    
    /**
     * Creates new form RennoRelFrame
     */
    public RennoRelFrame() {
        
        // Build all the components
        initComponents();
        
        // Disable removing or adding profile panels for the two minimum required profiles
        profilePanel1.showAddProfileButton(false);
        // The first panel gets neither button, so the stack can only be changed from a panel
        // further down.
        profilePanel1.showRemoveProfileButton(false);
        // The second panel keeps its add button, so at start the stack grows from panel 2, the
        // last visible one.
        profilePanel2.showRemoveProfileButton(false);
        
        // Add all loaded profilePanels
        profilePanels.add(profilePanel1);
        // The order of these adds is the top-to-bottom display order. getProfilePanelsInUse,
        // pairProfilePanels, the gap check and addRemoveProfilePanel all rely on index order
        // matching what the user sees.
        profilePanels.add(profilePanel2);
        profilePanels.add(profilePanel3);
        profilePanels.add(profilePanel4);
        profilePanels.add(profilePanel5);
        profilePanels.add(profilePanel6);
        profilePanels.add(profilePanel7);
        profilePanels.add(profilePanel8);
        profilePanels.add(profilePanel9);
        profilePanels.add(profilePanel10);
        
        // Only display the first two profile panels.
        for (int i = 0; i < profilePanels.size(); i++){
            // Indices 2 to 9, that is panels 3 to 10, start hidden; GroupLayout gives hidden
            // components no space, so they leave no blank rows.
            if (i >= MINPANELS){
                profilePanels.get(i).setVisible(false);
            }
        }
        
        // Pack the frame.
        this.pack();

    }
    
    /**
     * Greys the export button and clears the flag, so a later export asks for a new assignment.
     * Only panels in the leading run of loaded panels have their assignments deleted, because
     * getProfilePanelsInUse stops at the first empty panel.
     */
    public void unassignedProfileAdded(){
        // When a new profile is added, we no longer have all the profiles assigned.
        this.exportButton.setForeground(Color.lightGray);
        // Export checks this flag, not the button colour, so this line is what actually blocks
        // exporting.
        allProfilesAssigned = false;
        
        // Delete all previous assignments, as any new profile could change the assignment. 
        for (ProfilePanel panel : getProfilePanelsInUse()){
            panel.deleteAssignments();
        }
    }
    
    public boolean allProfilesAssigned(){
        return allProfilesAssigned;
    }
    
    /**
     * The directory is pushed to every panel, hidden ones included, so a panel revealed later
     * opens its chooser in the same place.
     */
    public void setCurrentDirectory(File currentDirectory){
        
        // Set the current directory
        this.currentDirectory = currentDirectory;
        
        // Let all the profile panel know about the new directory.
        for (ProfilePanel profilePanel : this.profilePanels){
            // Panels keep their own copy of the reference and are not updated again until this
            // method runs.
            profilePanel.setCurrentDirectory(this.currentDirectory);
        }
    }
      
    /**
     * Finds the boundary where a visible panel is followed by a hidden one, and acts on it. With
     * panels 0 to 3 visible, an add at i = 4 shows panel 4 and takes both buttons from panel 3; a
     * remove at i = 4 hides panel 3 and gives panel 2 its add button, plus its remove button since
     * 2 >= MINPANELS. Visible panels are assumed to form one run from the top, as the constructor
     * and this method keep them.
     */
    public void addRemoveProfilePanel(boolean add){
        
        // Show or hide the panel at the end of the visible ones, never going below the minimum number of panels.
        for (int i = MINPANELS; i < this.profilePanels.size(); i++){
            // The loop starts at MINPANELS, so panels 0 and 1 are never the current panel and are
            // never revealed here.
            ProfilePanel currentPanel = this.profilePanels.get(i);
            // previousPanel is the candidate last visible panel; the pair is a boundary only when
            // it is visible and currentPanel is not.
            ProfilePanel previousPanel = this.profilePanels.get(i-1);
            
            // Add the next invisible profilePanel if the last visible panel's "+" button is pressed.
            if (add && previousPanel.isVisible() && !currentPanel.isVisible()){
                // The break after this step makes each call reveal at most one panel.
                currentPanel.setVisible(true);
                // Also, hide the "+" acition button since one panel was added.
                previousPanel.showAddProfileButton(false);
                // The panel that was last loses both buttons, so further adding or removing
                // happens only from panels below it.
                previousPanel.showRemoveProfileButton(false);
                break;
            // Remove the last visible profilePanel when the "-" button is pressed.
            } else if (!add && previousPanel.isVisible() && !currentPanel.isVisible()){
                // On remove the panel hidden is previousPanel, the last visible one, not
                // currentPanel, which is already hidden.
                previousPanel.setVisible(false);
                // i - 2 is the panel that becomes last; at the smallest i of 2 this is index 0.
                ProfilePanel lastVisiblePanel = this.profilePanels.get(i-2);
                // Allow the user to add a profile again.
                lastVisiblePanel.showAddProfileButton(true);
                // Example: with three panels visible, removing hides index 2 and makes index 1 the
                // last; since 1 < MINPANELS it gets only an add button, keeping the two-panel
                // minimum.
                if (i - 2 >= MINPANELS){
                    // Allow the user to remove a profile again if the minimum is not reached.
                    lastVisiblePanel.showRemoveProfileButton(true);
                }
                break;
            }
        }
        
        // If the last panel is still visible and the user wants to remove a profile, remove the profile.
        if (!add && this.profilePanels.get(this.profilePanels.size() - 1).isVisible()){
            // With all ten panels visible the loop finds no visible panel followed by a hidden
            // one, so this branch does the removal: it hides index 9 and gives index 8 both
            // buttons.
            ProfilePanel finalPanel = this.profilePanels.get(this.profilePanels.size() -1);
            ProfilePanel secondLastPanel = this.profilePanels.get(this.profilePanels.size() -2);
            finalPanel.setVisible(false);
            secondLastPanel.showAddProfileButton(true);
            secondLastPanel.showRemoveProfileButton(true);
        }
        
        // Finally, resize the ScrollPanel and pack the frame.
        this.ScrollPanel.setSize(this.ScrollPanel.getPreferredSize());
        this.pack();
        
    }
    
    /**
     * Widens the shared GU range to cover every plotted profile, pads it and redraws all plots on
     * that range. Example: a profile spanning 3.2 to 11.8 sets guMin 3.2 and guMax 11.8; the range
     * is 8.6, padding is 0.86, so plots run from 2.34 to 12.66. With no plots at all, the defaults
     * give 4.8 to 7.2.
     */
    public void setPanelRanges(){
        
        // Go through all profilePanels and get their gu ranges, and set the overall guMin and guMax.
        for (ProfilePanel profilePanel : this.profilePanels){
            // Any panel with a plot counts here, visible or not, unlike the in-use list, which
            // stops at the first empty panel.
            if (profilePanel.hasProfilePlot()){
                // The array is read as [min, max]; the shown code relies on that order.
                double[] guRange = profilePanel.getProfileGuRange();
                double profileMin = guRange[0];
                double profileMax = guRange[1];
                this.guMin = profileMin < this.guMin ? profileMin : this.guMin;
                this.guMax = profileMax > this.guMax ? profileMax : this.guMax;
            }
        }
        
        // Find the x-range and add padding on both sides.
        double guRange = guMax - guMin;
        // The padding is the same fraction on both sides, so the data sits centred with equal
        // margins.
        double xmin = guMin - (guRange * this.PADDING_FRAC);
        double xmax = guMax + (guRange * this.PADDING_FRAC);

        // Refresh all the plots with this padded range.
        for (ProfilePanel profilePanel : this.profilePanels){
            if (profilePanel.hasProfilePlot()){
                // Plots are refreshed only after the whole loop, so every panel gets the same
                // final range rather than a partial one.
                profilePanel.refreshPlot(xmin, xmax, false);
            }
        }
        
    }
    
    /**
     * Returns the leading run of panels with plots, in display order. Example: panels 1 and 2
     * loaded, 3 empty, 4 loaded gives only panels 1 and 2; a blank first panel gives an empty
     * list.
     */
    private List<ProfilePanel> getProfilePanelsInUse(){
        // Fetch a list of all profile panels that have plots displayed.
        List<ProfilePanel> usedProfilePanels = new ArrayList<>();
        for (ProfilePanel profilePanel : this.profilePanels){
            if (!profilePanel.hasProfilePlot()){
                // Breaking here rather than skipping is what makes a filled panel after a gap drop
                // out of every step that uses this list.
                break;
            } else {
                usedProfilePanels.add(profilePanel);
            }
        }

        return usedProfilePanels;
    }
    
    /**
     * Builds one pair per pair of neighbours, so n panels give n - 1 pairs and zero or one panel
     * gives none. Example: A, B, C gives [A, B] and [B, C], so each middle panel appears in two
     * pairs.
     */
    private List<ProfilePanel[]> pairProfilePanels(List<ProfilePanel> profilePanels){
        
        List<ProfilePanel[]> profilePanelPairs = new ArrayList<>();
        
        // Pair up the visible profiles from top to bottom.
        for (int i = 0; i < profilePanels.size(); i++){
            // The bound keeps the last panel from being paired with an index past the end.
            if (i + 1 < profilePanels.size()){
                ProfilePanel[] pair = new ProfilePanel[] {profilePanels.get(i), profilePanels.get(i+1)};
                profilePanelPairs.add(pair);
            }
        }
        
        return profilePanelPairs;
        
    }
    
    /**
     * Returns the first panel, in display order, whose profile is the very same object, or null
     * when none matches.
     */
    private ProfilePanel findProfilePanelByProfile(Profile profile){
        
        ProfilePanel matchingProfilePanel = null;
        for (ProfilePanel profilePanel : this.profilePanels){
            // This compares references, not contents, so two panels holding equal but separate
            // Profile objects are never confused.
            if (profilePanel.getGlycanProfile() == profile){
                matchingProfilePanel = profilePanel;
                break;
            }
        }
        
        return matchingProfilePanel;
    }
    
    /**
     * Builds, for each neighbouring pair, the GU pairs of peaks that DigestSimulator matches, and
     * hands them to both panels before redrawing. A middle panel gets its above lines from the
     * pair with the panel above it and its below lines from the pair with the panel below it; the
     * top panel gets only below lines and the bottom panel only above lines.
     */
    public void showMatchingPeaks(){
        
        // If we don't have at least two loaded profile files, we cannot show matching glycan peaks.
        if (this.getProfilePanelsInUse().size() < 2){
            // With fewer than two panels in use nothing is set and nothing is redrawn, so lines
            // already on the panels stay as they were.
            return;
        }
        
        // Get all panels that are currently displayed with data.
        List<ProfilePanel> usedProfilePanels = this.getProfilePanelsInUse();
        // n panels in use give n - 1 pairs here.
        List<ProfilePanel[]> profilePanelPairs = pairProfilePanels(usedProfilePanels);
        
        if (profilePanelPairs.isEmpty()){
            throw new IndexOutOfBoundsException("Need at least one profilePair to match peaks");
        }
        
        // Pairs go top to bottom, so each middle panel gets its below lines on one pass and its
        // above lines on the next.
        for (ProfilePanel[] profilePanelPair : profilePanelPairs){

            // The lookup starts from the pair's own profile, so it gives back the pair's own panel
            // unless an earlier panel holds the very same Profile object.
            ProfilePanel topProfilePanel = findProfilePanelByProfile(profilePanelPair[0].getGlycanProfile());
            ProfilePanel bottomProfilePanel = findProfilePanelByProfile(profilePanelPair[1].getGlycanProfile());

            // Match the peaks between the profiles by GU of each peak.
            Map<ProfilePeak, ProfilePeak> peakMatches = DigestSimulator.matchPeaksByGu(profilePanelPair[0].getGlycanProfile(), profilePanelPair[1].getGlycanProfile());
            // There is one line per map entry; because the map is keyed by top-profile peaks, each
            // top peak gets at most one line.
            List<Double[]> peakMatchAbove = new ArrayList<>();
            List<Double[]> peakMatchBelow = new ArrayList<>();

            // Using peakMatches, construct pairs of gu values to draw matching vertical lines between paired peaks.
            for (Map.Entry<ProfilePeak, ProfilePeak> peakMatchEntry :  peakMatches.entrySet()) {
                // Keys are peaks of the first (top) profile, values those of the second (bottom).
                ProfilePeak topPeak = peakMatchEntry.getKey();
                // Each array puts the other panel's GU first and the receiving panel's GU second.
                // Example: a top peak at 6.1 matched to a bottom peak at 5.4 gives {6.1, 5.4} to
                // the bottom panel and {5.4, 6.1} to the top panel.
                ProfilePeak bottomPeak = peakMatchEntry.getValue();

                // Construct pairs of gu values above the lower ProfilePanel.
                Double[] matchingGuPairAbove = {topPeak.getGu(), bottomPeak.getGu()};
                // Construct pairs of gu values below the top ProfilePanel.
                Double[] matchingGuPairBelow = {bottomPeak.getGu(), topPeak.getGu()};

                // Add the peak pairs to the corresponding lists.
                peakMatchAbove.add(matchingGuPairAbove);
                // Both lists get one entry per match in the same order, so index k in each
                // describes the same matched pair.
                peakMatchBelow.add(matchingGuPairBelow);
            }

            // Assign the matching peak pairs to the two ProfilePanels respectively.
            bottomProfilePanel.setPeakMatchGuPairsAbove(peakMatchAbove);
            topProfilePanel.setPeakMatchGuPairsBelow(peakMatchBelow);
        }        
        // Refresh the plots with newly given matches
        refreshVisiblePlots();
    }
          
    
    /**
     * Does nothing when the profiles are already assigned. Otherwise it builds a new Profile from
     * each in-use panel's profile, keyed by digest name, assigns them all together, gives each
     * panel its result, draws the match lines, then sets the flag and the export colour. If any
     * step throws, the last two lines do not run, so the flag stays false and export stays
     * refused.
     */
    private void assignAndShowGlycans() throws SQLException, GlycanDigestException, 
                                               Profile.ProfileDigestException, DigestSimulator.PeakMatchException, 
                                               ClassNotFoundException, Exception{
        
        // Assignment runs only while the flag is false; unassignedProfileAdded clears it whenever
        // a new profile arrives.
        if (!this.allProfilesAssigned){

            // Find all profiles that were loaded
            Map<String, Profile> toAssign = new HashMap<String, Profile>();
            for (ProfilePanel panel : getProfilePanelsInUse()){
                // Keys are digest names, so two panels with the same digest name keep only the
                // later profile, and both panels then receive that same assigned result.
                toAssign.put(panel.getGlycanProfile().getDigestName(), new Profile(panel.getGlycanProfile()));
            }

            // Assign resulting glycans
            SimpleAssigner.assign(new ArrayList<>(toAssign.values()));

            // Set assigned profiles for each profilePanel
            for (ProfilePanel panel : getProfilePanelsInUse()){
                // The lookup uses the same digest-name key as the map, so each panel gets the
                // result for the profile built from its own.
                Profile assigned = toAssign.get(panel.getGlycanProfile().getDigestName());
                // This runs before showMatchingPeaks, which matches on getGlycanProfile, the
                // loaded profile, not on the assigned one added here.
                panel.addDigestAssignedProfile(assigned);
            }

            // Show matching peaks and refresh the plots to draw matching lines between profile panels.
            showMatchingPeaks();
            
            // Mark assignment complete.
            this.allProfilesAssigned = true;
            
            // Change color of the export button.
            this.exportButton.setForeground(this.assignGlycansButton.getForeground());
            
        }
    }
    
    
    /**
     * Every panel with a plot is redrawn with the no-argument refresh, whether or not it is
     * visible, so peak-match lines set just before appear.
     */
    private void refreshVisiblePlots(){
        for (ProfilePanel profilePanel : this.profilePanels){
            if (profilePanel.hasProfilePlot()){
                profilePanel.refreshPlot();
            }
        }
    }
    
    /**
     * Writes one block per in-use panel to a file the user picks: the digest name, a header line,
     * then one line per peak made of its GU and a tab, followed by name:errors and a tab for each
     * candidate glycan. A peak with two candidates therefore gives the GU, a tab, and two
     * tab-ended entries. Cancelling the dialog writes nothing.
     */
    private void exportAssignmentsToFile() throws FileNotFoundException{
        
        // Without current assignments there is nothing to export, and no file is touched.
        if (!allProfilesAssigned){
            // The method returns right after the message, before any chooser opens or any file is
            // opened.
            JOptionPane.showMessageDialog(this, "Assign glycans before exporting them.", "Information", JOptionPane.WARNING_MESSAGE);
            return;
        }
        // Open a JFileChooser to allow the user to pick the output file.
        JFileChooser outputChooser = new JFileChooser();
        // Only the suggested name; the user can pick any path, and an existing file there is
        // truncated when the writer opens it.
        outputChooser.setSelectedFile(new File("assignments.csv"));
        int retval = outputChooser.showSaveDialog(this);
        // Cancel, closing the dialog or an error all leave retval unequal to APPROVE_OPTION and
        // skip writing.
        if (retval == JFileChooser.APPROVE_OPTION){
            File outFile = outputChooser.getSelectedFile();
            // PrintWriter(File) throws FileNotFoundException when the file cannot be created or
            // opened; try-with-resources closes and flushes the writer when the loop ends or
            // throws.
            try (PrintWriter writer = new PrintWriter(outFile)) {
                // Go through each profilePanel in use that has an assigned profile with assignments.
                for (ProfilePanel profilePanel : this.getProfilePanelsInUse()){
                    
                    // Assertions run only when the JVM is started with -ea; otherwise this line
                    // does nothing and the next line is reached regardless.
                    assert profilePanel.getAssignedDigestedProfile() != null;
                    
                    // Fetch the assigned profile 
                    Profile assignedProfile = profilePanel.getAssignedDigestedProfile();
                    // The digest name line starts each panel's block, so blocks keep the
                    // top-to-bottom panel order.
                    writer.println(assignedProfile.getDigestName());
                    writer.println("Peak GU:\t<Name:GU-Errors>");
                    // Go through the peaks in the profile 
                    for (ProfilePeak peak : assignedProfile.getPeaks()){
                        
                        // Ensure the glycan list is sorted by absolute GU error score.
                        peak.sortGlycansByError();
                        // sortGlycansByError reorders the peak's list before it is read, so the
                        // written order follows that sort.
                        StringBuilder peakLine = new StringBuilder();
                        peakLine.append(peak.getGu()+"\t");
                        for (GlycanHolder glycan : peak.getPossibleGlycans()){
                            // Every entry, the last included, ends with a tab, so each peak line
                            // has a trailing tab.
                            peakLine.append(glycan.getName()+":" + peak.guShiftErrString(glycan) + "\t");
                        }
                        writer.println(peakLine);
                    }
                }
            }
        }
    }
    
    /**
     * Returns three flags in fixed order: {ordered, noGaps, allDigests}. Enzyme counts of the
     * in-use panels are compared with a run of consecutive counts ending at the last panel's
     * count. Example: counts [0, 1, 2] give ideal [0, 1, 2] and set ordered and allDigests; [0, 2,
     * 3] give ideal [1, 2, 3] and only match sorted order, so only ordered is set; [2, 1] match
     * neither.
     */
    private boolean[] digestsAreOrderedAndComplete(){
        
        // Fetch profile panels in use.
        List<ProfilePanel> panelsInUse = this.getProfilePanelsInUse();
        // noGaps starts true and is only cleared by the loop; the other two start false and are
        // only set by the comparisons.
        boolean ordered = false;
        boolean noGaps = true;
        boolean allDigests = false;
        
        // Fetch current digest counts for enzymes and sort them
        int[] enzymeCounts = new int[panelsInUse.size()];
        int[] idealEnzymeCounts = new int[panelsInUse.size()];
        
        // Track any gaps in digest panels that are filled
        boolean seenEmptyPlot = false;
        // Scans all ten panels, hidden ones too, so a hidden panel that still holds a plot after
        // an empty one also counts as a gap.
        for (ProfilePanel panel : this.profilePanels){
            // Example: loaded, empty, loaded sets noGaps false here; loaded, loaded, empty leaves
            // it true.
            if (seenEmptyPlot && panel.hasProfilePlot()){
                noGaps = false;
                break;
            } else if (!panel.hasProfilePlot()){
                
                seenEmptyPlot = true;
                
            }
        }
        
        // Count the enzymes and store them in an array
        for (int i = 0; i < panelsInUse.size(); i++){
            // A panel's count is the size of its profile's enzyme name list; index i matches panel
            // i of the in-use list.
            enzymeCounts[i] = panelsInUse.get(i).getGlycanProfile().getEnzymeNames().size();
        }
        
        // Create a copy of the current enzymeCounts and sort them
        int[] sortedEnzymeCounts = enzymeCounts.clone();
        // The clone has not been sorted yet, so this takes the last in-use panel's count. With no
        // panel in use the array is empty, the index -1 read throws
        // ArrayIndexOutOfBoundsException, and the assign button handler reports it through its
        // general Exception branch.
        int maxEnzymeCount = sortedEnzymeCounts[sortedEnzymeCounts.length -1];
        for (int i = 0; i < panelsInUse.size(); i++){
            // Fills from the end backwards: with three panels and last count 4 this gives [2, 3,
            // 4].
            idealEnzymeCounts[idealEnzymeCounts.length - i - 1] = maxEnzymeCount - i;
        }
        
        // Make sure there is no shuffling of digests involved.
        Arrays.sort(sortedEnzymeCounts);
        // An exact match with the consecutive run already implies ascending order, so both flags
        // are set in this one branch.
        if (Arrays.equals(enzymeCounts, idealEnzymeCounts)){
            ordered = true;
            allDigests = true;
        // Make sure that the digest panels are ascending.
        } else if (Arrays.equals(enzymeCounts, sortedEnzymeCounts)){
            ordered = true;
        }
        
        // Callers read the flags by index, so this order must stay in step with
        // assignGlycansButtonActionPerformed.
        return new boolean[] {ordered, noGaps, allDigests};
    }
    
        /**
         * Cleans the files behind the in-use panels with the three options from the settings menu,
         * then reloads each panel from the file the cleaner returns for its original name.
         */
        private void cleanProfileFiles() throws IOException{
        
        List<String> profileFiles = new ArrayList<>();
        Map<String, ProfilePanel> files2panels = new HashMap<>();
        
        // If two panels load the same file name, the list holds it twice but the map keeps only
        // the later panel, so only that panel is reloaded.
        for (ProfilePanel panel : this.getProfilePanelsInUse()){
            profileFiles.add(panel.getProfileFileName());
            files2panels.put(panel.getProfileFileName(), panel);
        }
                
        DigestCleaner cleaner = new DigestCleaner(profileFiles);
        
        // The options are passed in the order tiny, partial digests, transient, which differs from
        // the menu order.
        Map<String, String> newProfileFiles = cleaner.cleanFiles(this.removeTiny.isSelected(), this.removePartialDigests.isSelected(), this.removeTransient.isSelected());
        
        for (Map.Entry<String, ProfilePanel> pair : files2panels.entrySet()){
            String originalFilename = pair.getKey();
            ProfilePanel panel = pair.getValue();
            
            // A missing key makes get return null, and new File(null) throws NullPointerException;
            // the button handler catches it and shows its general error.
            panel.loadProfileFile(new File(newProfileFiles.get(originalFilename)));
            
        }
        
    }
        

        
        
    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        jMenu1 = new javax.swing.JMenu();
        ScrollPane = new javax.swing.JScrollPane();
        ScrollPanel = new javax.swing.JPanel();
        mastheadLabel = new javax.swing.JLabel();
        nibrtLabel = new javax.swing.JLabel();
        mastheadSeparator = new javax.swing.JSeparator();
        topInfoLabel = new javax.swing.JLabel();
        topInfoSeparator = new javax.swing.JSeparator();
        // All ten panels are built here even though only two show at start, so indices in
        // profilePanels always refer to real components.
        profilePanel1 = new ProfilePanel(this);
        profilePanel2 = new ProfilePanel(this);
        profilePanel3 = new ProfilePanel(this);
        profilePanel4 = new ProfilePanel(this);
        profilePanel5 = new ProfilePanel(this);
        profilePanel6 = new ProfilePanel(this);
        profilePanel7 = new ProfilePanel(this);
        profilePanel8 = new ProfilePanel(this);
        profilePanel9 = new ProfilePanel(this);
        profilePanel10 = new ProfilePanel(this);
        profilesEndSeparator = new javax.swing.JSeparator();
        cleanProfileFilesButton = new javax.swing.JButton();
        assignGlycansButton = new javax.swing.JButton();
        exportButton = new javax.swing.JButton();
        TopMenuBar = new javax.swing.JMenuBar();
        Settings = new javax.swing.JMenu();
        EnzymeSettings = new javax.swing.JMenu();
        GUHCheckBox = new javax.swing.JCheckBoxMenuItem();
        ProfileCleanSettings = new javax.swing.JMenu();
        removePartialDigests = new javax.swing.JCheckBoxMenuItem();
        removeTransient = new javax.swing.JCheckBoxMenuItem();
        removeTiny = new javax.swing.JCheckBoxMenuItem();

        jMenu1.setText("jMenu1");

        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("Profile Assigner");
        // The window cannot be resized, so the scroll pane's preferred size below and pack decide
        // its size.
        setResizable(false);

        // This preferred size fixes the visible area; more panels than fit are reached through the
        // scroll pane.
        ScrollPane.setPreferredSize(new java.awt.Dimension(902, 700));

        ScrollPanel.setRequestFocusEnabled(false);

        mastheadLabel.setFont(mastheadLabel.getFont().deriveFont(mastheadLabel.getFont().getStyle() | java.awt.Font.BOLD, mastheadLabel.getFont().getSize()+10));
        mastheadLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        mastheadLabel.setText("GlycoRennoRel");

        nibrtLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/pictures/nibrt_logo.png"))); // NOI18N

        topInfoLabel.setFont(topInfoLabel.getFont().deriveFont(topInfoLabel.getFont().getStyle() | java.awt.Font.BOLD));
        topInfoLabel.setText("Load each profile below as an individual text file, from least to most digested:");

        cleanProfileFilesButton.setText("Clean Profile Files");
        cleanProfileFilesButton.setActionCommand("Clean Profile Files");
        cleanProfileFilesButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cleanProfileFilesButtonActionPerformed(evt);
            }
        });

        assignGlycansButton.setText("Assign Glycans");
        assignGlycansButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                assignGlycansButtonActionPerformed(evt);
            }
        });

        exportButton.setFont(exportButton.getFont());
        // Grey means no current assignment; only the colour changes, the button stays enabled and
        // exportAssignmentsToFile does its own flag check.
        exportButton.setForeground(java.awt.Color.lightGray);
        exportButton.setText("Export Assignments To File");
        exportButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                exportButtonActionPerformed(evt);
            }
        });

        // The layout is placed on ScrollPanel, the view inside ScrollPane, not on the content
        // pane.
        javax.swing.GroupLayout ScrollPanelLayout = new javax.swing.GroupLayout(ScrollPanel);
        ScrollPanel.setLayout(ScrollPanelLayout);
        ScrollPanelLayout.setHorizontalGroup(
            ScrollPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(ScrollPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(ScrollPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(profilePanel1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(profilePanel2, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(profilePanel3, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, ScrollPanelLayout.createSequentialGroup()
                        .addComponent(profilePanel5, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(profilesEndSeparator, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(ScrollPanelLayout.createSequentialGroup()
                        .addGroup(ScrollPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(ScrollPanelLayout.createSequentialGroup()
                                .addComponent(nibrtLabel)
                                .addGap(37, 37, 37)
                                .addComponent(mastheadLabel))
                            .addComponent(topInfoSeparator, javax.swing.GroupLayout.PREFERRED_SIZE, 800, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addComponent(profilePanel4, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(profilePanel6, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(profilePanel7, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(profilePanel8, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(profilePanel9, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(profilePanel10, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
            .addGroup(ScrollPanelLayout.createSequentialGroup()
                .addGroup(ScrollPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(ScrollPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(topInfoLabel))
                    .addGroup(ScrollPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(mastheadSeparator, javax.swing.GroupLayout.PREFERRED_SIZE, 800, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(ScrollPanelLayout.createSequentialGroup()
                        .addGap(117, 117, 117)
                        .addComponent(cleanProfileFilesButton)
                        .addGap(18, 18, 18)
                        .addComponent(assignGlycansButton)
                        .addGap(18, 18, 18)
                        .addComponent(exportButton)))
                .addGap(0, 0, Short.MAX_VALUE))
        );
        // Panels are stacked 1 to 10 in this group in the same order as profilePanels, with the
        // button row last.
        ScrollPanelLayout.setVerticalGroup(
            ScrollPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(ScrollPanelLayout.createSequentialGroup()
                .addGroup(ScrollPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(ScrollPanelLayout.createSequentialGroup()
                        .addGap(8, 8, 8)
                        .addComponent(nibrtLabel))
                    .addGroup(ScrollPanelLayout.createSequentialGroup()
                        .addGap(37, 37, 37)
                        .addComponent(mastheadLabel)))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(mastheadSeparator, javax.swing.GroupLayout.PREFERRED_SIZE, 19, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(topInfoLabel)
                .addGap(18, 18, 18)
                .addComponent(topInfoSeparator, javax.swing.GroupLayout.PREFERRED_SIZE, 19, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(profilePanel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(profilePanel2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(profilePanel3, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(profilePanel4, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(ScrollPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(profilesEndSeparator, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(profilePanel5, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(profilePanel6, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(profilePanel7, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(profilePanel8, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(profilePanel9, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(profilePanel10, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addGroup(ScrollPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(cleanProfileFilesButton)
                    .addComponent(assignGlycansButton)
                    .addComponent(exportButton))
                .addContainerGap(24, Short.MAX_VALUE))
        );

        // ScrollPanel becomes the scrolled view; addRemoveProfilePanel resizes this panel when the
        // stack changes.
        ScrollPane.setViewportView(ScrollPanel);
        ScrollPanel.getAccessibleContext().setAccessibleName("");

        // The scroll pane fills the top region of the content pane's BorderLayout.
        getContentPane().add(ScrollPane, java.awt.BorderLayout.PAGE_START);

        Settings.setText("Settings");

        EnzymeSettings.setLabel("Enzyme Settings");

        // Selecting the box here does not call its listener, so ProfilePeak.defaultGuhCutsBisects
        // changes only once the user toggles it.
        GUHCheckBox.setSelected(true);
        GUHCheckBox.setText("GUH Removes Bisecting GlcNAc");
        GUHCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                GUHCheckBoxActionPerformed(evt);
            }
        });
        EnzymeSettings.add(GUHCheckBox);

        Settings.add(EnzymeSettings);

        ProfileCleanSettings.setText("Clean Profile Settings");

        // The three cleaning options start selected and are read each time cleaning runs.
        removePartialDigests.setSelected(true);
        removePartialDigests.setText("Remove Partially Digested Peaks");
        ProfileCleanSettings.add(removePartialDigests);

        removeTransient.setSelected(true);
        removeTransient.setText("Remove Transient Peaks");
        ProfileCleanSettings.add(removeTransient);

        removeTiny.setSelected(true);
        removeTiny.setText("Remove Tiny Peaks");
        ProfileCleanSettings.add(removeTiny);

        Settings.add(ProfileCleanSettings);

        TopMenuBar.add(Settings);

        setJMenuBar(TopMenuBar);

        // This pack sizes the frame before the constructor hides panels 3 to 10; the constructor
        // then packs again.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Only FileNotFoundException is caught here; the messages and cancel paths inside the export
     * method need no handling.
     */
    private void exportButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_exportButtonActionPerformed
        try {
            // The flag check and every dialog happen inside this call, so the handler only adds
            // the error report.
            exportAssignmentsToFile();
        } catch (FileNotFoundException ex) {
            JOptionPane.showMessageDialog(this, "File Not Found Error.", "Error", JOptionPane.ERROR_MESSAGE);      
        }
    }//GEN-LAST:event_exportButtonActionPerformed

    /**
     * Checks panel order, gaps and digest completeness, lets the user accept gaps or missing
     * digests, then assigns. Example: profiles out of order show an error, and even if the user
     * answers Yes to the other two prompts, ordered stays false and nothing runs.
     */
    private void assignGlycansButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_assignGlycansButtonActionPerformed
        
        try {
            
            // The flags are read by position: ordered, noGaps, allDigests.
            boolean[] orderedAndComplete = this.digestsAreOrderedAndComplete();
            boolean ordered = orderedAndComplete[0];
            boolean noGaps = orderedAndComplete[1];
            boolean allDigests = orderedAndComplete[2];
            
            // When all three hold, no dialog appears and assignment runs at once.
            boolean goAhead = ordered && noGaps && allDigests;
            if (!goAhead){
                int gapsRetval;
                int digestsRetval;
                // Go ahead with warnings or do not go ahead at all.
                if (!ordered){
                    // There is no prompt for order; this only informs, and ordered is never set
                    // true in this method.
                    JOptionPane.showMessageDialog(this, "Glycan digests must be ordered from least to most digested.", "Error", JOptionPane.ERROR_MESSAGE);
                }
 
                // The gap prompt appears even after the order error, so the user may see several
                // dialogs on one click.
                if (!noGaps){
                    gapsRetval = JOptionPane.showConfirmDialog(this, 
                                                               "There are blank profiles in between filled profiles.\n" + 
                                                               " A complete assignment will not be done.\n" +
                                                               " Continue?",
                                                               "Warning",
                                                               JOptionPane.YES_NO_OPTION);
                    // No, or closing the dialog, returns something other than YES_OPTION and
                    // leaves noGaps false.
                    if (gapsRetval == JOptionPane.YES_OPTION){
                        noGaps = true;
                    }
                }
                
                // allDigests is false whenever the counts are not one consecutive run ending at
                // the last panel's count.
                if (!allDigests){
                    digestsRetval = JOptionPane.showConfirmDialog(this, 
                                                                  "There are missing enzymatic digestion panels.\n" +
                                                                  "Assignments may be incomplete and glycan assignment take a long time to run without this information.\n" +
                                                                  "Continue? ",
                                                                  "Warning", 
                                                                  JOptionPane.YES_NO_OPTION );        
                    // Answering Yes only lets this click go ahead; the same check runs again on
                    // the next click.
                    if (digestsRetval == JOptionPane.YES_OPTION){
                        allDigests = true;
                    }
                }
                
                // goAhead is recomputed from the possibly overridden flags, so it is true only
                // when the order was already correct and every warning was accepted.
                goAhead = ordered && noGaps && allDigests;
                
            }
            
            if (goAhead){
                // When the profiles are already assigned this call does nothing, so a second click
                // after a successful run changes nothing.
                this.assignAndShowGlycans();
            }
            
        } catch (SQLException ex){
            // The catch clauses run from specific to general; Java requires a subclass to be
            // caught before Exception, so the last branch takes everything the others miss.
            JOptionPane.showMessageDialog(this, "Internal Glycan Database error.", "Error", JOptionPane.ERROR_MESSAGE);
            ex.printStackTrace();
        } catch (GlycanDigestException ex) {
            // The message here is fixed; the cause is printed to standard error only by
            // printStackTrace.
            JOptionPane.showMessageDialog(this, "Must have at least 2 profiles loaded.", "Error", JOptionPane.ERROR_MESSAGE);
            ex.printStackTrace();
        } catch (Profile.ProfileDigestException ex) {
            // This branch also prints the exception itself to standard error before the dialog.
            System.err.println(ex);
            JOptionPane.showMessageDialog(this, "Error calculating digests.", "Error", JOptionPane.ERROR_MESSAGE);
            ex.printStackTrace();
        } catch (DigestSimulator.PeakMatchException ex) {
            JOptionPane.showMessageDialog(this, "Error Matching Glycan Peaks.", "Error", JOptionPane.ERROR_MESSAGE);
            ex.printStackTrace();
        } catch (ClassNotFoundException ex) {
            JOptionPane.showMessageDialog(this, "Java Error.", "Error", JOptionPane.ERROR_MESSAGE);
            ex.printStackTrace();
        } catch (Exception ex){
            // This branch also takes runtime exceptions, such as the empty-array read in
            // digestsAreOrderedAndComplete.
            JOptionPane.showMessageDialog(this, "Error assigning digest.", "Error", JOptionPane.ERROR_MESSAGE);
            ex.printStackTrace();
        }
    }//GEN-LAST:event_assignGlycansButtonActionPerformed

    /**
     * Any exception from cleaning, including a null file name, shows one fixed message; no stack
     * trace is printed.
     */
    private void cleanProfileFilesButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cleanProfileFilesButtonActionPerformed
        
        try {
            // Panels already reloaded before a failure keep their new files, since the reloads
            // happen one by one.
            this.cleanProfileFiles();
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(this, "An error occured while cleaning the profile files.", "Error", JOptionPane.ERROR_MESSAGE);             
        }
        
        
    }//GEN-LAST:event_cleanProfileFilesButtonActionPerformed

    /**
     * ProfilePeak.defaultGuhCutsBisects is a static field, so the change applies to all code that
     * reads it from then on; it does not clear allProfilesAssigned or rerun an assignment.
     */
    private void GUHCheckBoxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_GUHCheckBoxActionPerformed
        
        // Update the defaultGuhCutsBisects setting if the user changes the GUH settings in the program.
        ProfilePeak.defaultGuhCutsBisects = this.GUHCheckBox.isSelected();
        // Reading the field back after setting it prints the value now in effect to standard
        // output.
        System.out.println("Cuts GUH is now: " + ProfilePeak.defaultGuhCutsBisects);
    }//GEN-LAST:event_GUHCheckBoxActionPerformed

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {

        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        /* If Nimbus is not available, stay with the default look and feel. */
        try {
            // Picks the installed look and feel named Nimbus; if none is named so, the loop ends
            // without a change and the default stays.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                // The constant comes first in equals, so a null name cannot throw here.
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(RennoRelFrame.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(RennoRelFrame.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(RennoRelFrame.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(RennoRelFrame.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the form */
        java.awt.EventQueue.invokeLater(new Runnable() {
                // The frame is built and shown on the event dispatch thread through invokeLater,
                // as Swing requires for creating components.
                public void run() {
                    // The constructor hides the extra panels and packs before the window becomes
                    // visible.
                    RennoRelFrame mainWindow = new RennoRelFrame();
                    // A null argument centres the window on the screen.
                    mainWindow.setLocationRelativeTo(null);
                    mainWindow.setVisible(true);
                }
        });
    }
    
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JMenu EnzymeSettings;
    /**
     * Its selection is copied into ProfilePeak.defaultGuhCutsBisects by
     * GUHCheckBoxActionPerformed.
     */
    private javax.swing.JCheckBoxMenuItem GUHCheckBox;
    private javax.swing.JMenu ProfileCleanSettings;
    private javax.swing.JScrollPane ScrollPane;
    private javax.swing.JPanel ScrollPanel;
    private javax.swing.JMenu Settings;
    private javax.swing.JMenuBar TopMenuBar;
    private javax.swing.JButton assignGlycansButton;
    private javax.swing.JButton cleanProfileFilesButton;
    private javax.swing.JButton exportButton;
    private javax.swing.JMenu jMenu1;
    private javax.swing.JLabel mastheadLabel;
    private javax.swing.JSeparator mastheadSeparator;
    private javax.swing.JLabel nibrtLabel;
    private talteVan.ProfilePanel profilePanel1;
    private talteVan.ProfilePanel profilePanel10;
    private talteVan.ProfilePanel profilePanel2;
    private talteVan.ProfilePanel profilePanel3;
    private talteVan.ProfilePanel profilePanel4;
    private talteVan.ProfilePanel profilePanel5;
    private talteVan.ProfilePanel profilePanel6;
    private talteVan.ProfilePanel profilePanel7;
    private talteVan.ProfilePanel profilePanel8;
    private talteVan.ProfilePanel profilePanel9;
    private javax.swing.JSeparator profilesEndSeparator;
    /**
     * These three boxes are passed to DigestCleaner.cleanFiles each time cleanProfileFiles runs.
     */
    private javax.swing.JCheckBoxMenuItem removePartialDigests;
    private javax.swing.JCheckBoxMenuItem removeTiny;
    private javax.swing.JCheckBoxMenuItem removeTransient;
    private javax.swing.JLabel topInfoLabel;
    private javax.swing.JSeparator topInfoSeparator;
    // End of variables declaration//GEN-END:variables


    
    
    
    
    
}

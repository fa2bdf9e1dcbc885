package talteVan;

import de.erichseifert.gral.data.DataTable;
import de.erichseifert.gral.plots.XYPlot;
import de.erichseifert.gral.plots.lines.DefaultLineRenderer2D;
import de.erichseifert.gral.plots.points.DefaultPointRenderer2D;
import de.erichseifert.gral.plots.points.PointRenderer;
import de.erichseifert.gral.ui.InteractivePanel;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.geom.Ellipse2D;
import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import rennoRel.DigestSimulator;
import rennoRel.PlotProfile;
import rennoRel.Profile;
import rennoRel.ProfilePeak;
import rennoRel.ProfileReader;

/**
 * ProfilePanel is a GUI component of the RennoRelFrame which handles the
 * loading in and display of glycan profile data from the appropriate file as well
 * as keeping account of tool usage of the panel to make sure the correct data is
 * given to the main class (RennoRelFrame) for processing.
 */
public class ProfilePanel extends javax.swing.JPanel {

    // ProfilePanel requires the rennoRelFrame to call methods for pushing updates etc
    private final RennoRelFrame mainAppFrame;

    /* The JFileChooser is used by this panel for loading in a profile file. It
     opens in the current directory recorded for this panel, if there is one.*/
    private final JFileChooser fileChooser = new JFileChooser();

    //Information about the GUI state of the panel:
    private InteractivePanel plotIPanel = null;
    private File currentDirectory = null;
    /**
     * Both bounds default to 0.0 until refreshPlot receives values.
     */
    private double xmin, xmax; //Plot range

    // These are keys to access the different parts of the plot that appear in it
    private final String PROFILEDATA = "profile-data";
    private final String ASSIGNED = "assigned-points";
    private final String HIGHLIGHTASSIGNED = "highlight-assigned-points";

    // Information gathered when loading in a profile file:
    private File profileFile = null;
    private String profileName = "";
    private PlotProfile plotProfile = null;
    /**
     * Each changed flag marks a dataset to rebuild on the next refreshPlot. Setters and wipePanel
     * set it, and the matching add step clears it.
     */
    private boolean plotProfileUpdated = false;

    //Data
    private Profile glycanProfile = null;
    //Changes for this profile:
    private Profile assignedDigestedProfile = null;
    private boolean assignedDigestedProfileChanged = false;
    private List<Double[]> peakMatchGuPairsAbove = null;
    private boolean peakMatchAboveChanged = false;
    private List<Double[]> peakMatchGuPairsBelow = null;
    private boolean peakMatchBelowChanged = false;

    //Data structures to hold on to all plotted sets of data:
    private Map<String, DataTable> plotDataStore = new HashMap<>();
    /**
     * These tables are tracked so they can all be removed before the lines are redrawn.
     */
    private List<DataTable> peakMatchDataStore = new ArrayList<>();  //Peak match lines are kept separately
    //because these will appear/disappear

    /**
     * Creates new form ProfilePanel
     */
    public ProfilePanel() {
        // This leaves mainAppFrame null. Loading, adding or removing profiles from this panel then
        // fails.
        initComponents();
        profileNameTextField.setEditable(false);
        mainAppFrame = null;
    }

    /**
     * Creates new form ProfilePanel
     *
     * @param mainAppFrame
     */
    public ProfilePanel(RennoRelFrame mainAppFrame) {
        initComponents();
        profileNameTextField.setEditable(false);
        this.mainAppFrame = mainAppFrame;
    }

    public void showRemoveProfileButton(boolean show) {
        removeProfileButton.setVisible(show);
    }

    public void showAddProfileButton(boolean show) {
        addProfileButton.setVisible(show);
    }

    public boolean hasProfilePlot() {
        return plotProfile != null;
    }

    /**
     * This throws a NullPointerException when no profile is loaded. Check hasProfilePlot first.
     */
    public double[] getProfileGuRange() {
        return plotProfile.getGuRange();
    }

    public Profile getGlycanProfile() {
        return glycanProfile;
    }

    public Profile getAssignedDigestedProfile() {
        return assignedDigestedProfile;
    }

    public String getProfileName() {
        //Returns a string based on the enzymes deduced from the file name
        return profileName;
    }

    public void setProfileName(String profileName) {
        this.profileName = profileName;
    }

    /**
     * profileFile is null before loading and after wipePanel, and then this throws.
     */
    public String getProfileFileName() {
        return profileFile.getPath();
    }

    public void setPeakMatchGuPairsAbove(List<Double[]> peakMatchGuPairsAbove) {
        peakMatchAboveChanged = true;
        this.peakMatchGuPairsAbove = peakMatchGuPairsAbove;
    }

    public void setPeakMatchGuPairsBelow(List<Double[]> peakMatchGuPairsBelow) {
        peakMatchBelowChanged = true;
        this.peakMatchGuPairsBelow = peakMatchGuPairsBelow;
    }

    public File getCurrentDirectory() {
        return currentDirectory;
    }

    public void setCurrentDirectory(File currentDirectory) {
        this.currentDirectory = currentDirectory;
    }

    /**
     * mainAppFrame is null when the panel is built with the no-argument constructor. This method,
     * and everything that calls it, needs the frame constructor.
     */
    public void pushUpdateCurrentDirectory(File currentDirectory) {
        setCurrentDirectory(currentDirectory);
        //Propagate this up to the main app
        mainAppFrame.setCurrentDirectory(currentDirectory);
    }

    public void addDigestAssignedProfile(Profile assignedDigestedProfile) {
        assignedDigestedProfileChanged = true;
        this.assignedDigestedProfile = assignedDigestedProfile;
    }

    /**
     * All three flags are set so that refreshPlot removes the old lines. The ASSIGNED point set
     * and its highlight are not re-added while the profile is null.
     */
    public void deleteAssignments() {
        assignedDigestedProfile = null;
        peakMatchGuPairsAbove = null;
        peakMatchGuPairsBelow = null;
        assignedDigestedProfileChanged = true;
        peakMatchAboveChanged = true;
        peakMatchBelowChanged = true;
        refreshPlot();
    }

    private void addProfileToPlot(final XYPlot plot) {
        // This rebuilds only after the flag has been set by loading or wiping, and clears the flag
        // afterwards. The old table is removed first so that only one profile curve is drawn.
        if (plotProfileUpdated) {
            if (plotDataStore.containsKey(PROFILEDATA)) {
                plot.remove(plotDataStore.get(PROFILEDATA));
            }
            // The curve is sampled over the x range in force at this moment.
            DataTable profileData = plotProfile.getProfileXYData(xmin, xmax);
            plot.add(profileData);
            plot.setPointRenderers(profileData, (PointRenderer) null);
            plot.setLineRenderers(profileData, new DefaultLineRenderer2D());
            plot.getLineRenderers(profileData).get(0).setColor(Color.RED);
            plot.getAxisRenderer(XYPlot.AXIS_Y).setTicksVisible(false);
            plotDataStore.put(PROFILEDATA,profileData);
            plotProfileUpdated = false;
        }
    }

    private void addPeakMatchLinesToPlot(final XYPlot plot) {
        // Both lists are redrawn together when either one changes, because all their lines share
        // peakMatchDataStore. Each old line is removed first so it is not drawn twice.
        if (peakMatchAboveChanged || peakMatchBelowChanged) {
            //Delete the old peak match data
            for (DataTable data : peakMatchDataStore) {
                plot.remove(data);
            }
            peakMatchDataStore.clear();
            // Each pair gets its own table, so each line is drawn as a separate two-point segment
            // rather than joined to the others.
            List<DataTable> peakMatchLines = new ArrayList<DataTable>();
            if (peakMatchGuPairsAbove != null) {
                for (Double[] pair : peakMatchGuPairsAbove) {
                    //Create a datatable for each line
                    DataTable abovePeakMatch = new DataTable(Double.class, Double.class);
                    peakMatchLines.add(abovePeakMatch);
                    // Each line runs from the profile curve to the top edge of the fixed Y range.
                    double ytop = PlotProfile.YMAX;
                    double xprofile, yprofile;
                    xprofile = pair[0];
                    //Magnitude is based on the magnitude of the value on the profile
                    yprofile = plotProfile.getYfromX(xprofile);
                    abovePeakMatch.add(xprofile, yprofile);
                    abovePeakMatch.add(xprofile, ytop);
                }
            }
            if (peakMatchGuPairsBelow != null) {
                for (Double[] pair : peakMatchGuPairsBelow) {
                    DataTable belowPeakMatch = new DataTable(Double.class, Double.class);
                    //Create a datatable for each line
                    peakMatchLines.add(belowPeakMatch);
                    // The line ends at the bottom edge of the fixed Y range.
                    double xbottom, ybottom = PlotProfile.YMIN;
                    double xprofile, yprofile;
                    // pair[0] is the GU on this profile, where the line meets the curve. pair[1]
                    // is the GU where the line meets the bottom edge, so the line can slant.
                    xbottom = pair[1];
                    xprofile = pair[0];
                    yprofile = plotProfile.getYfromX(xprofile);
                    belowPeakMatch.add(xbottom, ybottom);
                    belowPeakMatch.add(xprofile, yprofile);
                }
            }
            //Now plot them:
            Color lineColour = Color.GREEN;
            for (DataTable peakLine : peakMatchLines) {
                plot.add(peakLine);
                peakMatchDataStore.add(peakLine);
                plot.setPointRenderers(peakLine, (PointRenderer) null);
                plot.setLineRenderers(peakLine, new DefaultLineRenderer2D());
                plot.getLineRenderers(peakLine).get(0).setColor(lineColour);
            }
            peakMatchAboveChanged = false;
            peakMatchBelowChanged = false;
        }
    }

    private void addClickableAssignedPeaksToPlot(final XYPlot plot, boolean highlightPoints) {
        if (assignedDigestedProfileChanged) {
            DataTable assignedPoints = new DataTable(Double.class, Double.class);
            DataTable highlightAssignedPoints = new DataTable(Double.class, Double.class);
            // ASSIGNED and HIGHLIGHTASSIGNED are always stored together, so checking one key
            // covers both.
            if (plotDataStore.containsKey(ASSIGNED)) {
                plot.remove(plotDataStore.get(ASSIGNED));
                plot.remove(plotDataStore.get(HIGHLIGHTASSIGNED));
            }
            if (assignedDigestedProfile != null) {
                for (ProfilePeak assignedPeak : assignedDigestedProfile.getPeaks()) {
                    double xpos = assignedPeak.getGu(), ypos = plotProfile.getYfromX(xpos);
                    assignedPoints.add(xpos, ypos);
                    highlightAssignedPoints.add(xpos, ypos);
                }
                //First plot and style the "highlight" points, i.e. plot them just below the actual points
                //but make them visible on mouse event:
                plot.add(highlightAssignedPoints);
                final PointRenderer highlightPointsRenderer = new DefaultPointRenderer2D();
                // The shape coordinates are relative to the data point, so -7.5 and a size of 15
                // centre the circle on it.
                highlightPointsRenderer.setShape(new Ellipse2D.Double(-7.5, -7.5, 15, 15));
                highlightPointsRenderer.setColor(Color.GRAY);
                plot.setPointRenderers(highlightAssignedPoints, highlightPointsRenderer);
                // The set starts hidden each time it is rebuilt. Only the mouse-entered refresh
                // turns it on.
                plot.setVisible(highlightAssignedPoints, false);
                plotDataStore.put(HIGHLIGHTASSIGNED,highlightAssignedPoints);
                //Now plot and style the actual points
                final PointRenderer pointsRenderer = new DefaultPointRenderer2D();
                pointsRenderer.setShape(new Ellipse2D.Double(-5, -5, 10, 10));
                pointsRenderer.setColor(Color.PINK);
                plot.add(assignedPoints);
                plot.setPointRenderers(assignedPoints, pointsRenderer);
                plotDataStore.put(ASSIGNED,assignedPoints);
            }
        }
        if (highlightPoints) {
            plot.setVisible(plotDataStore.get(HIGHLIGHTASSIGNED), true);
        }
    }

    /**
     * Reads the given profile file and sets up the profile data for this panel.
     *
     * @param profileFile
     * @throws java.io.IOException
     * @throws java.sql.SQLException
     * @throws java.lang.ClassNotFoundException
     */
    public void readProfileFile(File profileFile) throws IOException, SQLException, ClassNotFoundException {
        this.profileFile = profileFile;
        setProfileNameField(this.profileFile);
        // The old plot is cleared before reading, so a failed read leaves the plot area empty.
        profilePlotPanel.removeAll();
        profilePlotPanel.validate();
        profilePlotPanel.repaint();
        ProfileReader profileReader = new ProfileReader(this.profileFile);
        // This takes the text set just above, so the name is the enzyme list or "Undigested".
        profileName = profileNameTextField.getText();
        //The glycan profile that stores the unassigned peaks, before they are digested
        glycanProfile = new Profile(profileReader.getGus(), profileReader.getAreas(), false);
        // The enzyme names must be set before removeDigestibleGlycans, which is passed them.
        glycanProfile.setEnzymeNames(getEnzymeNames(profileFile));
        glycanProfile.removeDigestibleGlycans(glycanProfile.getEnzymeNames());

        plotProfile = new PlotProfile(profileReader.getGus(), profileReader.getAreas(), profileName);
        plotProfileUpdated = true;
        // This is called only after plotProfile is set. Before that, getProfileGuRange would throw
        // a NullPointerException.
        mainAppFrame.setPanelRanges();
    }

    public void refreshPlot() {
        refreshPlot(null, null, false);
    }

    /**
     * A null bound keeps the previous value. Both bounds start at 0.0, so the first call needs
     * real values or the x axis collapses to 0..0.
     */
    public void refreshPlot(Double xmin, Double xmax, boolean highlightAssignedPoints) {
        if (xmin != null) {
            this.xmin = xmin;
        }
        if (xmax != null) {
            this.xmax = xmax;
        }

        profilePlotPanel.validate();
        profilePlotPanel.repaint();
        XYPlot plot;
        // The plot and its InteractivePanel are built once and then reused. Later refreshes only
        // touch datasets whose change flags are set.
        if (plotIPanel == null) {
            plot = new XYPlot();
            plotIPanel = new InteractivePanel(plot);
            initialiseClickableIPanel(plotIPanel);
        } else {
            plot = (XYPlot) plotIPanel.getDrawable();
        }
        // Each step reads plotProfile, so it must be non-null whenever its flag is set and its
        // data is present.
        addProfileToPlot(plot);
        addPeakMatchLinesToPlot(plot);
        addClickableAssignedPeaksToPlot(plot, highlightAssignedPoints);

        // Set the axes ranges. X range is taken from the main plot variables xmin and xmax
        //But the Y range is constant
        plot.getAxis(XYPlot.AXIS_Y).setRange(PlotProfile.YMIN, PlotProfile.YMAX);
        plot.getAxis(XYPlot.AXIS_X).setRange(this.xmin, this.xmax);
        // Deal with interactivity:
        plotIPanel.setPannable(false);
        plotIPanel.setZoomable(false);
        plotIPanel.setSize(profilePlotPanel.getWidth(), profilePlotPanel.getHeight());
        plotIPanel.setVisible(true);
        // Swing removes a component from its old parent before adding it, so re-adding after
        // removeAll or on every refresh leaves one copy.
        profilePlotPanel.add(plotIPanel);
        profilePlotPanel.validate();
        profilePlotPanel.repaint();
    }

    /**
     * Opens an assignment display for every assigned peak whose click box
     * contains the given plot position.
     *
     * @param xPosition
     * @param yPosition
     * @param clickBoxHeight
     * @param clickBoxWidth
     * @throws Exception
     */
    private void clickedOnPeakPoint(double xPosition, double yPosition, double clickBoxHeight, double clickBoxWidth) throws Exception {
        if (assignedDigestedProfile == null) {
            return;
        }
        List<Double[]> pointLocations = new ArrayList<>();
        Map<Double, ProfilePeak> peakGuMap = new HashMap<>();
        for (final ProfilePeak peak : assignedDigestedProfile.getPeaks()) {
            final double x = peak.getGu(), y = plotProfile.getYfromX(x);
            pointLocations.add(new Double[]{x, y});
            //Indexed map on x pos
            peakGuMap.put(x, peak);
        }
        // Every point whose box contains the click opens a display, so a click between overlapping
        // peaks can open several.
        for (Double[] pointPosition : pointLocations) {
            if (inClickBox(xPosition, yPosition, pointPosition, clickBoxHeight, clickBoxWidth)) {
                // Open an assignment display GUI:
                openAssignmentDisplay(peakGuMap.get(pointPosition[0]));
            }
        }
    }

    private void openAssignmentDisplay(ProfilePeak clickedPeak) throws SQLException, Exception {
        AssignedGlycanDisplayFrame glycanDisplay = new AssignedGlycanDisplayFrame(clickedPeak);
        glycanDisplay.setLocationRelativeTo(this);
    }

    private boolean inClickBox(double xPosition, double yPosition, Double[] peakPoint, double clickBoxHeight, double clickBoxWidth) {
        double boxXmin = peakPoint[0] - (clickBoxWidth / 2);
        double boxXmax = peakPoint[0] + (clickBoxWidth / 2);
        double boxYmin = peakPoint[1] - (clickBoxHeight / 2);
        double boxYmax = peakPoint[1] + (clickBoxHeight / 2);
        // The comparisons are strict, so a click exactly on the box edge does not count. The box
        // is centred on the peak point.
        return boxXmin < xPosition && boxXmax > xPosition && boxYmin < yPosition && boxYmax > yPosition;
    }

    private void initialiseClickableIPanel(final InteractivePanel iPanel) {
        iPanel.addMouseListener(new MouseListener() {
            @Override
            public void mouseExited(MouseEvent evt) {
                //Update, don't highlight
                refreshPlot(null, null, false);
            }

            @Override
            public void mouseEntered(MouseEvent evt) {
                //Update, highlight:
                refreshPlot(null, null, true);
            }

            @Override
            public void mouseReleased(MouseEvent evt) {
            }

            @Override
            public void mousePressed(MouseEvent evt) {
            }

            @Override
            public void mouseClicked(MouseEvent evt) {
                int mouseX = ProfilePanel.this.getMousePosition().x;
                int mouseY = ProfilePanel.this.getMousePosition().y;
                int width = ProfilePanel.this.profilePlotPanel.getBounds().width;
                int height = ProfilePanel.this.profilePlotPanel.getBounds().height;
                //The click boxes are 10 pixels wide and high, scaled to plot units
                double clickBoxWidth = (10.0 / width) * (xmax - xmin);
                // The plot spans 19 units vertically, the Y range refreshPlot sets. A 190 pixel
                // high panel gives a box of 10 / 190 * 19 = 1.0 plot units.
                double clickBoxHeight = (10.0 / height) * (PlotProfile.YMAX - PlotProfile.YMIN);
                double[] plotPosition = panelPointToPlotPoint(mouseX, mouseY, width, height);
                try {
                    clickedOnPeakPoint(plotPosition[0], plotPosition[1], clickBoxHeight, clickBoxWidth);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    System.out.println("Error reading click.");
                }
            }
        });

    }

    /**
     * Maps a position in pixels on the panel to the corresponding plot point.
     *
     * @param guiX The x value in pixels on the gui
     * @param guiY The y value in pixels on the gui
     * @param width The width of the panel containing the plot
     * @param height The height of the panel containing the plot
     * @return A length-2 array of x and y values corresponding to the points
     * that this location refers to in the plot.
     */
    private double[] panelPointToPlotPoint(int guiX, int guiY, int width, int height) {
        double plotXRange = this.xmax - this.xmin;
        // The Y axis range set in refreshPlot.
        double plotYRange = PlotProfile.YMAX - PlotProfile.YMIN;
        double relativeXPosition = (double) guiX / width;
        double relativeYPosition = (double) guiY / height;
        // For example, with xmin 2, xmax 12 and width 500, guiX 250 maps to 0.5 * 10 + 2 = 7 GU.
        double plotX = (plotXRange * relativeXPosition) + this.xmin;
        //Invert the y position:
        double plotY = (plotYRange * (1.0 - relativeYPosition)) + PlotProfile.YMIN;
        return new double[]{plotX, plotY};
    }

    private List<String> getEnzymeNames(File profileFile) {
        String filename = profileFile.getName();
        //Assume the filename is in the usual form:
        String profileName = filename.split("\\.")[0];
        return DigestSimulator.deduceEnzymes(profileName);
    }

    private void setProfileNameField(File profileFile) {
        String enzymeNameString = "";
        List<String> enzymeNames = getEnzymeNames(profileFile);
        if (enzymeNames.size() > 0) {
            for (String enzymeName : enzymeNames) {
                enzymeNameString = enzymeNameString + enzymeName + ", ";
            }
            // remove last comma:
            enzymeNameString = enzymeNameString.substring(0, enzymeNameString.length() - 2);
        } else {
            enzymeNameString = "Undigested";
        }
        profileNameTextField.setText(enzymeNameString);
    }

    private void wipePanel() {
        profilePlotPanel.removeAll();
        plotProfile = null;
        plotProfileUpdated = true; //Because this will be null, it'll be updating the profile to be null
        // All change flags are set, so the next refreshPlot removes the old datasets. The plot
        // object itself is kept.
        assignedDigestedProfile = null;
        peakMatchGuPairsAbove = null;
        peakMatchAboveChanged = true;
        peakMatchGuPairsBelow = null;
        peakMatchBelowChanged = true;
        glycanProfile = null;
        assignedDigestedProfileChanged = true;
        profileName = "";
        profileFile = null;
    }

    public void loadProfileFile(File newProfileFile) {
        // The panel is wiped before the frame is notified and before reading. An error during
        // reading therefore leaves no data from the previous profile.
        wipePanel();
        mainAppFrame.unassignedProfileAdded();
        profileFile = newProfileFile;
        // The directory is recorded before reading, so it is kept even when the file turns out
        // unreadable.
        pushUpdateCurrentDirectory(profileFile.getParentFile());
        System.out.println(profileFile.getParentFile());

        try {
            readProfileFile(profileFile);
        } catch (IOException e) {
            JOptionPane.showMessageDialog(this, "Could not read profile file.", "Error", JOptionPane.ERROR_MESSAGE);
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(this, "Internal glycan database error", "Error", JOptionPane.ERROR_MESSAGE);
        } catch (ClassNotFoundException e) {
            JOptionPane.showMessageDialog(this, "ClassNotFoundException thrown", "Error", JOptionPane.ERROR_MESSAGE);
        } catch (IllegalArgumentException e) {
            JOptionPane.showMessageDialog(this, "Could not read Glycan Profile Filename", "Error", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        profileNameTextField = new javax.swing.JTextField();
        loadProfileFileButton = new javax.swing.JButton();
        removeProfileButton = new javax.swing.JButton();
        profilePlotPanel = new javax.swing.JPanel();
        addProfileButton = new javax.swing.JButton();

        setMinimumSize(new java.awt.Dimension(673, 184));

        profileNameTextField.setText("<Enzymes in Profile>");

        loadProfileFileButton.setText("Load Profile from File");
        loadProfileFileButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                loadProfileFileButtonActionPerformed(evt);
            }
        });

        removeProfileButton.setText("Remove Profile");
        removeProfileButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                removeProfileButtonActionPerformed(evt);
            }
        });

        profilePlotPanel.setBackground(java.awt.Color.white);

        javax.swing.GroupLayout profilePlotPanelLayout = new javax.swing.GroupLayout(profilePlotPanel);
        profilePlotPanel.setLayout(profilePlotPanelLayout);
        profilePlotPanelLayout.setHorizontalGroup(
            profilePlotPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 0, Short.MAX_VALUE)
        );
        profilePlotPanelLayout.setVerticalGroup(
            profilePlotPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 0, Short.MAX_VALUE)
        );

        addProfileButton.setText("Add Digest Profile");
        addProfileButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                addProfileButtonActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(profilePlotPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(profileNameTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 296, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(loadProfileFileButton, javax.swing.GroupLayout.PREFERRED_SIZE, 200, javax.swing.GroupLayout.PREFERRED_SIZE)))
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(addProfileButton, javax.swing.GroupLayout.PREFERRED_SIZE, 199, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(removeProfileButton, javax.swing.GroupLayout.PREFERRED_SIZE, 199, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(336, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(profileNameTextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 90, Short.MAX_VALUE)
                        .addComponent(loadProfileFileButton))
                    .addComponent(profilePlotPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(addProfileButton)
                    .addComponent(removeProfileButton)))
        );
    }// </editor-fold>                        

    private void addProfileButtonActionPerformed(java.awt.event.ActionEvent evt) {                                                 
        //Make a new ProfilePanel available to add to the GUI:
        mainAppFrame.addRemoveProfilePanel(true);
    }                                                

    private void removeProfileButtonActionPerformed(java.awt.event.ActionEvent evt) {                                                    
        // The frame is told first and the panel's data is cleared afterwards.
        mainAppFrame.addRemoveProfilePanel(false);
        wipePanel();
    }                                                   

    private void loadProfileFileButtonActionPerformed(java.awt.event.ActionEvent evt) {                                                      
        // Without a recorded directory, the chooser opens where it last was.
        if (getCurrentDirectory() != null) {
            //Set the chooser to the directory recorded for this panel
            this.fileChooser.setCurrentDirectory(getCurrentDirectory());
        }
        int retVal = fileChooser.showOpenDialog(this);
        if (retVal == JFileChooser.APPROVE_OPTION) {
            this.profileFile = fileChooser.getSelectedFile();
            loadProfileFile(profileFile);
        }
    }

    // Variables declaration - do not modify                     
    private javax.swing.JButton addProfileButton;
    private javax.swing.JButton loadProfileFileButton;
    private javax.swing.JTextField profileNameTextField;
    private javax.swing.JPanel profilePlotPanel;
    private javax.swing.JButton removeProfileButton;
    // End of variables declaration                   
}

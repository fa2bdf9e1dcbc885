package rennoRel;

import de.erichseifert.gral.data.DataTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.math3.distribution.NormalDistribution;

/**
 * Puts data points from a profile (represented with GUs and peak areas) into a DataSeries for plotting
 *
 */
public class PlotProfile {
	// used to calculate Y values
	private final double xstart = 0.0;
	/**
	 * With 1000 points the step is 0.02, so x runs from 0.0 to 19.98 and xend itself is never
	 * sampled.
	 */
	private final double xend = 20.0;
	private final int NUMXPOINTS = 1000;
	/**
	 * A peak's height is 1 / (0.03 * sqrt(2 * pi)), about 13.3, times the square root of its area.
	 */
	private final double PEAKSTDEV = 0.03;
	// this is needed so the profile doesn't go off the edge of the plot
	public static final double YMIN = -4.0;
	public static final double YMAX = 15.0;

	private final List<Double> gus;

	private final List<Double> areas;
	
	private final String digestName;

	// the XY values of the plot profile
	private List<Double[]> profile;
	
	public PlotProfile(List<Double> gus, List<Double> areas, String digestName) {
		this.gus = gus;
		this.areas = areas;
		this.digestName = digestName;
		// The fields are set before this check, but a mismatch still aborts construction.
		if (gus.size() != areas.size()) {
			throw new IllegalArgumentException("Number of GUs does not match number of areas!");
		}
		initialisePlotValues();
	}
	
	/**
	 * Builds the profile XY values from the GU and area values
	 */
	private void initialisePlotValues() {
		profile = getInitialXYValues();
		
		for (int i = 0; i < gus.size(); i++) {
			addPeak(gus.get(i), areas.get(i));
		}
	}
	
	/**
	 * Generates an initial list of XY points that can be added onto to produce the plot fitting for the profile
	 * @return the initial list of points
	 */
	private List<Double[]> getInitialXYValues() {
		List<Double[]> initialXYs = new ArrayList<Double[]>();
		double step = (xend - xstart) / NUMXPOINTS;
		double currentX = xstart;
		for (int i = 0; i < NUMXPOINTS; i++) {
			initialXYs.add(new Double[] {currentX, 0.0});
			currentX += step;
		}
		return initialXYs;
	}
	
	/**
	 * Adds a normally distributed peak to the profile points
	 * @param gu the GU at the centre of the peak
	 * @param area the area of the peak
	 */
	private void addPeak(double gu, double area) {
		NormalDistribution peak = new NormalDistribution(gu, PEAKSTDEV);
		
		List<Double[]> newProfile = new ArrayList<Double[]>();
		for (Double[] point : profile) {
			double x = point[0];
			double currentY = point[1];
			// Scaling by the square root of the area compresses large peaks relative to small
			// ones; for example, area 4 only doubles the curve. Overlapping peaks add together.
			currentY += peak.density(x)*Math.sqrt(area);
			newProfile.add(new Double[] {x, currentY});
		}
		
		profile = newProfile;
	}
	
	/**
	 * Returns the XY points of the profile
	 * @return the list of XY points
	 */
	public List<Double[]> getProfileXYs() {
		return profile;
	}

	/**
	 * Uses linear interpolation to find the appropriate y value for the given x value, and return the
	 * corresponding y value, if one exists
	 * @param xToMatch the x value to find the GU value for
	 * @return the Y value
	 */
	public double getYfromX(double xToMatch) {
		double matchedY = 0.0;

		// Outside the sampled range of 0.0 to 19.98 this throws rather than extrapolating.
		if (xToMatch < profile.get(0)[0] || xToMatch > profile.get(profile.size()-1)[0]) {
			throw new IndexOutOfBoundsException("X to match must be inside the range of the profile GU values.");
		}

		for (int i = 0; i < profile.size(); i++) {
			double currentX = profile.get(i)[0];
			double nextX = profile.get(i+1)[0];
			if (currentX <= xToMatch && xToMatch <= nextX) {
				double currentY = profile.get(i)[1];
				double nextY = profile.get(i+1)[1];
				matchedY = linearInterpolate(xToMatch, currentX, currentY, nextX, nextY);
				break;
			}
		}

		return matchedY;
	}

	/**
	 * Uses linear interpolation to approximate the value of f(x) for the given function, where the values of
	 * f(x1) and f(x2) are known. Returns the approximate value of f(x).
	 * @param x the independent variable to find f(x) for
	 * @param x1 the first approximation point
	 * @param y1 f(x1)
	 * @param x2 the second approximation point
	 * @param y2 f(x2)
	 * @return f(x)
	 */
	private double linearInterpolate(double x, double x1, double y1, double x2, double y2) {
		// For example, x = 1.01 between (1.00, 2.0) and (1.02, 4.0) gives 3.0.
		return y1 + (y2 - y1) * ((x - x1) / (x2 - x1));
	}
	
	/**
	 * Returns the XY value of the plot
	 * @return the XY value
	 */
	public DataTable getProfileXYData() {
		return getProfileXYData(xstart, xend);
	}
	
	/**
	 * Returns the XY value of the plot between two values
	 * @return the XY values
	 */
	public DataTable getProfileXYData(double xmin, double xmax) {
		DataTable data = new DataTable(Double.class, Double.class);
		
		for (Double[] point : profile) {
			data.add(point[0], point[1]);
		}
		
		return data;
	}
	
	/**
	 * Returns the min and max GU of this profile
	 * @return the GU range - first index is minimum, second is maximum
	 */
	public double[] getGuRange() {
		// Throws NoSuchElementException if the profile has no GUs.
		return new double[] {Collections.min(gus), Collections.max(gus)}; 
	}


}

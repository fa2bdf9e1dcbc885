package rennoRel;

import java.io.FileInputStream;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Profile 
{
	private List<ProfilePeak> peaks = null; // A set of peaks, described by Gu values and area
	private List<String> enzymeNames = null;
	private String digestName = ""; // A <String> descriptor for the enzymes that were digested with this profile
	public final boolean isDigestProduct;
	private final double UNASSIGNED_PEAK_ERROR = 2;
	
	public class ProfileDigestException extends Exception
	{
		public ProfileDigestException(String message)
		{
			super(message);
		}
	}
	
	public Profile()
	{
		isDigestProduct = false;
	}
	
	/**
	 * enzymeNames is never set here, so it stays null and digestName stays "".
	 */
	public Profile(List<Double> profileGus, List<Double> profileAreas, boolean isDigestProduct) throws SQLException, ClassNotFoundException
    {
		setGusAndAreas(profileGus, profileAreas);
		this.isDigestProduct = isDigestProduct;
    }
	
	/**
	 * Unlike the peak-list constructor, this path does not check that the areas sum to 1.
	 */
	public Profile(FileInputStream profileFilepath, List<String> enzymeNames, boolean isDigestProduct) throws IOException, SQLException, ClassNotFoundException
	{
		ProfileReader reader = new ProfileReader(profileFilepath);
		setGusAndAreas(reader.getGus(), reader.getAreas());
		setEnzymeNames(enzymeNames);
		this.isDigestProduct = isDigestProduct;
	}
	
	public Profile(List<ProfilePeak> profilePeaks, Collection<String> enzymeNames, boolean isDigestProduct)
	{
		if (profilePeaks != null)
		{
			// The caller's list is kept by reference. A null list is rejected before the area
			// check.
			peaks = profilePeaks;
		}
		else
		{
			throw new NullPointerException("No ProfilePeaks specified");
		}
		
		// Check that the area sum, rounded to two decimals, is 1
		double cumArea = 0;
		for (ProfilePeak peak : profilePeaks)
		{
			cumArea += peak.getArea();
		}
		// Any sum from 0.995 up to just under 1.005 passes. For example, 1.4 gives 140 and
		// throws, as does 0.994, which gives 99.
		if (Math.round(cumArea*100) != 100)
		{
			throw new RuntimeException("Areas do not add up to 1.0: sum is: "+cumArea);
		}
		
		setEnzymeNames(enzymeNames);
		this.isDigestProduct = isDigestProduct;
	}
	
	public Profile(Profile toCopy)
	{
		// The copy gets its own enzyme list and new peak objects, so changes to its peak list do
		// not affect toCopy. A profile without enzyme names gives a copy without them.
		enzymeNames = toCopy.getEnzymeNames() == null ? null : new ArrayList<String>(toCopy.getEnzymeNames());
		digestName = toCopy.getDigestName();
		isDigestProduct = toCopy.isDigestProduct;
		peaks = new ArrayList<ProfilePeak>();
		
		for (ProfilePeak peak : toCopy.getPeaks())
		{
			peaks.add(new ProfilePeak(peak));
		}
	}
	
	public List<String> getEnzymeNames()
	{
		return enzymeNames;
	}
	
	/**
	 * The result is a plain sum over all peaks' shift errors. If a peak throws
	 * NullPointerException partway through, it is logged, and any errors already added from it
	 * stay in the total.
	 */
	public double getProfileGuError()
	{
		double profileGuError = 0.0;
		for (ProfilePeak peak : this.getPeaks())
		{
			try
			{
				for (double error : peak.getShiftErrors().values())
				{
					profileGuError += error;
				}
			}
			catch (NullPointerException ex)
			{
				System.err.println("Error calculating GU error for peak: "+peak+" with glycan GU errors "+peak.getShiftErrors());
			}
		}
		return profileGuError;
	}
	
	public Profile getCleanedProfile()
	{
		Profile toReturn = new Profile(this);
		
		List<ProfilePeak> newPeaks = new ArrayList<ProfilePeak>();
		for (ProfilePeak peak : this.getPeaks())
		{
			newPeaks.add(peak.getCleanedPeak());
		}
		
		toReturn.setPeaks(newPeaks);
		
		return toReturn;
	}
	
	/**
	 * Strips all but the one best glycan from each peak.
	 * If a peak is empty or already only has one glycan, this will have no effect
	 * @return a copy of this Profile keeping only the best glycan per peak
	 */
	public Profile copyWithBestGlycans()
	{
		// Working on the copy leaves this profile's peaks unchanged.
		Profile toReturn = new Profile(this);
		
		for (ProfilePeak peak : toReturn.getPeaks())
		{
			GlycanHolder toKeep = null;
			double lowError = -1;
			if (peak.hasCalculatedShifts())
			{
				for (GlycanHolder glycan : peak.getShiftErrors().keySet())
				{
					double error = peak.getShiftErrors().get(glycan);
					// The -1 and null checks make the first glycan the initial choice. The strict
					// < keeps the earliest of equal errors in the map's key order.
					if (error < lowError || lowError == -1 || toKeep == null)
					{
						toKeep = glycan;
						lowError = error;
					}
				}
				
				List<GlycanHolder> bestGlycanList = new ArrayList<GlycanHolder>();
				bestGlycanList.add(toKeep);
				peak.setPossibleGlycans(bestGlycanList);
				
			}
			else if ( peak.getNumPossibleGlycans() == 0) // Then this peak has no assignable glycans
			{
				List<GlycanHolder> bestGlycanList = new ArrayList<GlycanHolder>();
				peak.setPossibleGlycans(bestGlycanList);
			}
		}
		
		return toReturn;
	}
	
	public int countAssignedPeaks()
	{
		int numAssignedPeaks = 0;
		for (ProfilePeak peak : this.getPeaks())
		{
			if (peak.hasGlycans())
			{
				numAssignedPeaks++;
			}
		}
		return numAssignedPeaks;
	}
	
	public void setEnzymeNames(Collection<String> enzymeNames)
	{
		// The collection is copied into a List, so any Collection will do. A null collection
		// throws NullPointerException.
		this.enzymeNames = new ArrayList<String>(enzymeNames);
		String enzymeNameString = "";
		if (!enzymeNames.isEmpty())
		{
			for (String enzymeName : enzymeNames)
			{
				enzymeNameString += enzymeName+", ";
			}
			enzymeNameString = enzymeNameString.substring(0, enzymeNameString.length()-2); // Trims off the last ", "
		}
		else
		{
			// An empty enzyme list means the digest name is "Undigested".
			enzymeNameString = "Undigested";
		}
		
		this.digestName = enzymeNameString;
	}
	
	@Override
	public String toString()
	{
		StringBuilder builder = new StringBuilder();
		builder.append(this.getClass().getSimpleName()).append('{');
		Iterator<ProfilePeak> peakIterator = this.getPeaks().iterator();
		while (peakIterator.hasNext())
		{
			builder.append(peakIterator.next().toString());
			if (peakIterator.hasNext())
			{
				builder.append(", ");
			}
		}
		builder.append("}");
		return builder.toString();
	}
	
	public String areaGuString()
	{
		StringBuilder retval = new StringBuilder("{");
		for (ProfilePeak peak : this.getPeaks())
		{
			retval.append(peak.areaGuString());
		}
		retval.append("}");
		return retval.toString();
	}
	
	private void setGusAndAreas(List<Double> profileGus, List<Double> profileAreas) throws SQLException, ClassNotFoundException
	{
		// The two lists are paired by index. New peaks are added after any existing ones rather
		// than replacing them.
		if (profileGus.size() != profileAreas.size())
		{
			throw new IllegalArgumentException("Number of peaks does not match number of area values!");
		}
		else 
		{
			if (peaks == null)
			{
				peaks = new ArrayList<ProfilePeak> ();
			}
			
			for (int i=0; i< profileGus.size(); i++)
			{
				// Make and assign glycans to this ProfilePeak, then add it to the profile's peaks list
				ProfilePeak peak = new ProfilePeak(profileGus.get(i), profileAreas.get(i));
				peak.assignGlycans();
				peaks.add(peak);
			}
		}
	}
	
	public List<ProfilePeak> getPeaks()
	{
		return peaks;
	}
	
	public void setPeaks(List<ProfilePeak> peaks)
	{
		this.peaks = peaks;
	}
	
	public ProfilePeak getPeakByGu(double gu)
	{
		for (ProfilePeak peak : getPeaks())
		{
			// This uses exact double equality and returns the first match, or null if there is
			// none.
			if (peak.getGu() == gu)
			{
				return peak;
			}
		}
		return null;
	}
	
	public String getDigestName()
	{
		return digestName;
	}
	
	public void sort()
	{
		try {
			// ProfilePeak must be Comparable. The exception is logged and then rethrown.
			Collections.sort(peaks);
		} catch (NullPointerException e) {
			System.out.println("Caught NPE while sorting peaks: "+peaks.toString());
			throw e;
		}
		
	}
	
	/**
	 * Returns true if there is at least one pair of peaks that have the same glycan name list assigned,
	 * ignoring peaks whose only glycan name is the empty string.
	 * @return whether any two peaks share the same glycan names
	 */
	public boolean hasDuplicatePeaks()
	{
		boolean hasDuplicates = false;
		List<String> emptyNames = new ArrayList<String>();
		emptyNames.add("");
		for (ProfilePeak peakOuter : this.getPeaks())
		{
			for (ProfilePeak peakInner : this.getPeaks())
			{
				// The name lists are compared in order. Each matching pair is found twice, and the
				// loop does not stop early.
				if (peakOuter != peakInner && 
						(peakOuter.getPossibleGlycanNames().equals(peakInner.getPossibleGlycanNames())) && 
						!peakOuter.getPossibleGlycanNames().equals(emptyNames))
				{
					hasDuplicates = true;
				}
			}
		}
		
		return hasDuplicates;
	}
	
	/**
	 * Sorts the peaks, then combines each peak with the first previously kept peak it can be combined with.
	 * @param matchGlycans passed on to ProfilePeak.combine
	 * @return a new Profile with the combined peaks
	 */
	public Profile combinePeaks(boolean matchGlycans)
	{
		// This sorts this profile in place, so peaks are merged in sorted order. Each peak joins
		// the first kept peak whose combine returns non-null.
		this.sort();
		List<ProfilePeak> newPeaks = new ArrayList<ProfilePeak>();
		for (ProfilePeak peak : this.getPeaks())
		{
			boolean wasCombined = false;
			for (int i=0; i<newPeaks.size(); i++) // Will try to combine each peak with all previously recorded new peaks
			{
				ProfilePeak combinedPeak = peak.combine(newPeaks.get(i), matchGlycans);
				if (combinedPeak != null)
				{
					// Successfully combined, so replace the existing peak with it and move on
					newPeaks.set(i, combinedPeak);
					wasCombined = true;
					break;
				}				
			}
			if (!wasCombined)
			{
				newPeaks.add(peak);
			}
		}
		// The result goes through the area check, and it gets a copy of this profile's enzymeNames list.
		return new Profile(newPeaks, this.enzymeNames, this.isDigestProduct);
	}
	
	public void removeRedundantGlycans()
	{
		for (ProfilePeak peak : this.getPeaks())
		{
			peak.removeRedundantGlycans();
		}
	}
	
	/**
	 * Splits each peak into its single-glycan variants and creates one Profile for every combination
	 * (the cartesian product) of these split peaks.
	 * @param includeBlanks If true, a blank glycan is added to each original peak before it is split
	 * @return all profiles built from the combinations of split peaks
	 */
	public List<Profile> getSplitProfiles(boolean includeBlanks)
	{
		List<List<ProfilePeak>> splitPeaks = new ArrayList<List<ProfilePeak>>();
		List<Profile> splitProfiles = new ArrayList<Profile>();
		for (ProfilePeak peak : this.getPeaks())
		{
			// The blank glycan is added before splitting, as ProfileSplitter does, so each split
			// profile may leave the peak without a glycan.
			if (includeBlanks) { peak.addPossibleGlycan(new GlycanHolder("", "")); }
			List<ProfilePeak> splitPeak = peak.splitGlycans();
			splitPeaks.add(splitPeak);
		}
		
		int[] currentPeakIdxs = new int[splitPeaks.size()];
		int[] positionLengths = new int[splitPeaks.size()];
		for (int i = 0; i < splitPeaks.size(); i++)
		{
			currentPeakIdxs[i] = 0;
			positionLengths[i] = splitPeaks.get(i).size();
		}
		
		boolean finished = false;
		while (!finished) // Handles gathering the cartesian product of peaks to choose from
		{
			List<ProfilePeak> profilePeaks = new ArrayList<ProfilePeak>();
			
			for (int pos=0; pos < currentPeakIdxs.length; pos++) // Create a set of ProfilePeaks with these glycans
			{
				profilePeaks.add(splitPeaks.get(pos).get(currentPeakIdxs[pos]));
			}
			
			// Every combination goes through the area check. A peak that splits into an empty list
			// makes get(0) above throw.
			Profile profile = new Profile(profilePeaks, enzymeNames, isDigestProduct);
			splitProfiles.add(profile);
			// This works like an odometer, with the last peak changing fastest. Split lengths
			// [2,3] give six profiles in the order (0,0),(0,1),(0,2),(1,0),(1,1),(1,2).
			for (int currentIdx = currentPeakIdxs.length-1; currentIdx >= 0; currentIdx--) // Figures out which positions to change
			{
				if (currentPeakIdxs[currentIdx] != (positionLengths[currentIdx]-1))
				{
					currentPeakIdxs[currentIdx]++;
					break;
				}
				else if (currentIdx == 0)
				{
					finished = true;
					break;
				}
				else
				{
					currentPeakIdxs[currentIdx] = 0;
				}
			}
		}
		
		return splitProfiles;
	}
	
	/**
	 * Only peaks with exactly one glycan are grouped by name. Peaks with none are kept as they
	 * are. One profile is returned for each choice of which peak in a shared-name group keeps its
	 * glycan. For example, A at peaks 1 and 3 plus B alone at peak 2 gives two profiles.
	 */
	public List<Profile> deduplicateProfile()
	{
		List<Profile> deduplicatedProfiles = new ArrayList<Profile>();
		Map<String, List<Integer>> identicalGlycanPeakIndexMap = new HashMap<String, List<Integer>>();
		for (int peakIdx=0; peakIdx < getPeaks().size(); peakIdx++)
		{
			ProfilePeak peak = getPeaks().get(peakIdx);
			if (peak.getPossibleGlycans().size() == 1)
			{
				String peakName = peak.getPossibleGlycanNames().get(0);
				if (identicalGlycanPeakIndexMap.containsKey(peakName))
				{
					List<Integer> peakIdxList = identicalGlycanPeakIndexMap.get(peakName);
					peakIdxList.add(peakIdx);
				}
				else
				{
					List<Integer> peakIdxList = new ArrayList<Integer>();
					peakIdxList.add(peakIdx);
					identicalGlycanPeakIndexMap.put(peakName, peakIdxList);
				}
			}
			else if (!peak.getPossibleGlycans().isEmpty())
			{
				throw new RuntimeException("deduplicateProfiles method only suitable for Profiles with a single glycan per peak");
			}
		}
		
		Set<Integer> allDuplicatePeakIndices = new HashSet<Integer>();
		for (Collection<Integer> duplicateSet : identicalGlycanPeakIndexMap.values())
		{
			// Single-member groups have no alternative. They still stay in the lists below, but
			// with length 1 they add no extra combinations.
			if (duplicateSet.size() == 1)
			{
				continue;
			}
			for (Integer index : duplicateSet)
			{
				allDuplicatePeakIndices.add(index);
			}
		}
		List<List<Integer>> duplicatePeakIndexLists = new ArrayList<List<Integer>>(identicalGlycanPeakIndexMap.values());
		int[] collectionLengths = ProfileSplitter.getCollectionLengthsAsArray(duplicatePeakIndexLists);
		
		// A position is here presumed relative to an "original" ProfilePeak index list from the complete Profile from which we're deriving new ones.
		int[] currentPosition = new int[collectionLengths.length];
		// The loop ends only when cartesianProductNext returns null.
		while (currentPosition != null)
		{
			List<ProfilePeak> deduplicated = new ArrayList<ProfilePeak>();
			
			for (int peakIndex=0; peakIndex<getPeaks().size(); peakIndex++)
			{
				ProfilePeak currentPeak = getPeaks().get(peakIndex);
				if (allDuplicatePeakIndices.contains(peakIndex))
				{
					boolean blankPeak = true;
					
					for (int duplicateListIdx=0; duplicateListIdx < duplicatePeakIndexLists.size(); duplicateListIdx++)
					{
						List<Integer> currentDuplicateList = duplicatePeakIndexLists.get(duplicateListIdx);
						int currentAllowedPeakIdx = currentDuplicateList.get(currentPosition[duplicateListIdx]);
						if (currentAllowedPeakIdx == peakIndex)
						{
							blankPeak = false;
						}
					}
					
					if (blankPeak)
					{
						// A peak that is not chosen becomes a glycan-free peak with the same GU
						// and area, so the area sum is unchanged.
						currentPeak = new ProfilePeak(currentPeak.getGu(), currentPeak.getArea());
					}
				}
				deduplicated.add(currentPeak);
			}
			
			deduplicatedProfiles.add(new Profile(deduplicated, getEnzymeNames(), isDigestProduct));
			
			// Determine the next position in this series
			currentPosition = ProfileSplitter.cartesianProductNext(currentPosition, collectionLengths);
		}

		
		return deduplicatedProfiles;
	}
	
	/**
	 * Removes from each peak the glycans that are digestible by any of the given enzymes.
	 * @param enzymeNames names of the enzymes to digest with
	 */
	public void removeDigestibleGlycans(List<String> enzymeNames) throws SQLException, ClassNotFoundException
	{
		for (ProfilePeak peak : this.getPeaks())
		{
			peak.removeDigestible(enzymeNames);
		}
	}
	
	public List<String> getAllGlycanNames()
	{
		List<String> glycanNames = new ArrayList<String>();
		for (ProfilePeak peak : getPeaks())
		{
			for (GlycanHolder glycan : peak.getPossibleGlycans())
			{
				// The list keeps the order in which names are first seen. A null glycan here would
				// throw, unlike uniqueGlycanNames, which maps null to "".
				if (!glycanNames.contains(glycan.getName()))
				{
					glycanNames.add(glycan.getName());
				}
			}
		}
		return glycanNames;
	}
	
	public Set<String> uniqueGlycanNames()
	{
		Set<String> glycanNames = new HashSet<String>();
		for (ProfilePeak peak : getPeaks())
		{
			for (GlycanHolder glycan : peak.getPossibleGlycans())
			{
				if (glycan != null) { glycanNames.add(glycan.getName()); }
				else { glycanNames.add(""); }
				
			}
		}
		return glycanNames;
	}
	
	public List<GlycanHolder> getAllGlycans()
	{
		List<GlycanHolder> allGlycans = new ArrayList<GlycanHolder>();
		for (ProfilePeak peak : getPeaks())
		{
			for (GlycanHolder glycan : peak.getPossibleGlycans())
			{
				if (!allGlycans.contains(glycan))
				{
					allGlycans.add(glycan);
				}
			}
		}
		return allGlycans;
	}
	
	public String glycanNamesAsString()
	{
		StringBuilder names = new StringBuilder();
		for (int i=0; i< getPeaks().size(); i++)
		{
			ProfilePeak peak = getPeaks().get(i);
			// This reorders each peak's glycans in place as a side effect. Each peak's list keeps
			// a trailing ", ".
			peak.sortGlycansByError();
			names.append(peak.getGu()+"-"+peak.getArea()+":[");
			for (Iterator<GlycanHolder> it = peak.getPossibleGlycans().iterator(); it.hasNext(); )
			{
				GlycanHolder glycan = it.next();
				String guError = peak.guShiftErrString(glycan);
				names.append(glycan.getName());
				names.append(":"+guError+", ");
			}
			names.append("], \n");
		}
		
		return names.toString();
	}
	
	/**
	 * Static method that simply takes Profiles where each ProfilePeak has a one-to-one correspondence and combine the assigned glycans at each peak.
	 * The result is returned as a new Profile.
	 * @param toMerge the Profiles to merge; they are removed from this list
	 * @return the merged Profile
	 */
	public static Profile simpleMerge(List<Profile> toMerge)
	{
		String errmsg = "Profiles must have equal numbers of peaks, with the same GUs and areas";
		// This throws on an empty list. It empties the caller's list, and a single profile is
		// returned as the same object.
		Profile profile1 = toMerge.remove(0);
		Profile profile2 = null;
		List<String> enzymeNames = profile1.getEnzymeNames();
		boolean isDigestProduct = profile1.isDigestProduct;
		
		while (toMerge.size() > 0 )
		{
			List<ProfilePeak> mergedPeaks = new ArrayList<ProfilePeak>();
			profile2 = toMerge.remove(0);
			if (profile1.getPeaks().size() != profile2.getPeaks().size())
			{
				throw new IllegalArgumentException(errmsg);
			}
			for (int i = 0; i<profile1.getPeaks().size(); i++)
			{
				ProfilePeak peak1 = profile1.getPeaks().get(i);
				ProfilePeak peak2 = profile2.getPeaks().get(i);
				// Boxed GU and area values must be exactly equal. Glycans are appended in list
				// order, peak1's first.
				if (!(peak1.getGu().equals(peak2.getGu())) || !(peak1.getArea().equals(peak2.getArea())))
				{
					throw new IllegalArgumentException(errmsg);
				}
				ProfilePeak mergedPeak = new ProfilePeak(peak1.getGu(), peak1.getArea());
				mergedPeak.setPossibleGlycans(peak1.getPossibleGlycans());
				for (GlycanHolder glycan : peak2.getPossibleGlycans())
				{
					mergedPeak.addPossibleGlycan(glycan);
				}
				mergedPeaks.add(mergedPeak);
			}
			
			// Each merged step is rebuilt through the area check, using the first profile's enzyme
			// names.
			profile1 = new Profile(mergedPeaks, enzymeNames, isDigestProduct);
		}
		
		return profile1;
		
	}
	
}

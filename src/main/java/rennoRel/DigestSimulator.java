package rennoRel;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Simulates digests of glycan profiles. It parses enzyme strings, pairs peaks across profiles by
 * GU, and searches for how unmatched peak areas are redistributed after digestion.
 */
public class DigestSimulator {
	/**
	 * deduceEnzymes matches these names as prefixes in this order, so a name that is a prefix of
	 * another would have to come after it. Hyphens are stripped before matching, so "NAN-1" also
	 * parses as NAN1.
	 */
	public static final String[] enzymeList = {"JBM","BTG","SPG","CBG","BKF","AMF","XMF","GUH","JBH","ABS","NAN1"};
    /**
     * An exception class to indicate that it wasn't able to find peak matches in a digest
     *
     */
    public static class PeakMatchException extends Exception{
    	public PeakMatchException(String message) {
			super(message);
		}
    }
	
    /**
     * Converts the string of digestion enzymes into a list of the enzyme names
     * @param digestionName the string that represents the digestion that was done
     * @return the enzyme names
     */
    public static List<String> deduceEnzymes(String digestionName) {
        List<String> enzymeNames;

        // "Undigested" in any case gives an empty list. An empty or all-separator string also
        // gives an empty list, because the loop below never runs. A null name throws
        // NullPointerException here.
        if (digestionName.toLowerCase().equals("undigested")) {
            enzymeNames = new ArrayList<>();
            return enzymeNames;
        }

        // Spaces, commas and hyphens are dropped, so "JBH, BTG" becomes "JBHBTG" and parses to
        // [JBH, BTG]. Repeated enzymes are kept in order.
        String cleanedDigestedName = digestionName.replace(" ", "");
        cleanedDigestedName = cleanedDigestedName.replace(",", "");
        cleanedDigestedName = cleanedDigestedName.replace("-", "");

        cleanedDigestedName = cleanedDigestedName.toUpperCase().trim();

        enzymeNames = new ArrayList<>();
        // cleanedDigestedName looks like "JBHJBHJBH" now
        // loop over all possible digestion enzymes
        while (!cleanedDigestedName.isEmpty()) {
            boolean foundEnzyme = false;
            for (String enzymeName : enzymeList) {
                if (cleanedDigestedName.startsWith(enzymeName)) {
                    enzymeNames.add(enzymeName);
                    cleanedDigestedName = cleanedDigestedName.substring(enzymeName.length());
                    foundEnzyme = true;
                    break;
                }
            }
            // Leftover text that starts with no known enzyme name aborts the whole parse rather
            // than being skipped.
            if (!foundEnzyme) {
                throw new IllegalArgumentException("Error extracting enzyme names from digestion string " + digestionName);
            }
        }

        return enzymeNames;
    }
    /**
     * Applies the given digestion to the given glycan and checks whether it produces the expected glycan
     * @param original the GlycanHolder representing the original glycan
     * @param digested the GlycanHolder representing the expected glycan resulting from digestion
     * @param digestEnzymes the enzymes used in the digestion
     * @return true iff glycan produced by the digestion matches the digested GlycanHolder
     */
    public static boolean digestsToGlycan(GlycanHolder original, GlycanHolder digested, List<String> digestEnzymes) throws SQLException, ClassNotFoundException {
        return ProfilePeak.singleGlycanDigest(original, digestEnzymes).getName().equals(digested.getName());
    }

    /**
     * Each row holds the GU at index 0 and the area at index 1, in the profile's peak order.
     */
    private static double[][] getAreaGuPairs(Profile profile) {
        double[][] areaGuPairs = new double[profile.getPeaks().size()][2];
        for (int i = 0; i < profile.getPeaks().size(); i++) {
            ProfilePeak peak = profile.getPeaks().get(i);
            areaGuPairs[i] = new double[] {peak.getGu(), peak.getArea()};
        }
        return areaGuPairs;
    }
    private static int[] integerListToIntArray(List<Integer> list) {
        int[] array = new int[list.size()];
        for (int i = 0; i < array.length; i++)
        {
            array[i] = list.get(i);
        }
        return array;
    }

    /**
     * Attempts to map peaks in the first Profile to peaks in the second profile by shifting
     * peak areas based on the digestion profile. Peaks that match by GU are kept in place; the areas
     * of the remaining original peaks are distributed over digested peaks with a GU no higher than
     * their own, and the distributions closest to the digested areas are returned
     * @param original the profile before digestion
     * @param digested the profile after digestion
     * @return a list of candidate maps, each from the index of an unmatched original peak to the
     * index of the digested peak it is assigned to
     */
    public static List<Map<Integer, Integer>> mapProfilePeaksToDigest(Profile original, Profile digested) {
        double[][] originalAreaGuPairs = getAreaGuPairs(original);
        double[][] digestedAreaGuPairs = getAreaGuPairs(digested);

        Map<Integer, Integer> original2Digested = new HashMap<>();
        Map<Integer, Integer> digested2Original = new HashMap<>();

        // At most this many candidate mappings are collected. Once any mapping falls under
        // MAX_ERROR, only mappings under it are kept.
        final int MAX_POS_TO_RETURN = 200;
        final double MAX_ERROR = 0.05;
        // best combinations found so far, keyed by their error
        Map<Double, int[]> bestPositions = new HashMap<>();
        List<Integer> originalPeakIndicesToDistribute = new ArrayList<>();
        List<Double> targetAreas = new ArrayList<>();
        int numPossibleCombinations = 0;
        List<Integer> positionLengths = new ArrayList<>();
        Map<Integer, Integer[]> allowedOriginalToDigest = new HashMap<>();

        List<Map<Integer, Integer>> digestionMaps = new ArrayList<>();

        Set<Map.Entry<ProfilePeak, ProfilePeak>> originalToDigestedPairs = matchPeaksByGu(original, digested).entrySet();
        for (Map.Entry<ProfilePeak, ProfilePeak> pair : originalToDigestedPairs) {
            ProfilePeak originalPeak = pair.getKey();
            ProfilePeak digestedPeak = pair.getValue();
            // store indices of the peaks rather than peaks
            int originalIndex = original.getPeaks().indexOf(originalPeak);
            int digestedIndex = digested.getPeaks().indexOf(digestedPeak);
            original2Digested.put(originalIndex, digestedIndex);
            digested2Original.put(digestedIndex, originalIndex);
        }
        // first loop over the array of Gus in the original profile
        for (int i = 0; i < originalAreaGuPairs.length; i++) {
            // we only want to do this for unmatched peaks
            if (!(original2Digested.containsKey(i))) {
                double originalGU = originalAreaGuPairs[i][0];
                List<Integer> allowedDigestPeakIndices = new ArrayList<>();
                // now loop over the array of Gus in the digested profile so we can find matches
                for (int j = 0; j < digestedAreaGuPairs.length; j++) {
                    double digestGU = digestedAreaGuPairs[j][0];
                    // The scan stops at the first digested peak with a higher GU, so the allowed
                    // indices are always the prefix 0..k-1. A chosen position is therefore also
                    // the digested peak index used below.
                    if (digestGU <= originalGU) {
                        allowedDigestPeakIndices.add(j);
                    } else {
                        // todo add gu shift for digest
                        break; // since the Gus are in ascending order this is safe
                    }
                }
                // A peak with no digested peak at or below its GU has nowhere to go, so it is left
                // out of the maps.
                if (allowedDigestPeakIndices.isEmpty()) {
                    continue;
                }
                originalPeakIndicesToDistribute.add(i);
                allowedOriginalToDigest.put(i, allowedDigestPeakIndices.toArray(new Integer[0])); // new Integer[0] is a workaround to produce an array of Integer that is empty
                positionLengths.add(allowedDigestPeakIndices.size());
                // The search space is the product of the allowed counts. For example, three
                // unmatched peaks with 4, 5 and 6 allowed targets give 120 combinations, each
                // fully evaluated below.
                if (numPossibleCombinations == 0) {
                    numPossibleCombinations = allowedDigestPeakIndices.size();
                } else {
                    numPossibleCombinations *= allowedDigestPeakIndices.size();
                }
            }
        }
        // A matched digested peak only needs the area beyond what its matched original peak
        // already supplies; an unmatched one needs its whole area. For example, digested area 10
        // matched to original area 7 leaves a target of 3.
        for (int i = 0; i < digestedAreaGuPairs.length; i++) {
            double digestedArea = digestedAreaGuPairs[i][1];
            if (digested2Original.containsKey(i)) {
                double originalArea = originalAreaGuPairs[digested2Original.get(i)][1];
                targetAreas.add(digestedArea - originalArea);
            } else {
                targetAreas.add(digestedArea);
            }
        }

        int[] currentPosition = new int[originalPeakIndicesToDistribute.size()];
        for (int i = 0; i < originalPeakIndicesToDistribute.size(); i++) {
            currentPosition[i] = 0;
        }

        System.out.println("Number of combinations to try: " + numPossibleCombinations);
        System.out.println(Arrays.toString(currentPosition));
        System.out.println(positionLengths);

        int count = 0;
        do {
            count ++;
            if (count > 0 && count % 10000000 == 0) {
                System.out.println("Combination count:" + count);
            }
            // Slots that no combination fills stay null and count as zero in arrayDifference.
            Double[] actualAreas = new Double[targetAreas.size()];
            // add the area of each glycan to the corresponding index in the array
            for (int i = 0; i < currentPosition.length; i++) {
                // 1 is used to refer to the area of the tuple
                double area = originalAreaGuPairs[originalPeakIndicesToDistribute.get(i)][1];
                int position = currentPosition[i];
                if (actualAreas[position] == null) {
                    actualAreas[position] = area;
                } else {
                    // if there is already a value here, we just add the area of this glycan
                    actualAreas[position] += area;
                }
            }

            // calculate how far from the target array we are
            double error = arrayDifference(actualAreas, targetAreas.toArray(new Double[0]));
            // keep the single best combination until one is within the error limit, then keep those within it
            if (bestPositions.isEmpty()) {
                bestPositions.put(error, currentPosition);
            } else if (bestPositions.size() == 1 && Collections.max(bestPositions.keySet()) > MAX_ERROR && error < Collections.max(bestPositions.keySet())) {
                bestPositions.clear();
                bestPositions.put(error, currentPosition);
            } else if (error < MAX_ERROR && (bestPositions.size() < MAX_POS_TO_RETURN || error < Collections.max(bestPositions.keySet()))) {
                if (bestPositions.size() >= MAX_POS_TO_RETURN) {
                    bestPositions.remove(Collections.max(bestPositions.keySet()));
                }
                bestPositions.put(error, currentPosition);
            }

            // A null result ends the search.
            currentPosition = ProfileSplitter.cartesianProductNext(currentPosition, integerListToIntArray(positionLengths));
        } while (currentPosition != null);

        System.out.println("Predicted digest mappings are: " + bestPositions.values() + " with errors of " + bestPositions.keySet());
        // Each kept combination becomes one map from unmatched original peak index to digested
        // peak index. Peaks already matched by GU are not included.
        for (Map.Entry<Double, int[]> bestPair : bestPositions.entrySet()) {
            int[] bestPosition = bestPair.getValue();
            Map<Integer, Integer> digestionMap = new HashMap<>();
            for (int i = 0; i < bestPosition.length; i++) {
                digestionMap.put(originalPeakIndicesToDistribute.get(i), bestPosition[i]);
            }
            digestionMaps.add(digestionMap);
        }

        return digestionMaps;
    }

    /**
     * Calculates the difference between two arrays
     * @param arr1 the first array
     * @param arr2 the second array
     * @return the difference as a double
     */
    private static double arrayDifference(Double[] arr1, Double[] arr2) {
        // The assertion only runs with assertions enabled. Without it, a longer arr1 fails on
        // indexing and a longer arr2 has its extra entries ignored.
        assert arr1.length == arr2.length;

        // Sum of absolute differences with null treated as 0. For example, [1.0, null] against
        // [0.5, 0.2] gives 0.5 + 0.2 = 0.7.
        double error = 0.0;
        for (int i = 0; i < arr1.length; i++) {
            // handling nulls
            double area1 = arr1[i] == null ? 0.0 : arr1[i];
            double area2 = arr2[i] == null ? 0.0 : arr2[i];
            error += Math.abs(area1 - area2);
        }
        return error;
    }

    /**
     * Matches peaks in two profiles whose GU values only differ by a certain tolerance
     * @param profile1 the first profile
     * @param profile2 the second profile
     * @return a map from peaks in profile1 to the matching peaks in profile2
     */
    public static Map<ProfilePeak, ProfilePeak> matchPeaksByGu(Profile profile1, Profile profile2) {
        Map<ProfilePeak, ProfilePeak> matchedPairs = new HashMap<>();

        Double[] profile1Gus = new Double[profile1.getPeaks().size()];
        Double[] profile2Gus = new Double[profile2.getPeaks().size()];
        // Fills each array from its own profile; the reference test decides which profile an array
        // belongs to.
        for (Double[] profileGus: new Double[][] {profile1Gus, profile2Gus}) {
            for (int i = 0; i < profileGus.length; i++) {
                if (profileGus == profile1Gus) {
                    profileGus[i] = profile1.getPeaks().get(i).getGu();
                } else {
                    profileGus[i] = profile2.getPeaks().get(i).getGu();
                }
            }
        }

        // Keys are indices into profile1 and values are indices into profile2, so the returned map
        // goes from profile1 peaks to profile2 peaks.
        Map<Integer, Integer> profilePeakIdxMatches = matchGus(profile1Gus, profile2Gus);
        for (Map.Entry<Integer, Integer> pair: profilePeakIdxMatches.entrySet()) {
            int profile1idx = pair.getKey();
            int profile2idx = pair.getValue();
            // important that profile1 is first - we need to keep consistent
            matchedPairs.put(profile1.getPeaks().get(profile1idx), profile2.getPeaks().get(profile2idx));
        }
        return matchedPairs;
    }
    /**
     * Matches GU values of peaks in the first profile list to peaks in the second. A peak in one
     * profile list can only be paired with very close in the other list.
     * @param profile1Gus the first list of GU values
     * @param profile2Gus the second list of GU values
     * @return the map pairing the indices of GU values in the profile list (the domain is the indices
     * of profile1Gus, the codomain is the corresponding index in profile2
     */
    public static Map<Integer, Integer> matchGus(Double[] profile1Gus, Double[] profile2Gus) {
        Map<Integer, Integer> guMap = new HashMap<>();

        // we want to match each digested peak to an original peak that corresponds exactly to a glycan
        // it is okay to have extra unmapped original peaks.
        // assume mapping is one-to-one

        // change this if we end up finding a program that can do variable increases in the GU column
        double peakShiftTolerance = 0.06;
        // Array keys compare by identity, so the removals below work only because the same array
        // instances are passed back.
        Map<Integer[], Double> distances = new HashMap<>();
        for (int peak1Idx = 0; peak1Idx < profile1Gus.length; peak1Idx++) {
            double peak1Gu = profile1Gus[peak1Idx];
            for (int peak2Idx = 0; peak2Idx < profile2Gus.length; peak2Idx++) {
                double peak2Gu = profile2Gus[peak2Idx];
                double distance = Math.abs(peak1Gu - peak2Gu);
                // The tolerance is inclusive, so GUs exactly 0.06 apart can still pair.
                if (distance <= peakShiftTolerance) {
                    distances.put(new Integer[]{peak1Idx, peak2Idx} ,distance);
                }
            }
        }
        // we want to match the peaks with the smallest distances first
        while (!distances.isEmpty()) {
            Integer[] smallestPair = null;
            Double smallestDistance = null;
            for (Map.Entry<Integer[], Double> entry : distances.entrySet()) {
                Integer[] pair = entry.getKey();
                Double distance = entry.getValue();
                if (smallestDistance == null || distance < smallestDistance) {
                    smallestDistance = distance;
                    smallestPair = pair;
                }
            }
            // add to map and then remove from distances since we don't need to do that one again
            guMap.put(smallestPair[0], smallestPair[1]);
            distances.remove(smallestPair);

            // now we need to remove all other pairs that contain one of these items
            List<Integer[]> pairsToRemove = new ArrayList<>();
            for (Map.Entry<Integer[], Double> entry : distances.entrySet()) {
                Integer[] pair = entry.getKey();
                // Dropping every pair that shares either index keeps each peak in at most one
                // match.
                if (pair[0].equals(smallestPair[0]) || pair[1].equals(smallestPair[1])) {
                    pairsToRemove.add(pair);
                }
            }
            for (Integer[] pair : pairsToRemove) {
                distances.remove(pair);
            }
        }

        return guMap;
    }

}

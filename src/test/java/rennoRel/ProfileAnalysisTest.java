/*
 * Tests profile analysis on hand-built profiles. It covers DigestSimulator's mapping of unmatched
 * peak area onto digest peaks and its digestion check, and splitting one profile per choice of
 * candidates. It also covers deduplicating glycans shared by peaks, combining close peaks and
 * merging profiles with equal GUs. The helpers build peaks from a GU, an area and candidate names
 * whose GlycoCT is empty.
 */
package rennoRel;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class ProfileAnalysisTest {

	static ProfilePeak peak(double gu, double area, String... glycans) {
		ProfilePeak peak = new ProfilePeak(gu, area);
		for (String name : glycans) peak.addPossibleGlycan(new GlycanHolder(name, ""));
		return peak;
	}

	static Profile profile(ProfilePeak... peaks) {
		return new Profile(new ArrayList<ProfilePeak>(Arrays.asList(peaks)), new ArrayList<String>(), false);
	}

	@Test
	public void unmatchedPeakAreaIsMappedToTheDigestPeakThatNeedsIt() {
		Profile original = profile(peak(5.0, 0.5), peak(6.0, 0.5));
		Profile digested = profile(peak(5.0, 0.5), peak(5.4, 0.5));
		Map<Integer, Integer> expected = new HashMap<Integer, Integer>();
		expected.put(1, 1);
		// Peak 5.0 is matched by GU in both profiles. Original peak 1 (6.0, area 0.5) is unmatched
		// and maps to digest peak 1 (5.4, area 0.5), which gives the single mapping {1=1}.
		assertEquals(Arrays.asList(expected), DigestSimulator.mapProfilePeaksToDigest(original, digested));
		// every peak matched by GU: one empty mapping, and the search ends
		assertEquals(Arrays.asList(new HashMap<Integer, Integer>()), DigestSimulator.mapProfilePeaksToDigest(original, original));
		// a peak below every digest peak has nowhere to go and is left out
		Profile withLowPeak = profile(peak(4.0, 0.2), peak(5.0, 0.3), peak(6.0, 0.5));
		expected.clear();
		expected.put(2, 1);
		// Here peak 2 (6.0) maps to digest peak 1 (5.4), and the 4.0 peak at index 0 gets no
		// entry.
		assertEquals(Arrays.asList(expected), DigestSimulator.mapProfilePeaksToDigest(withLowPeak, profile(peak(5.0, 0.3), peak(5.4, 0.7))));
	}

	@Test
	public void digestionLeadsFromAGlycanToItsProductOnly() throws Exception {
		GlycanHolder a2g2 = new GlycanHolder("A2G2", GlycanAssigner.nameToGlycoCT("A2G2"));
		GlycanHolder a2 = new GlycanHolder("A2", GlycanAssigner.nameToGlycoCT("A2"));
		// Unlike the helper's holders, these carry real GlycoCT built from their names, because
		// the check digests the structures themselves.
		assertTrue(DigestSimulator.digestsToGlycan(a2g2, a2, new ArrayList<String>(Arrays.asList("BTG"))));
		assertFalse(DigestSimulator.digestsToGlycan(a2g2, a2, new ArrayList<String>(Arrays.asList("ABS"))));
	}

	@Test
	public void splittingGivesOneProfilePerCombinationOfCandidates() {
		Profile profile = profile(peak(5.0, 0.5, "A", "B"), peak(6.0, 0.5, "C"));
		List<Profile> split = profile.getSplitProfiles(false);
		// Peak one has two candidates and peak two has one, so there are 2 x 1 profiles, and the
		// second takes B.
		assertEquals(2, split.size());
		assertEquals(Arrays.asList("B"), split.get(1).getPeaks().get(0).getPossibleGlycanNames());
		int count = 0;
		for (ProfileSplitter splitter = new ProfileSplitter(profile, true); splitter.hasNext(); splitter.next()) count++;
		// a blank candidate is added to each peak: 3 x 2
		assertEquals(6, count);
	}

	@Test
	public void deduplicationKeepsEachSharedGlycanAtOnePeakAtATime() {
		List<Profile> profiles = profile(peak(5.0, 0.3, "A"), peak(5.5, 0.3, "B"), peak(6.0, 0.4, "A")).deduplicateProfile();
		// A sits on the 5.0 and 6.0 peaks and B on 5.5. Each result keeps A at only one of its
		// peaks, so each has two assigned peaks.
		assertEquals(2, profiles.size());
		for (Profile p : profiles) {
			assertEquals(2, p.countAssignedPeaks());
			assertFalse(p.hasDuplicatePeaks());
		}
		// no single-glycan peak: the profile comes back once
		assertEquals(1, profile(peak(5.0, 1.0)).deduplicateProfile().size());
	}

	@Test
	public void closePeaksCombineAndEqualProfilesMerge() {
		// 6.13 and 6.10 combine into one peak of area 0.5 + 0.3 = 0.8 holding both candidates,
		// with B from the 6.10 peak first. 6.3 stays apart, which leaves two peaks.
		Profile combined = profile(peak(6.13, 0.5, "A"), peak(6.10, 0.3, "B"), peak(6.3, 0.2)).combinePeaks(false);
		assertEquals(2, combined.getPeaks().size());
		assertEquals(0.8, combined.getPeaks().get(0).getArea(), 1e-9);
		assertEquals(Arrays.asList("B", "A"), combined.getPeaks().get(0).getPossibleGlycanNames());
		// With true, the same pair does not combine and combine returns null.
		assertNull(peak(6.10, 0.3, "B").combine(peak(6.13, 0.5, "A"), true));

		Profile merged = Profile.simpleMerge(new ArrayList<Profile>(Arrays.asList(
				profile(peak(5.0, 1.0, "A")), profile(peak(5.0, 1.0, "B", "A")))));
		// The candidate lists are joined without repeats, with A first as in the first profile.
		assertEquals(Arrays.asList("A", "B"), merged.getPeaks().get(0).getPossibleGlycanNames());
		try {
			Profile.simpleMerge(new ArrayList<Profile>(Arrays.asList(profile(peak(5.0, 1.0)), profile(peak(5.1, 1.0)))));
			fail("profiles with other GUs must not merge");
		} catch (IllegalArgumentException expectedError) {
		}
	}
}

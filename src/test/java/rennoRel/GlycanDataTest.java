package rennoRel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class GlycanDataTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private static File profileFile(String name) throws Exception {
		return new File(GlycanDataTest.class.getResource("/profiles/" + name).toURI());
	}

	/** Loads a profile as ProfilePanel.readProfileFile does. */
	private static Profile load(String name) throws Exception {
		ProfileReader reader = new ProfileReader(profileFile(name));
		Profile profile = new Profile(reader.getGus(), reader.getAreas(), false);
		profile.setEnzymeNames(DigestSimulator.deduceEnzymes(name.split("\\.")[0]));
		profile.removeDigestibleGlycans(profile.getEnzymeNames());
		return profile;
	}

	private static GlycanHolder row(String name) throws Exception {
		return new GlycanHolder(name, GlycanAssigner.nameToGlycoCT(name));
	}

	private static String digestName(String name, boolean guhCutsBisects, String... enzymes) throws Exception {
		return ProfilePeak.singleGlycanDigest(row(name), Arrays.asList(enzymes), guhCutsBisects).getName();
	}

	/** The database names the products of its own rows. */
	@Test
	public void digestProductsAreNamedRows() throws Exception {
		assertEquals("FA2G2", digestName("FA2G2S2", true, "ABS"));
		assertEquals("A2G2", digestName("A2G2S(3)2", true, "NAN1"));
		assertEquals("FA2", digestName("FA2G2S2", true, "ABS", "BTG"));
		assertEquals("FM3", digestName("FA2B", true, "GUH"));
		assertEquals("FM3B", digestName("FA2B", false, "GUH"));
		assertEquals("M1", digestName("M9", true, "JBM"));
		// nothing cut: the same holder comes back
		GlycanHolder a2g2s2 = row("A2G2S2");
		assertSame(a2g2s2, ProfilePeak.singleGlycanDigest(a2g2s2, new ArrayList<>(Arrays.asList("NAN1"))));
	}

	/** Peaks get database candidates, and those the profile's enzymes would digest are dropped. */
	@Test
	public void loadedProfileLosesDigestibleCandidates() throws Exception {
		ProfileReader reader = new ProfileReader(profileFile("ABS.txt"));
		Profile raw = new Profile(reader.getGus(), reader.getAreas(), false);
		assertTrue(raw.getPeakByGu(7.11).containsGlycan("A2G1S1"));
		assertTrue(raw.getCleanedProfile().getPeakByGu(7.11).containsGlycan("A2G1S1"));
		assertEquals(Arrays.asList("A2G2"), load("ABS.txt").getPeakByGu(7.11).getPossibleGlycanNames());
	}

	/** Each undigested peak keeps the glycan whose digestion product is in the digest, with a small error. */
	@Test
	public void assignerKeepsGlycansWhoseProductIsInDigest() throws Exception {
		Profile undigested = load("Undigested.txt");
		List<Profile> profiles = new ArrayList<>(Arrays.asList(undigested, load("ABS.txt"), load("ABS-BTG.txt")));
		SimpleAssigner.assign(profiles);
		ProfilePeak s2 = undigested.getPeakByGu(9.38);
		assertEquals(Arrays.asList("A2G2S2"), s2.getPossibleGlycanNames());
		assertTrue(s2.getGlycanError(s2.getPossibleGlycans().get(0)) < 0.1);
		// M8 has no product in the digest; the alpha2-6 isomer fits the shift better than alpha2-3
		ProfilePeak s1 = undigested.getPeakByGu(8.23);
		assertEquals(2, s1.getNumPossibleGlycans());
		assertEquals("A2G2S1", s1.getBestGlycan().getName());
	}

	/** GUs come from the database; a name it lacks has none. */
	@Test
	public void guByNameAndShiftFromTheDatabase() throws Exception {
		assertEquals(7.1, GlycanAssigner.guFromName("A2G2", true), 1e-9); // no UPLC GU: the HPLC one
		assertNull(GlycanAssigner.guFromName("A9G9", false));
		// core fucose written as L-galacto, as everywhere but the database
		String fa2 = GlycanAssigner.nameToGlycoCT("FA2").replace("a-dgal-HEX-1:5|6:d", "a-lgal-HEX-1:5|6:d");
		assertEquals(DigestShiftCalculator.CORE_FUCOSE_SHIFT,
				new DigestShiftCalculator(fa2, GlycanAssigner.nameToGlycoCT("A2")).calculateShift(), 1e-9);
	}

	/** Cleaned copies are written beside the inputs, without the tiny peak. */
	@Test
	public void cleanerWritesCleanedFiles() throws Exception {
		List<String> paths = new ArrayList<>();
		for (String name : new String[]{"Undigested.txt", "ABS.txt", "ABS-BTG.txt"}) {
			File copy = new File(tmp.getRoot(), name);
			Files.copy(profileFile(name).toPath(), copy.toPath());
			paths.add(copy.getPath());
		}
		Map<String, String> cleaned = new DigestCleaner(paths).cleanFiles(true, true, true);
		String cleanedUndigested = cleaned.get(paths.get(0));
		assertEquals(new File(tmp.getRoot(), "Undigested.cleaned.txt").getPath(), cleanedUndigested);
		List<String> lines = Files.readAllLines(new File(cleanedUndigested).toPath());
		assertEquals(7, lines.size());
		assertEquals("29.70\t9.380", lines.get(5));
		assertEquals(2, Files.readAllLines(new File(cleaned.get(paths.get(2))).toPath()).size());
	}
}

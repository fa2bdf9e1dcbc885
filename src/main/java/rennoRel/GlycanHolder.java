/*
 * Mutable pair of a glycan's name and GlycoCT, built from database rows; callers compare glycans
 * by name, while the holders themselves compare by identity.
 */
package rennoRel;

/**
 * Class for returning glycan candidates with their GlycoCT structures
 *
 */
public class GlycanHolder {
	private String name = null;
	private String glycoCt = null;
	
	public GlycanHolder(String name, String glycoCt) {
		this.name = name;
		this.glycoCt = glycoCt;
	}
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getGlycoCt() {
		return glycoCt;
	}
	public void setGlycoCt(String glycoCt) {
		this.glycoCt = glycoCt;
	}
	
	@Override
	public String toString() {
		// Prints only the name and leaves out the GlycoCT.
		return getClass().getSimpleName()+"(name="+name+")";
	}
}

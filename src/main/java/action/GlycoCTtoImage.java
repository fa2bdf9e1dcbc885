package action;

// SKELETON (to be written, issue 7)
public class GlycoCTtoImage {
	public GlycoCTtoImage(String glycoCt){}
	public byte[] produceImage() throws Exception { throw new Exception("todo"); }
}

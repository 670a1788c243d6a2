import java.awt.Color;
import java.awt.geom.Rectangle2D;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * An area marked on a page, in image pixels, with the field it is read for. Once the page has its
 * OCR structure (hOCR), the area's text is taken from the words inside it.
 */
public class AreaSelect
{
	/**
	 * Each area type carries the colour used to draw its areas and its drag frame.
	 */
	public enum SECIMTIPI
	{
		NONE(Color.lightGray), ALL(Color.darkGray), SAYI(Color.red), KONU(Color.blue), GYER(new Color(0,160,0)),
		EKLER(Color.orange), ILGI(Color.magenta), DOSYAACK(Color.cyan), EVRAKACK(new Color(160,80,0));
		private Color color;
		private SECIMTIPI(Color color) { this.color=color; }
		public Color getColor() { return color; }
	}
	
	/**
	 * Matches only word spans written with single-quoted attributes and with the class first. The
	 * bbox is x0 y0 x1 y1 in image pixels, and group 5 is the inner markup.
	 */
	private static final Pattern WORD=Pattern.compile(
			"<span class='ocrx_word'[^>]*?title='bbox (\\d+) (\\d+) (\\d+) (\\d+)[^']*'[^>]*>(.*?)</span>", Pattern.DOTALL);
	
	public Rectangle2D.Double rectangle;
	public SECIMTIPI secimtipi;
	private BasicInfo basicInfo;
	
	public AreaSelect(Rectangle2D.Double rectangle, SECIMTIPI secimtipi, BasicInfo basicInfo)
	{
		this.rectangle=rectangle;
		this.secimtipi=secimtipi;
		this.basicInfo=basicInfo;
	}
	
	/**
	 * True when the page's OCR structure is there, so getText needs no new OCR.
	 */
	public boolean hOCR()
	{
		return basicInfo.StructBytes!=null;
	}
	
	/**
	 * The words of the page's hOCR whose box centre lies in the area, in reading order, joined
	 * with spaces.
	 */
	public String getText()
	{
		StringBuilder sb=new StringBuilder();
		// StructBytes must be set (see hOCR()); when it is null this line throws.
		Matcher m=WORD.matcher(new String(basicInfo.StructBytes, java.nio.charset.StandardCharsets.UTF_8));
		while(m.find())
		{
			// Word box centre: bbox 100 40 160 60 gives (130, 50). A word counts as soon as its
			// centre is inside the area.
			double cx=(Integer.parseInt(m.group(1))+Integer.parseInt(m.group(3)))/2d;
			double cy=(Integer.parseInt(m.group(2))+Integer.parseInt(m.group(4)))/2d;
			if(rectangle.contains(cx, cy))
			{
				// &amp; is replaced last, so "&amp;lt;" ends as "&lt;" and not "<".
				String word=m.group(5).replaceAll("<[^>]*>", "").replace("&lt;", "<").replace("&gt;", ">")
						.replace("&quot;", "\"").replace("&#39;", "'").replace("&amp;", "&");
				sb.append(sb.length()==0?"":" ").append(word);
			}
		}
		return sb.toString();
	}
}

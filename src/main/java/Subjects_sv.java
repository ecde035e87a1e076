/**
 * Bundle loaded for Subjects when the language code is sv; it defines the same eight keys, so its
 * Subjects parent is consulted only for other keys.
 */
public class Subjects_sv extends ResourceBundle
{
	public Subjects_sv()
	{
		contents.put("subject.2", "Till en vän");
		contents.put("subject.3", "Påsk");
		contents.put("subject.4", "Lyckönskningar och inbjudningskort");
		contents.put("subject.5", "Sommar");
		contents.put("subject.6", "Fotboll");
		contents.put("subject.7", "Välj egen bild");
		contents.put("subject.8", "Musik");
		contents.put("subject.9", "Marimekko");
	}	
}

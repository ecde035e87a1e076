/**
 * Bundle loaded for Subjects when the language code is sv; it defines the same eight keys, so its
 * Subjects parent is consulted only for other keys.
 */
public class Subjects_sv extends ResourceBundle
{
	public Subjects_sv()
	{
		a.put("subject.2", "Till en vän");
		a.put("subject.3", "Påsk");
		a.put("subject.4", "Lyckönskningar och inbjudningskort");
		a.put("subject.5", "Sommar");
		a.put("subject.6", "Fotboll");
		a.put("subject.7", "Välj egen bild");
		a.put("subject.8", "Musik");
		a.put("subject.9", "Marimekko");
	}	
}

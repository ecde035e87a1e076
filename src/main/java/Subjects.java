/**
 * Base bundle for the name Subjects: fills the inherited table with keys subject.2 to subject.9
 * and answers whenever no more specific class has the key.
 */
public class Subjects extends ResourceBundle
{
	public Subjects()
	{
		contents.put("subject.2", "Ystävälle");
		contents.put("subject.3", "Pääsiäinen");
		contents.put("subject.4", "Onnittelut ja kutsut");
		contents.put("subject.5", "Kesä");
		contents.put("subject.6", "Futis");
		contents.put("subject.7", "Valitse oma kuva");
		contents.put("subject.8", "Musiikki");
		contents.put("subject.9", "Marimekko");
	}	
}

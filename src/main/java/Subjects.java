/**
 * Base bundle for the name Subjects: fills the inherited table with keys subject.2 to subject.9
 * and answers whenever no more specific class has the key.
 */
public class Subjects extends ResourceBundle
{
	public Subjects()
	{
		a.put("subject.2", "Ystävälle");
		a.put("subject.3", "Pääsiäinen");
		a.put("subject.4", "Onnittelut ja kutsut");
		a.put("subject.5", "Kesä");
		a.put("subject.6", "Futis");
		a.put("subject.7", "Valitse oma kuva");
		a.put("subject.8", "Musiikki");
		a.put("subject.9", "Marimekko");
	}	
}

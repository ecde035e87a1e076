/**
 * Card image paths and card titles, keyed by subject and card number:
 * "subject.N.cardimage.M" holds the image resource path and
 * "subject.N.cardtitle.M" the card title.
 */

public class Cards extends ResourceBundle {

    /**
     * Fills contents with one image path and one title per card. Both entries of a card share the
     * subject number N and the card number M, so adding a card means putting both keys, and
     * removing one leaves its partner without a match. No count key is stored, so the number of
     * cards in a subject shows only as its highest M: 8 for subject 2, 6 for 3, 8 for 4, 6 for 5,
     * 4 for 6, 7 for 8 and 3 for 9.
     */
    public Cards() {

	// Subjects start at 2 and skip 7, so this bundle holds no subject.1 or subject.7 keys, and a
	// lookup of those keys finds nothing here.
	contents.put("subject.2.cardimage.1","/ajattelen.jpg");
	contents.put("subject.2.cardimage.2","/auto.jpg");
	contents.put("subject.2.cardimage.3","/kukkuu.jpg");
	contents.put("subject.2.cardimage.4","/kimppu.jpg");
	contents.put("subject.2.cardimage.5","/nalle.jpg");
	contents.put("subject.2.cardimage.6","/suukko.jpg");
	contents.put("subject.2.cardimage.7","/syli.jpg");
	contents.put("subject.2.cardimage.8","/ystavat.jpg");
	contents.put("subject.2.cardtitle.1","Ajattelen");
	contents.put("subject.2.cardtitle.2","Auto");
	contents.put("subject.2.cardtitle.3","Kukkuu");
	contents.put("subject.2.cardtitle.4","Kimppu");
	contents.put("subject.2.cardtitle.5","Nalle");
	contents.put("subject.2.cardtitle.6","Suukko");
	contents.put("subject.2.cardtitle.7","Syli");
	contents.put("subject.2.cardtitle.8","Ystavat");
	// Image paths begin with a slash, the form of a path from the root of the packaged resources.
	// Resource names are matched by exact case, so /Kanat.jpg must be packaged with its capital K.
	contents.put("subject.3.cardimage.1","/Kanat.jpg");
	contents.put("subject.3.cardimage.2","/kirje.jpg");
	contents.put("subject.3.cardimage.3","/pupu.jpg");
	contents.put("subject.3.cardimage.4","/tiput.jpg");
	contents.put("subject.3.cardimage.5","/torvensoitto.jpg");
	contents.put("subject.3.cardimage.6","/viulisti.jpg");
	contents.put("subject.3.cardtitle.1","Kanat");
	contents.put("subject.3.cardtitle.2","Kirje");
	contents.put("subject.3.cardtitle.3","Pupu");
	contents.put("subject.3.cardtitle.4","Tiput");
	contents.put("subject.3.cardtitle.5","Torvensoitto");
	contents.put("subject.3.cardtitle.6","Viulisti");
	contents.put("subject.4.cardimage.1","/kedolla.jpg");
	contents.put("subject.4.cardimage.2","/ruusu.jpg");
	// Titles are not derived from file names: card 3 here pairs /k_kortti8.jpg with the title
	// Korkki, so renaming an image file changes only the cardimage value.
	contents.put("subject.4.cardimage.3","/k_kortti8.jpg");
	contents.put("subject.4.cardimage.4","/k_kortti10.jpg");
	contents.put("subject.4.cardimage.5","/kisu.jpg");
	contents.put("subject.4.cardimage.6","/gerbera.jpg");
	contents.put("subject.4.cardimage.7","/sinivuokot.jpg");
	contents.put("subject.4.cardimage.8","/kukkakori.jpg");
	contents.put("subject.4.cardtitle.1","Kedolla");
	contents.put("subject.4.cardtitle.2","Ruusu");
	contents.put("subject.4.cardtitle.3","Korkki");
	contents.put("subject.4.cardtitle.4","Ruusut");
	contents.put("subject.4.cardtitle.5","Kisu");
	contents.put("subject.4.cardtitle.6","Gerbera");
	contents.put("subject.4.cardtitle.7","Sinivuokot");
	contents.put("subject.4.cardtitle.8","Kukkakori");
	contents.put("subject.5.cardimage.1","/harakka.jpg");
	contents.put("subject.5.cardimage.2","/ikkuna.jpg");
	contents.put("subject.5.cardimage.3","/kukat.jpg");
	contents.put("subject.5.cardimage.4","/k_kortti45.jpg");
	contents.put("subject.5.cardimage.5","/sammakko.jpg");
	contents.put("subject.5.cardimage.6","/k_kortti46.jpg");
	contents.put("subject.5.cardtitle.1","Harakka");
	contents.put("subject.5.cardtitle.2","Ikkuna");
	contents.put("subject.5.cardtitle.3","Kukat");
	contents.put("subject.5.cardtitle.4","Kukka");
	contents.put("subject.5.cardtitle.5","Sammakko");
	contents.put("subject.5.cardtitle.6","Vesi");
	contents.put("subject.6.cardimage.1","/k_kortti50.jpg");
	contents.put("subject.6.cardimage.2","/k_kortti41.jpg");
	contents.put("subject.6.cardimage.3","/k_kortti51.jpg");
	contents.put("subject.6.cardimage.4","/k_kortti49.jpg");
	contents.put("subject.6.cardtitle.1","Jari");
	contents.put("subject.6.cardtitle.2","Joukkue");
	contents.put("subject.6.cardtitle.3","Pallot");
	contents.put("subject.6.cardtitle.4","Sami");
	contents.put("subject.8.cardimage.1","/lordi1.jpg");
	contents.put("subject.8.cardimage.2","/lordi2.jpg");
	contents.put("subject.8.cardimage.3","/ari.jpg");
	contents.put("subject.8.cardimage.4","/anna.jpg");
	contents.put("subject.8.cardimage.5","/pmmp.jpg");
	contents.put("subject.8.cardimage.6","/hannap.jpg");
	contents.put("subject.8.cardimage.7","/katri.jpg");
	contents.put("subject.8.cardtitle.1","Lordi1");
	contents.put("subject.8.cardtitle.2","Lordi2");
	contents.put("subject.8.cardtitle.3","Ari");
	contents.put("subject.8.cardtitle.4","Anna");
	contents.put("subject.8.cardtitle.5","Pmmp");
	contents.put("subject.8.cardtitle.6","Hanna");
	contents.put("subject.8.cardtitle.7","Katri");				
	// Subject 9 puts its titles before its images, and in lower case. Each key is distinct, so the
	// pairing rests on the card number in the key, not on the order of the calls.
	contents.put("subject.9.cardtitle.1","unikko");
	contents.put("subject.9.cardtitle.2","dombra");
	contents.put("subject.9.cardtitle.3","mansikka");
	contents.put("subject.9.cardimage.1","/marimekko_unikko.jpg");
	contents.put("subject.9.cardimage.2","/marimekko_dombra.jpg");
	contents.put("subject.9.cardimage.3","/marimekko_mansikka.jpg");		

    }
}

/**
 * Container for all the user visible application messages.
 * Used to retrieve application messages by their keys.
 * These texts are in the default locale, Finnish ("fi").
 **/

public class Messages extends ResourceBundle {

    /**
     * Puts every user-visible text under a dotted key. Messages_sv puts the same set of keys, so a
     * key added here needs a counterpart there, or the Swedish texts lack it. Values are used
     * verbatim, including leading spaces, arrows and trailing newlines.
     */
    public Messages() {
	contents.put("address.city", "Postitoimipaikka");
	// The value begins with a space and an arrow. Both are part of the text, so trimming it
	// changes how the label reads wherever it is shown.
	contents.put("address.home", " -> Koti");
	contents.put("address.info.city", "Postitoimipaikka puuttuu");
	contents.put("address.info.post.code", "Postinumero puuttuu");
	contents.put("address.info.recipient", "Vastaanottajan nimi puuttuu");
	contents.put("address.info.street.address", "Katuosoite puuttuu");
	contents.put("address.postal.code", "Postinumero");
	contents.put("address.recipient", "Vastaanottaja");
	contents.put("address.street.address", "Katuosoite");
	contents.put("address.work", " -> Työ");
	contents.put("application.title", "Postikortti");
	// The trailing space is part of the value, so text placed straight after it stays separated by
	// that space.
	contents.put("card.screen.title", "Kortti ");
	contents.put("cardlist.title", "Valitse kuva");
	contents.put("cmd.back", "Takaisin");
	contents.put("cmd.cancel", "Peruuta");
	contents.put("cmd.clear", "Tyhjennä");
	contents.put("cmd.disclaimer", "Käyttöehdot");
	contents.put("cmd.exit", "Poistu");
	contents.put("cmd.find", "Hae osoitteet");
	contents.put("cmd.help", "Näyton ohjeet");
	contents.put("cmd.image", "Oma kuva");
	contents.put("cmd.info", "Ohjeet");
	contents.put("cmd.next", "Seuraava (>)");
	contents.put("cmd.ok", "OK");
	contents.put("cmd.open", "Avaa");
	contents.put("cmd.previous", "Edellinen (<)");
	contents.put("cmd.ready", "Valmis");
	contents.put("cmd.select", "Valitse");
	contents.put("cmd.send", "Lähetä");
	contents.put("cmd.start", "Aloita");
	contents.put("cmd.update", "Päivitä sovellus");
	contents.put("contact.list.items.not.supported", "Muistio ei tue vaadittuja kenttiä tai niitä ei ole asetettu.");
	contents.put("contact.list.not.supported", "Muistio ei ole käytettävissä.");
	contents.put("contact.list.reading", "Haetaan tietoja...");
	contents.put("contact.list.title", "Yhteystiedot");
	// The body is one constant built by joining the pieces with nothing between them. Each
	// paragraph ends with a newline and the next begins with one, which gives a blank line between
	// paragraphs. A space between sentences must sit inside a piece.
	contents.put("disclaimer.body",
	"\nAsiakas vastaa palvelun sovellettavien tuote-ehtojen "+
	"sekä palvelun käyttöä koskevien ohjeiden noudattamisesta.\n"+
	
	"\nPostikortti-sovellusta käyttäen ei saa lähettää aineistoa, joka "+
	"loukkaa tekijänoikeuksia ja/tai muita oikeuksia, "+
	"hyvää tapaa, lakia tai viranomaisen määräyksiä. "+
	"Asiakas vastaa siitä, että Postikortti-sovelluksella "+
	"lähetetty aineisto ei ole edellä mainituin tavoin loukkaavaa. "+
	"Postilla on tarvittaessa oikeus Asiakkaan kustannuksella "+
	"hävittää lainvastainen aineisto informoituaan mahdollisuuksien "+
	"mukaan asiakasta etukäteen.\n"+
	
	"\nAsiakaan velvollisuuksien laiminlyönti voi johtaa Postin vahingonkorvausvelvollisuuden "+
	"vähentymiseen tai Postin vapautumiseen kokonaan korvausvastuusta. "+
	"Asiakas on vastuussa Asiakkaan vastuulla olevan velvollisuuden "+
	"laiminlyönnin Postille aiheuttamista kustannuksista ja "+
	"vahingoista.");
	// The title ends with a newline. If it is shown right before a body that starts with its own
	// newline, a blank line separates the two.
	contents.put("disclaimer.title", "Asiakkaan vastuu\n");
	// Texts under exception. are plain user messages. Each names what the user can do next, such
	// as waiting, checking the phone's internet settings, or restarting after a refused
	// permission.
	contents.put("exception.httpservice", "Kuvan siirto palautti virheen. Odota hetki ja yritä uudelleen. ");
	contents.put("exception.io.httpconnection", "Kuvan siirto ei onnistu. Varmista että puhelimen internetasetukset ovat oikein ja yritä uudelleen.");
	contents.put("exception.security", "Oikeudet toimenpiteeseen evätty. Jos puhelin ei kysynyt oikeuksia, olet jo kieltänyt ne kerran eikä puhelin kysynyt niitä uudelleen. Sulje tässä tapauksessa sovellus ja käynnistä se uudelleen.");
	contents.put("exception.smsconnection", "SMS -viestin lähetys ei onnistu, yritä hetken kuluttua uudelleen.");
	// The two memory texts differ: the first means the image cannot be sent at all, the second
	// that it can be sent but not shown by this application.
	contents.put("exception.too.big.image", "Kuvaa ei voida lähettää postikorttina koska puhelimessa ei ole riittävästi vapaata muistia käytettävissä.");
	contents.put("exception.too.big.image.for.presentation", "Kuva voidaan lähettää postikorttina, mutta puhelimessa ei ole riittävästi vapaata muistia sen esittämiseksi tällä sovelluksella. Jos haluat vielä varmistua kuvasta, ole hyvä ja avaa se toisella sovelluksella.");
	contents.put("gauge.info.image", "Avataan kuvaa...");
	contents.put("gauge.info.imagetransfer", "Kuvaa siirretään. Ole hyvä ja odota hetki.");
	contents.put("gauge.info.smstransfer", "Lähetetään SMS-viestiä. Ole hyvä ja odota hetki.");
	contents.put("imageframe.image.selected", "Kuva valittu postikorttiin: \n");
	contents.put("info.card.screen", "Saat seuraavan kortin näkyviin käyttämällä ohjainta.");
	// The 160-character limit and the price appear only as text. Nothing in this bundle checks or
	// computes them, so a change in the service must be made to both language bundles by hand.
	contents.put("info.main.body",
	"\nPostikortti-sovelluksella lähetät matkapuhelimellasi oikeita paperisia postikortteja. Kortin hinta on 1,90 euroa (+ datasiirtomaksu / oma kuva) ja se laskutetaan puhelinlaskussa."+
	" Postimaksu on maksettu kaikkialle maailmaan.\n"+
	
	"\nEsimerkkiyhtiöllä (jäljempänä Posti) on oikeus muuttaa palvelun hintaa. Voimassa oleva hinta löytyy Postin palveluhinnastosta.\n"+

	"\nPalvelu toimii Soneran, Elisan, Saunalahden ja DNA:n liittymillä ja Suomen lisäksi myös ulkomailla silloin, kun paikallisen operaattorin verkossa on tekstiviestipalvelu."+

	" Viesti voi yhteystiedot ja viestiosa mukaan lukien olla korkeintaan 160 merkkiä. Lähetettyä korttia ei voi perua. Jos kirjoittamassasi viestissä on virhe eikä korttia voida lähettää, saat vahvistusviestin sijaan virheilmoituksen.\n"+
	
	
	"\nPostin järjestelmään arkisin (ma-pe) kello 14 mennessä saapuneet korttitilaukset tulostetaan ja toimitetaan vastaanottajalle kotimaassa 1 lk:n kirjeen toimitusehtojen mukaisesti pääsääntöisesti seuraavana työpäivänä. Ulkomaille menevät kortit toimitetaan osoitemaahan Priority-kirjeen kulkunopeudella.\n"+
	
	"\nPalveluun sovelletaan kulloinkin voimassaolevaa postitoimintaa koskevaa lainsäädäntöä sekä postipalvelujen yleisiä toimitusehtoja. Matkapuhelinliittymän haltijana vastaat liittymällä tehdyistä tilauksista ja niiden aiheuttamista kustannuksista.");
	contents.put("info.main.title", "Tietoja palvelusta\n");
	contents.put("messagetextbox.title", "Viesti vastaanottajalle");
	// start.image holds a resource path rather than text, so the start picture is chosen per
	// language along with the messages: /start.png here and /start_sv.png in Messages_sv.
	contents.put("start.image", "/start.png");
	contents.put("subjectlist.title", "Valitse teema");
	contents.put("update.not.available", "Valitettavasti päivitystä ei ole saatavilla.");
    }
}

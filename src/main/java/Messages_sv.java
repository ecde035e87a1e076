/**
 * Container for all the user visible application messages.
 * Used to retrieve application messages by their keys.
 * These texts are the Swedish ("sv") translations.
 **/

public class Messages_sv extends ResourceBundle {

    /**
     * Swedish bundle whose class name carries the suffix sv, the language code that Locale yields
     * for a property such as sv-FI. Every key matches one in Messages; only the values differ.
     */
    public Messages_sv() {
	contents.put("address.city", "Adressort");
	// As in the Finnish entry, the value keeps its leading space and arrow, so both bundles render
	// the same way around the translated word.
	contents.put("address.home", " -> Hem");
	contents.put("address.info.city", "Adressorten saknas");
	contents.put("address.info.post.code", "Postnumret saknas");
	contents.put("address.info.recipient", "Mottagarens namn saknas");
	contents.put("address.info.street.address", "Gatuadressen saknas");
	contents.put("address.postal.code", "Postnummer");
	contents.put("address.recipient", "Adressat");
	contents.put("address.street.address", "Gatuadress");
	contents.put("address.work", " -> Tjänst");
	// Application and screen titles differ per language, and card.screen.title keeps the same
	// trailing space as in Messages.
	contents.put("application.title", "Postkort"); 
	contents.put("card.screen.title", "Kort "); 
	contents.put("cardlist.title", "Välj bild");
	contents.put("cmd.back", "Tillbaka");
	contents.put("cmd.cancel", "Avbryt");
	contents.put("cmd.clear", "Töm");
	contents.put("cmd.disclaimer", "Användningsvillkor");
	contents.put("cmd.exit", "Avsluta");
	contents.put("cmd.find", "Sök adresser");
	contents.put("cmd.help", "Hjälp");
	contents.put("cmd.image", "Egen bild");
	contents.put("cmd.info", "Information");
	contents.put("cmd.next", "Följande (>)");
	contents.put("cmd.ok", "OK");
	contents.put("cmd.open", "Öppna");
	contents.put("cmd.previous", "Föregående (<)");
	contents.put("cmd.ready", "Klart");
	contents.put("cmd.select", "Välj");
	contents.put("cmd.send", "Sänd"); 
	contents.put("cmd.start", "Börja");
	contents.put("cmd.update", "Uppdatera applikationen");
	contents.put("contact.list.items.not.supported", "Minnet stöder inte de fält som krävs eller de har inte ställts in.");
	contents.put("contact.list.not.supported", "Minnet kan inte användas."); 
	contents.put("contact.list.reading", "Uppgifterna hämtas...");
	contents.put("contact.list.title", "Kontaktinformation");
	// The word instruktionerna is split across two pieces, and joining them with nothing between
	// restores it. Any space between words must therefore sit inside one of the pieces.
	contents.put("disclaimer.body",
	"\nKunden ansvarar för att instruktionerna gällande produktvillkoren som tillämpas på tjänsten samt i"+
	"nstruktionerna om användningen av tjänsten följs. \n"+

	"\nI applikationen Postkort är det förbjudet att skicka material som kränker upphovsrätt och/eller andra rättigheter, god sed, lag eller myndighetsbestämmelser. Kunden ansvarar för att material som kunden skickar med applikationen Postkort inte är kränkande på ovannämnda sätt. Posten har rätt att vid behov på Kundens bekostnad förstöra lagstridigt material efter det att kunden i mån av möjlighet informerats i förväg. \n"+

	"\nKundens försummelse av sina skyldigheter kan leda till att Postens skadeståndsskyldighet minskar eller till att Posten befrias helt från ersättningsansvar. Kunden ansvarar för de kostnader och skador som Posten orsakas på grund av Kundens försummelse av sina skyldigheter.");
	// The disclaimer and info titles end with a newline, matching their Finnish counterparts, so
	// both languages lay out title and body alike.
	contents.put("disclaimer.title", "Kundens ansvar\n");
	// The exception texts translate the Finnish ones key by key. Keeping the keys identical is
	// what lets the same lookup give a text in either language.
	contents.put("exception.httpservice", "Överföringen av bilden orsakade felet på nytt. Vänta en stund och försök på nytt. ");
	contents.put("exception.io.httpconnection", "Överföringen av bilden lyckas inte. Kontrollera att telefonens internetinställningar är korrekta och försök på nytt.");
	contents.put("exception.security", "Rätten till åtgärden nekad. Om telefonen inte frågade efter rättigheter, har du redan förbjudit åtgärderna en gång och därför frågade inte telefonen efter dem på nytt. I detta fall stäng applikationen och starta om den.");
	contents.put("exception.smsconnection", "Det går inte att skicka SMS-meddelandet, försök på nytt om en stund.");
	contents.put("exception.too.big.image", "Bilden kan inte skickas som postkort eftersom det inte finns tillräckligt med fri minneskapacitet i telefonen.");
	contents.put("exception.too.big.image.for.presentation", "Bilden kan skickas som postkort men det finns inte tillräckligt med fri minneskapacitet i telefonen för presentation av bilden med denna applikation. Om du vill kontrollera bilden, vänligen öppna den med en annan applikation.");
	// The three gauge.info texts pair with the three slow steps named in their keys: opening an
	// image, transferring it, and sending the SMS.
	contents.put("gauge.info.image", "Bilden öppnas...");
	contents.put("gauge.info.imagetransfer", "Bilden överförs. Var god vänta ett ögonblick.");
	contents.put("gauge.info.smstransfer", "SMS skickas. Var god vänta ett ögonblick.");
	// The value ends with a newline, so whatever is shown after it starts on its own line.
	contents.put("imageframe.image.selected", "Bild vald till postkort: \n");
	contents.put("info.card.screen", "Du får fram följande kort med styrenheten.");
	// The body joins five paragraphs the same way as disclaimer.body. The price and the
	// 160-character limit stated here are text only and must be kept in step with the Finnish body
	// by hand.
	contents.put("info.main.body",
	"\nMed applikationen Postkort kan du skicka riktiga postkort av papp med din mobiltelefon. Kortets pris är 1,90 euro (+ dataöverföringsavgift / egen bild) och priset faktureras på din telefonräkning."+
	" Portot är betalt över hela världen. \n"+

	"\nExempelbolaget (senare Posten) förbehåller sig rätten till prisändringar. Det ikraftvarande priset finns i Postens prislista. \n"+

	"\nTjänsten fungerar med Soneras, Elisas, Saunalahtis och DNA:s abonnemang i Finland och även utomlands när den lokala operatören har"+
	" textmeddelandetjänsten i sitt nät. \n"+

	"\nMeddelandet inklusive kontaktinformationen kan innehålla högst 160 tecken. Ett skickat kort kan inte återkallas. Om ditt meddelande innehåller fel och kortet inte kan skickas får du ett felmeddelande i stället för bekräftelsen. Kortbeställningar som tas emot i Postens system vardagar (må–fr) senast klockan 14 skrivs ut och levereras till adressaten i Finland enligt leveransvillkoren för 1 klass brev i regel följande arbetsdag. Utrikes kort transporteras till adresslandet med hastigheten för Priority-brev.\n"+
	
	"\nPå tjänsten tillämpas gällande lag om postverksamhet samt de allmänna leveransvillkoren för posttjänster. Som mobiltelefonabonnemangets innehavare svarar du såväl för de beställningar som gjorts via abonnemanget som för beställningskostnaderna.");
	contents.put("info.main.title", "Uppgifter om tjänsten\n");
	contents.put("messagetextbox.title", "Meddelande till mottagaren"); 
	// The Swedish start picture has its own resource path, /start_sv.png, so a language switch
	// also swaps the image. The file must be packaged under exactly that name.
	contents.put("start.image", "/start_sv.png");
	contents.put("subjectlist.title", "Välj tema"); 
	contents.put("update.not.available", "Tyvärr finns ingen uppdatering tillgänglig.");
    }
}

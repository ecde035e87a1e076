/*
 * Acts as the single command listener for every screen of the card application and owns navigation
 * between them. commandAction dispatches on the pair of command and source screen. Start leads to
 * the subject list, a subject to the card screen, then the address form, the message box and an
 * SMS send. The picker row instead opens the image picker and preview, whose image goes to
 * sendRequest. The fields currentUrl, cardIndex, cardImages and cardTitles carry the chosen card
 * across these steps. Slow work goes through one lazily created TaskQueue, and one reused Alert
 * shows every message.
 */
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Gauge;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.Spacer;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

public class MobileCardController implements CommandListener {

  private static final String infoBodyText =
    ResourceBundle.getString("Messages", "info.main.body");
  private static final String cardInfoText =
    ResourceBundle.getString("Messages", "info.card.screen");
  private static final String cardListTitle =
    ResourceBundle.getString("Messages", "cardlist.title");
  private static final String messageTitle =
    ResourceBundle.getString("Messages", "messagetextbox.title");
  private static final String subjectListTitle =
    ResourceBundle.getString("Messages", "subjectlist.title");
  private static final String appTitle =
    ResourceBundle.getString("Messages", "application.title");
  private static final String tooLongText =
    ResourceBundle.getString("Messages", "application.info.message.too.long");
  private static final String smsErrorText =
    ResourceBundle.getString("Messages", "exception.smsconnection");
  private static final String securityText =
    ResourceBundle.getString("Messages", "exception.security");
  /**
   * Sets the order of the subject rows. initLists stops at the first id with no subject text, so
   * any ids after it are dropped as well.
   */
  private static int [] subjectIds =
    new int [] { 7, 8, 9, 2, 3, 4, 5, 6, };

  /**
   * Row of subjectList that opens the image picker instead of a card set. openSubject and the
   * address form's Back handling both compare against it.
   */
  private static int pickerIndex = 0;

  /**
   * Shared command objects. commandAction compares them by identity, so screens must add these
   * exact instances.
   */
  public static final Command okCommand =
    new Command(ResourceBundle.getString("Messages", "cmd.ok"), Command.OK, 1);
  public static final Command readyCommand =
    new Command(ResourceBundle.getString("Messages", "cmd.ready"), Command.OK, 1);
  public static final Command startCommand =
    new Command(ResourceBundle.getString("Messages", "cmd.start"), Command.OK, 1);
  public static final Command infoCommand =
    new Command(ResourceBundle.getString("Messages", "cmd.info"), Command.HELP, 1);
  public static final Command exitCommand =
    new Command(ResourceBundle.getString("Messages", "cmd.exit"), Command.EXIT, 1);
  public static final Command sendCommand =
    new Command(ResourceBundle.getString("Messages", "cmd.send"), Command.OK, 1);
  public static final Command cancelCommand =
    new Command(ResourceBundle.getString("Messages", "cmd.cancel"),
                Command.CANCEL, 1);
  public static final Command selectCommand =
    new Command(ResourceBundle.getString("Messages", "cmd.select"),
                Command.ITEM, 1);
  public static final Command backCommand =
    new Command(ResourceBundle.getString("Messages", "cmd.back"), Command.BACK, 1);
  public static final Command helpCommand =
    new Command(ResourceBundle.getString("Messages", "cmd.help"), Command.HELP, 1);
  public static final Command clearCommand =
    new Command(ResourceBundle.getString("Messages", "cmd.clear"), Command.SCREEN, 1);
  public static final Command findCommand =
    new Command(ResourceBundle.getString("Messages", "cmd.find"), Command.SCREEN, 1);
  public static final Command openCommand =
    new Command(ResourceBundle.getString("Messages", "cmd.open"), Command.ITEM, 1);
  public static final Command nextCommand =
    new Command(ResourceBundle.getString("Messages", "cmd.next"), Command.SCREEN, 1);
  public static final Command previousCommand =
    new Command(ResourceBundle.getString("Messages", "cmd.previous"),
                Command.SCREEN, 1);
  public static final Command disclaimerCommand =
    new Command(ResourceBundle.getString("Messages", "cmd.disclaimer"),
                Command.SCREEN, 1);
  public static final Command updateCommand =
    new Command(ResourceBundle.getString("Messages", "cmd.update"),
                Command.SCREEN, 1);

  public static final String startImage =
    ResourceBundle.getString("Messages", "start.image");

  /**
   * Read once from the application descriptor. The SMS sender receives serviceNumber, and the
   * uploader receives servletUrl, when each is first created.
   */
  private String serviceNumber, servletUrl;
  private Display display;
  private Alert alert;
  private MobileCardMIDlet midlet;
  /**
   * currentUrl holds the shown card's title or the path of a previewed image. It keys cardCache
   * tasks, becomes the SMS request key and sizes the message limit.
   */
  private String currentImage, currentUrl;
  private List subjectList;
  private ContactListScreen contactScreen;
  private ImagePreviewForm imageScreen;
  private List numberList;
  private Vector cardTitles, cardImages;
  private ImageCanvas cardScreen;
  private AddressForm addressForm;
  private TextBox messageBox;
  private BaseCanvas startScreen;
  private SmsSender transferSender;
  private Hashtable subjectKeys;
  /**
   * Position in the parallel vectors cardImages and cardTitles. nextCard and previousCard wrap it
   * around both ends.
   */
  private int cardIndex;
  private TaskQueue loader;
  private SubjectPicker pickerScreen;
  private Gauge progressGauge;
  private Form waitForm;
  private StringItem statusText;
  private HttpUploader httpSender;
  private LoadTracker cardCache;
  private StringBuffer titleBuffer;
  /**
   * titleBuffer starts with the card screen title text. This length lets updateCardCounter cut
   * back to that prefix before appending the counter.
   */
  private int titlePrefixLength;
  private DisplayScreen infoScreen;
  private StringItem infoBodyItem;
  private StringItem infoTitleItem;

  /**
   * Order matters here. initLists must build subjectList and numberList before any command can
   * arrive, and display must be obtained before the start screen is made current. The wait form is
   * built after that, with a spacer, the status text and an indefinite running gauge.
   */
  public MobileCardController(MobileCardMIDlet midlet) {
    imageScreen = null;
    currentImage = "";
    currentUrl = "";
    subjectKeys = new Hashtable();
    cardIndex = 0;
    titleBuffer =
      new StringBuffer(ResourceBundle.getString("Messages", "card.screen.title"));
    titlePrefixLength = titleBuffer.length();
    this.midlet = midlet;
    serviceNumber = midlet.getAppProperty("Service-Number");
    servletUrl = midlet.getAppProperty("Servlet-URL");
    cardTitles = new Vector();
    cardImages = new Vector();
    initLists();
    cardCache = new LoadTracker(this);

    addressForm = new AddressForm(this);
    // Caps the message text at 160 characters. The Ready handling later lowers this cap by the
    // length of the rest of the message line.
    messageBox = new TextBox(messageTitle, null, 160, TextField.ANY);
    messageBox.addCommand(sendCommand);
    messageBox.addCommand(backCommand);
    messageBox.addCommand(infoCommand);
    messageBox.addCommand(clearCommand);
    messageBox.setCommandListener(this);

    startScreen = new ImageCanvas2(FileUtils.loadImage(startImage), this);
    startScreen.addCommand(exitCommand);
    startScreen.addCommand(startCommand);
    startScreen.addCommand(infoCommand);
    startScreen.addCommand(disclaimerCommand);
    startScreen.addCommand(updateCommand);

    display = Display.getDisplay(midlet);
    // The only Alert; showAlertOfType reconfigures it for every message.
    alert = new Alert(null, "", null, AlertType.INFO);
    display.setCurrent(startScreen);

    waitForm = new AppForm(this);

    statusText = new StringItem(null, null);
    statusText.setLayout(Item.LAYOUT_CENTER | StringItem.LAYOUT_VCENTER);

    Item spacerItem = new Spacer(10, 20);
    spacerItem.setLayout(Item.LAYOUT_NEWLINE_AFTER);

    waitForm.append(spacerItem);
    waitForm.append(statusText);

    progressGauge = new Gauge(null, false, Gauge.INDEFINITE, Gauge.CONTINUOUS_RUNNING);
    waitForm.append(progressGauge);
    waitForm.setCommandListener(this);
  }

  /**
   * Creates the uploader on first use and reuses it afterwards. Any throwable raised while
   * queuing, errors included, is shown through showGenericError instead of being thrown on.
   */
  public void sendRequest(byte[] data, String key) {
    if (httpSender == null) {
      httpSender = new HttpUploader(servletUrl, this, cardCache);
    }
    try {
      httpSender.enqueue(data, key);
    } catch (Throwable aex) {
      showGenericError(aex);
    }
  }

  public void showAlert(String message, Displayable target) {
    showAlertOfType(message, target, AlertType.INFO);
  }

  /**
   * The Alert is shared by every message, so its title and indicator are reset on each call. With
   * a FOREVER timeout the alert stays until the user dismisses it, and the display then switches
   * to target.
   */
  public void showAlertOfType(String message, Displayable target, AlertType type) {
    alert.setTitle(null);
    alert.setString(message);
    alert.setType(type);
    alert.setIndicator(null);
    alert.setTimeout(Alert.FOREVER);
    display.setCurrent(alert, target);
  }

  /**
   * Chooses where to return after the alert. Failures on the image preview return to the picker,
   * and out-of-memory there gets the too-big-image text. Security failures on the picker return to
   * the picker if it has loaded, otherwise to the subject list.
   */
  public void showErrorFor(Displayable target, Throwable error) {
    if (target == imageScreen) {
      if (error instanceof OutOfMemoryError)
        showAlertOfType(ResourceBundle.getString("Messages",
                                                 "exception.too.big.image"),
                        pickerScreen, AlertType.ERROR);
      else if (error instanceof SecurityException)
        showAlertOfType(ResourceBundle.getString("Messages", "exception.security"),
                        pickerScreen, AlertType.ERROR);
      else
        showAlertOfType(error.getMessage(), pickerScreen, AlertType.ERROR);
    } else if (target == pickerScreen) {
      if (error instanceof SecurityException) {
        if (pickerScreen.isLoaded()) showAlertOfType(ResourceBundle.getString("Messages",
                                                                              "exception.security"),
                                                     pickerScreen, AlertType.ERROR);
        else showAlertOfType(ResourceBundle.getString("Messages",
                                                      "exception.security"),
                             subjectList, AlertType.ERROR);
      } else
        showAlertOfType(error.getMessage(), target, AlertType.ERROR);
    } else {
      showAlertOfType(error.getMessage(), target, AlertType.ERROR);
    }
  }

  /**
   * Every network alert returns to the subject list. When error is null, the httpStatus text is
   * appended directly after the HTTP-service text.
   */
  public void showNetworkError(String httpStatus, Throwable error) {
    StringBuffer buffer;
    if (error != null) {
      if (error instanceof IOException)
        showAlertOfType(ResourceBundle.getString("Messages",
                                                 "exception.io.httpconnection"),
                        subjectList, AlertType.ERROR);
      else if (error instanceof SecurityException)
        showAlertOfType(ResourceBundle.getString("Messages", "exception.security"),
                        subjectList, AlertType.ERROR);
      else if (error instanceof OutOfMemoryError)
        showAlertOfType(ResourceBundle.getString("Messages",
                                                 "exception.too.big.image"),
                        subjectList, AlertType.ERROR);
      else
          showAlertOfType(error.getMessage(), subjectList, AlertType.ERROR);
    } else {
      buffer = new StringBuffer();
      buffer.append(ResourceBundle.getString("Messages", "exception.httpservice"));
      buffer.append(httpStatus);
      showAlertOfType(buffer.toString(), subjectList, AlertType.ERROR);
    }
  }

  public void showSmsError(Throwable error) {
    if (error instanceof SecurityException)
      showAlertOfType(ResourceBundle.getString("Messages", "exception.security"),
                      messageBox, AlertType.ERROR);
    else
      showAlertOfType(ResourceBundle.getString("Messages",
                                               "exception.smsconnection"),
                      messageBox, AlertType.ERROR);
  }

  /**
   * Used for contact reading failures. The alert returns to the address form.
   */
  public void showContactError(Throwable e) {
    if (e instanceof SecurityException)
      showAlertOfType(ResourceBundle.getString("Messages", "exception.security"),
                      addressForm, AlertType.ERROR);
    // Other exceptions carry a message key.
    else showAlertOfType(ResourceBundle.getString("Messages", e.getMessage()),
                         addressForm, AlertType.ERROR);
  }

  /**
   * Shows the message and toString together over whichever screen is current, so the user stays
   * where the failure happened.
   */
  public void showGenericError(Throwable ex) {
    showAlertOfType(ex.getMessage() + ex.toString(), display.getCurrent(),
                    AlertType.ERROR);
  }

  /**
   * The cancel command is present only while enableCancel is true. In LCDUI, adding a command that
   * is already present has no effect.
   */
  public void showProgress(String message, boolean enableCancel) {
    statusText.setText(message);
    if (!enableCancel) waitForm.removeCommand(cancelCommand);
    else waitForm.addCommand(cancelCommand);
    display.setCurrent(waitForm);
  }

  public void showSubjects() {
    display.setCurrent(subjectList);
  }

  public void exitApp() {
    midlet.destroyApp(true);
    midlet.notifyDestroyed();
  }

  /**
   * Dispatches on the command first, then on the screen it came from. A command from a screen that
   * its branch does not list is ignored. The exception is Back, whose final branch returns to the
   * address form.
   */
  public void commandAction(Command c, Displayable d) {
    AddressData data;
    String recipient;
    String address;
    if (c == exitCommand) exitApp();
    else if (c == startCommand) showSubjects();
    else if (c == List.SELECT_COMMAND) {
      if (d == subjectList) openSubject();
      else if (d == contactScreen) {
        // Get AddressData of selected index in the list.
        data = contactScreen.getSelectedContact();

        if (data != null) addressForm.setValues(data);
        display.setCurrent(addressForm);
      }
    } else if (c == selectCommand) {
      if (d == cardScreen) saveCardAsSent();
      else if (d == subjectList) openSubject();
      else if (d == contactScreen) {
        data = contactScreen.getSelectedContact();
        addressForm.setValues(data);
        display.setCurrent(addressForm);
      } else if (d == pickerScreen) {
        pickerScreen.openSelected();
      }
    } else if (c == backCommand) {
      if (d == subjectList) display.setCurrent(startScreen);
      else if (d == cardScreen) display.setCurrent(subjectList);
      else if (d == addressForm) {
        // A selected picker row means the address form was reached from the image preview, so Back
        // returns there. Otherwise it returns to the current card.
        if (subjectList.getSelectedIndex() == pickerIndex) {
          display.setCurrent(imageScreen);
        } else showCard();
      } else if (d == pickerScreen) {
        display.setCurrent(subjectList);
      } else if (d == imageScreen)
        display.setCurrent(pickerScreen);
      else
        display.setCurrent(addressForm);
    } else if (c == readyCommand) {
      if (d == addressForm) {
        String error = addressForm.validate();
        if (error == null) {
          recipient = addressForm.getRecipient();
          address = addressForm.getAddress();
          int prefixLength = 0;
          // The allowance is the URL part, the address and the recipient, each followed by one
          // separator, plus 8. The URL part is a fixed 10 for file paths, otherwise the title
          // length. Example: title "Hello", a 6-character address and a 4-character recipient give
          // 5+1+6+1+4+1+8 = 26, so the message may hold 134 characters.
          if (currentUrl.startsWith("file:///")) prefixLength = 10;
          else prefixLength = currentUrl.length();

          int charactersOnMsgLine = prefixLength + 1 + address.length() +
                                      1 + recipient.length() + 1;
          charactersOnMsgLine += 8;

          messageBox.setMaxSize(160 - charactersOnMsgLine);

          display.setCurrent(messageBox);
        } else showAlert(error, addressForm);
      }
    } else if (c == okCommand) {
      // Uploads the previewed image only when the tracker has no task for this path, or its task
      // is in ERROR. A new task is registered as LOADING, and an existing one is set back to it.
      // The address form follows in every case.
      if (d == imageScreen) {
        String file = imageScreen.getPath();
        byte[] imageData = imageScreen.getImageData();
        currentUrl = file;
        LoadTask task = cardCache.getTask(currentUrl);
        if ((task == null) || (task.getState() == LoadTask.ERROR)) {
          if (task == null) {
            cardCache.addTask(currentUrl, new LoadTask(LoadTask.LOADING, currentUrl));
          } else {
            task.setState(LoadTask.LOADING);
          }
          sendRequest(imageData, file);
        }
        display.setCurrent(addressForm);
      } else if (d == infoScreen)
         display.setCurrent(infoScreen.getDisplayable());
    } else if (c == infoCommand) {
      showInfo(ResourceBundle.getString("Messages", "info.main.title"),
               ResourceBundle.getString("Messages", "info.main.body"), d);
    } else if (c == sendCommand) {
      sendMessage();
    } else if (c == clearCommand) {
      if (d == addressForm) addressForm.clear();
      else if (d == messageBox) {
        // Deletes only when there is text, so delete is never called with a zero length.
        if (messageBox.size() > 0) messageBox.delete(0, messageBox.size());
      }
    } else if (c == findCommand) {
      showContacts();
    } else if (c == openCommand) {
      if (d == imageScreen) {
        imageScreen.resume();
        showProgress(ResourceBundle.getString("Messages", "gauge.info.image"),
                     true);
        // The preview loads its image through the task queue while the cancellable wait form is
        // shown. Cancel then pauses the preview.
        runTask(imageScreen);
      }
    } else if (c == nextCommand) {
      // Both card steps update the canvas image, message and title first, then refresh the canvas.
      nextCard();
      cardScreen.refresh();
    } else if (c == previousCommand) {
      previousCard();
      cardScreen.refresh();
    } else if (c == cancelCommand) {
      // Cancel is only possible during image loading.
      imageScreen.pause();
    } else if (c == disclaimerCommand) {
        showInfo(ResourceBundle.getString("Messages", "disclaimer.title"),
               ResourceBundle.getString("Messages", "disclaimer.body"), d);
    } else if (c == updateCommand) {
      openUpdateUrl();
    }
  }

  /**
   * Registers a FINISHED task under the current card's title, replacing any earlier entry, then
   * moves to the address form.
   */
  public void saveCardAsSent() {
    cardCache.addTask(currentUrl, new LoadTask(currentUrl, LoadTask.FINISHED, currentUrl));
    display.setCurrent(addressForm);
  }

  /**
   * The sender is created once and reused, so each field is overwritten before it is queued: the
   * form address, the message text, currentUrl as request key and the recipient. A file URL
   * selects the image-transfer progress text, and anything else selects the SMS text. The wait
   * form is shown without Cancel.
   */
  public void sendMessage() {
    if (transferSender == null)
      transferSender = new SmsSender(serviceNumber, cardCache, this);
    transferSender.setAddress(addressForm.getAddress());
    transferSender.setMessageText(messageBox.getString());
    transferSender.setRequestKey(currentUrl);
    transferSender.setRecipient(addressForm.getRecipient());

    String messageString = null;
    if (currentUrl.startsWith("file:///")) {
      messageString =
        ResourceBundle.getString("Messages", "gauge.info.imagetransfer");
    } else {
        messageString = ResourceBundle.getString("Messages", "gauge.info.smstransfer");
    }
    showProgress(messageString, false);
    runTask(transferSender);
  }

  /** Shows the current card, creating the card screen if needed. */
  private void showCard() {
    // Reads the entries at cardIndex. The card canvas is created once with its commands, and later
    // calls only give it a new image.
    currentImage = (String) cardImages.elementAt(cardIndex);
    currentUrl = (String) cardTitles.elementAt(cardIndex);
    Image image = FileUtils.loadImage(currentImage);
    if (cardScreen == null) {
      cardScreen = new ImageCanvas(image, this);
      cardScreen.addCommand(MobileCardController.selectCommand);
      cardScreen.addCommand(MobileCardController.backCommand);
      cardScreen.addCommand(MobileCardController.nextCommand);
      cardScreen.addCommand(MobileCardController.previousCommand);
      cardScreen.addCommand(MobileCardController.infoCommand);
    } else {
      cardScreen.setImage(image);
    }
    cardScreen.setMessage(currentUrl);
    // Update the counter in the title
    updateCardCounter();
    display.setCurrent(cardScreen);
  }

  /**
   * Example: with 7 cards and cardIndex 2, the title becomes the prefix followed by "3/7".
   */
  private void updateCardCounter() {
    titleBuffer.delete(titlePrefixLength, titleBuffer.length());
    titleBuffer.append((1 + cardIndex) + "/" + cardImages.size());
    cardScreen.setTitle(titleBuffer.toString());
  }

  /**
   * Wraps forward: with 4 cards, index 3 becomes 4, which equals the size, so it resets to 0.
   */
  public void nextCard() {
    cardIndex++;
    if (cardIndex == cardImages.size()) {
      cardIndex = 0;
    }
    currentImage = (String) cardImages.elementAt(cardIndex);
    currentUrl = (String) cardTitles.elementAt(cardIndex);
    Image image = FileUtils.loadImage(currentImage);
    cardScreen.setImage(image);
    cardScreen.setMessage(currentUrl);
    // numberList holds the rows 0 to 9. It gets its first row for the first card, its last row for
    // the last card and row 5 for any card in between.
    if (cardIndex == 0) {
      numberList.setSelectedIndex(0, true);
    } else if (cardIndex == cardImages.size() - 1) {
      numberList.setSelectedIndex(numberList.size() - 1, true);
    } else {
      numberList.setSelectedIndex(5, true);
    }
    updateCardCounter();
  }

  /**
   * Wraps backward: index 0 becomes -1, which resets to the last card.
   */
  public void previousCard() {
    cardIndex--;
    if (cardIndex == -1) {
      cardIndex = cardImages.size() - 1;
    }
    currentImage = (String) cardImages.elementAt(cardIndex);
    currentUrl = (String) cardTitles.elementAt(cardIndex);
    Image image = FileUtils.loadImage(currentImage);
    cardScreen.setImage(image);
    cardScreen.setMessage(currentUrl);
    if (cardIndex == 0) {
      numberList.setSelectedIndex(0, true);
    } else if (cardIndex == cardImages.size() - 1) {
      numberList.setSelectedIndex(numberList.size() - 1, true);
    } else {
      numberList.setSelectedIndex(5, true);
    }
    updateCardCounter();
  }

  /**
   * Any row other than pickerIndex loads that subject's cards through subjectKeys and shows the
   * first card. The picker row creates the picker once, then shows it if it is already loaded or
   * asks it to load.
   */
  private void openSubject() {
    int index = subjectList.getSelectedIndex();
    if (index != pickerIndex) {
      String key = subjectList.getString(index);
      if (!key.equals("")) {
        loadCardsFor((String) subjectKeys.get(key));
        numberList.setSelectedIndex(0, true);
        cardIndex = 0;
        showCard();
      }
    } else {
      if (pickerScreen == null) {
        pickerScreen = new SubjectPicker(this);
      }
      if (pickerScreen.isLoaded())
        display.setCurrent(pickerScreen);
      else
        pickerScreen.load();
    }
  }

  public void showPicker() {
    show(pickerScreen);
  }

  /**
   * Collects cards numbered from 1 under the subject key until the first number with no image
   * text. A missing title falls back to the image id. Both vectors are cleared first, so they stay
   * parallel and hold only this subject's cards.
   */
  private void loadCardsFor(String subjectKey) {
    cardImages.removeAllElements();
    cardTitles.removeAllElements();
    int index = 1;
    for (;;) {
      String resid =
        ResourceBundle.getString("Cards", subjectKey + ".cardimage." + index);
      if (resid == null || resid.length() == 0) break;
      String title =
        ResourceBundle.getString("Cards", subjectKey + ".cardtitle." + index);
      if (title == null || title.length() == 0) title = resid;
      cardImages.addElement(resid);
      cardTitles.addElement(title);
      index++;
    }
  }

  /**
   * Subject rows follow subjectIds. subjectKeys maps each row's text back to its key, so two
   * subjects with the same text share the later key. The card steps only move numberList's
   * selection.
   */
  private void initLists() {
    subjectList = new List(subjectListTitle, List.IMPLICIT);
    subjectList.addCommand(selectCommand);
    subjectList.addCommand(backCommand);
    subjectList.addCommand(infoCommand);
    subjectList.setCommandListener(this);
    for (int i = 0; i < subjectIds.length; i++) {
      String subjectKey = "subject." + subjectIds[i];
      String subject = ResourceBundle.getString("Subjects", subjectKey);
      if (subject == null || subject.length() == 0)
        break;
      subjectList.append(subject, null);
      subjectKeys.put(subject, subjectKey);
    }
    numberList = new List("", List.IMPLICIT);
    for (int i = 0; i < 10; i++)
      numberList.append("" + i, null);
    numberList.setCommandListener(this);
  }

  /**
   * Clears the images on both canvases and drops the SMS sender, so the next send builds a new
   * one.
   */
  public void resetCardView() {
    if (cardScreen != null)
      cardScreen.clearImage();
    startScreen.clearImage();
    transferSender = null;
  }

  public void showImage(String path) {
      if (imageScreen == null) {
        imageScreen = new ImagePreviewForm(this);
      }
      imageScreen.setPath(path);
      show(imageScreen);
  }

  /**
   * The contact screen is created once. ensureLoaded queues its loading, and the screen is shown
   * right away, before its rows are built.
   */
  public void showContacts() {
    if (contactScreen == null) {
      contactScreen = new ContactListScreen(this);
    }
    contactScreen.ensureLoaded();
    display.setCurrent(contactScreen);
  }

  /**
   * Contact loading, image loading and SMS sending all share this one queue, created on first use.
   */
  public void runTask(Refreshable task) {
    if (loader == null) {
      loader = new TaskQueue();
    }
    loader.enqueue(task);
  }

  public void show(Displayable d) {
    display.setCurrent(d);
  }

  public void showStart() {
    display.setCurrent(startScreen);
  }

  /**
   * The info screen is built once. Later calls replace the title, the body and the screen to
   * return to, which the OK command reads through getDisplayable.
   */
  public void showInfo(String title, String body, Displayable screen) {
      if (infoScreen == null) {
        infoScreen = new DisplayScreen(this, screen);
        infoTitleItem = new StringItem(null, title);
        final Font boldLargeFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,
                                                Font.SIZE_LARGE);
        infoTitleItem.setFont(boldLargeFont);
        infoScreen.append(infoTitleItem);
        infoBodyItem = new StringItem(null, body);
        infoScreen.append(infoBodyItem);
        infoScreen.addCommand(okCommand);
      } else {
        infoTitleItem.setText(title);
        infoBodyItem.setText(body);
        infoScreen.setDisplayable(screen);
      }
      display.setCurrent(infoScreen);
  }

  /**
   * Without a Jad-URL property nothing happens. If the platform request throws, the alert appears
   * over the current screen.
   */
  private void openUpdateUrl() {
      try {
          String jadUrl = midlet.getAppProperty("Jad-URL");
          if (jadUrl != null) midlet.platformRequest(jadUrl);
      } catch (Throwable t) {
          // Report that updating is not available.
          showAlert(ResourceBundle.getString("Messages", "update.not.available"),
                    display.getCurrent());
      }
  }
}

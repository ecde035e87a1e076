/*
 * Shows every address held in the device's PIM contact lists as a selectable implicit list, and
 * returns the chosen one as an AddressData. The controller queues this screen as a Refreshable,
 * and refresh walks each contact list through loadList. loadList fills the contacts vector and the
 * visible rows in step, so row i always maps to contacts element i. Each contact adds one row per
 * address, with home addresses first and a home or work label appended. The loaded flag gates
 * getSelectedContact, and closed stops further loads once a list has been opened and closed.
 */
import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.List;
import javax.microedition.pim.Contact;
import javax.microedition.pim.PIM;
import javax.microedition.pim.PIMException;
import javax.microedition.pim.PIMList;

public class ContactListScreen extends List implements Refreshable {
  /**
   * True after a list with the needed fields has been read. refresh clears it again when no
   * contact rows, no lists or an error result, so notice rows are never taken as contacts.
   */
  private boolean loaded;
  /**
   * Set in loadList's finally block once an opened list is closed. After that, ensureLoaded no
   * longer queues a reload.
   */
  private boolean closed;

  /**
   * One AddressData per list row, in row order. getSelectedContact indexes it with the list
   * selection.
   */
  private Vector contacts = new Vector();

  private final MobileCardController controller;

  private static final String homeLabel =
    ResourceBundle.getString("Messages", "address.home");
  private static final String workLabel =
    ResourceBundle.getString("Messages", "address.work");
  private static final String listTitle =
    ResourceBundle.getString("Messages", "contact.list.title");
  private static final String appTitle =
    ResourceBundle.getString("Messages", "application.title");
  private static final String readingText =
    ResourceBundle.getString("Messages", "contact.list.reading");

  /**
   * The controller is the command listener, and it matches on this instance to route Select and
   * Back.
   */
  public ContactListScreen(MobileCardController controller) {
    super(listTitle, List.IMPLICIT);
    this.controller = controller;
    addCommand(MobileCardController.backCommand);
    setFitPolicy(Choice.TEXT_WRAP_ON);
    setCommandListener(controller);
  }

  /**
   * Passes this screen to controller.runTask as a Refreshable; the rows are built by refresh.
   */
  public void ensureLoaded() {
    if (!closed) {
      controller.runTask(this);
    }
  }

  /**
   * Returns null when nothing is selected (index -1) or the rows are not contacts. Otherwise the
   * row index picks the AddressData appended together with that row.
   */
  public AddressData getSelectedContact() {
    int index = getSelectedIndex();
    AddressData result = null;
    if (index >= 0 && loaded) {
      result = (AddressData) contacts.elementAt(index);
    }
    return result;
  }

  /**
   * Reads one named contact list. A list without a formatted name, or without both structured and
   * formatted addresses, is skipped and adds no rows. A contact with no name value or no address
   * value is skipped too. PIM and security failures pass up to refresh.
   */
  private void loadList(String contactList)
                                           throws PIMException,
                                                  SecurityException {
    PIMList contactOp = null;
    try {
      contactOp = PIM.getInstance().openPIMList(PIM.CONTACT_LIST, PIM.READ_ONLY,
                                                contactList);
      if (contactOp.isSupportedField(Contact.FORMATTED_NAME)
          && (contactOp.isSupportedField(Contact.FORMATTED_ADDR)
          || contactOp.isSupportedField(Contact.ADDR))) {
        setTitle(listTitle);
        append(readingText, null);
        // The placeholder row exists only while items() runs. It must be gone before contact rows
        // are appended, or every row index would be off by one from the contacts vector.
        Enumeration enumeration = contactOp.items();

        // This will remove the "Loading..." label.
        delete(size() - 1);
        setTitle(appTitle);
        while (enumeration.hasMoreElements()) {
          Contact item = (Contact) enumeration.nextElement();
          // The structured address count is preferred; the formatted count is used only when ADDR
          // is not supported.
          int numAddress = 0;
          if (contactOp.isSupportedField(Contact.ADDR))
            numAddress = item.countValues(Contact.ADDR);
          else
            numAddress = item.countValues(Contact.FORMATTED_ADDR);

          int numNames = item.countValues(Contact.FORMATTED_NAME);
          Vector addresses = new Vector();

          if (numAddress > 0 && numNames > 0) {
            String name = item.getString(Contact.FORMATTED_NAME, 0);
            String flatName = "";
            String first = "";
            String last = "";
            // Builds flatName from the given and family names where the list supports them,
            // treating null elements as empty. For example, given "Ann" and family "Lee" give "Ann
            // Lee". When both are empty, absent or unsupported, the formatted name is used.
            if (contactOp.isSupportedField(Contact.NAME) && item.countValues(Contact.NAME) > 0) {
              String[] names = item.getStringArray(Contact.NAME, 0);
              if (contactOp.isSupportedArrayElement(Contact.NAME, Contact.NAME_GIVEN)) {
                first = names[Contact.NAME_GIVEN];
              }
              if (contactOp.isSupportedArrayElement(Contact.NAME, Contact.NAME_FAMILY)) {
                last = names[Contact.NAME_FAMILY];
              }
            }
            if (first != null && first.length() > 0) {
              flatName = first;
            }
            if (last != null && last.length() > 0) {
              flatName += " " + last;
            }
            if (flatName.length() == 0) {
              flatName = name;
            }

            // One AddressData per address value. Address elements the list does not support, or
            // that hold no value, stay as empty strings.
            for (int mm = 0; mm < numAddress; mm++) {
              String street = "";
              String city = "";
              String postalCode = "";

              if (contactOp.isSupportedField(Contact.ADDR)) {
                String[] parts = item.getStringArray(Contact.ADDR, mm);
                if (contactOp.isSupportedArrayElement(Contact.ADDR, Contact.ADDR_STREET)
                    && parts[Contact.ADDR_STREET] != null) {
                  street = parts[Contact.ADDR_STREET];
                }
                if (contactOp.isSupportedArrayElement(Contact.ADDR, Contact.ADDR_POSTALCODE)
                    && parts[Contact.ADDR_POSTALCODE] != null) {
                  postalCode = parts[Contact.ADDR_POSTALCODE];
                }
                if (contactOp.isSupportedArrayElement(Contact.ADDR, Contact.ADDR_LOCALITY)
                    && parts[Contact.ADDR_LOCALITY] != null) {
                  city = parts[Contact.ADDR_LOCALITY];
                }
                AddressData data = null;

                // If the address consists only of the street part,
                // and street part looks like "street post_code city",
                // then use parseAddress to split the post code and city
                if (street.length() > 0 && postalCode.length() == 0
                    && city.length() == 0) {
                  data = parseAddress(street, flatName);
                } else {
                  data = new AddressData(street, postalCode, city, flatName);
                }
                // Home addresses go to the front of this contact's vector and are flagged
                // home. Work addresses are flagged work and appended. These flags later
                // choose the row label. Without home attribute support, all addresses keep PIM
                // order.
                int attributes = item.getAttributes(Contact.ADDR, mm);
                if (contactOp.isSupportedAttribute(Contact.ADDR,
                    Contact.ATTR_HOME)) {
                  if ((attributes & Contact.ATTR_HOME) != 0) {
                    addresses.insertElementAt(data, 0);
                    data.setHome(true);
                  } else {
                    // Check if the value is marked as a work address.
                    if (contactOp.isSupportedAttribute(Contact.ADDR,
                        Contact.ATTR_WORK) && (attributes & Contact.ATTR_WORK) != 0) {
                      data.setWork(true);
                    }
                    addresses.addElement(data);
                  }
                } else {
                  addresses.addElement(data);
                }
              } else {
                // Fall back to the formatted address.
                String address = item.getString(Contact.FORMATTED_ADDR, mm);
                addresses.addElement(parseAddress(address, flatName));
              }
            }

            // Each address adds one contacts element and one row in the same order, which keeps
            // the row-to-element mapping.
            Enumeration addrEnum = addresses.elements();
            while (addrEnum.hasMoreElements()) {
              AddressData data = (AddressData) addrEnum.nextElement();
              contacts.addElement(data);
              String shortName = name;
              // Example: a 25-character name becomes its first 17 characters plus three dots, 20
              // characters in total. Names of 20 characters or fewer stay whole.
              if (name.length() > 20) {
                // For long names, use the first 17 characters
                // from the name followed by "..." to denote
                // the name is truncated.
                shortName = name.substring(0, 17) + "...";
              }

              if (data.isHome()) {
                append(shortName + homeLabel, null);
              } else if (data.isWork()) {
                append(shortName + workLabel, null);
              } else {
                append(shortName, null);
              }
            }
            addresses.removeAllElements();
          }
        }
        // Set even when the list held no usable contacts. refresh checks the contacts count
        // afterwards.
        loaded = true;
      }
    }
    finally {
      // Runs on success and on failure; closed is set only if opening the list succeeded.
      if (contactOp != null) {
        contactOp.close();
        closed = true;
      }
    }
  }

  /**
   * Splits one address string at its last two spaces. Example: "Main St 12345 Town" gives street
   * "Main St", postal code "12345" and city "Town". With only one space, as in "Main Town", or
   * none, the whole trimmed text becomes the street.
   */
  private AddressData parseAddress(String address, String name) {
    // Expected form: "street postal_code city"
    address = address.trim();

    String street = "";
    String city = "";
    String postalCode = "";

    int index1 = address.lastIndexOf(' ');
    if (index1 != -1) {
      // Find the space in front of the postal code.
      if (index1 > 0) {
        int index2 = address.lastIndexOf(' ', index1 - 1);

        if (index2 != -1) {
          // There are postal code and city.
          postalCode = address.substring(index2 + 1, index1);
          street = address.substring(0, index2);
          city = address.substring(index1 + 1);
        } else {
          // Only one separator: keep the whole address as street.
          street = address;
        }
      }
    } else {
      street = address;
    }
    return new AddressData(street, postalCode, city, name);
  }

  /**
   * Loads every contact list in turn into the same rows. A failure in any list stops the loop and
   * goes to showContactError. The select command is added only when at least one contact row
   * exists. Otherwise a notice row is shown and loaded is cleared, so the notice cannot be
   * returned as a contact.
   */
  public void refresh() {
    try {
      // check for supported lists
      String[] lists = PIM.getInstance().listPIMLists(PIM.CONTACT_LIST);
      if (lists.length != 0) {
        // Loop through lists to pick up all addresses.
        for (int k = 0; k < lists.length; k++) {
          loadList(lists[k]);
        }
        if (contacts.size() >= 1) {
          addCommand(MobileCardController.selectCommand);
        } else {
          append(ResourceBundle.getString("Messages",
                                          "contact.list.items.not.supported"),
                 null);
          loaded = false;
        }
      } else {
        append(ResourceBundle.getString("Messages", "contact.list.not.supported"),
               null);
        loaded = false;
      }
    }
    // Any failure, SecurityException included, is reported.
    catch (Throwable t) {
      loaded = false;
      controller.showContactError(t);
    }
  }
}

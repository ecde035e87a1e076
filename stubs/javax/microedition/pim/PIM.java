/*
 * Stand-in for the phone's address book (JSR-75 PIM API), which no registry serves and
 * MicroEmulator does not implement. It offers one read-only contact list, "Contacts", read from
 * the UTF-8 text file that the system property pim.contacts names; with no property or no file
 * there are no contact lists. One contact a line, fields split by '|':
 *   formatted name|given name|family name[|home, work or other|street|postal code|city]...
 * Blank lines and lines starting with '#' are skipped.
 */
package javax.microedition.pim;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.Vector;

public class PIM {

    public static final int CONTACT_LIST = 1;

    public static final int READ_ONLY = 1;

    private static final String LIST_NAME = "Contacts";

    private static final PIM INSTANCE = new PIM();

    public static PIM getInstance() {
        return INSTANCE;
    }

    private static File contactsFile() {
        String path = System.getProperty("pim.contacts");
        return path == null ? null : new File(path);
    }

    public String[] listPIMLists(int pimListType) {
        File file = contactsFile();
        if (pimListType == CONTACT_LIST && file != null && file.isFile()) {
            return new String[] {LIST_NAME};
        }
        // Other list types give an empty array here, while JSR-75 throws IllegalArgumentException.
        return new String[0];
    }

    /**
     * The mode argument is ignored here, while JSR-75 checks it.
     */
    public PIMList openPIMList(int pimListType, int mode, String name) throws PIMException {
        File file = contactsFile();
        if (pimListType != CONTACT_LIST || !LIST_NAME.equals(name) || file == null) {
            throw new PIMException("No such list: " + name);
        }
        Vector contacts = new Vector();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                new FileInputStream(file), "UTF-8"))) {
            for (String line = in.readLine(); line != null; line = in.readLine()) {
                if (line.trim().length() > 0 && !line.startsWith("#")) {
                    contacts.addElement(new FileContact(line.split("\\|", -1)));
                }
            }
        } catch (IOException e) {
            throw new PIMException(e.getMessage());
        }
        return new FileContactList(contacts);
    }

    /** The contact list: names and structured addresses with a home or work mark. */
    private static class FileContactList implements PIMList {

        private final Vector contacts;

        FileContactList(Vector contacts) {
            this.contacts = contacts;
        }

        public boolean isSupportedField(int field) {
            return field == Contact.FORMATTED_NAME || field == Contact.NAME || field == Contact.ADDR;
        }

        public boolean isSupportedArrayElement(int field, int element) {
            if (field == Contact.NAME) {
                return element == Contact.NAME_GIVEN || element == Contact.NAME_FAMILY;
            }
            return field == Contact.ADDR && (element == Contact.ADDR_STREET
                    || element == Contact.ADDR_POSTALCODE || element == Contact.ADDR_LOCALITY);
        }

        public boolean isSupportedAttribute(int field, int attribute) {
            return field == Contact.ADDR
                    && (attribute == Contact.ATTR_HOME || attribute == Contact.ATTR_WORK);
        }

        public Enumeration items() {
            return contacts.elements();
        }

        /**
         * Does nothing here, while a closed JSR-75 list refuses further calls with PIMException.
         */
        public void close() {
        }
    }

    /** One line of the contacts file. */
    private static class FileContact implements Contact {

        private final String[] fields;

        FileContact(String[] fields) {
            this.fields = fields;
        }

        private String field(int index) {
            return index < fields.length ? fields[index].trim() : "";
        }

        /** An array element: null where the line leaves it blank, as the PIM API gives it. */
        private String element(int index) {
            return field(index).length() > 0 ? field(index) : null;
        }

        public int countValues(int field) {
            switch (field) {
            case FORMATTED_NAME:
                return field(0).length() > 0 ? 1 : 0;
            case NAME:
                return field(1).length() + field(2).length() > 0 ? 1 : 0;
            case ADDR:
                return Math.max(0, (fields.length - 3) / 4);
            default:
                return 0;
            }
        }

        public String getString(int field, int index) {
            // Unsupported fields throw IndexOutOfBoundsException here, while JSR-75 throws
            // IllegalArgumentException.
            if (field != FORMATTED_NAME || index >= countValues(field)) {
                throw new IndexOutOfBoundsException("No value " + index + " of field " + field);
            }
            return field(0);
        }

        public String[] getStringArray(int field, int index) {
            if ((field != NAME && field != ADDR) || index >= countValues(field)) {
                throw new IndexOutOfBoundsException("No value " + index + " of field " + field);
            }
            if (field == NAME) {
                String[] name = new String[5];
                name[NAME_GIVEN] = element(1);
                name[NAME_FAMILY] = element(2);
                return name;
            }
            int first = 4 + 4 * index;
            String[] address = new String[7];
            address[ADDR_STREET] = element(first);
            address[ADDR_POSTALCODE] = element(first + 1);
            address[ADDR_LOCALITY] = element(first + 2);
            return address;
        }

        public int getAttributes(int field, int index) {
            if (field != ADDR || index >= countValues(field)) {
                // Out-of-range values give 0 here, while JSR-75 throws IndexOutOfBoundsException.
                return 0;
            }
            String mark = field(3 + 4 * index);
            if (mark.equalsIgnoreCase("home")) {
                return ATTR_HOME;
            }
            return mark.equalsIgnoreCase("work") ? ATTR_WORK : 0;
        }
    }
}

/*
 * Stand-in for the phone's address book (JSR-75 PIM API): one contact. The constants carry the
 * values of the JSR-75 specification.
 */
package javax.microedition.pim;

public interface Contact {

    int ADDR = 100;
    int FORMATTED_ADDR = 104;
    int FORMATTED_NAME = 105;
    int NAME = 106;

    int NAME_FAMILY = 0;
    int NAME_GIVEN = 1;

    int ADDR_STREET = 2;
    int ADDR_LOCALITY = 3;
    int ADDR_POSTALCODE = 5;

    int ATTR_HOME = 8;
    int ATTR_WORK = 512;

    int countValues(int field);

    String getString(int field, int index);

    String[] getStringArray(int field, int index);

    int getAttributes(int field, int index);
}

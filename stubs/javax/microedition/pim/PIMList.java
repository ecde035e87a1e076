/*
 * Stand-in for the phone's address book (JSR-75 PIM API): an opened list of address book items.
 */
package javax.microedition.pim;

import java.util.Enumeration;

public interface PIMList {

    boolean isSupportedField(int field);

    boolean isSupportedArrayElement(int stringArrayField, int arrayElement);

    boolean isSupportedAttribute(int field, int attribute);

    Enumeration items() throws PIMException;

    void close() throws PIMException;
}
